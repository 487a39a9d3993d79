/*
 * One hot item in a list. Its counts of comments, forwards, likes and users and its score are all
 * strings, and its cover addresses and the users who interacted come as lists of strings.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class NewHostList implements Serializable {

    /**
     * The counts are strings, so sorting by them or adding them needs parsing first.
     */
    private String commentCount;
    private List<String> coverUrl;
    private String forwardCount;
    private String hotScore;
    /**
     * id is a string here, not a long as in several other beans.
     */
    private String id;
    private List<String> interactUserList;
    private String likeCount;
    private String title;
    private String userCount;

    public String getCommentCount() {
        return commentCount;
    }

    public List<String> getCoverUrl() {
        return coverUrl;
    }

    public String getForwardCount() {
        return forwardCount;
    }

    public String getHotScore() {
        return hotScore;
    }

    public String getId() {
        return id;
    }

    public List<String> getInteractUserList() {
        return interactUserList;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUserCount() {
        return userCount;
    }
}
