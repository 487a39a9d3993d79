/*
 * Sends shares out through the WeChat and QQ SDKs. WeChat link cards are handed to WXUtils, WeChat
 * images are built here from a local file and sent through Contexts.getApi(), and QQ links and
 * images are packed into Bundles for Contexts.getTencent().shareToQQ. Each QQ call gets a fresh
 * ShareListener that reports the outcome as a toast on the calling activity.
 */
package com.mivevan.yourdekan.third;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Shares to WeChat (a link card, or a saved poster image) and to QQ / QQ Zone (a link, or a poster).
 * The QQ bundles use the keys of the QQ SDK's QQShare.
 */
public class ShareUtil {

    /**
     * Values written under "req_type" (link or local image) and "cflag" in the QQ bundles.
     */
    private static final int QQ_TYPE_DEFAULT = 1;
    private static final int QQ_TYPE_IMAGE = 5;
    private static final int QQ_FLAG_QZONE_AUTO_OPEN = 1;

    public static void shareWX(Activity activity, Share share) {
        WXUtils.getInstance().shareWx(activity, share);
    }

    /**
     * 微信分享图片（share.url 为本地图片路径），type 1 朋友圈 2 好友
     */
    public static void imageShare(Activity activity, Share share) {
        // Ends with a toast when WeChat is missing, before any file is decoded.
        if (!Contexts.getApi().isWXAppInstalled()) {
            ToastUtils.showShort(activity, "您还未安装微信客户端！");
            return;
        }
        // decodeFile gives null for a missing or unreadable path, which ends the share with a
        // toast.
        Bitmap bitmap = BitmapFactory.decodeFile(share.getUrl());
        if (bitmap == null) {
            ToastUtils.showShort(activity, "图片不存在");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // A thumb set on the Share wins; otherwise the image is scaled to 150 px wide at its own
        // aspect ratio, e.g. a 1080x1920 poster gives 150x266 (150*1920/1080 = 266.67, cut by int
        // division).
        Bitmap thumb = share.getThumb() != null ? share.getThumb()
                : Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / bitmap.getWidth(), true);
        msg.thumbData = WXUtils.getInstance().bmpTobyte(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // "img" plus the current time gives each request its own transaction.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Only type 1 goes to Moments; any other value, including 0 from a Share whose type was
        // never set, goes to a chat.
        req.scene = share.getType() == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        Contexts.getApi().sendReq(req);
    }

    /**
     * QQ 分享链接
     */
    public static void shareQQ(Activity activity, Share share) {
        Bundle params = new Bundle();
        // A link share sends title, summary, target url and image url as the Share holds them.
        params.putInt("req_type", QQ_TYPE_DEFAULT);
        params.putString("title", share.getTitle());
        params.putString("summary", share.getContant());
        params.putString("targetUrl", share.getUrl());
        params.putString("imageUrl", share.getImg());
        Contexts.getTencent().shareToQQ(activity, params, new ShareListener(activity));
    }

    /**
     * QQ 分享图片（share.url 为本地图片路径）
     */
    public static void shareImgToQQ(Activity activity, Share share) {
        // Flag 0 gives a plain QQ image share.
        Contexts.getTencent().shareToQQ(activity, imageParams(share, 0), new ShareListener(activity));
    }

    /**
     * QQ空间分享图片
     */
    public static void shareImgToQQzone(Activity activity, Share share) {
        // Same bundle as shareImgToQQ; only cflag differs.
        Contexts.getTencent().shareToQQ(activity, imageParams(share, QQ_FLAG_QZONE_AUTO_OPEN), new ShareListener(activity));
    }

    /**
     * Only the local path and the flag are sent; the Share's title and text are not used for
     * images.
     */
    private static Bundle imageParams(Share share, int flag) {
        Bundle params = new Bundle();
        params.putInt("req_type", QQ_TYPE_IMAGE);
        params.putString("imageLocalUrl", share.getUrl());
        params.putInt("cflag", flag);
        return params;
    }

    /**
     * Keeps the activity so each SDK callback can toast on it.
     */
    private static class ShareListener implements IUiListener {

        private final Activity activity;

        ShareListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort(activity, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort(activity, "分享失败：" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort(activity, "取消分享");
        }
    }
}
