/*
 * Sends payment, login and share requests to the WeChat app through the API object held by
 * Contexts. Each public request method first checks that WeChat is installed and, if it is not,
 * shows a toast and returns without sending. getInstance lazily creates one shared WXUtils, which
 * holds no state of its own.
 */
package com.mivevan.yourdekan.third;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.mivevan.yourdekan.utils.Contexts;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.ByteArrayOutputStream;

public class WXUtils {

    private static WXUtils mWXUtils;

    public static WXUtils getInstance() {
        if (mWXUtils == null) {
            mWXUtils = new WXUtils();
        }
        return mWXUtils;
    }


    public void pay(Activity context, ThrPay wxPayBean) {
        if (!Contexts.getApi().isWXAppInstalled()) {
            Toast.makeText(context.getApplicationContext(), "您还未安装微信客户端！",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        PayReq req = new PayReq();
        // The app id is read from ThrParment.mAppId at call time; partner, prepay, nonce,
        // timestamp and sign values all come from ThrPay, and packageValue is the fixed
        // Sign=WXPay.
        req.appId = ThrParment.mAppId;
        req.partnerId = wxPayBean.getPartnerId();
        req.prepayId = wxPayBean.getPrepayid();
        req.nonceStr = wxPayBean.getNonceStr();
        req.timeStamp = wxPayBean.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = wxPayBean.getSign();

        Contexts.getApi().sendReq(req);
    }

    public void loginWeixin(Activity context) {
        if (!Contexts.getApi().isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "正在登录微信", Toast.LENGTH_LONG).show();
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests access to the user's profile, and the state value app_wechat is
        // echoed back with the result so the reply can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "app_wechat";

        Contexts.getApi().sendReq(req);
    }

    public void shareWx(Activity activity, Share share) {
        if (!Contexts.getApi().isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
            return;

        }
        Toast.makeText(activity, "正在登录微信", Toast.LENGTH_LONG).show();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl =share.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = share.getTitle();
        msg.description = share.getContant();
        // The thumbnail is decoded from the resource id in share.getPic(); if decoding yields
        // null, bmpTobyte returns null and no thumbnail data is set.
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), share.getPic());
        msg.thumbData = bmpTobyte(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        int type = share.getType();
        // Type 1 posts to the timeline and 2 to a chat; any other value leaves scene at the
        // request's default.
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
        }else if (type==2){
            req.scene = SendMessageToWX.Req.WXSceneSession; //好友

        }
        Contexts.getApi().sendReq(req);
    }

    private String buildTransaction(final String type) {
        // The tag is the type followed by the current milliseconds, so webpage at 1234 ms gives
        // webpage1234 and requests in different milliseconds get different tags; a null type gives
        // the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public byte[] bmpTobyte(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect; the whole encoded image becomes the
        // byte array.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

}
