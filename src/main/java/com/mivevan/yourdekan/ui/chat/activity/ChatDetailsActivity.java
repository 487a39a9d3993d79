/*
 * Shows a list of talks and the selected talk's detail, with comments (danmu), like/hate, video
 * posting and sharing. The talk list is requested at start; picking an entry in crv_view stores
 * its index in postion and asks the presenter for that talk's detail. Presenter callbacks then
 * fill the views and chain further requests: a detail response triggers the read-state and comment
 * requests. postion, talkDetailBean and chatHate are shared between the listener and those
 * callbacks, so actions that need the current talk return early until a detail response has
 * arrived. Broadcasts about publishing show or hide a progress bar in crv_view.
 */
package com.mivevan.yourdekan.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.bean.TalkSelect;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.chat.ChatShowView;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.me.activity.AddMoneryActivity;
import com.mivevan.yourdekan.ui.topic.activity.AddressBookActivity;
import com.mivevan.yourdekan.ui.topic.activity.ScanActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShareActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.ChatKongView;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailsActivity extends BaseMVPActivity {
    private ChatShowView crv_view;
    private SwipeRefreshLayout refresh;
    /**
     * Index of the selected talk in crv_view's list, set by onSelect;
     * crv_view.getTalkListId(postion) turns it into the id used for detail, settings and video
     * posting.
     */
    private int postion;
    /**
     * Current talk detail, null until a 200 response in getTalkDetail; comment, video, like/hate
     * and share actions do nothing while it is null.
     */
    private TalkDetailBean talkDetailBean;
    /**
     * Like/hate throttle timestamp; it starts at 0, so the first check passes, and it is only
     * refreshed when a tap is dropped.
     */
    private long zanTime;
    /**
     * "1" for like, "2" for hate; set before the request and read again in getTalkHate to pick the
     * animation and update crv_view.
     */
    private String chatHate;
    private ChatKongView kv_view;
    /**
     * Recharge options for the 407 dialog in getTalkHate, filled from the Contexts cache or from
     * getGoldRechargeRuleList.
     */
    private List<PriceBean> priceList = new ArrayList<>();

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarColor(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_details;
    }

    @Override
    protected void initView() {
        refresh = findViewById(R.id.refresh);
        refresh.setColorSchemeResources(R.color.read);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        crv_view = findViewById(R.id.crv_view);
        crv_view.setListener(listener);
        // getData is empty, so every first load starts here in initView.
        getTalkSelectList();
        // This local list shadows the field: a non-empty cache is copied into the field, otherwise
        // the server list is requested and later replaces the field.
        List<PriceBean> priceList = Contexts.getPriceList();
        if (ToolUtils.isList(priceList)) {
            this.priceList.addAll(priceList);
        } else {
            mPresenter.getGoldRechargeRuleList();//金额格式
        }
        kv_view = findViewById(R.id.kv_view);
        // The response is only stored globally through Contexts.setCosBean.
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    @Override
    protected void getData() {
    }


    /**
     * Receives crv_view's actions; onIndex codes 1 to 7 map to comment, video, like, hate, share,
     * address book and scan.
     */
    private OnSelectListenerImpl listener = new OnSelectListenerImpl<Long>() {

        @Override
        public void onRight() {
            //跳转设置页面
            startActivityForResult(new Intent(activity, ChatListActivity.class)
                            .putExtra(ContantParmer.TYPE, 1).putExtra(ContantParmer.ID, crv_view.getTalkListId(postion)),
                    2);

            activity.overridePendingTransition(R.anim.anim_left_to_right_enter, R.anim.anim_left_to_right_exit);
        }

        @Override
        public void onConfig(Long aLong) {
            //查看用户详情
            Bundle bundle = new Bundle();
            bundle.putLong(ContantParmer.ID, aLong);
            // aLong is a user id from crv_view, passed under ContantParmer.ID to the user info
            // dialog.
            UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
            userInfoDialogFragment.show(getSupportFragmentManager(), "userinfodialogfragment");
        }

        @Override
        public void onSelect(int postion) {
            //切换话题
            ChatDetailsActivity.this.postion = postion;
            getOneTalk();
        }

        @Override
        public void onIndex(int pos) {
            switch (pos) {
                case 1:
                    //吐槽
                    if (talkDetailBean == null) {
                        return;
                    }
                    // The chosen text and color are posted for the current talk; addTalkComment
                    // then reloads the comments.
                    PopUtils.newIntence().showDanmuConmmentDialog(activity, ToolUtils.getDataList(), new OnSelectListenerImpl() {
                        @Override
                        public void onChoseData(String title, String colors) {
                            mPresenter.addTalkComment(talkDetailBean.getId(), title, colors);

                        }
                    });
                    break;
                case 2:
                    //拍摄
                    PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                        @Override
                        public void success(int code) {
                            if (talkDetailBean == null) {
                                return;
                            }
                            PhotoUtils.openVideo(activity, ContantParmer.PHOTO_CODE);
                        }
                    });
                    break;
                case 3:
                    //赞
                    long success = System.currentTimeMillis() - zanTime;
                    if (success < 3000) {
                        zanTime = System.currentTimeMillis();
                        return;
                    }
                    if (talkDetailBean == null) {
                        return;
                    }
                    // chatHate is set before the voted check, so a rejected tap still changes it.
                    chatHate = "1";
                    String hateType = getHateType();
                    // Any non-empty like/hate value means the user already voted on this talk, so
                    // no request is sent.
                    if (!TextUtils.isEmpty(hateType)) {
                        ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                        return;
                    }
                    mPresenter.getTalkHate(talkDetailBean.getId(), chatHate);
                    break;
                case 4:
                    //踩
                    long success1 = System.currentTimeMillis() - zanTime;
                    if (success1 < 3000) {
                        zanTime = System.currentTimeMillis();
                        return;
                    }
                    if (talkDetailBean == null) {
                        return;
                    }

                    chatHate = "2";
                    String hateType1 = getHateType();
                    if (!TextUtils.isEmpty(hateType1)) {
                        ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                        return;
                    }

                    mPresenter.getTalkHate(talkDetailBean.getId(), chatHate);
                    break;
                case 5:
                    //分享
                    if (talkDetailBean != null) {
                        String isShare = ToolUtils.getString(talkDetailBean.getIsShare());
                        // isShare "2" blocks sharing; otherwise ShareActivity opens with request
                        // code 1, and a 1002 result with STATE true reloads the detail.
                        if (isShare.equals("2")) {
                            ToastUtils.showShort(activity, "该聊天禁止分享");
                            return;
                        }
                        startActivityForResult(new Intent(activity, ShareActivity.class)
                                .putExtra(ContantParmer.TARGETTYPE, 1)
                                .putExtra(ContantParmer.DATA, talkDetailBean)
                                .putExtra(ContantParmer.TARGETID, talkDetailBean.getId()), 1);
                    }
                    break;
                case 6:
                    //通讯录
                    startActivity(new Intent(activity, AddressBookActivity.class));
                    break;
                case 7:
                    //扫一扫
                    activity.startActivity(new Intent(activity, ScanActivity.class));
                    break;

            }
        }
    };

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

    }

    /**
     * Pull-to-refresh reloads only the talk list; the detail reloads when a talk is selected
     * again.
     */
    protected void refresh() {
        getTalkSelectList();
    }

    @Override
    public void hideProgress(String type) {
        super.hideProgress(type);
        // Runs after every request type, so the refresh spinner stops whichever call finished.
        refresh.setRefreshing(false);
    }

    @Override
    public void getTalkSelectList(BaseModel<List<TalkSelect>> body) {
        if (body.getCode() == 200) {
            List<TalkSelect> data = body.getData();
            if (ToolUtils.isList(data)) {
                // The list goes to crv_view with index 0; an empty list shows kv_view instead, and
                // a non-200 code only shows a toast.
                crv_view.setLeftList(data, 0);
                kv_view.setVisibility(View.GONE);
                crv_view.setVisibility(View.VISIBLE);
            } else {
                //无数据
                kv_view.setVisibility(View.VISIBLE);
                crv_view.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns early, so results without data, such as a cancelled picker, are
        // ignored.
        if (data == null) {
            return;
        }
        // Both child screens report with result code 1002; request code 1 is sharing, 2 is the
        // settings screen.
        if (resultCode == 1002) {
            if (requestCode == 1) {
                boolean isShare = data.getBooleanExtra(ContantParmer.STATE, false);
                if (isShare) {
                    getOneTalk();
                }
            } else if (requestCode == 2) {
                getTalkSelectList();
            }
        }
        // resultCode is not checked here; the first picked item's path is passed to setPath
        // together with the current talk id.
        if (requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(list)) {
                String path = ToolUtils.getString(list.get(0).getPath());
                long talkListId = crv_view.getTalkListId(postion);
                //生成资源
                setPath(path, 1, talkListId, 0L, "");
            }
        }
    }

    @Override
    public void addTalkComment(BaseModel body) {
        if (body.getCode() == 200) {
            // On success the comments are reloaded; on 407 a recharge dialog opens with the cached
            // price list. The server message is shown in every case.
            getTalkCommentList();
        } else if (body.getCode() == 407) {
            PopUtils.newIntence().showMoneryDialog(activity, Contexts.getPriceList(), new OnSelectListenerImpl<Long>() {
                @Override
                public void onConfig(Long id) {
                    startActivity(new Intent(activity, AddMoneryActivity.class)
                            .putExtra(ContantParmer.ID, id.longValue()));
                }
            });
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback is paused with the activity and released on destroy.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    private void getOneTalk() {
        if (mPresenter != null) {
            // The result arrives in getTalkDetail; there is no guard for a postion outside
            // crv_view's list.
            mPresenter.getTalkDetail(crv_view.getTalkListId(postion));
        }
    }

    /**
     * 获取多个聊天
     */
    private void getTalkSelectList() {
        if (mPresenter != null) {
            mPresenter.getTalkSelectList();
        }
    }

    private void getTalkCommentList() {
        if (talkDetailBean == null) {
            return;
        }
        // Page size 10000 asks for all comments in one page, starting at the inherited PAGE.
        mPresenter.getTalkCommentList(talkDetailBean.getId(), PAGE, 10000);
    }

    @Override
    public void getTalkCommentList(BaseModel<BasePageModel<HomeComment>> body) {
        if (body.getCode() == 200) {
            BasePageModel<HomeComment> data = body.getData();
            if (data != null) {
                List<HomeComment> list = data.getList();
                // The whole returned list is given to crv_view as danmu items.
                crv_view.initDanmuItemViews(list);
            }
        }
    }

    //赞踩
    public String getHateType() {
        // Returns "" when there is no detail or no like/hate record; callers treat any non-empty
        // value as already voted.
        String likeHate = "";
        if (talkDetailBean != null) {
            TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = talkDetailBean.getTalkMaterialLikeHate();
            if (talkMaterialLikeHate != null) {
                likeHate = ToolUtils.getString(talkMaterialLikeHate.getLikeHate());
            }
        }
        return likeHate;
    }

    @Override
    public void getTalkHate(BaseModel body) {
        if (body.getCode() == 200) {
            // The animation is chosen from chatHate: "1" shows type 2 value 1, and anything else
            // shows type 2 value 2. crv_view then marks the vote on the current detail.
            if (chatHate.equals("1")) {
                PopUtils.newIntence().showSvgaDialog(activity, 1, 1, "");
            } else {
                PopUtils.newIntence().showSvgaDialog(activity, 1, 2, "");
            }
            crv_view.setChatHate(talkDetailBean, chatHate);
        } else if (body.getCode() == 407) {
            // Unlike addTalkComment, this dialog uses the field priceList rather than the Contexts
            // cache.
            PopUtils.newIntence().showMoneryDialog(activity, priceList, new OnSelectListenerImpl<Long>() {
                @Override
                public void onConfig(Long id) {
                    startActivity(new Intent(activity, AddMoneryActivity.class)
                            .putExtra(ContantParmer.ID, id.longValue()));
                }
            });
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    //根据id获取chat
    @Override
    public void getTalkDetail(BaseModel<TalkDetailBean> body) {
        if (body.getCode() == 200) {
            // A 200 response replaces the current detail even when it is null; only a non-null
            // detail triggers the read-state and comment requests and fills crv_view.
            talkDetailBean = body.getData();
            if (talkDetailBean != null) {
                mPresenter.getTalkReadSate(talkDetailBean.getId());//阅读状态
                getTalkCommentList();//评论
                crv_view.setTalkDetail(talkDetailBean);
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void registerMyReceiver(String[] action) {
        // The action array passed in is ignored; these four fixed actions are always registered.
        String[] act = {
                "action_talk_publish_success",
                "action_cancle_publish_success",
                "action_progress_publish_success",
                "action_success_publish_success"
        };
        super.registerMyReceiver(act);
    }

    @Override
    public void onReceiverData(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Bundle bundle = intent.getBundleExtra("extra_bundle");
            int progress = bundle.getInt("progress");
            int publish_type = bundle.getInt("publish_type");
            String path = bundle.getString("path");
            String sendRangeType = bundle.getString("sendRangeType");
            // A publish-success broadcast reloads the talk list; the other three actions only
            // affect the progress bar.
            if (ToolUtils.getString(action).equals("action_talk_publish_success")) {
                getTalkSelectList();
            } else if (ToolUtils.getString(action).equals("action_progress_publish_success")) {
                // Progress is shown for publish_type 1, or for publish_type 0 when sendRangeType
                // is "3"; other combinations are ignored.
                if (publish_type == 0) {
                    if (ToolUtils.getString(sendRangeType).equals("3")) {
                        crv_view.setProgress(progress, path);
                    }
                } else if (publish_type == 1) {
                    crv_view.setProgress(progress, path);
                }
            } else if (ToolUtils.getString(action).equals("action_cancle_publish_success")) {
                // A cancel hides the bar under the same publish_type and sendRangeType rule as
                // progress.
                if (publish_type == 0) {
                    if (ToolUtils.getString(sendRangeType).equals("3")) {
                        crv_view.setProgresshide();
                    }
                } else if (publish_type == 1) {
                    crv_view.setProgresshide();
                }

            } else if (ToolUtils.getString(action).equals("action_success_publish_success")) {
                // A finished publish also only hides the bar; the list reload comes with
                // action_talk_publish_success.
                if (publish_type == 0) {
                    if (ToolUtils.getString(sendRangeType).equals("3")) {
                        crv_view.setProgresshide();
                    }
                } else if (publish_type == 1) {
                    crv_view.setProgresshide();
                }
            }
        }
    }

    @Override
    public void getGoldRechargeRuleList(BaseModel<List<PriceBean>> body) {
        if (body.getCode() == 200) {
            // A 200 response replaces both the field and the shared cache, so later screens skip
            // this request.
            priceList = body.getData();
            Contexts.setPriceList(priceList);
        }
    }
}
