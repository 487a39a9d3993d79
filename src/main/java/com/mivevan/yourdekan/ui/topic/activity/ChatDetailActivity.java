/*
 * Shows one item of a group chat: its picture or video, poster avatar, time, member avatars, like
 * and dislike counts and a scrolling barrage of comments. initView reads the item id from the
 * Intent and asks the presenter for the detail, the comment list, the read state, the price list
 * and cos data. Each request has an overridden method of the same name that takes the BaseModel
 * response and fills views and fields. The detail response sets the shared state (bean, talkId,
 * isHate) that the click handlers read later. Because of this, member, vote and closed-chat checks
 * only take effect once the detail has loaded.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.bean.TalkBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.chat.adapter.ChatIconAdapter;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.home.activity.TxlSelectActivity;
import com.mivevan.yourdekan.ui.me.activity.AddMoneryActivity;
import com.mivevan.yourdekan.utils.BlurTransformation;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.MYBarrageView;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatDetailActivity extends BaseMVPActivity {
    private ImageView iv_back, iv_add,iv_userIcon, iv_share, iv_danmu, iv_type, iv_zang, iv_cai, iv_huifu, iv_conver, iv_icon;
    private TextView tv_time, tv_danmu, tv_zangNum, tv_caiNum;
    private RecyclerView rv_icon;
    private ChatIconAdapter chatIconAdapter;
    /**
     * True once the user has voted either way, from the server state or after a successful vote;
     * it blocks any further like or dislike.
     */
    private boolean isHate;
    /**
     * Holds the vote type of the last click ("1" like, "2" dislike), so that
     * getTalkHate(BaseModel) knows which button and count to update.
     */
    private String hateType;
    /**
     * Item id from the Intent; 0 when the extra is missing. It is used for the detail, comment,
     * vote and share requests.
     */
    private long id;
    //详情数据
    private TalkDetailBean bean;
    private String hateContent, likeContent;
    private MYBarrageView danmu;
    private SimpleVideo sv_play;
    /**
     * Id of the chat this item belongs to, taken from the detail response; it differs from id and
     * is used when adding members and sending a reply video.
     */
    private long talkId;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatdetail;
    }

    @Override
    protected void initView() {
        setPaddingTop(R.id.ll_top);
        id = getIntent().getLongExtra(ContantParmer.ID,0);
        iv_back = findViewById(R.id.iv_back);
        iv_add = findViewById(R.id.iv_add);
        iv_userIcon = findViewById(R.id.iv_userIcon);
        iv_share = findViewById(R.id.iv_share);
        iv_danmu = findViewById(R.id.iv_danmu);
        tv_time = findViewById(R.id.tv_time);
        tv_danmu = findViewById(R.id.tv_danmu);
        iv_type = findViewById(R.id.iv_type);
        iv_zang = findViewById(R.id.iv_zang);
        tv_zangNum = findViewById(R.id.tv_zangNum);
        iv_cai = findViewById(R.id.iv_cai);
        tv_caiNum = findViewById(R.id.tv_caiNum);
        iv_huifu = findViewById(R.id.iv_huifu);
        iv_conver = findViewById(R.id.iv_conver);
        iv_icon = findViewById(R.id.iv_icon);
        sv_play = findViewById(R.id.sv_play);
        danmu = findViewById(R.id.danmu);
        rv_icon = findViewById(R.id.rv_icon);
        rv_icon.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false){
            @Override
            public boolean canScrollHorizontally() {
                //禁止滑动
                return false;
            }
        });
        // Tapping a member avatar opens a user info dialog for the id of the member at that
        // position.
        chatIconAdapter = new ChatIconAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int pod) {
                Bundle bundle=new Bundle();
                bundle.putLong(ContantParmer.ID,chatIconAdapter.getChoseData(pod).getId());
                UserInfoDialogFragment userInfoDialogFragment=UserInfoDialogFragment.newIntence(bundle);
                userInfoDialogFragment.show(getSupportFragmentManager(),"userinfodialogfragment");
            }
        });
        rv_icon.setAdapter(chatIconAdapter);
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_danmu.setOnClickListener(this);
        tv_danmu.setOnClickListener(this);
        iv_zang.setOnClickListener(this);
        iv_cai.setOnClickListener(this);
        iv_huifu.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        // With the default id 0 no detail or comments are requested, so bean stays null and the
        // barrage stays empty.
        if (id != 0) {
            mPresenter.getTalkMaterDetail(id);
            mPresenter.getTalkCommentList(id, PAGE, 10000);
            mPresenter.getTalkReadSate(id);
        }
        // The price list is cached in Contexts and fetched only when empty;
        // getGoldRechargeRuleList stores it there, and both recharge dialogs read it.
        List<PriceBean> priceBeanList = Contexts.getPriceList();
        if (!ToolUtils.isList(priceBeanList)) {
            mPresenter.getGoldRechargeRuleList();
        }
        // The barrage starts switched on, so the comment input is visible from the start; the same
        // selected-to-visibility rule is reused in the toggle handler.
        iv_danmu.setSelected(true);
        tv_danmu.setVisibility(iv_danmu.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // The response is only stored in Contexts by getCosData below.
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    @Override
    public void getTalkCommentList(BaseModel<BasePageModel<HomeComment>> body) {
        // Non-200 responses are ignored here without a message, leaving the barrage empty.
        if (body.getCode() == 200) {
            BasePageModel<HomeComment> basePageModel = body.getData();
            if (basePageModel != null) {
                List<HomeComment> list = basePageModel.getList();
                //弹幕
                danmu.initDanmuItemViews(list);
                danmu.start();
            }
        }
    }

    //内容详情
    @Override
    public void getTalkMaterDetail(BaseModel<TalkDetailBean> body) {
        if (body.getCode() == 200) {
            bean = body.getData();
            if (bean != null) {
                likeContent = bean.getLikeContent();
                hateContent = bean.getHateContent();
                //时间
                tv_time.setText(TimeUtil.getTime(ToolUtils.getString(bean.getCreateDate()), "MM月dd日 HH:mm"));
                //头像
                UserBean userBean = bean.getUser();
                if (userBean != null) {
                    String userIcon = ToolUtils.getString(userBean.getPhoto());
                    GlideUtils.loadUserPhotoRound(activity, userIcon, iv_userIcon,10);
                }
                TalkBean talkBean = bean.getTalk();
                if (talkBean != null) {
                    talkId = talkBean.getId();
                    Log.e("----talkId---", "" + talkId);
                    List<UserBean> users = talkBean.getYdkUsers();
                    if (ToolUtils.isList(users)) {
                        chatIconAdapter.setData(users);
                    }
                    // This loop reads users only when getYdkUsers returned a list rather than null.
                    for (int i = 0; users != null && i < users.size(); i++) {
                        UserBean userBean1 = users.get(i);
                        // One member with id 0 is enough to hide the add-member button, since the
                        // loop checks every entry and never shows the button again.
                        if (userBean1.getId() == 0) {
                            iv_add.setVisibility(View.GONE);
                        }
                    }
                }
                MaterialBean materialBean = bean.getMaterial();
                if (materialBean != null) {
                    String itype = materialBean.getItype();
                    // The material type picks the layout: "1" and "2" show an image with a blurred
                    // copy behind it, "3" and "4" show the video player; any other value leaves
                    // both hidden.
                    switch (itype) {
                        case "1":
                            //图片
                            iv_type.setImageResource(R.mipmap.tupian1);
                            iv_icon.setVisibility(View.VISIBLE);
                            iv_conver.setVisibility(View.VISIBLE);
                            try {
                                if (activity != null) {
                                    Glide.with(activity).load(materialBean.getFileUrl()).into(iv_icon);
                                    // Loads the same URL a second time, center-cropped and
                                    // blurred, as the background behind the sharp image.
                                    Glide.with(activity).load(ToolUtils.getString(materialBean.getFileUrl()))
                                            .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1))
                                            .into(iv_conver);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "2":
                            //图片列表
                            iv_type.setImageResource(R.mipmap.tupian1);
                            iv_icon.setVisibility(View.VISIBLE);
                            iv_conver.setVisibility(View.VISIBLE);
                            // For a list only the first image is shown; an empty list leaves both
                            // image views visible but unloaded.
                            if (ToolUtils.isList(materialBean.getFileUrlList())) {
                                try {
                                    if (activity != null) {
                                        Glide.with(activity).load(materialBean.getFileUrlList().get(0)).into(iv_icon);
                                        Glide.with(activity).load(ToolUtils.getString(materialBean.getFileUrlList().get(0)))
                                                .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1))
                                                .into(iv_conver);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case "3":
                            //视频
                            iv_type.setImageResource(R.mipmap.shiping);
                            sv_play.setVisibility(View.VISIBLE);
                            showPlay(materialBean.getFileUrl(), materialBean.getConverUrl());
                            break;
                        case "4":
                            //视频列表
                            iv_type.setImageResource(R.mipmap.shiping);
                            sv_play.setVisibility(View.VISIBLE);
                            // A video list plays only its first entry, and only when both the
                            // video and cover lists are non-empty.
                            if (ToolUtils.isList(materialBean.getFileUrlList()) && ToolUtils.isList(materialBean.getConverUrlList())) {
                                showPlay(materialBean.getFileUrlList().get(0),
                                        materialBean.getConverUrlList().get(0));
                            }
                            break;
                    }
                }
                // Counts come straight from the detail; the vote callback later shows these values
                // plus one rather than refetching.
                tv_zangNum.setText(bean.getLikeCount() + "，赞");
                tv_caiNum.setText(bean.getHateCount() + "，踩");
                TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = bean.getTalkMaterialLikeHate();
                if (talkMaterialLikeHate != null) {
                    String likeHate = ToolUtils.getString(talkMaterialLikeHate.getLikeHate());
                    // "1" marks an earlier like and "2" an earlier dislike. Either one sets
                    // isHate, so the server state blocks a second vote just as a vote made in this
                    // screen does.
                    if (likeHate.equals("1")) {
                        isHate = true;
                        iv_zang.setSelected(true);
                    } else if (likeHate.equals("2")) {
                        isHate = true;
                        iv_cai.setSelected(true);
                    }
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
            case R.id.iv_share:
                // Shares the loaded detail with target type 1 and the item id; bean is null if the
                // detail has not arrived. The result is not handled, because onActivityResult acts
                // only on PHOTO_CODE.
                startActivityForResult(new Intent(activity, ShareActivity.class)
                        .putExtra(ContantParmer.DATA, bean)
                        .putExtra(ContantParmer.TARGETTYPE,1)
                        .putExtra(ContantParmer.TARGETID,id), 1);
                break;
            case R.id.iv_danmu:
                //弹幕开关
                iv_danmu.setSelected(!iv_danmu.isSelected());
                tv_danmu.setVisibility(iv_danmu.isSelected() ? View.VISIBLE : View.INVISIBLE);
                if (iv_danmu.isSelected()) {
                    danmu.start();
                } else {
                    danmu.stop();
                }
                break;
            case R.id.iv_zang:
                // isGuan shows its own toast, so a closed chat only needs the early return here.
                if (isGuan()) {
                    return;
                }
                // hateType is set before the isHate check, so it changes even when the vote is
                // refused; this is harmless because no request is sent then.
                hateType = "1";
                if (isHate) {
                    ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                    return;
                }
                mPresenter.getTalkHate(id, hateType, true);
                break;
            case R.id.iv_cai:
                if (isGuan()) {
                    return;
                }
                hateType = "2";
                if (isHate) {
                    ToastUtils.showShort(activity, "您已经点过赞或点过踩");
                    return;
                }
                mPresenter.getTalkHate(id, hateType, true);
                break;
            case R.id.iv_huifu:
                if (isGuan()) {
                    return;
                }
                // A reply is a video picked from the device; the result comes back in
                // onActivityResult under PHOTO_CODE.
                PhotoUtils.openVideo(this, ContantParmer.PHOTO_CODE);
                break;
            case R.id.tv_danmu:
                if (id==0) {
                    return;
                }
                //评论   发送弹幕
                PopUtils.newIntence().showDanmuConmmentDialog(activity, ToolUtils.getDataList(), new OnSelectListenerImpl() {
                    @Override
                    public void onChoseData(String content, String colors) {
                        // The dialog passes back the text and the chosen colors, and
                        // addTalkComment(BaseModel) handles the response.
                        mPresenter.addTalkComment(id, content, colors);
                    }
                });
                break;
            case R.id.iv_add:
                //添加成员
                if (isGuan()) {
                    return;
                }
                // A chat holds at most 7 members, so the picker gets the current ids to exclude
                // and a limit of 7 minus their count. For example, 3 members allow 4 more
                // selections.
                if (getUserIds().size() == 7) {
                    ToastUtils.showLong(activity, "当前聊天最多7人");
                    return;
                }
                startActivity(new Intent(activity, TxlSelectActivity.class)
                        .putExtra(ContantParmer.LIST, (Serializable) getUserIds())
                        .putExtra(ContantParmer.COUNT, 7 - getUserIds().size())
                        .putExtra(ContantParmer.ID, id)
                        .putExtra("talkId", talkId)
                        .putExtra(ContantParmer.TYPE,1));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data, so there is nothing to read.
        if (data == null) {
            return;
        }
        if (requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(list)) {
                String path = ToolUtils.getString(list.get(0).getPath());
                // Only the first selected media is used; its path is sent together with talkId,
                // not the item id.
                setPath(path,1,talkId,0,"");
            }
        }
    }

    /**
     * Returns true and shows a toast when the chat status is "1". It returns false while the
     * detail has not loaded, so the guarded actions are not blocked then.
     */
    private boolean isGuan() {
        if (bean != null) {
            TalkBean talkBean = bean.getTalk();
            if (talkBean != null) {
                String istatus = talkBean.getIstatus();
                if (ToolUtils.getString(istatus).equals("1")) {
                    ToastUtils.showShort(activity, "聊天已经关闭");
                    return true;
                }
            }
        }
        return false;
    }

    //添加成员，将当前成员id传给选中页面
    private List<Long> getUserIds() {
        // Builds a new list from the adapter's current members on each call; it is empty before
        // any members are set.
        List<Long> ids = new ArrayList<>();
        List<UserBean> users = chatIconAdapter.getData();
        if (ToolUtils.isList(users)) {
            for (int i = 0; i < users.size(); i++) {
                ids.add(users.get(i).getId());
            }
        }
        return ids;
    }

    //发送弹幕
    @Override
    public void addTalkComment(BaseModel body) {
        if (body.getCode() == 200) {
            // On success the comment list is fetched again, so the new comment joins the barrage.
            mPresenter.getTalkCommentList(id, PAGE, 10000);
        } else if (body.getCode() == 407) {
            //充值弹窗
            PopUtils.newIntence().showMoneryDialog(activity, Contexts.getPriceList(), new OnSelectListenerImpl<Long>() {
                @Override
                public void onConfig(Long l) {
                    startActivity(new Intent(activity, AddMoneryActivity.class)
                            .putExtra(ContantParmer.ID, l.longValue()));
                }
            });
        }
        // The server message is shown for every response code, success included.
        ToastUtils.showShort(activity, body.getMessage());
    }

    //点赞或点踩
    @Override
    public void getTalkHate(BaseModel body) {
        if (body.getCode() == 200) {
            // Marks the vote done so that both buttons refuse further clicks.
            isHate = true;
            if (hateType.equals("1")) {
                iv_zang.setSelected(true);
                PopUtils.newIntence().showSvgaDialog(activity, 1, 1, "");
                // Shows the loaded count plus one without changing bean. For example, a like count
                // of 5 becomes "6，赞".
                tv_zangNum.setText((bean.getLikeCount() + 1) + "，赞");
            } else {
                iv_cai.setSelected(true);
                tv_caiNum.setText((bean.getHateCount() + 1) + "，踩");
                PopUtils.newIntence().showSvgaDialog(activity, 1, 2, "");
            }
        } else if (body.getCode() == 407) {
            // Same recharge flow as in addTalkComment, used when a vote returns 407.
            PopUtils.newIntence().showMoneryDialog(activity, Contexts.getPriceList(), new OnSelectListenerImpl<Long>() {
                @Override
                public void onConfig(Long l) {
                    startActivity(new Intent(activity, AddMoneryActivity.class)
                            .putExtra(ContantParmer.ID, l.longValue()));
                }
            });
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    private String getNames() {
        String name = "";
        if (bean != null) {
            TalkBean talkBean = bean.getTalk();
            if (talkBean != null) {
                List<UserBean> userBeanList = talkBean.getYdkUsers();
                if (ToolUtils.isList(userBeanList)) {
                    for (int i = 0; i < userBeanList.size(); i++) {
                        UserBean userBean = userBeanList.get(i);
                        if (userBean != null && userBean.getId() != ToolUtils.getUserId()) {
                            name += ("@" + userBean.getNickName());
                        }
                    }
                }
            }
        }
        return name;
    }

    /**
     * Does nothing if the layout has no player view. Otherwise it sets the cover, loads the URL
     * and starts playback immediately.
     */
    private void showPlay(String videoUrl, String converUrl) {
        if (sv_play == null) {
            return;
        }
        sv_play.setBgConverIcon(activity, videoUrl, converUrl);
        sv_play.setUp(videoUrl, true, "");
        sv_play.startPlayLogic();
        // When playback completes or the blank area is tapped, autoPlsy is called on the player
        // passed as the second callback argument.
        sv_play.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                SimpleVideo players = (SimpleVideo) objects[1];
                if (players != null)
                    players.autoPlsy();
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared GSY player when the screen leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY video and then the barrage resources, so nothing keeps playing after
        // the screen closes.
        GSYVideoManager.releaseAllVideos();
        if (danmu != null){
            danmu.revice();
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    public void getGoldRechargeRuleList(BaseModel<List<PriceBean>> body) {
        // The price list is cached only on success; on failure it stays empty and initView will
        // ask again the next time this screen opens.
        if (body.getCode() == 200) {
            List<PriceBean> priceList = body.getData();
            Contexts.setPriceList(priceList);
        }
    }
}
