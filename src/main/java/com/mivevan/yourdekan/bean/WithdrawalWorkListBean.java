/*
 * Carries one withdrawal-related work entry: its target, media links, amounts, withdrawal status,
 * reaction counts and a selection flag, together with nested UserBean, MaterialBean and TalkBean
 * objects. Each property is a field with a direct getter and setter and no logic, so callers may
 * fill and read it in any order and own all validation. Many fields are typed Object, which
 * accepts values of any type and leaves casting to the readers. The nested static TalkBean follows
 * the same pattern and is also Serializable, so a whole entry can be written by Java serialization
 * when every object it references is serializable.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the referenced user, material and talk objects, and every non-null
 * Object field, along with this bean. Storing a value whose class is not Serializable in any of
 * them makes writeObject throw NotSerializableException.
 */
public class WithdrawalWorkListBean implements Serializable {

/**
 * 是否选择
 */

private boolean isSelect;
    /**
     * 主键id
     */

    private Long id;
    /**
     * 支持支付宝或微信（1：支付宝  2：微信）
     */
    private String itype;
    /**
     * 目标类型（0其他 1课程 2素材 3话题 4文件 5留言板 6动态 7日记 8评论 9商品 10 名片 12讲堂 13新闻咨询 14教练 15留学 7下载 16语音 17翻译 18工具 19教师资格证 20注册师  21执业医 22规培 23考研 24公务员）
     */

    private int targetType;
    /**
     * 动态的文件地址
     */

    private String fileUrl;
    // 标题
    private String title;
    // 动态文件
    private List<String> urlList;
    /**
     * 动态的封面地址
     */

    private String converUrl;
    /**
     * 提现总金额
     */

    private int amount;
    /**
     * 可提现金额
     */

    private int canWithdrawAmount;
    /**
     * 提现金额
     */

    private int withdrawAmount;

    /**
     * Unlike the int amounts beside it, this is an Object that starts null, so readers must check
     * for null and cast before using it.
     */
    private Object newWithdrawAmount;
    /**
     * 提现状态
     */

    private String withdrawIstatus;
    /**
     * 创建时间
     */

    private String createDate;

    /**
     * This is typed Object and is null until set, while createDate is a String. The three date
     * fields are stored independently, with no ordering check.
     */
    private Object createDateMax;

    private Object createDateMin;


    /**
     * On a fresh bean this is null, so a call such as getDelFlag().equals("0") throws
     * NullPointerException. Comparing from the constant side, as in "0".equals(getDelFlag()),
     * avoids that.
     */
    private String delFlag;

    private String istatus;
    /**
     * 喜欢数

     */

    private int likeCount;
    /**
     * 讨厌数

     */

    private int hateCount;
    /**
     * 转发数

     */

    private int forwardCount;
    /**
     * 评论数

     */

    private int commentCount;
    /**
     * 是否最新

     */

    private boolean newRecord;

    /**
     * The object is stored by reference, so the UserBean returned by getUser is the same object
     * the caller set, and edits made to it are seen through this bean.
     */
    private UserBean user;

    private MaterialBean material;

    private TalkBean talk;

    /**
     * This is Object-typed, unlike the String nickName in UserBean, so copying a value between the
     * two needs a cast or a conversion.
     */
    private Object nickName;

    private Object photo;

    /**
     * From here to userCommentCount every field is an Object that starts null. The setters accept
     * any type, so code that reads these fields must check for null and test the runtime type
     * before casting.
     */
    private Object likeOrHate;

    private Object isLike;

    private Object isHate;

    private Object talkMaterialLikeHate;

    private Object talkComment;

    private Object withdrawCondition;

    private Object ydkWork;

    private Object userCommentCount;

public String getTitle() {
        return title;
        }

public void setTitle(String title) {
        this.title = title;
        }

public String getConverUrl() {
        return converUrl;
        }

public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
        }

/**
 * Returns the same list that was passed to setUrlList, not a copy, so changes made through either
 * reference show in both. It returns null until the list is set.
 */
public List<String> getUrlList() {
        return urlList;
        }

public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
        }

public String getFileUrl() {
        return fileUrl;
        }

public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        }

/**
 * The value reads 0 until set, and 0 is also one of the listed codes, so an unset bean and one
 * explicitly given code 0 look the same.
 */
public int getTargetType() {
        return targetType;
        }

public void setTargetType(int targetType) {
        this.targetType = targetType;
        }

public String getItype() {
        return itype;
        }

public void setItype(String itype) {
        this.itype = itype;
        }

/**
 * The field is named isSelect, but the accessors are isSelect and setSelect, so JavaBeans
 * introspection reports a boolean property called select. It starts false for every new instance.
 */
public boolean isSelect() {
        return isSelect;
        }

public void setSelect(boolean select) {
        isSelect = select;
        }

/**
 * Returns null when the id was never set, so unboxing it into a long, as in long x = getId(),
 * throws NullPointerException.
 */
public Long getId() {
        return id;
        }

public void setId(Long id) {
        this.id = id;
        }

/**
 * amount, canWithdrawAmount and withdrawAmount read 0 until set and are stored exactly as given.
 * No relation is enforced between them or with newWithdrawAmount.
 */
public int getAmount() {
        return amount;
        }

public void setAmount(int amount) {
        this.amount = amount;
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

public UserBean getUser() {
        return user;
        }

public void setUser(UserBean user) {
        this.user = user;
        }


/**
 * likeCount, hateCount, forwardCount and commentCount are independent ints, so setting one never
 * adjusts another. commentCount is also separate from the Object userCommentCount.
 */
public int getLikeCount() {
        return likeCount;
        }

public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        }

