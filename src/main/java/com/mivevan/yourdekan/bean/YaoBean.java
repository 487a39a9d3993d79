/*
 * A user who can be picked: id, nickname and photo, plus a select flag that marks whether this
 * user is chosen in a list.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class YaoBean implements Serializable {

    private long id;
    private String nickName;
    private String photo;
    private boolean select;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
