/*
 * Holds one material record as plain mutable state: each private field is read and written only
 * through its own getter and setter, with no checks, copies or derived values, so whatever a
 * caller stores comes back unchanged. Because the class implements Serializable, default Java
 * serialization writes every non-static field, including the lists and the Object-typed ones. Each
 * value placed in those fields must therefore be serializable at run time.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialBean implements Serializable {

    private String converUrl;

    /**
     * The getter returns the same list instance the setter received, so changes made through
     * either reference show up in the bean; a null list stays null.
     */
    private List<String> converUrlList;

    private long id;

    private List<String> urlList;

    private List<String> fileUrlList;

    public String getConverUrl() {
        return converUrl;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
    }

    public List<String> getConverUrlList() {
        return converUrlList;
    }

    public void setConverUrlList(List<String> converUrlList) {
        this.converUrlList = converUrlList;
    }

    /**
     * There are two setId overloads. An int argument such as setId(7) binds to setId(int) and a
     * long such as setId(7L) binds to this one; both store into the same long field, so the result
     * is identical.
     */
    public void setId(long id) {
        this.id = id;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public List<String> getFileUrlList() {
        return fileUrlList;
    }

    public void setFileUrlList(List<String> fileUrlList) {
        this.fileUrlList = fileUrlList;
    }

    /**
     * These Object-typed fields accept any value. If one holds an object that is not serializable,
     * writing the bean with ObjectOutputStream fails with NotSerializableException.
     */
    private Object createDate;
    private Object createDateMin;
    private Object createDateMax;
    private String delFlag;
    private Object istatus;
    private String fileUrl;
    private String itype;
    private Object createUserId;
    private String isShare;
    private Object talkId;
    /**
     * This is a primitive boolean, so a bean whose flag was never set reports false rather than
     * null.
     */
    private boolean newRecord;

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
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

    public Object getIstatus() {
        return istatus;
    }

    public void setIstatus(Object istatus) {
        this.istatus = istatus;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public Object getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Object createUserId) {
        this.createUserId = createUserId;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public Object getTalkId() {
        return talkId;
    }

    public void setTalkId(Object talkId) {
        this.talkId = talkId;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }
}
