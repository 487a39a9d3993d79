package com.mivevan.yourdekan.third;

/**
 * The WeChat OAuth access_token answer, posted on EventBus once WeChat login returns; the field is
 * named as the JSON key.
 */
public class WXAccessTokenInfo {

    /**
     * Filled only from the JSON; there is no setter.
     */
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
