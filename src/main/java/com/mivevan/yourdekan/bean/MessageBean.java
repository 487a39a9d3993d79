/*
 * Carries one message record as mutable fields behind getter and setter pairs that store and
 * return values as given, with no validation. Unlike the material and work beans, it does not
 * implement Serializable, so writing it with ObjectOutputStream throws NotSerializableException.
 * UserBean is its only typed nested object; the many Object fields hold whatever value is
 * assigned. Accessor names follow the JavaBeans pattern, so introspection finds newRecord through
 * isNewRecord rather than a get method.
 */
package com.mivevan.yourdekan.bean;

public class MessageBean {

    /**
     * This is a primitive long: an id that was never set reads 0, so callers cannot tell a missing
     * id from id 0.
     */
    private long id;
    /**
     * Here the creation date is a String, while createDateMin and createDateMax are untyped Object
     * values; nothing links or compares the three.
     */
    private String createDate;
    private Object createDateMin;
    private Object createDateMax;
    private String delFlag;
    private String istatus;
    private String content;
    private String itype;
    /**
     * The user is held by reference, so the getter returns the same UserBean the setter stored and
     * any edits to it are shared.
     */
    private UserBean user;
    private String title;
    /**
     * Each of these Object fields accepts any value, including null, and its getter returns it
     * uncast; callers must check the runtime type before casting.
     */
    private Object targetId;
    private Object targetType;
    private Object talkMaterial;
    private Object material;
    private Object work;
    private Object chanceMeet;
    private Object chanceUserList;
    private Object topic;
    private Object topicOpen;
    private Object topicClose;
    private Object talkMaterialLikeHate;
    private Object takeComment;
    private Object workLikeHate;
    private Object workComment;
    private Object count;
    private boolean newRecord;

    /**
     * This field is declared apart from the others but is handled the same way; field order within
     * a class has no effect on behavior.
     */
    private String  introduction;


    /**
     * This method is overloaded with setId(int) below. setId(5) picks the int version and
     * setId(5L) picks this one, yet both widen into the same long field, so the stored id is the
     * same.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public long getId() {
        return id;
    }

    /**
     * Widening from int to long is lossless, so any int argument, negative ones included, is
     * stored exactly.
     */
    public void setId(int id) {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTargetId() {
        return targetId;
    }

    public void setTargetId(Object targetId) {
        this.targetId = targetId;
    }

    public Object getTargetType() {
        return targetType;
    }

    public void setTargetType(Object targetType) {
        this.targetType = targetType;
    }

    public Object getTalkMaterial() {
        return talkMaterial;
    }

    public void setTalkMaterial(Object talkMaterial) {
        this.talkMaterial = talkMaterial;
    }

    public Object getMaterial() {
        return material;
    }

    public void setMaterial(Object material) {
        this.material = material;
    }

    public Object getWork() {
        return work;
    }

    public void setWork(Object work) {
        this.work = work;
    }

    public Object getChanceMeet() {
        return chanceMeet;
    }

    public void setChanceMeet(Object chanceMeet) {
        this.chanceMeet = chanceMeet;
    }

    public Object getChanceUserList() {
        return chanceUserList;
    }

    public void setChanceUserList(Object chanceUserList) {
        this.chanceUserList = chanceUserList;
    }

    public Object getTopic() {
        return topic;
    }

    public void setTopic(Object topic) {
        this.topic = topic;
    }

    public Object getTopicOpen() {
        return topicOpen;
    }

    public void setTopicOpen(Object topicOpen) {
        this.topicOpen = topicOpen;
    }

    public Object getTopicClose() {
        return topicClose;
    }

    public void setTopicClose(Object topicClose) {
        this.topicClose = topicClose;
    }

    public Object getTalkMaterialLikeHate() {
        return talkMaterialLikeHate;
    }

    public void setTalkMaterialLikeHate(Object talkMaterialLikeHate) {
        this.talkMaterialLikeHate = talkMaterialLikeHate;
    }

    public Object getTakeComment() {
        return takeComment;
    }

    public void setTakeComment(Object takeComment) {
        this.takeComment = takeComment;
    }

    public Object getWorkLikeHate() {
        return workLikeHate;
    }

    public void setWorkLikeHate(Object workLikeHate) {
        this.workLikeHate = workLikeHate;
    }

    public Object getWorkComment() {
        return workComment;
    }

    public void setWorkComment(Object workComment) {
        this.workComment = workComment;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    /**
     * Returns false until setNewRecord(true) is called.
     */
    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }
}
