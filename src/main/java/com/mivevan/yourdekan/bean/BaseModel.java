package com.mivevan.yourdekan.bean;

import java.io.Serializable;

/**
 * Every answer of the server: code 200 is success, message is shown to the user, data is the payload.
 * f/upload/single also carries the temporary COS keys at this level.
 */
public class BaseModel<T> implements Serializable {

    private int code;
    private T data;
    private String message;
    /**
     * Set by f/upload/single together with tmpSecretId and tmpSecretKey; left unset when an answer
     * carries no temporary keys.
     */
    private String sessionToken;
    private String tmpSecretId;
    private String tmpSecretKey;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }
}