public int getHateCount() {
        return hateCount;
        }

public void setHateCount(int hateCount) {
        this.hateCount = hateCount;
        }

public int getForwardCount() {
        return forwardCount;
        }

public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
        }

public int getCommentCount() {
        return commentCount;
        }

public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        }

public MaterialBean getMaterial() {
        return material;
        }

public void setMaterial(MaterialBean material) {
        this.material = material;
        }


public String getWithdrawIstatus() {
        return withdrawIstatus;
        }

public void setWithdrawIstatus(String withdrawIstatus) {
        this.withdrawIstatus = withdrawIstatus;
        }

public int getCanWithdrawAmount() {
        return canWithdrawAmount;
        }

public void setCanWithdrawAmount(int canWithdrawAmount) {
        this.canWithdrawAmount = canWithdrawAmount;
        }

public int getWithdrawAmount() {
        return withdrawAmount;
        }

public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
        }

public Object getNewWithdrawAmount() {
        return newWithdrawAmount;
        }

public void setNewWithdrawAmount(Object newWithdrawAmount) {
        this.newWithdrawAmount = newWithdrawAmount;
        }

public TalkBean getTalk() {
        return talk;
        }

public void setTalk(TalkBean talk) {
        this.talk = talk;
        }

public Object getNickName() {
        return nickName;
        }

public void setNickName(Object nickName) {
        this.nickName = nickName;
        }

public Object getPhoto() {
        return photo;
        }

public void setPhoto(Object photo) {
        this.photo = photo;
        }

public Object getLikeOrHate() {
        return likeOrHate;
        }

public void setLikeOrHate(Object likeOrHate) {
        this.likeOrHate = likeOrHate;
        }

public Object getIsLike() {
        return isLike;
        }

public void setIsLike(Object isLike) {
        this.isLike = isLike;
        }

public Object getIsHate() {
        return isHate;
        }

public void setIsHate(Object isHate) {
        this.isHate = isHate;
        }

public Object getTalkMaterialLikeHate() {
        return talkMaterialLikeHate;
        }

public void setTalkMaterialLikeHate(Object talkMaterialLikeHate) {
        this.talkMaterialLikeHate = talkMaterialLikeHate;
        }

public Object getTalkComment() {
        return talkComment;
        }

public void setTalkComment(Object talkComment) {
        this.talkComment = talkComment;
        }

public Object getWithdrawCondition() {
        return withdrawCondition;
        }

public void setWithdrawCondition(Object withdrawCondition) {
        this.withdrawCondition = withdrawCondition;
        }

public Object getYdkWork() {
        return ydkWork;
        }

public void setYdkWork(Object ydkWork) {
        this.ydkWork = ydkWork;
        }

public Object getUserCommentCount() {
        return userCommentCount;
        }

public void setUserCommentCount(Object userCommentCount) {
        this.userCommentCount = userCommentCount;
        }

/**
 * This defaults to false. TalkBean and UserBean each carry their own newRecord flag, and setting
 * this one does not touch theirs.
 */
public boolean isNewRecord() {
        return newRecord;
        }

public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
        }


/**
 * The class is static nested, so it holds no reference to an enclosing WithdrawalWorkListBean and
 * can be created on its own with new WithdrawalWorkListBean.TalkBean().
 */
public static class TalkBean implements Serializable{

    /**
     * This is a primitive int, unlike the outer bean's Long id, so an unset TalkBean reports 0 and
     * ids above Integer.MAX_VALUE cannot be stored.
     */
    private int id;

    private Object createDate;

    private Object createDateMin;

    private Object createDateMax;

    /**
     * delFlag is the only String field in TalkBean. Apart from id and newRecord, every other field
     * is an Object that starts null and needs a type check before use.
     */
    private String delFlag;

    private Object istatus;

    private Object createUserId;

    private Object joinUserIds;

    private Object ydkUsers;

    private Object lastActiveTime;

    private Object lastActiveTimeMax;

    private Object lastActiveTimeMin;

    private Object itype;

    private Object targetType;

    private Object targetId;

    private Object materialItype;

    private Object fileUrl;

    /**
     * This is an Object rather than a boolean, so it can be null and has no true or false default.
     * Readers must handle null and cast the value.
     */
    private Object isShare;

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

public Object getCreateUserId() {
        return createUserId;
        }

public void setCreateUserId(Object createUserId) {
        this.createUserId = createUserId;
        }

public Object getJoinUserIds() {
        return joinUserIds;
        }

public void setJoinUserIds(Object joinUserIds) {
        this.joinUserIds = joinUserIds;
        }

public Object getItype() {
        return itype;
        }

public void setItype(Object itype) {
        this.itype = itype;
        }


public Object getLastActiveTime() {
        return lastActiveTime;
        }

public void setLastActiveTime(Object lastActiveTime) {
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


public Object getYdkUsers() {
        return ydkUsers;
        }

public void setYdkUsers(Object ydkUsers) {
        this.ydkUsers = ydkUsers;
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

public Object getFileUrl() {
        return fileUrl;
        }

public void setFileUrl(Object fileUrl) {
        this.fileUrl = fileUrl;
        }

public Object getMaterialItype() {
        return materialItype;
        }

public void setMaterialItype(Object materialItype) {
        this.materialItype = materialItype;
        }

public Object getIsShare() {
        return isShare;
        }

public void setIsShare(Object isShare) {
        this.isShare = isShare;
        }

public boolean isNewRecord() {
        return newRecord;
        }

public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
        }
    }
}
