// Stand-in for GSYVideoPlayer (not served here): players keep the URL and play state they are given and decode nothing.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    boolean isCacheFile();
}
