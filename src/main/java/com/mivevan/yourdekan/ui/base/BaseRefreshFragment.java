/*
 * Gives a fragment paged pull-to-refresh on a TwinklingRefreshLayout. After setFresfresh,
 * pull-down resets the inherited PAGE to 1 and pull-up advances it, each then calling initData to
 * request that page. showListData takes the response, stores its page count in pages and fills the
 * adapter, replacing rows on page 1 and appending otherwise. hideProgress finishes the indicator
 * matching PAGE. setNoRefresh, startRefresh and closeRefresh do nothing until setFresfresh has
 * run.
 */
package com.mivevan.yourdekan.ui.base;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.view.LoadMoreView;
import com.mivevan.yourdekan.view.PullDownView;

import java.util.List;

public abstract class BaseRefreshFragment extends BaseMVPFragment {
    protected TwinklingRefreshLayout refresh;

    protected void setFresfresh(TwinklingRefreshLayout refresh) {
        this.refresh = refresh;
        this.refresh.setHeaderView(new PullDownView(activity));
        this.refresh.setBottomView(new LoadMoreView(activity));
        this.refresh.setOnRefreshListener(new RefreshListenerAdapter() {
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

    /**
     * 1-关闭下拉刷新 2-关闭上拉加载 其他-全部关闭
     *
     * @param refreshType
     */
    protected void setNoRefresh(int refreshType) {
        if (refresh != null) {
            if (refreshType == 1) {
                refresh.setEnableRefresh(false);
            } else if (refreshType == 2) {
                refresh.setEnableLoadmore(false);
            } else {
                refresh.setEnableRefresh(false);
                refresh.setEnableLoadmore(false);
            }
        }
    }

    protected void startRefresh() {
        if (refresh != null) {
            refresh.startRefresh();
        }
    }

    protected void onrefresh() {
        PAGE = 1;
        initData();
    }

    protected void onloadMore() {
        // Example: PAGE 2 of pages 3 becomes 3, and initData loads it. PAGE 3 of 3 becomes 4, so
        // the loader closes, the no-data toast shows and PAGE drops back to 3.
        PAGE++;
        if (PAGE > pages) {
            closeRefresh();
            ToastUtils.showNoData(activity);
            PAGE--;
        } else {
            initData();
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void hideProgress(String type) {
        super.hideProgress(type);
        // Closes the refresh or load-more spinner whenever the base hides its progress.
        closeRefresh();
    }

    /**
     * 展示分页列表数据
     *
     * @param body
     */
    @SuppressWarnings("unchecked")
    protected <T> void showListData(BaseModel<BasePageModel<T>> body,BaseRecyclerAdapter adapter) {
        // Non-200 responses on page 1 change nothing here; on later pages they show the message
        // and undo the page advance.
        if(body.getCode()==200){
            BasePageModel<T> data = body.getData();
            if (data != null) {
                pages = data.getPages();
                List<T> list = data.getList();
                if (PAGE == 1) {
                    adapter.setData(list);
                } else {
                    adapter.setMoreData(list);
                }
            }
        }else {
            if (PAGE > 1) {
                ToastUtils.showShort(activity, body.getMessage());
                // closeRefresh must run while PAGE is still above 1, so that it calls
                // finishLoadmore rather than finishRefreshing.
                closeRefresh();
                PAGE--;
            }
        }

    }
    protected void closeRefresh() {
        if (refresh != null) {
            // PAGE 1 means the pull-down spinner is active; any other value means load-more.
            if (PAGE == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }

}
