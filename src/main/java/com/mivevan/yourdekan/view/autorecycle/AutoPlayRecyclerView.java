/*
 * Advances the list by one item per period with a Runnable that reposts itself on the view's
 * message queue. The running flag keeps the Runnable from being queued twice. A touch going down,
 * detaching or isAuto(false) pauses the loop. Lifting the finger, reattaching or isAuto(true)
 * restarts it, but only while auto is on and the view is attached.
 */
package com.mivevan.yourdekan.view.autorecycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list on a ViewPagerCenterManager that, once isAuto(true), moves on by one item every
 * INTERVAL ms while it is on screen and not touched.
 */
public class AutoPlayRecyclerView extends RecyclerView {

    private static final long INTERVAL = 2000;
    private final CenterSnapHelper snapHelper = new CenterSnapHelper();
    private boolean auto;
    private boolean running;

    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // With a different layout manager, no adapter or a single item, a tick does nothing
            // but still reschedules itself, so the loop runs on until pause removes it.
            if (getLayoutManager() instanceof ViewPagerCenterManager && getAdapter() != null && getAdapter().getItemCount() > 1) {
                snapHelper.scrollBy(1);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isAuto(boolean auto) {
        this.auto = auto;
        if (auto) {
            snapHelper.attachToRecyclerView(this);
            start();
        } else {
            pause();
        }
    }

    private void start() {
        // The attachment check keeps posts off a detached view; onAttachedToWindow calls start
        // again once the view is attached.
        if (auto && !running && isAttachedToWindow()) {
            running = true;
            postDelayed(playRunnable, INTERVAL);
        }
    }

    private void pause() {
        running = false;
        removeCallbacks(playRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            pause();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
