/*
 * Publishes a video post. The video picker opens as soon as the screen starts, and the COS
 * settings are requested in parallel. When a video is picked, a worker thread takes a frame from
 * it, saves that frame as a PNG cover, and then calls goActivity on the UI thread. goActivity
 * uploads only the cover. On success it broadcasts "action_record_publish" with the post
 * description and the local video path, sets result 1003, opens MainActivity when a friend book id
 * was given, and finishes. Cancelling the picker, or any result without data, finishes the screen
 * at once.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.cos.COSUtil;
import com.mivevan.yourdekan.cos.OnResultListenerImp;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.FileUtil;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 功能描述：发布心得就是发布视频
 */
public class RecordNewActivity extends BaseMVPActivity {


    /**
     * 0 means no friend book id was passed. In that case MainActivity is not started after a
     * successful publish.
     */
    private long friendBookId;
    /**
     * Written on the worker thread before it posts goActivity, which reads it on the UI thread.
     */
    private String thumlBit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_new;
    }

    @Override
    protected void initView() {
        friendBookId = getIntent().getLongExtra(ContantParmer.FRIENDBOOKID, 0);
        PhotoUtils.openVideo(this, ContantParmer.PHOTO_CODE);
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, and since this screen exists only to pick a video,
        // it closes.
        if (data == null) {
            finish();
            return;
        }

        if (requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(list)) {
                String path = ToolUtils.getString(list.get(0).getPath());

                // Extracting the frame and writing the file run off the UI thread. Only
                // goActivity, which shows a progress bar and starts the upload, is posted back.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap oneMap = BitmapUtils.getNetVideoBitmap(path);
                        // The file name is the current millis followed by a random number from 0
                        // to 9998; for example, millis 123456 and random 42 give "12345642.png".
                        thumlBit = FileUtil.saveBitmap(activity, oneMap, System.currentTimeMillis() + String.valueOf(new Random().nextInt(9999)) + ".png");//保存图片;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goActivity(path);
                            }
                        });
                        // This log runs after goActivity is posted, so it may print before or
                        // after the upload starts.
                        Log.d("3212132112e1", (oneMap == null) + "  封面图：" + thumlBit);
                    }
                }).start();
            }
        }
    }

    @Override
    public void goActivity(String path) {
        Log.d("3212132112e1", path + "----裁剪视频路径");
        showLoadProgress(true);

        // Only the cover image is uploaded here. The video goes into the broadcast as a local
        // path, inside the PATHLIST list.
        COSUtil.newIntence().upload(activity, thumlBit, new OnResultListenerImp() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The COS callbacks are not assumed to arrive on the UI thread, so every view and
                // navigation step is posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadProgress(false);
                        List<String> list = new ArrayList<>();
                        list.add(path);
                        Map<String, Object> map = new HashMap<>();
                        map.put("itype", 3);
                        map.put("friendBookId", friendBookId);
                        // The cover's public URL from the upload result is stored under
                        // "converUrl".
                        map.put("converUrl", result.accessUrl);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(ContantParmer.DATA, (Serializable) map);
                        bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) list);
                        bundle.putInt(ContantParmer.PUBLISH_TYPE, 1);
                        bundle.putString(ContantParmer.SENDRANGE_TYPE, "4");
                        // Besides any other listener, QunTalkActivity receives this action and
                        // finishes itself.
                        MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish", bundle);//发送广播

                        setResult(1003, new Intent());
                        if (friendBookId != 0)
                            startActivity(new Intent(activity, MainActivity.class).putExtra(ContantParmer.TYPE, 1));
                        finish();
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadProgress(false);
                        // A client exception is shown with toString. Only when there is none is
                        // the service exception's message shown.
                        ToastUtils.showShort(activity, "上传失败:" + (exception == null ? serviceException.getMessage() : exception.toString()));
                    }
                });
            }
        });
    }
}
