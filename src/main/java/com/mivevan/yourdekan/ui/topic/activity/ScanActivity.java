/*
 * Runs a QR scanning screen. Once the camera permission request succeeds, it builds the top bar
 * and a CaptureManager over the barcode view. Live camera results and QR codes decoded from a
 * picked gallery image both go to goToActivtity. That method sends a friend-link code to
 * findFriend, returns the signature of a signed, unexpired login code to the caller through
 * setResult, and otherwise shows a toast and restarts decoding after a delay. The capture field
 * stays null until permission succeeds, so every lifecycle method checks it before passing the
 * call on to CaptureManager.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.ScanBean;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.me.activity.MyQcCodeActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.Md5Utils;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.utils.ZxingUtils;
import com.mivevan.yourdekan.view.CaptureManager;
import com.mivevan.yourdekan.view.DecoratedBarcodeView;

import java.util.List;

public class ScanActivity extends BaseMVPActivity {

    /**
     * Created only in the permission success callback. If permission fails, it stays null and the
     * activity finishes.
     */
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        // All view setup waits for the permission answer. On refusal the screen just finishes, so
        // none of the setup below runs.
        PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
            @Override
            public void success(int requestCode) {
                setPaddingTop(R.id.topBar);
                findTopBar();
                setBack(R.mipmap.back2);
                setTopTitle("扫描二维码", R.color.white);
                setRightTitle("相册", R.color.white);
                barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
                capture = new CaptureManager(ScanActivity.this, barcodeScannerView);
                capture.initializeFromIntent(getIntent(), savedInstanceState);
                capture.setResultCallBack(new CaptureManager.ResultCallBack() {
                    @Override
                    public void callBack(int requestCode, int resultCode, Intent data) {
                        // A null parse result means the callback data is not a scan result, so
                        // scanning resumes and decoding starts again instead of routing the data.
                        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                        if (result != null) {
                            String text = result.getContents();
                            goToActivtity(text);
                        } else {
                            capture.onResume();
                            capture.decode();
                        }
                    }
                });
                // Starts the first decode pass. Each later pass is started again after a code is
                // rejected or has expired.
                capture.decode();
                barcodeScannerView.setClick(new DecoratedBarcodeView.OnLayClick() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the scanner overlay opens MyQcCodeActivity on top of this
                        // screen.
                        startActivity(new Intent(activity,MyQcCodeActivity.class));
                    }
                });
            }

            @Override
            public void onFailed(int requestCode) {
                finish();
            }
        });
    }


    //  判断为什么类型
    public void goToActivtity(String data) {
        Log.d("scanZxing", "扫描后的数据：" + data);
        // Empty input returns silently without restarting decoding, unlike the rejection path at
        // the end of this method.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Codes containing the fixed link prefix are friend codes and skip the signature and
        // expiry checks entirely.
        if (data.contains("http://app.appurl.me/APP_ID")){
            findFriend(data);
            return;
        }
        if (data.contains("?")) {
            // Worked example: for X?t=1000&sign=abc, begin is X and end is t=1000&sign=abc.
            // endArray then holds t=1000 and sign=abc, so timeNum is 1000, sign is abc, and the
            // hash of X?t=1000 must equal abc.
            String[] array = data.split("\\?", -1);
            String begin = array[0];
            String end =array[1];
            if (end.contains("&")) {
                String[] endArray =end.split("&");
                // Each value is taken after the last equals sign in its parameter, so only the
                // position of the two query parameters matters, not their names.
                String timeNum =endArray[0].substring(endArray[0].lastIndexOf("=")+1,endArray[0].length());
                String sign = endArray[1].substring(endArray[1].lastIndexOf("=")+1,endArray[1].length());
                Log.d("scanZxing", "加密数据："+timeNum);
                Log.d("scanZxing", "加密数据："+sign);
                Log.d("scanZxing", "加密数据："+Md5Utils.hashKey(begin + "?" + endArray[0]));
                if (Md5Utils.hashKey(begin + "?" + endArray[0]).equals(sign)) {
                    long num = ToolUtils.getLongValue(timeNum);
                    // A code stays valid for 30 minutes after its embedded millisecond timestamp.
                    // With num at 1,000,000, it expires once the clock passes 2,800,000.
                    long time = 30 * 60 * 1000 + num;
                    long current = System.currentTimeMillis();
                    if (time < current) {
                        ToastUtils.showShort(activity, "该二维码已失效请重新扫描");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                capture.onResume();
                                capture.decode();
                            }
                        }, 1000);
                    } else {
                        LogUtil.d("发送扫码登录请求-----扫码登陆！！！！！");
                        // Result code 1005 carries the verified signature back to the activity
                        // that started this screen.
                        setResult(1005, new Intent().putExtra("sign", sign));
                        finish();
                    }
                    // Once the signature matches, both the expired and the valid branch end here.
                    // The generic rejection below therefore only runs for codes that are unsigned
                    // or whose signature does not match.
                    return;
                }
            }
        }
        ToastUtils.showShort(activity, "你扫描的不是本app的二维码");
        // The delay keeps the toast visible before the camera resumes and decodes again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                capture.onResume();
                capture.decode();
            }
        }, 500);
    }

    private void findFriend(String data) {
        // The JSON payload is everything after the last equals sign, parsed into ScanBean. Only
        // its id is passed on to ScanDetailActivity.
        String value = data.substring(data.lastIndexOf("=")+1,data.length());
        if (TextUtils.isEmpty(value)){
            return;
        }
        ScanBean bean = new Gson().fromJson(value,ScanBean.class);
        if (bean!=null){
            long id = bean.getId();
            long time = bean.getTime() + 30 * 60 * 1000;
            long currentTime= System.currentTimeMillis();
            startActivity(new Intent(activity, ScanDetailActivity.class).putExtra(ContantParmer.ID,id));
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void clickRight() {
        // Opens the picker for one image with request code PHOTO_CODE, whose answer arrives in
        // onActivityResult.
        PhotoUtils.openPhoto(activity, 1, ContantParmer.PHOTO_CODE, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(list)) {
                String path = list.get(0).getPath();
                int width = ScreenUtil.getScreenWidth(activity);
                // The bitmap is loaded at two thirds of the screen width. Integer division runs
                // first, so a width of 1080 gives 720 and a width of 1000 gives 666.
                int maxWidth = width / 3 * 2;
                Bitmap bitmap = ZxingUtils.loadBitmap(path, maxWidth, maxWidth);
                // Gallery images go through the same routing as camera scans. A null result means
                // no QR code could be decoded from the image.
                Result result = ZxingUtils.decodeQR(bitmap);
                if (result != null) {
                    String data1 = result.getText();
                    goToActivtity(data1);
                } else {
                    ToastUtils.showShort(activity, "解码二维码失败，请重新选择清晰的二维码图片。");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (capture != null) {
            // Each resume is paired with decode, the same pair used after every rejected or
            // expired code.
            capture.onResume();
            capture.decode();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (capture != null) {
            capture.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (capture != null) {
            capture.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (capture != null) {
            capture.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The answer goes first to the result registry, where PermissionUtils makes capture.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (capture != null) {
            // Forwarded after the base class has handled it, and only once capture exists.
            capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at key events. Keys it does not handle fall back
        // to the default activity handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

}
