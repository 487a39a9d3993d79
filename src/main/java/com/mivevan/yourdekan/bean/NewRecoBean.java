/*
 * A recommended work for a feed: its title, place, time, cover and file addresses, the topic it
 * belongs to, and a height.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class NewRecoBean implements Serializable {

    private String address;
    private String converUrl;
    private String fileUrl;
    /**
     * height is the only field with a setter, so a caller can change it after the answer is
     * parsed; until then it holds what the server sent, or 0.
     */
    private int height;
    private String showTime;
    private String title;
    /**
     * topicId is a string while workId is a long.
     */
    private String topicId;
    private long workId;

    public String getAddress() {
        return address;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public long getWorkId() {
        return workId;
    }
}
