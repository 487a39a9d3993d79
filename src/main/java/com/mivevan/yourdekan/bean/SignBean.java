/*
 * Holds sign-in state: the monthly count as an int that defaults to 0, and the reward and signed
 * flag as Strings that stay null until set, with no parsing or checks.
 */
package com.mivevan.yourdekan.bean;

public class SignBean {

    private int monthSignCount;//本月签到次数
    private String goldCount;//每次签到赠送学习券
    private String isSign;//是否签到

    public int getMonthSignCount() {
        return monthSignCount;
    }

    public void setMonthSignCount(int monthSignCount) {
        this.monthSignCount = monthSignCount;
    }

    public String getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(String goldCount) {
        this.goldCount = goldCount;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }
}
