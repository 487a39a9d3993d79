/*
 * One dictionary entry from the server: a label to show, the type it belongs to, and its value.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class DicBean implements Serializable {

    private String label;
    private String type;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
