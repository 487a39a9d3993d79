/*
 * Wraps the server's music object; the only field read from it is fullUrl, the full address of the
 * track.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class Music implements Serializable {

    private Bean music;

    public Bean getMusic() {
        return music;
    }

    public static class Bean implements Serializable {

        private String fullUrl;

        public String getFullUrl() {
            return fullUrl;
        }
    }
}
