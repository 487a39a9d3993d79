/*
 * Holds the five fields of a WeChat app-pay order as the server signed them; WXUtils.pay reads
 * them through the getters to fill a PayReq, and nothing here checks or derives them.
 */
package com.mivevan.yourdekan.third;

/**
 * The WeChat app-pay order the server signs; WXUtils.pay turns it into a PayReq.
 */
public class ThrPay {

    private String partnerId;
    private String prepayid;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayId(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
