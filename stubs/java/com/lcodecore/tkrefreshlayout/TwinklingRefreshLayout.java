// Replacement for the com.lcodecore.tkrefreshlayout library (not served here), written from its callers:
// pulling its content (first child) down past its top refreshes, pulling it up past its end loads more;
// the header or bottom view shows until finishRefreshing() or finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content does not follow the finger, and nothing starts until the finger lifts, unlike the
 * library, which drags the content with the pull; with no header or bottom view set, nothing
 * shows, where the library has default ones.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float pullDistance;
    private RefreshListenerAdapter listener;
    private View headerView;
    private View bottomView;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * getResources().getDisplayMetrics().density;
    }

    /** The header must be a View. */
    public void setHeaderView(IHeaderView header) {
        headerView = (View) header;
        headerView.setVisibility(GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** The bottom view must be a View. */
    public void setBottomView(IBottomView bottom) {
        bottomView = (View) bottom;
        bottomView.setVisibility(GONE);
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void startRefresh() {
        if (!enableRefresh || refreshing || loading) return;
        refreshing = true;
        show(headerView, true);
        if (listener != null) listener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!enableLoadmore || refreshing || loading) return;
        loading = true;
        show(bottomView, true);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        show(headerView, false);
    }

    public void finishLoadmore() {
        loading = false;
        show(bottomView, false);
    }

    private static void show(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            View content = getChildAt(0);
            return dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)
                    || dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy > pullDistance) startRefresh();
            else if (dy < -pullDistance) startLoadMore();
        }
        return true;
    }
}
