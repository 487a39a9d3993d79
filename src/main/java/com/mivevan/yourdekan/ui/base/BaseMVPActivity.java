/*
 * Supplies a base activity that acts as the view side of an MVP pair. It creates an
 * ActivityPresenter bound to itself before the normal creation steps and detaches it after
 * destruction. Results come back to the activity through ActivityMvpView callbacks. A 401 status
 * clears the stored session and sends the user to LoginActivity. Errors become long toasts, and
 * progress calls map to the inherited showProgress(boolean). Every data callback has an empty
 * body, so a subclass overrides only the ones for requests it actually makes.
 */
package com.mivevan.yourdekan.ui.base;

import android.content.Intent;
import android.os.Bundle;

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
import com.mivevan.yourdekan.mvp.presenter.ActivityPresenter;
import com.mivevan.yourdekan.mvp.view.ActivityMvpView;
import com.mivevan.yourdekan.ui.me.activity.LoginActivity;
import com.mivevan.yourdekan.utils.ActivityControl;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.mivevan.yourdekan.utils.ToastUtils;

import java.util.List;

/**
 * Abstract base for MVP activities; the class supplies every ActivityMvpView method, so subclasses
 * remain abstract only through what BaseActivity itself requires.
 */
public abstract class BaseMVPActivity extends BaseActivity implements ActivityMvpView{

    /**
     * Presenter bound to this activity; assigned in onCreate and used by subclasses to start
     * requests.
     */
    protected ActivityPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate so that any code that runs during the superclass's creation
        // step already sees a non-null mPresenter.
        mPresenter = new ActivityPresenter(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached only after super.onDestroy has run; mPresenter is non-null here as long as
        // onCreate ran, because onCreate is its only assignment.
        mPresenter.detachView();
    }

    @Override
    public void onReStatus(String action, int restatus) {
        // With no host activity there is no context for storage, toasts or intents, so every
        // status is ignored in that case.
        if (activity == null) return;
        // 401: session is no longer valid, clear it and go back to login
        if (restatus == 401) {
            // Storing an empty string under the session key replaces the old session id rather
            // than removing the entry.
            StorageUtil.saveSetting(activity, ContantParmer.SESSIONID,"");
            // Other status codes, such as 200 or 500, fall through with no effect; only 401
            // triggers this sequence.
            ActivityControl.popAllActivityOne();
            startActivity(new Intent(activity, LoginActivity.class));
            // The login screen is started first and this activity finished afterwards, so the user
            // lands on login rather than on whatever was beneath this screen.
            finish();
        }
    }
    @Override
    public void showErro(String action, String text) {
        // The action argument is ignored, so every failed request shows its text the same way, as
        // a long toast.
        ToastUtils.showLong(activity,text);
    }

    /**
     * No default reaction to success; subclasses that need one override it and can branch on
     * action or statues.
     */
    @Override
    public void showSuccess(String action, int statues) {
    }

    @Override
    public void hideProgress(String action) {
        // Any action hides the indicator, and nothing here counts overlapping requests, so the
        // first hide ends a shared indicator even while another request is pending.
        showProgress(false);
    }

    @Override
    public void showProgress() {
        // Takes no action name, unlike hideProgress; both simply forward a boolean to
        // showProgress.
        showProgress(true);
    }

    /**
     * From here on, each result callback is an empty default, so a response the subclass does not
     * override is dropped silently rather than causing an error.
     */
    @Override
    public void getSendSMS(BaseModel model) {

    }

    @Override
    public void getForget(BaseModel model) {

    }

    @Override
    public void getPhoneRegist(BaseModel model) {

    }

    @Override
    public void getLogin(BaseModel model) {

    }

    @Override
    public void getThirdLogin(BaseModel model) {

    }
    @Override
    public void getThirdRegist(BaseModel model) {

    }

    /**
     * Typed callbacks like this one carry a decoded payload, here a UserBean; raw BaseModel
     * callbacks carry no declared payload type.
     */
    @Override
    public void getUserInfo(BaseModel<UserBean> model) {

    }

    @Override
    public void saveInformation(BaseModel model) {

    }

    @Override
    public void addSignRecord(BaseModel model) {

    }

    @Override
    public void getSignRecordisAdd(BaseModel<SignBean> model) {

    }

    @Override
    public void logoutSuccess(BaseModel model) {

    }

    @Override
    public void bindAliaCount(BaseModel model) {

    }

    @Override
    public void bindBankaCount(BaseModel model) {

    }

