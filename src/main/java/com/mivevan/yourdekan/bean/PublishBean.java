/*
 * Gathers the parameters of one publish action into a single mutable Serializable object: the ids
 * of the related records, the type and target, text fields, media links and like or hate replies.
 * Callers fill it through setters and read it back through getters. No method checks that the
 * fields fit together or derives one field from another. toString renders most fields as text.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class PublishBean implements Serializable {
    /**
     * These four long ids and targetid start at 0, so a reader cannot tell an id that was never
     * set from one set to 0.
     */
    private long caoId;//草稿箱主键id
    private long workId;//作业id
    private long chanceMeetId;//机会约请
    private long topicId;//话题编辑id

    /**
     * publish_type and targettype are ints that also start at 0; nothing here checks which values
     * they may take.
     */
    private int publish_type;//发布类型
    private int targettype;//目标类型
    private long targetid;//草稿主键id，工作室id
    /**
     * Every String field starts as null until it is set, and the setters accept null or empty text
     * without complaint.
     */
    private String firendIds;//好友id
    private String sendRangeType;//发送范围
    private String title;//明信片标题
    private String address;//约请地址
    private String showTime;//约请时间
    private String userIdentity;//嘉宾发言人
    private String zanText;//论坛点赞后回复的内容
    private String caiText;//论坛踩后回复的内容
    private String content;//明信片发送的内容
    private String materialItype;// 明信片json 的资料类型
    private String isShare;// 是否群发（转发属性）

    /**
     * names is only stored and returned; toString leaves it out.
     */
    private String names;

    // 多媒体传参数
    private List<String> fileUrlList;//相关文件链接
    private String fileUrl;//后台对应多媒体路径
    private List<String> converUrlList;
    private String converUrl;//后台对应封面路径

    //传递类型
    private  String chatType;//是明信片，还是多媒体
    //talkid
    private String talkids;

    //点赞
    private String likeContent;
    //踩
    private String hateContent;

    public String getLikeContent() {
        return likeContent;
    }

    public void setLikeContent(String likeContent) {
        this.likeContent = likeContent;
    }

    public String getHateContent() {
        return hateContent;
    }

    public void setHateContent(String hateContent) {
        this.hateContent = hateContent;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getTalkids() {
        return talkids;
    }

    public void setTalkids(String talkids) {
        this.talkids = talkids;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public long getCaoId() {
        return caoId;
    }

    public void setCaoId(long caoId) {
        this.caoId = caoId;
    }

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public long getChanceMeetId() {
        return chanceMeetId;
    }

    public void setChanceMeetId(long chanceMeetId) {
        this.chanceMeetId = chanceMeetId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getPublish_type() {
        return publish_type;
    }

    public void setPublish_type(int publish_type) {
        this.publish_type = publish_type;
    }

    public int getTargettype() {
        return targettype;
    }

    public void setTargettype(int targettype) {
        this.targettype = targettype;
    }

    public long getTargetid() {
        return targetid;
    }

    public void setTargetid(long targetid) {
        this.targetid = targetid;
    }

    public String getFirendIds() {
        return firendIds;
    }

    public void setFirendIds(String firendIds) {
        this.firendIds = firendIds;
    }

    public String getSendRangeType() {
        return sendRangeType;
    }

    public void setSendRangeType(String sendRangeType) {
        this.sendRangeType = sendRangeType;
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

    public String getZanText() {
        return zanText;
    }

    public void setZanText(String zanText) {
        this.zanText = zanText;
    }

    public String getCaiText() {
        return caiText;
    }

    public void setCaiText(String caiText) {
        this.caiText = caiText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMaterialItype() {
        return materialItype;
    }

    public void setMaterialItype(String materialItype) {
        this.materialItype = materialItype;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<String> getFileUrlList() {
        return fileUrlList;
    }

    /**
     * Keeps the caller's list reference rather than a copy; later edits to that list change what
     * this bean holds and what gets serialized.
     */
    public void setFileUrlList(List<String> fileUrlList) {
        this.fileUrlList = fileUrlList;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public List<String> getConverUrlList() {
        return converUrlList;
    }

    public void setConverUrlList(List<String> converUrlList) {
        this.converUrlList = converUrlList;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
    }

    /**
     * Covers caoId through converUrl in declaration order. names, chatType, talkids, likeContent
     * and hateContent are not included, so a new field must be added here by hand to appear in the
     * text. Null Strings print as null inside the quotes, and lists print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "PublishBean{" +
                "caoId=" + caoId +
                ", workId=" + workId +
                ", chanceMeetId=" + chanceMeetId +
                ", topicId=" + topicId +
                ", publish_type=" + publish_type +
                ", targettype=" + targettype +
                ", targetid=" + targetid +
                ", firendIds='" + firendIds + '\'' +
                ", sendRangeType='" + sendRangeType + '\'' +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", showTime='" + showTime + '\'' +
                ", userIdentity='" + userIdentity + '\'' +
                ", zanText='" + zanText + '\'' +
                ", caiText='" + caiText + '\'' +
                ", content='" + content + '\'' +
                ", materialItype='" + materialItype + '\'' +
                ", isShare='" + isShare + '\'' +
                ", fileUrlList=" + fileUrlList +
                ", fileUrl='" + fileUrl + '\'' +
                ", converUrlList=" + converUrlList +
                ", converUrl='" + converUrl + '\'' +
                '}';
    }
}
