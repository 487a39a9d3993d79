/*
 * A pushed message's reference: its id, its type, and the id of its target, all read as strings.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class JGBean implements Serializable {

    private String messageId;
    private String messageType;
    private String targetId;

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTargetId() {
        return targetId;
    }
}
