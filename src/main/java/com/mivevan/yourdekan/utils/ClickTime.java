package com.mivevan.yourdekan.utils;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Stops taps on a view until the time is up, so one tap is not handled twice.
 */
public class ClickTime extends CountDownTimer {

    private final View view;

    public ClickTime(View view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        // Taps stop here, not on start(). Only onFinish turns them back on.
        view.setClickable(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        view.setClickable(true);
    }
}
