/*
 * Checks the PermissionUtils callback for the PERSSION_PHOTO group against a plain
 * ComponentActivity whose permission state Robolectric controls. One test grants the group
 * beforehand and expects an immediate success with no system request. The other lets the request
 * go out, answers it through answer(), and expects success only when every result is granted. Each
 * outcome is recorded as text in answers, so one assertion checks the whole order of callbacks.
 */
package com.mivevan.yourdekan.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * A permission group gates the camera, gallery and location jobs: success only when all of it is
 * granted, onFailed (and a toast) when any part is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /**
     * The activity is built for each test instance, so each test starts with no permissions
     * granted and no request recorded.
     */
    private final ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    private final List<String> answers = new ArrayList<>();
    private final PermissionUtils.IPermission recorder = new PermissionUtils.IPermission() {
        @Override
        public void success(int code) {
            answers.add("success " + code);
        }

        @Override
        public void onFailed(int code) {
            answers.add("failed " + code);
        }
    };

    /**
     * Feeds results to the last request as if the user had answered the system dialog, with
     * results pairing index by index with requestedPermissions. The looper is then idled so that
     * any callback posted from the result runs before the assertions.
     */
    private void answer(int... results) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(ContantParmer.PERSSION_PHOTO, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedGroupAnswersAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(ContantParmer.PERSSION_PHOTO);
        PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_PHOTO, 1, recorder);
        assertEquals("[success 1]", answers.toString());
        // No recorded request means the granted path never asked the system at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void askedGroupAnswersWhatTheUserChose() {
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_PHOTO, 2, recorder);
        answer(granted, granted, granted);
        PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_PHOTO, 3, recorder);
        // One denied entry out of three is enough for the whole group to fail, reporting code 3
        // and showing the refusal toast.
        answer(granted, denied, granted);
        assertEquals("[success 2, failed 3]", answers.toString());
        assertEquals("权限被拒绝，请在设置中开启", ShadowToast.getTextOfLatestToast());
    }
}
