package com.mivevan.yourdekan.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

/**
 * Asks for a group of permissions (ContantParmer.PERSSION_*) and answers success when all of them
 * are granted, at once if they already are; a refusal of any is told with a toast and onFailed.
 */
public class PermissionUtils {

    /**
     * Static, so every request gets its own key ("permission0", "permission1", …) and pending
     * requests don't replace each other's callbacks.
     */
    private static int keys;

    public static PermissionUtils newIntence() {
        return new PermissionUtils();
    }

    public void requestPerssion(Activity activity, String[] permissions, int code, IPermission permission) {
        boolean granted = true;
        for (String p : permissions) {
            // All permissions must already be granted to skip the request. An empty array counts
            // as granted and answers success at once.
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permission.success(code);
            return;
        }
        // The answer comes through the screen's result registry, so screens need not pass on
        // onRequestPermissionsResult.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Needs a ComponentActivity. A registry entry made this way isn't tied to a lifecycle, so
        // it stays until unregister.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permission" + keys++,
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // Each launcher serves a single request, so it is removed before the
                        // answer is passed on.
                        launcher[0].unregister();
                        // An empty result, as from an interrupted request, counts as a refusal.
                        if (!result.isEmpty() && !result.containsValue(false)) {
                            permission.success(code);
                        } else {
                            ToastUtils.showShort(activity, "权限被拒绝，请在设置中开启");
                            permission.onFailed(code);
                        }
                    }
                });
        launcher[0].launch(permissions);
    }

    public abstract static class IPermission {

        public abstract void success(int code);

        public void onFailed(int code) {
        }
    }
}
