/*
 * Lists the latest encounters in pages and opens a tapped one in MeetRoomActivity. getData, also
 * used by getList, requests page PAGE of size SIZE with the fixed argument "1". A code-200
 * response goes to showListData; otherwise the server message is shown as a toast. A tap first
 * checks the item's chanceMeetSwitch: a closed room only shows a toast. Otherwise the room opens
 * with the creator, the member count and the encounter id as extras.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.MyChanceMeetListBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.home.activity.MeetRoomActivity;
import com.mivevan.yourdekan.ui.topic.adapter.NewMeetAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * 功能描述：最新偶遇
 */
public class NewMeetActivity extends BaseListActivity {

    private NewMeetAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newmeet;
    }

    @Override
    protected void initView() {
        findTopBar();
        findRefresh();

        setTopTitle("最新的偶遇", R.color.color_333333);

        // Sets the "no encounters" text for this list.
        setNorText("暂无偶遇");
    }

    @Override
    protected void getData() {
        mPresenter.getLatestChanceList(PAGE, SIZE, "1");
    }

    @Override
    protected void getList() {
        getData();
    }

    @Override
    public void getLatestChanceList(BaseModel<BasePageModel<MyChanceMeetListBean>> body) {
        if (body.getCode() == 200)
            showListData(body);
        else
            ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter = new NewMeetAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                MyChanceMeetListBean choseData = adapter.getChoseData(pos);
                String chanceMeetSwitch = choseData.getChanceMeetSwitch();
                // Only the exact value "2" blocks entry; every other value, including an
                // unexpected one, goes on to open the room.
                if(ToolUtils.getString(chanceMeetSwitch).equals("2")){
                    ToastUtils.showShort(activity, "该房间已关闭");
                    return;
                }
                // USERCOUNT comes from the user list: 4 users give 4, and a list that isList
                // rejects gives 0, so a null list never gets dereferenced here.
                Intent intent = new Intent(activity, MeetRoomActivity.class);
                // A latest encounter is a meet I am in, so the room opens as its member sees it,
                // as from the joined meets.
                intent.putExtra(ContantParmer.TYPE, "1")
                        .putExtra(ContantParmer.ISSYSTEMROOM, choseData.getCreateBy())
                        .putExtra(ContantParmer.USERCOUNT, ToolUtils.isList(choseData.getUserList()) ? choseData.getUserList().size() : 0)
                        .putExtra(ContantParmer.ID, adapter.getChoseData(pos).getId());
                adapter.getChoseData(pos).getIstatus();
                startActivity(intent);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
