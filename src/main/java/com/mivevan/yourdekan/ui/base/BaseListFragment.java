/*
 * Connects a pull-to-refresh layout and a RecyclerView inside a fragment view and tracks paging
 * against the pages a server returns. findRefresh looks its views up with findView, so it must run
 * after the view is inflated, for example from initViews. Pull-down resets PAGE to 1 and pull-up
 * advances it before calling the subclass's getList. The subclass feeds each response into
 * showListData, which replaces or appends rows, stores the total page count and toggles the
 * empty-state views. hideProgress then ends the matching refresh animation.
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

public abstract class BaseListFragment extends BaseMVPFragment {
    private BaseRecyclerAdapter adapter;
    protected RecyclerView topRecyclerView;
    protected TwinklingRefreshLayout refresh;
    protected ImageView nore_icon;
    protected RelativeLayout rl_refresh;

    /**
     * getAdapter must return a BaseRecyclerAdapter, since it is cast here and showListData calls
     * its setData and setMoreData.
     */
    protected void findRefresh() {
        refresh = findView(R.id.refreshLayout);
        rl_refresh = findView(R.id.rl_refresh);
        topRecyclerView = findView(R.id.recycle);
        nore_icon = findView(R.id.nore_icon);
        tv_norText = findView(R.id.tv_norText);
        topRecyclerView.setLayoutManager(getLayoutManager());
        adapter = (BaseRecyclerAdapter) getAdapter();
        topRecyclerView.setAdapter(adapter);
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

    protected TextView tv_norText;

    protected void setNorText(String text) {
        if (tv_norText != null) tv_norText.setText(ToolUtils.getString(text));
    }

    /**
     * Binds a fresh layout manager and adapter from the subclass to the list; skipped when
     * findRefresh has not yet found the list.
     */
    protected void setRecycleAdapterManager() {
        if (topRecyclerView == null) return;
        topRecyclerView.setLayoutManager(getLayoutManager());
        adapter = (BaseRecyclerAdapter) getAdapter();
        topRecyclerView.setAdapter(adapter);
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
        // Only page 1 updates the empty state, so an empty later page leaves the rows already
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
     * PAGE is raised first so getList requests the next page; with pages 2, PAGE 2 becomes 3, the
     * loader closes, a no-data toast shows and PAGE returns to 2.
     */
    protected void onloadMore() {
        PAGE++;
        if (PAGE <= pages) {
            getList();
        } else {
            closeRefresh();
            ToastUtils.showNoData(activity);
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
     * Only code 200 is success; page 1 replaces the adapter data and later pages append, and pages
     * is refreshed from each successful response.
     */
    public <T> void showListData(BaseModel<BasePageModel<T>> body) {
        if (body.getCode() == 200) {
            BasePageModel<T> data = body.getData();
            if (data != null) {
                this.pages = data.getPages();
                List<T> list = data.getList();
                if (PAGE == 1) adapter.setData(list);
                else adapter.setMoreData(list);
                if (ToolUtils.isList(list)) {
                    setGone(false);
                } else setGone(true);
            } else setGone(true);
        } else {
            setGone(true);
            ToastUtils.showShort(activity, body.getMessage());
            // A failed load-more rolls PAGE back, so the next pull-up retries the same page.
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

    @Override
    public void hideProgress(String msg) {
        // Every finished request also stops the pull-down or load-more animation.
        super.hideProgress(msg);
        closeRefresh();
    }

    /**
     * Page 1 ends a pull-down refresh; any higher page ends a load-more.
     */
    protected void closeRefresh() {
        if (refresh != null) {
            if (PAGE == 1) refresh.finishRefreshing();
            else refresh.finishLoadmore();
        }
    }
}
