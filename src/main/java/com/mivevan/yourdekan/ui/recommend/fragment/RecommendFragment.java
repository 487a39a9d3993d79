/*
 * Shows a vertically paged feed of recommended works and keeps one item as the current one for
 * playback, likes, comments, reports and sharing. Pages of 10 are requested from the presenter,
 * and the matching callbacks (workRecommend, getWorkLikeHate, getWorkDetail, getHostRoom,
 * getDicList, publishStatus) write into the adapter and views. The inherited PAGE counter,
 * currentPostion, recoId and recoHate are shared between the requests and their responses.
 * Broadcasts about an upload drive a progress strip. After a first publish, a share dialog
 * appears, and sharing waits until the ShareImgView reports that its image is ready, checking
 * again every 500 ms.
 */
package com.mivevan.yourdekan.ui.recommend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.DicBean;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.HostRoomBeam;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.third.Share;
import com.mivevan.yourdekan.third.ShareUtil;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.ui.home.activity.NewHostRoomActivity;
import com.mivevan.yourdekan.ui.me.activity.AddMoneryActivity;
import com.mivevan.yourdekan.ui.recommend.activity.RecommendListActivity;
import com.mivevan.yourdekan.ui.topic.activity.InviteFirendActivity;
import com.mivevan.yourdekan.ui.topic.activity.QunTalkActivity;
import com.mivevan.yourdekan.ui.topic.activity.ReportActivity;
import com.mivevan.yourdekan.ui.topic.activity.ScanActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShareActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.ui.topic.adapter.RecommendDataAdapter;
import com.mivevan.yourdekan.ui.topic.fragment.CommentListDialogFragment;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.FileUtil;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.ShareImgView;
import com.mivevan.yourdekan.view.ViewPagerLayoutManager;
import com.mivevan.yourdekan.view.videoutil.ScrollCalculatorHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the MVP base fragment, which supplies mPresenter, PAGE, findView, showProgress and the
 * receiver hooks that are overridden below.
 */
