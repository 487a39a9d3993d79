/*
 * Drives the app's launcher screen under Robolectric through its two start paths and checks where
 * each one leads. On a first run the splash shows a dialog, and confirming it starts LoginActivity
 * and finishes the splash. With a stored session and the yingshizhengce setting saved as 1, the
 * splash hands off to MainActivity instead, and that activity's bottom radio buttons are then
 * checked one by one. Each test seeds session state through the shared Harness and the in-process
 * backend before building the splash.
 */
package com.mivevan.yourdekan.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.mivevan.yourdekan.App;
import com.mivevan.yourdekan.Harness;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.chat.fragment.ChatFragment1;
import com.mivevan.yourdekan.ui.home.fragment.HomeFragment;
import com.mivevan.yourdekan.ui.me.activity.LoginActivity;
import com.mivevan.yourdekan.ui.me.fragment.MeFragment;
import com.mivevan.yourdekan.ui.pai.fragment.PaiFragment;
import com.mivevan.yourdekan.ui.recommend.fragment.RecommendFragment;
import com.mivevan.yourdekan.utils.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app starts as a user starts it: App, then the launcher MySplashActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends Harness {

    @Test
    public void firstRunAsksForPrivacyConsentThenOpensLogin() throws Exception {
        // No setting is saved in this test, so setup() takes the splash down its first-run path
        // and the latest dialog is the one it opened.
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After tv_config is clicked, the splash must have started LoginActivity and must be
        // finishing, so it does not stay behind in the back stack.
        dialog.findViewById(R.id.tv_config).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withASessionOpensMainWithItsFiveTabs() throws Exception {
        keepSession(backend.accounts.signIn(backend.accounts.add("13800000001", "123456"), null));
        // Saving yingshizhengce as 1 skips the dialog of the first test, so the splash moves
        // straight on to its session check.
        StorageUtil.saveSetting(App.mContext, "yingshizhengce", "1");
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        // The hand-off does not happen during setup(), so 500 ms of main-looper time is run before
        // the next started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the exact Intent the splash started, so any extras it carries
        // reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // tabs[i] pairs with shown[i]: checking rb_two must leave only ChatFragment1 visible, and
        // so on, ending with rb_one and HomeFragment.
        int[] tabs = {R.id.rb_two, R.id.rb_thr, R.id.rb_for, R.id.rb_fiv, R.id.rb_one};
        Class<?>[] shown = {ChatFragment1.class, PaiFragment.class, RecommendFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Each attached fragment must be visible exactly when it is of the expected class,
                // so a tab that leaves an old fragment showing fails here, labelled with that
                // fragment's class name.
                assertEquals(fragment.getClass().getSimpleName(), shown[i].isInstance(fragment), fragment.isVisible());
            }
        }
    }
}
