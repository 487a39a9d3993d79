/*
 * Lists the device's local images or videos in a four-column grid and forwards the chosen file to
 * a publishing flow. A background thread queries MediaStore for the current media type and posts
 * the list through the handler, which fills the adapter on the main thread. Picking a grid item or
 * a file returned from the camera/picker goes to sendPicToActivity for images or
 * sendVideoToActivityS for videos. Videos first get a PNG thumbnail, saved into the shared
 * thumlBit field, and goActivity then uploads it with COSUtil when needed. Both routes branch on
 * publish_type, joinUserIds and friendBookId, and every route except a failed upload finishes the
 * activity.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.PublishBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.cos.COSUtil;
import com.mivevan.yourdekan.cos.OnResultListenerImp;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.pai.activity.SuijiEditActivity;
import com.mivevan.yourdekan.ui.topic.adapter.UpLoadsAdapter;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.FileUtil;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.TimeUtil;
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

public class ShowUpLoadSelectActivity extends BaseMVPActivity {


    /**
     * Current media mode, 1 for images and 2 for videos; it selects the query in getDataList, the
     * click route and the camera action, and the tv_select click toggles it.
     */
    private int type = 2;//1图片，2视频

    private ImageView iv_cancle;

    private TextView tv_select;
    private TextView tv_next;

    private RecyclerView recyclerView;

    private UpLoadsAdapter adapter;

    /**
     * Intent extras read once in initView; together they choose the route in sendPicToActivity and
     * goActivity, where 1 and 8 are the special-cased publish_type values and a non-empty
     * joinUserIds selects the joint route.
     */
    private int publish_type;
    private String joinUserIds;
    private long talkId;
    private long friendBookId;
    private MyWorkBean workBean;

    /**
     * Created on the thread that constructs the activity, so handleMessage runs on the main
     * thread. That makes it safe to touch the adapter and progress view with the list built in
     * getList's worker thread.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // The only messages sent here come from getList, whose obj is always the
            // List<CommonType> from getDataList, so the unchecked cast holds.
            List<CommonType> dataList = (List<CommonType>) msg.obj;
            adapter.setData(dataList);
            showProgress(false);
        }
    };

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarColor(activity, false, R.color.color_000000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_up_load_select;
    }

    @Override
    protected void initView() {
        // The progress indicator shown here stays up until the handler delivers the first media
        // list.
        showProgress(true);
        // Missing numeric extras default to 0, so publish_type 0 and friendBookId 0 fall through
        // to the final PublishActivity branch unless joinUserIds is set.
        publish_type = getIntent().getIntExtra(ContantParmer.PUBLISH_TYPE, 0);
        joinUserIds = getIntent().getStringExtra(ContantParmer.IDS);
        talkId = getIntent().getLongExtra(ContantParmer.TALKID, 0);
        friendBookId = getIntent().getLongExtra(ContantParmer.FRIENDBOOKID, 0);
        workBean = (MyWorkBean) getIntent().getSerializableExtra(ContantParmer.DATA);

        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);

        tv_select = (TextView) findViewById(R.id.tv_select);
        tv_next = (TextView) findViewById(R.id.tv_next);

        recyclerView = (RecyclerView) findViewById(R.id.rv_upload);

        // Four columns per row; the first cell is the fixed entry that getDataList always inserts
        // ahead of the media.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new UpLoadsAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int postion) {

                // The adapter's entry name holds the absolute file path from MediaStore's DATA
                // column, so it is passed on as the path.
                CommonType data = adapter.getChoseData(postion);
                String path = data.getName();
                if (type == 1) {
                    sendPicToActivity(path);
                } else {
                    sendVideoToActivityS(path);
                }
            }

            @Override
            public void onChoseListener(int postion) {
                adapter.updateSelectedVideoPosition(postion);
            }

            @Override
            public void onConfigListener(int position) {
                // Both actions use PHOTO_CODE, so the captured image or recorded video comes back
                // through onActivityResult and is routed by the same type check.
                if (type == 1) {
                    PhotoUtils.openCamera(activity, 1, ContantParmer.PHOTO_CODE);
                } else {
                    PhotoUtils.openVideo(activity, ContantParmer.PHOTO_CODE);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The type must be set on the adapter before getList so the later setData is rendered in
        // the matching mode.
        adapter.setType(type, publish_type);
        getList();

        iv_cancle.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        // Asks the presenter for the "user" data; the reply arrives in getCosData below.
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel body) {
        // Stores the presenter's reply in Contexts, with no other handling here.
        Contexts.setCosBean(body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns a null Intent, so nothing is sent in that case.
        if (data == null) {
            return;
        }
        if (requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(localMedia)) {
                // Only the first selected item is used even if several are returned.
                String path = ToolUtils.getString(localMedia.get(0).getPath());

                if (type == 1) {
                    //发送返回图片
                    sendPicToActivity(path);
                } else {
                    sendVideoToActivityS(path);
                }
            }
        }
    }

    private void getList() {

        // Runs the MediaStore query off the main thread, since the video branch opens each file
        // with MediaPlayer and can take a while.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<CommonType> dataList = getDataList();
                for (int i = 0; i < dataList.size(); i++) {
                    Log.e("====", dataList.get(i).getName());
                }
                Message message = new Message();
                message.obj = dataList;
                // Hands the list to the handler; its handleMessage replaces the adapter data and
                // hides the progress indicator.
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.iv_cancle:
                finish();
                break;
            // Switches between image and video mode and reloads the grid. The label is set to the
            // name of the mode the next tap will switch to: in image mode it shows "视频" (video),
            // in video mode "照片" (photo).
            case R.id.tv_select:
                showProgress(true);
                if (type == 2) {
                    tv_select.setText("视频");
                    type = 1;
                } else {
                    tv_select.setText("照片");
                    type = 2;
                }
                adapter.setType(type, publish_type);
                getList();
                break;
            case R.id.tv_next:
                // An empty selection shows a toast and returns; a non-empty one just breaks out of
                // the switch.
                List<CommonType> selectList = adapter.getSelectList();
                if (!ToolUtils.isList(selectList)) {
                    ToastUtils.showShort(activity, "请选择图片或视频");
                    return;
                }
                break;
        }
    }

    private List<CommonType> getDataList() {
        List<CommonType> list = new ArrayList<>();

        // A fixed first entry with name "path" and duration 0 precedes every query result, so real
        // media start at position 1.
        list.add(new CommonType("path", 0));
        String[] projImage = {MediaStore.Images.Media._ID
                , MediaStore.Images.Media.DATA
                , MediaStore.Images.Media.SIZE
                , MediaStore.Images.Media.DISPLAY_NAME};

        String[] projVideo = {MediaStore.Video.Media._ID
                , MediaStore.Video.Media.DATA
                , MediaStore.Video.Media.DATE_ADDED
                , MediaStore.Video.Media.DURATION};

        Cursor mCursor;
        if (type == 1) {
            // Images are limited to JPEG and PNG and sorted newest-modified first.
            mCursor = activity.getContentResolver().query(

                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projImage,
                    "mime_type=? or mime_type=?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");

            while (mCursor.moveToNext()) {
                // 获取图片的路径
                String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Images whose path contains "storage/emulated/0/DCIM/" are left out of the list.
                if (!path.contains("storage/emulated/0/DCIM/"))
                    list.add(new CommonType(path, 0));
            }
            mCursor.close();
        } else {
            // Videos have no MIME filter and are sorted by DATE_ADDED, newest first.
            mCursor = activity.getContentResolver().query(

                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projVideo,
                    null, null, MediaStore.Video.Media.DATE_ADDED + " desc");

            while (mCursor.moveToNext()) {
                // 获取视频的路径
                String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                int duration = 0;
                // A fresh MediaPlayer per video reads the duration in milliseconds. If
                // setDataSource or prepare throws, duration stays 0, and the finally block still
                // releases the player.
                MediaPlayer mMediaPlayer = new MediaPlayer();
                try {

                    mMediaPlayer.setDataSource(path);
                    mMediaPlayer.prepare();// 缓冲
                    duration = mMediaPlayer.getDuration();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mMediaPlayer.release();
                }

                // 只保留时长超过 4 秒的视频
                if ((duration > 4000)) {
                    list.add(new CommonType(path, duration));
                }

            }
            mCursor.close();
        }
        return list;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any list message still queued when the activity is destroyed, so handleMessage
        // does not run after that.
        handler.removeCallbacksAndMessages(null);
    }

    private void sendPicToActivity(String path) {

        Log.d("3212132112e1", path + "----图片路径");
        // publish_type 1 publishes at once by broadcasting "action_record_publish" with a map
        // (itype 1, plus friendBookId when non-zero, otherwise talkId) and the one-element path
        // list.
        if (publish_type == 1) {
            List<String> pathList = new ArrayList<>();
            pathList.add(path);

            Map<String, Object> map = new HashMap<>();
            map.put("itype", 1);
            if (friendBookId != 0) {
                map.put("friendBookId", friendBookId);
            } else {
                map.put("talkId", talkId);
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable(ContantParmer.DATA, (Serializable) map);
            bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) pathList);
            bundle.putInt(ContantParmer.PUBLISH_TYPE, publish_type);
            bundle.putString(ContantParmer.SENDRANGE_TYPE, "4");
            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish", bundle);
            // Result code 1003 tells the caller a publish was started; MainActivity is opened only
            // when friendBookId is set.
            setResult(1003, new Intent());

            if (friendBookId != 0)
                startActivity(new Intent(activity, MainActivity.class).putExtra(ContantParmer.TYPE, 1));

        } else if (publish_type == 8) {

            // publish_type 8 hands the image path to SuijiEditActivity with ITYPE 1 instead of
            // publishing here.
            startActivity(new Intent(activity, SuijiEditActivity.class).putExtra(ContantParmer.ITYPE, 1).putExtra(ContantParmer.PATH, path));

        } else if (!TextUtils.isEmpty(joinUserIds)) {

            // A non-empty joinUserIds builds the same broadcast but keys the map by joinUserIds
            // with materialItype 1, then always opens MainActivity with TYPE 1.
            List<String> pathList = new ArrayList<>();
            pathList.add(path);

            Map<String, Object> map = new HashMap<>();
            map.put("itype", 1);
            map.put("materialItype", 1);
            map.put("joinUserIds", joinUserIds);

            Bundle bundle = new Bundle();
            bundle.putSerializable(ContantParmer.DATA, (Serializable) map);
            bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) pathList);
            bundle.putInt(ContantParmer.PUBLISH_TYPE, publish_type);
            bundle.putString(ContantParmer.SENDRANGE_TYPE, "4");
            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish", bundle);
            setResult(1003, new Intent());

            startActivity(new Intent(activity, MainActivity.class).putExtra(ContantParmer.TYPE, 1));

        } else {

            // Every other case opens PublishActivity with a PublishBean built from the path and
            // the optional workBean.
            Intent intent = new Intent(activity, PublishActivity.class);
            intent.putExtra(ContantParmer.DATA, getSendData(path));
            if (workBean != null) {
                intent.putExtra(ContantParmer.TOPICID, workBean.getTopicId());
                intent.putExtra(ContantParmer.CHANCEMEETID, workBean.getId());
            }
            startActivity(intent);
        }
        // Reached by all four branches, so this screen closes after any image is sent.
        finish();
    }

    /**
     * Builds a PublishBean with materialItype "1", the given file path and publish_type, then
     * copies text and topic fields from workBean when it is present.
     */
    private PublishBean getSendData(String path) {

        PublishBean bean = new PublishBean();
        bean.setMaterialItype(String.valueOf(1));
        bean.setFileUrl(path);
        bean.setPublish_type(publish_type);

        if (workBean != null) {

            bean.setContent(workBean.getContent());
            //喜爱
            bean.setLikeContent(workBean.getLikeContent());
            //厌恶
            bean.setHateContent(workBean.getHateContent());
            bean.setWorkId(workBean.getId());

            //topic 发布信息
            TopicBean topicBean = workBean.getTopic();
            if (topicBean != null) {
                //主题ID
                bean.setTopicId(topicBean.getId());
                bean.setTitle(topicBean.getTitle());

                // The show time is reformatted with the pattern "yyyy.MM.dd" only when non-empty;
                // otherwise it is left unset on the bean.
                if (!TextUtils.isEmpty(topicBean.getShowTime())) {
                    bean.setShowTime(TimeUtil.getTime(topicBean.getShowTime(), "yyyy.MM.dd"));
                }

                bean.setAddress(topicBean.getAddress());

                bean.setUserIdentity(topicBean.getUserIdentity());
                bean.setIsShare(topicBean.getIsShare());
                // The topic's send range is copied into the bean's send-range type.
                bean.setSendRangeType(topicBean.getSendRange());

            }

        }

        return bean;

    }


    /**
     * Builds the video thumbnail off the main thread, then calls goActivity on the main thread
     * once thumlBit is set.
     */
    private void sendVideoToActivityS(final String paths) {

        new Thread(new Runnable() {
            @Override
            public void run() {


                Bitmap oneMap = BitmapUtils.getNetVideoBitmap(paths);
                // The file name joins the current time in milliseconds with a random number from 0
                // to 9998; for example 123456 ms and 42 give "12345642.png". Whatever
                // FileUtil.saveBitmap returns is stored in thumlBit for goActivity to read.
                thumlBit = FileUtil.saveBitmap(activity, oneMap, System.currentTimeMillis() + String.valueOf(new Random().nextInt(9999)) + ".png");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goActivity(paths);
                    }
                });


                Log.d("3212132112e1", (oneMap == null) + "  封面图：" + thumlBit);
            }
        }).start();
    }


    /**
     * Written by the worker thread in sendVideoToActivityS before it posts goActivity to the main
     * thread, so goActivity reads the thumbnail for the current video.
     */
    private String thumlBit;

    @Override
    public void goActivity(final String path) {

        Log.d("3212132112e1", path + "----裁剪视频路径");
        // The publish_type 1, 8 and joinUserIds branches each upload the thumbnail first and
        // continue only in onSuccess, using result.accessUrl as the cover URL.
        if (publish_type == 1) {

            showLoadProgress(true);
            COSUtil.newIntence().upload(activity, thumlBit, new OnResultListenerImp() {
                @Override
                public void onSuccess(CosXmlRequest request, final CosXmlResult result) {
                    // Upload callbacks are switched to the main thread before touching views,
                    // setting results or starting activities.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);

                            List<String> pathList = new ArrayList<>();
                            pathList.add(path);

                            Map<String, Object> map = new HashMap<>();
                            // Same broadcast as the image route, but itype 3 marks a video and
                            // converUrl carries the uploaded thumbnail's URL.
                            map.put("itype", 3);
                            if (friendBookId != 0) {
                                map.put("friendBookId", friendBookId);
                            } else {
                                map.put("talkId", talkId);
                            }
                            map.put("converUrl", result.accessUrl);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable(ContantParmer.DATA, (Serializable) map);
                            bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) pathList);
                            bundle.putInt(ContantParmer.PUBLISH_TYPE, publish_type);
                            bundle.putString(ContantParmer.SENDRANGE_TYPE, "4");
                            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish", bundle);
                            setResult(1003, new Intent());

                            if (friendBookId != 0)
                                startActivity(new Intent(activity, MainActivity.class).putExtra(ContantParmer.TYPE, 1));

                            // Unlike the image route, finish is called here inside onSuccess, so a
                            // failed upload leaves the screen open for another try.
                            finish();
                        }
                    });
                }

                @Override
                public void onFail(CosXmlRequest request, final CosXmlClientException exception, final CosXmlServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);
                            // The toast uses the client exception when present, otherwise the
                            // service exception's message.
                            ToastUtils.showShort(activity, "上传失败:" + (exception == null ? serviceException.getMessage() : exception.toString()));
                        }
                    });
                }
            });

        } else if (publish_type == 8) {

            showLoadProgress(true);
            COSUtil.newIntence().upload(activity, thumlBit, new OnResultListenerImp() {
                @Override
                public void onSuccess(CosXmlRequest request, final CosXmlResult result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);

                            // For publish_type 8 the editor receives the video path, ITYPE 3 and
                            // the uploaded cover URL.
                            startActivity(new Intent(activity, SuijiEditActivity.class)
                                    .putExtra(ContantParmer.CONVERURL, result.accessUrl)
                                    .putExtra(ContantParmer.ITYPE, 3)
                                    .putExtra(ContantParmer.PATH, path));

                            setResult(1003, new Intent());
                            finish();
                        }
                    });
                }

                @Override
                public void onFail(CosXmlRequest request, final CosXmlClientException exception, final CosXmlServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);
                            ToastUtils.showShort(activity, "上传失败:" + (exception == null ? serviceException.getMessage() : exception.toString()));
                        }
                    });
                }
            });

        } else if (!TextUtils.isEmpty(joinUserIds)) {

            showLoadProgress(true);
            COSUtil.newIntence().upload(activity, thumlBit, new OnResultListenerImp() {
                @Override
                public void onSuccess(CosXmlRequest request, final CosXmlResult result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);

                            List<String> pathList = new ArrayList<>();
                            pathList.add(path);

                            Map<String, Object> map = new HashMap<>();
                            map.put("itype", 1);
                            // The joint-publish map keeps itype 1 and marks the material as video
                            // with materialItype 3, adding the cover URL.
                            map.put("materialItype", 3);
                            map.put("joinUserIds", joinUserIds);
                            map.put("converUrl", result.accessUrl);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(ContantParmer.DATA, (Serializable) map);
                            bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) pathList);
                            bundle.putInt(ContantParmer.PUBLISH_TYPE, publish_type);
                            bundle.putString(ContantParmer.SENDRANGE_TYPE, "4");
                            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish", bundle);
                            setResult(1003, new Intent());

                            startActivity(new Intent(activity, MainActivity.class).putExtra(ContantParmer.TYPE, 1));

                            finish();
                        }
                    });
                }

                @Override
                public void onFail(CosXmlRequest request, final CosXmlClientException exception, final CosXmlServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);
                            ToastUtils.showShort(activity, "上传失败:" + (exception == null ? serviceException.getMessage() : exception.toString()));
                        }
                    });
                }
            });

        } else {

            Intent intent = new Intent(activity, PublishActivity.class);

            // No upload happens on this route: getSendData("") supplies the workBean fields, then
            // the material type becomes "3" and the file URL the video path. The cover is set to
            // the local thumbnail value rather than an uploaded URL.
            PublishBean sendBean = getSendData("");
            sendBean.setMaterialItype("3");
            sendBean.setPublish_type(publish_type);
            sendBean.setFileUrl(path);
            sendBean.setConverUrl(thumlBit);
            intent.putExtra(ContantParmer.DATA, sendBean);
            // TOPICID and CHANCEMEETID are added only when a workBean came with the intent, the
            // same as the image route.
            if (workBean != null) {
                intent.putExtra(ContantParmer.TOPICID, workBean.getTopicId());
                intent.putExtra(ContantParmer.CHANCEMEETID, workBean.getId());
            }
            startActivity(intent);

            finish();
        }


    }


}
