/*
 * Turns a Retrofit result for one endpoint into calls on an ActivityMvpView. The view's progress
 * indicator for the request's type tag is hidden. After that the view receives an error message, a
 * status code, or a success flag together with the parsed body. The type string is both the tag
 * passed to every view method and the key that showData matches to pick the one view method for
 * that endpoint. Every step checks the view for null, so a callback built with a null view shows
 * nothing.
 */
package com.mivevan.yourdekan.http;

import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.mvp.view.ActivityMvpView;

import retrofit2.Response;

/**
 * T is bound to BaseModel so that getData() can be read to compute the success flag.
 */
public class CustomCallBack<T extends BaseModel> extends BaseCallBack<T> {

    private ActivityMvpView view;
    /**
     * Must equal one of showData's case strings exactly, including placeholders such as {pageNum},
     * for the parsed body to reach the view.
     */
    private String type;

    public CustomCallBack(ActivityMvpView view, String type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<T> response) {
        if (view != null) {
            view.hideProgress(type);
        }
        T data = response.body();
        if (data == null) {
            return;
        }
        if (view != null) {
            // The flag is 1 when the model carries a data payload and 2 when getData() is null;
            // showData runs in both cases, so a reply with null data gives showSuccess(type, 2)
            // followed by the matching view method.
            view.showSuccess(type, data.getData() != null ? 1 : 2);
            showData(data);
        }
    }

    @Override
    public void onFail(String msg) {
        if (view != null) {
            view.hideProgress(type);
            view.showErro(type, msg);
        }

    }

    @Override
    public void onReStatus(int status) {
        if (view != null) {
            view.onReStatus(type, status);
        }
    }

