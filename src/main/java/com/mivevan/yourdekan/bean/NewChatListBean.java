/*
 * Holds one chat list entry behind plain getters and setters: joinUserIds is kept as a single
 * String beside a list of photo values.
 */
package com.mivevan.yourdekan.bean;

import java.util.List;

public class NewChatListBean {

    private String joinUserIds;

    /**
     * The getter returns the same list instance the setter received.
     */
    private List<String> userPhotoList;

    public String getJoinUserIds() {
        return joinUserIds;
    }

    public void setJoinUserIds(String joinUserIds) {
        this.joinUserIds = joinUserIds;
    }

    public List<String> getUserPhotoList() {
        return userPhotoList;
    }

    public void setUserPhotoList(List<String> userPhotoList) {
        this.userPhotoList = userPhotoList;
    }

    private long id;

    /**
     * This long counter reads 0 until set, and nothing here updates it.
     */
    private long notReadCount;

    private String createDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(long notReadCount) {
        this.notReadCount = notReadCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
