/*
 * A single page of a paged server list. It holds this page's items, the number of pages, and the
 * total count, which arrives as text rather than a number.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class BasePageModel<T> implements Serializable {

    private List<T> list;
    private int pages;
    private String total;

    public List<T> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }
}
