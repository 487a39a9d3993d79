package com.mivevan.yourdekan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings the start, sign-in and video player read back.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sessionAndFlagsSurvive() {
        // A first run has no session: the splash goes to sign-in.
        assertEquals("", Contexts.getSessionId());
        StorageUtil.saveSetting(context, ContantParmer.SESSIONID, "s-1");
        assertEquals("s-1", Contexts.getSessionId());
        StorageUtil.saveSetting(context, ContantParmer.SESSIONID, "");
        assertEquals("", Contexts.getSessionId());

        assertFalse(StorageUtil.getBooleanSate(context, ContantParmer.WIFISTATE));
        StorageUtil.saveBooleanSate(context, ContantParmer.WIFISTATE, true);
        assertTrue(StorageUtil.getBooleanSate(context, ContantParmer.WIFISTATE));

        // The privacy dialog shows until it is accepted once.
        assertEquals("", StorageUtil.getSetting(context, "yingshizhengce"));
        StorageUtil.saveSetting(context, "yingshizhengce", "1");
        assertEquals("1", StorageUtil.getSetting(context, "yingshizhengce"));
    }
}
