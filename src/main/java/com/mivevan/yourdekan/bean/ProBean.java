/*
 * A user's id and photo address; the photo can be replaced after parsing, but the id cannot.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class ProBean implements Serializable {

    private long userId;
    private String userPhoto;

    public long getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
