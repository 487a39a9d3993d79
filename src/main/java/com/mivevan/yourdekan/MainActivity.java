/*
 * Hosts the app's five bottom-tab screens and handles the work done when the main screen opens.
 * Checking a radio button in the bottom group swaps the visible fragment through showFragment and
 * reshapes the bar: it is tall with an image for the third tab and short otherwise. Startup
 * requests go through mPresenter in initView and getData, and each reply comes back to the
 * matching same-named method, which mostly stores the data in Contexts or StorageUtil. A publish
 * broadcast creates a PublishUtil and fetches upload config, then uploads and picks a follow-up
 * request by publish type, relaying progress and results as broadcasts. It also checks
 * notification permission, offers app updates with a download progress dialog, and needs two back
 * presses within two seconds to exit.
 */
package com.mivevan.yourdekan;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.mivevan.yourdekan.bean.AppLoadBean;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.DicBean;
import com.mivevan.yourdekan.bean.EmotionBean;
import com.mivevan.yourdekan.bean.LikeHateBean;
import com.mivevan.yourdekan.bean.LikeHateList;
import com.mivevan.yourdekan.bean.MroImgBean;
import com.mivevan.yourdekan.bean.MusicBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.loadfile.LoadFileModel;
import com.mivevan.yourdekan.loadfile.UpLoadIntentService;
import com.mivevan.yourdekan.map.AliMapLocation;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.chat.fragment.ChatFragment1;
import com.mivevan.yourdekan.ui.home.fragment.HomeFragment;
import com.mivevan.yourdekan.ui.me.fragment.MeFragment;
import com.mivevan.yourdekan.ui.pai.fragment.PaiFragment;
import com.mivevan.yourdekan.ui.recommend.fragment.RecommendFragment;
import com.mivevan.yourdekan.ui.topic.PublishUtil;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.mivevan.yourdekan.utils.SvgaUtils;
import com.mivevan.yourdekan.utils.SysUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.UpLoadApkDialog;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseMVPActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Set by the first back press and cleared two seconds later; only while it is true does a back
     * press finish the activity.
     */
    private boolean canQuit = false;
    private HomeFragment homeFragment;
    private ChatFragment1 chatFragment;
    private PaiFragment paiFragment;
    private RecommendFragment recommendFragment;
    private MeFragment meFragment;
    /**
     * Holds the five tab fragments in the order initFragment adds them; showFragment walks this
     * list to show one fragment and hide all the rest.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RadioButton rb_two;
    private RadioButton rb_thr;
    private RelativeLayout rl_bg;
    private View view_line;
    private FrameLayout main_frame;
    private ImageView iv_pai;
    private PublishUtil publishUtil;

    /**
     * Names of the hidden AppOpsManager method and static field that isEnabledV19 looks up by
     * reflection.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    /**
     * Kept as a field so that the download progress handler set in onResume can update the bar of
     * the dialog that getAppUpload showed.
     */
    private UpLoadApkDialog upLoadApkDialog;
    /**
     * Static, so the value parsed by getDicList is shared by every instance and can be read from
     * other classes without a reference to this activity.
     */
    public static int guangaoNum;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Startup order matters here: SDK setup and fragment creation come first, then the
        // notification check, then the views are looked up.
        SvgaUtils.init(App.mContext, ContantParmer.SVGALIST);
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        initFragment();
        getNoticePermissions(this);
        // The checked-change listener is attached only after rb_thr, rl_bg, iv_pai and view_line
        // are found, because setBotLay touches all of them when a tab is checked.
        RadioGroup rg_bot = (RadioGroup) findViewById(R.id.rg_bot);
        rb_two = (RadioButton) findViewById(R.id.rb_two);
        rb_thr = (RadioButton) findViewById(R.id.rb_thr);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
        iv_pai = (ImageView) findViewById(R.id.iv_pai);
        view_line = (View) findViewById(R.id.view_line);
        main_frame = (FrameLayout) findViewById(R.id.main_frame);
        rg_bot.setOnCheckedChangeListener(this);
        // Location tracking starts only from the success callback, so it never runs if the video
        // permission set is refused.
        PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
            @Override
            public void success(int code) {
                AliMapLocation aliMapLocation = new AliMapLocation(activity);
                aliMapLocation.startLocation();
            }
        });
        mPresenter.getSuiMorImg();
        mPresenter.getEmotionList();
        if (Contexts.getSessionId() != null) {
            LogUtil.d("Mainactivity 获取的Authorization：  " + Contexts.getSessionId());
        } else {
            LogUtil.d("Mainactivity 获取的Authorization为空");
        }

        main_frame.post(new Runnable() {
            @Override
            public void run() {
                int width = main_frame.getWidth();
                int height = main_frame.getHeight();
            }
        });
        // The reply arrives in getDicList, which turns the first entry's value into guangaoNum.
        mPresenter.getDicList("driveby_ad_hz");
    }


    @Override
    public void getDicList(BaseModel<List<DicBean>> body) {
        // Only a 200 reply with a non-empty list changes guangaoNum. Later entries are ignored,
        // and on any other reply the static keeps whatever value it already had, which starts at
        // 0.
        if (body.getCode() == 200) {
            List<DicBean> data = body.getData();
            if (ToolUtils.isList(data)) {
                guangaoNum = ToolUtils.getIntValue(data.get(0).getValue());
                Log.e("guanggao", "广告频率" + guangaoNum);
            }

        }
    }


    //通知权限判断
    private void getNoticePermissions(final Context context) {
        // Shows a dialog that cannot be cancelled when isNotifyEnabled reports notifications off.
        // The positive button opens the system settings page through openNotice, and the neutral
        // button only closes the dialog.
        Log.d("tongzhiquanxian", "开始获取通知权限");
        boolean isOpened = isNotifyEnabled(this);
        Log.d("tongzhiquanxian", "权限=====" + isOpened);
        if (!isOpened) {
            Log.d("tongzhiquanxian", "没有开启通知权限");
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示");
            dialog.setIcon(R.mipmap.logo);
            dialog.setMessage("系统监测您未开启通知，可能会错过信息");
            dialog.setCancelable(false);
            dialog.setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            );

            dialog.setPositiveButton("开启",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            openNotice(context);
                            dialog.dismiss();
                        }
                    }
            );
            dialog.show();
        } else {
            Log.d("tongzhiquanxian", "已经开启通知权限");
        }

    }

    /**
     * Builds a settings intent that depends on the SDK level. On 26 and above it opens the app
     * notification page with the standard package extra. From 21 to 25 it uses the same action
     * with app_package and app_uid extras. From 9 to 20 it falls back to the app details page. At
     * 8 and below it targets the settings class directly.
     */
    private void openNotice(Context context) {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the intent start even when the passed context is not an
        // activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 26) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            // Unlike the other branches, this one takes the package name from this activity rather
            // than from the context argument.
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * 获取通知权限,监测是否开启了消息通知权限
     */
    public static boolean isNotifyEnabled(Context context) {
        // Picks the lookup by SDK level. The two paths differ on failure: the 26+ path reports
        // enabled, while the older path reports disabled.
        if (Build.VERSION.SDK_INT >= 26) {
            return isEnableV26(context);
        } else {
            return isEnabledV19(context);
        }
    }

    /**
     * 通过反射查看 Android8.0以下
     */
    private static boolean isEnabledV19(Context context) {
        Log.d("tongzhiquanxian", "系统在8.0以下");
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // Reads the static OP_POST_NOTIFICATION code; for a static field Field.get ignores its
            // object argument, so passing Integer.class has no effect. That code, the app uid and
            // the package name are then passed to checkOpNoThrow.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode, or any reflection failure
            // caught below, gives false and so triggers the dialog.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 通过反射查看 Android8.0
     */
    private static boolean isEnableV26(Context context) {
        Log.d("tongzhiquanxian", "系统在8.0以上");
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Gets the internal notification service object through the non-public getService
            // method, then calls its areNotificationsEnabledForPackage(pkg, uid) reflectively.
            Method sServiceField = notificationManager.getClass().getDeclaredMethod("getService");
            sServiceField.setAccessible(true);
            Object sService = sServiceField.invoke(notificationManager);
            Method method = sService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage"
                    , new Class[]{String.class, Integer.TYPE});
            method.setAccessible(true);
            return (boolean) method.invoke(sService, pkg, uid);
        } catch (Exception e) {
            // If the reflective calls fail, the check treats notifications as enabled, so no
            // dialog is shown on such devices.
            return true;
        }
    }


    @Override
    public void getSuiMorImg(BaseModel<MroImgBean> body) {
        if (body.getCode() == 200) {
            MroImgBean data = body.getData();
            if (data != null) {
                // Stores the picture URL globally only when the reply is 200 and carries data;
                // otherwise the earlier value in Contexts is kept.
                Contexts.setSuiImg(data.getPicUrl());
            }
        }
    }

    @Override
    public void getEmotionList(BaseModel<BasePageModel<EmotionBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<EmotionBean> data = body.getData();
            if (data != null) {
                List<EmotionBean> list = data.getList();
                // Stores the page's list as given, which may itself be null, since only the page
                // object is checked.
                Contexts.setImgList(list);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An extra TYPE of 1 switches to the chat tab. Checking rb_two fires onCheckedChanged,
        // which does the fragment swap. A missing extra reads as 0 and leaves the current tab
        // unchanged.
        if (intent != null) {
            int anInt = intent.getIntExtra(ContantParmer.TYPE, 0);
            if (anInt == 1) {
                rb_two.setChecked(true);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to its fragment; an unknown id shows nothing new but still resets the
        // bar to its short form below.
        switch (checkedId) {
            case R.id.rb_fiv:
                showFragment(meFragment);
                break;
            case R.id.rb_for:
                showFragment(recommendFragment);
                break;
            case R.id.rb_one:
                showFragment(homeFragment);
                break;
            case R.id.rb_thr:
                showFragment(paiFragment);
                break;
            case R.id.rb_two:
                showFragment(chatFragment);
                break;
            default:

                break;
        }
        // Only the third tab gets the tall bar with the floating image; every other tab restores
        // the short one.
        setBotLay(checkedId == R.id.rb_thr);

    }

    /**
     * When is is true, the bar grows to 95dp over an image background, iv_pai is shown and
     * rb_thr's top icon is removed. When false, the bar shrinks to 55dp on white, and the line and
     * the icon return.
     */
    private void setBotLay(boolean is) {
        if (is) {
            view_line.setVisibility(View.GONE);
            iv_pai.setVisibility(View.VISIBLE);
            rl_bg.setBackgroundResource(R.mipmap.botbg);
            ViewGroup.LayoutParams params = rl_bg.getLayoutParams();
            params.height = ScreenUtil.dip2px(activity, 95);
            rl_bg.setLayoutParams(params);
            rb_thr.setCompoundDrawables(null, null, null, null);
        } else {
            view_line.setVisibility(View.VISIBLE);
            iv_pai.setVisibility(View.GONE);
            rl_bg.setBackgroundColor(ToolUtils.showColor(activity, R.color.withe));
            ViewGroup.LayoutParams params = rl_bg.getLayoutParams();
            params.height = ScreenUtil.dip2px(activity, 55);
            rl_bg.setLayoutParams(params);
            Drawable drawable = getResources().getDrawable(R.mipmap.pai2);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set from its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rb_thr.setCompoundDrawables(null, drawable, null, null);
        }
    }


    private void initFragment() {
        // The same empty Bundle instance is passed to all three factory methods.
        Bundle extras = new Bundle();
        homeFragment = new HomeFragment();
        chatFragment = new ChatFragment1();
        paiFragment = PaiFragment.newIntence(extras);
        recommendFragment = RecommendFragment.newIntence(extras);
        meFragment = MeFragment.newIntence(extras);
        fragments.add(homeFragment);
        fragments.add(chatFragment);
        fragments.add(paiFragment);
        fragments.add(recommendFragment);
        fragments.add(meFragment);
        // Home is shown right away, so a fragment is visible before any radio button fires.
        showFragment(homeFragment);

    }

    private void showFragment(Fragment fragment) {
        // Pauses shared video playback before any tab change, so video in the tab being hidden
        // does not keep playing.
        GSYVideoManager.onPause();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment1 = fragments.get(i);
            // A fragment is added to main_frame lazily, the first time it is shown, and after that
            // is only shown or hidden. A fragment not in the list would leave all five hidden.
            if (fragment1.equals(fragment)) {
                if (!fragment1.isAdded()) {
                    ft.add(R.id.main_frame, fragment1);
                }
                ft.show(fragment);
            } else {
                ft.hide(fragment1);
            }
        }
        // Allowing state loss keeps a tab switch from throwing if it happens after the activity's
        // state has been saved.
        ft.commitAllowingStateLoss();
    }


    /**
     * Checking rb_thr triggers the listener, which both shows paiFragment and switches the bar to
     * its tall form.
     */
    public void goToPai() {
        if (paiFragment != null) {
            rb_thr.setChecked(true);
        }
    }

    @Override
    protected void getData() {
        // Each of these requests answers in the view method with the same name below.
        mPresenter.getUserInfo();
        mPresenter.getGoldRechargeRuleList();
        mPresenter.getAppUpload();
        mPresenter.getMusicList();
        mPresenter.getLikeHateList();
    }

    @Override
    public void getLikeHateList(BaseModel<LikeHateList> body) {
        if (body.getCode() == 200) {
            LikeHateList data = body.getData();
            if (data != null) {
                List<LikeHateBean> hateList = data.getHateList();
                List<LikeHateBean> likeList = data.getLikeList();
                // Each non-empty list is reduced to a set of its content strings, so duplicates
                // collapse, and is saved under its own key. An empty or null list leaves the
                // stored set unchanged.
                if (ToolUtils.isList(hateList)) {
                    HashSet<String> hatehashSet = new HashSet<>();
                    for (int i = 0; i < hateList.size(); i++) {
                        hatehashSet.add(hateList.get(i).getContent());
                    }
                    StorageUtil.saveStringSet(activity, ContantParmer.HATELIST, hatehashSet);
                }
                if (ToolUtils.isList(likeList)) {
                    HashSet<String> likehashSet = new HashSet<>();
                    for (int i = 0; i < likeList.size(); i++) {
                        likehashSet.add(likeList.get(i).getContent());
                    }
                    StorageUtil.saveStringSet(activity, ContantParmer.LIKESET, likehashSet);
                }

            }

        }

    }


    @Override
    public void getMusicList(BaseModel<List<MusicBean>> body) {
        if (body.getCode() == 200) {
            List<MusicBean> list = body.getData();
            if (ToolUtils.isList(list)) {
                Contexts.setMusicList(list);
            } else {
                // A non-200 reply or an empty list schedules message 1 one second later instead of
                // storing anything.
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        } else {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Counts delayed retry messages. It is never reset, so the first two messages only raise the
     * count, and from the third on each message re-requests the music list.
     */
    int musinNum;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            musinNum++;
            if (musinNum >= 3) {
                mPresenter.getMusicList();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending retry messages so no music request is made after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showErro(String type, String s) {

    }

    @Override
    public void getAppUpload(BaseModel<AppLoadBean> body) {
        if (body.getCode() == 200) {
            AppLoadBean data = body.getData();
            // An update is offered only when the server's versionNo is greater than the installed
            // versionCode and the activity is not finishing.
            if (data != null && data.getVersionNo() > SysUtil.getVersionCode(activity)) {
                if (activity != null && !activity.isFinishing()) {
                    upLoadApkDialog = new UpLoadApkDialog(activity, R.style.dialog);
                    // The IsCanClose value "0" is passed as true to isCanClose; any other value
                    // passes false.
                    boolean isCancle = ToolUtils.getString(data.getIsCanClose()).equals("0");
                    upLoadApkDialog.isCanClose(isCancle);
                    upLoadApkDialog.setListener(new OnSelectListenerImpl() {
                        @Override
                        public void onConfig() {
                            // The download starts only after the storage permission set is
                            // granted; the service receives the package URL under the key "url".
                            PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_KEEP, 1, new PermissionUtils.IPermission() {
                                @Override
                                public void success(int code) {
                                    String url = data.getUrl();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    UpLoadIntentService.startActionUpload(activity, bundle);
                                }
                            });
                        }
                    });
                    upLoadApkDialog.setDesMess(data.getUpgradeDesc());
                    upLoadApkDialog.show();
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Installs the progress handler on every resume, so it is set again whenever the activity
        // returns to the foreground.
        LoadFileModel.ProgressHelper.setProgressHandler(new LoadFileModel.ProgressBean.ProgressHandler() {
            @Override
            protected void onProgress(long progress, long total, long speed, boolean done) {
                // This log line divides by total as long integers, so it is skipped when total
                // is 0.
                if (total != 0) {
                    Log.d("onProgress", String.format("%d%% done\n", (100 * progress) / total));
                }
                if (upLoadApkDialog != null) {
                    // Example: progress 512 of total 2048 gives 0.25, so the bar shows 25. If
                    // total is 0 and progress is positive, the division gives infinity, which
                    // clamps to 1 and shows 100. If both are 0 the result is NaN, which fails both
                    // checks and casts to 0.
                    double v = (double) progress / total;
                    if (v <= 0) {
                        v = 0;
                    }
                    if (v >= 1) {
                        v = 1;
                    }
                    Log.d("onProgress", "------" + (int) (v * 100) + "----------" + v);
                    int percent = (int) (v * 100);
                    if (percent >= 100) {
                        percent = 100;
                    }
                    upLoadApkDialog.setProgress(percent);
                }


            }
        });
    }


    @Override
    public void getGoldRechargeRuleList(BaseModel<List<PriceBean>> body) {
        if (body.getCode() == 200) {
            List<PriceBean> data = body.getData();
            // On 200 the list is stored as received, even if null; on any other code the server's
            // message is toasted.
            Contexts.setPriceList(data);
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent returns early, so neither the scan result nor the photo pick is
        // handled.
        if (data == null) return;
        // The two checks are independent. Result code 1005 forwards the scanned sign to
        // getWebTopUp, and the photo request code broadcasts the first selected item's path as
        // action_path.
        if (resultCode == 1005) {
            LogUtil.d("mainactivity-----扫码登陆！！！！！");
            String sign = ToolUtils.getString(data.getStringExtra("sign"));
            mPresenter.getWebTopUp(sign);
        }
        if (requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(selectList)) {
                String imagePath = ToolUtils.getString(selectList.get(0).getPath());
                Bundle bundle = new Bundle();
                bundle.putString("path", imagePath);
                MyBroadcastReceiver.sendActionUpData(activity, "action_path", bundle);
            }
        }

    }

    @Override
    public void getWebTopUp(BaseModel body) {
        if (body.getCode() == 200) {
            // A successful reply toasts only a non-empty message; a failed one always toasts.
            if (!TextUtils.isEmpty(body.getMessage())) {
                ToastUtils.showShort(activity, body.getMessage());
            }

        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getUserInfo(BaseModel<UserBean> body) {
        if (body.getCode() == 200) {
            Contexts.setmUserBean(body.getData());
        }
    }


    /**
     * 再按一次退出程序
     */
    @Override
    public void onBackPressed() {
        // The first press only arms canQuit and shows a hint; a second press before the reset runs
        // falls through to the default back handling.
        if (canQuit) {
            super.onBackPressed();
        } else {
            canQuit = true;
            ToastUtils.showLong(activity, "再按一次退出程序！");
        }
        //利用handler延迟发送更改状态信息
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                canQuit = false;
            }
        }, 2000);
    }

    @Override
    protected void registerMyReceiver(String[] action) {
        // The argument is ignored; only action_record_publish is registered.
        String[] act = {"action_record_publish"};
        super.registerMyReceiver(act);
    }

    @Override
    public void onReceiverData(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (ToolUtils.getString(action).equals("action_record_publish")) {
                Bundle bundle = intent.getBundleExtra("extra_bundle");
                // Each publish broadcast replaces publishUtil. getCosData uses whichever instance
                // is current when the config reply arrives, so it relies on this assignment having
                // happened first.
                publishUtil = new PublishUtil(activity, bundle);
                mPresenter.getCosData("user");
            }
        }
    }

    @Override
    public void getCosData(BaseModel body) {
        // The config body is stored globally before sending, so the upload can read it through
        // Contexts.
        Contexts.setCosBean(body);
        publishUtil.send(new OnSelectListenerImpl() {
            @Override
            public void onProgress(float progress, String path, int publish_type, String sendRangeType) {
                // The float progress is truncated to an int before being logged and broadcast
                // along with path, type and range.
                Log.d("COSTEST", "Progress: " + String.format("progress = %d%%", (int) progress));
                Bundle bundle = new Bundle();
                bundle.putInt("progress", (int) progress);
                bundle.putInt("publish_type", publish_type);
                bundle.putString("path", path);
                bundle.putString("sendRangeType", sendRangeType);
                MyBroadcastReceiver.sendActionUpData(activity, "action_progress_publish_success", bundle);
            }

            @Override
            public void onCancle(int publish_type, String sendRangeType) {
                Bundle bundle = new Bundle();
                bundle.putInt("publish_type", publish_type);
                bundle.putString("sendRangeType", sendRangeType);
                MyBroadcastReceiver.sendActionUpData(activity, "action_cancle_publish_success", bundle);

            }

            @Override
            public void onSuccess(Map map, int publish_type, String sendRangeType) {
                Log.d("fabuliaotiaoanz", "成功发布");
                Bundle bundle = new Bundle();
                bundle.putInt("publish_type", publish_type);
                bundle.putString("sendRangeType", sendRangeType);
                MyBroadcastReceiver.sendActionUpData(activity, "action_success_publish_success", bundle);
                // publish_type picks the follow-up request: 0 with range "4" adds a chat, other 0
                // and 22 publish a topic as "1", 1 replies, 2 and 6 publish as "2", 7 saves a
                // draft; any other type only sends the success broadcast.
                if (publish_type == 0) {
                    if (sendRangeType.equals("4")) {
                        mPresenter.getAddChat(map);
                    } else {
                        mPresenter.publicTopic(map, "1");
                    }

                } else if (publish_type == 1) {
                    mPresenter.getReplyTalk(map);
                } else if (publish_type == 2 || publish_type == 6) {
                    mPresenter.publicTopic(map, "2");
                } else if (publish_type == 22) {
                    mPresenter.publicTopic(map, "1");
                } else if (publish_type == 7) {
                    mPresenter.getPublishCaogao(map);
                }
            }
        });
    }

    @Override
    public void getReplyTalk(BaseModel body) {
        if (body.getCode() == 200) {
            // Both reply and chat successes send the same action_talk_publish_success broadcast;
            // the server message is toasted whatever the code.
            MyBroadcastReceiver.sendActionUpData(activity, "action_talk_publish_success", new Bundle());
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void getPublishCaogao(BaseModel body) {
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void getAddChat(BaseModel body) {
        if (body.getCode() == 200) {
            MyBroadcastReceiver.sendActionUpData(activity, "action_talk_publish_success", new Bundle());
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void publicTopic(BaseModel<MyWorkBean> body) {
        if (body.getCode() == 200) {
            MyWorkBean data = body.getData();
            Bundle bundle = new Bundle();
            // On success two broadcasts go out: the first carries the new MyWorkBean under DATA,
            // and the second is empty.
            bundle.putSerializable(ContantParmer.DATA, data);
            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish_success_one", bundle);
            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish_success", new Bundle());
        }
        ToastUtils.showShort(activity, body.getMessage());
    }


    public List<View> guanggaoView = new ArrayList<>();

    /**
     * Returns the live guanggaoView list itself, so callers that add or remove views change this
     * field.
     */
    public List<View> getDongHua() {


        return guanggaoView;
    }


}