    /**
     * Dispatches on exact string equality, and a type matching no case does nothing, so a new
     * endpoint needs both a case here and a view method. It is only reached after the null-view
     * check in onSuccess.
     */
    private void showData(T data) {
        // A null type would throw NullPointerException here, because a Java switch on a String
        // dereferences it.
        switch (type) {
            // Keys under f/common/unAuth cover the requests made before login: SMS, password
            // reset, registration and the login variants.
            case "f/common/unAuth/sendSMS"://发送短信
                view.getSendSMS(data);
                break;
            case "f/common/unAuth/forget/{account}/{code}/{password}"://忘记密码
                view.getForget(data);
                break;
            case "f/common/unAuth/phoneRegist"://手机注册
                view.getPhoneRegist(data);
                break;
            case "f/common/unAuth/login"://登录
                view.getLogin(data);
                break;
            case "f/common/unAuth/thirdLogin"://第三方登录
                view.getThirdLogin(data);
                break;
            case "f/common/unAuth/thirdRegist":
                view.getThirdRegist(data);
                break;
            // Profile, sign-in record and logout keys; each passes the same body object straight
            // to the view without inspecting it.
            case "f/data/user/selectOneInformation"://查询个人信息
                view.getUserInfo(data);
                break;
            case "f/data/user/saveInformation"://保存个人信息
                view.saveInformation(data);
                break;
            case "f/data/user/addsignRecord"://签到
                view.addSignRecord(data);
                break;
            case "f/data/user/signRecordIsAdd"://是否能签到
                view.getSignRecordisAdd(data);
                break;
            case "f/common/logoutSuccess"://退出登录
                view.logoutSuccess(data);
                break;
            // Bind and unbind keys for the Ali, bank and Wechat accounts follow one pattern, with
            // one view method per key.
            case "f/data/user/bindAliAccount"://绑定支持宝
                view.bindAliaCount(data);
                break;
            case "f/data/user/bindBankAccount"://绑定银行卡
                view.bindBankaCount(data);
                break;
            case "f/data/user/bindWechatAccount"://绑定微信
                view.bindWeChataCount(data);
                break;
            case "f/data/user/unbundAliAccount"://解除绑定支付宝
                view.unbundAliAccount(data);
                break;
            case "f/data/user/unbundBankAccount"://解除绑定银行卡
                view.unbundBankAccount(data);
                break;
            // This talk key sits among the user-account keys; position in the switch has no
            // effect, since only string equality picks the branch.
            case "f/data/talk/replyTalk"://播放聊斋
                view.getReplyTalk(data);
                break;
            case "f/data/user/unbundWechatAccount"://解除绑定微信
                view.unbundWechatAccount(data);
                break;
            // Paged list keys keep the {pageNum}/{pageSize} placeholders literally; the key is the
            // path template, not the URL actually requested.
            case "f/data/user/withdrawalWorkList"://我的提现记录列表
                view.getWithdrawalWorkList(data);
                break;
            case "f/data/user/pushMessageTopicList/{pageNum}/{pageSize}"://我的推送列表
                view.getPushMessageTopicList(data);
                break;
            case "f/data/user/friendsList/{pageNum}/{pageSize}"://我的好列表
                view.getFriendsList(data);
                break;
            case "f/data/user/selectNewFriends/{pageNum}/{pageSize}"://新好友列表
                view.getSelectNewFriends(data);
                break;
            case "f/data/user/deleteFriend":
                view.deleteFriend(data);
                break;
            case "f/data/user/shieldFriend"://屏蔽好友
                view.shieldFriend(data);
                break;
            case "f/data/user/cancelShieldFriend"://取消屏蔽好友
                view.cancelShieldFriend(data);
                break;
            case "f/data/user/addFriendRemark"://好友备注
                view.addFriendRemark(data);
                break;
            // The chance-meet detail and list keys each route to their own view method, with the
            // {chanceMeetId} placeholder kept in the key.
            case "f/data/work/myChanceMeetList/{pageNum}/{pageSize}"://最新邂逅及消息接口
                view.getLatestChanceList(data);
                break;
            case "f/data/work/myWorkList/{istatus}/{pageNum}/{pageSize}":
                view.getMyWorkList(data);
                break;
            case "f/data/talk/addTipOff":
                view.addtipoff(data);
                break;
            case "f/data/work/newChanceMeetCount":
                view.getNewChanceMeetCount(data);
                break;
            case "f/data/user/selectMessagesCount"://获取通知数量
                view.getSelectMessagesCount(data);
                break;
            case "f/data/work/chanceMeetDetail"://邂逅详情
                view.getChanceMeetDetail(data);
                break;
            case "f/data/work/chanceMeetCommentList/{chanceMeetId}/{pageNum}/{pageSize}":
                view.getChanceMeetCommentList(data);
                break;
            case "f/data/work/chanceMeetDailyList/{chanceMeetId}/{pageNum}/{pageSize}":
                view.getChanceMeetDailyList(data);
                break;
            case "f/data/work/chanceMeetPeopleList/{chanceMeetId}/{pageNum}/{pageSize}":
                view.getChanceMeetPeopleList(data);
                break;
            case "f/data/work/chanceMeetWorkList/{chanceMeetId}/{pageNum}/{pageSize}":
                view.getChanceMeetWorkList(data);
                break;
            // This key and topicRoomComment below are both commented as adding a comment, yet they
            // go to separate view methods, so the key decides the target.
            case "f/data/work/chanceMeetComment"://添加评论
                view.getChanceMeetComment(data);
                break;
            case "f/data/work/publicChanceMeetDaily"://添加日记
                view.getPublicChanceMeetDaily(data);
                break;
            case "f/data/work/publicTopic/{publicItype}"://创建发布主题
                view.publicTopic(data);
                break;
            case "f/data/work/systemTopicList/{pageNum}/{pageSize}":
                view.getSystemTopicList(data);
                break;
            case "f/data/user/selectLikeCount":
                view.getSelectLikeCount(data);
                break;
            case "f/data/user/selectUserInformation":
                view.getSelectUserInforMation(data);
                break;
            case "f/data/user/friendRequest":
                view.getFriendRequest(data);
                break;
            case "f/data/user/auditFriend":
                view.getAuditFriend(data);
                break;
            // The recharge rule and record keys are here, while accountRecharge and webTopUp come
            // further down as separate keys.
            case "f/data/user/cancellationAccount"://注销账户
                view.cancellationAccount(data);
                break;
            case "f/data/user/goldRechargeRuleList"://充值元宝
                view.getGoldRechargeRuleList(data);
                break;
            case "f/data/user/rechargeRecordList/{pageNum}/{pageSize}"://充值开销记录
                view.getRechargeRecordList(data);
                break;
            case "f/data/work/lightTopicDetail/{topicId}"://话题详情
                view.getLightTopicDetail(data);
                break;
            case "f/data/work/topicRoomCommentList/{topicId}/{pageNum}/{pageSize}"://话题评论列表
                view.getTopicRoomCommentList(data);
                break;
            case "f/data/work/topicRoomComment"://添加评论
                view.getTopicRoomComment(data);
                break;
            case "f/data/work/lightTopicWorkList/{topicId}/{pageNum}/{pageSize}"://话题作品列表
                view.getLightTopicWorkList(data);
                break;
            case "f/upload/single"://单张图片上传OOS
                view.getCosData(data);
                break;
            case "f/data/user/addFeedback"://反馈建议
                view.addFeedBack(data);
                break;
            case "f/data/work/deleteDraft":
                view.deleteDraftWork(data);
                break;
            case "f/data/user/officialMessage/{pageNum}/{pageSize}"://系统消息列表
                view.getOfficialMessage(data);
                break;
            case "f/data/user/unAuth/selectUserAgreement"://提现协议
                view.getSelectUserAgreement(data);
                break;
            case "f/data/account/recharge":
                view.accountRecharge(data);
                break;
            case "f/data/user/addWithdrawalWork"://提现接口
                view.addWithDrawalWork(data);
                break;
            case "f/data/talk/oneTalk":
                view.getTalkDetail(data);
                break;
            case "f/data/talk/selectOneTalk":
                view.getTalkMaterDetail(data);
                break;
            case "f/data/talk/talkMaterialList/{pageNum}/{pageSize}/{talkId}":
                view.getTalkMaerialList(data);
                break;
            case "f/data/talk/talkHate":
                view.getTalkHate(data);
                break;
            case "f/data/work/publicTopicFromDraft"://添加类型主题
                view.publicTopicFromDraft(data);
                break;
            case "f/data/work/sameTopic/{topicId}/{pageNum}/{pageSize}":
                view.getSameTopic(data);
                break;
            case "f/data/work/workLikeHate"://点赞或者屏蔽作品
                view.getWorkLikeHate(data);
                break;
            case "f/data/work/workDetail/{workId}":
                view.getWorkDetail(data);
                break;
            case "f/data/user/talkInteractiveList/{pageNum}/{pageSize}":
                view.getTalkInteractiveList(data);
                break;
            case "f/data/user/workInteractiveList/{pageNum}/{pageSize}":
                view.getWorkInteractiveList(data);
                break;
            // Several method names do not follow their keys (addShare goes to getAddChat,
            // saveToDraft to getPublishCaogao, selectOneAdvertise to getGuangao), so search by key
            // when tracing a response.
            case "f/data/talk/addShare":
                view.getAddChat(data);
                break;
            case "f/data/talk/recentlyTalkList/{pageNum}/{pageSize}":
                view.getRecentlyTalkList(data);
                break;
            case "f/data/work/saveToDraft":
                view.getPublishCaogao(data);
                break;
            case "f/data/work/myDraftList/{pageNum}/{pageSize}":
                view.getDraftList(data);
                break;
            case "f/data/work/deleteWork":
                view.getDeleteWork(data);
                break;
            case "f/data/user/selectOneMessage"://系统消息详情
                view.getSysMessDetail(data);
                break;
            case "f/data/user/addMessageRead"://系统消息读取
                view.getAddMessState(data);
                break;
            case "f/data/work/unAuth/selectOneAdvertise":
                view.getGuangao(data);
                break;
            case "f/common/unAuth/checkPhoneCode":
                view.getCheckCode(data);
                break;
            case "f/data/user/selectSignRecordList":
                view.getSignList(data);
                break;
            case "f/common/findDicListByType"://查询数据字典
                view.getDicList(data);
                break;
            case "f/common/unAuth/appUpgrade"://应用升级
                view.getAppUpload(data);
                break;
            case "f/data/user/unAuth/selectMusicList"://音乐列表
                view.getMusicList(data);
                break;
            case "f/data/user/selectIsShow"://是否审核青少年模式
                view.getTXShow(data);
                break;
            case "f/data/work/shareWork"://分享回调
                view.getShareBack(data);
                break;
            case "f/common/unAuth/selectLikeHateList"://列表点赞，屏蔽
                view.getLikeHateList(data);
                break;
            case "f/common/webTopUp"://网页充值
                view.getWebTopUp(data);
                break;

            // The blank lines between cases are only layout; each case still ends with break, so
            // no branch falls into the next.
            case "f/common/unAuth/thirdRegistCheckPhoneCode"://第三方绑定验证码
                view.getSendBindSMS(data);
                break;

            case "f/common/unAuth/smsLogin"://验证码登录
                view.getSmsLogin(data);
                break;
            case "f/data/talk/talkCommentList/{pageNum}/{pageSize}/{talkMaterialId}":
                view.getTalkCommentList(data);//聊斋评论列表
                break;
            case "f/data/work/saveToImmediate"://补录建立
                view.getKeepSuiji(data);
                break;
            case "f/data/user/shakePhone":
                view.getYaoyiyaoList(data);
                break;
            case "f/data/work/inviteOtherChanceMeet":
                view.getYQMeet(data);
                break;
            case "f/data/user/myInviteChanceMeet/{pageNum}/{pageSize}":
                view.getMeJoinMeetList(data);
                break;
            case "f/data/user/notReadInviteChanceMeetCount":
                view.getJoinMeNum(data);
                break;
            case "f/data/work/againInviteChanceMeet":
                view.getMeJoinAgain(data);
                break;
            case "f/data/user/inviteMyChanceMeet/{pageNum}/{pageSize}":
                view.getJoinMeMeetList(data);
                break;
            case "f/data/work/updateInviteChanceMeetIstatus":
                view.getSateJoinMeet(data);
                break;
            // This key ends with a slash after {chanceMeetId}, so the type supplied with the
            // request must carry the same trailing slash to match.
            case "f/data/work/chanceMeetHideCount/{chanceMeetId}/":
                view.getMeetHideNum(data);
                break;
            case "f/data/talk/addTalkComment":
                view.addTalkComment(data);
                break;
            case "f/data/talk/talkPeopleList/{pageNum}/{pageSize}/{talkId}":
                view.getTalkProList(data);
                break;
            case "f/data/work/getNewHotTopicVisitRecord":
                view.getTopicRoomJiru(data);
                break;
            case "f/data/talk/inviteFriendTalk":
                view.getInvitFirend(data);
                break;
            case "f/other/immediateImg":
                view.getSuiMorImg(data);
                break;
            case "f/data/talk/talkReadService":
                view.getTalkReadSate(data);
                break;
            case "f/other/getEmotionList/{pageNum}/{pageSize}":
                view.getEmotionList(data);
                break;
            case "f/data/work/workComment":
                view.workcomment(data);
                break;
            case "f/data/work/workCommentList/{workId}/{pageNum}/{pageSize}":
                view.getWorkCommentList(data);
                break;
            case "f/data/talk/selectTalkList":
                view.getTalkSelectList(data);//聊斋列表
                break;
            case "f/data/work/topic/search":
                view.topicSearch(data);//话题搜索
                break;
            // The switch has no default branch, so any type not listed, including one that differs
            // only in case or spacing, is dropped silently.
            case "f/data/user/ali/auth/param":
                view.aliAuthParam(data);
                break;
        }
    }
}
