/*
 * Shows the user's withdrawal records in a three-column grid, filtered by a status code chosen
 * from the TYPE argument. initData issues the request for the current PAGE and getList simply
 * repeats it, so refreshing and paging go through the same call. The reply fills the adapter,
 * replacing its items on page 1 and appending otherwise, and toggles the empty state through
 * setGone.
 */
package com.mivevan.yourdekan.ui.me.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.WithdrawalWorkListBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListFragment;
import com.mivevan.yourdekan.ui.me.adapter.GetMoneryAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class GetMoneryListFragment extends BaseListFragment {
    private GetMoneryAdapter adapter;
    private int type;
    public static GetMoneryListFragment newIntence(Bundle bundle) {
        GetMoneryListFragment listFragment = new GetMoneryListFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_getmonerylist;
    }

    @Override
    public void initViews() {
        findRefresh();
    }

    @Override
    public void initData() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            type=bundle.getInt(ContantParmer.TYPE,0);
            // TYPE 1 requests status "3"; any other value, including the default 0, requests
            // status "1". Without arguments nothing is requested.
            if (type==1){
                mPresenter.getWithdRawrecordList(PAGE,SIZE,"3");
            }else {
                mPresenter.getWithdRawrecordList(PAGE,SIZE,"1");
            }
        }
    }

    @Override
    protected void getList() {
        initData();
    }

    @Override
    public void getWithdRawrecordList(BaseModel<BasePageModel<WithdrawalWorkListBean>> body) {
        if (body.getCode()==200){
            BasePageModel<WithdrawalWorkListBean> data = body.getData();
            if (data!=null){
                // Stores the reply's page count in the inherited pages field before the list is
                // applied.
                pages=data.getPages();
                List<WithdrawalWorkListBean> list = data.getList();
                if (PAGE==1){
                    adapter.setData(list);
                }else {
                    adapter.setMoreData(list);
                }
                // setGone(true) is passed for an empty page, a missing body and a failed call
                // alike; only a page with items passes false.
                if (ToolUtils.isList(list)){
                    setGone(false);
                }else {
                    setGone(true);
                }
            }else {
                setGone(true);
            }
        }else {
            setGone(true);
            ToastUtils.showShort(activity,body.getMessage());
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
    protected RecyclerView.Adapter getAdapter() {
        // Uses the listener without overriding any callback.
        adapter=new GetMoneryAdapter(activity, new OnAdapterClickListenerImpl());
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three items per row.
        return new GridLayoutManager(activity,3);
    }

    @Override
    public void shieldFriend(BaseModel body) {

    }

    @Override
    public void cancelShieldFriend(BaseModel body) {

    }
}
