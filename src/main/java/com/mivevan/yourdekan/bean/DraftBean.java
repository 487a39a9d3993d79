/*
 * A saved draft as the server returns it. It holds text, title, place and time, cover and file
 * addresses (each both as one string and as a list), like and hate texts, and several flags and
 * type codes kept as strings.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class DraftBean implements Serializable {

    private String address;
    private String content;
    /**
     * converUrl and converUrlList both hold cover addresses, one as a string and one as a list;
     * nothing in this class keeps the two in step.
     */
    private String converUrl;
    private List<String> converUrlList;
    private String createDate;
    private String fileUrl;
    private List<String> fileUrlList;
    private String hateContent;
    /**
     * id is a primitive long, so a draft sent without one reads as 0 rather than null.
     */
    private long id;
    /**
     * isShare, itype, sendRange and talkItype are strings, not booleans or ints, so a caller reads
     * them as text.
     */
    private String isShare;
    private String itype;
    private String joinUserIds;
    private String likeContent;
    private String sendRange;
    private String showTime;
    private String talkItype;
    private String title;
    private String userIdentity;
    /**
     * select is not part of the draft's content and is the only field with a setter; it marks the
     * row as chosen in a list.
     */
    private boolean select;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public List<String> getConverUrlList() {
        return converUrlList;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public List<String> getFileUrlList() {
        return fileUrlList;
    }

    public String getHateContent() {
        return hateContent;
    }

    public long getId() {
        return id;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getItype() {
        return itype;
    }

    public String getJoinUserIds() {
        return joinUserIds;
    }

    public String getLikeContent() {
        return likeContent;
    }

    public String getSendRange() {
        return sendRange;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTalkItype() {
        return talkItype;
    }

    public String getTitle() {
        return title;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
