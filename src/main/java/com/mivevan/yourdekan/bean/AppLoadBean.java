/*
 * Holds one record of version number, description text, URL, type and a close flag, through plain
 * getters and setters that store values as given without checks.
 */
package com.mivevan.yourdekan.bean;

public class AppLoadBean {

    private int id;
    private int versionNo;
    private String createDate;
    /**
     * Typed Object, so any value is stored as is and a caller must check its runtime type before
     * casting; the same holds for createDateMax.
     */
    private Object createDateMin;
    private Object createDateMax;
    private String delFlag;
    private String isCanClose;
    /**
     * A String rather than a boolean, so callers must compare its text; it is null until set.
     */
    private String upgradeDesc;
    private String type;
    private String url;
    /**
     * Primitive boolean, so it reads false until setNewRecord is called; the same default of zero
     * applies to id and versionNo.
     */
    private boolean newRecord;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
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

    public String getIsCanClose() {
        return isCanClose;
    }

    public void setIsCanClose(String isCanClose) {
        this.isCanClose = isCanClose;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }
}
