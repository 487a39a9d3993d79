package com.mivevan.yourdekan.third;

import android.graphics.Bitmap;

/**
 * What one share sends: a link card (title, contant, url, pic as the card's thumb resource, img as
 * the image url), or a saved poster whose local path is in url. type picks the scene: for WeChat 1
 * Moments and 2 a chat.
 */
public class Share {

    private String title;
    private String contant;
    private String url;
    private String img;
    /**
     * A resource id, so an unset pic is 0.
     */
    private int pic;
    /**
     * ShareUtil.imageShare sends to Moments only when type is 1; any other value, the default 0
     * included, goes to a chat.
     */
    private int type;
    /**
     * When set, imageShare uses this as the thumbnail instead of scaling the poster down.
     */
    private Bitmap thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContant() {
        return contant;
    }

    public void setContant(String contant) {
        this.contant = contant;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }
}
