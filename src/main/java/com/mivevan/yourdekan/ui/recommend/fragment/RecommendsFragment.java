/*
 * Fragment holding a pull-to-refresh recommendation list, along with publish-progress, room and
 * image-sharing views that are all looked up in initViews. Pulling down resets PAGE to 1 and asks
 * the presenter for recommended works, stamped with the current time, ten per page. initViews does
 * the lookups first and then wires the refresh listener, which depends on them.
 */
package com.mivevan.yourdekan.ui.recommend.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.view.ShareImgView;

public class RecommendsFragment extends BaseMVPFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView iv_jubao;

    private ImageView pop_btn;
    private LinearLayout ll_pro;
    private ProgressBar pb_publish;
    private ImageView iv_publish_icon;

    private RelativeLayout rl_hostRoom;
    private ImageView iv_hostIcon;
    private TextView tv_hostNum;
    private ImageView iv_hostClean;

    private LinearLayout ll_background;
    private ShareImgView siv_view;
    private ImageView iv_add;
    private ImageView iv_fabu;
    private LinearLayout ll_image;
    private ImageView iv_background;
    private ImageView iv_image;

    /**
     * Factory that attaches the given arguments bundle before returning the new fragment.
     */
    public static RecommendsFragment newIntence(Bundle bundle) {
        RecommendsFragment fragment = new RecommendsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommends;
    }

    @Override
    public void initViews() {
        // Each cast assumes the layout's view with that id is of the named type.
        siv_view = (ShareImgView) findView(R.id.siv_view);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh);
        recyclerView = (RecyclerView) findView(R.id.rv_data);
        iv_jubao = (ImageView) findView(R.id.iv_jubao);
        pop_btn = (ImageView) findView(R.id.pop_btn);

        ll_pro = (LinearLayout) findView(R.id.ll_pro);
        pb_publish = (ProgressBar) findView(R.id.pb_publish);
        iv_publish_icon = (ImageView) findView(R.id.iv_publish_icon);

        rl_hostRoom = (RelativeLayout) findView(R.id.rl_hostRoom);
        iv_hostIcon = (ImageView) findView(R.id.iv_hostIcon);
        tv_hostNum = (TextView) findView(R.id.tv_hostNum);
        iv_hostClean = (ImageView) findView(R.id.iv_hostClean);

        ll_background = (LinearLayout) findView(R.id.ll_background);
        iv_add = (ImageView) findView(R.id.iv_add);
        ll_image = (LinearLayout) findView(R.id.ll_image);
        iv_background = (ImageView) findView(R.id.iv_background);
        iv_image = (ImageView) findView(R.id.iv_image);
        iv_fabu = (ImageView) findView(R.id.iv_fabu);

        setPaddingTop(R.id.ll_top);
        // Must follow the lookups above because it uses refreshLayout.
        setRefreshEvent();
    }

    @Override
    public void initData() {
    }

    private void setRefreshEvent() {
        // The spinner takes its colour from the read colour resource.
        refreshLayout.setColorSchemeResources(R.color.read);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    protected void refresh() {
        // Goes back to the first page before requesting, so a pull-down always reloads from page
        // 1.
        PAGE = 1;
        // Passes false as the isShow flag, so swipe refreshes ask workRecommend with false.
        getRecommendList(false);
    }

    private void getRecommendList(boolean isShow) {
        // The time argument is the current time formatted as yyyy-MM-dd HH:mm:ss; PAGE comes from
        // the base fragment and the page size is fixed at 10.
        mPresenter.workRecommend(isShow, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"), PAGE, 10);
    }

}
