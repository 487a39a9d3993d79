/*
 * Drives a fixed four-slot media grid inside a given view: it sets the view to one and a half
 * screen widths tall and fills slots one to four from a list of image or video URLs. Image URLs go
 * straight to GlideUtils. For a video URL, a frame bitmap is fetched on a background MyThread,
 * cached in map under the URL and set on the UI thread, and later calls reuse the cached bitmap.
 * Taps on a slot's icon, and config events from a slot's player, reach the listener with the slot
 * index 0 to 3. showVideo sets up one slot's player and, when it finishes, starts the next slot,
 * wrapping from the fourth back to the first.
 */
package com.mivevan.yourdekan.ui.topic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnAdapterClickListener;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.util.HashMap;
import java.util.List;

public class TalkDetailUtil {
    private Activity activity;
    private final ImageView iv_icon_one;
    private final SimpleVideo sv_video_one;
    private final ImageView iv_type_one;
    private final ImageView iv_icon_two;
    private final SimpleVideo sv_video_two;
    private final ImageView iv_type_two;
    private final ImageView iv_icon_thr;
    private final SimpleVideo sv_video_thr;
    private final ImageView iv_type_thr;
    private final ImageView iv_icon_for;
    private final SimpleVideo sv_video_for;
    private final ImageView iv_type_for;
    OnAdapterClickListener listener;
    /**
     * URL to bitmap cache, read on the UI thread by setImgBg and written from background MyThread
     * instances.
     */
    protected HashMap<Object, Object> map = new HashMap<>();

