/*
 * Shows one topic room: a header built from the topic's details, a snapping carousel of works with
 * a blurred background taken from the centred work, and a comment list that is refreshed while the
 * activity lives. initView fires the work list and detail requests and starts a 3-second polling
 * loop in mHandler. Each poll calls getList, which asks the presenter for the comment list and the
 * latest visitor, and the presenter answers through the overridden callbacks. The detail callback
 * sets state the click handlers rely on later: the advert fields, the share title, the lock flag
 * and workBean.
 */
package com.mivevan.yourdekan.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.CommentBean;
import com.mivevan.yourdekan.bean.EmotionBean;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.bean.TopicJRBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.third.Share;
import com.mivevan.yourdekan.third.ShareUtil;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.ui.topic.adapter.CommentAdapter;
import com.mivevan.yourdekan.ui.topic.adapter.TopicAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.NetworkUtil;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.autorecycle.CarouselLayoutManager;
import com.mivevan.yourdekan.view.autorecycle.CenterSnapHelper;

import java.util.List;

/*
     新热点室
 */
public class NewHostRoomActivity extends BaseMVPActivity {
    private TextView tv_enterMan,tv_kai,tv_title,tv_all,tv_content,tv_adver;
    private ImageView iv_pic;
    private LinearLayout ll_man,ll_adver;
    private RecyclerView rv_comment,rv_data;
    private CommentAdapter commentAdapter;
    private TopicAdapter topicAdapter;
    private CarouselLayoutManager layoutManager;
    /**
     * Comment kind passed to the comment dialog: 1 when opened from tv_content, 2 when opened from
     * iv_pic.
     */
    private int commentType;
    /**
     * Topic id from the launching intent, defaulting to -1; every presenter request in this class
     * is keyed by it.
     */
    private long id;
    private String advertUrl,mAdvertDesc,shareTitle,shareContent;
    /**
     * islock starts false and is only ever set to true, by the detail callback. isNeedScroll
     * starts true, so the first comment load scrolls to the newest entry.
     */
    private boolean islock,isNeedScroll = true;
    /**
     * Stays null until the detail callback runs, so a hot-score click before that does nothing.
     */
    private MyWorkBean workBean;
    /**
     * Polling loop: each what==1 message posts the next one 3000 ms later before calling getList,
     * so the loop keeps running until onDestroy clears the queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
                    if (msg.what == 1){
                        mHandler.sendEmptyMessageDelayed(1,3000);
                        getList();
                    }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every queued message ends the polling loop; otherwise getList would keep firing
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhostroom;
    }

    @Override
    protected void initView() {
        setPaddingTop(R.id.ll_top);
        // A missing extra yields -1, which still passes the id != 0 checks below and in getList.
        id = getIntent().getLongExtra(ContantParmer.ID,-1L);
        ll_man = findViewById(R.id.ll_man);
        tv_enterMan = findViewById(R.id.tv_enterMan);
        tv_kai = findViewById(R.id.tv_kai);
        tv_title = findViewById(R.id.tv_title);
        tv_all = findViewById(R.id.tv_all);
        iv_pic = findViewById(R.id.iv_pic);
        tv_content = findViewById(R.id.tv_content);
        ll_adver = findViewById(R.id.ll_adver);
        tv_adver = findViewById(R.id.tv_adver);
        rv_comment = findViewById(R.id.rv_comment);
        rv_comment.setLayoutManager(new LinearLayoutManager(activity));
        // A tap on a comment's author opens that user's info dialog; comments without a user, or a
        // null item at that position, are ignored.
        commentAdapter = new CommentAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onChoseListener(int pos) {
                CommentBean choseData = commentAdapter.getChoseData(pos);
                if (choseData != null) {
                    if (choseData.getUser() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putLong(ContantParmer.ID, choseData.getUser().getId());
                        UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
                        userInfoDialogFragment.show(getSupportFragmentManager(), "userinfodialogfragment");
                    }
                }
            }
        });
        rv_comment.setAdapter(commentAdapter);
        rv_data = findViewById(R.id.rv_data);
        topicAdapter = new TopicAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                // Passes the tapped work's id to the detail screen.
                startActivity(new Intent(activity, RecommendDetailActivity.class).putExtra(ContantParmer.ID, topicAdapter.getChoseData(pos).getId()));
            }
        });
        // Carousel settings: side items shrink to 80% of full size and item spacing is 220 dp. The
        // snap helper then settles one item in the centre after each fling.
        layoutManager = new CarouselLayoutManager(activity, ScreenUtil.dip2px(activity,10));
        layoutManager.setMinScale(0.8f);
        layoutManager.setItemSpace(ScreenUtil.dip2px(activity,220));
        rv_data.setLayoutManager(layoutManager);
        CenterSnapHelper mSnapHelper = new CenterSnapHelper();
        mSnapHelper.attachToRecyclerView(rv_data);
        rv_data.setAdapter(topicAdapter);
        rv_data.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acting only when scrolling stops keeps the blurred background and the selection
                // from changing on every frame; both follow the item the carousel reports as
                // current.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    showbgIcon(topicAdapter.getChoseData(layoutManager.getCurrentPosition()));
                    topicAdapter.setSelect(layoutManager.getCurrentPosition());
                }
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.ll_hotScore).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        tv_kai.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        iv_pic.setOnClickListener(this);
        tv_content.setOnClickListener(this);
        ll_adver.setOnClickListener(this);
        // The first poll fires 3 s after creation, and the detail callback also calls getList
        // directly once the topic loads.
        mHandler.sendEmptyMessageDelayed(1,3000);
        if (id != 0){
            // Works and details load in parallel. Page size 1000 asks for the whole list in one
            // page.
            mPresenter.getLightTopicWorkList(id, PAGE,1000);
            mPresenter.getLightTopicDetail(id);
        }
    }

    @Override
    public void getTopicRoomComment(BaseModel body) {
        if (body.getCode() == 200){
            // Posting succeeded, so the list is reloaded at once instead of waiting for the next
            // poll. The last-id comparison in the list callback recomputes this flag whenever the
            // adapter already holds comments.
            isNeedScroll = true;
            getList();
        }
        ToastUtils.showShort(activity,body.getMessage());
    }

    @Override
    public void getLightTopicDetail(BaseModel<TopicBean> body) {
        if (body.getCode() == 200){
           TopicBean data = body.getData();
            if (data != null) {
                // advertUrl and mAdvertDesc are kept for the advert click, which opens
                // AdverActivity with them.
                advertUrl = data.getAdvertUrl();
                mAdvertDesc = data.getAdvertDesc();
                if (!TextUtils.isEmpty(mAdvertDesc)){
                    ll_adver.setVisibility(View.VISIBLE);
                    tv_adver.setText(mAdvertDesc);
                }else {
                    ll_adver.setVisibility(View.GONE);
                }
                // The title is built from the non-empty parts in a fixed order. For example, title
                // "A", show time "8pm", address "X" and identity "Bob" give "#A「8pm」&X@Bob". Empty
                // parts are dropped together with their markers.
                StringBuilder buuilder = new StringBuilder();
                if (!TextUtils.isEmpty(data.getTitle())){
                    buuilder.append("#").append(data.getTitle());
                }
                if (!TextUtils.isEmpty(data.getShowTime())){
                    buuilder.append("「").append(data.getShowTime()).append("」");
                }
                if (!TextUtils.isEmpty(data.getAddress())){
                    buuilder.append("&").append(data.getAddress());
                }
                if (!TextUtils.isEmpty(data.getUserIdentity())){
                    buuilder.append("@").append(data.getUserIdentity());
                    // The topic is locked for anyone whose user name differs from the topic's user
                    // identity. A topic with no identity never sets the lock.
                    if (!data.getUserIdentity().equals(ToolUtils.getUserName())){
                        islock = true;
                    }
                }
                shareTitle = buuilder.toString();
                tv_title.setText(buuilder.toString());
                ToolUtils.setShaderText(activity,tv_title);
                // The line count is only known after layout, so the check is posted to the view. A
                // title that wraps to two or more lines is cut to one line, and tv_all is shown so
                // the full text can be opened in a dialog.
                tv_title.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_title.getLineCount() >= 2){
                            tv_title.setSingleLine(true);
                            tv_all.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Wraps the topic as a work so sendLikeTopic can pass it to the publishing screen.
                workBean = new MyWorkBean();
                workBean.setTopic(data);
                workBean.setTopicId(data.getId());
                // getList runs here as well as from the poll, so comments and the visitor banner
                // appear as soon as the detail arrives.
                topicAdapter.setHost(data.getHotScore());
                getList();
            }
        }else {
            ToastUtils.showShort(activity,body.getMessage());
        }
    }
    /**
     * Visit time of the last reported visitor; it stays empty until the first visitor response
     * arrives.
     */
    private String visitTime = "";
    /**
     * Runs only while online and with a non-zero id. The first visitor query uses the current
     * local time, and later ones send back the visit time the server last returned.
     */
    private void getList() {
        if (NetworkUtil.isConnected(activity) && id != 0){
            mPresenter.getTopicRoomCommentList(id,PAGE,1000);
            if (TextUtils.isEmpty(visitTime)) {
                mPresenter.getTopicRoomJiru(id, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"));
            }else{
                mPresenter.getTopicRoomJiru(id, visitTime);
                Log.e("time:",visitTime);
            }
        }
    }

    @Override
    public void getTopicRoomJiru(BaseModel<TopicJRBean> body) {
        if (body.getCode() == 200){
            TopicJRBean data = body.getData();
            if (data != null){
                String nickName = data.getNickName();
                String s = ToolUtils.getString(tv_enterMan.getText().toString());
                // && binds tighter than ||, so the banner shows when the nickname is non-empty and
                // differs from the one on screen, or when the returned visit time differs from the
                // stored one. For example, the same visitor with a new visit time is shown again.
                if (!TextUtils.isEmpty(nickName) && !nickName.equals(s) || !visitTime.equals(data.getVisitTime())) {
                    tv_enterMan.setText(nickName);
                    ll_man.setVisibility(View.VISIBLE);
                    // A separate Handler hides the banner 3000 ms after it appears.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll_man.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
                // Stored after the check so the next poll compares against this visit.
                visitTime = data.getVisitTime();
            }
        }
    }

    @Override
    public void getTopicRoomCommentList(BaseModel<BasePageModel<CommentBean>> body) {
        if (body.getCode() == 200){
            BasePageModel<CommentBean> data = body.getData();
            if (data != null){
                List<CommentBean> list = data.getList();
                // An empty or missing list leaves the current comments on screen.
                if (ToolUtils.isList(list)){
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv_comment.getLayoutManager();
                    if (layoutManager != null){
                        if (ToolUtils.isList(commentAdapter.getData())){
                            // Compares the newest item's id in the incoming list with the one on
                            // screen. If both end in id 42, nothing new arrived and the view stays
                            // where the user scrolled. If the incoming list ends in 43, the view
                            // jumps to the end.
                            CommentBean commentBean = list.get(list.size() - 1);
                            CommentBean commentBean1 = commentAdapter.getData().get(commentAdapter.getData().size() - 1);
                            if (commentBean.getId() == commentBean1.getId()){
                                isNeedScroll = false;
                            }else {
                                isNeedScroll = true;
                            }
                        }
                        // The whole list is replaced on each poll, not appended to.
                        commentAdapter.setData(list);
                        if (isNeedScroll){
                            rv_comment.scrollToPosition(list.size() - 1);
                        }
                    }
                }
            }
        }else {
            ToastUtils.showShort(activity,body.getMessage());
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()){
            case R.id.iv_pic:
                commentType = 2;
                // The emoticon list is cached in Contexts. When it is empty, it is fetched first,
                // and the getEmotionList callback opens the dialog after storing it.
                if (ToolUtils.isList(Contexts.getImgList())){
                    showComment();
                }else {
                    mPresenter.getEmotionList();
                }
                break;
            case R.id.iv_share:
                PopUtils.newIntence().showShareDialog(activity, new OnSelectListenerImpl() {
                    @Override
                    public void onIndex(int pos) {
                        share(pos);
                    }
                });
                break;
            case R.id.ll_adver:
                startActivity(new Intent(activity,AdverActivity.class).putExtra(ContantParmer.PATH,advertUrl).putExtra(ContantParmer.TITLE,mAdvertDesc));
                break;
            case R.id.ll_hotScore:
                // Locked topics only show the "topic locked" toast and never reach the publish
                // screen.
                if (islock){
                    ToastUtils.showShort(activity,"该话题已被锁定");
                    return;
                }
                sendLikeTopic();
                break;
            case R.id.tv_all:
                PopUtils.newIntence().showTopicTitleDialog(activity,tv_title.getText().toString(),true);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_content:
                commentType = 1;
                if (ToolUtils.isList(Contexts.getImgList())){
                    showComment();
                }else {
                    mPresenter.getEmotionList();
                }
                break;
            case R.id.tv_kai:
                // Toggles the carousel and switches the button's label and arrow icon to match.
                if (rv_data.getVisibility() == View.VISIBLE){
                    rv_data.setVisibility(View.GONE);
                    tv_kai.setText("下拉");
                    ToolUtils.setTextImg(activity, tv_kai, 2, R.mipmap.xia);
                }else {
                    rv_data.setVisibility(View.VISIBLE);
                    tv_kai.setText("上推");
                    ToolUtils.setTextImg(activity, tv_kai, 2, R.mipmap.shang);
                }
                break;
        }
    }
    private void share(int type) {
        // The share title falls back to a fixed text when no topic title was built. The link
        // carries the user id, the session id and this topic's id.
        shareContent = "我觉得这个话题还挺有意思的，赶紧快来围观！";
        Share share = new Share();
        share.setTitle(ToolUtils.getString(shareTitle,"有的看分享"));
        share.setContant(ToolUtils.getString(shareContent));
        share.setPic(R.mipmap.logo1);
        String url = "http://app.example/share/chatShare?userId="+ToolUtils.getUserId()+"&Authorization="+Contexts.getSessionId()+"&topicId="+id;
        share.setUrl(url);
        // The preview image comes from the first work in the carousel, whatever item is currently
        // centred. Its material type picks the field: "1" single file, "2" first file of a list,
        // "3" cover, "4" first cover of a list. Other types leave no image set.
        List<MyWorkBean> data = topicAdapter.getData();
        if (ToolUtils.isList(data)){
            MyWorkBean myWorkBean = data.get(0);
            if (myWorkBean != null){
                MaterialBean material = myWorkBean.getMaterial();
                if (material != null){
                    String itype = ToolUtils.getString(material.getItype());
                    switch (ToolUtils.getString(itype)){
                        case "1":
                            share.setImg(ToolUtils.getString(material.getFileUrl()));
                            break;
                        case "2":
                            List<String> fileLi = material.getFileUrlList();
                            if (ToolUtils.isList(fileLi)){
                                share.setImg(ToolUtils.getString(fileLi.get(0)));
                            }
                            break;
                        case "3":
                            share.setImg(ToolUtils.getString(material.getConverUrl()));
                            break;
                        case "4":
                            List<String> converList = material.getConverUrlList();
                            if (ToolUtils.isList(converList)){
                                share.setImg(ToolUtils.getString(converList.get(0)));
                            }
                            break;
                    }
                }
            }
        }

        // Maps the dialog index to a platform and share type: 1 gives WeChat type 2, 2 gives
        // WeChat type 1, 3 gives QQ type 3, and any other index gives QQ type 2.
        if (type == 1) {
            share.setType(2);
            ShareUtil.shareWX(activity, share);
        } else if (type == 2){
            share.setType(1);
            ShareUtil.shareWX(activity, share);
        }else if (type == 3){
            share.setType(3);
            ShareUtil.shareQQ(activity, share);
        }else {
            share.setType(2);
            ShareUtil.shareQQ(activity, share);
        }
    }

    @Override
    public void getEmotionList(BaseModel<BasePageModel<EmotionBean>> body) {
        if (body.getCode() == 200){
            BasePageModel<EmotionBean> data = body.getData();
            if (data != null){
                List<EmotionBean> list = data.getList();
                // The list is cached even if null or empty, and the dialog opens with it
                // regardless.
                Contexts.setImgList(list);
                showComment();
            }
        }
    }

    /**
     * Opens the comment input dialog for the current comment type.
     */
    private void showComment() {
        PopUtils.newIntence().showHostConmmentDialog(activity, commentType, Contexts.getImgList(), new OnSelectListenerImpl<String>() {
            @Override
            public void onConfig(int type, String s) {
                // Dialog result type 2 is posted as comment kind 2; any other type is posted as
                // kind 1.
                if (type == 2){
                    mPresenter.getTopicRoomComment(id, 2, s);
                }else {
                    mPresenter.getTopicRoomComment(id, 1, s);
                }
            }
        });
    }
    private void sendLikeTopic(){
        if (workBean != null){
            // Opens the publishing screen with the topic wrapped as a work and publish type 22.
            startActivity(new Intent(activity, ShowUpLoadSelectActivity.class).putExtra(ContantParmer.DATA,workBean).putExtra(ContantParmer.PUBLISH_TYPE,22));
        }
    }


    @Override
    public void getLightTopicWorkList(BaseModel<BasePageModel<MyWorkBean>> body) {
        if (body.getCode() == 200){
            if (body.getData() != null) {
                List<MyWorkBean> list = body.getData().getList();
                if (ToolUtils.isList(list)) {
                    // The first work is marked selected before the adapter gets the list, so the
                    // highlight and the background both start on item 0.
                    list.get(0).setSelect(true);
                    topicAdapter.setData(list);
                    MyWorkBean bean = list.get(0);
                    showbgIcon(bean);
                }
            }else {
                ToastUtils.showShort(activity,body.getMessage());
            }
        }
    }
    /**
     * Blurs a picture from the work's material into the iv_icon_bg background, choosing the field
     * by material type the same way as share. Types "3" skips an empty cover. Unknown types, or a
     * work without material, leave the previous background.
     */
    private void showbgIcon(MyWorkBean bean) {
        if (bean != null){
            MaterialBean material1 = bean.getMaterial();
            if (material1 != null){
                String itype = ToolUtils.getString(material1.getItype());
                switch (ToolUtils.getString(itype)){
                    case "1":
                        setBlurIcon(R.id.iv_icon_bg,ToolUtils.getString(material1.getFileUrl()));
                        break;
                    case "2":
                        List<String> fileUrlList = material1.getFileUrlList();
                        if (ToolUtils.isList(fileUrlList)){
                            setBlurIcon(R.id.iv_icon_bg,ToolUtils.getString(fileUrlList.get(0)));
                        }
                        break;
                    case "3":
                        if (!TextUtils.isEmpty(material1.getConverUrl())){
                            setBlurIcon(R.id.iv_icon_bg,ToolUtils.getString(material1.getConverUrl()));
                        }
                        break;

                    case "4":

                        List<String> converList = material1.getConverUrlList();
                        if (ToolUtils.isList(converList)){
                            setBlurIcon(R.id.iv_icon_bg,ToolUtils.getString(converList.get(0)));
                        }
                        break;
                }
            }
        }
    }
    @Override
    protected void registerMyReceiver(String[] action) {
        // Ignores the given action list and registers for only the publish-success broadcast.
        String[] act = {"action_record_publish_success"};
        super.registerMyReceiver(act);
    }

    @Override
    public void onReceiverData(Intent intent) {
        super.onReceiverData(intent);
        if (intent != null){
            String action = intent.getAction();
            // After a successful publish, the works are reloaded so the new work appears in the
            // carousel and the first item is reselected.
            if (ToolUtils.getString(action).equals("action_record_publish_success")){
                mPresenter.getLightTopicWorkList(id, PAGE,1000);
            }
        }
    }
    @Override
    protected void getData() {

    }
}
