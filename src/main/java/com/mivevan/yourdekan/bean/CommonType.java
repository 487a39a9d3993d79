/*
 * A named choice shown in a list where rows can be picked. One constructor gives it a time value
 * and the other an id, and select records whether the row is chosen.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class CommonType implements Serializable {

    private String id;
    private String name;
    /**
     * Neither constructor sets resId, so it reads 0 unless the object is filled some other way.
     */
    private int resId;
    private int time;
    private boolean select;

    public CommonType(String name, int time) {
        this.name = name;
        this.time = time;
    }

    public CommonType(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public int getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * select is the only field with a setter, so it is the only one that can change after
     * construction.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
