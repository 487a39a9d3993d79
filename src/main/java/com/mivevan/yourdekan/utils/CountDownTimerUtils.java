/*
 * Drives the SMS code button from a CountDownTimer. Each tick disables taps and shows the whole
 * seconds left. The natural end and onCancle both enable the button again and give it a label.
 */
package com.mivevan.yourdekan.utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * The countdown of the SMS code button: while it runs the button shows the seconds left and takes
 * no taps; at the end it can ask for a new code.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division drops the remainder, so 59999 ms left shows as 59s, and anything under
        // a second shows 0s.
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
    }

    /**
     * 停止倒计时，按钮显示 text（为空时显示“获取验证码”）
     */
    public void onCancle(String text) {
        // cancel() comes first so that no later onTick can disable the button again after it is
        // re-enabled here.
        cancel();
        textView.setText(TextUtils.isEmpty(text) ? "获取验证码" : text);
        textView.setClickable(true);
    }
}
