/*
 * Shows the detail screen for one work. It reads the work id from the intent, asks the presenter
 * for the detail, and fills the header, media, topic title, counters and a looping comment
 * carousel when getWorkDetail answers. Like and dislike taps go through the presenter and come
 * back in getWorkLikeHate, which reads hateType (set before the request) to pick the counter to
 * raise. A 407 reply opens a recharge dialog fed by the price list cached in Contexts. Posting a
 * comment sets isPin and reloads the detail, and the early return on isPin keeps that reload from
 * rebuilding the media and counters; video playback loops through a GSYVideoPlayer callback and is
 * paused in onPause.
 */
package com.mivevan.yourdekan.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.me.activity.AddMoneryActivity;
import com.mivevan.yourdekan.ui.topic.activity.ReportActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShareActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.ui.topic.adapter.HomeItmeCommentAdater;
import com.mivevan.yourdekan.ui.topic.fragment.CommentListDialogFragment;
import com.mivevan.yourdekan.utils.BlurTransformation;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.autorecycle.AutoPlayRecyclerView;
import com.mivevan.yourdekan.view.autorecycle.ScaleLayoutManager;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.util.List;

/**
 * The presenter (mPresenter) and the activity reference used throughout come from the MVP base
 * class. Clicks registered with setOnClickListener(this) arrive in onViewClick, and the presenter
 * answers through the public callbacks getWorkDetail, getWorkLikeHate and getGoldRechargeRuleList.
 */
