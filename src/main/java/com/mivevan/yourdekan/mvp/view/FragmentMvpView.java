/*
 * Declares another set of result callbacks on top of BaseMvpView. Each takes one BaseModel typed
 * by its payload: a single bean, a List, a BasePageModel page, or raw BaseModel where no type is
 * given. Many entries share names and payload types with ActivityMvpView, such as the work, talk,
 * friend and comment callbacks, while the host room, meet, host, chat, recommendation and Suiji
 * lists appear only here. A class implementing both interfaces writes one body for each shared
 * method, and that body satisfies both.
 */
package com.mivevan.yourdekan.mvp.view;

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

import java.util.List;

public interface FragmentMvpView extends BaseMvpView {
    void getHostRoom(BaseModel<HostRoomBeam> baseModel);

    /**
     * getNewMeetList, getMeetList and getJoinMeetList all receive pages of NewMeetList, so one
     * list adapter type can hold any of them.
     */
    void getNewMeetList(BaseModel<BasePageModel<NewMeetList>> baseModel);

    void getMeetList(BaseModel<BasePageModel<NewMeetList>> baseModel);

    /**
     * These six lists, covering comments, hates and praises on works and on talk material, all
     * carry MyWorkBean pages, so the talk material lists use the work item type rather than
     * TalkDetailBean.
     */
    void getCommentWorkList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void getHateWorkList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void getPraiseWorkList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void getCommentTalkMaterialList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void getHateTalkMaterialList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void getPraiseTalkMaterialList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    /**
     * The new, own and joined host lists share NewHostList pages and differ only by the callback
     * invoked.
     */
    void getNewHostList(BaseModel<BasePageModel<NewHostList>> baseModel);

    void getMeHosttList(BaseModel<BasePageModel<NewHostList>> baseModel);

    void getJoinHosttList(BaseModel<BasePageModel<NewHostList>> baseModel);

    void getJoinMeetList(BaseModel<BasePageModel<NewMeetList>> baseModel);

    void getTalkInteractiveList(BaseModel<BasePageModel<TalkDetailBean>> baseModel);

    void getWorkDetail(BaseModel<MyWorkBean> baseModel);

    void getNewRecommentList(BaseModel<BasePageModel<NewRecoBean>> baseModel);

    /**
     * getNewChatList takes NewChatListBean while getNewTalkList below takes NewChatListBeanZ, so
     * their items are different types and cannot be mixed in one list.
     */
    void getNewChatList(BaseModel<BasePageModel<NewChatListBean>> baseModel);

    void getMyWorkList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void workRecommend(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void getWorkInteractiveList(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    void getSameTopic(BaseModel<BasePageModel<MyWorkBean>> baseModel);

    /**
     * The topic detail arrives as one TopicBean, alongside getSameTopic, which pages the works
     * under that topic.
     */
    void getSameTopicDetail(BaseModel<TopicBean> baseModel);

    void getNewTalkList(BaseModel<BasePageModel<NewChatListBeanZ>> baseModel);

    void getTalkDetail(BaseModel<TalkDetailBean> baseModel);

    void getTalkHate(BaseModel baseModel);

    void getTalkSelectList(BaseModel<List<TalkSelect>> baseModel);

    void getTalkCommentList(BaseModel<BasePageModel<HomeComment>> baseModel);

    void addTalkComment(BaseModel baseModel);

    void workcomment(BaseModel baseModel);

    void getWorkCommentList(BaseModel<BasePageModel<HomeComment>> baseModel);

    void getWorkLikeHate(BaseModel baseModel);

    /**
     * Here publicTopic takes a raw BaseModel, while the same name in ActivityMvpView is typed with
     * MyWorkBean, so a typed published work reaches this interface only through publishStatus.
     */
    void publicTopic(BaseModel baseModel);

    void publishStatus(BaseModel<MyWorkBean> baseModel);

    void getShareBack(BaseModel baseModel);

    void deleteDraftWork(BaseModel baseModel);

    void getWithdrawalWorkList(BaseModel<List<WithdrawalWorkListBean>> baseModel);

    void getSelectAdvertisList(BaseModel<List<WithdrawalWorkListBean>> baseModel);

    void shieldFriend(BaseModel baseModel);

    void getUserInfo(BaseModel<UserBean> baseModel);

    void cancelShieldFriend(BaseModel baseModel);

    void getFriendsList(BaseModel<BasePageModel<FriendsBean>> baseModel);

    void deleteFriend(BaseModel baseModel);

    void addtipoff(BaseModel baseModel);

    void getSelectNewFriends(BaseModel<BasePageModel<FriendsBean>> baseModel);

    void getAuditFriend(BaseModel baseModel);


    void getLatestChanceList(BaseModel<BasePageModel<MyChanceMeetListBean>> baseModel);

    void getChanceMeetPeopleList(BaseModel<BasePageModel<MyChanceMeetListBean>> baseModel);


    void getSelectMessagesCount(BaseModel<NumberTypeBean> baseModel);

    void getSelectUserAgreement(BaseModel<StaticBean> baseModel);

    void getAddMessState(BaseModel baseModel);

    /**
     * The audit withdraw record list comes as a plain List, while getWithdRawrecordList below
     * pages the same WithdrawalWorkListBean type.
     */
    void getAuditWithdrawrecordList(BaseModel<List<WithdrawalWorkListBean>> baseModel);

    void getWithdRawrecordList(BaseModel<BasePageModel<WithdrawalWorkListBean>> baseModel);

    void getItems(BaseModel<ItemBean> baseModel);

    void getDicList(BaseModel<List<DicBean>> baseModel);

    void getAddChat(BaseModel baseModel);

    /**
     * The general and daily Suiji lists both deliver SuijiBean pages.
     */
    void getSuijiList(BaseModel<BasePageModel<SuijiBean>> baseModel);

    void getPublishCaogao(BaseModel baseModel);

    void getSuijiDayList(BaseModel<BasePageModel<SuijiBean>> baseModel);

    /**
     * A single Music bean arrives here, unlike the List of MusicBean that ActivityMvpView receives
     * from getMusicList.
     */
    void getMusic(BaseModel<Music> baseModel);

    void getKeepSuiji(BaseModel baseModel);

    void getReplyTalk(BaseModel baseModel);

    void getGoldRechargeRuleList(BaseModel<List<PriceBean>> baseModel);

    void getAddWorkRead(BaseModel baseModel);

    /**
     * Like the other raw callbacks, this one signals only completion or status through BaseModel,
     * with no typed payload.
     */
    void getCosData(BaseModel baseModel);

}
