/*
 * Holds one friend entry: ids of the user and the friend, the friend's remark, nickname, photo,
 * signature and first letter, a selection flag, and a nested YdkUserBean with profile fields. It
 * extends BaseIndexTagBean and overrides getBaseIndexTag so the friend's first letter, when
 * present, becomes the index tag, falling back to the parent otherwise. All other accessors just
 * read or write one field with no checks or copies, so the nested YdkUserBean is shared by
 * reference. Two setId overloads, for int and long, write the same long id.
 */
package com.mivevan.yourdekan.bean;

import android.text.TextUtils;

import com.mivevan.yourdekan.view.indexbar.BaseIndexTagBean;

public class FriendsBean extends BaseIndexTagBean {

    /**
     * ID
     */
    private long id;


    /**
     * Separate from friendPhoto: getPhoto reads only this field, so setting friendPhoto does not
     * change what getPhoto returns.
     */
    private String photo;//好友头像

    /**
     * 创建时间
     */
    private String createDate;
    /**
     * 创建时间下限
     */
    private Object createDateMin;
    /**
     * 创建时间上限
     */
    private Object createDateMax;
    /**
     * 是否被删除
     */
    private String delFlag;

    /**
     * Not tied to any other field; it defaults to false and changes only through setSelect.
     */
    private boolean isSelect;//是否选中

    /**
     * A String here, while the nested YdkUserBean keeps its own istatus as an Object; the two are
     * independent.
     */
    private String istatus;
    /**
     * 用户ID
     */
    private long userId;
    /**
     * 好友ID
     */
    private long friendId;
    /**
     * 好友备注
     */
    private String friendRemark;
    /**
     * 好友昵称
     */
    private String friendNickname;
    /**
     * 好友昵称首字母
     */
    private String friendFirstLetter;
    /**
     * 好友头像
     */
    private String friendPhoto;
    /**
     * 好友签名
     */
    private String friendContent;
    /**
     * Typed Object, so a caller must check the runtime type before casting.
     */
    private Object istatuses;
    private String content;
    /**
     * Held by reference and null until setYdkUser is called, so callers must null-check before
     * reading profile fields through it.
     */
    private YdkUserBean ydkUser;
    /**
     * Primitive boolean, false until setNewRecord is called.
     */
    private boolean newRecord;


    /**
     * Leaves every field at its default, so getBaseIndexTag falls back to the parent until
     * setFriendFirstLetter gives a non-empty letter.
     */
    public FriendsBean() {
    }

    /**
     * Stores the tag in the inherited baseIndexTag field; getBaseIndexTag reaches the parent only
     * when friendFirstLetter is null or empty, so a tag set here is hidden as soon as a first
     * letter is set.
     */
    public FriendsBean(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;

    }

    /**
     * Returns friendFirstLetter unless TextUtils.isEmpty finds it null or of length zero, in which
     * case the parent's getBaseIndexTag decides. For example, a letter of "Z" yields "Z", while
     * null or "" yields whatever the parent returns. A single space is not empty, so it would be
     * returned as the tag.
     */
    @Override
    public String getBaseIndexTag() {
        if (!TextUtils.isEmpty(friendFirstLetter)) {
            return friendFirstLetter;
        } else {
            return super.getBaseIndexTag();
        }
    }

    /**
     * Long overload; a literal such as 7 picks the int overload instead and a long variable picks
     * this one, but both end in the same field.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the long id regardless of which setId overload wrote it.
     */
    public long getId() {
        return id;
    }

    /**
     * Int overload: the value is widened to long with its sign kept, so setId(-1) stores -1L and
     * setId(7) stores 7L.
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getFriendNickname() {
        return friendNickname;
    }

    public void setFriendNickname(String friendNickname) {
        this.friendNickname = friendNickname;
    }

    public String getFriendFirstLetter() {
        return friendFirstLetter;
    }

    /**
     * Drives getBaseIndexTag: a non-empty value here overrides any tag given to the constructor.
     */
    public void setFriendFirstLetter(String friendFirstLetter) {
        this.friendFirstLetter = friendFirstLetter;
    }

    public String getFriendPhoto() {
        return friendPhoto;
    }

    public void setFriendPhoto(String friendPhoto) {
        this.friendPhoto = friendPhoto;
    }

    public String getFriendContent() {
        return friendContent;
    }

