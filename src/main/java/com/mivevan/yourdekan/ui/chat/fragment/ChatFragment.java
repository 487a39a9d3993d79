/*
 * Drives the chat viewing screen: a ChatShowView shows a left list of chats, and next to it the
 * detail, danmaku comments and like/dislike state of the chat picked from that list. A presenter
 * makes the network calls and reports back through the overridden view callbacks. Picking an entry
 * stores its index in postion and requests its detail. The detail response stores talkDetailBean
 * and talkId, marks the chat read and loads its comments, and later comment, like, dislike and
 * share actions all work on that stored detail. Sub-screens report back through onActivityResult,
 * and publish progress arrives as broadcasts that drive the view's progress bar.
 */
package com.mivevan.yourdekan.ui.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.NewChatListBeanZ;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.bean.TalkSelect;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.ui.chat.ChatShowView;
import com.mivevan.yourdekan.ui.chat.activity.ChatListActivity;
import com.mivevan.yourdekan.ui.me.activity.AddMoneryActivity;
import com.mivevan.yourdekan.ui.topic.activity.AddressBookActivity;
import com.mivevan.yourdekan.ui.topic.activity.ScanActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShareActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.ChatKongView;

import java.util.ArrayList;
import java.util.List;

/******
 * 聊天
 *
 */

public class ChatFragment extends BaseMVPFragment {

