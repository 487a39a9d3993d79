/*
 * Stores a user's profile, login, payout-account, friend-relation and count values as plain
 * mutable properties, and runs no logic of its own. Every field has one getter that returns it and
 * one setter that overwrites it, with no checks, copying or derived values, so callers own all
 * validation and may call them in any order. It implements Serializable without declaring a
 * serialVersionUID, so the runtime derives one from the class layout. Any added, removed or
 * retyped field therefore makes earlier serialized copies unreadable.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one is the only one, and every field
 * starts at its Java default: null for the String and Object fields, 0 for the int and long
 * fields, and false for newRecord.
 */
public class UserBean implements Serializable {

    /**
     * This flag is reached only through isNewRecord and setNewRecord. Because the boolean getter
     * follows the JavaBeans "is" naming, tools that introspect properties report it as a property
     * called newRecord.
     */
    private boolean newRecord;
    /**
     * 好友关系id
     */
    private long id;
    /**
     * 删除标记（0：正常；1：删除；2：审核）
     */
    private String delFlag;
    /**
     * 状态（0：启用；1：禁用；除状态定义外，由业务模块再定义状态类型）
     */
    private String istatus;
    /**
     * 创建时间
     */
    private String createDate;

    /**
     * This is held as Object, unlike the String createDate, so the setter accepts a value of any
     * type and callers must check the runtime type before casting what the getter returns.
     */
    private Object createDateMax;

    /**
     * It is set independently of createDateMax and createDate, and nothing here checks that the
     * three values agree or are ordered.
     */
    private Object createDateMin;

    private String nickName;
    private String photo;
    private String personSign;
    private String phone;
    private String realName;
    /**
     * Like every int count in this class, this reads 0 until it is set, so a count that was never
     * filled in cannot be told apart from a real zero.
     */
    private int goldCount;
    private String loginTime;
    private String loginPlat;
    private String loginIp;
    private String jpushId;
    private int monthSignCount;

    /**
     * The wechat, ali and bank groups each hold an account, a name and a type as separate strings.
     * Nothing ties the three values of a group together, so setting one leaves the others
     * unchanged.
     */
    private String wechatAccount;
    private String wechatNickName;
    private String wechatType;
    private String aliAccount;
    private String aliNickName;
    private String aliType;
    private String bankAccount;
    private String bankOwnerName;
    private String bankType;
    /**
     * 用户昵称
     */
    private String userNickName;

    /**
     * 朋友圈内容
     */

    private String friendContent;
    /**
     * 朋友头像
     */
    private String friendPhoto;
    /**
     * 朋友昵称
     */
    private String friendNickname;
    /**
     * 朋友个性签名
     */
    private String friendPersonSign;
    /**
     * 朋友备注
     */
    private String friendRemark;
    /**
     * 朋友关系   0：不是朋友  1：朋友  2：申请中
     */
    private String friendIstatus;
    /**
     * 草稿箱作品数量
     */
    private int draftCount;
    /**
     * 作品数量
     */
    private int workCount;
    /**
     * 互动数量
     */
    private int interactCount;
    /**
     * 充值管理
     */
    private String rechargeIstatus;
    /**
     * 提现管理
     */
    private String withdrawIstatus;
    /**
     * 互相关注好友数量
     */
    private int friendCount;

    public int getFriendCount() {
        return friendCount;
    }

    /**
     * Accepts any int, including negative values, because no bound is applied.
     */
    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getFriendIstatus() {
        return friendIstatus;
    }

    /**
     * The code is stored as given. Since it is a String, callers compare it with a code such as
     * "1" by using equals, because == tests only reference identity.
     */
    public void setFriendIstatus(String friendIstatus) {
        this.friendIstatus = friendIstatus;
    }

    public int getDraftCount() {
        return draftCount;
    }

    public void setDraftCount(int draftCount) {
        this.draftCount = draftCount;
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public int getInteractCount() {
        return interactCount;
    }

    public void setInteractCount(int interactCount) {
        this.interactCount = interactCount;
    }

    public String getRechargeIstatus() {
        return rechargeIstatus;
    }

    public void setRechargeIstatus(String rechargeIstatus) {
        this.rechargeIstatus = rechargeIstatus;
    }

    public String getWithdrawIstatus() {
        return withdrawIstatus;
    }

    public void setWithdrawIstatus(String withdrawIstatus) {
        this.withdrawIstatus = withdrawIstatus;
    }

    public String getFriendContent() {
        return friendContent;
    }

    public void setFriendContent(String friendContent) {
        this.friendContent = friendContent;
    }

    public String getFriendPhoto() {
        return friendPhoto;
    }

    public void setFriendPhoto(String friendPhoto) {
        this.friendPhoto = friendPhoto;
    }

    public String getFriendNickname() {
        return friendNickname;
    }

    public void setFriendNickname(String friendNickname) {
        this.friendNickname = friendNickname;
    }

    public String getFriendPersonSign() {
        return friendPersonSign;
    }

    public void setFriendPersonSign(String friendPersonSign) {
        this.friendPersonSign = friendPersonSign;
    }

    /**
     * The id is a primitive long, so an unset bean returns 0 rather than null, whereas
     * WithdrawalWorkListBean keeps its id as a nullable Long.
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

    /**
     * istatus is a String here, while the TalkBean nested in WithdrawalWorkListBean stores its
     * istatus as Object, so code that moves the value between them must convert it.
     */
    public void setIstatus(String istatus) {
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public String getLoginTime() {
        return loginTime;
    }

    /**
     * loginTime, like createDate, is kept as a String, so no date parsing or format check happens
     * here. Ordering two values with compareTo compares their text, not their time.
     */
    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getLoginPlat() {
        return loginPlat;
    }

    public void setLoginPlat(String loginPlat) {
        this.loginPlat = loginPlat;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public String getJpushId() {
        return jpushId;
    }

    public void setJpushId(String jpushId) {
        this.jpushId = jpushId;
    }

    public int getMonthSignCount() {
        return monthSignCount;
    }

    public void setMonthSignCount(int monthSignCount) {
        this.monthSignCount = monthSignCount;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getWechatType() {
        return wechatType;
    }

    public void setWechatType(String wechatType) {
        this.wechatType = wechatType;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getAliNickName() {
        return aliNickName;
    }

    public void setAliNickName(String aliNickName) {
        this.aliNickName = aliNickName;
    }

    public String getAliType() {
        return aliType;
    }

    public void setAliType(String aliType) {
        this.aliType = aliType;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankOwnerName() {
        return bankOwnerName;
    }

    public void setBankOwnerName(String bankOwnerName) {
        this.bankOwnerName = bankOwnerName;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getUserNickName() {
        return userNickName;
    }

    /**
     * userNickName and nickName are separate fields with separate setters, so setting one does not
     * change the other.
     */
    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }
}
