// Stand-in for the Tencent QQ SDK (not served here): QQ is not installed, so login and share answer onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static final UiError NOT_INSTALLED = new UiError("未安装QQ");

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        // Calls onError before returning, unlike the QQ SDK.
        listener.onError(NOT_INSTALLED);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(NOT_INSTALLED);
    }

    /** QQ never returns a result here: login has already answered. */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }
}
