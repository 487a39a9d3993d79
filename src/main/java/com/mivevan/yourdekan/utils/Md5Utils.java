package com.mivevan.yourdekan.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text as 32 lowercase hex digits (the sign of the web-login QR codes).
 */
public class Md5Utils {

    public static String hashKey(String key) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // "%02x" keeps each byte's leading zero, so 16 bytes always give 32 digits. A
                // negative byte prints unsigned: -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // This fallback answers a decimal hashCode, not 32 hex digits.
            return String.valueOf(key.hashCode());
        }
    }
}
