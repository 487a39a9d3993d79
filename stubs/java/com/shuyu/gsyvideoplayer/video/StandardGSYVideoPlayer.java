// Stand-in for GSYVideoPlayer (not served here): a plain view that keeps the URL and play state it is
// given and decodes nothing. startPlayLogic goes to preparing, then to playing on the next main-looper turn.
// Views of the layout with the ids "start" and "surface_container" are the start button and the blank area.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * Nothing is decoded, and the base player inflates no layout because getLayoutId gives 0, unlike
 * the library's player, which brings its standard layout and controls.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected Context mContext;
    protected View mStartButton;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected String mUrl;
    protected String mTitle;
    protected GSYSampleCallBack mVideoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * fullFlag is ignored here, while the library marks such a player as its full-screen one.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) inflate(context, getLayoutId(), this);
        mStartButton = findViewById(getResources().getIdentifier("start", "id", context.getPackageName()));
        View surface = findViewById(getResources().getIdentifier("surface_container", "id", context.getPackageName()));
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (surface != null) surface.setOnClickListener(this);
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * cacheWithPlay is ignored here, while the library caches the video as it plays.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void startPlayLogic() {
        GSYVideoManager.instance().setPlayer(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCurrentState == CURRENT_STATE_PREPAREING) setStateAndUi(CURRENT_STATE_PLAYING);
        });
    }

    /** Starts (asking first on mobile data), pauses or resumes; does nothing while preparing. */
    public void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL) {
            if (isShowNetConfirm()) showWifiDialog();
            else startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    public void onVideoPause() {
        if (isInPlayingState()) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void release() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING;
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) clickStartIcon();
        else if (mVideoAllCallBack != null) mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
    }

    public Context getActivityContext() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** True for a network URL on a network that is not Wi-Fi. */
    protected boolean isShowNetConfirm() {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return mUrl != null && mUrl.startsWith("http") && info != null && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    /** The stand-in has no dialog of its own: it plays. */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PREPAREING) changeUiToPreparingShow();
        else changeUiToClear();
    }

    // Hooks for subclasses: the stand-in has no widgets of its own, no progress and no gestures.
    protected void changeUiToClear() {
    }

    protected void changeUiToPreparingShow() {
    }

    protected void changeUiToPrepareingClear() {
    }

    protected void changeUiToPlayingBufferingShow() {
    }

    protected void hideAllWidget() {
    }

    protected void updateStartImage() {
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    protected void touchDoubleUp() {
    }
}