    public TalkDetailUtil(Activity activity, View view) {
        this.activity = activity;

        map.clear();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer division comes first: width 1080 gives 540 * 3 = 1620, and width 1081 also gives
        // 1620.
        params.height = ScreenUtil.getScreenWidth(activity) / 2 * 3;
        view.setLayoutParams(params);

        iv_icon_one = view.findViewById(R.id.iv_icon_one);
        sv_video_one = view.findViewById(R.id.sv_video_one);
        iv_type_one = view.findViewById(R.id.iv_type_one);

        iv_icon_two = view.findViewById(R.id.iv_icon_two);
        sv_video_two = view.findViewById(R.id.sv_video_two);
        iv_type_two = view.findViewById(R.id.iv_type_two);

        iv_icon_thr = view.findViewById(R.id.iv_icon_thr);
        sv_video_thr = view.findViewById(R.id.sv_video_thr);
        iv_type_thr = view.findViewById(R.id.iv_type_thr);

        iv_icon_for = view.findViewById(R.id.iv_icon_for);
        sv_video_for = view.findViewById(R.id.sv_video_for);
        iv_type_for = view.findViewById(R.id.iv_type_for);

        // Each icon reports its own fixed slot index; clicks before setOnClickListener is called
        // are ignored.
        iv_icon_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(v, 0);
                }
            }
        });
        iv_icon_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(v, 1);
                }
            }
        });
        iv_icon_thr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(v, 2);
                }
            }
        });
        iv_icon_for.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(v, 3);
                }
            }
        });
    }

    public void setOnClickListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * All four icons are made visible first. fileType "2" loads images and "4" loads video frames;
     * any other value only shows the icons. fileType must not be null, because equals is called on
     * it.
     */
    public void init(String fileType, List<String> fileUrls) {
        iv_icon_one.setVisibility(View.VISIBLE);
        iv_icon_two.setVisibility(View.VISIBLE);
        iv_icon_thr.setVisibility(View.VISIBLE);
        iv_icon_for.setVisibility(View.VISIBLE);
        if (fileType.equals("2")) {//图片
            showForImg(fileUrls);
        } else if (fileType.equals("4")) {//视频
            showForVideo(fileUrls);
        }
    }

    //显示图片
    private void showForImg(List<String> fileUrls) {
        // Only the first four URLs are used; the return at index 3 ends the loop.
        if (!ToolUtils.isList(fileUrls)) return;
        for (int i = 0; i < fileUrls.size(); i++) {
            switch (i) {
                case 0:
                    GlideUtils.loadImage(activity, ToolUtils.getString(fileUrls.get(i)), iv_icon_one);
                    break;
                case 1:
                    GlideUtils.loadImage(activity, ToolUtils.getString(fileUrls.get(i)), iv_icon_two);
                    break;
                case 2:
                    GlideUtils.loadImage(activity, ToolUtils.getString(fileUrls.get(i)), iv_icon_thr);
                    break;
                case 3:
                    GlideUtils.loadImage(activity, ToolUtils.getString(fileUrls.get(i)), iv_icon_for);
                    return;
            }
        }
    }

    /**
     * A cached bitmap is set at once; otherwise each call starts a new thread, so repeated calls
     * for the same URL before the first fetch finishes each fetch again.
     */
    protected void setImgBg(Activity context, ImageView imageView, String key, int position) {
        Bitmap bit = (Bitmap) map.get(ToolUtils.getString(key));
        if (bit != null) {
            imageView.setImageBitmap(bit);
        } else {
            new MyThread(context, imageView, position, key).start();
        }
    }

    //显示视频
    private void showForVideo(List<String> fileUrls) {
        if (!ToolUtils.isList(fileUrls)) return;
        for (int i = 0; i < fileUrls.size(); i++) {
            switch (i) {
                case 0:
                    setImgBg(activity, iv_icon_one, ToolUtils.getString(fileUrls.get(i)), i);
                    break;
                case 1:
                    setImgBg(activity, iv_icon_two, ToolUtils.getString(fileUrls.get(i)), i);
                    break;
                case 2:
                    setImgBg(activity, iv_icon_thr, ToolUtils.getString(fileUrls.get(i)), i);
                    break;
                case 3:
                    setImgBg(activity, iv_icon_for, ToolUtils.getString(fileUrls.get(i)), i);
                    return;
            }
        }
    }

    private void showVideo(SimpleVideo sv_video, int position, String url) {
        // An empty or null URL leaves the player untouched.
        if (TextUtils.isEmpty(url)) return;
        sv_video.setUp(url, true, "");
        Log.d("TalkDetailUtil", "intit:  " + position);
        sv_video.setOnSelectListener(new OnSelectListenerImpl() {
            @Override
            public void onConfig() {
                if (listener != null) {
                    // Reports the player view itself, with its slot index, as the clicked view.
                    listener.onItemClickListener(sv_video, position);
                }
            }
        });
        sv_video.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                Log.d("TalkDetailUtil", "onAutoComplete:  " + position);
                // 播放完后自动播放下一个
                switch (position) {
                    case 0:
                        sv_video_two.autoPlsy();
                        break;
                    case 1:
                        sv_video_thr.autoPlsy();
                        break;
                    case 2:
                        sv_video_for.autoPlsy();
                        break;
                    case 3:
                        sv_video_one.autoPlsy();
                        break;
                }
            }
        });
    }

    /**
     * One-shot worker that fetches a frame for a single video URL and shows it in one image view.
     */
    public class MyThread extends Thread {
        private Activity activity;
        private ImageView imageView;
        private int pos;
        private String fileUrl;

        public MyThread(Activity activity, ImageView imageView, int position, String fileUrl) {
            this.pos = position;
            this.activity = activity;
            this.imageView = imageView;
            this.fileUrl = fileUrl;
        }

        @Override
        public void run() {
            // The network fetch runs on this worker thread; the result is cached under the URL
            // before the UI update is posted.
            final Bitmap netVideoBitmap = BitmapUtils.getNetVideoBitmap(fileUrl);
            map.put(fileUrl, netVideoBitmap);
            //UI更新一定要在UI线程中执行！

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The bitmap is set on the UI thread, as view updates require.
                    if (imageView != null) {
                        imageView.setImageBitmap(netVideoBitmap);
                    }
                }
            });
        }
    }
}
