/*
 * Launch screen that gates the app on the setting read into agreement. Unless that setting reads
 * "1", a dialog from PopUtils asks first: declining finishes and exits the process, while
 * accepting saves "1". Either way JPush is put in debug mode and initialized. goneActivity then
 * records the guide flag and opens MainActivity when a session ID setting is stored, or
 * LoginActivity otherwise, and closes the splash.
 */
package com.mivevan.yourdekan.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.mivevan.yourdekan.App;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.me.activity.LoginActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * 管理欢迎及引导页
 */
public class MySplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashs);
        initView();
    }
    private void initView() {
        String agreement = StorageUtil.getSetting(this,"yingshizhengce");
        // Any stored value other than "1" shows the dialog; "1" goes to the delayed branch.
        if (!ToolUtils.getString(agreement).equals("1")){
            PopUtils.newIntence().showYsDialog(this, new OnSelectListenerImpl() {
                @Override
                public void onCancle() {
                    finish();
                    System.exit(0);
                }

                @Override
                public void onConfig() {
                    // Saved before continuing, so later launches take the delayed branch without
                    // the dialog.
                    StorageUtil.saveSetting(MySplashActivity.this,"yingshizhengce","1");
                    //调试模式
                    JPushInterface.setDebugMode(true);
                    //初始化sdk
                    JPushInterface.init(App.mContext);
                    goneActivity();
                }
            });
        }else {
            // The no-argument Handler posts to this thread's looper, here the main thread, after
            // 500 ms.
            new Handler().postDelayed(() -> {
                //调试模式
                JPushInterface.setDebugMode(true);
                //初始化sdk
                JPushInterface.init(App.mContext);
                goneActivity();
            }, 500);
        }
    }

    /**
     * 跳转主页或登录页
     */
    private void goneActivity(){
        StorageUtil.saveSetting(this,ContantParmer.YINDAOYE,"1");
        if (!TextUtils.isEmpty(StorageUtil.getSetting(this,ContantParmer.SESSIONID))){
            // This only logs; the route depends just on the stored session setting.
            if (Contexts.getSessionId() == null) {
                LogUtil.d("SplashActivity  获取的Authorization为空");
            } else {
                LogUtil.d("SplashActivity  获取的Authorization不为空");
            }
            startActivity(new Intent(this,MainActivity.class));
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finished so that Back from the next screen does not return here.
        finish();
    }
}
