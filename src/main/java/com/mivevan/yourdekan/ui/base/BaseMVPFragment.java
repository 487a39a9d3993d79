/*
 * Supplies the fragment counterpart of the MVP base. It creates a FragmentPresenter bound to
 * itself during onCreate and detaches it after onDestroy. Results return through FragmentMvpView
 * callbacks, and a 401 status clears the stored session and starts LoginActivity. Errors are shown
 * as long toasts, and progress calls forward to the inherited showProgress(boolean). The remaining
 * callbacks are empty defaults that subclasses override for the results they use.
 */
package com.mivevan.yourdekan.ui.base;

import android.content.Intent;
import android.os.Bundle;

import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.DicBean;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.HostRoomBeam;
import com.mivevan.yourdekan.bean.ItemBean;
import com.mivevan.yourdekan.bean.Music;
import com.mivevan.yourdekan.bean.MyChanceMeetListBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.NewChatListBean;
import com.mivevan.yourdekan.bean.NewChatListBeanZ;
import com.mivevan.yourdekan.bean.NewHostList;
import com.mivevan.yourdekan.bean.NewMeetList;
import com.mivevan.yourdekan.bean.NewRecoBean;
import com.mivevan.yourdekan.bean.NumberTypeBean;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.bean.StaticBean;
import com.mivevan.yourdekan.bean.SuijiBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.bean.TalkSelect;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.bean.WithdrawalWorkListBean;
import com.mivevan.yourdekan.mvp.presenter.FragmentPresenter;
import com.mivevan.yourdekan.mvp.view.FragmentMvpView;
import com.mivevan.yourdekan.ui.me.activity.LoginActivity;
import com.mivevan.yourdekan.utils.ActivityControl;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.mivevan.yourdekan.utils.ToastUtils;

import java.util.List;

/**
 * Abstract base that fills in every FragmentMvpView method, so concrete fragments override only
 * the callbacks relevant to them.
 */
public abstract class BaseMVPFragment extends BaseFragment implements FragmentMvpView{

    /**
     * Presenter bound to this fragment; set in onCreate and available to subclasses afterwards.
     */
    protected FragmentPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that anything run by BaseFragment's creation step
        // finds it already set.
        mPresenter = new FragmentPresenter(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached after the superclass cleanup; it is non-null here provided onCreate ran.
        mPresenter.detachView();
    }