public class RecommendDetailActivity extends BaseMVPActivity {
    private LinearLayout ll_zan, ll_cai, ll_pin, ll_share, ll_bot_type;
    private TextView tv_zangNum, tv_caiNum, tv_pinNum, tv_shareNum, tv_type;
    private TextView tv_new, tv_meet, tv_hostNum, tv_name, tv_all;
    private ImageView iv_zang, iv_cai, iv_pin, iv_share, iv_jubao, iv_type, iv_state;
    private ImageView iv_conver, iv_icon;
    private SimpleVideo sv_play;
    /**
     * id is the work shown; it is 0 when the intent carries no id, and then no detail is
     * requested. topicid is copied from the loaded work's topic and stays 0 until a work with a
     * topic arrives.
     */
    private long id, topicid;
    private TextView tv_top_content;
    private AutoPlayRecyclerView rv_comment;
    private HomeItmeCommentAdater adater;
    /**
     * Holds the last loaded detail. It is null until the first successful getWorkDetail, and the
     * vote, share and comment paths read its counts and content.
     */
    private MyWorkBean bean;
    /**
     * isHate blocks both like and dislike once either is recorded. isPin is set after a comment is
     * posted, so the next reload skips the full rebuild. isLian becomes true when the topic's
     * istatus is "2", which enables the title tap.
     */
    private boolean isHate, isPin, isLian;
    /**
     * hateType is "1" for like and "2" for dislike; it is written at tap time and read when the
     * server answers. likeContent and hateContent are passed to the animation dialog.
     */
    private String hateType, likeContent, hateContent;


    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommenddetail;
    }

    @Override
    protected void initView() {
        setPaddingTop(R.id.ll_top);
        id = getIntent().getLongExtra(ContantParmer.ID, 0);
        // A non-zero message id is handed to the presenter at once, independent of the work
        // request below.
        long messid = getIntent().getLongExtra(ContantParmer.MESSID, 0);
        if (messid != 0) {
            mPresenter.getAddMessState(messid);
        }
        ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
        iv_zang = (ImageView) findViewById(R.id.iv_zang);
        tv_zangNum = (TextView) findViewById(R.id.tv_zangNum);
        ll_cai = (LinearLayout) findViewById(R.id.ll_cai);
        iv_cai = (ImageView) findViewById(R.id.iv_cai);
        tv_caiNum = (TextView) findViewById(R.id.tv_caiNum);
        ll_pin = (LinearLayout) findViewById(R.id.ll_pin);
        iv_pin = (ImageView) findViewById(R.id.iv_pin);
        tv_pinNum = (TextView) findViewById(R.id.tv_pinNum);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        tv_shareNum = (TextView) findViewById(R.id.tv_shareNum);
        tv_new = (TextView) findViewById(R.id.tv_new);
        tv_meet = (TextView) findViewById(R.id.tv_meet);
        tv_hostNum = (TextView) findViewById(R.id.tv_hostNum);
        ll_bot_type = (LinearLayout) findViewById(R.id.ll_bot_type);
        iv_jubao = (ImageView) findViewById(R.id.iv_jubao);
        iv_type = (ImageView) findViewById(R.id.iv_type);
        iv_state = (ImageView) findViewById(R.id.iv_state);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_all = (TextView) findViewById(R.id.tv_all);
        iv_conver = (ImageView) findViewById(R.id.iv_conver);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        sv_play = (SimpleVideo) findViewById(R.id.sv_play);
        tv_top_content = (TextView) findViewById(R.id.tv_top_content);
        rv_comment = (AutoPlayRecyclerView) findViewById(R.id.rv_comment);

        // 评论轮播
        final ScaleLayoutManager layout = new ScaleLayoutManager(activity, ScreenUtil.dip2px(activity, 0),
                1, false);
        // Infinite scrolling plus auto-play makes the comment list rotate by itself. A centre
        // scale of 1 leaves the middle item at normal size, and the item spacing is 0 dip
        // converted to pixels.
        rv_comment.setLayoutManager(layout);
        rv_comment.isAuto(true);
        layout.setCenterScale(1);
        layout.setInfinite(true);
        // Any tap inside a comment item opens the same comment dialog, whatever its type or
        // position.
        adater = new HomeItmeCommentAdater(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onTypeListener(int type, int position) {
                // 点击评论或回复
                showComment();
            }
        });
        rv_comment.setAdapter(adater);


        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        ll_zan.setOnClickListener(this);
        ll_cai.setOnClickListener(this);
        ll_pin.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        tv_new.setOnClickListener(this);
        tv_meet.setOnClickListener(this);
        iv_jubao.setOnClickListener(this);
        // Without a work id no request is made, so bean stays null and the screen keeps its layout
        // defaults.
        if (id != 0) {
            mPresenter.getWorkDetail(id);
        }
        // Recharge prices are fetched only when the shared cache in Contexts is empty.
        // getGoldRechargeRuleList stores the reply there, and the 407 balance dialog later shows
        // it.
        List<PriceBean> prices = Contexts.getPriceList();
        if (!ToolUtils.isList(prices)) {
            mPresenter.getGoldRechargeRuleList();
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_meet:
                // Opens the meet screen only after a topic has been loaded, passing the work id
                // along.
                if (topicid != 0) {
                    startActivity(new Intent(activity, YaoQinMeetActivity.class).putExtra(ContantParmer.WORKID, id));
                }
                break;
            case R.id.tv_new:
                // The upload selection screen starts only from the permission helper's success
                // callback.
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int type) {
                        startActivity(new Intent(activity, ShowUpLoadSelectActivity.class));
                    }
                });
                break;
            case R.id.ll_zan:
                // The type is stored before the request so getWorkLikeHate knows which counter to
                // update. For example, tapping like on a work with 5 likes shows 6 on success.
                hateType = "1";
                if (isHate) {
                    ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                } else {
                    mPresenter.getWorkLikeHate(id, hateType);
                }
                break;
            case R.id.ll_cai:
                hateType = "2";
                if (isHate) {
                    ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                } else {
                    mPresenter.getWorkLikeHate(id, hateType);
                }
                break;
            case R.id.ll_pin:
                // 评论
                // 点击评论或回复
                showComment();
                break;
            case R.id.ll_share:
                // 分享
                if (bean != null && ToolUtils.getString(bean.getIsCanShare()).equals("2")) {
                    ToastUtils.showShort(activity, "该聊天禁止分享");
                    return;
                }
                startActivityForResult(new Intent(activity, ShareActivity.class).putExtra(ContantParmer.TARGETTYPE, 2).putExtra(ContantParmer.DATA, bean)
                        .putExtra(ContantParmer.TARGETID, id), 1);
                break;
            case R.id.iv_jubao:
                startActivity(new Intent(activity, ReportActivity.class).putExtra(ContantParmer.TYPE, 2).putExtra(ContantParmer.ID, id));
                break;
            case R.id.tv_name:
                // The title opens the room, keyed by topicid, only for a topic whose istatus was
                // "2".
                if (isLian) {
                    startActivity(new Intent(activity, NewHostRoomActivity.class).putExtra(ContantParmer.ID, topicid));
                }
                break;
            case R.id.tv_all:
                // Shows the whole title text in a dialog and passes isLian along with it.
                PopUtils.newIntence().showTopicTitleDialog(activity, tv_name.getText().toString(), isLian);
                break;
        }
    }

    // 作品详情
    @Override
    public void getWorkDetail(BaseModel<MyWorkBean> model) {
        // Any code other than 200 only shows the server message and leaves the screen as it was.
        if (model.getCode() == 200) {
            bean = model.getData();
            if (bean != null) {
                UserBean user = bean.getUser();
                if (user != null) {
                    long userId = user.getId();
                    // When the signed-in user wrote the work, the report icon is hidden and the
                    // bottom bar is shown; for anyone else it is the reverse. A work without user
                    // data leaves both views as laid out.
                    if (ToolUtils.getUserId() == userId) {
                        iv_jubao.setVisibility(View.GONE);
                        ll_bot_type.setVisibility(View.VISIBLE);
                    } else {
                        iv_jubao.setVisibility(View.VISIBLE);
                        ll_bot_type.setVisibility(View.GONE);
                    }
                }
                // 判断状态
                iv_state.setVisibility(View.GONE);
                tv_type.setVisibility(View.GONE);
                if (bean.getWorkId() != 0) {
                    tv_type.setVisibility(View.VISIBLE);
                    tv_type.setText("友享");
                    tv_type.setBackgroundResource(R.drawable.shape_youxiang);
                } else {
                    String itype = bean.getItype();
                    if (ToolUtils.getString(itype).equals("2")) {
                        // 广告
                        tv_type.setVisibility(View.VISIBLE);
                        tv_type.setText("广告");
                        tv_type.setBackgroundResource(R.drawable.shape_guangao);
                    }
                }
                String maxHotScore = bean.getMaxHotScore();
                // The state icon appears whenever a max hot score string is present, whatever its
                // content.
                if (!TextUtils.isEmpty(maxHotScore)) {
                    iv_state.setVisibility(View.VISIBLE);
                }
                tv_hostNum.setText(String.valueOf(bean.getHotScore()));
                // A count of zero leaves the layout's default text in place. The same holds for
                // likes, dislikes and forwards further down.
                if (bean.getCommentCount() > 0) {
                    tv_pinNum.setText(bean.getCommentCount() + "");
                }
                // 获取最新回复评论
                List<HomeComment> commentList = bean.getCommentList();
                // With comments, the carousel replaces the author line; with none, the author line
                // is shown instead.
                if (ToolUtils.isList(commentList)) {
                    adater.setData(commentList);
                    rv_comment.setVisibility(View.VISIBLE);
                    tv_top_content.setVisibility(View.GONE);
                } else {
                    rv_comment.setVisibility(View.GONE);
                    tv_top_content.setVisibility(View.VISIBLE);
                }
                TopicBean topic = bean.getTopic();
                // topicid and isLian are refreshed on every load, including reloads after
                // commenting. isLian is only ever set to true here and is never reset.
                if (topic != null) {
                    topicid = topic.getId();
                    String string = ToolUtils.getString(topic.getIstatus());
                    if (string.equals("2")) {
                        isLian = true;
                        ToolUtils.setShaderText(activity, tv_name);
                    }
                }

                // After a posted comment the reload stops here. The hot score, comment count,
                // carousel and topic fields are refreshed, but the media, title, counters and vote
                // state are not rebuilt, so a playing video is not restarted.
                if (isPin) {
                    return;
                }
                // 显示作者
                tv_top_content.setText("作者:" + ToolUtils.getString(bean.getContent(), ContantParmer.NOR_COMMENT));
                MaterialBean material = bean.getMaterial();
                if (material != null) {
                    String itype = material.getItype();
                    // Each material type picks the type icon and the view that shows it. A value
                    // other than "1" to "4" shows no media.
                    switch (itype) {
                        case "1":// 单张图片
                            iv_type.setImageResource(R.mipmap.tupian1);
                            iv_icon.setVisibility(View.VISIBLE);
                            iv_conver.setVisibility(View.VISIBLE);
                            try {
                                if (activity != null) {
                                    // The same image is loaded twice: sharp into the icon, and
                                    // center-cropped then blurred into the cover behind it. Load
                                    // errors are caught and printed so the rest of the detail
                                    // still fills in.
                                    Glide.with(activity).load(material.getFileUrl()).into(iv_icon);
                                    Glide.with(activity).load(ToolUtils.getString(material.getFileUrl()))
                                            .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1)).into(iv_conver);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "2":// 图片列表
                            iv_type.setImageResource(R.mipmap.tupian1);
                            iv_icon.setVisibility(View.VISIBLE);
                            iv_conver.setVisibility(View.VISIBLE);
                            // Only the first entry of a non-empty list is shown. An empty list
                            // leaves both views visible with no image.
                            if (ToolUtils.isList(material.getFileUrlList())) {
                                try {
                                    if (activity != null) {
                                        Glide.with(activity).load(material.getFileUrlList().get(0)).into(iv_icon);
                                        Glide.with(activity).load(ToolUtils.getString(material.getFileUrlList().get(0)))
                                                .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1)).into(iv_conver);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case "3":// 单个视频
                            iv_type.setImageResource(R.mipmap.shiping);
                            sv_play.setVisibility(View.VISIBLE);
                            showPlay(material.getFileUrl(), material.getConverUrl());
                            break;
                        case "4":// 视频列表
                            iv_type.setImageResource(R.mipmap.shiping);
                            sv_play.setVisibility(View.VISIBLE);
                            // The first video plays with the first cover, and only when both lists
                            // hold at least one entry.
                            if (ToolUtils.isList(material.getFileUrlList()) && ToolUtils.isList(material.getConverUrlList())) {
                                showPlay(material.getFileUrlList().get(0), material.getConverUrlList().get(0));
                            }
                            break;
                    }
                }
                tv_name.setText(getTopicTitle(bean));
                // 当前界面可见之后之执行计算
                tv_name.post(new Runnable() {
                    @Override
                    public void run() {
                        int lineCount = tv_name.getLineCount();
                        if (lineCount >= 2) {
                            tv_all.setVisibility(View.VISIBLE);
                        }
                    }
                });

                if (bean.getLikeCount() > 0) {
                    tv_zangNum.setText(bean.getLikeCount() + "");
                }
                if (bean.getHateCount() > 0) {
                    tv_caiNum.setText(bean.getHateCount() + "");
                }
                if (bean.getForwardCount() > 0) {
                    tv_shareNum.setText(bean.getForwardCount() + "");
                }
                likeContent = bean.getLikeContent();
                hateContent = bean.getHateContent();
                // A positive likeId marks a recorded like; otherwise a positive hateId marks a
                // dislike. Either one sets isHate, so a single vote blocks both buttons.
                if (Long.valueOf(bean.getLikeId()) > 0) {
                    // 已经赞过
                    isHate = true;
                    iv_zang.setSelected(true);
                } else if (Long.valueOf(bean.getHateId()) > 0) {
                    // 已经踩过
                    isHate = true;
                    iv_cai.setSelected(true);
                }
            }
        } else {
            ToastUtils.showShort(activity, model.getMessage());
        }
    }

    @Override
    public void getWorkLikeHate(BaseModel model) {
        // On success the counts are raised locally from the last loaded values instead of
        // reloading. With 5 likes and a hot score of 10, the screen shows 6 and 11, and isHate
        // then blocks further votes.
        if (model.getCode() == 200) {
            isHate = true;
            if (hateType.equals("1")) {
                iv_zang.setSelected(true);
                PopUtils.newIntence().showSvgaDialog(activity, 1, likeContent);
                tv_zangNum.setText((bean.getLikeCount() + 1) + "");
                tv_hostNum.setText((bean.getHotScore() + 1) + "");
            } else {
                iv_cai.setSelected(true);
                PopUtils.newIntence().showSvgaDialog(activity, 2, hateContent);
                tv_caiNum.setText((bean.getHateCount() + 1) + "");
                tv_hostNum.setText((bean.getHotScore() + 1) + "");
            }
        } else if (model.getCode() == 407) {
            // 余额不够
            PopUtils.newIntence().showMoneryDialog(activity, Contexts.getPriceList(), new OnSelectListenerImpl<Long>() {
                @Override
                public void onConfig(Long id) {
                    startActivity(new Intent(activity, AddMoneryActivity.class).putExtra(ContantParmer.ID, id.longValue()));
                }
            });
        }
        // The server message is shown for every reply code, success included.
        ToastUtils.showShort(activity, model.getMessage());
    }

    /**
     * Sets the cover, loads the url and starts playback at once. A null player is skipped without
     * error.
     */
    private void showPlay(String url, String converUrl) {
        if (sv_play == null) {
            return;
        }
        sv_play.setBgConverIcon(activity, url, converUrl);
        sv_play.setUp(url, true, "");
        sv_play.startPlayLogic();
        // 设置监听 播放完成后在执行一遍播放
        sv_play.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                SimpleVideo players = (SimpleVideo) objects[1];
                if (players != null) {
                    players.autoPlsy();
                }
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                SimpleVideo players = (SimpleVideo) objects[1];
                if (players != null) {
                    players.autoPlsy();
                }
            }
        });
    }

    // 获取主题的标题 主话题 时间 地点 身份
    public String getTopicTitle(MyWorkBean bean) {
        StringBuilder builder = new StringBuilder();
        if (bean != null) {
            TopicBean topic = bean.getTopic();
            if (topic != null) {
                if (!TextUtils.isEmpty(topic.getTitle())) {
                    builder.append("#");
                    builder.append(topic.getTitle());
                }
                if (!TextUtils.isEmpty(topic.getShowTime())) {
                    builder.append("「");
                    builder.append(topic.getShowTime());
                    builder.append("」");
                }
                if (!TextUtils.isEmpty(topic.getAddress())) {
                    builder.append("&");
                    builder.append(topic.getAddress());
                }
                if (!TextUtils.isEmpty(topic.getUserIdentity())) {
                    builder.append("@");
                    builder.append(topic.getUserIdentity());
                }
            }
        }
        return builder.toString();
    }


    private void showComment() {
        // The dialog gets type 2, this work's id and the author line as its heading.
        Bundle bundle = new Bundle();
        bundle.putInt(ContantParmer.TYPE, 2);
        bundle.putLong(ContantParmer.ID, id);
        bundle.putString(ContantParmer.TEXT, getCommTitle(bean));
        CommentListDialogFragment commentDialogFragment = CommentListDialogFragment.newInstance(bundle);
        // When the dialog confirms, the local comment count is raised and the detail is fetched
        // again in the reduced isPin mode.
        commentDialogFragment.setLiatener(new OnSelectListenerImpl() {
            @Override
            public void onConfig() {
                if (bean != null) {
                    bean.setCommentCount(bean.getCommentCount() + 1);
                }
                isPin = true;
                // 获取最新评论
                mPresenter.getWorkDetail(id);
            }
        });
        commentDialogFragment.show(getSupportFragmentManager(), "commentdialogfragment");
    }

    /**
     * Returns the author prefix followed by the content or the default text. It returns an empty
     * string when no work is loaded yet, for example if the dialog opens before the detail
     * arrives.
     */
    public String getCommTitle(MyWorkBean bean) {
        StringBuilder builder = new StringBuilder();
        if (bean != null) {
            builder.append("作者：");
            builder.append(ToolUtils.getString(bean.getContent(), ContantParmer.NOR_COMMENT));
        }
        return builder.toString();

    }

    /**
     * Only a 200 reply fills the cache. After a failure the cache stays as it was, and the next
     * time this screen is created it asks again if the cache is empty.
     */
    @Override
    public void getGoldRechargeRuleList(BaseModel<List<PriceBean>> model) {
        if (model.getCode() == 200) {
            Contexts.setPriceList(model.getData());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停播放
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
