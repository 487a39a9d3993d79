/*
 * A scanned record: its id and a time value, both numbers.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class ScanBean implements Serializable {

    private long id;
    private int time;

    public long getId() {
        return id;
    }

    public int getTime() {
        return time;
    }
}
