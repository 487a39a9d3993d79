/*
 * Declares callbacks that each receive one finished result wrapped in a BaseModel. The type
 * argument names the payload: a single bean, a List, or a BasePageModel for paged lists. Raw
 * BaseModel is used where no payload type is declared. Because the interface extends BaseMvpView,
 * an implementer must also provide the progress, success and error callbacks, so one class handles
 * both the data and the loading state of a request. Many names and payload types here also appear
 * in FragmentMvpView.
 */
package com.mivevan.yourdekan.mvp.view;

import com.mivevan.yourdekan.bean.AppLoadBean;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.CommentBean;
import com.mivevan.yourdekan.bean.DicBean;
import com.mivevan.yourdekan.bean.DraftBean;
import com.mivevan.yourdekan.bean.EmotionBean;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.GuangaoBean;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.JoinMeMeetbean;
import com.mivevan.yourdekan.bean.LikeHateList;
import com.mivevan.yourdekan.bean.MeJoinMeetBean;
import com.mivevan.yourdekan.bean.MeetHideNumBean;
import com.mivevan.yourdekan.bean.MessageBean;
import com.mivevan.yourdekan.bean.MroImgBean;
import com.mivevan.yourdekan.bean.MusicBean;
import com.mivevan.yourdekan.bean.MyChanceMeetListBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.NewChatJLBean;
import com.mivevan.yourdekan.bean.NumberTypeBean;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.bean.ProBean;
import com.mivevan.yourdekan.bean.PushMessageTopicBean;
import com.mivevan.yourdekan.bean.SignBean;
import com.mivevan.yourdekan.bean.SignList;
import com.mivevan.yourdekan.bean.StaticBean;
import com.mivevan.yourdekan.bean.TXShowBean;
import com.mivevan.yourdekan.bean.TalkBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.bean.TalkSelect;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.bean.TopicJRBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.bean.WithdrawalWorkListBean;
import com.mivevan.yourdekan.bean.YaoBean;

import java.util.List;

public interface ActivityMvpView extends BaseMvpView {
    void getGuangao(BaseModel<GuangaoBean> baseModel);

    void getAppUpload(BaseModel<AppLoadBean> baseModel);

    void getSysMessDetail(BaseModel<MessageBean> baseModel);

    /**
     * This takes a page of MessageBean items, while getSysMessDetail above takes a single
     * MessageBean, so the two results cannot be passed to the same handler.
     */
    void getOfficialMessage(BaseModel<BasePageModel<MessageBean>> baseModel);


    void getYaoyiyaoList(BaseModel<List<YaoBean>> baseModel);

    void getDicList(BaseModel<List<DicBean>> baseModel);

    /**
     * The login, SMS login, registration, SMS sending and password reset results all arrive as raw
     * BaseModel, so the compiler checks nothing about their contents, and the method that is
     * called is the only thing that tells the outcomes apart.
     */
    void getLogin(BaseModel baseModel);

    void getSmsLogin(BaseModel baseModel);

    void getPhoneRegist(BaseModel baseModel);

    void getSendSMS(BaseModel baseModel);

    void getForget(BaseModel baseModel);

    void getSuiMorImg(BaseModel<MroImgBean> baseModel);

    void getMusicList(BaseModel<List<MusicBean>> baseModel);

    void getUserInfo(BaseModel<UserBean> baseModel);

    void logoutSuccess(BaseModel baseModel);

    void getCheckCode(BaseModel baseModel);

    void getSelectUserInforMation(BaseModel<UserBean> baseModel);

    void getPublicChanceMeetDaily(BaseModel baseModel);

    void saveInformation(BaseModel baseModel);

    void cancellationAccount(BaseModel baseModel);

    /**
     * The Ali, WeChat and bank bind and unbind callbacks come in pairs that all take raw
     * BaseModel, so which account changed is known only from which method fires.
     */
    void unbundAliAccount(BaseModel baseModel);

    void bindAliaCount(BaseModel baseModel);

    void unbundWechatAccount(BaseModel baseModel);

    void bindWeChataCount(BaseModel baseModel);

    void unbundBankAccount(BaseModel baseModel);

    void bindBankaCount(BaseModel baseModel);

    void getGoldRechargeRuleList(BaseModel<List<PriceBean>> baseModel);

    void addFeedBack(BaseModel baseModel);

    void getThirdLogin(BaseModel baseModel);

    void getThirdRegist(BaseModel baseModel);

    void accountRecharge(BaseModel baseModel);

    void getWebTopUp(BaseModel baseModel);

    /**
     * This uses the same PriceBean as getGoldRechargeRuleList, but here the beans arrive paged in
     * a BasePageModel rather than as a plain List.
     */
    void getRechargeRecordList(BaseModel<BasePageModel<PriceBean>> baseModel);

    void getDraftList(BaseModel<BasePageModel<DraftBean>> baseModel);

    void getTXShow(BaseModel<TXShowBean> baseModel);

    void getLikeHateList(BaseModel<LikeHateList> baseModel);

    void workcomment(BaseModel baseModel);

    void getWorkCommentList(BaseModel<BasePageModel<HomeComment>> baseModel);

    void getWorkLikeHate(BaseModel baseModel);

    void getWorkDetail(BaseModel<MyWorkBean> baseModel);

    void publicTopicFromDraft(BaseModel baseModel);

    /**
     * Publishing directly yields a typed MyWorkBean, while publicTopicFromDraft above gets a raw
     * BaseModel, so only this path hands the implementer the published work.
     */
    void publicTopic(BaseModel<MyWorkBean> baseModel);

    void getShareBack(BaseModel baseModel);

    void deleteDraftWork(BaseModel baseModel);

