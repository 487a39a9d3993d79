/*
 * Describes one topic as a mutable Serializable record: ids, dates, status and type strings,
 * title, address and show time, content, counters, a topic switch and advert fields. It only
 * stores and returns values through getters and setters, with no validation and no derived fields.
 * Several members are typed Object, so their real types depend on whoever fills them, and
 * serialization succeeds only if those values are serializable.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class TopicBean implements Serializable {

    private long id;
    private String createDate;
    /**
     * These are typed Object like their TalkBean counterparts, so readers must check the runtime
     * type before casting.
     */
    private Object createDateMin;
    private Object createDateMax;
    private String delFlag;
    private String istatus;
    private String title;
    private String address;
    private String showTime;
    private String userIdentity;
    /**
     * itype and istatus are Strings, so comparisons against expected codes must use equals rather
     * than ==.
     */
    private String itype;
    /**
     * hotScore is an int that starts at 0 and is not updated here.
     */
    private int hotScore;
    /**
     * startUser is typed Object rather than a user bean, so its fields cannot be reached without a
     * cast.
     */
    private Object startUser;
    private String sendRange;
    private String isShare;
    private String fileUrl;
    /**
     * materialItype is an Object here, while TalkBean and PublishBean hold it as a String, so
     * values cannot move between them without a check and a conversion.
     */
    private Object materialItype;
    private Object istatusParam;
    private Object materialId;
    /**
     * workId and chanceMeetId are Object here but long in PublishBean. Moving an id across needs a
     * type check and a conversion, and an unset value is null here but 0 there.
     */
    private Object workId;
    private Object talkMaterialId;
    private Object chanceMeetId;
    private String content;//内容
    /**
     * notReadcount and commentUserCount are longs that start at 0. The lowercase c in notReadcount
     * carries into getNotReadcount and setNotReadcount, unlike notReadCount in NewChatListBeanZ.
     */
    private long notReadcount;
    /**
     * newRecord is a primitive, so it starts as false.
     */
    private boolean newRecord;
    private long commentUserCount;
    /**
     * topicSwitch and the three advert fields are plain Strings that start as null; nothing here
     * checks that advertUrl is a valid link or ties it to advertIstatus.
     */
    private String topicSwitch;
    private String advertIstatus;
    private String advertDesc;
    private String advertUrl;

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public String getAdvertDesc() {
        return advertDesc;
    }

    public void setAdvertDesc(String advertDesc) {
        this.advertDesc = advertDesc;
    }

    public String getAdvertIstatus() {
        return advertIstatus;
    }

    public void setAdvertIstatus(String advertIstatus) {
        this.advertIstatus = advertIstatus;
    }

    public String getTopicSwitch() {
        return topicSwitch;
    }

    public void setTopicSwitch(String topicSwitch) {
        this.topicSwitch = topicSwitch;
    }

    public long getCommentUserCount() {
        return commentUserCount;
    }

    public void setCommentUserCount(long commentUserCount) {
        this.commentUserCount = commentUserCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public Object getCreateDateMin() {
        return createDateMin;
    }

    public void setCreateDateMin(Object createDateMin) {
        this.createDateMin = createDateMin;
    }

    public Object getCreateDateMax() {
        return createDateMax;
    }

    public void setCreateDateMax(Object createDateMax) {
        this.createDateMax = createDateMax;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getIstatus() {
        return istatus;
    }

    public void setIstatus(String istatus) {
        this.istatus = istatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public int getHotScore() {
        return hotScore;
    }

    public void setHotScore(int hotScore) {
        this.hotScore = hotScore;
    }

    public Object getStartUser() {
        return startUser;
    }

    public void setStartUser(Object startUser) {
        this.startUser = startUser;
    }

    public String getSendRange() {
        return sendRange;
    }

    public void setSendRange(String sendRange) {
        this.sendRange = sendRange;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Object getMaterialItype() {
        return materialItype;
    }

    public void setMaterialItype(Object materialItype) {
        this.materialItype = materialItype;
    }

    public Object getIstatusParam() {
        return istatusParam;
    }

    public void setIstatusParam(Object istatusParam) {
        this.istatusParam = istatusParam;
    }

    public Object getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Object materialId) {
        this.materialId = materialId;
    }

    public Object getWorkId() {
        return workId;
    }

    public void setWorkId(Object workId) {
        this.workId = workId;
    }

    public Object getTalkMaterialId() {
        return talkMaterialId;
    }

    public void setTalkMaterialId(Object talkMaterialId) {
        this.talkMaterialId = talkMaterialId;
    }

    public Object getChanceMeetId() {
        return chanceMeetId;
    }

    public void setChanceMeetId(Object chanceMeetId) {
        this.chanceMeetId = chanceMeetId;
    }

    public long getNotReadcount() {
        return notReadcount;
    }

    public void setNotReadcount(long notReadcount) {
        this.notReadcount = notReadcount;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }
}
