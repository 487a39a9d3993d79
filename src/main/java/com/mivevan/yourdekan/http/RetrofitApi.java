/*
 * Declares the Retrofit service contract for the app's backend, covering login and registration,
 * profile, friends, talks, chance meets, works, drafts, notes, topics, withdrawals and messages.
 * Retrofit builds an implementation of this interface at run time. Each method returns a Call that
 * does nothing until the caller executes or enqueues it, and a Call can run only once. Responses
 * decode into BaseModel, with paged results nested as BaseModel<BasePageModel<T>>. Endpoints under
 * f/common/unAuth take no token; most others take the raw token string as their Authorization
 * header.
 */
package com.mivevan.yourdekan.http;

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
import com.mivevan.yourdekan.bean.HostRoomBeam;
import com.mivevan.yourdekan.bean.ItemBean;
import com.mivevan.yourdekan.bean.JoinMeMeetbean;
import com.mivevan.yourdekan.bean.LikeHateList;
import com.mivevan.yourdekan.bean.MeJoinMeetBean;
import com.mivevan.yourdekan.bean.MeetHideNumBean;
import com.mivevan.yourdekan.bean.MessageBean;
import com.mivevan.yourdekan.bean.MroImgBean;
import com.mivevan.yourdekan.bean.Music;
import com.mivevan.yourdekan.bean.MusicBean;
import com.mivevan.yourdekan.bean.MyChanceMeetListBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.NewChatJLBean;
import com.mivevan.yourdekan.bean.NewChatListBean;
import com.mivevan.yourdekan.bean.NewChatListBeanZ;
import com.mivevan.yourdekan.bean.NewHostList;
import com.mivevan.yourdekan.bean.NewMeetList;
import com.mivevan.yourdekan.bean.NewRecoBean;
import com.mivevan.yourdekan.bean.NumberTypeBean;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.bean.ProBean;
import com.mivevan.yourdekan.bean.PushMessageTopicBean;
import com.mivevan.yourdekan.bean.ReadBody;
import com.mivevan.yourdekan.bean.SignBean;
import com.mivevan.yourdekan.bean.SignList;
import com.mivevan.yourdekan.bean.StaticBean;
import com.mivevan.yourdekan.bean.StationBean;
import com.mivevan.yourdekan.bean.SuijiBean;
import com.mivevan.yourdekan.bean.TXShowBean;
import com.mivevan.yourdekan.bean.TalkBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.bean.TalkSelect;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.bean.TopicJRBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.bean.WithdrawalWorkListBean;
import com.mivevan.yourdekan.bean.YaoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RetrofitApi {

    /**
     * Requests an SMS code with no Authorization header, because the path is under unAuth and the
     * user may not have a token yet. All three values go as query parameters on a POST with no
     * body. The Java parameter named Type fills the accountType query key, not the type key; the
     * separate type parameter fills that one. Retrofit leaves out a query parameter whose value is
     * null, so a null accountType sends only phone and type.
     */
    @Headers("api-version:V1")
    @POST("f/common/unAuth/sendSMS")
    Call<BaseModel> getSendSMS(@Query("phone") String phone, @Query("type") String type, @Query("accountType") String Type);

    /**
     * Despite its name, this posts to thirdRegistCheckPhoneCode, which checks an already received
     * code rather than sending one. It sends phone, code, itype and account as query parameters
     * and no token. Together these tie the phone check to a third-party account identified by
     * itype and account. The result is a raw BaseModel, so callers decide success from its fields
     * instead of a typed payload.
     */
    @Headers("api-version:V1")
    @POST("f/common/unAuth/thirdRegistCheckPhoneCode")
    Call<BaseModel> getSendBindSMS(@Query("phone") String phone, @Query("code") String code,
                                   @Query("itype") String itype, @Query("account") String account);

    /**
     * Checks a phone and code pair as two query parameters on an unauthenticated POST. Unlike
     * getSendBindSMS, it carries no itype or account, so it checks the code for the phone alone.
     * The response is a raw BaseModel with no typed data.
     */
    @Headers("api-version:V1")
    @POST("f/common/unAuth/checkPhoneCode")
    Call<BaseModel> getCheckCode(@Query("phone") String phone, @Query("code") String code);

    /**
     * 登录
     */
    @POST("f/common/unAuth/login")
    @Headers("api-version:V1")
    Call<BaseModel> getLogin(@QueryMap Map<String, Object> map);

    /**
     * 验证码登录
     */
    @POST("f/common/unAuth/smsLogin")
    @Headers("api-version:V1")
    Call<BaseModel> getSmsLogin(@QueryMap Map<String, Object> map);

    /**
     * 忘记密码
     */
    @Headers("api-version:V1")
    @POST("f/common/unAuth/forget/{account}/{code}/{password}")
    Call<BaseModel> getForget(@Path("account") String phone, @Path("code") String code, @Path("password") String password);

    /**
     * 手机号注册
     */
    @POST("f/common/unAuth/phoneRegist")
    @Headers("api-version:V1")
    Call<BaseModel> getPhoneRegist(@QueryMap Map<String, Object> map);

    /**
     * 获取cos参数
     */
    @POST("f/upload/single")
    @Headers("api-version:V1")
    Call<BaseModel> getCosData(@Header("Authorization") String token, @Query("dirName") String dirName);

    /**
     * Third-party login with no token. Each entry of the map becomes one query parameter on the
     * POST, so the map's keys must be the exact names the server expects. Retrofit rejects a map
     * that holds a null key or null value with an IllegalArgumentException when the call is built,
     * before any request goes out. Values are sent through their string form, so numbers and
     * booleans arrive as text.
     */
    @Headers("api-version:V1")
    @POST("f/common/unAuth/thirdLogin")
    Call<BaseModel> getThirdLogin(@QueryMap Map<String, Object> map);

    /**
     * Same shape as getThirdLogin: an unauthenticated POST whose map entries all become query
     * parameters, with nothing in the body. A null key or value in the map makes Retrofit throw
     * before sending. The response is a raw BaseModel.
     */
    @Headers("api-version:V1")
    @POST("f/common/unAuth/thirdRegist")
    Call<BaseModel> getThirdRegist(@QueryMap Map<String, Object> map);

    /**
     * 退出时提交push
     */
    @Headers("api-version:V1")
    @GET("f/common/logoutSuccess")
    Call<BaseModel> logoutSuccess(@Header("Authorization") String token);

    /**
     * 获取用户信息
     */
    @Headers("api-version:V1")
    @POST("f/data/user/selectOneInformation")
    Call<BaseModel<UserBean>> getUserInfo(@Header("Authorization") String token);

    /**
     * 保存用户信息
     */
    @Headers("api-version:V1")
    @POST("f/data/user/saveInformation")
    Call<BaseModel> saveInformation(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 获取机会交友最新列表
     */
    @Headers("api-version:V1")
    @GET("f/data/talk/new/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<NewChatListBeanZ>>> getNewTalkList(@Header("Authorization") String token,
                                                                    @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 获取未读会话列表
     */
    @GET("f/data/work/notReadTalkList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<NewChatListBean>>> getNewChatList(@Header("Authorization") String token,
                                                                   @Path("pageNum") int pageNum, @Path("pageSize") int pageSize,
                                                                   @Query("enterTime") String enterTime);

    /**
     * 回复会话
     */
    @Headers("api-version:V2")
    @POST("f/data/talk/replyTalk")
    Call<BaseModel> getReplyTalk(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 获取邀约列表
     */
    @Headers("api-version:V1")
    @GET("f/data/user/myInviteChanceMeet/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<MeJoinMeetBean>>> getMeJoinMeetList(@Header("Authorization") String Token,
                                                                     @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 邀约别人参加我的邂逅
     */
    @Headers("api-version:V1")
    @POST("f/data/work/inviteOtherChanceMeet")
    Call<BaseModel> getYQMeet(@Header("Authorization") String token, @Query("userIds") String userIds, @Query("workId") long workId, @Query("chanceMeetId") long chanceMeetId);

    /**
     * 再次邀请
     */
    @Headers("api-version:V1")
    @POST("f/data/work/againInviteChanceMeet")
    Call<BaseModel> getMeJoinAgain(@Header("Authorization") String token, @Query("id") long id);

    /**
     * 编辑写作
     */
    @Headers("api-version:V1")
    @POST("f/data/work/publicTopic/{publicItype}")
    Call<BaseModel<MyWorkBean>> publicTopic(@Header("Authorization") String token,
                                            @Body Map<String, Object> map, @Path("publicItype") String publicItype);

    /**
     * Fetches auth parameters with a GET that needs the user's token. It has no query or body, so
     * the server decides the result from the token alone. The return type is raw BaseModel, so the
     * parameters arrive untyped in the data field and the caller must pull out the values it
     * needs.
     */
    @Headers("api-version:V1")
    @GET("f/data/user/ali/auth/param")
    Call<BaseModel> aliAuthParam(@Header("Authorization") String token);

    /**
     * 获取会话素材列表
     */
    @Headers("api-version:V2")
    @POST("f/data/talk/talkMaterialList/{pageNum}/{pageSize}/{talkId}")
    Call<BaseModel<BasePageModel<NewChatJLBean>>> getTalkMaerialList(@Header("Authorization") String token,
                                                                     @Path("talkId") Long talkId, @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 会话参与人列表
     */
    @Headers("api-version:V1")
    @POST("f/data/talk/talkPeopleList/{pageNum}/{pageSize}/{talkId}")
    Call<BaseModel<BasePageModel<ProBean>>> getTalkProList(@Header("Authorization") String token, @Path("pageNum") int pageNum,
                                                           @Path("pageSize") int pageSize, @Path("talkId") long talkId);

    /**
     * 获取筛选条件列表
     */
    @Headers("api-version:V2")
    @POST("f/data/talk/selectTalkList")
    Call<BaseModel<List<TalkSelect>>> getTalkSelectList(@Header("Authorization") String token);

    /**
     * 删除草稿
     */
    @Headers("api-version:V1")
    @POST("f/data/work/deleteDraft")
    Call<BaseModel> deleteDraftWork(@Header("Authorization") String token, @Body ArrayList<Map<String, Long>> map);

    /**
     * 推荐页面列表
     */
    @GET("f/data/work/workRecommend/{pageNum}/{pageSize}")
    @Headers("api-version:V2")
    Call<BaseModel<BasePageModel<MyWorkBean>>> workRecommend(@Header("Authorization") String token,
                                                             @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Query("enterTime") String enterTime);

    /**
     * 最新草稿列表
     */
    @GET("f/data/work/myDraftList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<DraftBean>>> getDraftList(@Header("Authorization") String token,
                                                           @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 发布草稿
     */
    @Headers("api-version:V1")
    @POST("f/data/work/publicTopicFromDraft")
    Call<BaseModel> publicTopicFromDraft(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 发布状态
     */
    @Headers("api-version:V1")
    @POST("f/data/work/work/publish/status")
    Call<BaseModel<MyWorkBean>> publishStatus(@Header("Authorization") String token);

    /**
     * 按类型获取字典列表
     */
    @GET("f/common/findDicListByType")
    @Headers("api-version:V1")
    Call<BaseModel<List<DicBean>>> getDicList(@Header("Authorization") String token, @Query("type") String type);

    /**
     * 获取表情包
     */
    @GET("f/other/getEmotionList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<EmotionBean>>> getEmotionList(@Header("Authorization") String token,
                                                               @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 获取交友主题列表
     */
    @POST("f/data/work/topic/search")
    @Headers("api-version:V1")
    Call<BaseModel<List<TopicBean>>> topicSearch(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 删除作品
     */
    @Headers("api-version:V1")
    @POST("f/data/work/deleteWork")
    Call<BaseModel> getDeleteWork(@Header("Authorization") String token, @Body ArrayList<Map<String, Long>> map);
    //--------------------------------我的-------------------------------

    /**
     * 获取我的信息列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/officialMessage/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<MessageBean>>> getOfficialMessage(@Header("Authorization") String token,
                                                                   @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 根据id获取系统消息
     */
    @GET("f/data/user/selectOneMessage")
    @Headers("api-version:V1")
    Call<BaseModel<MessageBean>> getSysMessDetail(@Header("Authorization") String token, @Query("id") long id);

    /**
     * 显示提现
     */
    @GET("f/data/user/selectIsShow")
    @Headers("api-version:V1")
    Call<BaseModel<TXShowBean>> getTXShow(@Header("Authorization") String token);

    /**
     * 获取签到列表
     */
    @POST("f/data/user/selectSignRecordList")
    @Headers("api-version:V1")
    Call<BaseModel<List<SignList>>> getSignList(@Header("Authorization") String token);

    /**
     * 是否能够签到
     */
    @POST("f/data/user/signRecordIsAdd")
    @Headers("api-version:V1")
    Call<BaseModel<SignBean>> getSignRecordisAdd(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 新增签到记录
     */
    @Headers("api-version:V1")
    @POST("f/data/user/addsignRecord")
    Call<BaseModel> addSignRecord(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 板块物色列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/commentWorkList/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getCommentWorkList(@Header("Authorization") String token,
                                                                  @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 板块赞作品列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/praiseWorkList/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getPraiseWorkList(@Header("Authorization") String token,
                                                                 @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 板块恨作品列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/hateWorkList/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getHateWorkList(@Header("Authorization") String token,
                                                               @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 我的回复列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/commentTalkMaterialList/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getCommentTalkMaterialList(@Header("Authorization") String token,
                                                                          @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 我赞回复列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/praiseTalkMaterialList/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getPraiseTalkMaterialList(@Header("Authorization") String token,
                                                                         @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 我恨回复列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/hateTalkMaterialList/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getHateTalkMaterialList(@Header("Authorization") String token,
                                                                       @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 获取交友详情
     */
    @Headers("api-version:V1")
    @GET("f/data/talk/oneTalk")
    Call<BaseModel<TalkDetailBean>> getTalkDetail(@Header("Authorization") String token, @Query("id") long id);

    /**
     * 话题讨论素材资源详情
     */
    @Headers("api-version:V1")
    @GET("f/data/talk/selectOneTalk")
    Call<BaseModel<TalkDetailBean>> getTalkMaterDetail(@Header("Authorization") String token, @Query("id") long id);

    /**
     * 账户充值
     */
    @Headers("api-version:V1")
    @POST("f/data/account/recharge")
    Call<BaseModel> accountRecharge(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 新增提现记录
     */
    @Headers("api-version:V1")
    @POST("f/data/user/addWithdrawalWork")
    Call<BaseModel> addWithDrawalWork(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 选择需要提现的文章或视频
     */
    @Headers("api-version:V1")
    @POST("f/data/user/withdrawalWorkList")
    Call<BaseModel<List<WithdrawalWorkListBean>>> getWithdrawalWorkList(@Header("Authorization") String token);

    /**
     * 获取绑定账户
     */
    @Headers("api-version:V1")
    @POST("f/data/user/selectAdvertisList")
    Call<BaseModel<List<WithdrawalWorkListBean>>> getSelectAdvertisList(@Header("Authorization") String token);

    /**
     * 审核中提现记录列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/auditwithdrawRecordList")
    Call<BaseModel<List<WithdrawalWorkListBean>>> getAuditWithdrawrecordList(@Header("Authorization") String token);

    /**
     * 获取提现记录列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/withdrawRecordList/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<WithdrawalWorkListBean>>> getWithdRawrecordList(@Header("Authorization") String token,
                                                                                 @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Body Map<String, Object> map);

    /**
     * 解绑支付宝
     */
    @Headers("api-version:V1")
    @POST("f/data/user/unbundAliAccount")
    Call<BaseModel> unbundAliAccount(@Header("Authorization") String token);

    /**
     * 绑定支付宝
     */
    @Headers("api-version:V1")
    @POST("f/data/user/bindAliAccount")
    Call<BaseModel> bindAliaCount(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 解绑微信
     */
    @Headers("api-version:V1")
    @POST("f/data/user/unbundWechatAccount")
    Call<BaseModel> unbundWechatAccount(@Header("Authorization") String token);

    /**
     * 绑定微信
     */
    @Headers("api-version:V1")
    @POST("f/data/user/bindWechatAccount")
    Call<BaseModel> bindWeChataCount(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 解绑银行卡
     */
    @Headers("api-version:V1")
    @POST("f/data/user/unbundBankAccount")
    Call<BaseModel> unbundBankAccount(@Header("Authorization") String token);

    /**
     * 绑定银行卡
     */
    @Headers("api-version:V1")
    @POST("f/data/user/bindBankAccount")
    Call<BaseModel> bindBankaCount(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 获取最近会话列表
     */
    @POST("f/data/talk/recentlyTalkList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<TalkBean>>> getRecentlyTalkList(@Header("Authorization") String token,
                                                                 @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Query("content") String content);

    /**
     * 获取邂逅参与人员列表
     */
    @GET("f/data/work/chanceMeetPeopleList/{chanceMeetId}/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<MyChanceMeetListBean>>> getChanceMeetPeopleList(@Header("Authorization") String token,
                                                                                 @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Path("chanceMeetId") Long chanceMeetId);

    /**
     * 获取邂逅作品列表
     */
    @GET("f/data/work/chanceMeetWorkList/{chanceMeetId}/{pageNum}/{pageSize}")
    @Headers("api-version:V2")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getChanceMeetWorkList(@Header("Authorization") String token,
                                                                     @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Path("chanceMeetId") Long chanceMeetId);

    /**
     * 获取日志列表
     */
    @GET("f/data/work/chanceMeetDailyList/{chanceMeetId}/{pageNum}/{pageSize}")
    @Headers("api-version:V2")
    Call<BaseModel<BasePageModel<MyChanceMeetListBean>>> getChanceMeetDailyList(@Header("Authorization") String token,
                                                                                @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Path("chanceMeetId") Long chanceMeetId);

    /**
     * 获取详情
     */
    @GET("f/data/work/chanceMeetDetail")
    @Headers("api-version:V1")
    Call<BaseModel<MyWorkBean>> getChanceMeetDetail(@Header("Authorization") String token, @Query("id") Long id);

    /**
     * 插入评论
     */
    @POST("f/data/work/chanceMeetComment")
    @Headers("api-version:V1")
    Call<BaseModel<NumberTypeBean>> getChanceMeetComment(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 获取评论列表
     */
    @GET("f/data/work/chanceMeetCommentList/{chanceMeetId}/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<CommentBean>>> getChanceMeetCommentList(@Header("Authorization") String token,
                                                                         @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Path("chanceMeetId") Long chanceMeetId);

    /**
     * 直接公开先遇日志
     */
    @Headers("api-version:V2")
    @POST("f/data/work/publicChanceMeetDaily")
    Call<BaseModel> getPublicChanceMeetDaily(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 获取交友列表
     */
    @GET("f/data/work/myChanceMeetList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<MyChanceMeetListBean>>> getLatestChanceList(@Header("Authorization") String token,
                                                                             @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Query("istatus") String istatus);

    /**
     * 注销账号
     */
    @POST("f/data/user/cancellationAccount")
    @Headers("api-version:V1")
    Call<BaseModel> cancellationAccount(@Header("Authorization") String token);

    /**
     * 获取最新邂逅列表
     */
    @GET("f/data/work/newChanceMeetList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<NewMeetList>>> getNewMeetList(@Header("Authorization") String token,
                                                               @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Query("enterTime") String enterTime,
                                                               @Query("recommendFlag") String recommendFlag);

    /**
     * 交友邂逅点赞+点恨
     */
    @POST("f/data/work/workLikeHate")
    @Headers("api-version:V1")
    Call<BaseModel> getWorkLikeHate(@Header("Authorization") String token, @Query("workId") Long workId, @Query("likeHate") String likeHate);

    /**
     * 交友邂逅评论
     */
    @POST("f/data/work/workComment")
    @Headers("api-version:V1")
    Call<BaseModel> workcomment(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 交友邂逅评论列表
     */
    @GET("f/data/work/workCommentList/{workId}/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<HomeComment>>> getWorkCommentList(@Header("Authorization") String token,
                                                                   @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Path("workId") Long workId);

    /**
     * 插入物色
     */
    @POST("f/data/work/work/replay")
    @Headers("api-version:V1")
    Call<BaseModel> replay(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 获取评论回复列表
     */
    @POST("f/data/work/workReplyList/{workId}/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<HomeComment>>> workReplyList(@Header("Authorization") String token,
                                                              @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Path("workId") Long workId,
                                                              @Body Map<String, Object> map);


    /**
     * 物色详情
     */
    @GET("f/data/work/workDetail/{workId}")
    @Headers("api-version:V1")
    Call<BaseModel<MyWorkBean>> getWorkDetail(@Header("Authorization") String token, @Path("workId") Long workId);

    /**
     * 获取筛选物色列表
     */
    @POST("f/data/user/workInteractiveList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getWorkInteractiveList(@Header("Authorization") String token,
                                                                      @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 筛选交友列表
     */
    @POST("f/data/user/talkInteractiveList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<TalkDetailBean>>> getTalkInteractiveList(@Header("Authorization") String token,
                                                                          @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 获取我的交友邂逅列表
     */
    @GET("f/data/work/myWorkList/{istatus}/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getMyWorkList(@Header("Authorization") String token,
                                                             @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Path("istatus") String istatus);

    /**
     * 转发赠送金额
     */
    @Headers("api-version:V1")
    @GET("f/data/work/shareWork")
    Call<BaseModel> getShareBack(@Header("Authorization") String token, @Query("id") long id,
                                 @Query("targetType") int targetType);

    /**
     * 获取系统话题列表
     */
    @GET("f/data/work/systemTopicList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getSystemTopicList(@Header("Authorization") String token,
                                                                  @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 获取最新邀约数量
     */
    @GET("f/data/work/newChanceMeetCount")
    @Headers("api-version:V1")
    Call<BaseModel> getNewChanceMeetCount(@Header("Authorization") String token);

    /**
     * 获取验证列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/selectNewFriends/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<FriendsBean>>> getSelectNewFriends(@Header("Authorization") String token,
                                                                    @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 好友申请
     */
    @GET("f/data/user/friendRequest")
    @Headers("api-version:V1")
    Call<BaseModel> getFriendRequest(@Header("Authorization") String token, @Query("friendId") final long friendId, @Query("friendContent") String friendContent);

    /**
     * 获取好友列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/friendsList/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<FriendsBean>>> getFriendsList(@Header("Authorization") String token,
                                                               @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Query("content") String content);

    /**
     * 获取充值记录
     */
    @Headers("api-version:V1")
    @POST("f/data/user/rechargeRecordList/{pageNum}/{pageSize}")
    Call<BaseModel<BasePageModel<PriceBean>>> getRechargeRecordList(@Header("Authorization") String token,
                                                                    @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);


    /**
     * 获取金币充值规则列表
     */
    @Headers("api-version:V1")
    @POST("f/data/user/goldRechargeRuleList")
    Call<BaseModel<List<PriceBean>>> getGoldRechargeRuleList(@Header("Authorization") String token, @Query("itype") int itype);

    /**
     * 应用升级
     */
    @GET("f/common/unAuth/appUpgrade")
    @Headers("api-version:V1")
    Call<BaseModel<AppLoadBean>> getAppUpload(@Query("type") String type);

    /**
     * 广告
     */
    @GET("f/data/work/unAuth/selectOneAdvertise")
    @Headers("api-version:V1")
    Call<BaseModel<GuangaoBean>> getGuangao();

    /**
     * 获取轻话题作品列表
     */
    @GET("f/data/work/lightTopicWorkList/{topicId}/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getLightTopicWorkList(@Header("Authorization") String token,
                                                                     @Path("topicId") Long topicId,
                                                                     @Path("pageNum") int pageNum,
                                                                     @Path("pageSize") int pageSize,
                                                                     @Query("enterTime") String enterTime);

    /**
     * 获取轻话题详情
     */
    @GET("f/data/work/lightTopicDetail/{topicId}")
    @Headers("api-version:V1")
    Call<BaseModel<TopicBean>> getLightTopicDetail(@Header("Authorization") String token,
                                                   @Path("topicId") Long topicId);

    /**
     * 获取同款话题详情
     */
    @GET("f/data/work/sameTopicDetail/{topicId}")
    @Headers("api-version:V1")
    Call<BaseModel<TopicBean>> getSameTopicDetail(@Header("Authorization") String token,
                                                  @Path("topicId") Long topicId);

    /**
     * 获取同款话题列表
     */
    @GET("f/data/work/sameTopic/{topicId}/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<MyWorkBean>>> getSameTopic(@Header("Authorization") String token,
                                                            @Path("topicId") Long topicId,
                                                            @Path("pageNum") int pageNum,
                                                            @Path("pageSize") int pageSize);

    /**
     * 获取理由列表
     */
    @GET("f/common/unAuth/selectLikeHateList")
    @Headers("api-version:V1")
    Call<BaseModel<LikeHateList>> getLikeHateList();

    /**
     * 当日随记列表
     */
    @GET("f/data/work/findNewRandomNoteOfDay/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<SuijiBean>>> getSuijiDayList(@Header("Authorization") String token,
                                                              @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 我的随记列表
     */
    @GET("f/data/work/myRandomNoteList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<SuijiBean>>> getSuijiList(@Header("Authorization") String token,
                                                           @Path("pageNum") int pageNum, @Path("pageSize") int pageSize,
                                                           @Query("publicDate") String publicDate);

    /**
     * 按月获取有随记的日期
     */
    @GET("f/data/work/getImmediateDayByMonth")
    @Headers("api-version:V1")
    Call<BaseModel<List<String>>> getSuijiTime(@Header("Authorization") String token,
                                               @Query("month") String month);

    /**
     * 保存匆忙到草稿
     */
    @Headers("api-version:V1")
    @POST("f/data/work/saveToDraft")
    Call<BaseModel> getPublishCaogao(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 保存到随记
     */
    @Headers("api-version:V1")
    @POST("f/data/work/saveToImmediate")
    Call<BaseModel> getKeepSuiji(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 随记更多图片
     */
    @GET("f/other/immediateImg")
    @Headers("api-version:V1")
    Call<BaseModel<MroImgBean>> getSuiMorImg(@Header("Authorization") String token);

    /**
     * 添加朋友备注
     */
    @Headers("api-version:V1")
    @POST("f/data/user/addFriendRemark")
    Call<BaseModel> addFriendRemark(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 获取专辑列表
     */
    @GET("f/data/user/unAuth/selectMusicList")
    @Headers("api-version:V1")
    Call<BaseModel<List<MusicBean>>> getMusicList(@Header("Authorization") String token);

    /**
     * 添加反馈
     */
    @Headers("api-version:V1")
    @POST("f/data/user/addFeedback")
    Call<BaseModel> addFeedBack(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 获取专辑音乐列表
     */
    @GET("f/common/getMusic")
    @Headers("api-version:V1")
    Call<BaseModel<Music>> getMusic(@Header("Authorization") String token,
                                    @Query("identityId") String identityId,
                                    @Query("itemId") String itemId);

    /**
     * 获取分类条目列表
     */
    @GET("f/common/getItems")
    @Headers("api-version:V1")
    Call<BaseModel<ItemBean>> getItems(@Header("Authorization") String token,
                                       @Query("offset") int offset,
                                       @Query("limit") int limit,
                                       @Query("categoryId") String categoryId);

    /**
     * 获取电台列表
     */
    @GET("f/common/getStation")
    @Headers("api-version:V1")
    Call<BaseModel<StationBean>> getStation(@Header("Authorization") String token,
                                            @Query("offset") int offset,
                                            @Query("limit") int limit);

    /**
     * 网页充值
     */
    @GET("f/common/webTopUp")
    @Headers("api-version:V1")
    Call<BaseModel> getWebTopUp(@Header("Authorization") String token,
                                @Query("sign") String sign);

    /**
     * 关闭隐私沉默
     */
    @Headers("api-version:V1")
    @POST("f/data/user/cancelShieldFriend")
    Call<BaseModel> cancelShieldFriend(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 开启隐私沉默
     */
    @Headers("api-version:V1")
    @POST("f/data/user/shieldFriend")
    Call<BaseModel> shieldFriend(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 删除好友
     */
    @Headers("api-version:V1")
    @POST("f/data/user/deleteFriend")
    Call<BaseModel> deleteFriend(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 会话评论列表
     */
    @Headers("api-version:V1")
    @GET("f/data/talk/talkCommentList/{pageNum}/{pageSize}/{talkMaterialId}")
    Call<BaseModel<BasePageModel<HomeComment>>> getTalkCommentList(@Header("Authorization") String token,
                                                                   @Path("pageNum") int pageNum, @Path("pageSize") int pageSize,
                                                                   @Path("talkMaterialId") Long talkMaterialId);

    /**
     * 会话点赞恨
     */
    @Headers("api-version:V1")
    @POST("f/data/talk/talkHate")
    Call<BaseModel> getTalkHate(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 添加会话标记已读
     */
    @Headers("api-version:V1")
    @POST("f/data/talk/talkReadService")
    Call<BaseModel> getTalkReadSate(@Header("Authorization") String token, @Query("talkMaterialId") long talkMaterialId);

    /**
     * 更新邀约状态
     */
    @Headers("api-version:V1")
    @POST("f/data/work/updateInviteChanceMeetIstatus")
    Call<BaseModel> getSateJoinMeet(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 添加物色标记已读
     */
    @POST("f/data/work/addWorkVisite")
    @Headers("api-version:V1")
    Call<BaseModel> getAddWorkRead(@Header("Authorization") String token, @Body ReadBody readBody);

    /**
     * 邀请我的邂逅
     */
    @GET("f/data/user/inviteMyChanceMeet/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<JoinMeMeetbean>>> getJoinMeMeetList(@Header("Authorization") String token,
                                                                     @Path("pageNum") int pageNum,
                                                                     @Path("pageSize") int pageSize);

    /**
     * 审核好友申请
     */
    @Headers("api-version:V1")
    @POST("f/data/user/auditFriend")
    Call<BaseModel> getAuditFriend(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 未读邀约数量
     */
    @GET("f/data/user/notReadInviteChanceMeetCount")
    @Headers("api-version:V1")
    Call<BaseModel<String>> getJoinMeNum(@Header("Authorization") String Token);

    /**
     * 我参与的邂逅列表
     */
    @GET("f/data/user/myJoinChanceMeetList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<NewMeetList>>> getJoinMeetList(@Header("Authorization") String token,
                                                                @Path("pageNum") int pageNum,
                                                                @Path("pageSize") int pageSize);

    /**
     * 我的邂逅列表
     */
    @GET("f/data/user/myChanceMeetList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<NewMeetList>>> getMeetList(@Header("Authorization") String token,
                                                            @Path("pageNum") int pageNum,
                                                            @Path("pageSize") int pageSize);

    /**
     * 我的热门话题
     */
    @GET("f/data/user/myHotTopic/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<NewHostList>>> getMeHosttList(@Header("Authorization") String token,
                                                               @Path("pageNum") int pageNum,
                                                               @Path("pageSize") int pageSize);

    /**
     * 我参与的热门话题
     */
    @GET("f/data/user/myJoinHotTopic/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<NewHostList>>> getJoinHosttList(@Header("Authorization") String token,
                                                                 @Path("pageNum") int pageNum,
                                                                 @Path("pageSize") int pageSize);

    /**
     * 最新热门话题列表
     */
    @GET("f/data/work/newHotTopic/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<NewHostList>>> getNewHostList(@Header("Authorization") String token,
                                                               @Path("pageNum") int pageNum,
                                                               @Path("pageSize") int pageSize,
                                                               @Query("enterTime") String enterTime);

    /**
     * 最新推荐作品列表
     */
    @GET("f/data/work/newWorkRecommend/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<NewRecoBean>>> getNewRecommentList(@Header("Authorization") String token,
                                                                    @Path("pageNum") int pageNum,
                                                                    @Path("pageSize") int pageSize,
                                                                    @Query("enterTime") String enterTime);

    /**
     * 获取热门话题房间
     */
    @GET("f/data/work/getHotTopicRoom")
    @Headers("api-version:V1")
    Call<BaseModel<HostRoomBeam>> getHostRoom(@Header("Authorization") String token,
                                              @Query("count") long count,
                                              @Query("enterTime") String enterTime);

    /**
     * 获取话题房间进入记录
     */
    @GET("f/data/work/getNewHotTopicVisitRecord")
    @Headers("api-version:V1")
    Call<BaseModel<TopicJRBean>> getTopicRoomJiru(@Header("Authorization") String token,
                                                  @Query("topicId") long topicId,
                                                  @Query("visitTime") String visitTime);

    /**
     * 热门话题评论
     */
    @Headers("api-version:V1")
    @POST("f/data/work/topicRoomComment")
    Call<BaseModel> getTopicRoomComment(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * Pages the comments of a topic room with a GET whose topicId, pageNum and pageSize are all
     * path segments. For example, topicId 7 with page 1 and size 20 requests
     * topicRoomCommentList/7/1/20. Results reuse CommentBean, the same item type as
     * getChanceMeetCommentList. New comments are posted separately through getTopicRoomComment,
     * which returns no list, so a caller that wants to show a new comment must fetch this list
     * again.
     */
    @GET("f/data/work/topicRoomCommentList/{topicId}/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<CommentBean>>> getTopicRoomCommentList(@Header("Authorization") String token,
                                                                        @Path("topicId") Long topicId,
                                                                        @Path("pageNum") int pageNum,
                                                                        @Path("pageSize") int pageSize);

    /**
     * 新增举报
     */
    @POST("f/data/talk/addTipOff")
    @Headers("api-version:V1")
    Call<BaseModel> addtipoff(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 邀请好友加入会话
     */
    @Headers("api-version:V1")
    @POST("f/data/talk/inviteFriendTalk")
    Call<BaseModel> getInvitFirend(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 获取文章是否可以参与
     */
    @GET("f/data/work/chanceMeetHideCount/{chanceMeetId}/")
    @Headers("api-version:V1")
    Call<BaseModel<MeetHideNumBean>> getMeetHideNum(@Header("Authorization") String token,
                                                    @Path("chanceMeetId") long chanceMeetId);

    /**
     * 获取文章是否可以参与
     */
    @Headers("api-version:V1")
    @POST("f/data/talk/check")
    Call<BaseModel> checkMeet(@Header("Authorization") String token);

    /**
     * 提交到交友
     */
    @Headers("api-version:V1")
    @POST("f/data/talk/addTalkComment")
    Call<BaseModel> addTalkComment(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * 获取推送消息话题列表
     */
    @POST("f/data/user/pushMessageTopicList/{pageNum}/{pageSize}")
    @Headers("api-version:V1")
    Call<BaseModel<BasePageModel<PushMessageTopicBean>>> getPushMessageTopicList(@Header("Authorization") String token,
                                                                                 @Path("pageNum") int pageNum,
                                                                                 @Path("pageSize") int pageSize);

    /**
     * 标记消息已读
     */
    @Headers("api-version:V1")
    @POST("f/data/user/addMessageRead")
    Call<BaseModel> getAddMessState(@Header("Authorization") String token, @Query("id") long id);

    /**
     * 获取用户协议
     */
    @Headers("api-version:V1")
    @POST("f/data/user/unAuth/selectUserAgreement")
    Call<BaseModel<StaticBean>> getSelectUserAgreement(@Header("Authorization") String authorization, @Body Map<String, Object> map);

    /**
     * 获取消息数量
     */
    @Headers("api-version:V1")
    @POST("f/data/user/selectMessagesCount")
    Call<BaseModel<NumberTypeBean>> getSelectMessagesCount(@Header("Authorization") String authorization);

    /**
     * 获取首页喜欢的文章数量
     */
    @GET("f/data/user/selectLikeCount")
    @Headers("api-version:V1")
    Call<BaseModel<WithdrawalWorkListBean>> getSelectLikeCount(@Header("Authorization") String authorization);

    /**
     * 获取用户名片
     */
    @GET("f/data/user/findUserDetailById/{userId}")
    @Headers("api-version:V1")
    Call<BaseModel<UserBean>> getUserCard(@Header("Authorization") String authorization,
                                          @Path("userId") long userId);

    /**
     * 获取指定用户信息
     */
    @Headers("api-version:V1")
    @POST("f/data/user/selectUserInformation")
    Call<BaseModel<UserBean>> getSelectUserInforMation(@Header("Authorization") String authorization, @Query("id") Long id);

    /**
     * 摇一摇
     */
    @Headers("api-version:V1")
    @POST("f/data/user/shakePhone")
    Call<BaseModel<List<YaoBean>>> getYaoyiyaoList(@Header("Authorization") String authorization,
                                                   @Query("userId") long userId,
                                                   @Query("chanceId") long chanceId);
    /**
     * 添加会话的分享数量
     */
    @Headers("api-version:V1")
    @POST("f/data/talk/addShare")
    Call<BaseModel> getAddChat(@Header("Authorization") String authorization, @Body Map<String, Object> map);
}
