/*
 * Holds the request addresses for the client: a base address, three other absolute addresses, and
 * a long run of endpoint paths written relative to the base. Many paths carry brace placeholders
 * such as {pageNum}, {pageSize}, {topicId} or {workId} that are not filled here. Their position
 * varies: CHANCEMEETPEOPLELIST puts {chanceMeetId} before the paging pair, while TALKPEOPLELIST
 * puts {talkId} after it, so filling them by position rather than by name would swap values. The
 * same strings double as request keys: NomShowCallBack takes one as its type and switches on it. A
 * value here is therefore both a path and an identifier, and only the constants listed in that
 * switch get a routed data call.
 */
package com.mivevan.yourdekan.http;

/**
 * Every field is a public static final String set from a literal, which makes each one a
 * compile-time constant. That is what lets NomShowCallBack use them as case labels. A field
 * computed at run time, for example through a method call, would stop that switch compiling, and
 * two switched-on fields with equal values would also be a compile error. Java inlines such
 * constants into the classes that read them, so after changing a value, those classes must be
 * rebuilt as well.
 */
public class SeeApi {
    /**
     * Ends with a slash, while every endpoint path below starts with f/ and has no leading slash.
     * Under Retrofit's relative resolution this keeps the base's own path segment. For example,
     * the base plus f/common/unAuth/login gives that path appended after the base's last segment.
     * A path beginning with a slash would resolve from the host root and drop that segment.
     * Retrofit also rejects a base URL that lacks the trailing slash.
     */
    public static final String BASE_URL = "https://app.appserver.example/ydk-api/";
    /**
     * Absolute, so it is not joined to BASE_URL, and changing BASE_URL leaves it as it is. SHARE
     * and SHAREROOM sit under the same parent path and differ only in the last segment, so a
     * change to that parent has to be made in both.
     */
    public static final String SHARE = "http://app.appserver.example/ydkshare/share";//分享地址
    /**
     * Sits on a host separate from both BASE_URL and the share addresses, and ends in a fixed
     * identifier with no placeholders.
     */
    public static final String DOWNLOAD = "http://app.appurl.me/79814489497";//下载地址
    /**
     * Like SHARE it is absolute and placeholder-free, unlike most of the endpoint paths that
     * follow.
     */
    public static final String SHAREROOM = "http://app.appserver.example/ydkshare/chatShare";//分享群聊地址


