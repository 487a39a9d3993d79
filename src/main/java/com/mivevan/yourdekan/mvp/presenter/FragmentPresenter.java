/*
 * Turns fragment requests into asynchronous HTTP calls: each method reads the session id from
 * Contexts, gets a service from HttpUtil.getIntence().create(), calls the matching service method
 * with its arguments and enqueues the result with a new NomShowCallBack. Some methods pass
 * arguments straight through, while others first pack them into a HashMap or wrap an id in a
 * CompanyAuthBody or ReadBody. No method returns data, so the view only gets results through the
 * callback, which is built from the view and a path-like string. The only state is the view
 * reference, set by the constructor and cleared by detachView.
 */
package com.mivevan.yourdekan.mvp.presenter;

import android.text.TextUtils;

import com.mivevan.yourdekan.bean.CompanyAuthBody;
import com.mivevan.yourdekan.bean.ReadBody;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.http.NomShowCallBack;
import com.mivevan.yourdekan.mvp.view.FragmentMvpView;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no request state of its own, so several requests can be in flight at once and their
 * callbacks are independent of each other.
 */
public class FragmentPresenter {
    /**
     * Each callback is constructed with this reference as it stands at call time, so a callback
     * created before detachView was given the old view object.
     */
    private FragmentMvpView view;
    public FragmentPresenter(FragmentMvpView view) {
        this.view=view;
    }
    /**
     * After this runs, methods that call view.showProgress() throw a NullPointerException, and
     * methods that skip that call hand null to their callback, so no request method should be
     * called once the view is detached.
     */
    public void detachView() {
        this.view = null;
    }


    //查询用户信息
    public void getUserInfo() {
        // No progress indicator is shown here, unlike in the list and audit requests further down.
        HttpUtil.getIntence().create().getUserInfo(Contexts.getSessionId())
                .enqueue(new NomShowCallBack<>(view, "f/data/user/selectOneInformation"));
    }

    //提现审核记录
    public void getAuditWithdrawrecordList() {
        // The progress indicator is shown before the call is enqueued so it is already visible
        // while the request runs; nothing in this class hides it again.
        view.showProgress();
        HttpUtil.getIntence().create().getAuditWithdrawrecordList(Contexts.getSessionId())
                .enqueue(new NomShowCallBack<>(view, "f/data/user/auditwithdrawRecordList"));
    }

    //反馈类型
    public void getDicList(String type) {
        HttpUtil.getIntence().create().getDicList(Contexts.getSessionId(), type)
                .enqueue(new NomShowCallBack<>(view, "f/common/findDicListByType"));
    }


    //赚金币展示
    public void getWithdRawrecordList(int pageNum, int pageSize, String istatus) {
        view.showProgress();
        // The status filter goes into a map instead of being passed as its own argument, unlike
        // getLatestChanceList, which passes istatus directly.
        Map<String, Object> map = new HashMap<>();
        // HashMap accepts a null value, so a null istatus is stored under its key rather than
        // being left out.
        map.put("istatus", istatus);

        // The {pageNum}/{pageSize} parts of the string are literal text and are never filled in
        // here; the page values reach the server only through the service method's arguments.
        HttpUtil.getIntence().create().getWithdRawrecordList(Contexts.getSessionId(), pageNum, pageSize, map)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/withdrawRecordList/{pageNum}/{pageSize}"));
    }

    //侃侃好评列表
    public void getPraiseTalkMaterialList(int pageNum, int pageSize) {
        view.showProgress();
        HttpUtil.getIntence().create().getPraiseTalkMaterialList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/praiseTalkMaterialList/{pageNum}/{pageSize}"));
    }

    //点赞列表
    public void getPraiseWorkList(int pageNum, int pageSize) {
        view.showProgress();
        HttpUtil.getIntence().create().getPraiseWorkList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/praiseWorkList/{pageNum}/{pageSize}"));
    }

    //最新机会
    public void getLatestChanceList(int pageNum, int pageSize, String istatus) {
        // Shows no progress indicator, and here istatus is passed as a plain argument after the
        // page values.
        HttpUtil.getIntence().create().getLatestChanceList(Contexts.getSessionId(), pageNum, pageSize, istatus)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/myChanceMeetList/{pageNum}/{pageSize}"));
    }

