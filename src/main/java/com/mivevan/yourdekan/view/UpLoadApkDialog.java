package com.mivevan.yourdekan.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;

/**
 * Update prompt: the description, a confirm button that hands over to the listener, and the
 * download progress, which replaces the buttons once it comes in. A closable dialog has a
 * cancel button, closes on back and goes away when the download is done; a forced one stays.
 */
public class UpLoadApkDialog extends Dialog {

    private final TextView tv_des;
    private final ProgressBar pb_progress;
    private final TextView tv_progress;
    private final TextView tv_config;
    private final TextView tv_cancle;
    private OnSelectListenerImpl listener;
    /**
     * The dialog is closable by default; isCanClose(false) makes it a forced update.
     */
    private boolean canClose = true;

    public UpLoadApkDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(R.layout.dialog_upload_apk);
        tv_des = findViewById(R.id.tv_des);
        pb_progress = findViewById(R.id.pb_progress);
        tv_progress = findViewById(R.id.tv_progress);
        tv_config = findViewById(R.id.tv_config);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfig();
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the listener hears nothing.
                dismiss();
            }
        });
    }

    /**
     * This sets back-key cancelling and the cancel button together, and it decides whether a
     * finished download dismisses the dialog.
     */
    public void isCanClose(boolean canClose) {
        this.canClose = canClose;
        setCancelable(canClose);
        tv_cancle.setVisibility(canClose ? View.VISIBLE : View.GONE);
    }

    public void setListener(OnSelectListenerImpl listener) {
        this.listener = listener;
    }

    public void setDesMess(String des) {
        tv_des.setText(des);
    }

    /**
     * The first progress call swaps the buttons for the bar, and nothing here brings the buttons
     * back.
     */
    public void setProgress(int progress) {
        tv_config.setVisibility(View.GONE);
        tv_cancle.setVisibility(View.GONE);
        pb_progress.setVisibility(View.VISIBLE);
        tv_progress.setVisibility(View.VISIBLE);
        pb_progress.setProgress(progress);
        tv_progress.setText("已下载" + progress + "%");
        // Values over 100 count as done. A forced dialog stays on screen at 100%, while a closable
        // one goes away.
        if (progress >= 100 && canClose) {
            dismiss();
        }
    }
}
