/*
 * Shows recommended works in a two-column staggered grid and opens RecommendDetailActivity for the
 * tapped work. initData calls onrefresh, getList asks the presenter for a page stamped with the
 * current time, and getNewRecommentList logs each title before handing the reply to showListData.
 * getLayoutManager stores the grid manager in a field, and the scroll listener added in initViews
 * uses that field. The friend callbacks have empty bodies.
 */
package com.mivevan.yourdekan.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.NewRecoBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListFragment;
import com.mivevan.yourdekan.ui.home.activity.RecommendDetailActivity;
import com.mivevan.yourdekan.ui.home.adapter.NewRecommendAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.TimeUtil;

public class NewRecommendFragment extends BaseListFragment {
    public static NewRecommendFragment newIntence(Bundle bundle) {
        NewRecommendFragment fragment = new NewRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private NewRecommendAdapter adapter;
    /**
     * The grid manager is kept in a field so the scroll listener can reach it; the field is set in
     * getLayoutManager.
     */
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newrecommend;
    }

    @Override
    public void initViews() {
        findRefresh();
        setNorText("暂无推荐");
        // Each change of scroll state makes the grid recompute which column every item belongs to.
        // This works together with GAP_HANDLING_NONE, set in getLayoutManager, so gaps left by
        // items of uneven height are fixed once scrolling settles.
        topRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
    }

    @Override
    protected void getList() {
        // The third argument is the current time in year-month-day hour:minute:second form, sent
        // with each page request.
        mPresenter.getNewRecommentList(PAGE, SIZE, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

    }

    @Override
    public void getNewRecommentList(BaseModel<BasePageModel<NewRecoBean>> body) {
        // getData() and getList() are checked here before showListData, so a null data or list in
        // the response skips the logging below.
        if (body != null && body.getData() != null && body.getData().getList() != null) {
            // The loop only writes each title to the log and does not change the list.
            for (int i = 0; i < body.getData().getList().size(); i++) {
                LogUtil.d("首页---推荐---数据源 ： "+body.getData().getList().get(i).getTitle() );

            }
        }
        // showListData receives the body even when the null checks above fail, so a missing
        // response or a missing list still reaches the shared list handling.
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
        return adapter = new NewRecommendAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int position) {
                NewRecoBean workData = adapter.getChoseData(position);
                // The work id from getWorkId is sent under ContantParmer.ID, not the row's own id.
                // Request code 1 lets this fragment match the result when the detail screen
                // returns.
                startActivityForResult(new Intent(activity, RecommendDetailActivity.class).putExtra(ContantParmer.ID, workData.getWorkId()), 1);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // There are two columns, and items fill from top to bottom.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //StaggeredGridLayoutManager.GAP_HANDLING_NONE：不允许间距移除
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return staggeredGridLayoutManager;
    }
}