    //登录
    public static final String LOGIN = "f/common/unAuth/login";
    //发送短信验证码
    public static final String SENDSMS = "f/common/unAuth/sendSMS";
    //手机号注册
    public static final String PHONEREGIST = "f/common/unAuth/phoneRegist";
    //三方注册
    public static final String THIRDREGIST = "f/common/unAuth/thirdRegist";
    //三方注册验证手机号
    public static final String THIRDREGISTCHECKPHONECODE = "f/common/unAuth/thirdRegistCheckPhoneCode";
    //校验验证码
    public static final String CHECKPHONECODE = "f/common/unAuth/checkPhoneCode";
    //短信登录
    public static final String SMSLOGIN = "f/common/unAuth/smsLogin";
    //忘记密码
    public static final String FORGET = "f/common/unAuth/forget/{account}/{code}/{password}";
    //获取我和邀请我的人
    public static final String TALKPEOPLELIST = "f/data/talk/talkPeopleList/{pageNum}/{pageSize}/{talkId}";
    //获取好友列表
    public static final String FRIENDSLIST = "f/data/user/friendsList/{pageNum}/{pageSize}";
    //审核中的提现记录
    public static final String AUDITWITHDRAWRECORDLIST = "f/data/user/auditwithdrawRecordList";
    //提现记录
    public static final String WITHDRAWRECORDLIST = "f/data/user/withdrawRecordList/{pageNum}/{pageSize}";
    //点赞素材列表
    public static final String PRAISETALKMATERIALLIST = "f/data/user/praiseTalkMaterialList/{pageNum}/{pageSize}";
    //点赞作品列表
    public static final String PRAISEWORKLIST = "f/data/user/praiseWorkList/{pageNum}/{pageSize}";
    //点踩素材列表
    public static final String HATETALKMATERIALLIST = "f/data/user/hateTalkMaterialList/{pageNum}/{pageSize}";
    //点踩作品列表
    public static final String HATEWORKLIST = "f/data/user/hateWorkList/{pageNum}/{pageSize}";
    //评论素材列表
    public static final String COMMENTTALKMATERIALLIST = "f/data/user/commentTalkMaterialList/{pageNum}/{pageSize}";
    //评论作品列表
    public static final String COMMENTWORKLIST = "f/data/user/commentWorkList/{pageNum}/{pageSize}";
    //互动列表
    public static final String TALKINTERACTIVELIST = "f/data/user/talkInteractiveList/{pageNum}/{pageSize}";
    //作品互动列表
    public static final String WORKINTERACTIVELIST = "f/data/user/workInteractiveList/{pageNum}/{pageSize}";
    //获取聊天列表
    public static final String TALKMATERIALLIST = "f/data/talk/talkMaterialList/{pageNum}/{pageSize}/{talkId}";
    //获取单人信息
    public static final String GETSELECTUSERINFORMATION = "f/data/user/selectUserInformation";
    //新的好友列表
    public static final String SELECTNEWFRIENDS = "f/data/user/selectNewFriends/{pageNum}/{pageSize}";
    //好友申请通过
    public static final String AUDITFRIEND = "f/data/user/auditFriend";
    //聊天列表
    public static final String SELECTTALKLIST = "f/data/talk/selectTalkList";
    //点击素材详情评论列表
    public static final String TALKCOMMENTLIST = "f/data/talk/talkCommentList/{pageNum}/{pageSize}/{talkMaterialId}";
    //点赞素材
    public static final String TALKHATE = "f/data/talk/talkHate";
    //添加素材评论
    public static final String ADDTALKCOMMENT = "f/data/talk/addTalkComment";
    //单条的素材信息
    public static final String ONETALK = "f/data/talk/oneTalk";
    //查询单条素材聊天
    public static final String SELECTONETALK = "f/data/talk/selectOneTalk";
    //回复素材评论
    public static final String REPLYTALK = "f/data/talk/replyTalk";
    //添加投诉
    public static final String ADDTIPOFF = "f/data/talk/addTipOff";
    //邀请朋友一起参与素材聊天
    public static final String INVITEFRIENDTALK = "f/data/talk/inviteFriendTalk";
    //素材聊天已读
    public static final String TALKREADSERVICE = "f/data/talk/talkReadService";
    //图片上传
    public static final String COSBEANDATAT = "f/upload/single";
    //新素材列表
    public static final String NEWTALKLIST = "f/data/talk/new/{pageNum}/{pageSize}";
    //新未读素材列表
    public static final String NOTREADTALKLIST = "f/data/work/notReadTalkList/{pageNum}/{pageSize}";
    //新作品列表
    public static final String NEWWORKRECOMMEND = "f/data/work/newWorkRecommend/{pageNum}/{pageSize}";
    //最近的素材聊天列表
    public static final String RECENTLYTALKLIST = "f/data/talk/recentlyTalkList/{pageNum}/{pageSize}";
    //可偶遇列表
    public static final String INVITEMYCHANCEMEET = "f/data/user/inviteMyChanceMeet/{pageNum}/{pageSize}";
    //偶遇人员列表
    public static final String CHANCEMEETPEOPLELIST = "f/data/work/chanceMeetPeopleList/{chanceMeetId}/{pageNum}/{pageSize}";
    //隐藏偶遇
    public static final String UPDATEINVITECHANCEMEETISTATUS = "f/data/work/updateInviteChanceMeetIstatus";
    //续写
    public static final String PUBLICTOPICFROMDRAFT = "f/data/work/publicTopicFromDraft";
    /**
     * The repeated work segment is part of the path as written, as in PUBLISHSTATUS. There is no
     * branch for it in NomShowCallBack's switch, so a callback keyed by it gets hideProgress and
     * showSuccess but no data call.
     */
    public static final String REPLAY = "f/data/work/work/replay";
    //偶遇被屏蔽的数量
    public static final String CHANCEMEETHIDECOUNT = "f/data/work/chanceMeetHideCount/{chanceMeetId}/";
    //所有随机笔记列表
    public static final String FINDNEWRANDOMNOTEOFDAY = "f/data/work/findNewRandomNoteOfDay/{pageNum}/{pageSize}";
    //更新消息状态
    public static final String UPDATEMESSAGEISTATUS  = "f/data/user/updateMessageIstatus";
    //发起话题
    public static final String PUBLICTOPICFROMSHARE  = "f/data/work/publicTopicFromShare";
    //发布话题
    public static final String PUBLICTOPIC = "f/data/work/publicTopic/{publicItype}";
    //消息未读数量
    public static final String NOTREADINVITECHANCEMEETCOUNT = "f/data/user/notReadInviteChanceMeetCount";
    //再次发送素材消息
    public static final String ADDSHARE = "f/data/talk/addShare";
    //偶遇动态列表
    public static final String CHANCEMEETDAILYLIST = "f/data/work/chanceMeetDailyList/{chanceMeetId}/{pageNum}/{pageSize}";
    //偶遇内容评论或者回复
    public static final String CHANCEMEETCOMMENT = "f/data/work/chanceMeetComment";
    //查看偶遇的评论
    public static final String CHANCEMEETCOMMENTLIST = "f/data/work/chanceMeetCommentList/{chanceMeetId}/{pageNum}/{pageSize}";
    //偶遇作品列表
    public static final String CHANCEMEETWORKLIST = "f/data/work/chanceMeetWorkList/{chanceMeetId}/{pageNum}/{pageSize}";
    //偶遇详情
    public static final String CHANCEMEETDETAIL = "f/data/work/chanceMeetDetail";
    //再次邀请偶遇
    public static final String AGAININVITECHANCEMEET = "f/data/work/againInviteChanceMeet";
    //偶遇邀请
    public static final String INVITEOTHERCHANCEMEET = "f/data/work/inviteOtherChanceMeet";
    //我邀请的偶遇列表
    public static final String MYINVITECHANCEMEET = "f/data/user/myInviteChanceMeet/{pageNum}/{pageSize}";
    //我的话题列表
    public static final String MYHOTTOPIC = "f/data/user/myHotTopic/{pageNum}/{pageSize}";
    //我参与的话题列表
    public static final String MYJOINHOTTOPIC = "f/data/user/myJoinHotTopic/{pageNum}/{pageSize}";
    //最新偶遇数据
    public static final String NEWCHANCEMEETLIST = "f/data/work/newChanceMeetList/{pageNum}/{pageSize}";
    //最新微广场话题作品列表
    public static final String NEWHOTTOPIC = "f/data/work/newHotTopic/{pageNum}/{pageSize}";
    //我的偶遇列表
    public static final String MYCHANCEMEETLIST = "f/data/user/myChanceMeetList/{pageNum}/{pageSize}";
    //我参与的偶遇列表
    public static final String MYJOINCHANCEMEETLIST = "f/data/user/myJoinChanceMeetList/{pageNum}/{pageSize}";
    //最近偶遇列表
    public static final String LATESTCHANCELIST = "f/data/work/myChanceMeetList/{pageNum}/{pageSize}";
    //系统话题列表
    public static final String SYSTEMTOPICLIST = "f/data/work/systemTopicList/{pageNum}/{pageSize}";
    //众神相同话题广场
    public static final String SAMETOPIC = "f/data/work/sameTopic/{topicId}/{pageNum}/{pageSize}";
    //众神相同话题作品详情
    public static final String SAMETOPICDETAIL = "f/data/work/sameTopicDetail/{topicId}";
    //最新偶遇数量
    public static final String NEWCHANCEMEETCOUNT = "f/data/work/newChanceMeetCount";
    //删除草稿
    public static final String DELETEDRAFTWORK = "f/data/work/deleteDraft";
    //我的草稿列表
    public static final String WORKMYDRAFTLIST = "f/data/work/myDraftList/{pageNum}/{pageSize}";
    //获取签到页面的红包金币
    public static final String SIGNGOLDCOUNT = "f/data/user/signGoldCount";
    //微广场作品列表
    public static final String LIGHTTOPICWORKLIST = "f/data/work/lightTopicWorkList/{topicId}/{pageNum}/{pageSize}";
    //微广场话题详情
    public static final String LIGHTTOPICDETAIL = "f/data/work/lightTopicDetail/{topicId}";
    //推送消息话题列表
    public static final String PUSHMESSAGETOPICLIST = "f/data/user/pushMessageTopicList/{pageNum}/{pageSize}";
    //添加消息已读
    public static final String ADDMESSAGEREAD = "f/data/user/addMessageRead";
    //话题搜索
    public static final String TOPICSEARCH = "f/data/work/topic/search";
    //添加和获取朋友备注
    public static final String ADDFRIENDREMARK = "f/data/user/addFriendRemark";
    //删除好友
    public static final String DELETEFRIEND = "f/data/user/deleteFriend";
    //屏蔽好友
    public static final String SHIELDFRIEND = "f/data/user/shieldFriend";
    //取消屏蔽
    public static final String CANCELSHIELDFRIEND = "f/data/user/cancelShieldFriend";
    //系统反馈
    public static final String ADDFEEDBACK = "f/data/user/addFeedback";
    //充值记录列表
    public static final String RECHARGERECORDLIST = "f/data/user/rechargeRecordList/{pageNum}/{pageSize}";
    //充值规则列表
    public static final String GOLDRECHARGERULELIST = "f/data/user/goldRechargeRuleList";

