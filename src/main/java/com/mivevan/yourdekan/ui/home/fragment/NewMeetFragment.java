/*
 * Shows a paged, vertical list of meet entries and opens a room or invite screen when one is
 * tapped or chosen. Loading follows the base list pattern: initData calls onrefresh, getList asks
 * the presenter for a page stamped with the current time, and getNewMeetList hands the reply to
 * showListData. The adapter's two callbacks both check the entry's isIn flag. An entry with isIn
 * "1" gets the richer route, and any other entry opens MeetRoomActivity with only its id. The
 * friend callbacks have empty bodies.
 */
package com.mivevan.yourdekan.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.NewMeetList;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListFragment;
import com.mivevan.yourdekan.ui.home.activity.MeetRoomActivity;
import com.mivevan.yourdekan.ui.home.activity.YaoQinMeetActivity;
import com.mivevan.yourdekan.ui.home.adapter.NewMeetAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class NewMeetFragment extends BaseListFragment {
    public static NewMeetFragment newIntence(Bundle bundle) {
        NewMeetFragment fragment = new NewMeetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private NewMeetAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newmeet;
    }

    @Override
    public void initViews() {
        findRefresh();
        setNorText("暂无偶遇");
    }

    @Override
    protected void getList() {
        // The trailing null fills the fourth parameter of getNewMeetList, which this list leaves
        // unset.
        mPresenter.getNewMeetList(PAGE, SIZE, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"), null);
    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

    }

    @Override
    public void getNewMeetList(BaseModel<BasePageModel<NewMeetList>> body) {
        showListData(body);
    }

    @Override
    public void getAuditFriend(BaseModel body) {

    }

    @Override
    public void deleteFriend(BaseModel body) {

    }

    @Override
    public void shieldFriend(BaseModel body) {

    }

    @Override
    public void cancelShieldFriend(BaseModel body) {

    }

    @Override
    public void initData() {
        onrefresh();
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The assignment inside the return stores the adapter so the listeners below can read rows
        // back through getChoseData.
        return adapter = new NewMeetAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int position) {
                String isIn=adapter.getChoseData(position).getIsIn();
                // The value of getCreateBy is forwarded as it stands under the ISSYSTEMROOM key.
                String isSystemRoom=adapter.getChoseData(position).getCreateBy();
                int userCount=adapter.getChoseData(position).getUserCount();
                // Only the exact string "1" counts as joined. For "1" the intent carries TYPE "1",
                // ISSYSTEMROOM, USERCOUNT and ID. For any other value, for example "0", it carries
                // ID alone.
                if (ToolUtils.getString(isIn).equals("1")){
                    startActivity(new Intent(activity, MeetRoomActivity.class).putExtra(ContantParmer.TYPE,"1").putExtra(ContantParmer.ISSYSTEMROOM,isSystemRoom).putExtra(ContantParmer.USERCOUNT,userCount).putExtra(ContantParmer.ID,adapter.getChoseData(position).getId()));
                }else {
                    startActivity(new Intent(activity, MeetRoomActivity.class).putExtra(ContantParmer.ID,adapter.getChoseData(position).getId()));

                }

            }

            @Override
            public void onChoseListener(int position) {
                String isIn=adapter.getChoseData(position).getIsIn();
                if (ToolUtils.getString(isIn).equals("1")){
                    startActivity(new Intent(activity, YaoQinMeetActivity.class).putExtra(ContantParmer.MEETID,adapter.getChoseData(position).getId()));
                }else {
                    startActivity(new Intent(activity, MeetRoomActivity.class).putExtra(ContantParmer.ID,adapter.getChoseData(position).getId()));
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
