/*
 * Lists official notices page by page on top of the shared list base. getData and getList both
 * request page PAGE with SIZE items, and a 200 response is handed to showListData. Tapping an item
 * opens SysDetailActivity with that notice's id.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.MessageBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.me.adapter.OfficialMessageAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;

/**
 * 官方消息
 */
public class OfficialMessageActivity extends BaseListActivity {

    private OfficialMessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_message;
    }

    @Override
    protected void initView() {
        findTopBar();
        findRefresh();
        setTopTitle("官方通知", R.color.color_333333);
        setNorText("暂无通知");
    }

    @Override
    protected void getData() {
        mPresenter.getOfficialMessage(PAGE, SIZE);
    }

    @Override
    protected void getList() {
        // Reloads go through getData, so refresh and paging send the same request with whatever
        // PAGE holds at that moment.
        getData();
    }

    @Override
    public void getOfficialMessage(BaseModel<BasePageModel<MessageBean>> baseModel) {
        // A non-200 code only toasts the server message; the list is left as it was.
        if (baseModel.getCode() == 200) {
            showListData(baseModel);
        } else {
            ToastUtils.showShort(activity, baseModel.getMessage());
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new OfficialMessageAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The listener reads the adapter field, which is assigned before any item can be
                // tapped; a null bean for the position is ignored.
                MessageBean bean = adapter.getChoseData(position);
                if (bean == null) return;

                startActivity(new Intent(activity, SysDetailActivity.class).putExtra(ContantParmer.ID, bean.getId()));
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
