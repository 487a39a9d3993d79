// Stand-in for GSYVideoPlayer (not served here): players keep the URL and play state they are given and decode nothing.
package com.shuyu.gsyvideoplayer.listener;

/** objects holds the title and the player. Nothing plays to its end here, so onAutoComplete is not called. */
public class GSYSampleCallBack {
    public void onAutoComplete(String url, Object... objects) {
    }

    public void onClickBlank(String url, Object... objects) {
    }

    public void onClickStartThumb(String url, Object... objects) {
    }
}
