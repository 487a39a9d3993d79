/*
 * Holds three display Strings, one each for bank, Alipay and WeChat, each null until its setter
 * runs; nothing here formats or checks them.
 */
package com.mivevan.yourdekan.bean;

public class TXShowBean {

    private String bankShow;
    private String alipayShow;
    private String wechatShow;

    public String getBankShow() {
        return bankShow;
    }

    public void setBankShow(String bankShow) {
        this.bankShow = bankShow;
    }

    public String getAlipayShow() {
        return alipayShow;
    }

    public void setAlipayShow(String alipayShow) {
        this.alipayShow = alipayShow;
    }

    public String getWechatShow() {
        return wechatShow;
    }

    public void setWechatShow(String wechatShow) {
        this.wechatShow = wechatShow;
    }
}