    private ChatShowView crv_view;
    private SwipeRefreshLayout refresh;
    private long talkId; //当前看的聊天ID
    /**
     * Index of the chat last picked in crv_view's list; getOneTalk, setPath and the open-list
     * action each turn it into a talk list id.
     */
    private int postion;
    /**
     * Time of the last like or dislike tap, used to ignore taps that come within three seconds of
     * the one before.
     */
    private long zanTime;
    /**
     * Set to "1" for a like or "2" for a dislike just before the request, so getTalkHate knows
     * which animation to show when the response arrives.
     */
    private String chatHate;
    private TalkDetailBean talkDetailBean;//聊天详情
    private ChatKongView kv_view;
    private NewChatListBeanZ mItemData;
    /**
     * Filled from the cached list in Contexts, or by the recharge rule request when that cache is
     * empty; shown in the low-balance dialog after a failed like or dislike.
     */
    private List<PriceBean> priceList = new ArrayList<>();//充值规则列表
    /**
     * Receives every action from crv_view: opening the full chat list, showing a user card,
     * picking a chat, and the numbered toolbar actions handled in onIndex.
     */
    private OnSelectListenerImpl listener = new OnSelectListenerImpl<Long>() {

        @Override
        public void onRight() {
            // Request code 2 makes onActivityResult reload the left list when ChatListActivity
            // returns result 1002.
            startActivityForResult(new Intent(activity, ChatListActivity.class).putExtra(ContantParmer.TYPE, 1)
                            .putExtra("talkId", talkId)
                            .putExtra(ContantParmer.ID, crv_view.getTalkListId(postion))
                    , 2);
            activity.overridePendingTransition(R.anim.anim_left_to_right_enter, R.anim.anim_left_to_right_exit);
        }

        @Override
        public void onConfig(Long aLong) {
            Bundle bundle = new Bundle();
            bundle.putLong(ContantParmer.ID, aLong);
            // Shows the profile for the id the view passed in, as a child dialog of this fragment.
            UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
            userInfoDialogFragment.show(getChildFragmentManager(), "userinfodialogfragment");
        }

        @Override
        public void onSelect(int postion) {
            // Stored before getOneTalk, which reads the field to pick the talk list id.
            ChatFragment.this.postion = postion;
            //获得聊天数据
            getOneTalk();


        }

        @Override
        public void onIndex(int pos) {
            switch (pos) {
                case 1://弹幕评论
                    if (talkDetailBean == null)
                        return;
                    // The chosen text and color go to addTalkComment for the current chat; its
                    // response reloads the comments or offers a recharge.
                    PopUtils.newIntence().showDanmuConmmentDialog(activity, ToolUtils.getDataList(), new OnSelectListenerImpl() {
                        @Override
                        public void onChoseData(String title, String colors) {
                            mPresenter.addTalkComment(talkDetailBean.getId(), title, colors);
                        }
                    });
                    break;
                case 2://发视频

                    PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                        @Override
                        public void success(int code) {
                            // Checked only after permission is granted, so with no chat loaded the
                            // permission is still asked for but the picker does not open.
                            if (talkDetailBean == null)
                                return;
                            PhotoUtils.openVideo(activity, ContantParmer.PHOTO_CODE);
                        }
                    });

                    break;
                case 3://点赞
                    // A tap inside the window also resets zanTime, so taps at 0 s, 2 s and 4 s
                    // send only the first one: 4 − 2 is still under 3 seconds.
                    if (System.currentTimeMillis() - zanTime < 3 * 1000) {
                        zanTime = System.currentTimeMillis();
                        return;
                    }
                    zanTime = System.currentTimeMillis();
                    if (talkDetailBean == null)
                        return;

                    // chatHate has to be set before the request, because the response handler
                    // reads it.
                    chatHate = "1";
                    String hateType = getHateType();
                    // A non-empty like/hate value on the loaded detail means the user already
                    // voted, and only one vote of either kind is allowed.
                    if (!TextUtils.isEmpty(hateType)) {
                        //说明用户自己点过赞或者点过踩
                        ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                        return;
                    }
                    mPresenter.getTalkHate(talkDetailBean.getId(), chatHate);
                    break;

                case 4://点踩
                    if (System.currentTimeMillis() - zanTime < 3 * 1000) {
                        zanTime = System.currentTimeMillis();
                        return;
                    }
                    zanTime = System.currentTimeMillis();
                    if (talkDetailBean == null)
                        return;
                    // Same steps as the like case, with "2" sent as the vote type.
                    chatHate = "2";
                    String hateType1 = getHateType();
                    if (!TextUtils.isEmpty(hateType1)) {
                        //说明用户自己点过赞或者点过踩
                        ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                        return;
                    }
                    mPresenter.getTalkHate(talkDetailBean.getId(), chatHate);
                    break;
                case 5:
                    if (talkDetailBean == null)
                        return;
                    String isShare = ToolUtils.getString(talkDetailBean.getIsShare());
                    // A chat whose isShare value is "2" cannot be shared.
                    if (isShare.equals("2")) {
                        ToastUtils.showShort(activity,"该聊天禁止分享");
                        return;
                    }
                    // Request code 1 lets onActivityResult reload this chat's detail when the
                    // share screen reports success.
                    startActivityForResult(new Intent(activity, ShareActivity.class)
                                    .putExtra(ContantParmer.TARGETTYPE, 1)
                                    .putExtra(ContantParmer.DATA, talkDetailBean)
                                    .putExtra(ContantParmer.TARGETID, talkDetailBean.getId())
                            , 1);
                    break;

                case 6://通讯录
                    startActivity(new Intent(activity, AddressBookActivity.class));
                    break;
                case 7://扫一扫
                    activity.startActivity(new Intent(activity, ScanActivity.class));
                    break;
            }
        }
    };

    /**
     * Passes the bundle on as arguments, which onCreate reads for the chat item to start on.
     */
    public static ChatFragment newIntence(Bundle bundle) {
        ChatFragment friendFragment = new ChatFragment();
        friendFragment.setArguments(bundle);
        return friendFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mItemData stays null when the fragment is created without arguments; the tapped chat
            // is the one shown first.
            mItemData = getArguments().getParcelable("messageItemInfo");
            if (mItemData != null) {
                talkId = mItemData.getId();
            }
        }
    }

    @Override
    public int getLayoutId(){
        return R.layout.fragment_chat;
    }

    @Override
    public void initViews() {
        refresh = findView(R.id.refresh);
        refresh.setColorSchemeResources(R.color.read);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        crv_view = findView(R.id.crv_view);
        crv_view.setListener(listener);
        // Loads the left list first; its response hands talkId to crv_view along with the entries.
        getTalkSelectList();
        // The recharge rules are requested only when Contexts has no cached copy, and the response
        // stores them back into Contexts.
        List<PriceBean> priceBeans = Contexts.getPriceList();
        if (ToolUtils.isList(priceBeans)) {
            priceList.addAll(priceBeans);
        } else {
            mPresenter.getGoldRechargeRuleList();
        }
        kv_view = findView(R.id.kv_view);
        // The response to this "user" request is stored in Contexts by getCosData.
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    //刷新
    protected void refresh() {
        getTalkSelectList();
    }

    //关闭刷新
    @Override
    public void hideProgress(String tag) {
        super.hideProgress(tag);
        // Stops the pull-to-refresh spinner each time the base class hides its progress indicator,
        // whichever request finished.
        refresh.setRefreshing(false);
    }

    //选择聊天的小列表
    @Override
    public void getTalkSelectList(BaseModel<List<TalkSelect>> body) {
        // On success with entries, the list shows and the ChatKongView empty view hides; an empty
        // or null list swaps them; any other code only shows the server message.
        if (body.getCode() == 200) {
            List<TalkSelect> data = body.getData();
            if (ToolUtils.isList(data)) {
                crv_view.setLeftList(data, talkId);
                kv_view.setVisibility(View.GONE);
                crv_view.setVisibility(View.VISIBLE);
            } else {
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
        // Both handled cases need a result Intent, so a return with no data is ignored even if
        // resultCode is 1002.
        if (data == null)
            return;
        // Only result code 1002 is acted on; request 1 comes from sharing and request 2 from the
        // full chat list.
        if (resultCode == 1002) {
            if (requestCode == 1) {
                boolean isShare = data.getBooleanExtra(ContantParmer.STATE, false);
                if (isShare) {
                    //更新单个聊天
                    getOneTalk();
                }
            } else if (requestCode == 2) {
                getTalkSelectList();
            }
        }
    }

    /******
     * 发布聊天 , 发送视频
     */
    public void setPath(String path) {
        // Publishes the video as type 1 under the talk list id at postion, with the remaining
        // arguments left at 0 and empty.
        setPath(path, 1, crv_view.getTalkListId(postion), 0, "");
    }

    @Override
    public void addTalkComment(BaseModel body) {

        // A 200 reloads the comments so the new danmaku appears; 407 means the balance is too low
        // and offers recharge rules from Contexts; the server message is shown in every case.
        if (body.getCode() == 200) {
            //获取评论列表
            getTalkCommentList();
        } else if (body.getCode() == 407) {//余额不足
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("isfhhbvuwfe1", "isVisibleToUser" + isVisibleToUser);
        // Pauses shared video playback when the fragment stops being the visible page, as onPause
        // does when the host pauses.
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players held by GSYVideoManager once the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void initData() {
    }


    /******
     * 获取某个聊天详情
     */
    private void getOneTalk() {
        // Asks for the detail of the chat at postion; the answer arrives in getTalkDetail, which
        // stores it in talkDetailBean.
        if (mPresenter != null) {
            mPresenter.getTalkDetail(crv_view.getTalkListId(postion));
        }

    }

    //选择聊天的小列表
    private void getTalkSelectList() {
        if (mPresenter != null) {
            mPresenter.getTalkSelectList();
        }
    }

    /******
     * 更新评论列表
     */
    private void getTalkCommentList() {
        // Needs a loaded detail, since comments are listed by its id; the request asks for up to
        // 10000 comments in one page starting at PAGE.
        if (talkDetailBean == null)
            return;
        mPresenter.getTalkCommentList(talkDetailBean.getId(), PAGE, 10000);
    }


    ///////////////////////////////////////////////////////////////////////////
    // view
    ///////////////////////////////////////////////////////////////////////////

    /******
     * 获取聊天评论列表
     *
     */
    @Override
    public void getTalkCommentList(BaseModel<BasePageModel<HomeComment>> body) {
        if (body.getCode() == 200) {
            //更新评论列表
            BasePageModel<HomeComment> data = body.getData();
            // A 200 response without data leaves the current danmaku as they are; a null list
            // inside the data is still passed on.
            if (data == null)
                return;
            List<HomeComment> list = data.getList();
            crv_view.initDanmuItemViews(list);
        }
    }

    //判断用户是否有点过赞或者点过踩
    public String getHateType() {
        // Returns an empty string when no detail is loaded or it has no like/hate record, which
        // the vote handlers treat as not yet voted.
        if (talkDetailBean != null) {
            TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = talkDetailBean.getTalkMaterialLikeHate();
            if (talkMaterialLikeHate != null) {
                return ToolUtils.getString(talkMaterialLikeHate.getLikeHate());
            }
        }
        return "";
    }

    //获取当前聊天的点赞或点踩数据
    @Override
    public void getTalkHate(BaseModel body) {
        if (body.getCode() == 200) {
            // Animation style 1 is for a like and 2 for a dislike, chosen from the chatHate value
            // set when the vote was sent.
            if (chatHate.equals("1")) {//点赞
                PopUtils.newIntence().showSvgaDialog(activity, 1, 1, "");
            } else {
                PopUtils.newIntence().showSvgaDialog(activity, 1, 2, "");
            }
            crv_view.setChatHate(talkDetailBean, chatHate);

        } else if (body.getCode() == 407) {//余额不足
            // Uses the priceList field, while addTalkComment reads the list from Contexts
            // directly.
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

    //获取某个聊天详情
    @Override
    public void getTalkDetail(BaseModel<TalkDetailBean> body) {
        if (body.getCode() == 200) {
            talkDetailBean = body.getData();
            if (talkDetailBean != null) {
                // talkId follows the chat actually shown, so later refreshes and the full list
                // screen receive this chat's id.
                talkId = talkDetailBean.getTalk().getId();
                // Marks the chat read and loads its comments before the view gets the detail.
                mPresenter.getTalkReadSate(talkDetailBean.getId());
                //获取评论列表
                getTalkCommentList();
                crv_view.setTalkDetail(talkDetailBean);
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void registerMyReceiver(String[] action) {
        // The action names passed in are ignored; these four publish broadcasts are the ones
        // registered.
        String[] act = {"action_talk_publish_success", "action_cancle_publish_success",
                "action_progress_publish_success", "action_success_publish_success"};
        super.registerMyReceiver(act);
    }

    @Override
    public void onReceiverData(Intent intent) {
        if (intent == null)
            return;
        String action = intent.getAction();
        Bundle bundle = intent.getBundleExtra("extra_bundle");
        // These values are used only by the progress, cancel and success branches; the
        // publish-success branch just reloads the left list.
        int progress = bundle.getInt("progress");
        int publish_type = bundle.getInt("publish_type");
        String path = bundle.getString("path");
        String sendRangeType = bundle.getString("sendRangeType");
        //发布视频动态成功
        if (ToolUtils.getString(action).equals("action_talk_publish_success")) {
            getTalkSelectList();
        } else if (ToolUtils.getString(action).equals("action_progress_publish_success")) {
            // Type 1 always updates the bar; type 0 updates it only when sendRangeType is "3", a
            // chat message.
            if (publish_type == 0) {
                if (ToolUtils.getString(sendRangeType).equals("3")) {//聊天消息type
                    crv_view.setProgress( progress, path);
                }
            } else if (publish_type == 1) {
                crv_view.setProgress( progress, path);
            }
        } else if (ToolUtils.getString(action).equals("action_cancle_publish_success")) {
            // Cancel and finish both hide the progress bar, following the same type rules as the
            // progress case.
            if (publish_type == 0) {
                if (ToolUtils.getString(sendRangeType).equals("3")) {
                    crv_view.setProgresshide();
                }
            } else if (publish_type == 1) {
                crv_view.setProgresshide();
            }
        } else if (ToolUtils.getString(action).equals("action_success_publish_success")) {
            if (publish_type == 0) {
                if (ToolUtils.getString(sendRangeType).equals("3")) {
                    crv_view.setProgresshide();
                }
            } else if (publish_type == 1) {
                crv_view.setProgresshide();
            }
        }

    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

    }

    @Override
    public void getGoldRechargeRuleList(BaseModel<List<PriceBean>> body) {
        if (body.getCode() == 200) {
            // Replaces the list instead of adding to it, and caches it in Contexts so initViews
            // can skip this request next time.
            priceList = body.getData();
            Contexts.setPriceList(priceList);

        }
    }
}