    //机会邀约列表
    public void getChanceMeetPeopleList(int pageNum, int pageSize, Long chanceMeetId) {
        // chanceMeetId is a boxed Long and is forwarded as is, so null is passed on unchanged; it
        // is the last argument even though the string lists it before the page values.
        HttpUtil.getIntence().create().getChanceMeetPeopleList(Contexts.getSessionId(), pageNum, pageSize, chanceMeetId)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/chanceMeetPeopleList/{chanceMeetId}/{pageNum}/{pageSize}"));
    }


    //侃侃差评列表
    public void getHateTalkMaterialList(int pageNum, int pageSize) {
        view.showProgress();
        HttpUtil.getIntence().create().getHateTalkMaterialList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/hateTalkMaterialList/{pageNum}/{pageSize}"));
    }

    //点差评列表
    public void getHateWorkList(int pageNum, int pageSize) {
        view.showProgress();
        HttpUtil.getIntence().create().getHateWorkList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/hateWorkList/{pageNum}/{pageSize}"));
    }

    //侃侃评论列表
    public void getCommentTalkMaterialList(int pageNum, int pageSize) {
        view.showProgress();
        HttpUtil.getIntence().create().getCommentTalkMaterialList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/commentTalkMaterialList/{pageNum}/{pageSize}"));
    }

    //点评列表
    public void getCommentWorkList(int pageNum, int pageSize) {
        view.showProgress();
        HttpUtil.getIntence().create().getCommentWorkList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/commentWorkList/{pageNum}/{pageSize}"));
    }


    //侃侃互动列表
    public void getTalkInteractiveList(int pageNum, int pageSize) {
        view.showProgress();
        HttpUtil.getIntence().create().getTalkInteractiveList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/talkInteractiveList/{pageNum}/{pageSize}"));
    }

    //点互动列表
    public void getWorkInteractiveList(int pageNum, int pageSize) {
        view.showProgress();
        HttpUtil.getIntence().create().getWorkInteractiveList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/workInteractiveList/{pageNum}/{pageSize}"));
    }


    //举报
    public void addtipoff(int targetType, long targetId,String content) {
        // The indicator is shown before the map is built, so it appears even though the request
        // body is assembled afterwards.
        view.showProgress();
        Map<String, Object> map=new HashMap<>();
        // targetType is autoboxed to Integer and targetId to Long when put into the map, so the
        // body keeps their numeric types.
        map.put("targetType",targetType);
        map.put("targetId",targetId);
        map.put("content",content);
        HttpUtil.getIntence().create().addtipoff(Contexts.getSessionId(),map)
                .enqueue(new NomShowCallBack<>(view, "f/data/talk/addTipOff"));
    }

    //添加分享
    public void getAddChat(Map<String, Object> map) {
        // The caller builds the whole map; this method adds nothing and forwards it unchanged, so
        // every required key is the caller's responsibility.
        HttpUtil.getIntence().create().getAddChat(Contexts.getSessionId(),map)
                .enqueue(new NomShowCallBack<>(view, "f/data/talk/addShare"));
    }

    /**
     * Convenience overload that always passes false for isShow, so recommendation requests made
     * through it never show the progress indicator.
     */
    public void workRecommend(String enterTime, int pageNum, int pageSize) {
        workRecommend(false, enterTime, pageNum, pageSize);
    }

    //作品推荐列表
    public void workRecommend(boolean isShow, String enterTime, int pageNum, int pageSize) {
        // Logs every argument before the request; for example, isShow true, page 1 and size 10
        // gives "true---" followed by the enterTime, then "--- 1---10".
        LogUtil.d("请求推荐列表： " + isShow + "---" + enterTime + "--- " + pageNum + "---" + pageSize);
        // The indicator is shown only on request, so the same request can run silently, for
        // example when a list loads its next page.
        if (isShow) {
            view.showProgress();
        }
        // The argument order changes here: the page values come before enterTime, although
        // enterTime comes first in this method's own parameters.
        HttpUtil.getIntence().create().workRecommend(Contexts.getSessionId(), pageNum, pageSize, enterTime)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/workRecommend/{pageNum}/{pageSize}"));
    }

