/*
 * One like or hate entry, holding only its text.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class LikeHateBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
