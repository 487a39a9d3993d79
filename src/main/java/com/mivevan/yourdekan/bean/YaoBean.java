package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class YaoBean implements Serializable {

    private long id;

    public long getId() {
        return id;
    }
}
