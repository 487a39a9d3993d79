/*
 * Holds one record of ids for a work, topic and chanceMeet, text fields such as title, address,
 * showTime and inviteTime, a nickname, remark and photo, two int counts, and a list of inner Data
 * objects each pairing a user photo with a nickname. Each accessor reads or writes one field with
 * no checks or copies, so the list is shared with whoever set or fetched it.
 */
package com.mivevan.yourdekan.bean;

import java.util.List;

public class JoinMeMeetbean {

    /**
     * Primitive int counts read 0 until set, so a missing count cannot be told apart from zero.
     */
    private int workCount;
    private int userCount;
    private long workId;
    private String friendRemark;
    private String address;
    /**
     * Times are kept as Strings, so no parsing or format check happens here; callers parse them if
     * needed.
     */
    private String showTime;
    private long topicId;
    private long chanceMeetId;
    private String istatus;
    private long id;
    private String title;
    private String nickName;
    private String inviteTime;
    private String photo;
    private String workUrl;
    /**
     * Null until setUserPhotoList is called, so callers must check before iterating; the getter
     * returns this same list, not a copy.
     */
    private List<Data> userPhotoList;

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getChanceMeetId() {
        return chanceMeetId;
    }

    public void setChanceMeetId(long chanceMeetId) {
        this.chanceMeetId = chanceMeetId;
    }

    public String getIstatus() {
        return istatus;
    }

    public void setIstatus(String istatus) {
        this.istatus = istatus;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getWorkUrl() {
        return workUrl;
    }

    public void setWorkUrl(String workUrl) {
        this.workUrl = workUrl;
    }

    public List<Data> getUserPhotoList() {
        return userPhotoList;
    }

    public void setUserPhotoList(List<Data> userPhotoList) {
        this.userPhotoList = userPhotoList;
    }

    /**
     * Inner class, not static, so each Data needs an enclosing JoinMeMeetbean instance: outside
     * the class it must be made as outer.new Data(), and code that creates instances without one
     * cannot call its constructor.
     */
    public class Data {

        private String userPhoto;
        private String userNickName;

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }
    }
}
