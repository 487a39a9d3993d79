/*
 * Shows one of three lists of the user's works, chosen by the TYPE argument: 1 asks the presenter
 * for getPraiseWorkList, 2 for getHateWorkList, 3 for getCommentWorkList. BaseListFragment
 * supplies the list screen, taking its adapter and layout manager from this class, while getList
 * is the override that sends the request for the current PAGE. A reply with code 200 is handed to
 * the inherited showListData; any other code only shows a toast. Tapping a row opens
 * RecommendDetailActivity for that work.
 */
package com.mivevan.yourdekan.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListFragment;
import com.mivevan.yourdekan.ui.home.activity.RecommendDetailActivity;
import com.mivevan.yourdekan.ui.me.adapter.TopictObtainAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;

/**
 * 创作主题 所获列表
 */
public class TopicObtainListFragment extends BaseListFragment {

    public static TopicObtainListFragment newIntence(Bundle bundle) {
        TopicObtainListFragment fragment = new TopicObtainListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private TopictObtainAdapter adapter;
    /**
     * Stays 0 when no arguments were given, in which case getList matches no case and requests
     * nothing.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chatobtainlist;
    }

    @Override
    public void initViews() {
        findRefresh();
        setNorText("暂无作品");
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing TYPE defaults to 1, the praised-works list.
            type = bundle.getInt(ContantParmer.TYPE, 1);
            getList();
        }
    }

    @Override
    protected void getList() {
        // Any type outside 1 to 3 sends no request.
        switch (type) {
            case 1:
                mPresenter.getPraiseWorkList(PAGE, SIZE);
                break;
            case 2:
                mPresenter.getHateWorkList(PAGE, SIZE);
                break;
            case 3:
                mPresenter.getCommentWorkList(PAGE, SIZE);
                break;
        }
    }

    @Override
    public void getPraiseWorkList(BaseModel<BasePageModel<MyWorkBean>> body) {
        if (body.getCode() == 200) {
            // All three reply callbacks share this shape; only the endpoint that produced the
            // reply differs.
            showListData(body);
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getHateWorkList(BaseModel<BasePageModel<MyWorkBean>> body) {
        if (body.getCode() == 200) {
            showListData(body);
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getCommentWorkList(BaseModel<BasePageModel<MyWorkBean>> body) {
        if (body.getCode() == 200) {
            showListData(body);
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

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
    protected RecyclerView.Adapter getAdapter() {
        // The adapter is kept in a field so the click listener can look up the tapped row.
        adapter = new TopictObtainAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                // The row's own id goes under MESSID and its work id under ID.
                startActivity(new Intent(activity, RecommendDetailActivity.class)
                        .putExtra(ContantParmer.MESSID, adapter.getChoseData(pos).getId())
                        .putExtra(ContantParmer.ID, adapter.getChoseData(pos).getWorkId()));
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