    //作品点赞和差评
    public void getWorkLikeHate(Long workId, String likeHate) {
        HttpUtil.getIntence().create().getWorkLikeHate(Contexts.getSessionId(), workId, likeHate)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/workLikeHate"));
    }

    //作品评论
    public void workcomment(long id, String content) {
        // The work id is sent as a nested object with only its id set rather than as a flat field,
        // so the body holds a "work" entry wrapping the id next to "content".
        CompanyAuthBody companyAuthBody = new CompanyAuthBody();
        companyAuthBody.setId(id);
        Map<String, Object> map = new HashMap<>();
        map.put("work", companyAuthBody);
        map.put("content", content);
        HttpUtil.getIntence().create().workcomment(Contexts.getSessionId(), map)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/workComment"));
    }

    //获取作品评论列表
    public void getWorkCommentList(Long id, int pageNum, int pageSize) {
        // id is the first parameter but is passed last, after the page values; the string labels
        // it as the workId segment in the middle.
        HttpUtil.getIntence().create().getWorkCommentList(Contexts.getSessionId(), pageNum, pageSize, id)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/workCommentList/{workId}/{pageNum}/{pageSize}"));
    }

    //金主充值列表
    public void getGoldRechargeRuleList() {
        // The second argument is always the fixed value 1, so callers cannot choose a different
        // value for it.
        HttpUtil.getIntence().create().getGoldRechargeRuleList(Contexts.getSessionId(), 1)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/goldRechargeRuleList"));
    }

    //获取同话题当前条目的详情 适用于 同话题
    public void getSameTopicDetail(long topicId) {
        // Unlike getSameTopic, this detail request shows no progress indicator and takes no paging
        // values.
        HttpUtil.getIntence().create().getSameTopicDetail(Contexts.getSessionId(), topicId)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/sameTopicDetail/{topicId}"));
    }

