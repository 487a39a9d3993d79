/*
 * A comment as the server sends it. It holds its author as a UserBean, the name of the user it
 * answers, its type as text, and its reply count, and select marks it as chosen in a list.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class HomeComment implements Serializable {

    /**
     * commentId and id are separate primitive longs, so either one reads 0 when the server leaves
     * it out.
     */
    private long commentId;
    private String content;
    private String createDate;
    private long id;
    private String itype;
    private int replyCount;
    private String targetUserName;
    /**
     * user is a full UserBean, while targetUserName is only a name string.
     */
    private UserBean user;
    private boolean select;

    public long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getId() {
        return id;
    }

    public String getItype() {
        return itype;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public UserBean getUser() {
        return user;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
