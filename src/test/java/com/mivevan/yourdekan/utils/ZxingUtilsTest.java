package com.mivevan.yourdekan.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One of the app's own codes that the finder misses is still read (as a bare code): the scan jobs meet it
 * about once in a hundred codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ZxingUtilsTest {

    @Test
    public void aCodeTheFinderMissesIsReadAsABareCode() {
        // The finder misses this exact content; another string may not reach the bare-code path.
        String content = "https://web.example/login?time=1797275028865&sign=2a882861333cf6d4f6ac252de40c06be";
        // Round trip: the decoded text must equal what was encoded.
        assertEquals(content, ZxingUtils.decodeQR(ZxingUtils.createQRImage(content, 300, 300, null)).getText());
    }
}