    //根据话题分页获取主题和回复
    public void getSameTopic(long topicId, int pageNum, int pageSize) {
        view.showProgress();
        HttpUtil.getIntence().create().getSameTopic(Contexts.getSessionId(), topicId, pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/sameTopic/{topicId}/{pageNum}/{pageSize}"));
    }


    //侃侃专栏列表
    public void getTalkSelectList() {
        HttpUtil.getIntence().create().getTalkSelectList(Contexts.getSessionId())
                .enqueue(new NomShowCallBack<>(view, "f/data/talk/selectTalkList"));
    }


    //当前回话回复
    public void getReplyTalk(Map<String, Object> map) {
        // Like getAddChat, the caller-built map is forwarded unchanged.
        HttpUtil.getIntence().create().getReplyTalk(Contexts.getSessionId(), map)
                .enqueue(new NomShowCallBack<>(view, "f/data/talk/replyTalk"));
    }


    //侃侃系列   获取当前侃侃条目的内容
    public void getTalkDetail(long id) {
        // Fetches a single talk item by id with no progress indicator.
        HttpUtil.getIntence().create().getTalkDetail(Contexts.getSessionId(), id)
                .enqueue(new NomShowCallBack<>(view, "f/data/talk/oneTalk"));
    }


    //侃侃点赞或差评  likeOrHate
    public void getTalkHate(Long id, String likeOrHate) {
        // The body carries the talk id and the like-or-hate choice under the keys "id" and
        // "likeOrHate"; the id is a boxed Long, so null is stored as null.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("likeOrHate", likeOrHate);
        HttpUtil.getIntence().create().getTalkHate(Contexts.getSessionId(), map)
                .enqueue(new NomShowCallBack<>(view, "f/data/talk/talkHate"));
    }

    //侃侃回复列表
    public void getTalkCommentList(long talkMaterialId, int pageNum, int pageSize) {
        // Here the argument order is pageNum, pageSize and then talkMaterialId, which matches the
        // order of the segments in the callback string.
        HttpUtil.getIntence().create().getTalkCommentList(Contexts.getSessionId(), pageNum, pageSize, talkMaterialId)
                .enqueue(new NomShowCallBack<>(view, "f/data/talk/talkCommentList/{pageNum}/{pageSize}/{talkMaterialId}"));
    }


    //添加侃侃评论
    public void addTalkComment(long id, String content, String colorCode) {
        Map<String, Object> map = new HashMap<>();
        // As in workcomment, the parent item is sent as a nested object holding only its id, here
        // under "talkMaterial".
        CompanyAuthBody companyAuthBody = new CompanyAuthBody();
        companyAuthBody.setId(id);
        map.put("talkMaterial", companyAuthBody);
        map.put("content", content);
        // itype is always sent as the fixed value 1 for comments added through this method.
        map.put("itype", 1);
        // TextUtils.isEmpty is true for both null and "", so in either case the colorCode key is
        // left out of the body entirely instead of being sent empty.
        if (!TextUtils.isEmpty(colorCode)) {
            map.put("colorCode", colorCode);
        }
        HttpUtil.getIntence().create().addTalkComment(Contexts.getSessionId(), map)
                .enqueue(new NomShowCallBack<>(view, "f/data/talk/addTalkComment"));
    }


    //提现作品列表
    public void getWithdrawalWorkList() {
        // Shows the indicator first; the request carries only the session id.
        view.showProgress();
        HttpUtil.getIntence().create().getWithdrawalWorkList(Contexts.getSessionId())
                .enqueue(new NomShowCallBack<>(view, "f/data/user/withdrawalWorkList"));
    }


    //广告列表
    public void getSelectAdvertisList() {
        view.showProgress();
        HttpUtil.getIntence().create().getSelectAdvertisList(Contexts.getSessionId())
                .enqueue(new NomShowCallBack<>(view, "f/data/user/selectAdvertisList"));
    }


    //获取COS上传数据
    public void getCosData(String dirName) {
        // dirName is forwarded with the session id; the response handling for the upload data is
        // left to the callback.
        HttpUtil.getIntence().create().getCosData(Contexts.getSessionId(), dirName)
                .enqueue(new NomShowCallBack<>(view, "f/upload/single"));
    }

    //发布作品的通用接口
    public void publicTopic(Map<String, Object> map, String publicItype) {
        // publicItype travels as its own argument beside the caller-built map; the string shows it
        // as the last path segment.
        HttpUtil.getIntence().create().publicTopic(Contexts.getSessionId(), map, publicItype)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/publicTopic/{publicItype}"));
    }

    //草稿存储接口
    public void getPublishCaogao(Map<String, Object> map) {
        // The draft content is entirely the caller-built map, forwarded unchanged.
        HttpUtil.getIntence().create().getPublishCaogao(Contexts.getSessionId(), map)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/saveToDraft"));
    }


    //记录作品阅读量
    public void getAddWorkRead(long id) {
        // The id is wrapped in a new ReadBody for each call rather than being sent as a bare
        // number.
        HttpUtil.getIntence().create().getAddWorkRead(Contexts.getSessionId(), new ReadBody(id))
                .enqueue(new NomShowCallBack<>(view, "f/data/work/addWorkVisite"));
    }

    //获取作品详情
    public void getWorkDetail(long id) {
        // Fetches one work's detail by id with no progress indicator.
        HttpUtil.getIntence().create().getWorkDetail(Contexts.getSessionId(), id)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/workDetail/{workId}"));
    }


    //新好友列表
    public void getSelectNewFriends(int pageNum, int pageSize) {
        HttpUtil.getIntence().create().getSelectNewFriends(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/selectNewFriends/{pageNum}/{pageSize}"));
    }


    //获取未读消息数量
    public void getSelectMessagesCount() {
        // Takes only the session id; the count arrives through the callback.
        HttpUtil.getIntence().create().getSelectMessagesCount(Contexts.getSessionId())
                .enqueue(new NomShowCallBack<>(view, "f/data/user/selectMessagesCount"));
    }

    //新消息修改成已读
    public void getAddMessState(long id) {
        // The message id is passed as a direct argument, not in a map.
        HttpUtil.getIntence().create().getAddMessState(Contexts.getSessionId(),id)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/addMessageRead"));
    }



    //未读侃侃列表

    public void getNewChatList(int pageNum, int pageSize,String enterTime) {
        // enterTime is passed after the page values, the same order as getNewRecommentList and
        // getNewHostList use.
        HttpUtil.getIntence().create().getNewChatList(Contexts.getSessionId(), pageNum, pageSize,enterTime)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/notReadTalkList/{pageNum}/{pageSize}"));
    }

    //最新侃侃
    public void getNewTalkList(int pageNum, int pageSize) {
        HttpUtil.getIntence().create().getNewTalkList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/talk/new/{pageNum}/{pageSize}"));
    }


    //最新推荐
    public void getNewRecommentList(int pageNum, int pageSize,String enterTime) {
        HttpUtil.getIntence().create().getNewRecommentList(Contexts.getSessionId(), pageNum, pageSize,enterTime)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/newWorkRecommend/{pageNum}/{pageSize}"));
    }

    //最新热点
    public void getNewHostList(int pageNum, int pageSize,String enterTime) {
        HttpUtil.getIntence().create().getNewHostList(Contexts.getSessionId(), pageNum, pageSize,enterTime)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/newHotTopic/{pageNum}/{pageSize}"));
    }

    //我参加的，所有热点列表
    public void getJoinHosttList(int pageNum, int pageSize) {
        HttpUtil.getIntence().create().getJoinHosttList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/myJoinHotTopic/{pageNum}/{pageSize}"));
    }


    //我发布的，所有热点列表   数组

    public void getMeHosttList(int pageNum, int pageSize) {
        HttpUtil.getIntence().create().getMeHosttList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/myHotTopic/{pageNum}/{pageSize}"));
    }


    //最新机会  数组
    public void getNewMeetList(int pageNum, int pageSize,String enterTime,String recommendFlag) {
        // Sends five arguments: the session id, the page values, enterTime and recommendFlag, in
        // that order.
        HttpUtil.getIntence().create().getNewMeetList(Contexts.getSessionId(), pageNum, pageSize,enterTime,recommendFlag)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/newChanceMeetList/{pageNum}/{pageSize}"));
    }

    //我发布的机会
    public void getMeetList(int pageNum, int pageSize) {
        HttpUtil.getIntence().create().getMeetList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/myChanceMeetList/{pageNum}/{pageSize}"));
    }


    //我参加的机会列表
    public void getJoinMeetList(int pageNum, int pageSize) {

        // This log line is written on every call before the request is enqueued.
        LogUtil.d("请求接口");
        HttpUtil.getIntence().create().getJoinMeetList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/myJoinChanceMeetList/{pageNum}/{pageSize}"));
    }

    //每日精选  数组
    public void getSuijiDayList(int pageNum, int pageSize) {
        HttpUtil.getIntence().create().getSuijiDayList(Contexts.getSessionId(), pageNum, pageSize)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/findNewRandomNoteOfDay/{pageNum}/{pageSize}"));
    }

    //我的随记列表
    public void getSuijiList(int pageNum, int pageSize,String enterTime) {
        HttpUtil.getIntence().create().getSuijiList(Contexts.getSessionId(), pageNum, pageSize,enterTime)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/myRandomNoteList/{pageNum}/{pageSize}"));
    }

    //删除草稿箱里面的，所有删除接口
    public void deleteDraftWork(ArrayList<Map<String, Long>> list) {
        // Each list entry is a String-to-Long map, so several drafts can be deleted in one
        // request; the list is forwarded unchanged.
        view.showProgress();
        HttpUtil.getIntence().create().deleteDraftWork(Contexts.getSessionId(),list)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/deleteDraft"));
    }

    //侃侃阅读量
    public void getTalkReadSate(long talkMaterialId) {
        // Only the talk id is sent, with no progress indicator.
        HttpUtil.getIntence().create().getTalkReadSate(Contexts.getSessionId(),talkMaterialId)
                .enqueue(new NomShowCallBack<>(view, "f/data/talk/talkReadService"));
    }


    //热点话题房间
    public void getHostRoom(long count ,String enterTime) {
        // count is a long and is passed before enterTime; neither value is checked here.
        HttpUtil.getIntence().create().getHostRoom(Contexts.getSessionId(),count,enterTime)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/getHotTopicRoom"));
    }

    /******************灵感落笔***********************/
    //灵感落笔条目
    public void getItems(int offset, int limit,String categoryId){
        // Uses offset and limit instead of the pageNum and pageSize used by the other list
        // requests, and passes categoryId last.
        HttpUtil.getIntence().create().getItems(Contexts.getSessionId(),offset,limit,categoryId)
                .enqueue(new NomShowCallBack<>(view, "f/common/getItems"));
    }
    //背景音乐
    public void getMusic(String itemId){
        // The session id is passed twice, as both the first and the second argument, followed by
        // itemId.
        HttpUtil.getIntence().create().getMusic(Contexts.getSessionId(),Contexts.getSessionId(),itemId)
                .enqueue(new NomShowCallBack<>(view, "f/common/getMusic"));
    }

    //灵感落笔保存到随记里
    public void getKeepSuiji(Map<String, Object> map){
        // The caller-built map is forwarded unchanged, as in getPublishCaogao.
        HttpUtil.getIntence().create().getKeepSuiji(Contexts.getSessionId(),map)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/saveToImmediate"));
    }

    /******************好友列表和好友状态修改接口***********************/
    //好友列表
    public void getFriendsList(int pageNum, int pageSize,String content) {
        // content is passed after the page values, and the progress indicator is shown before the
        // request.
        view.showProgress();
        HttpUtil.getIntence().create().getFriendsList(Contexts.getSessionId(), pageNum, pageSize,content)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/friendsList/{pageNum}/{pageSize}"));
    }

    //审核好友申请
    public void getAuditFriend(long id, String istatus) {
        view.showProgress();
        // The body pairs the request id with the chosen status under "id" and "istatus"; id is
        // autoboxed to Long.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("istatus", istatus);
        HttpUtil.getIntence().create().getAuditFriend(Contexts.getSessionId(), map)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/auditFriend"));
    }

    //删除好友
    public void deleteFriend(long friendId) {
        view.showProgress();
        // Builds the same single-key body that shieldFriend and cancelShieldFriend build; the
        // three differ only in the service method and callback string.
        Map<String, Object> map = new HashMap<>();
        map.put("id", friendId);
        HttpUtil.getIntence().create().deleteFriend(Contexts.getSessionId(), map)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/deleteFriend"));
    }

    //屏蔽好友
    public void shieldFriend(long friendId) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("id", friendId);
        HttpUtil.getIntence().create().shieldFriend(Contexts.getSessionId(), map)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/shieldFriend"));
    }

    //取消屏蔽好友
    public void cancelShieldFriend(long friendId) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("id", friendId);
        HttpUtil.getIntence().create().cancelShieldFriend(Contexts.getSessionId(), map)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/cancelShieldFriend"));
    }

