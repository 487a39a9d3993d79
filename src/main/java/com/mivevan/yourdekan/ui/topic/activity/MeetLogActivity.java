/*
 * Lists the log entries of one encounter, identified by the ID extra. Paging comes from
 * BaseListActivity. getData asks the presenter for page PAGE of size SIZE, and getList just reruns
 * it. On code 200, getChanceMeetDailyList hands the page to showListData; any other code shows the
 * server message. When the returned list is empty, a prompt follows half a second later. Tapping
 * an entry opens LogImgShowActivity with that entry's files string as the image path. A result
 * with request code 1002 and non-null data reloads the list.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.MyChanceMeetListBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.topic.adapter.MeetLogAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * 功能描述：偶遇日志
 */
public class MeetLogActivity extends BaseListActivity {

    private MeetLogAdapter adapter;
    private Long id;

    @Override
    protected void setStatubarColor() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meetlog;
    }

    @Override
    protected void initView() {
        findTopBar();
        findRefresh();
        setTopTitle("偶遇日志");
        setRightTitle("发日志");

        // -1 is the fallback when no ID extra was passed, and it goes to the request unchanged.
        id = getIntent().getLongExtra(ContantParmer.ID, -1);
    }

    @Override
    protected void clickRight() {
    }

    @Override
    protected void getData() {
        mPresenter.getChanceMeetDailyList(PAGE, SIZE, id);
    }

    @Override
    public void getChanceMeetDailyList(BaseModel<BasePageModel<MyChanceMeetListBean>> body) {
        if (body.getCode() == 200) {
            showListData(body);

            // This runs only when data is present but isList rejects its list. A null data object
            // gets no prompt.
            if (body.getData() != null && !ToolUtils.isList(body.getData().getList())) {
                // Handler() binds to the looper of the thread that runs this callback. The 500 ms
                // delay lets showListData render the empty list before the toast appears.
                // clickRight is empty here, so only the toast has an effect.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickRight();
                        ToastUtils.showShort(activity, "还没人发布日志，快去发布一个吧");
                    }
                }, 500);
            }

        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Only request code 1002 triggers a reload. The early return above means a result without
        // data never does.
        if (requestCode == 1002) {
            getList();
        }
    }

    @Override
    protected void getList() {
        getData();
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter = new MeetLogAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                // The files string of the tapped entry is passed as the PATH extra. No TYPE is
                // given, so the viewer opens without its delete button.
                startActivity(new Intent(activity, LogImgShowActivity.class).
                        putExtra(ContantParmer.PATH, adapter.getChoseData(pos).getFiles()));
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
