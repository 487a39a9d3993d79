/*
 * Callback that MyBroadcastReceiver invokes with each non-null intent it receives.
 */
package com.mivevan.yourdekan.receiver;

import android.content.Intent;

public interface OnReceiverListener {

    void onReceiverData(Intent intent);
}
