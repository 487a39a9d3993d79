/*
 * A piece of static content, holding only its text.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class StaticBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
