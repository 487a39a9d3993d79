/*
 * Pins the phone checks, text and number conversions, the map conversion and the friend menu lists
 * of ToolUtils.
 */
package com.mivevan.yourdekan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The checks and conversions the sign-in, wallet and friend screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolUtilsTest {

    @Test
    public void phoneChecksAndMasks() {
        assertTrue(ToolUtils.isPhone("13800000000"));
        // A second digit of 2 fails, and so does a ten-digit number, so isPhone checks both the
        // leading digits and the length; null gives false.
        assertFalse(ToolUtils.isPhone("12800000000"));
        assertFalse(ToolUtils.isPhone("1380000000"));
        assertFalse(ToolUtils.isPhone(null));
        // Masking keeps the first three and last four digits: 13812345678 becomes 138****5678.
        assertEquals("138****5678", ToolUtils.getPhoneChang("13812345678"));
    }

    @Test
    public void textsAndNumbers() {
        assertEquals("", ToolUtils.getString(null));
        assertEquals("分享", ToolUtils.getString("", "分享"));
        assertEquals(0, ToolUtils.getLongValue("abc"));
        assertEquals(1700000000000L, ToolUtils.getLongValue("1700000000000"));
        assertEquals(3, ToolUtils.getIntValue(" 3"));
        assertEquals("9999", ToolUtils.getWString(9999));
        // 9999 stays as plain digits, while 12345 is shown as 12345 / 10000 with one decimal plus
        // w, which gives 1.2w.
        assertEquals("1.2w", ToolUtils.getWString(12345));
        assertEquals("1.5", ToolUtils.getDouble(1.534f));
        assertEquals("a,b", ToolUtils.getPaths(java.util.Arrays.asList("a", "b")));
    }

    @Test
    public void wechatPayParamsKeepWholeNumbers() {
        // Gson reads a bare JSON number into an Object as a double, so timeStamp arrives as 1.7E9;
        // objectToMap must still give back 1700000000 with no decimal part.
        Object data = new Gson().fromJson("{\"partnerId\":\"p1\",\"timeStamp\":1700000000}", Object.class);
        Map<String, String> map = ToolUtils.objectToMap(data);
        assertEquals("p1", map.get("partnerId"));
        assertEquals("1700000000", map.get("timeStamp"));
        // objectToMap gives null for a plain string.
        assertNull(ToolUtils.objectToMap("order"));
    }

    @Test
    public void friendMenusAreFreshLists() {
        // ChatFragment2 clears the list it gets before taking another one.
        assertNotSame(ToolUtils.getFirenfList(), ToolUtils.getFirenfList());
        // getFirenfLists has an item with id 5 at index 2, and getFirenfList has no item with that
        // id.
        assertEquals("5", ToolUtils.getFirenfLists().get(2).getId());
        assertFalse(ToolUtils.getFirenfList().stream().anyMatch(t -> t.getId().equals("5")));
    }
}
