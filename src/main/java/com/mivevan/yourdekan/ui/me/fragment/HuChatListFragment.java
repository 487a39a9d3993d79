/*
 * Lists the user's interactions in a two-column grid, either talk interactions (TYPE 1, the
 * default) or work interactions, each with its own adapter. type is read in initViews and then
 * decides both which adapter getAdapter builds and which request initData sends, so the two match.
 * Tapping a talk item opens its chat detail, while tapping a work item opens the topic detail
 * screen at the page and offset derived from its list position.
 */
package com.mivevan.yourdekan.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListFragment;
import com.mivevan.yourdekan.ui.me.adapter.MeHuDongAdapter;
import com.mivevan.yourdekan.ui.me.adapter.MeHuDongLiaoAdapter;
import com.mivevan.yourdekan.ui.topic.activity.ChatDetailActivity;
import com.mivevan.yourdekan.ui.topic.activity.LikeTopicDetailActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;

import java.util.List;

public class HuChatListFragment extends BaseListFragment {
    private MeHuDongAdapter adapter;
    private MeHuDongLiaoAdapter liaoAdapter;
    /**
     * Starts at 1 so talk interactions are shown when no arguments are given.
     */
    private int type = 1;

    public static HuChatListFragment newIntence(Bundle bundle) {
        HuChatListFragment listFragment = new HuChatListFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hu_chat_list;
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(ContantParmer.TYPE, 1);
        }
        findRefresh();
        setNorText("暂无互动");
    }

    @Override
    public void initData() {
        // Any type other than 1 falls to the work request.
        if (type == 1) {
            mPresenter.getTalkInteractiveList(PAGE, SIZE);
        } else {
            mPresenter.getWorkInteractiveList(PAGE, SIZE);
        }
    }

    @Override
    public void getTalkInteractiveList(BaseModel<BasePageModel<TalkDetailBean>> body) {
        // Handed to showListData without a code check here, unlike the work reply below.
        showListData(body);
    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

    }

    /**
     * Paging is handled here rather than by showListData: page 1 replaces the adapter's items and
     * later pages append them, while null body data leaves the list untouched.
     */
    @Override
    public void getWorkInteractiveList(BaseModel<BasePageModel<MyWorkBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<MyWorkBean> data = body.getData();
            if (data != null) {
                pages = data.getPages();
                List<MyWorkBean> list = data.getList();
                if (PAGE == 1) {
                    adapter.setData(list);
                } else {
                    adapter.setMoreData(list);
                }
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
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
    protected void getList() {
        // Reloads with the current PAGE through the same type switch.
        initData();
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        if (type == 1) {
            liaoAdapter = new MeHuDongLiaoAdapter(activity, new OnAdapterClickListenerImpl() {
                @Override
                public void onItemClickListener(View view, int position) {
                    // A null row from getChoseData opens nothing.
                    TalkDetailBean talkDetailBean = liaoAdapter.getChoseData(position);
                    if (talkDetailBean != null) {
                        startActivity(new Intent(activity, ChatDetailActivity.class).putExtra(ContantParmer.ID, talkDetailBean.getId()));
                    }
                }
            });
            return liaoAdapter;
        } else {
            adapter = new MeHuDongAdapter(activity, new OnAdapterClickListenerImpl() {
                @Override
                public void onItemClickListener(View view, int position) {
                    // The flat position is split into a 1-based page and an offset within it; with
                    // a SIZE of 10, position 25 gives page 3 and offset 5. TYPE 3 is passed to
                    // LikeTopicDetailActivity as is.
                    startActivity(new Intent(activity, LikeTopicDetailActivity.class)
                            .putExtra(ContantParmer.PAGE, position / SIZE + 1)
                            .putExtra(ContantParmer.POSITION, position % SIZE).putExtra(ContantParmer.TYPE, 3));
                }
            });
            return adapter;
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns for both adapters.
        return new GridLayoutManager(activity, 2);
    }
}
