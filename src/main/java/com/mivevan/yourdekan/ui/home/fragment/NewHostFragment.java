/*
 * Shows a paged, vertical list of host items fetched through the presenter, and opens
 * NewHostRoomActivity for the item the user taps. The base list fragment calls the hooks here for
 * the layout, adapter and layout manager. initData starts the first load through onrefresh,
 * getList asks the presenter for a page stamped with the current time, and getNewHostList hands
 * the reply to showListData. The friend-related callbacks have empty bodies and do nothing on this
 * screen.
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
import com.mivevan.yourdekan.bean.NewHostList;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListFragment;
import com.mivevan.yourdekan.ui.home.activity.NewHostRoomActivity;
import com.mivevan.yourdekan.ui.home.adapter.NewHostAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.TimeUtil;

public class NewHostFragment extends BaseListFragment {

    /**
     * Factory that attaches the given Bundle as the fragment's arguments; nothing in this class
     * reads those arguments back.
     */
    public static NewHostFragment newIntence(Bundle bundle) {
        NewHostFragment fragment = new NewHostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private NewHostAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newhost;
    }

    @Override
    public void initViews() {
        findRefresh();
        setNorText("暂无热点");
    }
    @Override
    protected void getList() {
        // PAGE and SIZE come from the base class; the third argument is the moment of the request,
        // formatted as year-month-day hour:minute:second.
        mPresenter.getNewHostList(PAGE, SIZE, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

    }

    @Override
    public void getNewHostList(BaseModel<BasePageModel<NewHostList>> body) {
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
        // The adapter is kept in a field because the click listener below reads it back to look up
        // the tapped row.
        adapter=new NewHostAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Only the tapped item's id is passed to the room screen, under the
                // ContantParmer.ID key.
                startActivity(new Intent(activity,NewHostRoomActivity.class).putExtra(ContantParmer.ID,adapter.getChoseData(position).getId()));
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
