/*
 * Holds the keys, ids, scopes and redirect page that the third-party login, ad, payment and
 * sharing code reads.
 */
package com.mivevan.yourdekan.third;

public class ThrParment {
    // 微博 开放平台申请应用时分配的App Key
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    //广点通 APP_ID
    public static final String APPID = "YOUR_APP_ID";
    //应用的回调页
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    //广点通 Splash广告的Android广告位id
    public static final String POS_ID_Splash = "YOUR_SPLASH_POS_ID";
    //广点通检车报告的广告位id
    public static final String POS_ID_DRAEINFORMATION = "YOUR_INFORMATION_POS_ID";
    //应用申请的高级权限
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";

    /**
     * 阿里支付 宝相关
     */
    //阿里支付宝商户id
    public static final String PID = "YOUR_ALIPAY_PID";
    public static final String QQAPPID = "YOUR_QQ_APP_ID";
    public static final String ggAppKey = "YOUR_GG_APP_KEY";
    /**
     * SDK_PAY_FLAG and SDK_INFO_FLAG are distinct int codes, 1 and 2.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_INFO_FLAG = 2;
    //微信设置
    public static String mAppId = "YOUR_WX_APP_ID";
    /**
     * mAppId and WX_APP_SECRET are not final, so code can reassign them at run time; WXUtils.pay
     * reads mAppId each time it builds a request.
     */
    public static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
}
