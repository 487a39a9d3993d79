/*
 * Inflates a subclass layout, caches view lookups and runs a one-time lazy data load. It can also
 * turn a recorded video into a published post. onCreateView and setUserVisibleHint both call
 * lazyLoad, which runs the subclass's initData once the view exists and the page is visible.
 * Publishing goes from setPath to a background thumbnail, then goActivity on the main looper, then
 * a cover upload through COSUtil, then a broadcast or the next screen; fields carry the parameters
 * between these steps. An optional broadcast receiver is removed in onDestroy, and onResume and
 * onPause report page start and end to MobclickAgent.
 */
package com.mivevan.yourdekan.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.bean.PublishBean;
import com.mivevan.yourdekan.cos.COSUtil;
import com.mivevan.yourdekan.cos.OnResultListenerImp;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.receiver.OnReceiverListener;
import com.mivevan.yourdekan.ui.pai.activity.SuijiEditActivity;
import com.mivevan.yourdekan.ui.topic.activity.PublishActivity;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.ClickTime;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.FileUtil;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class BaseFragment extends Fragment implements OnReceiverListener, View.OnClickListener {
    /**
     * Per-view cache for findView, keyed by resource id; rebuilt in every onCreateView so it never
     * holds views from an earlier inflated layout.
     */
    private SparseArray<View> mView;
    private View contView; // 缓存Fragment view

    /**
     * Captured from getActivity() in onCreateView; the dialogs, receiver, uploads and intents here
     * all use it, so it is null until the view has been created.
     */
    public FragmentActivity activity;

    // 控制刷新次数
    private boolean isInitView = false;// 控制加载次数
    protected boolean isVisible = false;// 控制加载次数

    /**
     * Stays true until the first initData; once cleared, later visibility changes no longer reload
     * the data.
     */
    protected boolean isFiastLoad = true;
    /**
     * Non-null only while a receiver is registered; registerMyReceiver checks it so a second call
     * cannot register twice.
     */
    private MyBroadcastReceiver myBroadcastReceiver;
    private ProgressDialog dialog;
    /**
     * Paging state for list subclasses: PAGE is the 1-based current page, pages the total page
     * count reported in a response, SIZE the page size.
     */
    public int PAGE = 1, pages, SIZE = 10;

    /**
     * Simple name of the runtime subclass, so each concrete page logs under its own tag.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Can arrive before or after onCreateView, which is why both call lazyLoad and the flags
     * decide whether the load actually happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    private void lazyLoad() {
        // All three must hold. A hint of true before the view exists is skipped because isInitView
        // is false, and the later call from onCreateView then passes. If setUserVisibleHint(true)
        // never arrives, isVisible stays false and initData is not reached from here.
        if (isFiastLoad && isInitView && isVisible) {
            initData();
            isFiastLoad = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh cache per inflation, since a recreated view has new view objects under the same
        // ids.
        mView = new SparseArray<>();
        activity = getActivity();
        contView = inflater.inflate(getLayoutId(), container, false);
        // initViews runs after contView is set, so subclasses can call findView inside it.
        initViews();
        // Set only after initViews, so lazyLoad never calls initData before the views have been
        // found.
        isInitView = true;
        lazyLoad();
        // With null nothing is registered; subclasses register their actions by calling
        // registerMyReceiver with a non-empty array.
        registerMyReceiver(null);
        Log.e("===", "当前页面" + getClass().getName());
        return contView;
    }

    /**
     * Pushes the view's content down by the status bar height; does nothing if the id is not in
     * the layout.
     */
    protected void setPaddingTop(int id) {
        View v = findView(id);
        if (v != null) v.setPadding(0, StatusBarUtil.getStausHight(activity), 0, 0);
    }

    protected void registerMyReceiver(String[] action) {
        // Only the first call that has actions and an attached activity registers; later calls are
        // ignored until onDestroy clears the field. Matching intents are delivered to
        // onReceiverData, since this fragment is the receiver's listener.
        if (action != null && action.length > 0 && myBroadcastReceiver == null) {
            if (activity != null) {
                myBroadcastReceiver = new MyBroadcastReceiver(this);
                IntentFilter intentFilter = new IntentFilter();
                for (int i = 0; i < action.length; i++) intentFilter.addAction(action[i]);
                activity.registerReceiver(myBroadcastReceiver, intentFilter);
            }
        }
    }

    /**
     * Empty default; subclasses that register actions override it to handle the broadcasts.
     */
    @Override
    public void onReceiverData(Intent data) {


    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through the same activity that registered it; clearing the field afterwards
        // lets a later registerMyReceiver register again.
        if (myBroadcastReceiver != null) activity.unregisterReceiver(myBroadcastReceiver);
        myBroadcastReceiver = null;
    }

    @Override
    public void onClick(View v) {
        // Starts ClickTime on the clicked view first, then passes the click to onViewClick for
        // subclasses.
        new ClickTime(v, 1000, 1000).start();
        onViewClick(v);
    }

    protected void onViewClick(View v) {

    }

    /**
     * Casts to the caller's expected type without a check, so a wrong T fails with
     * ClassCastException at the call site. A cache miss falls back to findViewById and stores the
     * result; an id absent from the layout stores null and is looked up again next time. Returns
     * null before onCreateView.
     */
    public <T extends View> T findView(int resId) {
        if (contView != null) {
            T view = (T) mView.get(resId);
            if (view == null) {
                view = contView.findViewById(resId);
                mView.put(resId, view);
            }
            return view;
        }
        return null;
    }

    //统计时长
    @Override
    public void onResume() {
        // onPageStart here pairs with onPageEnd in onPause, both under the subclass's simple name,
        // so the time spent on each page is measured.
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * With a non-empty session id the intent starts with request code 1, so its result returns to
     * onActivityResult; otherwise only a login prompt is shown and the intent is not started.
     */
    protected void isLogin(Intent intent) {
        if (!TextUtils.isEmpty(Contexts.getSessionId())) startActivityForResult(intent, 1);
        else PopUtils.newIntence().showNormalDialog(activity, "提示", "您还未登录,是否登录?", false, new OnSelectListenerImpl() {
            @Override
            public void onConfig() {


            }
        });
    }

    /**
     * Upload dialog, built once and reused; it is kept apart from dialog so the upload and loading
     * indicators do not replace each other.
     */
    private ProgressDialog mLoadDialog;

    /**
     * 加载框
     */
    public void showLoadProgress(boolean isShow) {
        // The message is set only when the dialog is first built; hiding does nothing if it was
        // never created or is not showing.
        if (isShow) {
            if (mLoadDialog == null) {
                mLoadDialog = new ProgressDialog(activity);
                mLoadDialog.setCanceledOnTouchOutside(false);
                mLoadDialog.setMessage("正在上传文件，请稍等！");
            }
            mLoadDialog.show();
        } else {
            if (mLoadDialog != null && mLoadDialog.isShowing()) mLoadDialog.dismiss();
        }
    }

    /**
     * Each call with true builds a new dialog and keeps only that one in dialog, so a later call
     * with false closes the newest one.
     */
    public void showProgress(boolean isShow) {
        if (isShow) {
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("正在加载 ...");
            dialog.show();//显示
        } else if (dialog != null && dialog.isShowing()) dialog.dismiss();//关闭加载框
    }

    public View getContentView() {
        return contView;
    }

    /**
     * Publish parameters written by setPath and read by goActivity after the thumbnail thread
     * finishes; thumlBit holds the path returned by FileUtil.saveBitmap.
     */
    private int publish_type;
    private long talkId, friendBookId;
    private String thumlBit;

    /**
     * Stores the publish parameters before starting the thread, because goActivity reads these
     * fields later on the UI thread. The cover file name is the current millis followed by a
     * random 0–9998 suffix, e.g. 1700000000000 + 42 gives "170000000000042.png". The UI post is
     * dropped when the fragment has left its activity by the time the thumbnail is done.
     */
    protected void setPath(String path, int publish_type, long talkId, long friendBookId, String joinUserIds) {
        this.publish_type = publish_type;
        this.talkId = talkId;
        this.friendBookId = friendBookId;
        this.joinUserIds = joinUserIds;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Frame extraction and the file save run off the main thread; goActivity is posted
                // only after thumlBit has been written.
                Bitmap oneMap = BitmapUtils.getNetVideoBitmap(path);
                thumlBit = FileUtil.saveBitmap(activity, oneMap, System.currentTimeMillis() + String.valueOf(new Random().nextInt(9999)) + ".png");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goActivity(path);
                    }
                });
                Log.d("3212132112e1", (oneMap == null) + "  封面图：" + thumlBit);
            }
        }).start();
    }

    /**
     * User ids for a joint post; a non-empty value sends goActivity into the upload-and-broadcast
     * branch for types other than 1 and 8.
     */
    private String joinUserIds;

    /**
     * Runs on the UI thread while the fragment is still in its activity: a thumbnail or upload that
     * ends after the user has left the page has no screen to go on with.
     */
    private void runOnUiThread(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // isAdded is checked when the posted task runs, not when it is queued.
                if (isAdded()) runnable.run();
            }
        });
    }

    /**
     * Chooses the flow by publish_type. Types 1 and 8 always upload the thumbnail first; other
     * types upload only when joinUserIds is set, otherwise PublishActivity opens with the local
     * thumbnail path. Reads the fields setPath stored, so it expects setPath to have run first.
     */
    public void goActivity(String path) {
        Log.d("3212132112e1", path + "----裁剪视频路径");
        if (publish_type == 1) {
            showLoadProgress(true);
            // The upload callbacks go through runOnUiThread, so dialog and screen changes run on
            // the main looper and are dropped once the fragment is detached.
            COSUtil.newIntence().upload(activity, thumlBit, new OnResultListenerImp() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);
                            List<String> list = new ArrayList<>();
                            list.add(path);
                            Map<String, Object> map = new HashMap<>();
                            map.put("itype", 3);
                            // A non-zero friendBookId wins: friendBookId 5 with talkId 9 puts only
                            // friendBookId 5, while friendBookId 0 puts talkId 9.
                            if (friendBookId != 0)
                                map.put("friendBookId", friendBookId);
                            else map.put("talkId", talkId);
                            map.put("converUrl", result.accessUrl);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(ContantParmer.DATA, (Serializable) map);
                            bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) list);
                            bundle.putInt(ContantParmer.PUBLISH_TYPE, publish_type);
                            bundle.putString(ContantParmer.SENDRANGE_TYPE, "4");
                            // The post data travels as a broadcast with action
                            // "action_record_publish": the map under DATA, the one-item video list
                            // under PATHLIST, plus the publish type and send range "4".
                            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish", bundle);
                            // Only the friendBookId case navigates to MainActivity; a talkId post
                            // stays on the current screen after the broadcast.
                            if (friendBookId != 0)
                                startActivity(new Intent(activity, MainActivity.class).putExtra(ContantParmer.TYPE, 1));
                        }
                    });
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);
                            // The client exception is preferred; when it is null, the service
                            // exception's message is shown instead.
                            ToastUtils.showShort(activity, "上传失败" + ":" + (exception == null ? serviceException.getMessage() : exception.toString()));
                        }
                    });
                }
            });
        } else if (publish_type == 8) {
            showLoadProgress(true);
            COSUtil.newIntence().upload(activity, thumlBit, new OnResultListenerImp() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);
                            // Type 8 broadcasts nothing here; the uploaded cover URL, item type 3
                            // and the video path go to SuijiEditActivity.
                            startActivity(new Intent(activity, SuijiEditActivity.class).putExtra(ContantParmer.CONVERURL, result.accessUrl).putExtra(ContantParmer.ITYPE, 3).putExtra(ContantParmer.PATH, path));
                        }
                    });
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);
                            ToastUtils.showShort(activity, "上传失败" + ":" + (exception == null ? serviceException.getMessage() : exception.toString()));
                        }
                    });
                }
            });
        } else {
            if (!TextUtils.isEmpty(joinUserIds)) {
                showLoadProgress(true);
                COSUtil.newIntence().upload(activity, thumlBit, new OnResultListenerImp() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadProgress(false);
                                List<String> list = new ArrayList<>();
                                list.add(path);
                                Map<String, Object> map = new HashMap<>();
                                // Same broadcast as type 1, but with item type 1, material type 3
                                // and the joined user ids in place of a book or talk id.
                                map.put("itype", 1);
                                map.put("materialItype", 3);
                                map.put("joinUserIds", joinUserIds);
                                map.put("converUrl", result.accessUrl);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(ContantParmer.DATA, (Serializable) map);
                                bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) list);
                                bundle.putInt(ContantParmer.PUBLISH_TYPE, publish_type);
                                bundle.putString(ContantParmer.SENDRANGE_TYPE, "4");
                                MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish", bundle);
                                // Unlike type 1, this branch always returns to MainActivity with
                                // TYPE 1 after broadcasting.
                                startActivity(new Intent(activity, MainActivity.class).putExtra(ContantParmer.TYPE, 1));
                            }
                        });
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadProgress(false);
                                ToastUtils.showShort(activity, "上传失败" + ":" + (exception == null ? serviceException.getMessage() : exception.toString()));
                            }
                        });
                    }
                });
            } else {
                // No upload here: the cover passed on is the local thumbnail file path, not a
                // remote URL.
                Intent intent = new Intent(activity, PublishActivity.class);
                PublishBean data = new PublishBean();
                data.setMaterialItype("3");
                data.setPublish_type(publish_type);
                data.setFileUrl(path);
                data.setConverUrl(thumlBit);
                intent.putExtra(ContantParmer.DATA, data);
                startActivity(intent);
            }

        }
    }

}
