/*
 * A conversation in a chooser list: its id, its unread count, a photo the client may replace, the
 * users in it, and a select flag.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class TalkSelect implements Serializable {

    private long id;
    private int noReadCount;
    private String photo;
    /**
     * ydkUsers is a list of UserBean, so a caller iterates it to show the members.
     */
    private List<UserBean> ydkUsers;
    private boolean select;

    public long getId() {
        return id;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<UserBean> getYdkUsers() {
        return ydkUsers;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
