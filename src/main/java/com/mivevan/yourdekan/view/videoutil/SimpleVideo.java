/*
 * Video player view built on GSY's standard player with its own layout, a loading spinner, a
 * second bottom progress bar with a time label, and a blurred copy of the cover as background. The
 * extra widgets are found in init, progress updates are mirrored into them, and after each UI
 * state change updateStartImage re-decides the start button and spinner. Surface taps notify an
 * optional OnSelectListener before the default handling runs, while double taps and full-screen
 * drag adjustments are suppressed. A stored flag lets the user skip the mobile-network
 * confirmation after accepting it once.
 */
package com.mivevan.yourdekan.view.videoutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.mivevan.yourdekan.App;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnSelectListener;
import com.mivevan.yourdekan.utils.BlurTransformation;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.StorageUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class SimpleVideo extends StandardGSYVideoPlayer {

    private ProgressBar pb_bar;
    private ImageView iv_conver;
    private ImageView iv_bg;
    private ProgressBar bottom_progressbar1;
    private TextView current1;
    private LinearLayout ll_botlay;
    OnSelectListener listener;

    public SimpleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SimpleVideo(Context context) {
        super(context);
    }

    public SimpleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the loading spinner and triggers the base start-icon click, as if the user had tapped
     * play.
     */
    public void autoPlsy() {
        if (pb_bar != null) {
            pb_bar.setVisibility(GONE);
        }
        clickStartIcon();
    }

    @Override
    protected void init(Context context) {
        // The extra widgets are looked up only after the base setup has run with the layout from
        // getLayoutId.
        super.init(context);
        pb_bar = findViewById(R.id.pb_bar);
        iv_conver = findViewById(R.id.iv_conver);
        iv_bg = findViewById(R.id.iv_bg);
        ll_botlay = findViewById(R.id.ll_botlay);
        bottom_progressbar1 = findViewById(R.id.bottom_progressbar1);
        current1 = findViewById(R.id.current1);
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        if (bottom_progressbar1 != null) {
            // Zero progress is skipped, so an update of 0 does not move the bar back; buffered
            // progress is shown only when the player is not playing from a cached file.
            if (progress != 0) bottom_progressbar1.setProgress(progress);
            if (secProgress != 0 && !getGSYVideoManager().isCacheFile()) {
                bottom_progressbar1.setSecondaryProgress(secProgress);
            }
        }
        // The time label changes only for positive times, so at 0 it keeps its last value.
        if (currentTime>0){
            current1.setText(CommonUtil.stringForTime(currentTime));
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    /**
     * Only shows the bottom layout; this class never hides it again.
     */
    public void setBotLayVisibility() {
        if (ll_botlay != null) {
            ll_botlay.setVisibility(View.VISIBLE);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Surface taps call listener.onConfig first and then fall through to the base click
        // handling, so both run.
        if (v.getId() == R.id.surface_container) {
            if (listener != null) {
                listener.onConfig();
            }
        }
        super.onClick(v);
    }


    @Override
    protected void touchDoubleUp() {
    }

    @Override
    protected boolean isShowNetConfirm() {
        // Confirmation is needed only when the base player asks for it and the WIFISTATE flag is
        // not yet set; showWifiDialog sets that flag once the user accepts.
        return  super.isShowNetConfirm() && !StorageUtil.getBooleanSate(App.mContext, ContantParmer.WIFISTATE);
    }

    @Override
    protected void showWifiDialog() {
        // With no network available at all, playback starts at once and no dialog is shown.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startPlayLogic();
                // Saving the flag makes isShowNetConfirm return false from then on, so this dialog
                // is not offered again.
                StorageUtil.saveBooleanSate(App.mContext, ContantParmer.WIFISTATE, true);
            }
        });
        // Cancelling only dismisses the dialog; playback is not started and the flag stays unset.
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    public void setBgConverIcon(Activity activity, String converUrl) {
        // Delegates with an empty url.
        setBgConverIcon(activity,"", converUrl);
    }

    public void setBgConverIcon(Context activity, String url, String converUrl) {
        if (activity != null) {
            try {
                // The same converUrl feeds the cover and a blurred background that falls back to a
                // placeholder image on error; exceptions are caught and printed instead of being
                // thrown.
                GlideUtils.loadConverImage(activity, ToolUtils.getString(converUrl), iv_conver);
                Glide.with(activity).load(ToolUtils.getString(converUrl)).bitmapTransform(new BlurTransformation(activity, 50, 1)).error(R.mipmap.ssss).into(iv_bg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_simple;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Clears the flags the base move logic may have set, so later move handling does not seek
        // or change volume or brightness.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    /**
     * When false, the start button gets no image (resource 0), though its visibility still follows
     * the state rules in updateStartImage.
     */
    boolean showPlay = true;

    public void setNoPlay(boolean showPlay) {
        this.showPlay = showPlay;
    }

    @Override
    protected void updateStartImage() {
        // State decides visibility: the spinner shows during preparing and buffering start, the
        // button only when paused, and both are hidden while playing and in any other state.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (showPlay) {
                imageView.setImageResource(R.mipmap.videopaly);
            } else {
                imageView.setImageResource(0);
            }
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setVisibility(GONE);
                pb_bar.setVisibility(GONE);
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                imageView.setVisibility(VISIBLE);
                pb_bar.setVisibility(GONE);
            } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
                imageView.setVisibility(GONE);
                pb_bar.setVisibility(VISIBLE);
            } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                imageView.setVisibility(GONE);
                pb_bar.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(GONE);
                pb_bar.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void changeUiToClear() {
        // This and the following UI transitions reapply updateStartImage after the base call, so
        // the button and spinner end up following its rules.
        super.changeUiToClear();
        updateStartImage();
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        updateStartImage();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        updateStartImage();
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        updateStartImage();
    }
}
