/*
 * Shows the user's recharge records as a paged, vertical list loaded through the presenter with
 * PAGE and SIZE. getList only calls getData, so paging and direct loads send the same request.
 * getRechargeRecordList passes replies with code 200 to showListData and shows the server message
 * for any other code. Rows use a listener with no methods overridden.
 */
package com.mivevan.yourdekan.ui.me.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.me.adapter.AddMoneryRecordAdapter;
import com.mivevan.yourdekan.utils.ToastUtils;

public class AddMoneryRecordActivity extends BaseListActivity {

    private AddMoneryRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addmoneryrecord;
    }

    @Override
    protected void initView() {
        findTopBar();
        findRefresh();
        setNorText("暂无相关记录");
        setTopTitle("充值记录", R.color.color_333333);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter = new AddMoneryRecordAdapter(activity, new OnAdapterClickListenerImpl());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected void getList() {
        // Delegating to getData keeps a single place where the page request is built.
        getData();
    }

    @Override
    protected void getData() {
        mPresenter.getRechargeRecordList(PAGE, SIZE);
    }

    @Override
    public void getRechargeRecordList(BaseModel<BasePageModel<PriceBean>> body) {
        // A reply with any code other than 200 is not passed to showListData, so the list stays as
        // it was and only a toast appears.
        if (body.getCode() == 200) {
            showListData(body);
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }
}
