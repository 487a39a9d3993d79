/*
 * Turns user actions into asynchronous HTTP requests for accounts, login and SMS checks, friends,
 * topics, talks, chance-meet rooms, drafts, payments and messages, and hands every reply to one
 * attached view. Every request method follows the same path. It may first call
 * view.showProgress(), then builds arguments or a HashMap body and usually reads the session id
 * from Contexts. It then gets the service from HttpUtil.getIntence().create() and enqueues the
 * call with a new CustomCallBack built from the view and a path-like key string. Nothing is
 * returned; results arrive later through that callback. The only shared state is the view
 * reference, set in the constructor and cleared by detachView().
 */
package com.mivevan.yourdekan.mvp.presenter;

import android.text.TextUtils;

import com.mivevan.yourdekan.bean.CompanyAuthBody;
import com.mivevan.yourdekan.http.CustomCallBack;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.mvp.view.ActivityMvpView;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no request state of its own, so any number of requests can be in flight at once, each with
 * its own callback pointing at the same view.
 */
public class ActivityPresenter {

    /**
     * The one view that receives showProgress() and is passed into every CustomCallBack. Because
     * all requests share it, the key string is the only per-request value each callback gets
     * besides this view.
     */
    private ActivityMvpView view;

    /**
     * Binds the view. Every method reads this field at call time, so each callback captures
     * whichever view is attached when its request starts, not when it finishes.
     */
    public ActivityPresenter(ActivityMvpView view) {
        this.view = view;
    }

    /**
     * Drops the view reference. Any method below that calls view.showProgress() must not run after
     * this, because the field is then null. Requests started later would also hand a null view to
     * their callbacks.
     */
    public void detachView() {
        view = null;
    }

