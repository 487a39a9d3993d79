/*
 * Base screen class that every subclass builds on: onCreate locks the screen to portrait, inflates
 * the layout from getLayoutId, calls initView and then getData, records the activity in
 * ActivityControl and tints the status bar, while onDestroy undoes the receiver and stack
 * registration. It also offers a shared top bar wired by findTopBar, whose clicks go to
 * overridable hooks, plus two progress dialogs, an optional broadcast receiver and a
 * swipe-to-close gesture. A video publishing flow shares state across two steps: setPath stores
 * the publishing context and saves a cover image on a worker thread, then goActivity uploads that
 * cover with COSUtil. Depending on publish_type and joinUserIds, goActivity then either broadcasts
 * a publish request or opens an edit screen.
 */
package com.mivevan.yourdekan.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.cos.COSUtil;
import com.mivevan.yourdekan.cos.OnResultListenerImp;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.receiver.OnReceiverListener;
import com.mivevan.yourdekan.ui.pai.activity.SuijiEditActivity;
import com.mivevan.yourdekan.utils.ActivityControl;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.BlurTransformation;
import com.mivevan.yourdekan.utils.ClickTime;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.FileUtil;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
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

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Subclasses supply getLayoutId, initView and getData; because the class is a
 * View.OnClickListener, a subclass can pass this to its views and override onViewClick rather than
 * onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener ,OnReceiverListener {
    /**
     * Set in the instance initializer, so it already holds the runtime subclass name before
     * onCreate runs; onCreate uses it both for logging and for the splash-screen check.
     */
    protected String TAG;
    /**
     * Assigned in onCreate and used as the Context inside anonymous listeners and upload
     * callbacks; it is null until onCreate runs.
     */
    protected Activity activity;
    /**
     * Replaced with a new dialog on every showProgress(true), so only the most recently created
     * dialog can be dismissed by showProgress(false).
     */
    private ProgressDialog dialog;
    protected View inflate;
    protected LinearLayout topBar;
    protected ImageView topBack;
    protected TextView topTitle;
    protected ImageView topSearch;
    protected TextView leftText;
    protected TextView rightText;
    protected ImageView topCarIcon;
    protected TextView topCarNum;
    protected Bundle savedInstanceState;
    protected int pages;

    /**
     * Paging defaults for subclasses: the first page is 1 and each page holds 10 items.
     */
    protected int PAGE = 1;
    protected int SIZE = 10;
    /**
     * Created at most once by registerMyReceiver and unregistered in onDestroy only when it is
     * non-null.
     */
    private MyBroadcastReceiver myBroadcastReceiver;

    /**
     * Created lazily by showLoadProgress and then reused, unlike dialog.
     */
    private ProgressDialog mLoadDialog;
    /**
     * Local path of the saved cover image; the setPath worker thread writes it before posting
     * goActivity to the UI thread, and goActivity then uploads it.
     */
    private String thumlBit;
    /**
     * This and the next three fields are written by setPath and read by goActivity; publish_type 1
     * or 8 chooses a branch there, and a friendBookId of 0 means no friend book was given.
     */
    private int publish_type;
    private long talkId;
    private long friendBookId;
    private String joinUserIds;

    {
        // getSimpleName gives the concrete subclass name, for example SplashsActivity, not
        // BaseActivity.
        TAG = getClass().getSimpleName();
    }

    protected abstract void getData();

    /**
     * 获取当前布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化 view
     */
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies to every subclass, so no screen built on this class rotates.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        Log.e(TAG, "当前页面:----" + getLocalClassName());
        this.savedInstanceState = savedInstanceState;
        activity = this;
        //APP第一次开启防止重复跳转MainActivity
        if (TAG.toUpperCase().equals("SplashsActivity".toUpperCase())) {
            //不至于再次启动
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                // A splash activity relaunched with FLAG_ACTIVITY_BROUGHT_TO_FRONT closes at once,
                // and the return skips inflation, initView, getData and the ActivityControl push.
                finish();
                return;
            } else {
                // If the splash is not the root of its task, activities already sit below it, so
                // it closes rather than starting the app flow a second time.
                if (!isTaskRoot()) {
                    finish();
                    return;
                }
            }
        }

        // The root view is kept in inflate so subclasses can look up views through it; onDestroy
        // sets it back to null.
        inflate = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(inflate);

        // initView runs before getData so the views already exist when the loaded data is written
        // into them.
        initView();
        getData();
        // With null this registers nothing; a subclass that needs broadcasts calls
        // registerMyReceiver itself with its action names.
        registerMyReceiver(null);
        /*Activity管理器,保存activity*/
        ActivityControl.getScreenManager().pushActivity(this);
        // The status bar colour is changed only on Lollipop or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatubarColor();
        }
    }

    /**
     * Only the first call with a non-empty array registers a receiver, with one IntentFilter
     * holding every action; later calls are ignored even if they pass different actions, because
     * myBroadcastReceiver is then non-null.
     */
    protected void registerMyReceiver(String[] actionName) {
        if (null != actionName && actionName.length > 0) {
            if (myBroadcastReceiver == null) {
                myBroadcastReceiver = new MyBroadcastReceiver(this);
                IntentFilter myIntentFilter = new IntentFilter();
                for (int i = 0; i < actionName.length; i++) {
                    myIntentFilter.addAction(actionName[i]);
                }
                //注册广播
                registerReceiver(myBroadcastReceiver, myIntentFilter);
            }
        }
    }

    /**
     * The default does nothing; subclasses that register actions override it, since this activity
     * is handed to MyBroadcastReceiver as its listener.
     */
    @Override
    public void onReceiverData(Intent intent) {

    }


    /**
     * 设置状体栏颜色
     */
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarColor(activity);
    }

    /**
     * 为指定视图留出状态栏高度的顶部内边距
     */
    protected void setPaddingTop(int finViewID) {
        // setPadding replaces all four paddings, so any left, right or bottom padding from the
        // layout becomes 0.
        View viewById = findViewById(finViewID);
        if (viewById != null) {
            viewById.setPadding(0, StatusBarUtil.getStausHight(activity), 0, 0);
        }
    }

    /**
     * drawableID goes straight to Glide's load, so it can be anything Glide accepts; the image is
     * center-cropped and then blurred with the BlurTransformation arguments 50 and 1. Views that
     * are missing or are not ImageViews are ignored, and exceptions are printed rather than
     * thrown.
     */
    protected void setBlurIcon(int finViewID, Object drawableID) {
        View viewById = findViewById(finViewID);
        if (viewById != null && viewById instanceof ImageView) {
            try {
                /*高斯模糊处理*/
                Glide.with(activity)
                        .load(drawableID)
                        .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1))
                        .into((ImageView) viewById);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != inflate) {
            inflate = null;
        }
        // The receiver is unregistered only if registerMyReceiver actually created it, which
        // avoids unregistering a receiver that was never registered.
        if (null != myBroadcastReceiver) {
            unregisterReceiver(myBroadcastReceiver);
        }
        myBroadcastReceiver = null;
        ActivityControl.getScreenManager().popActivity(this);
        ToolUtils.closeSoft(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume is paired with MobclickAgent.onPause in onPause so the analytics
        // session follows the visible activity.
        MobclickAgent.onResume(this);
        // Each time any screen resumes, the count in Contexts is reset to 0 and the launcher icon
        // badge is cleared.
        Contexts.setmNum(0);
        ShortcutBadger.removeCount(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * A non-empty session id starts the intent with request code 1, so its result arrives in
     * onActivityResult; without a session a dialog is shown, and its onConfig is empty, so
     * confirming opens nothing.
     */
    protected void isLogin(final Intent intent) {
        if (!TextUtils.isEmpty(Contexts.getSessionId())) {
            startActivityForResult(intent, 1);
        } else {
            PopUtils.newIntence().showNormalDialog(activity, "提示", "您还未登录,是否登录?", false, new OnSelectListenerImpl() {
                @Override
                public void onConfig() {
                }
            });
        }
    }

    /**
     * 显示或隐藏上传进度框
     */
    public void showLoadProgress(boolean isShow) {
        // Showing reuses the single mLoadDialog, hiding only dismisses a dialog that is currently
        // showing, and any exception is printed instead of thrown.
        try {
            if (isShow) {
                if (mLoadDialog == null) {
                    mLoadDialog = new ProgressDialog(this);
                    mLoadDialog.setCanceledOnTouchOutside(false);
                    mLoadDialog.setMessage("正在上传文件，请稍等！");
                }
                mLoadDialog.show();
            } else if (mLoadDialog != null && mLoadDialog.isShowing()) {
                mLoadDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called after setContentView, for example from initView, and the layout must contain
     * all of these ids; a missing id gives a null view and the setOnClickListener call then
     * throws. Each click is forwarded to an overridable hook, and topCarNum gets no listener.
     */
    public void findTopBar() {
        topBar = findViewById(R.id.topBar);
        topTitle = findViewById(R.id.topTitle);
        topTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTitle();
            }
        });
        topBack = findViewById(R.id.topBack);
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });
        topSearch = findViewById(R.id.topSearch);
        topSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSearch();
            }
        });
        leftText = findViewById(R.id.leftText);
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeft();
            }
        });
        rightText = findViewById(R.id.rightText);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRight();
            }
        });
        topCarNum = findViewById(R.id.topCarNum);
        topCarIcon = findViewById(R.id.topCarIcon);
        topCarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCarIcon();
            }
        });
    }

    /**
     * bgColor is a color resource id; findTopBar must already have run or topBar is null.
     */
    protected void setBgColor(int bgColor) {
        topBar.setBackgroundColor(getResources().getColor(bgColor));
    }

    protected void setBack(int backDrawableID) {
        if (null != topBack) {
            topBack.setVisibility(View.VISIBLE);
            topBack.setImageResource(backDrawableID);
        }
    }

    /**
     * Default back action closes the screen; override to change it.
     */
    protected void clickBack() {
        finish();
    }

    protected void hidBack() {
        if (null != topBack) {
            topBack.setVisibility(View.GONE);
        }
    }

    /**
     * By default search also closes the screen until a subclass overrides it.
     */
    protected void clickSearch() {
        /*搜索操作*/
        finish();
    }

    protected void setSearch(int seachDrawableID) {
        if (null != topSearch) {
            topSearch.setVisibility(View.VISIBLE);
            topSearch.setImageResource(seachDrawableID);
        }
    }

    /**
     * A colorID of -1 keeps the current text colour; any other value is read as a color resource
     * id. Like the other setters, it does nothing if findTopBar has not been called.
     */
    protected void setTopTitle(String title, int colorID) {
        if (null != topTitle) {
            topTitle.setVisibility(View.VISIBLE);
            topTitle.setText(title);
            if (colorID != -1) {
                topTitle.setTextColor(getResources().getColor(colorID));
            }
        }
    }

    protected void setTopTitle(String title) {
        setTopTitle(title, -1);
    }

    protected void clickTitle() {

    }

    protected void setLeftTitle(String title, int colorID) {
        if (null != leftText) {
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(title);
            if (colorID != -1) {
                leftText.setTextColor(getResources().getColor(colorID));
            }
        }
    }

    protected void setLeftTitle(String title) {
        setLeftTitle(title, -1);
    }

    protected void clickLeft() {
        finish();
    }

    protected void setRightTitle(String title, int colorID) {
        if (null != rightText) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(title);
            if (colorID != -1) {
                rightText.setTextColor(getResources().getColor(colorID));
            }
        }
    }

    /**
     * -1 is ignored; any other value makes the right text visible and sets it as the background
     * resource.
     */
    protected void setRightTitleBg(int DrawableID) {
        if (null != rightText) {
            if (DrawableID != -1) {
                rightText.setVisibility(View.VISIBLE);
                rightText.setBackground(getResources().getDrawable(DrawableID));
            }
        }
    }

    protected void setRightTitle(String title) {
        setRightTitle(title, -1);
    }

    protected void clickRight() {

    }

    protected void setCarIcon(int drawableID) {
        if (null != topCarIcon) {
            topCarIcon.setVisibility(View.VISIBLE);
            topCarIcon.setImageResource(drawableID);
        }
    }

    /**
     * A null or empty title hides the count view; otherwise it is shown with the text.
     */
    protected void setCarNum(String title) {
        if (null != topCarNum) {
            if (!TextUtils.isEmpty(title)) {
                topCarNum.setVisibility(View.VISIBLE);
                topCarNum.setText(title);
            } else {
                topCarNum.setVisibility(View.GONE);
            }
        }
    }

    protected void clickCarIcon() {

    }

    /**
     * Each show creates and keeps a new dialog, so every show should be matched by a hide before
     * the next show.
     */
    public void showProgress(boolean isShow) {
        try {
            if (isShow) {
                dialog = new ProgressDialog(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setMessage("正在加载 ...");
                dialog.show();
            } else {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each click first starts a ClickTime on the view with both arguments set to 1000 and then
        // goes to onViewClick, which is the method subclasses override.
        new ClickTime(v, 1000, 1000).start();
        onViewClick(v);
    }

    protected void onViewClick(View view) {


    }

    /**
     * 从屏幕右边缘向左滑动关闭当前页面
     */
    protected void tentLeft() {
        // The decor view records the x at ACTION_DOWN and the latest x at ACTION_MOVE, then checks
        // the difference at ACTION_UP; returning true consumes every touch event that reaches the
        // decor view.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            float mPosX, mPosY, mCurPosX, mCurPosY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("TAG", "wang  X ; " + (mCurPosX - mPosX) + "   按下的位置: " + mPosX);
                        // A rightward swipe from within 50 px of the left edge is only logged. The
                        // left case finishes the screen: on a screen 1080 wide, a press at x=1050,
                        // which is beyond 1030, that ends at 800 gives -250, and its magnitude is
                        // over 175.
                        if (mCurPosX - mPosX > 0
                                && (Math.abs(mCurPosX - mPosX) > 175) && mPosX < 50) {
                            //向右滑动
                            Log.d("TAG", "wang" + "向右  ");
                        } else if (mCurPosX - mPosX < 0
                                && (Math.abs(mCurPosX - mPosX) > 175) && mPosX > ScreenUtil.getScreenWidth(activity) - 50) {
                            Log.d("TAG", "wang" + "向左");
                            finish();
                            //向左滑动
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * The context fields are assigned before the thread starts, so goActivity reads this call's
     * values. The worker takes a frame from the video at path, saves it as a PNG named from the
     * current millis plus a random number from 0 to 9998 (1000 and 42 give "100042.png"), and then
     * posts goActivity to the UI thread.
     */
    protected void setPath(final String path, int publish_type, long talkId, long friendBookId, String joinUserIds) {
        this.publish_type = publish_type;
        this.talkId = talkId;
        this.friendBookId = friendBookId;
        this.joinUserIds = joinUserIds;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtils.getNetVideoBitmap(path);
                thumlBit = FileUtil.saveBitmap(activity, bitmap, System.currentTimeMillis() + String.valueOf(new Random().nextInt(9999)) + ".png");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goActivity(path);
                    }
                });
                Log.d("3212132112e1", (bitmap == null) + "  封面图：" + thumlBit);
            }
        }).start();
    }

    /**
     * Only one branch runs: publish_type 1, else publish_type 8, else a non-empty joinUserIds;
     * otherwise nothing happens. Each branch shows the upload dialog, uploads thumlBit and uses
     * result.accessUrl as the cover URL, running its callbacks on the UI thread so the dialog and
     * screens can be changed.
     */
    public void goActivity(final String path) {
        Log.d("3212132112e1", path + "----裁剪视频路径");
        if (publish_type == 1) {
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
                            Map<String, Object> parameter = new HashMap<>();
                            // itype 3, with friendBookId sent when it is non-zero and talkId
                            // otherwise; the same check later decides whether MainActivity is
                            // opened.
                            parameter.put("itype", 3);
                            if (friendBookId != 0L) {
                                parameter.put("friendBookId", friendBookId);
                            } else {
                                parameter.put("talkId", talkId);
                            }
                            parameter.put("converUrl", result.accessUrl);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(ContantParmer.DATA, (Serializable) parameter);
                            bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) pathList);
                            bundle.putInt(ContantParmer.PUBLISH_TYPE, publish_type);
                            bundle.putString(ContantParmer.SENDRANGE_TYPE, "4");
                            // The publish request is handed off as an action_record_publish
                            // broadcast that carries the bundle, not performed here.
                            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish", bundle);
                            if (friendBookId != 0L) {
                                startActivity(new Intent(activity, MainActivity.class).putExtra(ContantParmer.TYPE, 1));
                            }
                        }
                    });
                }

                @Override
                public void onFail(final CosXmlRequest request, final CosXmlClientException exception, final CosXmlServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);
                            // The toast shows the client exception's toString when there is one,
                            // and otherwise the service exception's message.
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
                            // Type 8 sends no broadcast; it opens SuijiEditActivity with the cover
                            // URL, itype 3 and the video path.
                            startActivity(new Intent(activity, SuijiEditActivity.class)
                                    .putExtra(ContantParmer.CONVERURL, result.accessUrl)
                                    .putExtra(ContantParmer.ITYPE, 3)
                                    .putExtra(ContantParmer.PATH, path));
                        }
                    });
                }

                @Override
                public void onFail(final CosXmlRequest request, final CosXmlClientException exception, final CosXmlServiceException serviceException) {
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
                            Map<String, Object> parameter = new HashMap<>();
                            // This branch sends itype 1 with materialItype 3 and the joinUserIds
                            // string, and after broadcasting it always opens MainActivity with
                            // TYPE 1.
                            parameter.put("itype", 1);
                            parameter.put("materialItype", 3);
                            parameter.put("joinUserIds", joinUserIds);
                            parameter.put("converUrl", result.accessUrl);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(ContantParmer.DATA, (Serializable) parameter);
                            bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) pathList);
                            bundle.putInt(ContantParmer.PUBLISH_TYPE, publish_type);
                            bundle.putString(ContantParmer.SENDRANGE_TYPE, "4");
                            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish", bundle);
                            startActivity(new Intent(activity, MainActivity.class).putExtra(ContantParmer.TYPE, 1));
                        }
                    });
                }

                @Override
                public void onFail(final CosXmlRequest request, final CosXmlClientException exception, final CosXmlServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadProgress(false);
                            ToastUtils.showShort(activity, "上传失败:" + (exception == null ? serviceException.getMessage() : exception.toString()));
                        }
                    });
                }
            });
        }
    }

}
