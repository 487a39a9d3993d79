/*
 * Shows a vertical full-screen pager of works and plays video for the selected page. The intent
 * picks one of five list requests through type; every response funnels into showList, which adds
 * rows to the adapter. As the user reaches the first or last row, onPageSelected loads the
 * previous or next page. Actions on a row come back through listener, which checks local state and
 * calls the presenter for likes, comments, sharing, topics, uploads or invitations. The presenter
 * callbacks then update the adapter at the current index held in postion, which links requests to
 * their responses.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.home.activity.NewHostRoomActivity;
import com.mivevan.yourdekan.ui.home.activity.YaoQinMeetActivity;
import com.mivevan.yourdekan.ui.me.activity.AddMoneryActivity;
import com.mivevan.yourdekan.ui.topic.adapter.LikeTopicDetailAdapter;
import com.mivevan.yourdekan.ui.topic.fragment.CommentListDialogFragment;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ScrollHeple;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.ViewPagerLayoutManager;
import com.mivevan.yourdekan.view.videoutil.ScrollCalculatorHelper;

import java.util.List;

public class LikeTopicDetailActivity extends BaseMVPActivity {

    private RecyclerView rv_data;
    private ImageView iv_back, iv_jubao;
    private LikeTopicDetailAdapter adapter;
    private ViewPagerLayoutManager dataLayout;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * postion is the adapter index of the selected page and starts from the intent. type picks the
     * list request in getList, with values 1 to 5.
     */
    private int postion, type;
    /**
     * isUp marks the pending request as the earlier page, so showList prepends and shifts postion.
     * isFirst limits the initial scroll to the first non-empty load.
     */
    private boolean isUp, isFirst = true;
    private long id;
    /**
     * hateType is set before getWorkLikeHate is sent and read again in its response. The two
     * content strings hold the animation text for that response.
     */
    private String hateType, likeContent, hateContent;
    private int itype;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses GSY video playback while the screen is not in front; onDestroy releases all
        // players.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liketopicdetail;
    }

    @Override
    protected void initView() {
        setPaddingTop(R.id.ll_top);
        id = getIntent().getLongExtra(ContantParmer.ID, -1);
        // PAGE is the page loaded first, so paging can move both up and down from it.
        PAGE = getIntent().getIntExtra(ContantParmer.PAGE, 1);
        postion = getIntent().getIntExtra(ContantParmer.POSITION, 0);
        type = getIntent().getIntExtra(ContantParmer.TYPE, 1);
        itype = getIntent().getIntExtra(ContantParmer.ITYPE, 1);
        rv_data = findViewById(R.id.rv_data);
        dataLayout = new ViewPagerLayoutManager(activity, OrientationHelper.VERTICAL);
        rv_data.setLayoutManager(dataLayout);
        adapter = new LikeTopicDetailAdapter(activity, postion, listener);
        rv_data.setAdapter(adapter);
        iv_back = findViewById(R.id.iv_back);
        iv_jubao = findViewById(R.id.iv_jubao);
        iv_back.setOnClickListener(this);
        iv_jubao.setOnClickListener(this);
        // The helper watches views with id sv_play across the whole screen height to decide which
        // video plays.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.sv_play, 0, ScreenUtil.getScreenHeight(activity));
        dataLayout.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
            }

            @Override
            public void onPageSelected(int posit, boolean isBottom) {
                Log.e(TAG, "选中位置:" + posit + "  是否是滑动到底部:" + isBottom);
                // Re-selecting the same index does nothing, so a settle on the current page loads
                // nothing.
                if(postion == posit)return;
                postion = posit;
                // The top row loads the page before, but only when PAGE > 1. For example, PAGE 3
                // at row 0 becomes PAGE 2 with isUp set.
                if(posit ==0){
                    if(PAGE>1){
                        isUp = true;
                        PAGE--;
                        getList();
                    }
                }else if (posit== adapter.getItemCount()-1 ) {
                    PAGE++;
                    isUp = false;
                    if(PAGE>pages){
                        PAGE--;
                    }else {
                        getList();
                    }
                }
                // Passes the new index as both first and last visible position, then an idle
                // scroll state, so the helper starts playback for that page.
                scrollCalculatorHelper.onScroll(rv_data, posit, posit, 1);
                scrollCalculatorHelper.onScrollStateChanged(rv_data, 0);
            }
        });

        getList();
        // The price list is fetched only when the cache is empty. The 407 recharge dialog in
        // getWorkLikeHate reads it.
        List<PriceBean> prices = Contexts.getPriceList();
        if(!ToolUtils.isList(prices))
            mPresenter.getGoldRechargeRuleList();
    }

    @Override
    public void getGoldRechargeRuleList(BaseModel<List<PriceBean>> body) {
        if (body.getCode() == 200) {
            // Cached globally, so later screens can reuse the list without another request.
            Contexts.setPriceList(body.getData());
        }
    }

    private OnAdapterClickListenerImpl listener = new OnAdapterClickListenerImpl() {
        @Override
        public void onTypeListener(int type, int pos) {
            // The animation texts are read from the tapped row before the switch, so the response
            // shows the right text.
            MyWorkBean workData = adapter.getChoseData(pos);
            likeContent = workData.getLikeContent();
            hateContent = workData.getHateContent();
            switch (type) {
                case 1:// 点赞
                    hateType = "1";
                    // isHate blocks a second like or hate on the same row; the same check guards
                    // case 2.
                    if (adapter.isHate(pos)) {
                        ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                        return;
                    }
                    mPresenter.getWorkLikeHate(adapter.getChoseData(pos).getId(), hateType);
                    break;
                case 2:// 点踩
                    hateType = "2";
                    if (adapter.isHate(pos)) {
                        ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                        return;
                    }
                    mPresenter.getWorkLikeHate(adapter.getChoseData(pos).getId(), hateType);
                    break;
                case 3:// 评论
                    showComment(pos);
                    break;
                case 4:// 分享
                    MyWorkBean choseData = adapter.getChoseData(pos);
                    if (choseData != null) {
                        String isShare = ToolUtils.getString(choseData.getIsCanShare());
                        // An isCanShare value of "2" blocks sharing for this work and opens no
                        // share screen.
                        if(isShare.equals("2")){
                            ToastUtils.showShort(activity,"该作品禁止分享");
                            return;
                        }
                    }
                    // Request code 1; the share-count update happens in onActivityResult when the
                    // result code is 1002.
                    startActivityForResult(new Intent(activity, ShareActivity.class).putExtra(ContantParmer.TARGETTYPE, 2)
                            .putExtra(ContantParmer.DATA, choseData)
                            .putExtra(ContantParmer.TARGETID, adapter.getChoseData(pos).getId()), 1);
                    break;
                case 5:
                    PopUtils.newIntence().showTopicTitleDialog(activity, adapter.getTopicTitle(adapter.getChoseData(pos)),
                            adapter.isTopicUp(pos));
                    break;
                case 6:// 系列话题
                    // Opens the topic room only when isTopicUp is true for the row.
                    if (adapter.isTopicUp(pos)) {
                        startActivity(new Intent(activity, NewHostRoomActivity.class).
                                putExtra(ContantParmer.ID, adapter.getChoseData(pos).getTopic().getId()));
                    }
                    break;
                case 7:
                    // Opens the upload picker only after the video permission succeeds.
                    PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                        @Override
                        public void success(int code) {
                            startActivity(new Intent(activity, ShowUpLoadSelectActivity.class));
                        }
                    });
                    break;
                case 8:
                    // The invite screen needs both the work and its topic to be present.
                    if(adapter.getChoseData(pos)!=null&&adapter.getChoseData(pos).getTopic()!=null)
                        startActivity(new Intent(activity, YaoQinMeetActivity.class).putExtra(ContantParmer.WORKID,adapter.getChoseData(pos).getId()));
                    break;
            }
        }
    };

    private void showComment(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt(ContantParmer.TYPE, 2);
        bundle.putLong(ContantParmer.ID, adapter.getChoseData(pos).getId());
        bundle.putString(ContantParmer.TEXT, adapter.getCommTitle(adapter.getChoseData(pos)));
        CommentListDialogFragment commentDialogFragment = CommentListDialogFragment.newInstance(bundle);
        // After the dialog confirms, the comment count at postion is bumped and the work is
        // fetched again. getWorkDetail then swaps in its fresh comment list.
        commentDialogFragment.setLiatener(new OnSelectListenerImpl() {
            @Override
            public void onConfig() {
                adapter.setChangeCommentCount(postion);
                mPresenter.getWorkDetail(adapter.getChoseData(pos).getId());
            }
        });
        commentDialogFragment.show(getSupportFragmentManager(), "commentdialogfragment");
    }

    @Override
    public void getWorkDetail(BaseModel<MyWorkBean> body) {
        if (body.getCode() == 200) {
            MyWorkBean bean = body.getData();
            if (bean != null) {
                List<HomeComment> list = bean.getCommentList();
                // Replaces the comment list at the current index, not at the index where the
                // dialog was opened.
                adapter.setChangeCommentList(postion, list);
            }
        }
    }

    @Override
    public void getWorkLikeHate(BaseModel body) {
        if (body.getCode() == 200) {
            // On 200, animation 1 or 2 plays with the matching text, and the row at postion
            // records the like or hate.
            if (hateType.equals("1"))
                PopUtils.newIntence().showSvgaDialog(activity, 1, likeContent);
            else PopUtils.newIntence().showSvgaDialog(activity, 2, hateContent);
            adapter.setOneDataChange(postion, hateType);
        }else if(body.getCode() == 407){
            PopUtils.newIntence().showMoneryDialog(activity, Contexts.getPriceList(), new OnSelectListenerImpl<Long>() {
                @Override
                public void onConfig(Long id) {
                    startActivity(new Intent(activity, AddMoneryActivity.class).putExtra(ContantParmer.ID,id.longValue()));
                }
            });
        }
        // Whatever the result code, the server message is shown.
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void addtipoff(BaseModel body) {
        ToastUtils.showShort(activity, body.getMessage());
    }

    /**
     * Types outside 1 to 5 send no request. Type 2 also marks the adapter rows as the user's own
     * and hides the report button.
     */
    public void getList() {
        if (type == 1) {
            mPresenter.getSameTopic(id, PAGE, SIZE);
        } else if (type == 2) {
            adapter.setIsMy(true);
            iv_jubao.setVisibility(View.GONE);
            mPresenter.getMyWorkList(PAGE, SIZE, "2");
        } else if (type == 3) {
            mPresenter.getWorkInteractiveList(PAGE, SIZE);
        } else if(type == 4){
            mPresenter.getChanceMeetWorkList(PAGE, SIZE,id);
        }else if(type == 5){
            mPresenter.getLightTopicWorkList(id, PAGE, SIZE);
        }
    }

    @Override
    public void getLightTopicWorkList(BaseModel<BasePageModel<MyWorkBean>> body) {
        showList(body);
    }

    @Override
    public void getChanceMeetWorkList(BaseModel<BasePageModel<MyWorkBean>> body) {
        showList(body);
    }

    @Override
    public void getWorkInteractiveList(BaseModel<BasePageModel<MyWorkBean>> body) {
        showList(body);
    }

    @Override
    public void getMyWorkList(BaseModel<BasePageModel<MyWorkBean>> body) {
        showList(body);
    }

    @Override
    public void getSameTopic(BaseModel<BasePageModel<MyWorkBean>> body) {
        showList(body);
    }

    /**
     * Every list response comes here, and pages is updated from each successful body. Error codes
     * only show the message, and an empty list leaves the adapter unchanged.
     */
    private void showList(BaseModel<BasePageModel<MyWorkBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<MyWorkBean> data = body.getData();
            if (data != null) {
                pages = data.getPages();
                List<MyWorkBean> list = data.getList();
                if (ToolUtils.isList(list)){
                    adapter.setCurrentDate(isUp,list);
                    // Only the first non-empty load scrolls, and only when the start index is past
                    // 0, since row 0 is already shown.
                    if (postion > 0&&isFirst) {
                        ScrollHeple.smoothMoveToPosition(dataLayout, rv_data, postion);
                        isFirst = false;
                        adapter.setChose(postion);
                    }
                    // A page put before moves the selected page down with the rows.
                    if (isUp) postion += list.size();
                }
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_jubao:
                // The report targets the work at the current postion.
                startActivity(new Intent(activity, ReportActivity.class).putExtra(ContantParmer.TYPE, 2)
                        .putExtra(ContantParmer.ID, adapter.getChoseData(postion).getId()));
                break;
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result is ignored. Only result code 1002 with STATE true increments the share
        // count at postion.
        if (data == null) return;
        if (resultCode == 1002) {
            boolean state = data.getBooleanExtra(ContantParmer.STATE, false);
            if (state) {
                adapter.setChangeShareCount(postion);
            }
        }
    }

}
