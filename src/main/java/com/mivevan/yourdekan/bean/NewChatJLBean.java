/*
 * Holds one chat record's display data as private fields behind getters and setters that store and
 * return values unchanged. It does not implement Serializable, and none of its fields refer to
 * other beans.
 */
package com.mivevan.yourdekan.bean;

public class NewChatJLBean {

    private long id;

    private String converUrl;

    private String createDate;

    private String nickName;

    private String isShare;

    /**
     * readId is an int while id is a long. A value above Integer.MAX_VALUE cannot be passed to
     * setReadId without an explicit narrowing cast, and that cast would change the value.
     */
    private int readId;

    private String userPhoto;

    private String friendRemark;

    private String personSign;

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getPersonSign() {
        return personSign;
    }

    public void setPersonSign(String personSign) {
        this.personSign = personSign;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getReadId() {
        return readId;
    }

    public void setReadId(int readId) {
        this.readId = readId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
    }

    /**
     * This is a primitive long, so an id that was never set reads 0.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }


}