    @Override
    public void onReStatus(String action, int restatus) {
        // Without a host activity none of the steps below can run, so all statuses are ignored.
        if (activity == null) return;
        // 401: session is no longer valid, clear it and go back to login
        if (restatus == 401) {
            StorageUtil.saveSetting(activity, ContantParmer.SESSIONID,"");
            // Unlike the activity base, the fragment does not finish anything itself after
            // starting LoginActivity; only the activity-stack call and the login start happen
            // here.
            ActivityControl.popAllActivityOne();
            // Fragment.startActivity launches through the host, which requires the fragment to be
            // attached at this point.
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }
    @Override
    public void showErro(String action, String text) {
        // The action name is not used; the message text alone goes into a long toast.
        ToastUtils.showLong(activity,text);
    }

    @Override
    public void showSuccess(String action, int statues) {
    }

    @Override
    public void hideProgress(String action) {
        // Hides for any action, with no per-request count, just as in the activity base.
        showProgress(false);
    }

    @Override
    public void showProgress() {
        // Forwards true to the inherited showProgress(boolean), pairing with hideProgress above.
        showProgress(true);
    }

    /**
     * Result callbacks start here, and each does nothing by default, so unhandled responses are
     * discarded.
     */
    @Override
    public void getUserInfo(BaseModel<UserBean> model) {

    }

    @Override
    public void getAuditWithdrawrecordList(BaseModel<List<WithdrawalWorkListBean>> model) {

    }

    /**
     * Paged variant of the withdrawal-record result; getAuditWithdrawrecordList above delivers an
     * unpaged List instead.
     */
    @Override
    public void getWithdRawrecordList(BaseModel<BasePageModel<WithdrawalWorkListBean>> model) {

    }

    @Override
    public void getPraiseTalkMaterialList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getPraiseWorkList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getHateTalkMaterialList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getHateWorkList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getCommentTalkMaterialList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getChanceMeetPeopleList(BaseModel<BasePageModel<MyChanceMeetListBean>> model) {

    }

    @Override
    public void getLatestChanceList(BaseModel<BasePageModel<MyChanceMeetListBean>> model) {

    }

    @Override
    public void getCommentWorkList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getTalkInteractiveList(BaseModel<BasePageModel<TalkDetailBean>> model) {

    }

    @Override
    public void getWorkInteractiveList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void addtipoff(BaseModel model) {

    }

    @Override
    public void workRecommend(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getWorkLikeHate(BaseModel model) {

    }

    @Override
    public void workcomment(BaseModel model) {

    }

    @Override
    public void getWorkCommentList(BaseModel<BasePageModel<HomeComment>> model) {

    }

    @Override
    public void getGoldRechargeRuleList(BaseModel<List<PriceBean>> model) {

    }

    @Override
    public void getSameTopicDetail(BaseModel<TopicBean> model) {

    }

    @Override
    public void getSameTopic(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    @Override
    public void getTalkCommentList(BaseModel<BasePageModel<HomeComment>> model) {

    }

    @Override
    public void getTalkHate(BaseModel model) {

    }

    @Override
    public void addTalkComment(BaseModel model) {

    }

    @Override
    public void getTalkDetail(BaseModel<TalkDetailBean> model) {

    }

    @Override
    public void getWithdrawalWorkList(BaseModel<List<WithdrawalWorkListBean>> model) {

    }

    @Override
    public void getSelectAdvertisList(BaseModel<List<WithdrawalWorkListBean>> model) {

    }

    @Override
    public void getCosData(BaseModel model) {

    }

    /**
     * Declared with a raw BaseModel here, while the activity base receives BaseModel of MyWorkBean
     * for the same name, so overrides must match the fragment's interface.
     */
    @Override
    public void publicTopic(BaseModel model) {

    }

    @Override
    public void getAddChat(BaseModel model) {

    }

    @Override
    public void getReplyTalk(BaseModel model) {

    }

    @Override
    public void getAddWorkRead(BaseModel model) {

    }

    @Override
    public void getPublishCaogao(BaseModel model) {

    }

    @Override
    public void getWorkDetail(BaseModel<MyWorkBean> model) {

    }

    @Override
    public void getSelectNewFriends(BaseModel<BasePageModel<FriendsBean>> model) {

    }

    @Override
    public void getSelectMessagesCount(BaseModel<NumberTypeBean> model) {

    }

    @Override
    public void getAddMessState(BaseModel model) {

    }

    @Override
    public void getTalkSelectList(BaseModel<List<TalkSelect>> model) {

    }


    /**
     * A family of paged list callbacks follows, one per list type; each page arrives in its own
     * call, and accumulating pages is left to the override.
     */
    @Override
    public void getNewChatList(BaseModel<BasePageModel<NewChatListBean>> model) {

    }

    @Override
    public void getNewTalkList(BaseModel<BasePageModel<NewChatListBeanZ>> model) {

    }

    @Override
    public void getNewRecommentList(BaseModel<BasePageModel<NewRecoBean>> model) {

    }

    @Override
    public void getNewHostList(BaseModel<BasePageModel<NewHostList>> model) {

    }

    @Override
    public void getJoinHosttList(BaseModel<BasePageModel<NewHostList>> model) {

    }

    @Override
    public void getMeHosttList(BaseModel<BasePageModel<NewHostList>> model) {

    }

    @Override
    public void getNewMeetList(BaseModel<BasePageModel<NewMeetList>> model) {

    }

    @Override
    public void getMeetList(BaseModel<BasePageModel<NewMeetList>> model) {

    }

    @Override
    public void getJoinMeetList(BaseModel<BasePageModel<NewMeetList>> model) {

    }

    @Override
    public void getSuijiList(BaseModel<BasePageModel<SuijiBean>> model) {

    }

    @Override
    public void deleteDraftWork(BaseModel model) {

    }

    @Override
    public void getSuijiDayList(BaseModel<BasePageModel<SuijiBean>> model) {

    }

    @Override
    public void getHostRoom(BaseModel<HostRoomBeam> model) {

    }

    @Override
    public void getItems(BaseModel<ItemBean> model) {

    }

    @Override
    public void getMusic(BaseModel<Music> model) {

    }

    @Override
    public void getKeepSuiji(BaseModel model) {

    }

    @Override
    public void getAuditFriend(BaseModel model) {

    }

    @Override
    public void deleteFriend(BaseModel model) {

    }

    @Override
    public void shieldFriend(BaseModel model) {

    }

    @Override
    public void cancelShieldFriend(BaseModel model) {

    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> model) {

    }

    @Override
    public void getDicList(BaseModel<List<DicBean>> model) {

    }

    @Override
    public void getShareBack(BaseModel model) {

    }
    @Override
    public void getMyWorkList(BaseModel<BasePageModel<MyWorkBean>> model) {

    }

    /**
     * Receives a MyWorkBean payload; an override can read the affected work from it.
     */
    @Override
    public void publishStatus(BaseModel<MyWorkBean> model) {

    }

    /**
     * Final default; any method later added to FragmentMvpView needs a matching default here
     * unless every concrete fragment implements it.
     */
    @Override
    public void getSelectUserAgreement(BaseModel<StaticBean> model) {

    }
}
