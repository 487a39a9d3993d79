/*
 * Shows the signed-in user's QR code card and lets the user save it as an image. initView fills in
 * the avatar, nickname and expiry line, encodes content built from the user id into a square
 * bitmap, and wires up the save button. Saving first asks for a permission, then snapshots the
 * rl_code container to a PNG file. One second later it toasts the path and asks the media scanner
 * to index the file.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.FileUtil;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.utils.ZxingUtils;

import java.io.File;

/**
 * 我的二维码
 */
public class MyQcCodeActivity extends BaseMVPActivity {

    private RelativeLayout rl_code;
    private ImageView iv_code;
    private ImageView iv_photo;
    private TextView tv_nickname;
    private TextView tv_time;

    /**
     * Path of the last saved PNG: written by the save callback and read by the delayed runnable.
     * Each save overwrites it.
     */
    String localPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myqccode;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("我的二维码", R.color.color_333333);

        rl_code = findViewById(R.id.rl_code);
        iv_code = findViewById(R.id.iv_code);
        iv_photo = findViewById(R.id.iv_photo);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_time = findViewById(R.id.tv_time);
        // The expiry text is computed once here and is not refreshed while the screen stays open.
        tv_time.setText("有效期截止" + TimeUtil.getTime("yyyy.MM.dd HH:mm", 1800000L));

        UserBean userBean = Contexts.getmUserBean();
        // With no stored user, the avatar and nickname keep their layout defaults.
        if (userBean != null) {
            GlideUtils.loadUserPhotoCircle(activity, ToolUtils.getString(userBean.getPhoto()), iv_photo);
            tv_nickname.setText(ToolUtils.getString(userBean.getNickName()));
        }

        // 200dp converted to pixels is used as both width and height, so the code is square and
        // has the same physical size on any screen density.
        int dimenPixels = ScreenUtil.dip2px(activity, 200f);

        String content = ZxingUtils.saveQrCodeCotent("http://app.appurl.me/APP_ID", ToolUtils.getUserId());
        Bitmap qrImage = ZxingUtils.createQRImage(content, dimenPixels, dimenPixels, null);
        iv_code.setImageBitmap(qrImage);

        //保存
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_KEEP, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int type) {

                        // Captures the container as currently drawn. The file name is the current
                        // time in milliseconds, so each save gets a new name.
                        Bitmap bitmap = BitmapUtils.loadBitmapFromView(rl_code);
                        localPath = FileUtil.saveBitmap(activity, bitmap, System.currentTimeMillis() + ".png");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // An empty path counts as a failed save: no toast and no scan
                                // request.
                                if (!TextUtils.isEmpty(localPath)) {
                                    ToastUtils.showShort(activity, "保存成功：" + localPath);
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(localPath))));
                                }
                            }
                        }, 1000);
                    }
                });
            }
        });
    }

    @Override
    protected void getData() {

    }
}
