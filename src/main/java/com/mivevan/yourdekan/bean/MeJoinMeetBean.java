/*
 * One invitation row for a meet. It holds the ids of the row, the meet and the work, the time the
 * invite was sent, its status as text, and a user's nickname, photo and friend remark.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class MeJoinMeetBean implements Serializable {

    /**
     * chanceMeetId, id and workId are primitive longs, so any one missing from the answer reads as
     * 0.
     */
    private long chanceMeetId;
    private String friendRemark;
    private long id;
    private String inviteTime;
    /**
     * istatus is a string, so a caller compares it as text.
     */
    private String istatus;
    private String nickName;
    private String photo;
    private long workId;

    public long getChanceMeetId() {
        return chanceMeetId;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public long getId() {
        return id;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public String getIstatus() {
        return istatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public long getWorkId() {
        return workId;
    }
}
