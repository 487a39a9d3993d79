/*
 * Two counts for a meet, of diaries and of works, both delivered as strings rather than numbers.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class MeetHideNumBean implements Serializable {

    private String diaryCount;
    private String workCount;

    public String getDiaryCount() {
        return diaryCount;
    }

    public String getWorkCount() {
        return workCount;
    }
}
