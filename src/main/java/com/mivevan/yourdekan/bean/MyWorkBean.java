/*
 * Collects one work entry's data as mutable fields reached only through plain getters and setters
 * that store and return values unchanged. As a Serializable class, its default serialization walks
 * the whole object graph. That includes the nested UserBean, TopicBean, MaterialBean, HomeComment
 * and reward-rule objects and the chanceDiaryList of further MyWorkBean objects, and each must be
 * serializable at run time. Primitive counters and amounts read 0 and flags read false until set,
 * while strings, lists and Object fields read null.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class MyWorkBean implements Serializable {

    /**
     * The id is a long, read by getId and stored by the single setId(long); an int argument widens
     * to it automatically.
     */
    private long id;

    /**
     * This is a primitive int, so a count that was never set reads 0, the same as a real count of
     * zero.
     */
    private int count;

    private long topicId;

    /**
     * isIn is a String rather than a boolean, so any text, or null, may be stored.
     */
    private String isIn;

    private String chanceUserId;

    private long messageReadId;

    /**
     * maxHotScore is kept as a String, although hotScore below is an int; nothing converts between
     * the two.
     */
    private String maxHotScore;

    private String talkIstatus;

    /**
     * This is the only floating-point amount in the bean; canWithdrawAmount and withdrawAmount are
     * ints, and no code here converts between them.
     */
    private double firstSendReward;

    public double getFirstSendReward() {
        return firstSendReward;
    }

    public void setFirstSendReward(double firstSendReward) {
        this.firstSendReward = firstSendReward;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getIsIn() {
        return isIn;
    }

    public void setIsIn(String isIn) {
        this.isIn = isIn;
    }

    public String getChanceUserId() {
        return chanceUserId;
    }

    public void setChanceUserId(String chanceUserId) {
        this.chanceUserId = chanceUserId;
    }

    public long getMessageReadId() {
        return messageReadId;
    }

    public void setMessageReadId(long messageReadId) {
        this.messageReadId = messageReadId;
    }

    public String getMaxHotScore() {
        return maxHotScore;
    }

    public void setMaxHotScore(String maxHotScore) {
        this.maxHotScore = maxHotScore;
    }

    public String getTalkIstatus() {
        return talkIstatus;
    }

    public void setTalkIstatus(String talkIstatus) {
        this.talkIstatus = talkIstatus;
    }

    /**
     * Returns the stored list itself, so adding or removing comments through it changes the bean's
     * state; the result is null until setCommentList is called.
     */
    public List<HomeComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<HomeComment> commentList) {
        this.commentList = commentList;
    }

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

    public int getCommentUserCount() {
        return commentUserCount;
    }

    public void setCommentUserCount(int commentUserCount) {
        this.commentUserCount = commentUserCount;
    }

    /**
     * These fields sit between accessor methods, which Java allows: declarations may appear in any
     * order within a class, so their position changes nothing.
     */
    private long workId;
    private long targetId;
    private String nickName;
    private String address;
    private String content;
    private String title;

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * An accessor may appear before the declaration of its field; isCanShare is declared further
     * down the class.
     */
    public String getIsCanShare() {
        return isCanShare;
    }

    public void setIsCanShare(String isCanShare) {
        this.isCanShare = isCanShare;
    }

    /**
     * This list holds beans of the same type, so entries can nest to any depth. Java serialization
     * follows the chain recursively, which means a very deep chain can exhaust the stack during
     * writeObject. A bean reached twice is written once and referenced after that.
     */
    public List<MyWorkBean> getChanceDiaryList() {
        return chanceDiaryList;
    }

    public void setChanceDiaryList(List<MyWorkBean> chanceDiaryList) {
        this.chanceDiaryList = chanceDiaryList;
    }

    public String getTalkMaterialAndWorkDate() {
        return talkMaterialAndWorkDate;
    }

    public void setTalkMaterialAndWorkDate(String talkMaterialAndWorkDate) {
        this.talkMaterialAndWorkDate = talkMaterialAndWorkDate;
    }

    public String getMaterialFileUrl() {
        return materialFileUrl;
    }

    public void setMaterialFileUrl(String materialFileUrl) {
        this.materialFileUrl = materialFileUrl;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * Unlike material, which is a full MaterialBean, this field keeps only a long id. The two are
     * independent, and setting one does not update the other.
     */
    public long getTalkMaterialId() {
        return talkMaterialId;
    }

    public void setTalkMaterialId(long talkMaterialId) {
        this.talkMaterialId = talkMaterialId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    private String createDate;
    private Object createDateMin;
    private Object createDateMax;
    private String delFlag;
    private String showType;
    private String sendRange;
    private String istatus;
    /**
     * The UserBean is held by reference and shared with whoever passed it in.
     */
    private UserBean user;
    /**
     * These counters default to 0. Nothing here keeps them non-negative or ties them to likeId,
     * hateId or commentList.
     */
    private int likeCount;
    private int hateCount;
    private int forwardCount;
    private int commentCount;
    /**
     * TopicBean and MaterialBean are stored as given, and getTopic() and getMaterial() return null
     * until set. A chained call such as getMaterial().getFileUrl() therefore throws
     * NullPointerException on a bean without material.
     */
    private TopicBean topic;
    private MaterialBean material;
    private String withdrawIstatus;
    /**
     * Both withdraw amounts are plain ints with no relation enforced between them; for example,
     * canWithdrawAmount 50 and withdrawAmount 80 are stored as they are.
     */
    private int canWithdrawAmount;
    private int withdrawAmount;
    private String itype;
    private int commentLimitCount;
    private int hotScore;
    private int sysRecommendScore;
    /**
     * The withdraw dates, withdrawCondition, userWorkCommentCount and the ad-rule fields are
     * untyped Object values, returned uncast to callers.
     */
    private Object withdrawDate;
    private Object withdrawDateMin;
    private Object withdrawDateMax;
    private String likeId;
    private String hateId;
    private Object withdrawCondition;
    private Object userWorkCommentCount;
    private WorkRewardRuleBean workRewardRule;
    private Object adRewardRuleId;
    private Object adRewardRuleName;
    private boolean newRecord;
    private String showTime;
    /**
     * fileUrl is separate from materialFileUrl below and from MaterialBean's own fileUrl; each one
     * is set on its own.
     */
    private String fileUrl;
    private String isCanShare;
    private List<MyWorkBean> chanceDiaryList;
    private List<HomeComment> commentList;

    /**
     * These later fields back accessors that are defined near the top of the class.
     */
    private String talkMaterialAndWorkDate;
    private String materialFileUrl;
    private String likeContent;
    private String hateContent;
    private int commentUserCount;
    private String userNickName;
    private long talkMaterialId;
    private String userPhoto;
    /**
     * Because the boolean field is named isSelect, JavaBeans rules treat isSelect() and
     * setSelect() as the accessors of a property called select, not isSelect.
     */
    private boolean isSelect;
    private int workCount;
    private int userCount;


    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select, so the plain assignment reaches the field without a this
     * qualifier.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSendRange() {
        return sendRange;
    }

    public void setSendRange(String sendRange) {
        this.sendRange = sendRange;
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

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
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

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public int getCommentLimitCount() {
        return commentLimitCount;
    }

    public void setCommentLimitCount(int commentLimitCount) {
        this.commentLimitCount = commentLimitCount;
    }

    public int getHotScore() {
        return hotScore;
    }

    public void setHotScore(int hotScore) {
        this.hotScore = hotScore;
    }

    public int getSysRecommendScore() {
        return sysRecommendScore;
    }

    public void setSysRecommendScore(int sysRecommendScore) {
        this.sysRecommendScore = sysRecommendScore;
    }

    public Object getWithdrawDate() {
        return withdrawDate;
    }

    public void setWithdrawDate(Object withdrawDate) {
        this.withdrawDate = withdrawDate;
    }

    public Object getWithdrawDateMin() {
        return withdrawDateMin;
    }

    public void setWithdrawDateMin(Object withdrawDateMin) {
        this.withdrawDateMin = withdrawDateMin;
    }

    public Object getWithdrawDateMax() {
        return withdrawDateMax;
    }

    public void setWithdrawDateMax(Object withdrawDateMax) {
        this.withdrawDateMax = withdrawDateMax;
    }

    public String getLikeId() {
        return likeId;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    public String getHateId() {
        return hateId;
    }

    public void setHateId(String hateId) {
        this.hateId = hateId;
    }

    public Object getWithdrawCondition() {
        return withdrawCondition;
    }

    public void setWithdrawCondition(Object withdrawCondition) {
        this.withdrawCondition = withdrawCondition;
    }

    public Object getUserWorkCommentCount() {
        return userWorkCommentCount;
    }

    public void setUserWorkCommentCount(Object userWorkCommentCount) {
        this.userWorkCommentCount = userWorkCommentCount;
    }

    public WorkRewardRuleBean getWorkRewardRule() {
        return workRewardRule;
    }

    public void setWorkRewardRule(WorkRewardRuleBean workRewardRule) {
        this.workRewardRule = workRewardRule;
    }

    public Object getAdRewardRuleId() {
        return adRewardRuleId;
    }

    public void setAdRewardRuleId(Object adRewardRuleId) {
        this.adRewardRuleId = adRewardRuleId;
    }

    public Object getAdRewardRuleName() {
        return adRewardRuleName;
    }

    public void setAdRewardRuleName(Object adRewardRuleName) {
        this.adRewardRuleName = adRewardRuleName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    /**
     * This class is static nested, so an instance holds no reference to an enclosing MyWorkBean
     * and can be created and serialized on its own. It implements Serializable itself so that it
     * can be written as part of the outer bean.
     */
    public static class WorkRewardRuleBean implements Serializable {

        /**
         * This id is an int, unlike the outer bean's long id. Widening it into a long keeps every
         * value, while going back the other way needs an explicit narrowing cast.
         */
        private int id;
        private Object createDate;
        private Object createDateMin;
        private Object createDateMax;
        private String delFlag;
        /**
         * The like, comment and hate amounts are untyped Object values, while the limits and the
         * current reward below are ints. Nothing here compares currentRewardAmount with
         * singleLimit or totalLimit.
         */
        private Object likeAmount;
        private Object commentAmount;
        private Object hateAmount;
        /**
         * This is an untyped Object slot. If it refers back to an outer MyWorkBean, serialization
         * writes that bean once and reuses the reference, so the cycle does not loop.
         */
        private Object work;
        private int singleLimit;
        private int totalLimit;
        private int currentRewardAmount;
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

        public Object getLikeAmount() {
            return likeAmount;
        }

        public void setLikeAmount(Object likeAmount) {
            this.likeAmount = likeAmount;
        }

        public Object getCommentAmount() {
            return commentAmount;
        }

        public void setCommentAmount(Object commentAmount) {
            this.commentAmount = commentAmount;
        }

        public Object getHateAmount() {
            return hateAmount;
        }

        public void setHateAmount(Object hateAmount) {
            this.hateAmount = hateAmount;
        }

        public Object getWork() {
            return work;
        }

        public void setWork(Object work) {
            this.work = work;
        }

        public int getSingleLimit() {
            return singleLimit;
        }

        public void setSingleLimit(int singleLimit) {
            this.singleLimit = singleLimit;
        }

        public int getTotalLimit() {
            return totalLimit;
        }

        public void setTotalLimit(int totalLimit) {
            this.totalLimit = totalLimit;
        }

        public int getCurrentRewardAmount() {
            return currentRewardAmount;
        }

        public void setCurrentRewardAmount(int currentRewardAmount) {
            this.currentRewardAmount = currentRewardAmount;
        }

        /**
         * Defaults to false like the outer bean's flag, and nothing keeps the two in step.
         */
        public boolean isNewRecord() {
            return newRecord;
        }

        public void setNewRecord(boolean newRecord) {
            this.newRecord = newRecord;
        }
    }
}