    @Override
    public void bindWeChataCount(BaseModel model) {

    }

    @Override
    public void unbundAliAccount(BaseModel model) {

    }

    @Override
    public void unbundBankAccount(BaseModel model) {

    }

    @Override
    public void unbundWechatAccount(BaseModel model) {

    }

    /**
     * A List payload holds a single unpaged result, while the BasePageModel variants further down
     * wrap one page of items.
     */
    @Override
    public void getWithdrawalWorkList(BaseModel<List<WithdrawalWorkListBean>> model) {

    }

    /**
     * Paged results arrive one page per call; an override that appends pages has to keep its own
     * page state, since none is kept here.
     */
    @Override
    public void getPushMessageTopicList(BaseModel<BasePageModel<PushMessageTopicBean>> model) {

    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> model) {

    }

    @Override
    public void getSelectNewFriends(BaseModel<BasePageModel<FriendsBean>> model) {

    }

    @Override
    public void deleteFriend(BaseModel model) {

    }

    @Override
    public void shieldFriend(BaseModel model) {

    }

    @Override
    public void addFriendRemark(BaseModel model) {

    }

    @Override
    public void getLatestChanceList(BaseModel<BasePageModel<MyChanceMeetListBean>> model) {

    }

    @Override
    public void getMyWorkList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void addtipoff(BaseModel model) {

    }

    @Override
    public void getNewChanceMeetCount(BaseModel model) {

    }

    @Override
    public void getSelectMessagesCount(BaseModel<NumberTypeBean> model) {

    }

    @Override
    public void getChanceMeetComment(BaseModel model) {

    }

    @Override
    public void getPublicChanceMeetDaily(BaseModel model) {

    }

    @Override
    public void getChanceMeetCommentList(BaseModel<BasePageModel<CommentBean>> model) {

    }

    @Override
    public void getChanceMeetDetail(BaseModel<MyWorkBean> model) {

    }

    @Override
    public void getChanceMeetPeopleList(BaseModel<BasePageModel<MyChanceMeetListBean>> model) {

    }

    @Override
    public void getChanceMeetWorkList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getChanceMeetDailyList(BaseModel<BasePageModel<MyChanceMeetListBean>> model) {

    }

    @Override
    public void publicTopic(BaseModel<MyWorkBean> model) {

    }

    @Override
    public void getSystemTopicList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getSelectLikeCount(BaseModel<WithdrawalWorkListBean> model) {

    }

    /**
     * Shares the UserBean payload type with getUserInfo but is a separate callback, so overriding
     * one does not handle the other.
     */
    @Override
    public void getSelectUserInforMation(BaseModel<UserBean> model) {

    }

    @Override
    public void getFriendRequest(BaseModel model) {

    }

    @Override
    public void getAuditFriend(BaseModel model) {

    }

    @Override
    public void cancellationAccount(BaseModel model) {

    }

    @Override
    public void getGoldRechargeRuleList(BaseModel<List<PriceBean>> model) {

    }

    @Override
    public void getRechargeRecordList(BaseModel<BasePageModel<PriceBean>> model) {

    }

    /**
     * Delivers a single TopicBean, whereas topicSearch near the end delivers a List of TopicBean.
     */
    @Override
    public void getLightTopicDetail(BaseModel<TopicBean> model) {

    }

    @Override
    public void getTopicRoomComment(BaseModel model) {

    }

    @Override
    public void getTopicRoomCommentList(BaseModel<BasePageModel<CommentBean>> model) {

    }

    @Override
    public void getLightTopicWorkList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getCosData(BaseModel model) {

    }

    @Override
    public void addFeedBack(BaseModel model) {

    }

    @Override
    public void deleteDraftWork(BaseModel model) {

    }

    @Override
    public void getOfficialMessage(BaseModel<BasePageModel<MessageBean>> model) {

    }

    @Override
    public void getSelectUserAgreement(BaseModel<StaticBean> model) {

    }

    @Override
    public void accountRecharge(BaseModel model) {

    }

    @Override
    public void addWithDrawalWork(BaseModel model) {

    }

    @Override
    public void getTalkDetail(BaseModel<TalkDetailBean> model) {

    }

    @Override
    public void getTalkMaterDetail(BaseModel<TalkDetailBean> model) {

    }

    @Override
    public void getTalkCommentList(BaseModel<BasePageModel<HomeComment>> model) {

    }

    @Override
    public void getTalkMaerialList(BaseModel<BasePageModel<NewChatJLBean>> model) {

    }