    void getWithdrawalWorkList(BaseModel<List<WithdrawalWorkListBean>> baseModel);

    void addWithDrawalWork(BaseModel baseModel);


    /**
     * This takes a single WithdrawalWorkListBean, whereas getWithdrawalWorkList above takes a List
     * of the same type.
     */
    void getSelectLikeCount(BaseModel<WithdrawalWorkListBean> baseModel);

    void topicSearch(BaseModel<List<TopicBean>> baseModel);

    void getSameTopic(BaseModel<BasePageModel<MyWorkBean>> baseModel);


    void getTalkDetail(BaseModel<TalkDetailBean> baseModel);

    void getTalkHate(BaseModel baseModel);

    void getTalkSelectList(BaseModel<List<TalkSelect>> baseModel);

    void getTalkCommentList(BaseModel<BasePageModel<HomeComment>> baseModel);

    void addTalkComment(BaseModel baseModel);

    /**
     * Pages of TalkDetailBean reuse the detail type from getTalkDetail, so one item renderer can
     * serve both the single item and the list.
     */
    void getTalkInteractiveList(BaseModel<BasePageModel<TalkDetailBean>> baseModel);

    void getMyWorkList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void getWorkInteractiveList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void shieldFriend(BaseModel baseModel);

    void cancelShieldFriend(BaseModel baseModel);

    /**
     * Both getFriendsList and getSelectNewFriends deliver pages of FriendsBean, so the payload
     * alone does not show which list it came from.
     */
    void getFriendsList(BaseModel<BasePageModel<FriendsBean>> baseModel);

    void deleteFriend(BaseModel baseModel);

    void getSelectNewFriends(BaseModel<BasePageModel<FriendsBean>> baseModel);

    void getAuditFriend(BaseModel baseModel);

    void getFriendRequest(BaseModel baseModel);

    void addFriendRemark(BaseModel baseModel);

    void addtipoff(BaseModel baseModel);

    void getRecentlyTalkList(BaseModel<BasePageModel<TalkBean>> baseModel);

    void getNewChanceMeetCount(BaseModel baseModel);

    /**
     * These three chance-meet callbacks share the page type BasePageModel of MyChanceMeetListBean,
     * and only the method called tells them apart.
     */
    void getLatestChanceList(BaseModel<BasePageModel<MyChanceMeetListBean>> baseModel);

    void getChanceMeetPeopleList(BaseModel<BasePageModel<MyChanceMeetListBean>> baseModel);

    void getChanceMeetDailyList(BaseModel<BasePageModel<MyChanceMeetListBean>> baseModel);

    void getChanceMeetDetail(BaseModel<MyWorkBean> baseModel);

    void getChanceMeetWorkList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void getChanceMeetComment(BaseModel baseModel);

    /**
     * Chance-meet comments arrive as CommentBean, unlike the work and talk comment lists, which
     * use HomeComment, so the two comment kinds need separate handling.
     */
    void getChanceMeetCommentList(BaseModel<BasePageModel<CommentBean>> baseModel);

    void getSelectMessagesCount(BaseModel<NumberTypeBean> baseModel);

    void getSelectUserAgreement(BaseModel<StaticBean> baseModel);

    void getAddMessState(BaseModel baseModel);

    /**
     * The sign list is a plain List of SignList, while getSignRecordisAdd below carries a single
     * SignBean.
     */
    void getSignList(BaseModel<List<SignList>> baseModel);

    void getSignRecordisAdd(BaseModel<SignBean> baseModel);

    void addSignRecord(BaseModel baseModel);

    void getAddChat(BaseModel baseModel);

    void getTalkProList(BaseModel<BasePageModel<ProBean>> baseModel);

    void getCosData(BaseModel baseModel);

    void getJoinMeMeetList(BaseModel<BasePageModel<JoinMeMeetbean>> baseModel);

    void getSystemTopicList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void getLightTopicWorkList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void getPushMessageTopicList(BaseModel<BasePageModel<PushMessageTopicBean>> baseModel);

    void getLightTopicDetail(BaseModel<TopicBean> baseModel);

    void getTopicRoomCommentList(BaseModel<BasePageModel<CommentBean>> baseModel);

    void getTopicRoomJiru(BaseModel<TopicJRBean> baseModel);

    void getTopicRoomComment(BaseModel baseModel);

    void getTalkReadSate(BaseModel baseModel);

    void getMeJoinMeetList(BaseModel<BasePageModel<MeJoinMeetBean>> baseModel);

    void getMeetHideNum(BaseModel<MeetHideNumBean> baseModel);

    void getSateJoinMeet(BaseModel baseModel);

    void getMeJoinAgain(BaseModel baseModel);

    void getYQMeet(BaseModel baseModel);

    void getEmotionList(BaseModel<BasePageModel<EmotionBean>> baseModel);

    void getInvitFirend(BaseModel baseModel);

    void aliAuthParam(BaseModel baseModel);

    void getTalkMaerialList(BaseModel<BasePageModel<NewChatJLBean>> baseModel);

    void getKeepSuiji(BaseModel baseModel);

    void getSendBindSMS(BaseModel baseModel);

    /**
     * This is the only callback here whose payload is a plain String rather than a bean, so any
     * numeric use needs parsing by the implementer.
     */
    void getJoinMeNum(BaseModel<String> baseModel);

    void getTalkMaterDetail(BaseModel<TalkDetailBean> baseModel);

    void getReplyTalk(BaseModel baseModel);

    void getPublishCaogao(BaseModel baseModel);

    /**
     * As with the other raw callbacks, this one reports only the outcome through BaseModel and
     * carries no typed payload.
     */
    void getDeleteWork(BaseModel baseModel);
}
