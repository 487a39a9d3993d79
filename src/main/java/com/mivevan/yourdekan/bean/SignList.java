/*
 * One sign-in entry, holding only its date as text.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class SignList implements Serializable {

    private String signDate;

    public String getSignDate() {
        return signDate;
    }
}
