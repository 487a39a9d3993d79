/*
 * One of the user's chance meets as the server lists it. It holds its text, title, place, times,
 * status and switch flag as strings, one user as a UserBean, the users in it as a list, and a
 * showEd flag the client keeps.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class MyChanceMeetListBean implements Serializable {

    private String address;
    private String chanceMeetSwitch;
    private String content;
    private String createBy;
    private String createDate;
    /**
     * files arrives as a single string, unlike userList, which is a list.
     */
    private String files;
    private long id;
    private String istatus;
    private String showTime;
    private String title;
    /**
     * user holds a full UserBean, while createBy is only a string.
     */
    private UserBean user;
    private String userIdentity;
    private List<UserBean> userList;
    /**
     * showEd is the only field with a setter, so a caller can change it after parsing; it defaults
     * to false.
     */
    private boolean showEd;

    public String getAddress() {
        return address;
    }

    public String getChanceMeetSwitch() {
        return chanceMeetSwitch;
    }

    public String getContent() {
        return content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFiles() {
        return files;
    }

    public long getId() {
        return id;
    }

    public String getIstatus() {
        return istatus;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    public UserBean getUser() {
        return user;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public List<UserBean> getUserList() {
        return userList;
    }

    public boolean isShowEd() {
        return showEd;
    }

    public void setShowEd(boolean showEd) {
        this.showEd = showEd;
    }
}