    //分享统计接口--通用
    public void getShareBack(long id, int targetType) {
        // id and targetType are passed as separate arguments, not in a map, so one call shape
        // serves every shared target type.
        HttpUtil.getIntence().create().getShareBack(Contexts.getSessionId(), id, targetType)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/shareWork"));
    }

    //我发布的点获取
    public void getMyWorkList(int pageNum, int pageSize, String istatus) {
        view.showProgress();
        // istatus is passed after the page values, even though the string shows it as the first
        // segment.
        HttpUtil.getIntence().create().getMyWorkList(Contexts.getSessionId(), pageNum, pageSize,istatus)
                .enqueue(new NomShowCallBack<>(view, "f/data/work/myWorkList/{istatus}/{pageNum}/{pageSize}"));
    }

    //获取作品发布状态
    public void publishStatus() {
        // Carries only the session id and shows no progress indicator.
        HttpUtil.getIntence().create().publishStatus(Contexts.getSessionId())
                .enqueue(new NomShowCallBack<>(view, "f/data/work/work/publish/status"));
    }

    //隐私协议信息
    public void getSelectUserAgreement(String type) {
        Map<String, Object> map = new HashMap<>();
        // The parameter named type is stored under the key "itype", so callers pass the value that
        // the body needs under that key.
        map.put("itype", type);
        HttpUtil.getIntence().create().getSelectUserAgreement(Contexts.getSessionId(), map)
                .enqueue(new NomShowCallBack<>(view, "f/data/user/unAuth/selectUserAgreement"));
    }
}
