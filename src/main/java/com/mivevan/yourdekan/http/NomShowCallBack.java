/*
 * Turns the outcome of a Retrofit request into calls on a FragmentMvpView, tagged with a string
 * key that says which request it was. On success it hides that key's progress, reports whether the
 * body carried data, and then routes the body to the view method matching the key. On failure it
 * hides progress and shows the message, and a status code is forwarded with the key. Every view
 * call is skipped when the view is null. The key is fixed at construction, so one instance serves
 * one request type, and it is matched against SeeApi path constants.
 */
package com.mivevan.yourdekan.http;

import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.mvp.view.FragmentMvpView;

import retrofit2.Response;

/**
 * T is bounded by BaseModel so the body's getData() can be tested and the body handed to view
 * methods that take a BaseModel.
 */
public class NomShowCallBack<T extends BaseModel> extends BaseCallBack<T>{
    /**
     * Target of every callback. It may be null, and then no method here makes any view call.
     */
    private FragmentMvpView view;
    /**
     * Request key, normally a SeeApi constant in its unexpanded form with placeholders still in
     * it. It tags every view call and picks the branch in showData. It must not be null once a
     * body arrives, because a switch on a null String throws NullPointerException.
     */
    private String type;

    /**
     * Neither argument is checked, and there are no setters, so both values hold for the whole
     * life of the callback.
     */
    public NomShowCallBack(FragmentMvpView view,String type){
        this.view = view;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<T> response) {
        // Progress is hidden before the body is examined, so it is cleared even when the body
        // turns out to be null.
        if (view != null)
            view.hideProgress(type);

        T body = response.body();
        // With a null body the view gets no success, error or data call at all. With a body,
        // showData runs even when getData() is null, so routed view methods must cope with a model
        // whose data is null. Any non-null getData(), even an empty one, gives status 1; only null
        // gives 2.
        if (body != null && view != null){
            //1 有数据，2 无数据
            view.showSuccess(type, body.getData() != null ? 1 : 2);
            //给view去返回数据
            showData(body);
        }
    }

    @Override
    public void onFail(String msg) {
        // Hides progress before showing the error, the same order onSuccess uses; msg is passed on
        // unchanged.
        if (view != null){
            view.hideProgress(type);
            view.showErro(type, msg);
        }
    }

    @Override
    public void onReStatus(int reStatus) {
        // Only forwards the code together with the key. Progress is not touched here, so clearing
        // it is left to the view's onReStatus.
        if (view !=null){
            view.onReStatus(type, reStatus);
        }
    }

