/*
 * Stores cookies per host in memory. Saving merges new cookies over the old ones by name, and
 * loading returns only those that are unexpired and match the request's address. Both methods are
 * synchronized on the instance, so calls from several OkHttp threads do not interleave.
 */
package com.mivevan.yourdekan.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the server sets, by host, for as long as this instance lives.
 */
public class CookiesManager implements CookieJar {

    /**
     * Keyed by host alone, so cookies set for different paths or ports of one host share one list.
     */
    private final Map<String, List<Cookie>> cookieStore = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        List<Cookie> old = cookieStore.get(url.host());
        if (old != null) {
            for (Cookie cookie : old) {
                boolean replaced = false;
                for (Cookie c : cookies) {
                    // An old cookie is replaced when any new cookie has the same name, whatever
                    // its path; for example, old [a, b] and new [b2, c] with b2 named b give [a,
                    // b2, c].
                    if (c.name().equals(cookie.name())) replaced = true;
                }
                if (!replaced) kept.add(cookie);
            }
        }
        // New cookies are stored even if already expired; expiry is checked only when loading.
        kept.addAll(cookies);
        cookieStore.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> cookies = cookieStore.get(url.host());
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // Expired cookies are only skipped here, never removed, and matches checks domain,
                // path and the secure flag against the address.
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) result.add(cookie);
            }
        }
        return result;
    }
}