    /**
     * 用戶退出
     */
    public void logoutSuccess() {
        // Progress is shown before enqueueing, so the view is already busy by the time the
        // callback can respond.
        view.showProgress();
        // Most methods pass Contexts.getSessionId() as the first service argument. The login,
        // registration, SMS, password reset, app upgrade, advert and like/hate list requests do
        // not, and checkMeet passes a caller-supplied token instead.
        HttpUtil.getIntence().create().logoutSuccess(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/common/logoutSuccess"));
    }

    /**
     * 根据时间获取签到记录接口
     */
    public void getSignRecordisAdd(String signDate) {
        view.showProgress();
        // Body is a single entry, signDate. The caller's string is sent as given, and no date
        // formatting or checking happens here.
        Map<String, Object> map = new HashMap<>();
        map.put("signDate", signDate);
        HttpUtil.getIntence().create().getSignRecordisAdd(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/signRecordIsAdd"));
    }

    /**
     * 查询所有已全部签到记录
     */
    public void getSignList() {
        // No showProgress call, so this list loads without a busy indicator, unlike the
        // sign-record add and lookup above.
        HttpUtil.getIntence().create().getSignList(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/data/user/selectSignRecordList"));
    }

    /**
     * 用户签到记录增加接口
     */
    public void addSignRecord(String signDate) {
        view.showProgress();

        Map<String, Object> map = new HashMap<>();
        map.put("signDate", signDate);
        // Same body shape and key name as getSignRecordisAdd; only the service method and the
        // callback key differ.
        HttpUtil.getIntence().create().addSignRecord(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/addsignRecord"));
    }

    /**
     * 保存用户信息
     */
    public void saveInformation(String photo, String personSign, String nickName) {
        view.showProgress();
        // All three profile fields are always put, even when the caller passes null. HashMap keeps
        // a null value under its key rather than dropping the entry.
        Map<String, Object> map = new HashMap<>();
        map.put("photo", photo);
        map.put("personSign", personSign);
        map.put("nickName", nickName);

        HttpUtil.getIntence().create().saveInformation(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/saveInformation"));
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Delegates with isShow false, so the default refresh shows no indicator.
        getUserInfo(false);
    }

    public void getUserInfo(boolean isShow) {
        // Progress depends only on the flag. For example, getUserInfo(true) shows the indicator
        // and getUserInfo() does not, yet both send the same request with the same key.
        if (isShow) {
            view.showProgress();
        }
        HttpUtil.getIntence().create().getUserInfo(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/data/user/selectOneInformation"));
    }

    /**
     * 第三方账号绑定
     */
    public void getThirdRegist(String account, String phone, String password, String jpushId, String itype) {

        // Body keys are loginPlat, account, phone, jpushId and itype. loginPlat is the fixed
        // string "1", just as in the login, third-party login, SMS login and phone registration
        // bodies below.
        Map<String, Object> map = new HashMap<>();
        map.put("loginPlat", "1");
        map.put("account", account);
        map.put("phone", phone);
        map.put("jpushId", jpushId);
        map.put("itype", itype);

        // Sent without a session id and without a progress indicator.
        HttpUtil.getIntence().create().getThirdRegist(map).enqueue(new CustomCallBack<>(view, "f/common/unAuth/thirdRegist"));

    }

    /**
     * 检查是否在聊天内
     */
    public void checkMeet(String token) {
        // Logs before sending. The service gets the caller's token in the slot where other methods
        // put the session id.
        LogUtil.d("查看是否在聊天内");
        HttpUtil.getIntence().create().checkMeet(token).enqueue(new CustomCallBack<>(view, "f/data/talk/check"));
    }

    /**
     * 历史标签输入时搜索
     */
    public void topicSearch(String title) {
        // Shows no progress. The typed title goes under the key title, so each call is a separate
        // request with its own callback.
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        HttpUtil.getIntence().create().topicSearch(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/work/topic/search"));
    }

    /**
     * 验证码验证接口（点击获取验证码）
     */
    public void getCheckCode(String phone, String code) {
        view.showProgress();
        // Phone and code go as two separate service arguments rather than in a map body.
        HttpUtil.getIntence().create().getCheckCode(phone, code).enqueue(new CustomCallBack<>(view, "f/common/unAuth/checkPhoneCode"));
    }

    /**
     * 登錄
     */
    public void getLogin(String account, String password, String jpushId) {
        view.showProgress();
        // Body keys are loginPlat, account, password and jpushId. A null argument still creates
        // its key, with a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("loginPlat", "1");
        map.put("account", account);
        map.put("password", password);
        map.put("jpushId", jpushId);
        HttpUtil.getIntence().create().getLogin(map).enqueue(new CustomCallBack<>(view, "f/common/unAuth/login"));
    }

    /**
     * 第三方登录
     */
    public void getThirdLogin(String account, String jpushId, String itype) {
        view.showProgress();
        // Same shape as getLogin but with itype in place of password.
        Map<String, Object> map = new HashMap<>();
        map.put("loginPlat", "1");
        map.put("account", account);
        map.put("jpushId", jpushId);
        map.put("itype", itype);
        HttpUtil.getIntence().create().getThirdLogin(map).enqueue(new CustomCallBack<>(view, "f/common/unAuth/thirdLogin"));
    }

    /**
     * 手机号登录两种方式（点击获取验证码）
     */
    public void getSmsLogin(String phone, String code, String jpushId) {
        view.showProgress();
        // The SMS code travels in the body under code, next to phone and the push id.
        Map<String, Object> map = new HashMap<>();
        map.put("loginPlat", "1");
        map.put("phone", phone);
        map.put("code", code);
        map.put("jpushId", jpushId);

        HttpUtil.getIntence().create().getSmsLogin(map).enqueue(new CustomCallBack<>(view, "f/common/unAuth/smsLogin"));
    }


    /**
     * 手机号注册
     */
    public void getPhoneRegist(String phone, String password, String code, String jpushId) {
        view.showProgress();
        // Uses four keys plus the fixed loginPlat, and is the only registration body here that
        // carries both password and code.
        Map<String, Object> map = new HashMap<>();
        map.put("loginPlat", "1");

        map.put("phone", phone);
        map.put("password", password);
        map.put("code", code);
        map.put("jpushId", jpushId);
        HttpUtil.getIntence().create().getPhoneRegist(map).enqueue(new CustomCallBack<>(view, "f/common/unAuth/phoneRegist"));
    }

    /**
     * 忘记密码
     */
    public void getForget(String account, String code, String password) {
        view.showProgress();
        // The key contains {account}/{code}/{password} placeholders that are never filled in. The
        // real values reach only the service call, so every reset request gets the identical key.
        HttpUtil.getIntence().create().getForget(account, code, password).enqueue(new CustomCallBack<>(view, "f/common/unAuth/forget/{account}/{code}/{password}"));
    }


    /**
     * 绑定手机号（点击获取验证码）
     */
    public void getSendBindSMS(String phone, String code, String itype, String account) {
        view.showProgress();
        // All four values go as separate arguments. The key differs from getThirdRegist, although
        // both belong to the third-party registration flow.
        HttpUtil.getIntence().create().getSendBindSMS(phone, code, itype, account).enqueue(new CustomCallBack<>(view, "f/common/unAuth/thirdRegistCheckPhoneCode"));
    }

    /**
     * 发送短信验证码（点击获取验证码）
     */
    public void getSendSMS(String phone, String type) {
        // Forwards with an empty string for accountType, so both overloads reach the same endpoint
        // with the same key.
        getSendSMS(phone, type, "");
    }

    public void getSendSMS(String phone, String type, String accountType) {
        view.showProgress();
        // Shows progress, then passes phone, type and accountType positionally.
        HttpUtil.getIntence().create().getSendSMS(phone, type, accountType).enqueue(new CustomCallBack<>(view, "f/common/unAuth/sendSMS"));
    }

    /**
     * 绑定支付宝账号
     */
    public void bindAliaCount(String aliAccount, String aliNickName) {
        view.showProgress();
        // Binding bodies each hold exactly two entries, an account and a display name. The Alipay,
        // bank and WeChat variants differ only in key names and endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("aliAccount", aliAccount);
        map.put("aliNickName", aliNickName);
        HttpUtil.getIntence().create().bindAliaCount(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/bindAliAccount"));
    }

    /**
     * 绑定银行卡账号
     */
    public void bindBankaCount(String bankAccount, String bankOwnerName) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("bankAccount", bankAccount);
        map.put("bankOwnerName", bankOwnerName);
        HttpUtil.getIntence().create().bindBankaCount(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/bindBankAccount"));
    }

    /**
     * 绑定微信账号
     */
    public void bindWeChataCount(String wechatAccount, String wechatNickName) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("wechatAccount", wechatAccount);
        map.put("wechatNickName", wechatNickName);
        HttpUtil.getIntence().create().bindWeChataCount(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/bindWechatAccount"));
    }

    /**
     * 解绑支付宝账号接口
     */
    public void unbundAliAccount() {
        view.showProgress();
        // The unbind calls carry only the session id. Which account gets unbound is decided by the
        // service method, not by any argument.
        HttpUtil.getIntence().create().unbundAliAccount(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/data/user/unbundAliAccount"));
    }

    /**
     * 解绑银行卡账号
     */
    public void unbundBankAccount() {
        view.showProgress();
        HttpUtil.getIntence().create().unbundBankAccount(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/data/user/unbundBankAccount"));
    }

    /**
     * 解绑微信账号接口
     */
    public void unbundWechatAccount() {
        view.showProgress();
        HttpUtil.getIntence().create().unbundWechatAccount(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/data/user/unbundWechatAccount"));
    }

    /**
     * 分页查看推送信息列表
     */
    public void getPushMessageTopicList(int pageNum, int pageSize) {
        view.showProgress();
        // For paged requests, the key keeps {pageNum}/{pageSize} as literal text. Page numbers
        // reach only the service call, so page 1 and page 2 produce callbacks with the same key.
        HttpUtil.getIntence().create().getPushMessageTopicList(Contexts.getSessionId(), pageNum, pageSize).enqueue(new CustomCallBack<>(view, "f/data/user/pushMessageTopicList/{pageNum}/{pageSize}"));
    }

    /**
     * 分页获取全部好友
     *
     * @param pageNum  当前页
     * @param pageSize 每页大小
     */
    public void getFriendsList(int pageNum, int pageSize, String content) {
        view.showProgress();
        // The content filter is passed as a fourth argument next to paging values.
        HttpUtil.getIntence().create().getFriendsList(Contexts.getSessionId(), pageNum, pageSize, content).enqueue(new CustomCallBack<>(view, "f/data/user/friendsList/{pageNum}/{pageSize}"));
    }

    /**
     * 分页获取新好友
     *
     * @param pageNum  当前页
     * @param pageSize 每页大小
     */
    public void getSelectNewFriends(int pageNum, int pageSize) {
        Contexts.getSessionId();
        // No progress is shown, so the new-friend list loads silently.
        HttpUtil.getIntence().create().getSelectNewFriends(Contexts.getSessionId(), pageNum, pageSize).enqueue(new CustomCallBack<>(view, "f/data/user/selectNewFriends/{pageNum}/{pageSize}"));
    }

    /**
     * 系统消息详情
     */
    public void getSysMessDetail(long id) {
        view.showProgress();
        // The message id goes as a long argument, not in a body.
        HttpUtil.getIntence().create().getSysMessDetail(Contexts.getSessionId(), id).enqueue(new CustomCallBack<>(view, "f/data/user/selectOneMessage"));
    }

    /**
     * 删除好友
     *
     * @param friendId 好友id
     */
    public void deleteFriend(long friendId) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        // The long friendId is boxed to Long under the key id. The shield and cancel-shield
        // requests send exactly the same body shape.
        map.put("id", friendId);
        HttpUtil.getIntence().create().deleteFriend(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/deleteFriend"));
    }

    /**
     * 屏蔽好友
     *
     * @param friendId 好友id
     */
    public void shieldFriend(long friendId) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("id", friendId);
        HttpUtil.getIntence().create().shieldFriend(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/shieldFriend"));
    }

    /**
     * 取消屏蔽好友
     *
     * @param friendId 好友id
     */
    public void cancelShieldFriend(long friendId) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("id", friendId);
        HttpUtil.getIntence().create().cancelShieldFriend(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/cancelShieldFriend"));
    }

    /**
     * 添加好友备注
     */
    public void addFriendRemark(long id, String friendRemark) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        // Body pairs the friend id with the remark text. Both are always present, even if the
        // remark is null.
        map.put("id", id);
        map.put("friendRemark", friendRemark);
        HttpUtil.getIntence().create().addFriendRemark(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/addFriendRemark"));
    }

    /**
     * 最近机会数据
     */
    public void getLatestChanceList(int pageNum, int pageSize, String istatus) {
        view.showProgress();
        // istatus is sent, but this key has no {istatus} part, while getMyWorkList's key does. Key
        // strings are written by hand, not derived from the arguments.
        HttpUtil.getIntence().create().getLatestChanceList(Contexts.getSessionId(), pageNum, pageSize, istatus).enqueue(new CustomCallBack<>(view, "f/data/work/myChanceMeetList/{pageNum}/{pageSize}"));
    }

    /**
     * 我的创作列表
     */
    public void getMyWorkList(int pageNum, int pageSize, String istatus) {
        view.showProgress();
        // Here istatus is a String argument placed after paging, matching the order the key's
        // placeholders suggest.
        HttpUtil.getIntence().create().getMyWorkList(Contexts.getSessionId(), pageNum, pageSize, istatus).enqueue(new CustomCallBack<>(view,
                "f/data/work/myWorkList/{istatus}/{pageNum}/{pageSize}"));
    }

    /**
     * 话题互动数据
     */
    public void getTalkInteractiveList(int pageNum, int pageSize) {
        view.showProgress();
        // Talk and work interaction lists share the same two paging arguments and show progress.
        HttpUtil.getIntence().create().getTalkInteractiveList(Contexts.getSessionId(), pageNum, pageSize).enqueue(new CustomCallBack<>(view,
                "f/data/user/talkInteractiveList/{pageNum}/{pageSize}"));
    }

    /**
     * 作品互动数据
     */
    public void getWorkInteractiveList(int pageNum, int pageSize) {
        view.showProgress();
        HttpUtil.getIntence().create().getWorkInteractiveList(Contexts.getSessionId(), pageNum, pageSize).enqueue(new CustomCallBack<>(view,
                "f/data/user/workInteractiveList/{pageNum}/{pageSize}"));
    }

    /**
     * @param targetType 1举报话题  2举报内容
     * @param targetId   被举报的id
     * @param itype      举报途径代码
     * @param content    描述
     */
    public void addtipoff(int targetType, long targetId, String itype, String content) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        // targetType and targetId are boxed to Integer and Long map values. itype stays the
        // caller's String.
        map.put("targetType", targetType);
        map.put("targetId", targetId);
        //1 Android 2 IOS 3 H5
        map.put("itype", itype);
        map.put("content", content);
        HttpUtil.getIntence().create().addtipoff(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/talk/addTipOff"));
    }

    public void getTalkHate(long id, String likeOrHate) {
        // Delegates with isShow false.
        getTalkHate(id, likeOrHate, false);
    }

    /**
     * 话题or回复讨厌or喜欢
     */
    public void getTalkHate(long id, String likeOrHate, boolean isShow) {
        // Body is {id, likeOrHate}, with likeOrHate passed through as the caller's string.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("likeOrHate", likeOrHate);

        HttpUtil.getIntence().create().getTalkHate(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/talk/talkHate"));
    }

    /**
     * 查看有无新机会
     */
    public void getNewChanceMeetCount() {
        // Count checks run without a progress indicator.
        HttpUtil.getIntence().create().getNewChanceMeetCount(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/data/work/newChanceMeetCount"));
    }


    /**
     * 查询消息数量
     */
    public void getSelectMessagesCount() {
        // Shows no progress, like getNewChanceMeetCount.
        HttpUtil.getIntence().create().getSelectMessagesCount(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/data/user/selectMessagesCount"));
    }


    /**
     * 获取机会会客室数据
     */
    public void getChanceMeetDetail(Long id) {
        // Takes a boxed Long id, unlike the long ids used elsewhere, and shows no progress.
        HttpUtil.getIntence().create().getChanceMeetDetail(Contexts.getSessionId(), id).enqueue(new CustomCallBack<>(view, "f/data/work/chanceMeetDetail"));
    }

    /**
     * 扫码登录
     */
    public void getWebTopUp(String sign) {
        // Logs, shows progress, then forwards the scanned sign string unchanged with the session
        // id.
        LogUtil.d("网络请求-----扫码登陆！！！！！");
        view.showProgress();
        HttpUtil.getIntence().create().getWebTopUp(Contexts.getSessionId(), sign).enqueue(new CustomCallBack<>(view, "f/common/webTopUp"));
    }

    /**
     * 获取会客室动态
     */
    public void getChanceMeetCommentList(int pageNum, int pageSize, Long chanceMeetId) {
        // The four chance-meet list methods take (pageNum, pageSize, chanceMeetId) and show no
        // progress. Their keys name chanceMeetId first, but that order is only a label.
        HttpUtil.getIntence().create().getChanceMeetCommentList(Contexts.getSessionId(), pageNum, pageSize, chanceMeetId).enqueue(new CustomCallBack<>
                (view, "f/data/work/chanceMeetCommentList/{chanceMeetId}/{pageNum}/{pageSize}"));
    }

    /**
     * 获取会客室发布日志
     */
    public void getChanceMeetDailyList(int pageNum, int pageSize, Long chanceMeetId) {
        HttpUtil.getIntence().create().getChanceMeetDailyList(Contexts.getSessionId(), pageNum, pageSize, chanceMeetId).enqueue(new CustomCallBack<>
                (view, "f/data/work/chanceMeetDailyList/{chanceMeetId}/{pageNum}/{pageSize}"));
    }

    /**
     * 获取会客室伙伴
     */
    public void getChanceMeetPeopleList(int pageNum, int pageSize, Long chanceMeetId) {
        HttpUtil.getIntence().create().getChanceMeetPeopleList(Contexts.getSessionId(), pageNum, pageSize, chanceMeetId).enqueue(new CustomCallBack<>
                (view, "f/data/work/chanceMeetPeopleList/{chanceMeetId}/{pageNum}/{pageSize}"));
    }

    /**
     * 获取作品列表
     */
    public void getChanceMeetWorkList(int pageNum, int pageSize, Long chanceMeetId) {
        HttpUtil.getIntence().create().getChanceMeetWorkList(Contexts.getSessionId(), pageNum, pageSize, chanceMeetId).enqueue(new CustomCallBack<>
                (view, "f/data/work/chanceMeetWorkList/{chanceMeetId}/{pageNum}/{pageSize}"));
    }

    /**
     * 评论会客室
     */
    public void getChanceMeetComment(Long id, String content, int itype) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();

        // The room id is wrapped in a CompanyAuthBody with its id set and stored under chanceMeet.
        // The body therefore refers to the room as a nested object rather than a bare number.
        CompanyAuthBody body = new CompanyAuthBody();
        body.setId(id);

        map.put("chanceMeet", body);
        map.put("content", content);
        // itype is an int here and is boxed into the map beside content.
        map.put("itype", itype);

        HttpUtil.getIntence().create().getChanceMeetComment(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view,
                "f/data/work/chanceMeetComment"));
    }

    /**
     * 发布会客室日志
     */
    public void getPublicChanceMeetDaily(Long id, String content, String file, int authItype) {
        // Shows no progress, unlike the comment request above. The single file string goes under
        // the plural key files.
        Map<String, Object> map = new HashMap<>();

        CompanyAuthBody companyAuthBody = new CompanyAuthBody();
        companyAuthBody.setId(id);

        map.put("chanceMeet", companyAuthBody);
        map.put("content", content);
        map.put("files", file);
        // authItype is an int, boxed like itype in the comment body.
        map.put("authItype", authItype);

        HttpUtil.getIntence().create().getPublicChanceMeetDaily(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view,
                "f/data/work/publicChanceMeetDaily"));
    }

    /**
     * 发布话题
     */
    public void publicTopic(Map<String, Object> map, String publicItype) {
        // The caller builds the whole body. publicItype goes as its own argument, and the key
        // keeps {publicItype} literal.
        view.showProgress();
        HttpUtil.getIntence().create().publicTopic(Contexts.getSessionId(), map, publicItype).enqueue(new CustomCallBack<>(view,
                "f/data/work/publicTopic/{publicItype}"));
    }
    /**
     * 保存到草搞
     */
    public void getPublishCaogao(Map<String, Object> map) {
        view.showProgress();
        // The draft save forwards the caller's map unchanged, so its contents are the caller's
        // responsibility.
        HttpUtil.getIntence().create().getPublishCaogao(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view,
                "f/data/work/saveToDraft"));
    }
    /**
     * 获得草搞列表
     */
    public void getDraftList(int pageNum, int pageSize) {
        view.showProgress();
        // Shows progress for draft paging, unlike some other paged lists in this class.
        HttpUtil.getIntence().create().getDraftList(Contexts.getSessionId(), pageNum, pageSize).enqueue(new CustomCallBack<>(view,
                "f/data/work/myDraftList/{pageNum}/{pageSize}"));
    }
    /**
     * 从草搞发布话题
     */
    public void publicTopicFromDraft(Map<String, Object> map) {
        view.showProgress();
        // The caller's map is forwarded as given.
        HttpUtil.getIntence().create().publicTopicFromDraft(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view,
                "f/data/work/publicTopicFromDraft"));
    }
    /**
     * 查询系统话题
     */
    public void getSystemTopicList(int pageNum, int pageSize) {
        view.showProgress();
        // Shows progress while paging system topics.
        HttpUtil.getIntence().create().getSystemTopicList(Contexts.getSessionId(), pageNum, pageSize).enqueue(new CustomCallBack<>(view,
                "f/data/work/systemTopicList/{pageNum}/{pageSize}"));
    }
    /**
     * 查询点赞数量
     */
    public void getSelectLikeCount() {
        // Shows no progress. The like count loads silently.
        HttpUtil.getIntence().create().getSelectLikeCount(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view,
                "f/data/user/selectLikeCount"));
    }

    /**
     * 查询用户信息
     */
    public void getSelectUserInforMation(Long id) {
        // Takes a boxed Long user id and shows no progress.
        HttpUtil.getIntence().create().getSelectUserInforMation(Contexts.getSessionId(), id).enqueue(new CustomCallBack<>(view,
                "f/data/user/selectUserInformation"));
    }

    /**
     * 加为好友
     */
    public void getFriendRequest(long id, String friendContent) {
        view.showProgress();
        // id and friendContent go as separate arguments, not as a body map.
        HttpUtil.getIntence().create().getFriendRequest(Contexts.getSessionId(), id, friendContent).enqueue(new CustomCallBack<>(view,
                "f/data/user/friendRequest"));
    }

    /**
     * 审核好友请求
     */
    public void getAuditFriend(long id, String istatus) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        // istatus is a String in this body, while getSateJoinMeet later puts an int under the same
        // key name.
        map.put("id", id);
        map.put("istatus", istatus);

        HttpUtil.getIntence().create().getAuditFriend(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/auditFriend"));
    }

    /**
     * 注销账号
     */
    public void cancellationAccount() {
        // No progress indicator is shown before the account cancellation request.
        HttpUtil.getIntence().create().cancellationAccount(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view,
                "f/data/user/cancellationAccount"));
    }

    /**
     * 充值规则
     */
    public void getGoldRechargeRuleList() {
        // Always passes the fixed value 1 as the second service argument.
        HttpUtil.getIntence().create().getGoldRechargeRuleList(Contexts.getSessionId(), 1).enqueue(new CustomCallBack<>(view,
                "f/data/user/goldRechargeRuleList"));
    }

    /**
     * 充值记录
     */
    public void getRechargeRecordList(int pageNum, int pageSize) {
        // Paging values are forwarded with no progress shown.
        HttpUtil.getIntence().create().getRechargeRecordList(Contexts.getSessionId(), pageNum, pageSize).enqueue(new CustomCallBack<>(view,
                "f/data/user/rechargeRecordList/{pageNum}/{pageSize}"));
    }

    /**
     * 话题详情页
     */
    public void getLightTopicDetail(Long id) {
        // The key says {topicId}, while the argument is the Long id.
        HttpUtil.getIntence().create().getLightTopicDetail(Contexts.getSessionId(), id).enqueue(new CustomCallBack<>(view,
                "f/data/work/lightTopicDetail/{topicId}"));
    }

    /**
     * 话题吐槽评论列表
     */
    public void getTopicRoomCommentList(Long id, int pageNum, int pageSize) {
        // The service gets id before paging here, while many other paged calls put paging first.
        // The argument order must match the service signature.
        HttpUtil.getIntence().create().getTopicRoomCommentList(Contexts.getSessionId(), id, pageNum, pageSize).enqueue(new CustomCallBack<>(view,
                "f/data/work/topicRoomCommentList/{topicId}/{pageNum}/{pageSize}"));
    }

    /**
     * 获取最新记录点
     */
    public void getTopicRoomJiru(long id, String visitTime) {
        // visitTime is forwarded as the caller's string, with no time conversion here.
        HttpUtil.getIntence().create().getTopicRoomJiru(Contexts.getSessionId(), id, visitTime).enqueue(new CustomCallBack<>(view,
                "f/data/work/getNewHotTopicVisitRecord"));
    }

    /**
     * 话题吐槽
     *
     * @param id      吐槽的话题id
     * @param itype   1话题吐槽 2回复话题吐槽
     * @param content 吐槽内容
     */
    public void getTopicRoomComment(Long id, int itype, String content) {
        // itype picks the kind of comment, and the topic id is nested as an object under topic,
        // the same pattern as the chance-meet comment.
        view.showProgress();
        Map<String, Object> map = new HashMap<>();

        CompanyAuthBody companyAuthBody = new CompanyAuthBody();
        companyAuthBody.setId(id);

        map.put("topic", companyAuthBody);
        map.put("itype", itype);
        map.put("content", content);

        HttpUtil.getIntence().create().getTopicRoomComment(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view,
                "f/data/work/topicRoomComment"));
    }

    /**
     * 作品详情页
     */
    public void getWorkDetail(long id) {
        // The key keeps {workId} literal, and the long id is passed separately.
        HttpUtil.getIntence().create().getWorkDetail(Contexts.getSessionId(), id).enqueue(new CustomCallBack<>(view, "f/data/work/workDetail/{workId}"));
    }

    /**
     * 获取话题下的作品接口
     *
     * @param topicId  所在话题id
     * @param pageNum
     * @param pageSize
     */
    public void getLightTopicWorkList(Long topicId, int pageNum, int pageSize) {
        // Adds the current time from TimeUtil as a fifth argument. Two requests for the same page
        // therefore carry different time values, while the callback key stays the same.
        HttpUtil.getIntence().create().getLightTopicWorkList(Contexts.getSessionId(), topicId, pageNum, pageSize, TimeUtil.getCurrentTime()).enqueue
                (new
                        CustomCallBack
                                <>(view,
                                "f/data/work/lightTopicWorkList/{topicId}/{pageNum}/{pageSize}"));
    }

    /**
     * 字典查询
     */
    public void getDicList(String type) {
        // The dictionary type string is forwarded as given.
        HttpUtil.getIntence().create().getDicList(Contexts.getSessionId(), type).enqueue(new CustomCallBack<>(view, "f/common/findDicListByType"));
    }

    /**
     * APP版本检查更新
     */
    public void getAppUpload() {
        // Sends the fixed string "2" and no session id.
        HttpUtil.getIntence().create().getAppUpload("2").enqueue(new CustomCallBack<>(view, "f/common/unAuth/appUpgrade"));
    }

    /**
     * 获取上传参数
     */
    public void getCosData(String dirName) {
        // dirName is forwarded so the upload parameters are requested for that directory.
        HttpUtil.getIntence().create().getCosData(Contexts.getSessionId(), dirName).enqueue(new CustomCallBack<>(view, "f/upload/single"));
    }

    /**
     * 意见反馈
     */
    public void addFeedBack(String content, String pics, String contact) {
        // Feedback body always holds content, pics and contact. No progress is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("pics", pics);
        map.put("contact", contact);
        HttpUtil.getIntence().create().addFeedBack(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/user/addFeedback"));
    }

    /**
     * 删除草稿作品
     */
    public void deleteDraftWork(ArrayList<Map<String, Long>> list) {
        view.showProgress();
        // The caller's list of maps is sent as the body. Nothing is built or checked here, so an
        // empty list is forwarded unchanged.
        HttpUtil.getIntence().create().deleteDraftWork(Contexts.getSessionId(), list).enqueue(new CustomCallBack<>(view, "f/data/work/deleteDraft"));
    }

    /**
     * 删除已发布作品
     */
    public void getDeleteWork(ArrayList<Map<String, Long>> list) {
        view.showProgress();
        // Same list shape and handling as deleteDraftWork, but a different endpoint and key.
        HttpUtil.getIntence().create().getDeleteWork(Contexts.getSessionId(), list).enqueue(new CustomCallBack<>(view, "f/data/work/deleteWork"));
    }

    /**
     * 查询 我的动临消息数据
     */
    public void getOfficialMessage(int pageNum, int pageSize) {
        // No progress is shown for official message paging.
        HttpUtil.getIntence().create().getOfficialMessage(Contexts.getSessionId(), pageNum, pageSize).enqueue(new CustomCallBack<>(view,
                "f/data/user/officialMessage/{pageNum}/{pageSize}"));
    }

    /**
     * 查询协议
     */
    public void getSelectUserAgreement(String type) {
        Map<String, Object> map = new HashMap<>();
        // The type argument is stored under itype. This key contains unAuth, yet a session id is
        // still sent.
        map.put("itype", type);
        HttpUtil.getIntence().create().getSelectUserAgreement(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view,
                "f/data/user/unAuth/selectUserAgreement"));
    }

    /**
     * 消息标记已读
     */
    public void getAddMessState(long id) {
        // Marks one message by its long id and shows no progress.
        HttpUtil.getIntence().create().getAddMessState(Contexts.getSessionId(), id).enqueue(new CustomCallBack<>(view,
                "f/data/user/addMessageRead"));
    }

    /**
     * 充值
     */
    public void accountRecharge(String payType, long id) {
        view.showProgress();
        // The target id goes under reasonTargetId, with payType kept as the caller's string.
        Map<String, Object> map = new HashMap<>();
        map.put("payType", payType);
        map.put("reasonTargetId", id);
        HttpUtil.getIntence().create().accountRecharge(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/account/recharge"));
    }

    /**
     * 支付宝授权参数
     */

    public void aliAuthParam() {
        view.showProgress();
        // Sends only the session id after showing progress.
        HttpUtil.getIntence().create().aliAuthParam(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/data/user/ali/auth/param"));
    }

    /**
     * 用户及时工作提现
     */
    public void addWithDrawalWork(Map<String, Object> map) {
        // Forwards the caller's map without a progress indicator.
        HttpUtil.getIntence().create().addWithDrawalWork(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view,
                "f/data/user/addWithdrawalWork"));
    }

    /**
     * 最新讨论数据
     */

    public void getRecentlyTalkList(int pageNum, int pageSize, String content) {
        view.showProgress();
        // Paging plus a content filter, in that order.
        HttpUtil.getIntence().create().getRecentlyTalkList(Contexts.getSessionId(), pageNum, pageSize, content).enqueue(new CustomCallBack<>(view,
                "f/data/talk/recentlyTalkList/{pageNum}/{pageSize}"));
    }

    /**
     * 话题讨论详情
     */
    public void getTalkDetail(long id) {
        view.showProgress();
        // The detail and material detail requests both show progress and pass a long id.
        HttpUtil.getIntence().create().getTalkDetail(Contexts.getSessionId(), id).enqueue(new CustomCallBack<>(view, "f/data/talk/oneTalk"));
    }

    /**
     * 话题讨论素材资源详情
     */
    public void getTalkMaterDetail(long id) {
        view.showProgress();
        HttpUtil.getIntence().create().getTalkMaterDetail(Contexts.getSessionId(), id).enqueue(new CustomCallBack<>(view,
                "f/data/talk/selectOneTalk"));
    }

    /**
     * 话题讨论素材回复列表
     */
    public void getTalkCommentList(long talkMaterialId, int pageNum, int pageSize) {
        // The method takes talkMaterialId first, but the service call puts it after paging, and
        // the key lists it last. The argument order must follow the service signature.
        HttpUtil.getIntence().create().getTalkCommentList(Contexts.getSessionId(), pageNum, pageSize, talkMaterialId).enqueue(new CustomCallBack<>(view,
                "f/data/talk/talkCommentList/{pageNum}/{pageSize}/{talkMaterialId}"));
    }

    /**
     * 话题讨论素材列表
     */
    public void getTalkMaerialList(long topicId, int pageNum, int pageSize) {
        view.showProgress();
        Contexts.getSessionId();
        // topicId fills the slot the key labels {talkId}.
        HttpUtil.getIntence().create().getTalkMaerialList(Contexts.getSessionId(), topicId, pageNum, pageSize).enqueue(new CustomCallBack<>(view,
                "f/data/talk/talkMaterialList/{pageNum}/{pageSize}/{talkId}"));
    }

    /**
     * 同话题作品
     */

    public void getSameTopic(long topicId, int pageNum, int pageSize) {
        view.showProgress();
        // Shows progress and passes topicId before paging.
        HttpUtil.getIntence().create().getSameTopic(Contexts.getSessionId(), topicId, pageNum, pageSize).enqueue(new CustomCallBack<>(view,
                "f/data/work/sameTopic/{topicId}/{pageNum}/{pageSize}"));
    }

    /**
     * 点赞反对作品
     */

    public void getWorkLikeHate(Long workId, String likeHate) {
        // Takes a boxed Long workId and the like-or-hate string, with no progress shown.
        HttpUtil.getIntence().create().getWorkLikeHate(Contexts.getSessionId(), workId, likeHate).enqueue(new CustomCallBack<>(view,
                "f/data/work/workLikeHate"));
    }

    /**
     * 分享
     */

    public void getAddChat(Map<String, Object> map) {
        view.showProgress();
        // The caller's map is forwarded after showing progress.
        HttpUtil.getIntence().create().getAddChat(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/talk/addShare"));
    }

    /**
     * 广告台词
     */

    public void getGuangao() {
        // Sends neither a session id nor any argument.
        HttpUtil.getIntence().create().getGuangao().enqueue(new CustomCallBack<>(view, "f/data/work/unAuth/selectOneAdvertise"));
    }

    /**
     * 音乐列表
     */

    public void getMusicList() {
        // The key contains unAuth, yet the session id is still passed.
        HttpUtil.getIntence().create().getMusicList(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/data/user/unAuth/selectMusicList"));
    }

    /**
     * 查询收益提现页面展示
     */

    public void getTXShow() {
        // Shows no progress before checking whether the earnings withdrawal page should display.
        HttpUtil.getIntence().create().getTXShow(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/data/user/selectIsShow"));
    }

    /**
     * 分享作品
     */

    public void getShareBack(long id, int targetType) {
        // id and targetType go as separate arguments.
        HttpUtil.getIntence().create().getShareBack(Contexts.getSessionId(), id, targetType).enqueue(new CustomCallBack<>(view,
                "f/data/work/shareWork"));
    }

    /**
     * 查询点赞反对列表
     */

    public void getLikeHateList() {
        // Takes no session id and no arguments.
        HttpUtil.getIntence().create().getLikeHateList().enqueue(new CustomCallBack<>(view, "f/common/unAuth/selectLikeHateList"));
    }

    /**
     * 作品吐槽列表
     */

    public void getWorkCommentList(int page, int size, long id) {
        // page, size and id are forwarded in that order, while the key lists workId first.
        HttpUtil.getIntence().create().getWorkCommentList(Contexts.getSessionId(), page, size, id).enqueue(new CustomCallBack<>(view,
                "f/data/work/workCommentList/{workId}/{pageNum}/{pageSize}"));
    }

    /**
     * 作品吐槽
     */

    public void workcomment(long id, String content, int itype) {
        // The work id is nested as a CompanyAuthBody under work, the same pattern as the topic and
        // chance-meet comments. No progress is shown.
        CompanyAuthBody companyAuthBody = new CompanyAuthBody();
        companyAuthBody.setId(id);
        Map<String, Object> map = new HashMap<>();
        map.put("work", companyAuthBody);
        map.put("content", content);
        map.put("itype", itype);
        HttpUtil.getIntence().create().workcomment(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/work/workComment"));
    }

    /**
     * 即时工作图片
     */

    public void getSuiMorImg() {
        // Loads immediate-work images with only the session id.
        HttpUtil.getIntence().create().getSuiMorImg(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/other/immediateImg"));
    }

    /**
     * 约见消息数量
     */

    public void getJoinMeNum() {
        // Shows no progress while loading the unread invite count.
        HttpUtil.getIntence().create().getJoinMeNum(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view,
                "f/data/user/notReadInviteChanceMeetCount"));
    }

    /**
     * 邀请加入会客室
     */

    public void getYQMeet(String userIds, long workId, long chanceMeetId) {
        view.showProgress();
        // userIds travels as one string, and workId and chanceMeetId as longs.
        HttpUtil.getIntence().create().getYQMeet(Contexts.getSessionId(), userIds, workId, chanceMeetId).enqueue(new CustomCallBack<>(view,
                "f/data/work/inviteOtherChanceMeet"));
    }

    /**
     * 我发起的约见会客室列表
     */

    public void getMeJoinMeetList(int pageNum, int pageSize) {
        view.showProgress();
        // Shows progress, then requests a page of room invites this user started.
        HttpUtil.getIntence().create().getMeJoinMeetList(Contexts.getSessionId(), pageNum, pageSize).enqueue(new CustomCallBack<>(view,
                "f/data/user/myInviteChanceMeet/{pageNum}/{pageSize}"));
    }

    /**
     * 我发起的再次约会客室
     */

    public void getMeJoinAgain(long id) {
        view.showProgress();
        // Re-sends the invite for the given long id.
        HttpUtil.getIntence().create().getMeJoinAgain(Contexts.getSessionId(), id).enqueue(new CustomCallBack<>(view,
                "f/data/work/againInviteChanceMeet"));
    }

    /**
     * 约见我的会客室列表
     */

    public void getJoinMeMeetList(int pageNum, int pageSize) {
        view.showProgress();
        // Same paging pattern as getMeJoinMeetList, but for invites the user received.
        HttpUtil.getIntence().create().getJoinMeMeetList(Contexts.getSessionId(), pageNum, pageSize).enqueue(new CustomCallBack<>(view,
                "f/data/user/inviteMyChanceMeet/{pageNum}/{pageSize}"));
    }

    /**
     * 接受约会请求 加入或者拒绝
     */

    public void getSateJoinMeet(long id, int istatus) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        // The int istatus is boxed to Integer, which differs from the String istatus in
        // getAuditFriend.
        map.put("id", id);
        map.put("istatus", istatus);
        HttpUtil.getIntence().create().getSateJoinMeet(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view,
                "f/data/work/updateInviteChanceMeetIstatus"));
    }

    /**
     * 会客室隐藏数量
     */

    public void getMeetHideNum(long chanceMeetId) {
        // This key ends with a trailing slash, so any matching against it must include that slash.
        HttpUtil.getIntence().create().getMeetHideNum(Contexts.getSessionId(), chanceMeetId).enqueue(new CustomCallBack<>(view,
                "f/data/work/chanceMeetHideCount/{chanceMeetId}/"));
    }

    /**
     * 邀请好友加入话题讨论
     */

    public void getInvitFirend(long id, String userIds) {
        view.showProgress();
        Map<String, Object> map = new HashMap<>();
        // The id argument is stored under talkId, and userIds is one string.
        map.put("talkId", id);
        map.put("userIds", userIds);
        HttpUtil.getIntence().create().getInvitFirend(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view,
                "f/data/talk/inviteFriendTalk"));
    }

    /**
     * 摇一摇
     */

    public void getYaoyiyaoList(long userId, long chanceId) {
        view.showProgress();
        // Passes userId and chanceId as separate longs after showing progress.
        HttpUtil.getIntence().create().getYaoyiyaoList(Contexts.getSessionId(), userId, chanceId).enqueue(new CustomCallBack<>(view,
                "f/data/user/shakePhone"));
    }

    /**
     * 即时工作保存到草稿
     */

    public void getKeepSuiji(Map<String, Object> map) {
        view.showProgress();
        // The caller's map is saved without changes.
        HttpUtil.getIntence().create().getKeepSuiji(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view,
                "f/data/work/saveToImmediate"));
    }

    /**
     * 话题素材已读
     */

    public void getTalkReadSate(long talkMaterialId) {
        // Shows no progress when marking a talk material as read.
        HttpUtil.getIntence().create().getTalkReadSate(Contexts.getSessionId(), talkMaterialId).enqueue(new CustomCallBack<>(view,
                "f/data/talk/talkReadService"));
    }

    /**
     * 发送评论
     */

    public void addTalkComment(long id, String content, String colorCode) {
        Map<String, Object> map = new HashMap<>();
        CompanyAuthBody companyAuthBody = new CompanyAuthBody();
        companyAuthBody.setId(id);
        // The material id is nested under talkMaterial, and itype is fixed to 1 for every comment
        // sent through here.
        map.put("talkMaterial", companyAuthBody);
        map.put("content", content);
        map.put("itype", 1);
        // TextUtils.isEmpty is true for null and for a zero-length string. For example,
        // addTalkComment(5, "hi", null) sends only talkMaterial, content and itype, while any
        // non-empty colorCode adds a fourth key.
        if (!TextUtils.isEmpty(colorCode)) {
            map.put("colorCode", colorCode);
        }
        HttpUtil.getIntence().create().addTalkComment(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view,
                "f/data/talk/addTalkComment"));
    }

    /**
     * 话题卷入名单
     */

    public void getTalkProList(long id) {
        // Always requests page 1 with size 10, so callers cannot page further through this method.
        HttpUtil.getIntence().create().getTalkProList(Contexts.getSessionId(), 1, 10, id).enqueue(new CustomCallBack<>(view,
                "f/data/talk/talkPeopleList/{pageNum}/{pageSize}/{talkId}"));
    }

    /**
     * 回复话题讨论
     */

    public void getReplyTalk(Map<String, Object> map) {
        // The reply body comes entirely from the caller.
        HttpUtil.getIntence().create().getReplyTalk(Contexts.getSessionId(), map).enqueue(new CustomCallBack<>(view, "f/data/talk/replyTalk"));
    }

    /**
     * 话题讨论列表
     */

    public void getTalkSelectList() {
        // Loads the talk list with only the session id.
        HttpUtil.getIntence().create().getTalkSelectList(Contexts.getSessionId()).enqueue(new CustomCallBack<>(view, "f/data/talk/selectTalkList"));
    }

    /**
     * 表情列表
     */

    public void getEmotionList() {
        // Fixed pageNum 1 and pageSize 1111 fetch the emotion list in a single request, while the
        // key still shows the paging placeholders.
        HttpUtil.getIntence().create().getEmotionList(Contexts.getSessionId(), 1, 1111).enqueue(new CustomCallBack<>(view, "f/other/getEmotionList/{pageNum}/{pageSize}"));
    }

}
