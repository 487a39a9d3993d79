/*
 * Describes one talk as a mutable Serializable record: ids, dates, status strings, the creator,
 * the last content shown and the list of joined users. It only stores and returns values, and no
 * method links one field to another. Because it is Serializable, writing an instance also writes
 * the nested UserBean list and whatever the Object-typed fields hold.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class TalkBean implements Serializable {

    /**
     * Because the field is named isSelect, the accessors are isSelect() and setSelect(boolean),
     * and JavaBeans-style introspection sees a property called select.
     */
    private boolean isSelect;//是不是选中
    /**
     * id is a long but createUserId is an int, so creator ids above Integer.MAX_VALUE cannot be
     * held here.
     */
    private long id;
    private String content;//最后显示聊天内容
    /**
     * createDate and lastActiveTime are kept as text; no parsing or format check happens here.
     */
    private String createDate;
    /**
     * The Min and Max fields, targetType and targetId are typed Object, so they accept any value.
     * Callers must check the type and cast, and Java serialization fails at run time if one of
     * them holds an object that is not Serializable.
     */
    private Object createDateMin;
    private Object createDateMax;
    private String delFlag;
    private String istatus;//状态
    private int createUserId;
    /**
     * joinUserIds is a single String; nothing here splits it into separate ids.
     */
    private String joinUserIds;
    private String itype;//类型
    private String lastActiveTime;
    private Object lastActiveTimeMin;
    private Object lastActiveTimeMax;
    private Object targetType;
    private Object targetId;
    private String fileUrl;
    private String materialItype;//明信片 发送类型
    private String isShare;
    private String createUserName;
    /**
     * newRecord is a primitive, so it starts as false.
     */
    private boolean newRecord;

    /**
     * Serializing this bean also serializes each UserBean in the list, which works only if the
     * list and all its elements are serializable.
     */
    private List<UserBean> ydkUsers;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select, so the plain assignment reaches the field without this.
     */
    public void setSelect(boolean select) {
        isSelect = select;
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

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getJoinUserIds() {
        return joinUserIds;
    }

    public void setJoinUserIds(String joinUserIds) {
        this.joinUserIds = joinUserIds;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public String getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(String lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public Object getLastActiveTimeMin() {
        return lastActiveTimeMin;
    }

    public void setLastActiveTimeMin(Object lastActiveTimeMin) {
        this.lastActiveTimeMin = lastActiveTimeMin;
    }

    public Object getLastActiveTimeMax() {
        return lastActiveTimeMax;
    }

    public void setLastActiveTimeMax(Object lastActiveTimeMax) {
        this.lastActiveTimeMax = lastActiveTimeMax;
    }

    public Object getTargetType() {
        return targetType;
    }

    public void setTargetType(Object targetType) {
        this.targetType = targetType;
    }

    public Object getTargetId() {
        return targetId;
    }

    public void setTargetId(Object targetId) {
        this.targetId = targetId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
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

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<UserBean> getYdkUsers() {
        return ydkUsers;
    }

    public void setYdkUsers(List<UserBean> ydkUsers) {
        this.ydkUsers = ydkUsers;
    }
}
