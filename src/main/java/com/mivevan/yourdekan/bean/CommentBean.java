/*
 * Holds one comment record: its text, type, counts and dates, plus a nested ChanceMeetBean and a
 * UserBean. Every accessor simply reads or writes one field, with no checks, copies or defaults
 * beyond Java's own, so nested beans are shared by reference between this object and whoever set
 * or fetched them. Many fields are typed Object, which leaves their runtime type to whatever code
 * fills them.
 */
package com.mivevan.yourdekan.bean;

public class CommentBean {

    /**
     * Primitive int, so it reads 0 until set and cannot tell a missing count from a real zero; id
     * behaves the same way.
     */
    private int commentUserCount;
    private int id;
    private String createDate;
    private Object createDateMin;
    private Object createDateMax;
    private String delFlag;
    /**
     * Typed Object, like createDateMin, createDateMax and dateScope, so a caller must check the
     * runtime type before casting; a wrong cast throws ClassCastException.
     */
    private Object istatus;
    /**
     * Stored by reference: changing the bean returned by getChanceMeet changes what this comment
     * holds, and it stays null until setChanceMeet is called.
     */
    private ChanceMeetBean chanceMeet;
    /**
     * Also stored by reference and null until setUser is called, so callers must check it before
     * reading through it.
     */
    private UserBean user;
    private String content;
    /**
     * Kept as a String, so callers compare its value as text.
     */
    private String itype;
    private Object dateScope;
    /**
     * Primitive boolean, false until setNewRecord is called.
     */
    private boolean newRecord;

    public int getCommentUserCount() {
        return commentUserCount;
    }

    public void setCommentUserCount(int commentUserCount) {
        this.commentUserCount = commentUserCount;
    }

    public int getId() {
        return id;
    }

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

    public Object getIstatus() {
        return istatus;
    }

    public void setIstatus(Object istatus) {
        this.istatus = istatus;
    }

    public ChanceMeetBean getChanceMeet() {
        return chanceMeet;
    }

    public void setChanceMeet(ChanceMeetBean chanceMeet) {
        this.chanceMeet = chanceMeet;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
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

    public Object getDateScope() {
        return dateScope;
    }

    public void setDateScope(Object dateScope) {
        this.dateScope = dateScope;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    /**
     * Static nested class, so it can be created on its own without an enclosing CommentBean
     * instance; only id and newRecord are primitives, every other field is an Object and starts as
     * null.
     */
    public static class ChanceMeetBean {

        /**
         * Primitive int, so a record without an id reads 0 here rather than null.
         */
        private int id;
        private Object createDate;
        private Object createDateMin;
        private Object createDateMax;
        /**
         * Typed Object, so a caller must check whether it holds a List, or anything at all, before
         * iterating; userList is the same.
         */
        private Object chanceDiaryList;
        private Object istatus;
        private Object topic;
        private Object workCount;
        /**
         * Counts here are Object rather than int, so unlike CommentBean's commentUserCount they
         * can be null, and a caller must check for null and for the numeric type before using
         * them.
         */
        private Object userCount;
        private Object title;
        private Object address;
        private Object showTime;
        private Object effectCommentCount;
        private Object userId;
        private Object nickName;
        private Object userList;
        private boolean newRecord;

        public int getId() {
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

        public Object getChanceDiaryList() {
            return chanceDiaryList;
        }

        public void setChanceDiaryList(Object chanceDiaryList) {
            this.chanceDiaryList = chanceDiaryList;
        }

        public Object getIstatus() {
            return istatus;
        }

        public void setIstatus(Object istatus) {
            this.istatus = istatus;
        }

        public Object getTopic() {
            return topic;
        }

        public void setTopic(Object topic) {
            this.topic = topic;
        }

        public Object getWorkCount() {
            return workCount;
        }

        public void setWorkCount(Object workCount) {
            this.workCount = workCount;
        }

        public Object getUserCount() {
            return userCount;
        }

        public void setUserCount(Object userCount) {
            this.userCount = userCount;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getShowTime() {
            return showTime;
        }

        public void setShowTime(Object showTime) {
            this.showTime = showTime;
        }

        public Object getEffectCommentCount() {
            return effectCommentCount;
        }

        public void setEffectCommentCount(Object effectCommentCount) {
            this.effectCommentCount = effectCommentCount;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getNickName() {
            return nickName;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public Object getUserList() {
            return userList;
        }

        public void setUserList(Object userList) {
            this.userList = userList;
        }

        public boolean isNewRecord() {
            return newRecord;
        }

        public void setNewRecord(boolean newRecord) {
            this.newRecord = newRecord;
        }
    }

}
