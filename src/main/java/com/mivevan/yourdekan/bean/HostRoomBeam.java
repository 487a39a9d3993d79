/*
 * Carries three values for one room, a long id, a long interaction count and a URL string in
 * converUrl, each read and written through plain accessors without checks.
 */
package com.mivevan.yourdekan.bean;

public class HostRoomBeam {

    private long id;
    private long interactCount;
    private String converUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getInteractCount() {
        return interactCount;
    }

    public void setInteractCount(long interactCount) {
        this.interactCount = interactCount;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
    }
}
