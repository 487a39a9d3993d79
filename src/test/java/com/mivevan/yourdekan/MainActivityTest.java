/*
 * Runs MainActivity under Robolectric against the backend from Harness, with a fresh account
 * signed in and its session kept before every test. One test starts the screen and waits for
 * everything it fetches into Contexts and shared preferences. It then answers the notification
 * prompt, visits the Me tab and leaves with two back presses. Another publishes a newer version
 * and follows the update dialog through the download service to the signature check. The last
 * checks that location starts only after the permission result arrives.
 */
package com.mivevan.yourdekan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivevan.yourdekan.loadfile.UpLoadIntentService;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.view.UpLoadApkDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: what it loads in the background, the app update, background location.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Harness {

    /**
     * App.mContext is cast to Application so that shadowOf can grant permissions and read started
     * services and activities for the whole app.
     */
    private final Application app = (Application) App.mContext;

    @Before
    public void signIn() {
        keepSession(backend.accounts.signIn(backend.accounts.add("13800000001", "abc123"), null));
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * startup requests are already under way when this returns.
     */
    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mainScreenLoadsWhatTheTabsReadAndBackTwiceExits() throws Exception {
        // The shared holders and the ad count are cleared first, so the wait below can only pass
        // on values this screen loaded itself.
        Contexts.setmUserBean(null);
        Contexts.setPriceList(null);
        Contexts.setImgList(null);
        Contexts.setSuiImg(null);
        MainActivity.guangaoNum = 0;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // A one-slot array lets the lambda keep the preference set it read, since a captured local
        // must be effectively final.
        Set<String>[] hate = new Set[1];
        // && short-circuits, so the preferences are read only once the other four values are in.
        until(() -> Contexts.getmUserBean() != null && Contexts.getPriceList() != null && Contexts.getImgList() != null
                && Contexts.getSuiImg() != null && MainActivity.guangaoNum != 0
                && (hate[0] = main.getSharedPreferences("setting", 0).getStringSet(ContantParmer.HATELIST, null)) != null);
        assertEquals("13800000001", Contexts.getmUserBean().getPhone());
        assertEquals(3, Contexts.getPriceList().size());
        assertEquals(3, Contexts.getImgList().size());
        assertEquals(5, MainActivity.guangaoNum);
        assertEquals(Set.of("无聊", "低俗", "虚假"), hate[0]);
        // the server's version is the app's: no update is offered
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof UpLoadApkDialog);
        // notifications look off here: the user may open their settings
        ((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper until idle lets any work queued by the click happen before the
        // started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> opened = new ArrayList<>();
        // All started activities are drained, so the settings intent is found wherever it sits in
        // the queue.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) opened.add(next.getAction());
        assertTrue(opened.contains("android.settings.APP_NOTIFICATION_SETTINGS"));

        // back on the Me tab, its user card reloads; the screen is left before the card comes
        ((RadioButton) main.findViewById(R.id.rb_fiv)).setChecked(true);
        // tv_set exists only once the Me tab's view is built, so this waits for the tab rather
        // than for a fixed time.
        until(() -> main.findViewById(R.id.tv_set) != null);
        controller.pause().resume();
        // The first press only shows the exit warning toast and leaves the screen running; the
        // second press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        settle();
    }

    @Test
    public void aNewerVersionIsDownloadedAndCheckedBeforeInstalling() throws Exception {
        // an apk of this package, but not signed as the app is
        byte[] apk = Files.readAllBytes(Paths.get("target/resources.ap_"));
        // Version 20 is published with the apk bytes and the description the dialog is expected to
        // show.
        backend.reference.publish(20, "修复已知问题", apk);
        shadowOf(app).grantPermissions(ContantParmer.PERSSION_KEEP);
        main();
        until(() -> ShadowDialog.getLatestDialog() instanceof UpLoadApkDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString());

        dialog.findViewById(R.id.tv_config).performClick();
        // Confirming starts UpLoadIntentService instead of downloading inline, so the test takes
        // that intent and runs it itself.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpLoadIntentService.class.getName(), download.getComponent().getClassName());
        // handleIntent does the service's work on the test thread, so the download has ended when
        // it returns.
        Robolectric.buildIntentService(UpLoadIntentService.class, download).handleIntent();
        // The main looper is idled so that progress posted to the dialog is applied before its
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已下载100%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        // the signer gate: the apk is deleted and the installer not opened
        assertArrayEquals(new String[0], app.getExternalFilesDir("loadapk").list());
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
    }

    @Test
    public void locationStartsOnceThePermissionsAreGranted() throws Exception {
        MainActivity main = main();
        // The screen asks for PERSSION_VIDEO at start, and the null check pins down that no
        // service starts before the answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(ContantParmer.PERSSION_VIDEO, asked.requestedPermissions);
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A fresh int[4] holds only zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // result reads as granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[4]);
        // Location starts after the result is handled, so the test waits for the first started
        // service.
        until(() -> shadowOf(app).peekNextStartedService() != null);
        Intent location = shadowOf(app).getNextStartedService();
        assertEquals("com.amap.api.location.APSService", location.getComponent().getClassName());
        // declared in the manifest, so a device runs it
        assertNotNull(app.getPackageManager().resolveService(location, 0));
    }
}
