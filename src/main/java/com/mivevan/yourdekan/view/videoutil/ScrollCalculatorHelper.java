package com.mivevan.yourdekan.view.videoutil;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays the video that is wholly in view once the list stops: of the first visibleItemCount
 * items, the first whose player (view playId) shows in full starts, 400 ms later, if its centre
 * is then on screen between rangeTop and rangeBottom. Starting it releases the one playing
 * before (GSYVideoManager keeps one).
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int visibleCount;
    /**
     * The main looper, as the runnable touches views.
     */
    private final Handler playHandler = new Handler(Looper.getMainLooper());
    private PlayRunnable runnable;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        // Only the count is kept; playVideo reads it when scrolling stops.
        visibleCount = visibleItemCount;
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // Also bounded by the children, as visibleCount comes from the last onScroll.
        for (int i = 0; i < visibleCount && i < layoutManager.getChildCount(); i++) {
            View player = layoutManager.getChildAt(i).findViewById(playId);
            Rect rect = new Rect();
            // getLocalVisibleRect is true for any visible part. Top 0 and bottom equal to the
            // height mean nothing is cut off above or below.
            if (player instanceof StandardGSYVideoPlayer && player.getLocalVisibleRect(rect)
                    && rect.top == 0 && rect.bottom == player.getHeight()) {
                if (!((StandardGSYVideoPlayer) player).isInPlayingState()) {
                    // 降低频率: a later stop replaces a start still waiting
                    if (runnable != null) {
                        playHandler.removeCallbacks(runnable);
                    }
                    runnable = new PlayRunnable((StandardGSYVideoPlayer) player);
                    // The 400 ms lets the list settle; the runnable checks the player's place
                    // again then.
                    playHandler.postDelayed(runnable, 400);
                }
                // The first player fully in view decides. If it is already playing, no other one
                // is started.
                return;
            }
        }
    }

    private class PlayRunnable implements Runnable {

        private final StandardGSYVideoPlayer player;

        PlayRunnable(StandardGSYVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            int[] screenPosition = new int[2];
            player.getLocationOnScreen(screenPosition);
            // The list may have moved during the 400 ms, so the centre is taken now, in screen
            // coordinates: top 800 and height 600 give 1100.
            int center = screenPosition[1] + player.getHeight() / 2;
            if (center >= rangeTop && center <= rangeBottom) {
                player.startPlayLogic();
            }
        }
    }
}
