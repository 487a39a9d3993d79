/*
 * Wires a pull-to-refresh layout to a RecyclerView in an activity and keeps PAGE in step with the
 * pages a server returns. A subclass calls findRefresh once its layout is set, supplies the layout
 * manager and adapter, and implements getList. Pull-down resets PAGE to 1 and pull-up advances it
 * before getList runs. The subclass passes each page response to showListData, which replaces or
 * appends rows, stores the page count and toggles the empty-state views. hideProgress closes
 * whichever refresh animation matches PAGE.
 */
package com.mivevan.yourdekan.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.LoadMoreView;
import com.mivevan.yourdekan.view.PullDownView;

import java.util.List;

public abstract class BaseListActivity extends BaseMVPActivity {
    private BaseRecyclerAdapter adapter;
    protected RecyclerView recycle;
    protected RelativeLayout rl_refresh;
    protected TwinklingRefreshLayout refresh;
    /**
     * True when no further page is expected: after a short or empty page, or when load-more has
     * passed the last page; false after a full page of 10.
     */
    protected boolean isLoad;
    private TextView tv_norText;
    private ImageView nore_icon;

    /**
     * Expects a layout with these ids. getAdapter must return a BaseRecyclerAdapter, since the
     * cast here fails otherwise and showListData calls its setData and setMoreData.
     */
    protected void findRefresh() {
        rl_refresh = (RelativeLayout) findViewById(R.id.rl_refresh);
        refresh = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        nore_icon = (ImageView) findViewById(R.id.nore_icon);
        tv_norText = (TextView) findViewById(R.id.tv_norText);
        recycle.setLayoutManager(getLayoutManager());
        adapter = (BaseRecyclerAdapter) getAdapter();
        recycle.setAdapter(adapter);
        refresh.setHeaderView(new PullDownView(activity));
        refresh.setBottomView(new LoadMoreView(activity));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                onrefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                onloadMore();
            }
        });
    }

    protected void setNorText(String text) {
        if (tv_norText != null) tv_norText.setText(ToolUtils.getString(text));
    }

    /**
     * 1 disables only pull-down refresh, 2 only load-more, and any other value disables both.
     */
    protected void setNoRefresh(int type) {
        if (refresh != null) {
            if (type == 1) {
                refresh.setEnableRefresh(false);
            } else if (type == 2) {
                refresh.setEnableLoadmore(false);
            } else {
                refresh.setEnableRefresh(false);
                refresh.setEnableLoadmore(false);
            }
        }
    }

    protected void startRefresh() {
        if (refresh != null) refresh.startRefresh();
    }

    protected void setGone(boolean isShow) {
        if (nore_icon == null) return;
        if (tv_norText == null) return;
        // The empty state changes only on page 1, so an empty later page leaves the rows already
        // shown visible.
        if (PAGE != 1) return;
        if (isShow) {
            nore_icon.setVisibility(View.VISIBLE);
            tv_norText.setVisibility(View.VISIBLE);
        } else {
            nore_icon.setVisibility(View.GONE);
            tv_norText.setVisibility(View.GONE);
        }
    }

    /**
     * PAGE is raised before the check so getList requests the next page.
     */
    protected void onloadMore() {
        PAGE++;
        // With pages 3, PAGE 3 becomes 4, which exceeds pages, so the loader closes, a no-data
        // toast shows and PAGE returns to 3.
        if (PAGE <= pages) {
            isLoad = false;
            getList();
        } else {
            closeRefresh();
            ToastUtils.showNoData(activity);
            isLoad = true;
            PAGE--;
        }
    }

    protected void getList() {

    }

    protected void onrefresh() {
        PAGE = 1;
        getList();
    }

    /**
     * Only code 200 counts as success. Page 1 replaces the adapter data and later pages append to
     * it.
     */
    protected <T> void showListData(BaseModel<BasePageModel<T>> body) {
        if (body.getCode() == 200) {
            BasePageModel<T> data = body.getData();
            if (data != null) {
                this.pages = data.getPages();
                List<T> list = data.getList();
                if (PAGE == 1) adapter.setData(list);
                else adapter.setMoreData(list);
                if (ToolUtils.isList(list)) {
                    setGone(false);
                    // A page of exactly 10 items means more may follow; a page of 7 items sets
                    // isLoad to true.
                    isLoad = list.size() == 10 ? false : true;
                } else {
                    isLoad = true;
                    setGone(true);
                }
            } else setGone(true);
        } else {
            setGone(true);
            ToastUtils.showShort(activity, body.getMessage());
            // On failure a load-more page is rolled back, so the next pull-up asks for the same
            // page again.
            if (PAGE > 1) {
                closeRefresh();
                PAGE--;
            }
        }
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract RecyclerView.Adapter getAdapter();

    @Override
    public void showProgress() {
        super.showProgress();
    }

    /**
     * Any finished request also ends the refresh or load-more animation.
     */
    @Override
    public void hideProgress(String msg) {
        super.hideProgress(msg);
        closeRefresh();
    }

    /**
     * PAGE tells the two gestures apart: page 1 ends a pull-down refresh, and any higher page ends
     * a load-more.
     */
    protected void closeRefresh() {
        if (refresh != null) {
            if (PAGE == 1) refresh.finishRefreshing();
            else refresh.finishLoadmore();
        }
    }
}
