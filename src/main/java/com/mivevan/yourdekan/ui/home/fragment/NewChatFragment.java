/*
 * Shows the chat list on top of BaseListFragment, which provides PAGE, SIZE, refresh and
 * showListData. This class supplies the layout, the adapter and a vertical layout manager. getList
 * sends getNewChatList and getNewTalkList with the same paging, and only the getNewTalkList
 * callback here passes its response to showListData. The friend-related callbacks do nothing.
 * Tapping a row opens ChatListActivity, and a result code of 1002 coming back with an Intent
 * triggers a refresh.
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
import com.mivevan.yourdekan.bean.NewChatListBeanZ;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListFragment;
import com.mivevan.yourdekan.ui.chat.activity.ChatListActivity;
import com.mivevan.yourdekan.ui.home.adapter.NewChatAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.TimeUtil;

public class NewChatFragment extends BaseListFragment {


    private NewChatAdapter adapter;

    /**
     * Attaches the given bundle as the fragment's arguments.
     */
    public static NewChatFragment newIntence(Bundle bundle) {
        NewChatFragment fragment = new NewChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newchat;
    }

    @Override
    public void initViews() {
        findRefresh();
        // findRefresh runs first to set up the refresh views, then the empty-list text is set.
        setNorText("暂无聊天");
    }

    @Override
    protected void getList() {
        mPresenter.getNewChatList(PAGE, SIZE, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"));
        mPresenter.getNewTalkList(PAGE, SIZE);

    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

    }

    @Override
    public void getNewTalkList(BaseModel<BasePageModel<NewChatListBeanZ>> body) {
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
        // The first load goes through onrefresh rather than calling getList directly.
        onrefresh();
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter field is assigned as it is returned, so the click listener can resolve a
        // position to its chat ID through getChoseData.
        return adapter = new NewChatAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                startActivityForResult(new Intent(activity, ChatListActivity.class)
                        .putExtra(ContantParmer.ID, adapter.getChoseData(pos).getId()), 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent returns here, so code 1002 refreshes only when data is not
        // null.
        if (data == null) {
            return;
        }
        // Only request code 1, used for ChatListActivity, with result code 1002 reloads the list.
        if (resultCode == 1002 && requestCode == 1) {
            onrefresh();
        }

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
