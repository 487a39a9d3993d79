/*
 * Carries a numeric code and a separate error text as a checked IOException. getMessage reports
 * only the code; the text is read through getErroMess.
 */
package com.mivevan.yourdekan.http;

import java.io.IOException;

public class StatusCodeException extends IOException {
    private String erroMess;
    private int code;

    public StatusCodeException(int code,String erroMess){
        this.code = code;
        this.erroMess = erroMess;
    }

    public String getErroMess(){
        return erroMess;
    }

    public int getCode(){
        return code;
    }

    @Override
    public String getMessage() {
        // For code 401 this returns the fixed text ending in code=401; erroMess never appears in
        // it.
        return "No StatusCodeException exception : code=" + code;
    }
}
