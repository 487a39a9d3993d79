/*
 * One visit to a topic: the visitor's nickname and the time of the visit, both as text.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class TopicJRBean implements Serializable {

    private String nickName;
    private String visitTime;

    public String getNickName() {
        return nickName;
    }

    public String getVisitTime() {
        return visitTime;
    }
}
