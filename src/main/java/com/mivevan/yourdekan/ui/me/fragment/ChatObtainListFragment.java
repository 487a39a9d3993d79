/*
 * Lists the user's talk materials in one of three categories chosen by the TYPE argument, each
 * fetched through its own presenter call. initData reads the type and triggers getList, which
 * routes to the matching request using the inherited PAGE and SIZE. Each result callback shows the
 * page through showListData when the code is 200 and toasts the server message otherwise. Tapping
 * a row first reports the item through getAddMessState and then opens ChatDetailActivity for it.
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
import com.mivevan.yourdekan.ui.me.adapter.ChatObtainAdapter;
import com.mivevan.yourdekan.ui.topic.activity.ChatDetailActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class ChatObtainListFragment extends BaseListFragment {
    private ChatObtainAdapter adapter;
    /**
     * Selects the request in getList: 1, 2 or 3, defaulting to 1 when the argument is absent; any
     * other value sends no request.
     */
    private int type;

    public static ChatObtainListFragment newIntence(Bundle bundle) {
        ChatObtainListFragment listFragment = new ChatObtainListFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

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
        // Without arguments type stays 0 and no list is requested at all.
        if (bundle != null) {
            type = bundle.getInt(ContantParmer.TYPE, 1);
            getList();
        }
    }

    @Override
    protected void getList() {
        switch (type) {
            case 1:
                mPresenter.getPraiseTalkMaterialList(PAGE, SIZE);
                break;
            case 2:
                mPresenter.getHateTalkMaterialList(PAGE, SIZE);
                break;
            case 3:
                mPresenter.getCommentTalkMaterialList(PAGE, SIZE);
                break;
        }
    }

    @Override
    public void getPraiseTalkMaterialList(BaseModel<BasePageModel<MyWorkBean>> body) {
        // A non-200 reply leaves the list as it was and only shows the message; the two callbacks
        // below follow the same rule.
        if (body.getCode() == 200) {
            showListData(body);
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getHateTalkMaterialList(BaseModel<BasePageModel<MyWorkBean>> body) {
        if (body.getCode() == 200) {
            showListData(body);
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getCommentTalkMaterialList(BaseModel<BasePageModel<MyWorkBean>> body) {
        if (body.getCode() == 200) {
            showListData(body);
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    /**
     * No-op; nothing in this fragment requests friend data, and the same holds for the other
     * friend callbacks below.
     */
    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

    }

    @Override
    public void getAuditFriend(BaseModel body) {

    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new ChatObtainAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Sent before the detail screen opens, keyed by the tapped row's id.
                mPresenter.getAddMessState(adapter.getChoseData(position).getId());
                MyWorkBean workBean=adapter.getChoseData(position);
               // STATE tells ChatDetailActivity whether talkIstatus is "1"; a null row or any
               // other status passes false, so a talkIstatus of "0" gives false.
               boolean state= false;
                if (workBean!=null){
                    String talkIstatus=workBean.getTalkIstatus();
                    if (ToolUtils.getString(talkIstatus).equals("1")){
                        state=true;
                    }
                }
                // MESSID carries the row's own id while ID carries its talk material id, so the
                // detail screen receives both keys.
                startActivity(new Intent(activity, ChatDetailActivity.class).putExtra(ContantParmer.STATE,state)
                        .putExtra(ContantParmer.MESSID,adapter.getChoseData(position).getId())
                        .putExtra(ContantParmer.ID, adapter.getChoseData(position).getTalkMaterialId()));
            }
        });
        return adapter;
    }

    @Override
    public void deleteFriend(BaseModel body) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // One item per row in a vertical list.
        return new LinearLayoutManager(activity);
    }

    @Override
    public void shieldFriend(BaseModel body) {

    }

    @Override
    public void cancelShieldFriend(BaseModel body) {

    }
}
