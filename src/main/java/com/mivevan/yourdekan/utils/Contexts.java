/*
 * Holds shared state in static fields. The session id is read from the settings on every call, not
 * cached. The WeChat and QQ SDK objects are made on first use and then reused. Every other field
 * is a plain get/set slot with no default, so it is null (or 0 for mNum) until some screen stores
 * a value.
 */
package com.mivevan.yourdekan.utils;

import com.mivevan.yourdekan.App;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.EmotionBean;
import com.mivevan.yourdekan.bean.MusicBean;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.third.ThrParment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.List;

/**
 * What the screens share while the app runs: the session (kept in the settings), the signed-in
 * user, the COS keys of the last upload request, and lists loaded once (prices, stickers, music).
 */
public class Contexts {

    /**
     * 富文本页面的样式
     */
    public static String css = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
            + "<style>body{color:#333333;font-size:15px;}img{max-width:100%;height:auto;}</style>";

    /**
     * Null until setmUserBean is called.
     */
    private static UserBean mUserBean;
    /**
     * Kept as a raw BaseModel, so readers cast its data themselves.
     */
    private static BaseModel cosBean;
    /**
     * CommentListDialogFragment passes this straight to the recharge dialog, null if it was never
     * loaded.
     */
    private static List<PriceBean> priceList;
    private static List<EmotionBean> imgList;
    private static List<MusicBean> musicList;
    private static String suiImg;
    private static int mNum;
    private static IWXAPI api;
    private static Tencent tencent;

    /**
     * Read from the settings each time, so a newly saved session takes effect on the next request.
     */
    public static String getSessionId() {
        return StorageUtil.getSetting(App.mContext, ContantParmer.SESSIONID);
    }

    public static IWXAPI getApi() {
        // Built and registered with the app id on first call, using the application context. Later
        // calls return the same object.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(App.mContext, ThrParment.mAppId, true);
            api.registerApp(ThrParment.mAppId);
        }
        return api;
    }

    public static Tencent getTencent() {
        if (tencent == null) {
            // Created once from the application context with the QQ app id, then reused.
            tencent = Tencent.createInstance(ThrParment.QQAPPID, App.mContext);
        }
        return tencent;
    }

    public static UserBean getmUserBean() {
        return mUserBean;
    }

    public static void setmUserBean(UserBean mUserBean) {
        Contexts.mUserBean = mUserBean;
    }

    public static BaseModel getCosBean() {
        return cosBean;
    }

    public static void setCosBean(BaseModel cosBean) {
        Contexts.cosBean = cosBean;
    }

    public static List<PriceBean> getPriceList() {
        return priceList;
    }

    public static void setPriceList(List<PriceBean> priceList) {
        Contexts.priceList = priceList;
    }

    public static List<EmotionBean> getImgList() {
        return imgList;
    }

    public static void setImgList(List<EmotionBean> imgList) {
        Contexts.imgList = imgList;
    }

    public static void setMusicList(List<MusicBean> musicList) {
        Contexts.musicList = musicList;
    }

    public static String getSuiImg() {
        return suiImg;
    }

    public static void setSuiImg(String suiImg) {
        Contexts.suiImg = suiImg;
    }

    public static int getmNum() {
        return mNum;
    }

    public static void setmNum(int mNum) {
        Contexts.mNum = mNum;
    }
}
