/*
 * IOException carrying an integer code that getMessage reports, e.g. code 500 gives "ERROR
 * HttpIntef exception code:500".
 */
package com.mivevan.yourdekan.http;

import java.io.IOException;

public class HttpIntefException extends IOException {
    private int code;

    public HttpIntefException(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return "ERROR HttpIntef exception code:" + code;
    }
}
