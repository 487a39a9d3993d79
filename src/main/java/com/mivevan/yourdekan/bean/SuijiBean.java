/*
 * One entry with text, a cover and a file address, a creation date, an id and a type code, plus a
 * select flag for lists.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class SuijiBean implements Serializable {

    private String content;
    private String converUrl;
    private String createDate;
    private String fileUrl;
    private long id;
    /**
     * itype here is an int, unlike the string itype of DraftBean and HomeComment.
     */
    private int itype;
    private boolean select;

    public String getContent() {
        return content;
    }

    /**
     * content and select are the only fields a caller can change after parsing.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getId() {
        return id;
    }

    public int getItype() {
        return itype;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
