// Replacement for the com.lcodecore.tkrefreshlayout library (not served here), written from its callers.
package com.lcodecore.tkrefreshlayout;

public class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
