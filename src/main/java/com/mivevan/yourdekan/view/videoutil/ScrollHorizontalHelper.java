package com.mivevan.yourdekan.view.videoutil;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * For the pager of day pages: plays the player (view playId) of the page at a position, when it
 * shows and its centre is on screen between rangeTop and rangeBottom; a url, when given, is set
 * up first. Starting it releases the one playing before (GSYVideoManager keeps one).
 */
public class ScrollHorizontalHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;

    public ScrollHorizontalHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void playVideo(RecyclerView view, int position, String url) {
        // findViewByPosition is null for a page not laid out, and then nothing plays.
        View item = view.getLayoutManager().findViewByPosition(position);
        View player = item == null ? null : item.findViewById(playId);
        // isShown needs the player and every parent visible.
        if (!(player instanceof StandardGSYVideoPlayer) || !player.isShown()) return;
        int[] screenPosition = new int[2];
        player.getLocationOnScreen(screenPosition);
        int center = screenPosition[1] + player.getHeight() / 2;
        // The centre on screen (top 200 and height 400 give 400) must lie within
        // rangeTop..rangeBottom, both ends included.
        if (center < rangeTop || center > rangeBottom) return;
        StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) player;
        // A null or empty url keeps the source the player already has.
        if (!TextUtils.isEmpty(url)) {
            videoPlayer.setUp(url, true, "");
        }
        if (!videoPlayer.isInPlayingState()) {
            videoPlayer.startPlayLogic();
        }
    }
}