    @Override
    public void getTalkHate(BaseModel model) {

    }

    @Override
    public void getSameTopic(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getWorkLikeHate(BaseModel model) {

    }

    /**
     * Carries the same MyWorkBean payload as getChanceMeetDetail, and each must be overridden on
     * its own.
     */
    @Override
    public void getWorkDetail(BaseModel<MyWorkBean> model) {

    }

    @Override
    public void publicTopicFromDraft(BaseModel model) {

    }

    @Override
    public void cancelShieldFriend(BaseModel model) {

    }

    @Override
    public void getTalkInteractiveList(BaseModel<BasePageModel<TalkDetailBean>> model) {

    }

    @Override
    public void getWorkInteractiveList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getAddChat(BaseModel model) {

    }

    @Override
    public void getRecentlyTalkList(BaseModel<BasePageModel<TalkBean>> model) {

    }

    @Override
    public void getPublishCaogao(BaseModel model) {

    }

    @Override
    public void getDraftList(BaseModel<BasePageModel<DraftBean>> model) {

    }

    @Override
    public void getDeleteWork(BaseModel model) {

    }

    @Override
    public void getSysMessDetail(BaseModel<MessageBean> model) {

    }

    @Override
    public void getAddMessState(BaseModel model) {

    }

    @Override
    public void getGuangao(BaseModel<GuangaoBean> model) {

    }

    @Override
    public void getCheckCode(BaseModel model) {

    }

    @Override
    public void getSignList(BaseModel<List<SignList>> model) {

    }

    @Override
    public void getDicList(BaseModel<List<DicBean>> model) {

    }

    @Override
    public void getAppUpload(BaseModel<AppLoadBean> model) {

    }

    @Override
    public void getMusicList(BaseModel<List<MusicBean>> model) {

    }

    @Override
    public void getTXShow(BaseModel<TXShowBean> model) {

    }

    @Override
    public void getShareBack(BaseModel model) {

    }

    @Override
    public void getWorkCommentList(BaseModel<BasePageModel<HomeComment>> model) {

    }

    @Override
    public void getLikeHateList(BaseModel<LikeHateList> model) {

    }

    @Override
    public void getWebTopUp(BaseModel model) {

    }

    @Override
    public void getSendBindSMS(BaseModel model) {

    }

    @Override
    public void getSmsLogin(BaseModel model) {

    }

    @Override
    public void getKeepSuiji(BaseModel model) {

    }

    @Override
    public void getYaoyiyaoList(BaseModel<List<YaoBean>> model) {

    }

    @Override
    public void getYQMeet(BaseModel model) {

    }

    @Override
    public void getMeJoinMeetList(BaseModel<BasePageModel<MeJoinMeetBean>> model) {

    }

    /**
     * The payload is a plain String, so any numeric use requires parsing in the override.
     */
    @Override
    public void getJoinMeNum(BaseModel<String> model) {

    }

    @Override
    public void getMeJoinAgain(BaseModel model) {

    }

    @Override
    public void getJoinMeMeetList(BaseModel<BasePageModel<JoinMeMeetbean>> model) {

    }

    @Override
    public void getSateJoinMeet(BaseModel model) {

    }

    @Override
    public void getMeetHideNum(BaseModel<MeetHideNumBean> model) {

    }

    @Override
    public void addTalkComment(BaseModel model) {

    }

    @Override
    public void getTalkProList(BaseModel<BasePageModel<ProBean>> model) {

    }

    @Override
    public void getTopicRoomJiru(BaseModel<TopicJRBean> model) {

    }

    @Override
    public void getReplyTalk(BaseModel model) {

    }

    @Override
    public void getInvitFirend(BaseModel model) {

    }

    @Override
    public void getSuiMorImg(BaseModel<MroImgBean> model) {

    }

    @Override
    public void getTalkReadSate(BaseModel model) {

    }

    @Override
    public void getEmotionList(BaseModel<BasePageModel<EmotionBean>> model) {

    }

    @Override
    public void workcomment(BaseModel model) {

    }


    @Override
    public void getTalkSelectList(BaseModel<List<TalkSelect>> model) {

    }

    @Override
    public void topicSearch(BaseModel<List<TopicBean>> model) {

    }

    /**
     * Last default callback; a new method added to ActivityMvpView needs a matching default here,
     * or every concrete subclass must implement it.
     */
    @Override
    public void aliAuthParam(BaseModel model) {

    }
}