    public void setFriendContent(String friendContent) {
        this.friendContent = friendContent;
    }

    public Object getIstatuses() {
        return istatuses;
    }

    public void setIstatuses(Object istatuses) {
        this.istatuses = istatuses;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public YdkUserBean getYdkUser() {
        return ydkUser;
    }

    public void setYdkUser(YdkUserBean ydkUser) {
        this.ydkUser = ydkUser;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    /**
     * Static nested class, so it can exist without a FriendsBean; apart from delFlag, nickName,
     * photo and personSign, which are Strings, and newRecord, every field is an Object that starts
     * as null.
     */
    public static class YdkUserBean {

        /**
         * Typed Object, unlike the outer long id, so a caller must check for null and the numeric
         * type before comparing it with getId or getFriendId.
         */
        private Object id;
        private Object createDate;
        private Object createDateMin;
        private Object createDateMax;
        private String delFlag;
        private Object istatus;
        private String nickName;
        private String photo;
        private String personSign;
        private Object phone;
        private Object realName;
        /**
         * Typed Object, so a count may be null here, and a caller must check its runtime type
         * before doing arithmetic on it.
         */
        private Object goldCount;
        private Object loginTime;
        private Object loginPlat;
        private Object loginIp;
        private Object jpushId;
        private Object monthSignCount;
        private Object wechatAccount;
        private Object wechatNickName;
        private Object wechatType;
        private Object aliAccount;
        private Object aliNickName;
        private Object aliType;
        private Object bankAccount;
        private Object bankOwnerName;
        private Object bankType;
        /**
         * Separate from nickName, which is a String; the two are read and written independently.
         */
        private Object userNickName;
        private boolean newRecord;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPersonSign() {
            return personSign;
        }

        public void setPersonSign(String personSign) {
            this.personSign = personSign;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getRealName() {
            return realName;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public Object getGoldCount() {
            return goldCount;
        }

        public void setGoldCount(Object goldCount) {
            this.goldCount = goldCount;
        }

        public Object getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(Object loginTime) {
            this.loginTime = loginTime;
        }

        public Object getLoginPlat() {
            return loginPlat;
        }

        public void setLoginPlat(Object loginPlat) {
            this.loginPlat = loginPlat;
        }

        public Object getLoginIp() {
            return loginIp;
        }

        public void setLoginIp(Object loginIp) {
            this.loginIp = loginIp;
        }

        public Object getJpushId() {
            return jpushId;
        }

        public void setJpushId(Object jpushId) {
            this.jpushId = jpushId;
        }

        public Object getMonthSignCount() {
            return monthSignCount;
        }

        public void setMonthSignCount(Object monthSignCount) {
            this.monthSignCount = monthSignCount;
        }

        public Object getWechatAccount() {
            return wechatAccount;
        }

        public void setWechatAccount(Object wechatAccount) {
            this.wechatAccount = wechatAccount;
        }

        public Object getWechatNickName() {
            return wechatNickName;
        }

        public void setWechatNickName(Object wechatNickName) {
            this.wechatNickName = wechatNickName;
        }

        public Object getWechatType() {
            return wechatType;
        }

        public void setWechatType(Object wechatType) {
            this.wechatType = wechatType;
        }

        public Object getAliAccount() {
            return aliAccount;
        }

        public void setAliAccount(Object aliAccount) {
            this.aliAccount = aliAccount;
        }

        public Object getAliNickName() {
            return aliNickName;
        }

        public void setAliNickName(Object aliNickName) {
            this.aliNickName = aliNickName;
        }

        public Object getAliType() {
            return aliType;
        }

        public void setAliType(Object aliType) {
            this.aliType = aliType;
        }

        public Object getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(Object bankAccount) {
            this.bankAccount = bankAccount;
        }

        public Object getBankOwnerName() {
            return bankOwnerName;
        }

        public void setBankOwnerName(Object bankOwnerName) {
            this.bankOwnerName = bankOwnerName;
        }

        public Object getBankType() {
            return bankType;
        }

        public void setBankType(Object bankType) {
            this.bankType = bankType;
        }

        public Object getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(Object userNickName) {
            this.userNickName = userNickName;
        }

        public boolean isNewRecord() {
            return newRecord;
        }

        public void setNewRecord(boolean newRecord) {
            this.newRecord = newRecord;
        }
    }

}
