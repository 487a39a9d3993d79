/*
 * Lists the user's own works in a two-column grid, loading pages through getMyWorkList(PAGE, SIZE,
 * "2") and handing responses to the base class's showListData. The list reloads when the
 * "action_record_publish_success" broadcast arrives. The right title button asks for video
 * permission and then opens the upload chooser. Tapping an item opens its detail at a page and
 * position worked out from the adapter index. Long-pressing goes through a select popup and a
 * confirm dialog, then sends a delete request, and a successful delete refreshes the list.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.me.adapter.MeProdAdapter;
import com.mivevan.yourdekan.ui.topic.activity.LikeTopicDetailActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件描述：我的作品
 */
public class MeProdActivity extends BaseListActivity {

    /**
     * Opens the drafts screen when clicked.
     */
    private LinearLayout ll_cao;
    private MeProdAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meprod;
    }

    @Override
    protected void initView() {
        findTopBar();
        findRefresh();
        setNorText("暂无作品");
        setTopTitle("我的作品", R.color.color_333333);
        setRightTitle("发作品");
        setRightTitleBg(R.drawable.shape_ff203e);

        ll_cao = findViewById(R.id.ll_cao);
        ll_cao.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // getList and the broadcast handler both reuse this same request, with the list type fixed
        // to "2".
        mPresenter.getMyWorkList(PAGE, SIZE,"2");
    }

    @Override
    protected void registerMyReceiver(String[] action) {
        // Ignores the actions passed in and registers only the publish-success action.
        String[] actionS=new String[]{"action_record_publish_success"};
        super.registerMyReceiver(actionS);
    }

    @Override
    public void onReceiverData(Intent data) {
        super.onReceiverData(data);
        if (data!=null){
            String action=data.getAction();
            if (ToolUtils.getString(action).equals("action_record_publish_success")){
                // Reloads with the current PAGE value rather than resetting it to the first page.
                mPresenter.getMyWorkList(PAGE, SIZE,"2");
            }
        }
    }

    @Override
    protected void getList() {
        getData();
    }

    @Override
    public void getMyWorkList(BaseModel<BasePageModel<MyWorkBean>> responeModel) {
        showListData(responeModel);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()) {
            //草稿
            case R.id.ll_cao:
                startActivity(new Intent(activity, CaogaoActivity.class));
                break;
        }
    }

    @Override
    protected void clickRight() {
        PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
            @Override
            public void success(int code) {
                startActivity(new Intent(activity, ShowUpLoadSelectActivity.class));
            }
        });
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new MeProdAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                // Turns the flat adapter index into a 1-based page and an offset within that page.
                // For example, if SIZE were 10, pos 23 gives page 3 and position 3.
                int page = pos / SIZE;
                page += 1;
                startActivity(new Intent(activity, LikeTopicDetailActivity.class)
                        .putExtra(ContantParmer.PAGE, page)
                        .putExtra(ContantParmer.POSITION, pos % SIZE)
                        .putExtra(ContantParmer.TYPE, 2)
                );
            }

            @Override
            public void onItemLongClickListener(View v, int pos) {
                PopUtils.newIntence().showWorkSelect(activity, new OnSelectListenerImpl<CommonType>() {
                    @Override
                    public void onConfig(CommonType bean) {
                        PopUtils.newIntence().showNormalDialog(activity, false, new OnSelectListenerImpl() {
                            @Override
                            public void onConfig() {
                                // The delete request takes a list of maps, each with an "id" key.
                                // The id is read from the adapter when the dialog is confirmed,
                                // using the long-pressed position.
                                ArrayList<Map<String, Long>> mList = new ArrayList<>();
                                Map<String, Long> mMap = new HashMap<String, Long>();
                                mMap.put("id", adapter.getChoseData(pos).getId());
                                mList.add(mMap);
                                mPresenter.getDeleteWork(mList);
                            }
                        });
                    }
                });
            }
        });
        return adapter;
    }

    @Override
    public void getDeleteWork(BaseModel responeModel) {
        // Only code 200 refreshes the list, and the server message is shown either way.
        if (responeModel.getCode()==200){
            onrefresh();
        }
        ToastUtils.showShort(activity,responeModel.getMessage());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(activity,2);
    }
}
