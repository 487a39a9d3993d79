/*
 * A pushed message about a topic. It holds the target id, the topic itself, and separate objects
 * for when the topic was closed and opened, each of which holds only a creation date.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class PushMessageTopicBean implements Serializable {

    private long targetId;
    private TopicBean topic;
    private TopicCloseBean topicClose;
    private TopicOpenBean topicOpen;

    public long getTargetId() {
        return targetId;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public TopicCloseBean getTopicClose() {
        return topicClose;
    }

    public TopicOpenBean getTopicOpen() {
        return topicOpen;
    }

    /**
     * TopicCloseBean and TopicOpenBean have the same shape but stay separate types, one for each
     * key in the message.
     */
    public static class TopicCloseBean implements Serializable {

        private String createDate;

        public String getCreateDate() {
            return createDate;
        }
    }

    public static class TopicOpenBean implements Serializable {

        private String createDate;

        public String getCreateDate() {
            return createDate;
        }
    }
}
