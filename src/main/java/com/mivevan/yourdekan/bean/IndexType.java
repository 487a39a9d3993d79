/*
 * Holds a display name plus a friend's ids, photo and remark, and extends BaseIndexTagBean without
 * overriding getBaseIndexTag, so its index tag comes from the parent alone.
 */
package com.mivevan.yourdekan.bean;

import com.mivevan.yourdekan.view.indexbar.BaseIndexTagBean;

public class IndexType extends BaseIndexTagBean {
    private String name;
    /**
     * 用户好友id
     */
    private long id;
    /**
     * 好友id
     */
    private long friendId;
    /**
     * 好友头像
     */
    private String friendPhoto;
    /**
     * 好友备注
     */
    private String friendRemark;

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFriendPhoto() {
        return friendPhoto;
    }

    public void setFriendPhoto(String friendPhoto) {
        this.friendPhoto = friendPhoto;
    }

    /**
     * Leaves every field at its default: null strings and zero ids.
     */
    public IndexType() {
    }

    /**
     * Sets the name and the inherited baseIndexTag field; the ids, photo and remark stay unset
     * until their setters run.
     */
    public IndexType(String name, String baseIndexTag) {
        this.name = name;
        this.baseIndexTag = baseIndexTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