    //账户充值
    public static final String ACCOUNTRECHARGE = "f/data/account/recharge";
    //广告奖励金币列表
    public static final String ADREWARDLIST = "f/data/user/adRewardList/{pageNum}/{pageSize}";
    //获取表情列表
    public static final String GETEMOTIONLIST = "f/other/getEmotionList/{pageNum}/{pageSize}";
    //话题房间评论
    public static final String TOPICROOMCOMMENT= "f/data/work/topicRoomComment";
    //网页充值
    public static final String HTMLCHONGZHI = "f/common/webTopUp";
    //获取消息数量
    public static final String GETSELECTMESSAGESCOUNT = "f/data/user/selectMessagesCount";
    //三方登录
    public static final String THIRDLOGIN = "f/common/unAuth/thirdLogin";
    //获取所有高校
    public static final String GETSTATION =  "f/common/getStation";
    //退出登录成功
    public static final String LOGOUTSUCCESS = "f/common/logoutSuccess";
    //话题房间评论列表
    public static final String TOPICROOMCOMMENTLIST = "f/data/work/topicRoomCommentList/{topicId}/{pageNum}/{pageSize}";
    //添加作品浏览量
    public static final String  ADDWORKVISITE= "f/data/work/addWorkVisite";
    //随机笔记图片
    public static final String IMMEDIATEIMG = "f/other/immediateImg";
    //绑定支付宝账号
    public static final String BINDALIACCOUNT = "f/data/user/bindAliAccount";
    /**
     * A fixed path with no placeholders. Like REPLAY, it has no routing branch in NomShowCallBack,
     * so results keyed by it stop at showSuccess.
     */
    public static final String CHECKMEET = "f/data/talk/check";
    //获取随机音乐列表
    public static final String GETMUSIC = "f/common/getMusic";
    //音乐列表
    public static final String SELECTMUSICLIST = "f/data/user/unAuth/selectMusicList";
    //作品发布状态
    public static final String PUBLISHSTATUS = "f/data/work/work/publish/status";
    //获取用户详情
    public static final String FINDUSERDETAILBYID = "f/data/user/findUserDetailById/{userId}";
    //添加签到记录
    public static final String ADDSIGNRECORD = "f/data/user/addsignRecord";
    //是否已签到
    public static final String SIGNRECORDISADD = "f/data/user/signRecordIsAdd";
    //广告显示控制
    public static final String SELECTISSHOW = "f/data/user/selectIsShow";
    //获取用户协议
    public  static final String SELECTUSERAGREEMENT = "f/data/user/unAuth/selectUserAgreement";
    //首页广告
    public static final String HOMEGUANGAO = "f/data/work/unAuth/selectOneAdvertise";
    //广告列表
    public static final String SELECTADVERTISLIST = "f/data/user/selectAdvertisList";
    //查询点赞数量
    public static final String SELECTLIKECOUNT = "f/data/user/selectLikeCount";
    //信息获取接口
    public static final String SELECTONEMESSAGE = "f/data/user/selectOneMessage";
    //官方消息
    public static final String OFFICIALMESSAGE = "f/data/user/officialMessage/{pageNum}/{pageSize}";
    //我的随机笔记列表
    public static final String MYRANDOMNOTELIST = "f/data/work/myRandomNoteList/{pageNum}/{pageSize}";
    //获取能使用的产品(用户端)
    public static final String GETITEMS = "f/common/getItems";
    //保存随机
    public static final String SAVETOIMMEDIATE = "f/data/work/saveToImmediate";
    //安卓获取版本号更新
    public static final String APPUPGRADE = "f/common/unAuth/appUpgrade";
    //阿里获取参数
    public static final String ALIAUTHPARAM = "f/data/user/ali/auth/param";
    //业务服务器获取字典类型
    public static final String FINDDICLISTBYTYPE = "f/common/findDicListByType";
    //签到记录列表
    public static final String SELECTSIGNRECORDLIST = "f/data/user/selectSignRecordList";
    //热门微广场点进去后保存到服务端
    public static final String GETNEWHOTTOPICVISITRECORD = "f/data/work/getNewHotTopicVisitRecord";
    //按月获取随机笔记日期
    public static final String GETIMMEDIATEDAYBYMONTH = "f/data/work/getImmediateDayByMonth";
    //绑定微信账号
    public static final String BINDWECHATACCOUNT = "f/data/user/bindWechatAccount";
    //解绑微信账号
    public static final String UNBUNDWECHATACCOUNT = "f/data/user/unbundWechatAccount";
    //首页和昵称广场获取消息数量
    public static final String SELECTUNREADMESSAGESCOUNT = "f/data/user/selectUnreadMessagesCount";
    //修改用户信息
    public static final String SAVEINFORMATION = "f/data/user/saveInformation";
    //获取个人基本信息
    public static final String SELECTONEINFORMATION = "f/data/user/selectOneInformation";
    //绑定银行卡
    public static final String BINDBANKACCOUNT = "f/data/user/bindBankAccount";
    //提现申请列表
    public static final String WITHDRAWALWORKLIST = "f/data/user/withdrawalWorkList";
    //添加提现申请
    public static final String ADDWITHDRAWALWORK = "f/data/user/addWithdrawalWork";
    //保存草稿
    public static final String PUBLICCAOGAO = "f/data/work/saveToDraft";
    //点赞点踩列表
    public static final String SELECTLIKEHATELIST = "f/common/unAuth/selectLikeHateList";
    //删除作品
    public static final String WORKDELETEWORK = "f/data/work/deleteWork";
    //作品推荐列表
    public static final String WORKRECOMMEND = "f/data/work/workRecommend/{pageNum}/{pageSize}";
    //作品点赞点踩
    public static final String WORKLIKEHATE = "f/data/work/workLikeHate";
    //作品评论
    public static final String WORKCOMMENT = "f/data/work/workComment";
    //作品评论列表
    public static final String WORKCOMMENTLIST = "f/data/work/workCommentList/{workId}/{pageNum}/{pageSize}";
    //作品详情
    public static final String WORKDETAIL = "f/data/work/workDetail/{workId}";
    //作品续写列表
    public static final String WORKREPLYLIST = "f/data/work/workReplyList/{workId}/{pageNum}/{pageSize}";
    //转发作品
    public static final String WORKSHAREWORK = "f/data/work/shareWork";
    //我的作品列表
    public static final String GETMYWORKLIST = "f/data/work/myWorkList/{istatus}/{pageNum}/{pageSize}";
    //解绑支付宝
    public static final String UNBUNDALIACCOUNT = "f/data/user/unbundAliAccount";
    //注销账户
    public static final String CANCELLATIONACCOUNT = "f/data/user/cancellationAccount";
    //解绑银行卡
    public static final String UNBUNDBANKACCOUNT = "f/data/user/unbundBankAccount";
    //摇一摇
    public static final String SHAKEPHONE = "f/data/user/shakePhone";
    //获取话题房间
    public static final String GETHOTTOPICROOM = "f/data/work/getHotTopicRoom";
    //发布偶遇动态
    public static final String PUBLICCHANCEMEETDAILY = "f/data/work/publicChanceMeetDaily";
    //好友申请
    public static final String FRIENDREQUEST = "f/data/user/friendRequest";
    //发布微广场作品
    public static final String PUBLICLIGHTTOPICWORK = "f/data/work/publicLightTopicWork";


}
