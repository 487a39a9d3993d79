/*
 * Wraps one work id that is set at construction; the class has no getter or setter.
 */
package com.mivevan.yourdekan.bean;

public class ReadBody {
    private long workId;

    public ReadBody(long workId) {
        this.workId = workId;
    }
}
