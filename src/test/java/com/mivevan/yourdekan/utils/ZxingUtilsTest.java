package com.mivevan.yourdekan.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.mivevan.yourdekan.bean.ScanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A friend QR code: its picture decodes back to its text, and ScanActivity finds the user id in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZxingUtilsTest {

    @Test
    public void friendCodeDecodesBack() {
        String content = ZxingUtils.saveQrCodeCotent("http://app.appurl.me/APP_ID", 42);
        Bitmap qr = ZxingUtils.createQRImage(content, 300, 300, null);
        String text = ZxingUtils.decodeQR(qr).getText();
        assertEquals(content, text);
        // ScanActivity.findFriend: the JSON after the last "=".
        ScanBean bean = new Gson().fromJson(text.substring(text.lastIndexOf("=") + 1), ScanBean.class);
        assertEquals(42, bean.getId());
    }

    @Test
    public void aCodeTheFinderMissesIsReadAsABareCode() {
        String content = "https://web.example/login?time=1797275028865&sign=2a882861333cf6d4f6ac252de40c06be";
        assertEquals(content, ZxingUtils.decodeQR(ZxingUtils.createQRImage(content, 300, 300, null)).getText());
    }
}
