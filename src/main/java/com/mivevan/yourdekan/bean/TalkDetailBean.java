/*
 * Describes one item inside a talk: its own id, dates and status, plus nested TalkBean, UserBean
 * and MaterialBean objects, like and hate data, four counters, withdrawal figures and a selection
 * flag. Every member is a plain getter or setter, and the one nested type, TalkMaterialLikeHate,
 * carries a single String. Serializing an instance also walks the nested objects, so each of them
 * must be serializable for it to succeed.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class TalkDetailBean implements Serializable {

    private long id;
    private String createDate;
    private String delFlag;
    private String istatus;
    /**
     * talk, user and material stay null until set, so readers must check them before following
     * them.
     */
    private TalkBean talk;
    private UserBean user;
    private MaterialBean material;
    private TalkMaterialLikeHate talkMaterialLikeHate;
    private boolean newRecord;
    private String isShare;//明信片 是否群发明信片
    /**
     * The four counters are ints that start at 0 and are never recalculated here; each changes
     * only through its setter.
     */
    private int likeCount;
    private int hateCount;
    private int commentCount;
    private int forwardCount;
    /**
     * likeContent and hateContent are separate from talkMaterialLikeHate.likeHate; setting one
     * does not touch the other.
     */
    private String likeContent;//点赞内容
    private String hateContent;//踩内容

    /**
     * The amounts are ints, so only whole units fit, and nothing here enforces how withdrawAmount
     * relates to canWithdrawAmount.
     */
    private int canWithdrawAmount;//可提现金额
    private int withdrawAmount;//已提现金额
    private String withdrawIstatus;//是否已提现

    /**
     * Uses the same naming as TalkBean: the accessors are isSelect() and setSelect(boolean).
     */
    private boolean isSelect;
    private List<UserBean> ydkUsers;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This field is declared after its accessors; Java allows fields anywhere in the class body,
     * so the position changes nothing.
     */
    private String content;

    public List<UserBean> getYdkUsers() {
        return ydkUsers;
    }

    public void setYdkUsers(List<UserBean> ydkUsers) {
        this.ydkUsers = ydkUsers;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public TalkMaterialLikeHate getTalkMaterialLikeHate() {
        return talkMaterialLikeHate;
    }

    public void setTalkMaterialLikeHate(TalkMaterialLikeHate talkMaterialLikeHate) {
        this.talkMaterialLikeHate = talkMaterialLikeHate;
    }

    public int getCanWithdrawAmount() {
        return canWithdrawAmount;
    }

    public void setCanWithdrawAmount(int canWithdrawAmount) {
        this.canWithdrawAmount = canWithdrawAmount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public int getHateCount() {
        return hateCount;
    }

    public void setHateCount(int hateCount) {
        this.hateCount = hateCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIstatus() {
        return istatus;
    }

    public void setIstatus(String istatus) {
        this.istatus = istatus;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public MaterialBean getMaterial() {
        return material;
    }

    public void setMaterial(MaterialBean material) {
        this.material = material;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    public TalkBean getTalk() {
        return talk;
    }

    public void setTalk(TalkBean talk) {
        this.talk = talk;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getWithdrawIstatus() {
        return withdrawIstatus;
    }

    public void setWithdrawIstatus(String withdrawIstatus) {
        this.withdrawIstatus = withdrawIstatus;
    }

    /**
     * Static, so its instances need no enclosing TalkDetailBean. It implements Serializable itself
     * because serializing the outer bean writes this object as a field, which would fail
     * otherwise.
     */
    public static class TalkMaterialLikeHate implements Serializable {

        /**
         * likeHate is free text; nothing here checks it against a set of allowed values.
         */
        private String likeHate;

        public String getLikeHate() {
            return likeHate;
        }

        public void setLikeHate(String likeHate) {
            this.likeHate = likeHate;
        }
    }
}
