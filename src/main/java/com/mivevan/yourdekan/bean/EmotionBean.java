/*
 * One emoticon, known only by the address of its picture.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class EmotionBean implements Serializable {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
