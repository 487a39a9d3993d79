/*
 * One price option or payment record: an amount, a price, a gold count as text, a pay type and a
 * date. select marks the chosen option.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class PriceBean implements Serializable {

    /**
     * amount is a float and price a double, so sums of them can carry binary rounding errors.
     */
    private float amount;
    private String createDate;
    private String goldCount;
    private long id;
    private String payType;
    private double price;
    private boolean select;

    public float getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getGoldCount() {
        return goldCount;
    }

    public long getId() {
        return id;
    }

    public String getPayType() {
        return payType;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
