// Stand-in for GSYVideoPlayer (not served here): players keep the URL and play state they are given and decode nothing.
// One player plays at a time: the manager keeps it, and pauses, resumes or releases it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer player;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by the player that starts; the one playing before it is released. */
    public void setPlayer(StandardGSYVideoPlayer player) {
        if (this.player != null && this.player != player) this.player.release();
        this.player = player;
    }

    public static void onPause() {
        if (INSTANCE.player != null) INSTANCE.player.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.player != null) INSTANCE.player.onVideoResume();
    }

    public static void releaseAllVideos() {
        if (INSTANCE.player != null) INSTANCE.player.release();
        INSTANCE.player = null;
    }

    /** Nothing is downloaded, so nothing plays from a cache file. */
    @Override
    public boolean isCacheFile() {
        return false;
    }
}
