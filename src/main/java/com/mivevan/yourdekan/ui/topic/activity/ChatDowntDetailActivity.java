/*
 * Shows one item of a chat talk and lets the user react to it. The item ID from the launching
 * intent drives three presenter requests: the detail, the comment list and the read state. The
 * matching callbacks fill the views. The detail callback also stores `bean`, `talkId` and
 * `isHate`, and the click handlers later read them to refuse actions: when the chat is closed,
 * when the user has already voted, or when the member limit is reached. Comments feed the
 * scrolling barrage view, and adding a comment reloads them. Lifecycle methods pause and release
 * the GSY video player and the barrage view.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class ChatDowntDetailActivity extends BaseMVPActivity {

    private ImageView iv_back;
    private ImageView iv_danmu;
    private TextView tv_time,tv_danmu;
    private ImageView iv_type;
    private ImageView iv_zang;
    private ImageView iv_cai;
    private ImageView iv_huifu;
    private ImageView iv_conver;
    private ImageView iv_icon;
    private SimpleVideo sv_play;
    private ImageView iv_share;
    private TextView tv_zangNum;
    private TextView tv_caiNum;
    private ImageView iv_userIcon;

    /**
     * ID of the talk this item belongs to, copied from the detail response. It stays 0 until that
     * response arrives, and onActivityResult passes it as the target of a picked reply.
     */
    private long talkId;
    /**
     * Item ID from the intent, 0 when the extra is missing. A value of 0 suppresses all loading in
     * initView and comment sending from tv_danmu.
     */
    private long id;

    private RecyclerView rv_icon;
    private ChatIconAdapter chatIconAdapter;
    private ImageView iv_add;
    /**
     * Latest detail response, null until it arrives. While it is null, isGuan returns false,
     * getNames returns an empty string, and vote counts are not updated after a vote.
     */
    private TalkDetailBean bean;

    private String likeContent;
    private String hateContent;
    /**
     * "1" for a like and "2" for a dislike. A click sets it before the request, and getTalkHate
     * reads it to decide which button and count to update.
     */
    private String hateType;
    /**
     * True once the user has voted either way, whether from the server state in the detail or
     * after a successful vote. While true, both vote buttons only show a toast.
     */
    private boolean isHate;

    private MYBarrageView danmu;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity,false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lay_chatright;
    }

    @Override
    protected void initView() {
        setPaddingTop(R.id.ll_top);

        // Falls back to 0 when no ID extra was passed.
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
        // The overridden layout manager disables horizontal scrolling, so the avatar row stays
        // fixed and shows only the avatars that fit.
        rv_icon.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Tapping an avatar opens a user info dialog for that member's ID.
        chatIconAdapter = new ChatIconAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                Bundle bundle=new Bundle();
                bundle.putLong(ContantParmer.ID,chatIconAdapter.getChoseData(pos).getId());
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

        // The page size of 10000 is meant to fetch every comment in one page for the barrage view.
        if (id!=0){
            mPresenter.getTalkMaterDetail(id);
            mPresenter.getTalkCommentList(id,PAGE,10000);
            mPresenter.getTalkReadSate(id);
        }

        // Recharge prices are requested only when the cached list is empty. The top-up dialog
        // reads that cache after a 407 response.
        List<PriceBean> prices = Contexts.getPriceList();
        if (!ToolUtils.isList(prices))
            mPresenter.getGoldRechargeRuleList();

        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel body) {
        // Caches the response globally through Contexts for other screens to read.
        Contexts.setCosBean(body);
    }

    @Override
    public void getTalkCommentList(BaseModel<BasePageModel<HomeComment>> body) {
        // Non-200 responses are ignored silently here. A null page also leaves the barrage view
        // untouched.
        if (body.getCode()==200){
            BasePageModel<HomeComment> data = body.getData();
            if (data!=null){
                List<HomeComment> list = data.getList();
                danmu.initDanmuItemViews(list);
            }
        }
    }

    @Override
    public void getTalkMaterDetail(BaseModel<TalkDetailBean> body) {
        if (body.getCode()==200){
            bean = body.getData();
            if (bean!=null){

                likeContent = bean.getLikeContent();
                hateContent = bean.getHateContent();

                // Formats the creation date as month, day, hour and minute using TimeUtil's
                // pattern.
                tv_time.setText(TimeUtil.getTime(ToolUtils.getString(bean.getCreateDate()),"MM月dd日 HH:mm"));

                UserBean user = bean.getUser();
                if (user!=null){
                    GlideUtils.loadUserPhotoRound(activity,ToolUtils.getString(user.getPhoto()),iv_userIcon,10);
                }

                TalkBean talk = bean.getTalk();
                if (talk!=null){
                    talkId = talk.getId();
                    List<UserBean> ydkUsers = talk.getYdkUsers();
                    // An empty or null member list leaves the adapter's previous data in place.
                    if (ToolUtils.isList(ydkUsers)){
                        chatIconAdapter.setData(ydkUsers);
                    }
                }

                MaterialBean material = bean.getMaterial();
                if (material!=null){
                    String itype = material.getItype();

                    // Type "1" shows the single file URL as an image, "2" the first URL of the
                    // file list, "3" plays the single file with its cover, and "4" plays the first
                    // entries of the file and cover lists. Any other value shows no media.
                    switch (itype){
                        case "1":
                            iv_type.setImageResource(R.mipmap.tupian1);
                            iv_icon.setVisibility(View.VISIBLE);
                            iv_conver.setVisibility(View.VISIBLE);
                            try {
                                if (activity!=null) {
                                    Glide.with(activity).load(material.getFileUrl()).into(iv_icon);
                                    // The same image is loaded a second time, center-cropped and
                                    // blurred, into the background view behind the sharp copy.
                                    Glide.with(activity).load(ToolUtils.getString(material.getFileUrl()))
                                            .bitmapTransform(new CenterCrop(activity),
                                                    new BlurTransformation(activity, 50, 1)).into(iv_conver);
                                }

                            }catch (Exception E){
                                E.printStackTrace();
                            }
                            break;
                        case "2":
                            iv_type.setImageResource(R.mipmap.tupian1);
                            iv_icon.setVisibility(View.VISIBLE);
                            iv_conver.setVisibility(View.VISIBLE);
                            if (ToolUtils.isList(material.getFileUrlList())) {
                                try {
                                    if (activity!=null) {
                                        Glide.with(activity).load(material.getFileUrlList().get(0)).into(iv_icon);
                                        Glide.with(activity).load(ToolUtils.getString(material.getFileUrlList().get(0)))
                                                .bitmapTransform(new CenterCrop(activity),
                                                        new BlurTransformation(activity, 50, 1)).into(iv_conver);
                                    }

                                }catch (Exception E){
                                    E.printStackTrace();
                                }
                            }
                            break;
                        case "3":
                            iv_type.setImageResource(R.mipmap.shiping);
                            sv_play.setVisibility(View.VISIBLE);
                            showPlay(material.getFileUrl(),material.getConverUrl());
                            break;
                        case "4":
                            iv_type.setImageResource(R.mipmap.shiping);
                            sv_play.setVisibility(View.VISIBLE);
                            // Both lists must be non-empty for playback to start. Otherwise the
                            // player is made visible but is never set up.
                            if (ToolUtils.isList(material.getFileUrlList())&&ToolUtils.isList(material.getConverUrlList()))
                                showPlay(material.getFileUrlList().get(0),material.getConverUrlList().get(0));

                            break;
                    }
                }

                // These are server counts. After a vote, getTalkHate shows the count plus one
                // without changing `bean`.
                tv_zangNum.setText(bean.getLikeCount()+"，赞");
                tv_caiNum.setText(bean.getHateCount()+"，踩");

                TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = bean.getTalkMaterialLikeHate();
                if (talkMaterialLikeHate !=null){

                    // A stored "1" marks a previous like and "2" a dislike, and either one blocks
                    // further voting. Any other value leaves the user free to vote.
                    String likeHate = ToolUtils.getString(talkMaterialLikeHate.getLikeHate());
                    if (likeHate.equals("1")){
                        isHate = true;
                        iv_zang.setSelected(true);
                    }else if (likeHate.equals("2")){
                        isHate = true;
                        iv_cai.setSelected(true);
                    }

                }

            }
        }else {
            // On failure only the server message is shown, and `bean` keeps its previous value.
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent ends handling early, which is the case when the picker is left
        // without a choice.
        if (data==null)
            return;
        if (requestCode== ContantParmer.PHOTO_CODE){
            List<LocalMedia> list= PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(list)){
                // Only the first picked item is used. Its path goes to setPath together with
                // `talkId` as the target.
                String path= ToolUtils.getString(list.get(0).getPath());
                setPath(path,1,talkId,0,"");
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()){
            case R.id.iv_add:
                if (isGuan())return;

                // The member list is rebuilt from the adapter on every call. The extra COUNT
                // passes the remaining free slots; for example, 5 members give COUNT 2.
                if (getUserIds().size()==7){
                    ToastUtils.showLong(activity,"当前聊天最多7人");
                    return;
                }

                startActivity(new Intent(activity, TxlSelectActivity.class)
                        .putExtra(ContantParmer.LIST, (Serializable) getUserIds())
                        .putExtra(ContantParmer.COUNT,7-getUserIds().size())
                        .putExtra(ContantParmer.ID,id)
                        .putExtra(ContantParmer.TYPE,1));

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cai:
                if (isGuan())return;
                // hateType is set before the isHate check, so getTalkHate always sees the type of
                // the last request sent.
                hateType = "2";
                if (isHate){
                    ToastUtils.showShort(activity,"您已经点过赞或点过踩");
                    return;
                }
                mPresenter.getTalkHate(id,hateType,true);
                break;
            case R.id.iv_danmu:
                // The comment entry tv_danmu is visible only while the barrage is running. Turning
                // the barrage off stops it and hides the entry.
                iv_danmu.setSelected(iv_danmu.isSelected() ? false : true);
                tv_danmu.setVisibility(iv_danmu.isSelected() ? View.VISIBLE : View.INVISIBLE);
                if (iv_danmu.isSelected()){
                    danmu.start();
                }else {
                    danmu.stop();
                }
                break;
            case R.id.iv_huifu:
                if (isGuan())return;
                // Opens the video picker with PHOTO_CODE. The chosen file is handled in
                // onActivityResult.
                PhotoUtils.openVideo(activity,ContantParmer.PHOTO_CODE);
                break;
            case R.id.iv_share:
                // Passes the whole detail bean, target type 1 and the item ID to the share screen.
                startActivityForResult(new Intent(activity, ShareActivity.class).putExtra(ContantParmer.DATA,bean)
                        .putExtra(ContantParmer.TARGETTYPE,1).putExtra(ContantParmer.TARGETID,id),1);
                break;
            case R.id.iv_zang:
                if (isGuan())return;
                hateType = "1";
                if (isHate){
                    ToastUtils.showShort(activity,"您已经点过赞或点过踩");
                    return;
                }
                mPresenter.getTalkHate(id,hateType,true);
                break;
            case R.id.tv_danmu:
                if (id==0)return;
                // The chosen title and data from the dialog are sent as a new comment, and
                // addTalkComment reloads the list on success.
                PopUtils.newIntence().showDanmuConmmentDialog(activity, ToolUtils.getDataList(), new OnSelectListenerImpl() {
                    @Override
                    public void onChoseData(String title, String data) {
                        mPresenter.addTalkComment(id,title,data);
                    }
                });
                break;
        }
    }

    /**
     * Returns true and shows a toast only when the talk's istatus is "1". With no bean or no talk
     * it returns false, so actions are allowed before the detail loads.
     */
    private boolean isGuan() {
        if (bean!=null){
            TalkBean talk = bean.getTalk();
            if (talk!=null){
                String istatus = talk.getIstatus();
                if (ToolUtils.getString(istatus).equals("1")){
                    ToastUtils.showShort(activity,"聊天已经关闭");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a fresh list of member IDs in adapter order. It is empty when the adapter holds no
     * members.
     */
    private List<Long> getUserIds() {
        List<Long> list=new ArrayList<>();
        List<UserBean> data = chatIconAdapter.getData();
        if (ToolUtils.isList(data)){
            for (int i = 0; i < data.size(); i++) {
                list.add(data.get(i).getId());
            }
        }
        return list;
    }

    /**
     * A 200 response reloads the full comment list. A 407 response opens the top-up dialog with
     * the cached prices, and the chosen price ID is passed on to AddMoneryActivity. The server
     * message is shown in every case.
     */
    @Override
    public void addTalkComment(BaseModel body) {
        if (body.getCode()==200){
            mPresenter.getTalkCommentList(id,PAGE,10000);
        }else
            if (body.getCode()==407){

                PopUtils.newIntence().showMoneryDialog(activity, Contexts.getPriceList(), new OnSelectListenerImpl<Long>() {
                    @Override
                    public void onConfig(Long id) {
                        startActivity(new Intent(activity, AddMoneryActivity.class).putExtra(ContantParmer.ID, id.longValue()));
                    }
                });
            }
        ToastUtils.showShort(activity,body.getMessage());
    }

    /**
     * On 200 the vote is marked done, the matching button is highlighted, an animation dialog is
     * shown, and the displayed count becomes the bean count plus one. A 407 response opens the
     * same top-up flow as addTalkComment.
     */
    @Override
    public void getTalkHate(BaseModel body) {
        if (body.getCode()==200){
            isHate = true;
            if (hateType.equals("1")){
                iv_zang.setSelected(true);
                PopUtils.newIntence().showSvgaDialog(activity,1,1,"");
                if (bean!=null)
                    tv_zangNum.setText(bean.getLikeCount()+1+"，赞");
            }else {
                iv_cai.setSelected(true);
                if (bean!=null)
                    tv_caiNum.setText(bean.getHateCount()+1+"，踩");
                PopUtils.newIntence().showSvgaDialog(activity,1,2,"");
            }
        }else
            if (body.getCode()==407){
                PopUtils.newIntence().showMoneryDialog(activity, Contexts.getPriceList(), new OnSelectListenerImpl<Long>() {
                    @Override
                    public void onConfig(Long id) {
                        startActivity(new Intent(activity, AddMoneryActivity.class).putExtra(ContantParmer.ID, id.longValue()));
                    }
                });
            }
        ToastUtils.showShort(activity,body.getMessage());
    }

    private String getNames() {
        String name="";
        if (bean!=null){
            TalkBean talk = bean.getTalk();
            if (talk!=null){
                List<UserBean> ydkUsers = talk.getYdkUsers();
                if (ToolUtils.isList(ydkUsers)){
                    for (int i = 0; i < ydkUsers.size(); i++) {
                        UserBean userBean = ydkUsers.get(i);
                        if (userBean!=null&&userBean.getId()!=ToolUtils.getUserId()){
                            name+="@"+userBean.getNickName();
                        }
                    }
                }
            }
        }
        return name;
    }

    private void showPlay(String playPath,String conver) {

        if (sv_play==null)return;
        // The cover is set before setUp and startPlayLogic, so it can show while the video loads.
        // The true argument asks the player to cache the video while playing.
        sv_play.setBgConverIcon(activity,playPath,conver);
        sv_play.setUp(playPath,true,"");
        sv_play.startPlayLogic();

        sv_play.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickBlank(String url, Object... objects) {
                // The second callback argument is cast to SimpleVideo and restarted with autoPlsy,
                // both on a blank tap and when playback completes.
                SimpleVideo players= (SimpleVideo) objects[1];
                if (players!=null){
                    players.autoPlsy();
                }
            }
            @Override
            public void onAutoComplete(String url, Object... objects) {
                SimpleVideo players= (SimpleVideo) objects[1];
                if (players!=null){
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
        // Pauses playback through the player library's global manager while the screen is hidden.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the global manager and frees the barrage view when the
        // screen is destroyed.
        GSYVideoManager.releaseAllVideos();
        if (danmu!=null){
            danmu.revice();
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    public void getGoldRechargeRuleList(BaseModel<List<PriceBean>> body) {
        // Caches the recharge price list only on success. On failure the cache stays empty, and
        // the top-up dialog receives that empty list.
        if (body.getCode()==200)
            Contexts.setPriceList(body.getData());
    }
}