public class RecommendFragment extends BaseMVPFragment {
    private ScrollCalculatorHelper scrollCalculatorHelper;
    private RecommendDataAdapter adapter;
    private SwipeRefreshLayout refresh;
    /**
     * Index of the item treated as current, set only by setRecommend; like/hate results, comment
     * refreshes, the host room cadence and the left swipe all act on this index.
     */
    private int currentPostion;
    private ViewPagerLayoutManager dataLayout;
    private TextView tv_hostNum;
    private ImageView pop_btn;
    /**
     * "1" for like, "2" for hate; it is set before the request so getWorkLikeHate can choose the
     * matching animation and content.
     */
    private String recoHate;
    /**
     * Id of the current work; it stays 0 until setRecommend finds a work, and while it is 0 the
     * report button does nothing.
     */
    private long recoId;
    /**
     * Recharge tiers shown when a like/hate is refused with code 407; filled from the Contexts
     * cache or from getGoldRechargeRuleList.
     */
    private List<PriceBean> priceList = new ArrayList<>();
    private ShareImgView siv_view;
    /**
     * Raised by publishStatus when a first-send reward applies and count is 0; while it is true,
     * workRecommend drops every page, and the first-publish broadcast lowers it again.
     */
    private boolean isFirstPublish = false;
    /**
     * Set when the first-publish broadcast reloads the list, so the reloaded feed's video is
     * paused 100 ms after the data arrives.
     */
    private boolean iPause = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Creates the fragment with the given bundle as its arguments.
     */
    public static RecommendFragment newIntence(Bundle bundle) {
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ImageView iv_background;
    private ImageView iv_image;
    private RelativeLayout rl_top;
    private RelativeLayout rl_hostRoom;
    private Button fabu_btn;
    private ImageView iv_fabu;
    private ImageView iv_add;
    private LinearLayout ll_pro;
    private ProgressBar pb_publish;
    private ImageView iv_publish_icon;
    private ImageView iv_hostIcon;
    private ImageView iv_hostClean;
    private LinearLayout ll_background;

    @Override
    public void initViews() {
        // Attaches the swipe detector to the left edge strip before anything else is wired.
        goneLeft();
        setPaddingTop(R.id.ll_top);
        refresh = findView(R.id.refresh);
        refresh.setColorSchemeResources(R.color.read);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        rl_top = findView(R.id.rl_top);
        rl_hostRoom = findView(R.id.rl_hostRoom);
        iv_hostIcon = findView(R.id.iv_hostIcon);
        iv_hostClean = findView(R.id.iv_hostClean);
        tv_hostNum = findView(R.id.tv_hostNum);
        pop_btn = findView(R.id.pop_btn);
        iv_background = findView(R.id.iv_background);
        iv_image = findView(R.id.iv_image);
        iv_fabu = findView(R.id.iv_fabu);
        iv_add = findView(R.id.iv_add);
        ll_background = findView(R.id.ll_background);
        pop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSearch();
            }
        });
        ll_pro = findView(R.id.ll_pro);
        iv_publish_icon = findView(R.id.iv_publish_icon);
        pb_publish = findView(R.id.pb_publish);
        // These clicks go through the base fragment to onViewClick below.
        rl_hostRoom.setOnClickListener(this);
        iv_hostClean.setOnClickListener(this);
        iv_fabu.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        RecyclerView rv_data = findView(R.id.rv_data);
        findView(R.id.iv_jubao).setOnClickListener(this);
        // The pager-style manager keeps one item per screen; it is kept in dataLayout so the
        // scroll callbacks can ask which position is showing.
        rv_data.setLayoutManager(dataLayout = new ViewPagerLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new RecommendDataAdapter(activity, listener);
        // The helper finds the player view by R.id.sv_play inside the band from 0 to the screen
        // height and decides which item's video plays.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.sv_play, 0, ScreenUtil.getScreenHeight(activity));
        rv_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions are evaluated only once scrolling settles, so a fling across several
                // items triggers one load and one selection.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int posit = dataLayout.findFirstVisibleItemPosition();
                    Log.e("--1--", "posit" + posit);
                    Log.e("--1--", "count" + adapter.getItemCount());

                    // Reaching the last loaded item asks for the next page; with 10 items loaded,
                    // settling on position 9 raises PAGE to 2. The posit >= 0 check skips the -1
                    // returned when no item is visible.
                    if (adapter.getItemCount() - 1 == posit && posit >= 0) {
                        PAGE++;
                        getRecommendList(false);

                        Log.e("--1--", "获取了接口");
                    }
                    // When ads are on and loaded, every position divisible by guangaoNum,
                    // including 0, is treated as an ad slot: video pauses and the item is not made
                    // current. With guangaoNum 5, positions 0, 5 and 10 pause.
                    if (MainActivity.guangaoNum > 0 && dongHua.size() > 0 && posit % MainActivity.guangaoNum == 0) {
                        GSYVideoManager.onPause();
                    } else {
                        GSYVideoManager.onResume();
                        scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                        setRecommend(posit);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is refreshed on every scroll step so the helper can start or
                // stop players while the list moves.
                firstVisibleItem = dataLayout.findFirstVisibleItemPosition();
                lastVisibleItem = dataLayout.findLastVisibleItemPosition();
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, 1);
            }
        });
        rv_data.setAdapter(adapter);

        // guangaoNum is a static field on MainActivity, so this runs for every new fragment;
        // values from 1 to 4 go up by one and 5 or more stay as they are, so it is never pushed
        // above 5.
        if (MainActivity.guangaoNum > 0) {
            if (MainActivity.guangaoNum < 5) {
                MainActivity.guangaoNum++;
            }
            // dongHua is assigned only here; when guangaoNum is 0 it stays null, and the ad check
            // in the scroll listener tests guangaoNum first, so it never reads the list.
            dongHua = ((MainActivity) activity).getDongHua();
            adapter.setGuangGao(dongHua);
            Log.e("guanggao", "广告频率" + MainActivity.guangaoNum);
            Log.e("guanggao", "广告数量" + dongHua.size());
        }


        // Cached tiers are reused; otherwise they are fetched and the response is cached in
        // getGoldRechargeRuleList.
        List<PriceBean> prices = Contexts.getPriceList();
        if (ToolUtils.isList(prices)) {
            priceList.addAll(prices);
        } else {
            mPresenter.getGoldRechargeRuleList();
        }

        // Loads the first page with whatever PAGE the base fragment starts with.
        getRecommendList(false);

    }

    @Override
    public void publishStatus(BaseModel<MyWorkBean> body) {
        super.publishStatus(body);
        if (body.getCode() == 200) {
            MyWorkBean data = body.getData();
            if (data == null) {
                return;
            }
            // A FirstSendReward of 0 means no first-publish offer applies, so the feed continues
            // as normal.
            if (data.getFirstSendReward() == 0) {
                return;
            }
            int count = data.getCount();
            // Count 0 starts the first-publish flow: both share images are requested, the feed
            // stops taking pages and playback pauses.
            if (count == 0) {
                mPresenter.getDicList("share_background_img");
                mPresenter.getDicList("share_front_img");
                isFirstPublish = true;
                GSYVideoManager.onPause();
            }
        }
    }

    @Override
    public void getDicList(BaseModel<List<DicBean>> body) {
        super.getDicList(body);
        if (body.getCode() == 200) {
            List<DicBean> data = body.getData();
            if (ToolUtils.isList(data)) {
                DicBean dicBean = data.get(0);
                if (dicBean.getType().equals("share_background_img")) {
                    ll_background.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(activity, dicBean.getValue(), iv_background);
                } else if (dicBean.getType().equals("share_front_img")) {
                    Glide.with(activity).load(dicBean.getValue()).into(iv_image);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Deletes the PNG that share() saved for the image-type shares once the fragment is back
        // in front.
        super.onResume();
        if (!TextUtils.isEmpty(sharePath)) {
            FileUtil.deleteFile(sharePath);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment rechecks the publish status and reselects the current item so
        // playback resumes there; hiding it pauses the video.
        if (!hidden) {
            mPresenter.publishStatus();
            adapter.setChose(currentPostion);
        } else {
            GSYVideoManager.onPause();
        }
    }

    /**
     * Resetting PAGE to 1 makes workRecommend replace the adapter data instead of appending.
     */
    protected void refresh() {
        PAGE = 1;
        getRecommendList(false);
    }

    @Override
    public void hideProgress(String type) {
        super.hideProgress(type);
        // Stops the pull-to-refresh spinner whenever the presenter ends a request.
        refresh.setRefreshing(false);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_jubao:
                // No current work has been found yet, so there is nothing to report; the report
                // screen gets type 2 and the work id.
                if (recoId == 0) {
                    return;
                }
                startActivity(new Intent(activity, ReportActivity.class)
                        .putExtra(ContantParmer.TYPE, 2)
                        .putExtra(ContantParmer.ID, recoId));
                break;
            case R.id.iv_add:
                clickSearch();
                break;
            case R.id.rl_hostRoom:
                // hostId stays 0 until getHostRoom gets a room back.
                if (hostId == 0) {
                    return;
                }
                startActivity(new Intent(activity, NewHostRoomActivity.class).putExtra(ContantParmer.ID, hostId));
                break;
            case R.id.iv_hostClean:
                // Only hides the banner here; the next successful getHostRoom response shows it
                // again.
                rl_hostRoom.setVisibility(View.GONE);
                break;
            case R.id.iv_fabu:
            case R.id.ll_publish:
                // The video permission set must be granted before the upload chooser opens.
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int code) {
                        startActivity(new Intent(activity, ShowUpLoadSelectActivity.class));
                    }
                });
                break;
            default:
                break;
        }

    }

    protected void clickSearch() {
        // Popup anchored to pop_btn: "1" opens group chat, "2" opens invite, and any other value
        // starts the scanner with request code 1005 on the activity, so the result goes to the
        // activity.
        PopUtils.newIntence().showTXLSelectWindow(activity, pop_btn, new OnSelectListenerImpl<String>() {
            @Override
            public void onConfig(String s) {
                if (s.equals("1")) {
                    startActivity(new Intent(activity, QunTalkActivity.class));
                } else if (s.equals("2")) {
                    startActivity(new Intent(activity, InviteFirendActivity.class));
                } else {
                    activity.startActivityForResult(new Intent(activity, ScanActivity.class), 1005);
                }
            }
        });
    }

    /**
     * Receives item actions from the adapter by type code: 1 like, 2 hate, 3 comments, 4 share, 5
     * publish, 7 topic title dialog, 8 open the topic's room.
     */
    private OnAdapterClickListenerImpl listener = new OnAdapterClickListenerImpl() {
        @Override
        public void onTypeListener(int type, int pos) {
            switch (type) {
                case 1:
                    if ((System.currentTimeMillis() - zanTime) < 3000) {
                        zanTime = System.currentTimeMillis();
                        return;
                    }
                    // recoHate is set before the duplicate check so the response handler knows
                    // which action was sent.
                    recoHate = "1";
                    // One flag covers both actions, so an item already liked or hated rejects the
                    // other one too.
                    if (adapter.isHate(pos)) {
                        ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                        return;
                    }
                    // The request uses the tapped item's id, while getWorkLikeHate updates the
                    // item at currentPostion.
                    mPresenter.getWorkLikeHate(adapter.getChoseData(pos).getId(), recoHate);
                    break;
                case 2:
                    if ((System.currentTimeMillis() - zanTime) < 3000) {
                        zanTime = System.currentTimeMillis();
                        return;
                    }
                    recoHate = "2";
                    if (adapter.isHate(pos)) {
                        ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                        return;
                    }
                    mPresenter.getWorkLikeHate(adapter.getChoseData(pos).getId(), recoHate);
                    break;
                case 3:
                    showComment(pos);
                    break;
                case 4:
                    // An IsCanShare value of "2" blocks sharing; a null work skips the check.
                    MyWorkBean myWorkBean = adapter.getChoseData(pos);
                    if (myWorkBean != null) {
                        String isShare = ToolUtils.getString(myWorkBean.getIsCanShare());
                        if (isShare.equals("2")) {
                            ToastUtils.showShort(activity, "该作品禁止分享");
                            return;
                        }
                    }
                    // ShareActivity is started for result with request code 1 and gets the
                    // position, target type 2, the work and its id.
                    startActivityForResult(new Intent(activity, ShareActivity.class)
                            .putExtra("pos", pos)
                            .putExtra(ContantParmer.TARGETTYPE, 2)
                            .putExtra(ContantParmer.DATA, (Serializable) adapter.getChoseData(pos))
                            .putExtra(ContantParmer.TARGETID, adapter.getChoseData(pos).getId()), 1);

                    break;
                case 5:
                    PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                        @Override
                        public void success(int code) {
                            startActivity(new Intent(activity, ShowUpLoadSelectActivity.class));
                        }
                    });
                    break;
                case 7:
                    String text = adapter.getTopicTitle(adapter.getChoseData(pos));
                    PopUtils.newIntence().showTopicTitleDialog(activity, text, adapter.isTopicUp(pos));
                    break;
                case 8:
                    // The room only opens when the adapter marks the item's topic; topicId stays 0
                    // if the work has no topic.
                    if (adapter.isTopicUp(pos)) {
                        long topicId = 0l;
                        MyWorkBean choseDat = adapter.getChoseData(pos);
                        if (choseDat != null) {
                            TopicBean topic = choseDat.getTopic();
                            if (topic != null) {
                                topicId = topic.getId();
                            }
                        }
                        startActivity(new Intent(activity, NewHostRoomActivity.class)
                                .putExtra(ContantParmer.ID, topicId));
                    }
                    break;
                default:
                    break;

            }
        }
    };

    long zanTime;


    @Override
    public void getWorkLikeHate(BaseModel body) {
        if (body.getCode() == 200) {
            if (recoHate.equals("1")) {
                PopUtils.newIntence().showSvgaDialog(activity, 1, adapter.getChoseData(currentPostion).getLikeContent());
            } else {
                PopUtils.newIntence().showSvgaDialog(activity, 2, adapter.getChoseData(currentPostion).getHateContent());
            }
            adapter.setOneDataChange(currentPostion, recoHate);
        } else if (body.getCode() == 407) {
            PopUtils.newIntence().showMoneryDialog(activity, priceList, new OnSelectListenerImpl<Long>() {
                @Override
                public void onConfig(Long id) {
                    startActivity(new Intent(activity, AddMoneryActivity.class).putExtra(ContantParmer.ID, id.longValue()));
                }
            });
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    private void showComment(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt(ContantParmer.TYPE, 2);
        // A position past the last item ends the call; a Bundle has been created by then, but no
        // dialog is shown.
        if (pos > (adapter.getItemCount() - 1)) return;
        bundle.putString(ContantParmer.TEXT, adapter.getCommTitle(adapter.getChoseData(pos)));
        bundle.putLong(ContantParmer.ID, adapter.getChoseData(pos).getId());
        final CommentListDialogFragment commentDialogFragment = CommentListDialogFragment.newInstance(bundle);
        // After a comment is posted, the current item's count is increased at once and its details
        // are fetched again, so getWorkDetail can replace the comment list.
        commentDialogFragment.setLiatener(new OnSelectListenerImpl() {
            @Override
            public void onConfig() {
                adapter.setChangeCommentCount(currentPostion);
                mPresenter.getWorkDetail(adapter.getChoseData(currentPostion).getId());
            }
        });
        commentDialogFragment.show(getChildFragmentManager(), "commentdialogfragment");
    }

    @Override
    public void getWorkDetail(BaseModel<MyWorkBean> body) {
        if (body.getCode() == 200) {
            MyWorkBean bean = body.getData();
            if (bean != null) {
                List<HomeComment> list = bean.getCommentList();
                adapter.setChangeCommentList(currentPostion, list);
            }
        }
    }


    private void getRecommendList(boolean isShow) {
        // Sends the current time as a "yyyy-MM-dd HH:mm:ss" string, the current PAGE and a page
        // size of 10.
        mPresenter.workRecommend(isShow, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"), PAGE, 10);
    }

    @Override
    public void workRecommend(BaseModel<BasePageModel<MyWorkBean>> body) {
        if (body.getCode() == 200) {
            // Pages that arrive during the first-publish flow are dropped; the flow reloads the
            // feed itself once it ends.
            if (isFirstPublish) {
                return;
            }
            BasePageModel<MyWorkBean> data = body.getData();
            if (data != null) {
                List<MyWorkBean> list = data.getList();
                // An empty page changes nothing, and PAGE keeps the value it was raised to.
                if (!ToolUtils.isList(list)) return;
                // Page 1 replaces the data and makes item 0 current; later pages are appended and
                // the current item stays as it is.
                if (PAGE == 1) {
                    adapter.isFist = true;
                    adapter.setData(list);
                    setRecommend(0);
                } else {
                    adapter.setMoreData(list);
                }
            }
            if (iPause) {
                // The 100 ms delay lets playback that starts from the new data begin before it is
                // paused, and then the flag is cleared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GSYVideoManager.onPause();
                        iPause = false;
                    }
                }, 100);
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }


    private void setRecommend(int pos) {
        // The position is recorded first, so even an empty slot becomes the target of later
        // actions.
        currentPostion = pos;

        Log.d("setRecommend", "索引 ：" + pos);
        MyWorkBean choseData = adapter.getChoseData(pos);
        if (choseData != null) {
            recoId = choseData.getId();
            // A work with id 0 is not counted as read and does not trigger the host room check.
            if (recoId == 0) return;
            mPresenter.getAddWorkRead(recoId);
            getHostRoom();
        }
    }

    private long hostId;

    // Requests a hot room on the first item and then on every third item.
    private void getHostRoom() {
        // Position 0 passes, and so does any position where (pos + 1) % 3 == 0: 2, 5 and 8 request
        // a room, while 1, 3 and 4 return.
        if (currentPostion != 0) {
            if ((currentPostion + 1) % 3 != 0) {
                return;
            }
        }
        // hostNum rises on every request, so each call asks with the next number: 1, 2, 3 and so
        // on.
        hostNum++;
        mPresenter.getHostRoom(hostNum, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"));

    }

    private long hostNum;


    @Override
    public void getHostRoom(BaseModel<HostRoomBeam> body) {
        LogUtil.d("获取热门房间");
        if (body.getCode() == 200) {
            HostRoomBeam data = body.getData();
            if (data != null) {
                rl_hostRoom.setVisibility(View.VISIBLE);
                hostId = data.getId();
                GlideUtils.loadImage(activity, ToolUtils.getString(data.getConverUrl()), iv_hostIcon);
                tv_hostNum.setText("已有" + ToolUtils.getWString(data.getInteractCount()) + "人观赏");
            }
        }
    }

    @Override
    public void getGoldRechargeRuleList(BaseModel<List<PriceBean>> body) {
        if (body.getCode() == 200) {
            priceList = body.getData();
            Contexts.setPriceList(priceList);
        }
    }

    private void goneLeft() {
        // Returning true consumes every event so the strip keeps getting MOVE and UP. On UP, a
        // rightward drag of more than 100 px opens the topic list; a leftward drag of more than
        // 150 px is only logged.
        findView(R.id.view_left).setOnTouchListener(new View.OnTouchListener() {
            float mPosX;
            float mCurPosX;
            float mPosY;
            float mCurPosY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("TAG", "wang  X ; " + (mCurPosX - mPosX) + "   按下的位置: " + mPosX + "   抬起的位置: " + mCurPosX);
                        if ((mCurPosX - mPosX) > 0
                                && (Math.abs(mCurPosX - mPosX) > 100)) {
                            //向右
                            Log.d("TAG", "wang向右  ");
                            goneActivity();
                        } else if ((mCurPosX - mPosX) < 0
                                && (Math.abs(mCurPosX - mPosX) > 150)) {
                            //向左
                            Log.d("TAG", "wang向左");
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The latest finger position is stored only on MOVE, and UP compares it
                        // with the DOWN position.
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                }
                return true;
            }
        });

    }


    private String shareContent;
    private String sharePath;
    private String photo;
    /**
     * Message 1 checks again every 500 ms until the share image is ready, then hides the progress
     * and shares.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isInit) {
                        showProgress(false);
                        share();
                    } else {
                        handler.sendEmptyMessageDelayed(1, 500);
                    }
                    break;
            }
        }
    };
    private int shareType;
    /**
     * Becomes true when ShareImgView calls listeners.onConfig after its image loads.
     */
    private boolean isInit;
    OnSelectListenerImpl listeners = new OnSelectListenerImpl() {
        @Override
        public void onConfig() {
            isInit = true;
        }

        // A failed image load stops the polling and hides the progress, so no share is sent.
        @Override
        public void onCancle() {
            Log.d(TAG, "图片加载失败");
            handler.removeMessages(1);
            showProgress(false);
        }
    };


    private MyWorkBean workBean;

    @Override
    protected void registerMyReceiver(String[] action) {
        String[] act = {"action_cancle_publish_success",
                "action_progress_publish_success", "action_success_publish_success", "action_record_publish_success_one"};
        super.registerMyReceiver(act);
    }

    @Override
    public void onReceiverData(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            Bundle bundle = intent.getBundleExtra("extra_bundle");
            int progress = bundle.getInt("progress");
            int publish_type = bundle.getInt("publish_type");
            String path = bundle.getString("path");
            String sendRangeType = bundle.getString("sendRangeType");
            if (ToolUtils.getString(action).equals("action_progress_publish_success")) {
                // For the progress, cancel and success actions, publish_type 0 counts only when
                // sendRangeType is not "3", types 2 and 6 always count, and any other type is
                // ignored.
                if (publish_type == 0) {
                    if (!sendRangeType.equals("3"))
                        setProgress(progress, path);

                } else if (publish_type == 2 || publish_type == 6) {
                    setProgress(progress, path);
                }
            } else if (ToolUtils.getString(action).equals("action_cancle_publish_success")) {
                if (publish_type == 0) {
                    if (!sendRangeType.equals("3"))
                        setProgresshide();
                } else if (publish_type == 2 || publish_type == 6) {
                    setProgresshide();
                }

            } else if (ToolUtils.getString(action).equals("action_success_publish_success")) {
                if (publish_type == 0) {
                    if (!sendRangeType.equals("3"))
                        setProgresshide();

                }else if (publish_type == 2 || publish_type == 6) {
                    setProgresshide();
                }

            } else if (ToolUtils.getString(action).equals("action_record_publish_success_one")) {
                // Acts only after publishStatus started the first-publish flow. The published work
                // is kept for sharing, the feed is reloaded and paused through iPause, and the
                // background is hidden.
                if (isFirstPublish) {

                    workBean = (MyWorkBean) bundle.getSerializable(ContantParmer.DATA);
                    if (workBean == null) {
                        return;
                    }
                    isFirstPublish = false;
                    iPause = true;
                    getRecommendList(false);
                    ll_background.setVisibility(View.GONE);
                    PopUtils.newIntence().showShearDialog(activity, new OnSelectListenerImpl() {
                        @Override
                        public void onIndex(int pos) {
                            // Index 0 of the share dialog does nothing; any other index becomes
                            // shareType.
                            if (pos == 0) {
                                return;
                            }
                            shareType = pos;
                            initShare();
                            shareType();
                        }
                    });
                }
            }
        }

    }

    public void setShow() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }


    public void setProgresshide() {

        if (ll_pro != null) {
            ll_pro.setVisibility(View.GONE);

        }
        upPath = "";

    }

    /**
     * Path whose thumbnail is already shown in the progress strip; empty means none is shown.
     */
    private String upPath; //上次路径

    /**
     * The thumbnail loads only on the first progress event of an upload, when upPath is empty;
     * later events only move the bar. The null checks cover broadcasts that arrive before
     * initViews.
     */
    public void setProgress(int progress, String path) {
        if (iv_publish_icon != null) {
            if (TextUtils.isEmpty(upPath)) {
                upPath = path;
                GlideUtils.loadImage(activity, ToolUtils.getString(path), iv_publish_icon);
            }
        }
        if (ll_pro != null) {
            ll_pro.setVisibility(View.VISIBLE);

        }
        if (pb_publish != null) {
            pb_publish.setProgress(progress);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.d("推荐： setUserVisibleHint : " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("isfhhbvuwfe1", "isVisibleToUser" + isVisibleToUser);
        // Becoming visible reselects the current item so it plays again; becoming invisible pauses
        // the video.
        if (isVisibleToUser) {
            adapter.setChose(currentPostion);
        } else {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        GSYVideoManager.onPause();
        LogUtil.d("推荐： onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases every player and drops pending share checks so the handler does not act after
        // the fragment is gone.
        GSYVideoManager.releaseAllVideos();
        handler.removeCallbacksAndMessages(null);
        LogUtil.d("推荐： onDestroy");
    }

    private void goneActivity() {
        // Opens the list for the current item's topic, passing its title and id, with a
        // left-to-right slide.
        startActivity(new Intent(activity, RecommendListActivity.class)
                .putExtra(ContantParmer.TITLE, adapter.getTopicTitle(adapter.getChoseData(currentPostion)))
                .putExtra(ContantParmer.ID, adapter.getTopicId(currentPostion)));
        activity.overridePendingTransition(R.anim.anim_left_to_right_enter, R.anim.anim_left_to_right_exit);
    }

    /**
     * Ad views supplied by MainActivity; null when ads are off.
     */
    private List<View> dongHua;


    private void shareType() {
        // The storage permission comes first; if the image is ready the share goes out at once,
        // otherwise a progress is shown and the 500 ms checks start.
        PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_KEEP, 1, new PermissionUtils.IPermission() {
            @Override
            public void success(int code) {
                if (isInit) {
                    share();
                } else {
                    showProgress(true);
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    private StringBuilder shareTitle;

    private void initShare() {
        // A new builder each time keeps repeated shares from piling up title text.
        shareTitle = new StringBuilder();
        siv_view = (ShareImgView) findView(R.id.siv_view);
        siv_view.setVisibility(View.VISIBLE);
        siv_view.setListener(listeners);
        // Without a published work, the view is shown but no photo is set, so isInit stays false.
        if (workBean == null) {
            return;
        }
        MaterialBean material = workBean.getMaterial();
        if (material != null) {
            // Picks the cover by material type: "1" uses the file URL, "2" the first file in the
            // list, "3" the cover URL, and "4" the first cover in the list; other types leave
            // photo unchanged.
            switch (ToolUtils.getString(material.getItype())) {
                case "1": //视频
                    photo = material.getFileUrl();
                    break;
                case "2":
                    //多张图片
                    if (ToolUtils.isList(material.getFileUrlList())) {
                        photo = material.getFileUrlList().get(0);
                    }

                    break;
                case "3":
                    //单张图片
                    photo = material.getConverUrl();
                    break;
                case "4":
                    //音乐
                    if (ToolUtils.isList(material.getConverUrlList())) {
                        photo = material.getConverUrlList().get(0);
                    }
                    break;
                default:
                    break;
            }
        }


        TopicBean topic = workBean.getTopic();
        shareContent = "我觉得这个作品还挺有意思的，赶紧快来围观！";
        // The title joins the topic fields that are present with their markers; title A, time B
        // and address C give "#A「B」&C".
        if (topic != null) {
            if (!TextUtils.isEmpty(topic.getTitle())) {
                shareTitle.append("#");
                shareTitle.append(topic.getTitle());
            }

            if (!TextUtils.isEmpty(topic.getShowTime())) {
                shareTitle.append("「");
                shareTitle.append(topic.getShowTime());
                shareTitle.append("」");

            }

            if (!TextUtils.isEmpty(topic.getAddress())) {
                shareTitle.append("&");
                shareTitle.append(topic.getAddress());
            }
            if (!TextUtils.isEmpty(topic.getUserIdentity())) {
                shareTitle.append("@");
                shareTitle.append(topic.getUserIdentity());
            }
        }
        siv_view.setPhoto(photo);
    }


    private void share() {
        Share share = new Share();
        // An empty title is replaced by the fallback text passed to ToolUtils.getString.
        share.setTitle(ToolUtils.getString(shareTitle.toString(), "有的看分享"));
        shareContent = "我觉得这个作品还挺有意思的，赶紧快来围观！";
        share.setContant(ToolUtils.getString(shareContent));
        share.setPic(R.mipmap.logo1);
        // The work id is added to the share link.
        long shareid = workBean.getId();
        String shareUrl = "http://app.share-host.example/appshare/share?type=2&id=" + shareid;
        share.setUrl(shareUrl);
        share.setImg(photo);
        share.setThumb(siv_view.getThumb());
        // shareType 1 sends a type-2 link share; 2 saves siv_view as a PNG named by the current
        // millis and sends it as a type-1 image; 3 saves the same way and sends a type-3 image;
        // any other value sends a type-2 link through shareQQ.
        if (shareType == 1) {
            share.setType(2);
            ShareUtil.shareWX(activity, share);
        } else if (shareType == 2) {
            // sharePath is kept so onResume can delete the saved file later.
            sharePath = FileUtil.saveBitmap(activity, BitmapUtils.loadBitmapFromView(siv_view), System.currentTimeMillis() + ".png");
            share.setType(1);
            share.setUrl(sharePath);
            ShareUtil.imageShare(activity, share);
        } else if (shareType == 3) {
            share.setType(3);
            sharePath = FileUtil.saveBitmap(activity, BitmapUtils.loadBitmapFromView(siv_view), System.currentTimeMillis() + ".png");
            share.setUrl(sharePath);
            ShareUtil.shareImgToQQzone(activity, share);
        } else {
            share.setType(2);
            ShareUtil.shareQQ(activity, share);

        }
        long id = 0;
        if (workBean != null) {
            id = workBean.getId();
        }
        // Reports the share for the work with target type 2, or with id 0 when no work is set.
        mPresenter.getShareBack(id, 2);
    }

}
