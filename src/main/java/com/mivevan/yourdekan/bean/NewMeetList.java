/*
 * One meet in a list: place, author, dates, title and topic type as text, a flag for whether the
 * user is in it, counts of users and works, and lists of user photos and works as strings.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class NewMeetList implements Serializable {

    private String address;
    private String createBy;
    private String createDate;
    private long id;
    /**
     * isIn is a string flag, not a boolean, so a caller compares it as text.
     */
    private String isIn;
    private String showTime;
    private String title;
    private String topicType;
    /**
     * userCount is an int and workCount a long, so both read 0 when absent.
     */
    private int userCount;
    private List<String> userPhotoList;
    private long workCount;
    private List<String> workList;

    public String getAddress() {
        return address;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getId() {
        return id;
    }

    public String getIsIn() {
        return isIn;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicType() {
        return topicType;
    }

    public int getUserCount() {
        return userCount;
    }

    public List<String> getUserPhotoList() {
        return userPhotoList;
    }

    public long getWorkCount() {
        return workCount;
    }

    public List<String> getWorkList() {
        return workList;
    }
}
