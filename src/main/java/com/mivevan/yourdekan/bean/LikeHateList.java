/*
 * Pairs two lists of LikeHateBean and implements Serializable; serializing it succeeds only if the
 * list objects and every element in them are serializable as well.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class LikeHateList implements Serializable {

    private List<LikeHateBean> likeList;
    private List<LikeHateBean> hateList;

    public List<LikeHateBean> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<LikeHateBean> likeList) {
        this.likeList = likeList;
    }

    public List<LikeHateBean> getHateList() {
        return hateList;
    }

    public void setHateList(List<LikeHateBean> hateList) {
        this.hateList = hateList;
    }
}
