/*
 * Builds a shareable invite card and saves it as an image. Once the permission request succeeds,
 * saveCode draws a square QR bitmap from the current user id and shows it in two image views. It
 * then fills in the user's name and circular avatar and renders the ll_code layout into a
 * timestamped PNG. The saved path goes into the shared Share object. onViewClick hands that object
 * to the QQ or WeChat share helper, but only after both qrImage and localPath exist.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.third.Share;
import com.mivevan.yourdekan.third.ShareUtil;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.FileUtil;
import com.mivevan.yourdekan.utils.GlideCircleTransform;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.utils.ZxingUtils;

import java.io.File;

public class InviteFirendActivity extends BaseMVPActivity {

    private TextView tv_qq, tv_wx,tv_name,tv_time;
    private ImageView iv_code,iv_icon,iv_qrcode;
    private LinearLayout ll_code;
    /**
     * Null until saveCode runs; while it is null, onViewClick ignores share clicks.
     */
    private Bitmap qrImage;
    private Share share;
    /**
     * Path of the saved card PNG. It is set only inside saveLayout, so it stays empty when there
     * is no user bean or the save returns nothing.
     */
    private String localPath;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitefirend;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("邀请好友", R.color.color_333333);
        iv_code = findViewById(R.id.iv_code);
        tv_time = findViewById(R.id.tv_time);
        tv_qq = findViewById(R.id.tv_qq);
        tv_wx = findViewById(R.id.tv_wx);
        tv_qq.setOnClickListener(this);
        tv_wx.setOnClickListener(this);
        ll_code = findViewById(R.id.ll_code);
        iv_icon = findViewById(R.id.iv_icon);
        tv_name = findViewById(R.id.tv_name);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        share = new Share();
        // Only the success callback is handled here, so saveCode runs only after the permission is
        // granted.
        PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_KEEP, 1, new PermissionUtils.IPermission() {
            @Override
            public void success(int code) {
                // The Handler is bound to the calling thread's looper, so saveCode runs there 300
                // ms after the grant.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveCode();
                    }
                }, 300);
            }
        });
    }

    private void saveCode(){
        showProgress(true);
        // 140 dp is converted to pixels and used for both width and height, so the QR image is
        // square.
        int wxDimen = ScreenUtil.dip2px(activity, 140);
        qrImage = ZxingUtils.createQRImage(ZxingUtils.saveQrCodeCotent("http://app.appurl.me/APP_ID", ToolUtils.getUserId()), wxDimen, wxDimen, null);
        iv_code.setImageBitmap(qrImage);
        iv_qrcode.setImageBitmap(qrImage);
        // The expiry date comes from TimeUtil with an offset of 10 * 60 * 1000 = 600000 ms,
        // formatted as month and day.
        tv_time.setText("此二维码将于" + TimeUtil.getTime("MM月dd日", 10 * 60 * 1000) + "到期");
        UserBean userBean = Contexts.getmUserBean();
        // Without a user bean, no card is captured, so localPath stays empty and sharing stays
        // blocked.
        if(userBean!=null){
            tv_name.setText(ToolUtils.getString(userBean.getNickName(),userBean.getPhone()));
            try {
                if (activity!=null&&!activity.isFinishing()) {
                    // The photo URL is used when present; otherwise the bundled default avatar
                    // loads. Both callbacks below end in saveLayout, so the card is saved whether
                    // the avatar loads or fails.
                    Glide.with(activity).load(!TextUtils.isEmpty(userBean.getPhoto()) ? userBean.getPhoto() : R.mipmap.morentx1)
                            .transform(new CenterCrop(activity), new GlideCircleTransform(activity)).
                            error(R.mipmap.morentx1).placeholder(R.mipmap.morentx1).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            iv_icon.setImageDrawable(resource);
                            saveLayout();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            iv_icon.setImageDrawable(errorDrawable);
                            saveLayout();
                        }

                        // Captures ll_code as currently drawn. The millisecond-timestamp name
                        // means each call writes a new file instead of overwriting the last one.
                        private void saveLayout() {
                            Bitmap bitmap = BitmapUtils.loadBitmapFromView(ll_code);
                            localPath = FileUtil.saveBitmap(activity, bitmap, System.currentTimeMillis() + ".png");
                            // One second later, progress is hidden and the path is handed to
                            // share. The toast and media-scanner broadcast happen only for a
                            // non-empty path, so the gallery sees the new file.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress(false);
                                    share.setUrl(localPath);
                                    if(!TextUtils.isEmpty(localPath)){
                                        ToastUtils.showShort(activity,"保存成功："+localPath);
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(localPath))));
                                    }
                                }
                            },1000);
                        }
                    });
                }
            } catch (Exception e) {
                // Covers exceptions thrown while starting the Glide request, so the progress
                // indicator does not stay up.
                showProgress(false);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);

        // Both shares need the saved card, so clicks before saveLayout finishes are dropped.
        if(TextUtils.isEmpty(localPath)||qrImage==null)return;
        switch (v.getId()){
            case R.id.tv_qq:
                // Type 2 is set on the shared Share object before each of the two share helpers.
                share.setType(2);
                ShareUtil.shareImgToQQ(activity, share);
                break;
            case R.id.tv_wx:
                share.setType(2);
                ShareUtil.imageShare(activity, share);
                break;
        }
    }

    @Override
    protected void getData() {

    }
}