    //根据type类型，做判断去想回调给view
    private void showData(BaseModel model){
        // String cases are compared with equals, so type must match a constant's value exactly. A
        // path with page numbers already filled in would not match and would fall to default. Case
        // labels must be distinct compile-time constants, which ties each SeeApi field listed here
        // to a unique literal value.
        switch (type){
            //获取个人基本信息
            case SeeApi.SELECTONEINFORMATION:
                // Each branch passes the whole model rather than getData(), so the view receives
                // the wrapper, not the bare data.
                view.getUserInfo(model);
                break;
            //好友列表
            case SeeApi.FRIENDSLIST:
                view.getFriendsList(model);
                break;
            //审核中提现记录
            case SeeApi.AUDITWITHDRAWRECORDLIST:
                view.getAuditWithdrawrecordList(model);
                break;
            //提现记录
            case SeeApi.WITHDRAWRECORDLIST:
                view.getWithdRawrecordList(model);
                break;
            //点赞素材列表
            case SeeApi.PRAISETALKMATERIALLIST:
                view.getPraiseTalkMaterialList(model);
                break;
            //点赞作品列表
            case SeeApi.PRAISEWORKLIST:
                view.getPraiseWorkList(model);
                break;
            //点踩素材列表
            case SeeApi.HATETALKMATERIALLIST:
                view.getHateTalkMaterialList(model);
                break;
            //点踩作品列表
            case SeeApi.HATEWORKLIST:
                view.getHateWorkList(model);
                break;
            //评论素材
            case SeeApi.COMMENTTALKMATERIALLIST:
                view.getCommentTalkMaterialList(model);
                break;
            //评论作品
            case SeeApi.COMMENTWORKLIST:
                view.getCommentWorkList(model);
                break;
            //互动列表
            case SeeApi.TALKINTERACTIVELIST:
                view.getTalkInteractiveList(model);
                break;
            //偶遇人员列表
            case SeeApi.CHANCEMEETPEOPLELIST:
                view.getChanceMeetPeopleList(model);
                break;
            //最近偶遇列表
            case SeeApi.LATESTCHANCELIST:
                // LATESTCHANCELIST and MYCHANCEMEETLIST end in the same path name but differ in
                // the segment before it, so they are separate keys reaching different view
                // methods.
                view.getLatestChanceList(model);
                break;
            //作品互动列表
            case SeeApi.WORKINTERACTIVELIST:
                view.getWorkInteractiveList(model);
                break;
            //添加投诉
            case SeeApi.ADDTIPOFF:
                // Action requests like this one go through the same routing as list queries; by
                // the time the view method runs, showSuccess has already been called for the key.
                view.addtipoff(model);
                break;
            //作品推荐列表
            case SeeApi.WORKRECOMMEND:
                view.workRecommend(model);
                break;
            //作品点赞点踩
            case SeeApi.WORKLIKEHATE:
                view.getWorkLikeHate(model);
                break;
            //众神作品评论
            case SeeApi.WORKCOMMENT:
                view.workcomment(model);
                break;
            //众神作品评论列表
            case SeeApi.WORKCOMMENTLIST:
                view.getWorkCommentList(model);
                break;
            //获取购买规则列表
            case SeeApi.GOLDRECHARGERULELIST:
                view.getGoldRechargeRuleList(model);
                break;
            //众神相同话题广场详情
            case SeeApi.SAMETOPICDETAIL:
                view.getSameTopicDetail(model);
                break;
            //众神相同话题广场作品列表
            case SeeApi.SAMETOPIC:
                view.getSameTopic(model);
                break;
            //添加素材点踩点赞
            case SeeApi.TALKHATE:
                view.getTalkHate(model);
                break;
            //素材评论列表
            case SeeApi.TALKCOMMENTLIST:
                view.getTalkCommentList(model);
                break;
            //添加素材评论
            case SeeApi.ADDTALKCOMMENT:
                view.addTalkComment(model);
                break;
            //素材聊天单条信息
            case SeeApi.ONETALK:
                view.getTalkDetail(model);
                break;
            //提现申请列表
            case SeeApi.WITHDRAWALWORKLIST:
                view.getWithdrawalWorkList(model);
                break;
            //是否显示广告
            case SeeApi.SELECTADVERTISLIST:
                view.getSelectAdvertisList(model);
                break;
            //上传图片
            case SeeApi.COSBEANDATAT:
                view.getCosData(model);
                break;
            //发起话题
            case SeeApi.PUBLICTOPIC:
                // PUBLICTOPIC still holds its {publicItype} placeholder, so the key matched here
                // is the template, not the path actually sent.
                view.publicTopic(model);
                break;
            //补发消息
            case SeeApi.ADDSHARE:
                view.getAddChat(model);
                break;
            //回复素材评论
            case SeeApi.REPLYTALK:
                view.getReplyTalk(model);
                break;
            //添加作品浏览量
            case SeeApi.ADDWORKVISITE:
                view.getAddWorkRead(model);
                break;
            //保存草稿
            case SeeApi.PUBLICCAOGAO:
                view.getPublishCaogao(model);
                break;
            //获取作品详情
            case SeeApi.WORKDETAIL:
                view.getWorkDetail(model);
                break;
            //新的好友列表
            case SeeApi.SELECTNEWFRIENDS:
                view.getSelectNewFriends(model);
                break;
            //获取消息数量
            case SeeApi.GETSELECTMESSAGESCOUNT:
                view.getSelectMessagesCount(model);
                break;
            //添加消息已读
            case SeeApi.ADDMESSAGEREAD:
                view.getAddMessState(model);
                break;
            //聊天列表
            case SeeApi.SELECTTALKLIST:
                view.getTalkSelectList(model);
                break;
            //最新未读话题列表
            case SeeApi.NOTREADTALKLIST:
                view.getNewChatList(model);
                break;
            //最新话题素材列表
            case SeeApi.NEWTALKLIST:
                view.getNewTalkList(model);
                break;
            //获取最新众神作品列表
            case SeeApi.NEWWORKRECOMMEND:
                view.getNewRecommentList(model);
                break;
            //获取最新偶遇作品列表
            case SeeApi.NEWCHANCEMEETLIST:
                view.getNewMeetList(model);
                break;
            //我的偶遇列表
            case SeeApi.MYCHANCEMEETLIST:
                view.getMeetList(model);
                break;
            //我参与的偶遇列表
            case SeeApi.MYJOINCHANCEMEETLIST:
                view.getJoinMeetList(model);
                break;
            //获取最新话题作品列表
            case SeeApi.NEWHOTTOPIC:
                view.getNewHostList(model);
                break;
            //我参与的话题列表
            case SeeApi.MYJOINHOTTOPIC:
                view.getJoinHosttList(model);
                break;
            //获取我的话题列表
            case SeeApi.MYHOTTOPIC:
                view.getMeHosttList(model);
                break;
            //我的随机笔记列表
            case SeeApi.MYRANDOMNOTELIST:
                view.getSuijiList(model);
                break;
            //删除草稿
            case SeeApi.DELETEDRAFTWORK:
                view.deleteDraftWork(model);
                break;
            //获取最新的随机笔记作品列表
            case SeeApi.FINDNEWRANDOMNOTEOFDAY:
                view.getSuijiDayList(model);
                break;
            //获取话题房间
            case SeeApi.GETHOTTOPICROOM:
                view.getHostRoom(model);
                break;
            //获取能使用的产品
            case SeeApi.GETITEMS:
                view.getItems(model);
                break;
            //获取随机音乐列表
            case SeeApi.GETMUSIC:
                view.getMusic(model);
                break;
            //保存随机记录
            case SeeApi.SAVETOIMMEDIATE:
                view.getKeepSuiji(model);
                break;
            //删除好友
            case SeeApi.DELETEFRIEND:
                view.deleteFriend(model);
                break;
            //屏蔽好友
            case SeeApi.SHIELDFRIEND:
                view.shieldFriend(model);
                break;
            //取消屏蔽
            case SeeApi.CANCELSHIELDFRIEND:
                view.cancelShieldFriend(model);
                break;
            //好友申请通过
            case SeeApi.AUDITFRIEND:
                view.getAuditFriend(model);
                break;
            //获取业务服务器字典的类型接口
            case SeeApi.FINDDICLISTBYTYPE:
                view.getDicList(model);
                break;
            //转发作品
            case SeeApi.WORKSHAREWORK:
                view.getShareBack(model);
                break;
            //作品列表查询
            case SeeApi.GETMYWORKLIST:
                view.getMyWorkList(model);
                break;
            //发布作品状态
            case SeeApi.PUBLISHSTATUS:
                view.publishStatus(model);
                break;
            //获取用户协议
            case SeeApi.SELECTUSERAGREEMENT:
                view.getSelectUserAgreement(model);
                break;
            // Keys with no branch, for example SeeApi.LOGIN or SeeApi.SENDSMS, still get
            // hideProgress and showSuccess from onSuccess but no data call.
            default:
                break;
        }
    }
}
