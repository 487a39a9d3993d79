/*
 * Base bean holding an index tag; its getter turns a null or empty tag into the empty string, so
 * callers never receive null from it.
 */
package com.mivevan.yourdekan.view.indexbar;

import android.text.TextUtils;

/**索引数据类，父类
 */
public class BaseIndexTagBean {
    /**
     * 索引标签
     */
    public String baseIndexTag;

    public String getBaseIndexTag() {
        return TextUtils.isEmpty(baseIndexTag)?"":baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
