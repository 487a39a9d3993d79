/*
 * Shows a shared work's media full-screen (a looping video when the "itype" extra is "3", an image
 * when it is "1") and opens a share-comment dialog over it straight away. The int extra "type"
 * picks the source bean: 1 reads a TalkDetailBean, any other value a MyWorkBean, and the field
 * type keeps that choice for the later requests. Dialog option 1 or 2 first calls publishTopic,
 * then sends the dialog text as a comment tagged with that option number. Any other option returns
 * RESULT_OK and closes. The publicTopic handler finishes with RESULT_OK only on code 200, and both
 * handlers toast the server message.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.me.activity.AddMoneryActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.util.HashMap;
import java.util.Map;

public class VideoShareActivity extends BaseMVPActivity {

    private SimpleVideo sv_play;
    /**
     * All three come from intent extras of the same names; converUrl is only used as the video
     * cover.
     */
    private String itype, converUrl, url;
    private String title = "";
    private ImageView iv_bg;
    /**
     * 1 means talkDetailBean is filled; any other value means data is filled and the other bean
     * stays null.
     */
    private int type;
    private TalkDetailBean talkDetailBean;
    private MyWorkBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_share;
    }

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    @Override
    protected void initView() {
        com.leaf.library.StatusBarUtil.setTransparentForWindow(this);
        sv_play = findViewById(R.id.sv_play);
        iv_bg = findViewById(R.id.iv_bg);
        // A missing extra gives 0, so the MyWorkBean branch is taken.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            talkDetailBean = (TalkDetailBean) getIntent().getSerializableExtra(ContantParmer.DATA);
            // The talk-detail path has no topic, so the dialog gets an empty title.
            title = "";
        } else {
            data = (MyWorkBean) getIntent().getSerializableExtra(ContantParmer.DATA);
            title = data.getTopic().getTitle();
        }
        converUrl = getIntent().getStringExtra("converUrl");
        itype = getIntent().getStringExtra("itype");
        url = getIntent().getStringExtra("url");
        // An itype other than "3" or "1" leaves both the player and the image hidden.
        if (itype.equals("3")) {
            sv_play.setVisibility(View.VISIBLE);
            playVideo();
        } else if (itype.equals("1")) {
            iv_bg.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(activity, url, iv_bg);
        }
        PopUtils.newIntence().showShareCommentDialog(this, title, 1, Contexts.getImgList(),
                new OnSelectListenerImpl<String>() {
                    @Override
                    public void onConfig(int type, String s) {
                        // This parameter shadows the field type, so the source-bean check below
                        // has to use VideoShareActivity.this.type.
                        if (type == 2) {
                            // The publish request goes out before the comment request; each
                            // response is handled by its own override.
                            publishTopic();
                            if (VideoShareActivity.this.type == 1) {
                                mPresenter.workcomment(talkDetailBean.getId(), s, 2);
                            } else {
                                mPresenter.workcomment(data.getId(), s, 2);
                            }
                        } else if (type == 1) {
                            publishTopic();
                            if (VideoShareActivity.this.type == 1) {
                                mPresenter.workcomment(talkDetailBean.getId(), s, 1);
                            } else {
                                mPresenter.workcomment(data.getId(), s, 1);
                            }
                        } else {
                            // For any option value other than 1 or 2, the caller gets RESULT_OK
                            // with an empty intent and nothing is sent.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    }
                });
    }

    @Override
    public void workcomment(BaseModel body) {
        // On code 407 a dialog built from Contexts.getPriceList() is shown, and the Long id chosen
        // there is passed to AddMoneryActivity under ContantParmer.ID. The toast below runs for
        // every code, including 407.
        if (body.getCode() == 407) {
            PopUtils.newIntence().showMoneryDialog(activity, Contexts.getPriceList(), new OnSelectListenerImpl<Long>() {
                @Override
                public void onConfig(Long id) {
                    startActivity(new Intent(activity, AddMoneryActivity.class).putExtra(ContantParmer.ID, id.longValue()));
                }
            });
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    /**
     * Builds the form for mPresenter.publicTopic with "3" from whichever bean type selects. Both
     * branches send workId, materialItype, isCanShare "1", fileUrl, sendRange "1", the current
     * user's nickname, like and hate content, and converUrl. Only the MyWorkBean branch adds
     * title, content, address and showTime.
     */
    private void publishTopic() {
        if (type == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("workId", talkDetailBean.getId());
            map.put("materialItype", ToolUtils.getString(talkDetailBean.getMaterial().getItype()));
            map.put("isCanShare", "1");
            // When ToolUtils.isList accepts the file list, only its first entry is sent: a list
            // [a, b] gives fileUrl a. Otherwise the single fileUrl field is used.
            if (ToolUtils.isList(talkDetailBean.getMaterial().getFileUrlList())) {
                map.put("fileUrl", talkDetailBean.getMaterial().getFileUrlList().get(0));
            } else {
                map.put("fileUrl", talkDetailBean.getMaterial().getFileUrl());
            }
            map.put("sendRange", "1");
            map.put("userIdentity", Contexts.getmUserBean().getNickName());
            map.put("likeContent", ToolUtils.getString(talkDetailBean.getLikeContent()));
            map.put("hateContent", ToolUtils.getString(talkDetailBean.getHateContent()));
            map.put("converUrl", talkDetailBean.getMaterial().getConverUrl());
            mPresenter.publicTopic(map, "3");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("workId", data.getId());
            map.put("materialItype", ToolUtils.getString(data.getMaterial().getItype()));
            map.put("isCanShare", "1");
            if (ToolUtils.isList(data.getMaterial().getFileUrlList())) {
                map.put("fileUrl", data.getMaterial().getFileUrlList().get(0));
            } else {
                map.put("fileUrl", data.getMaterial().getFileUrl());
            }
            map.put("title", ToolUtils.getString(data.getTopic().getTitle()));
            map.put("content", ToolUtils.getString(data.getTopic().getContent()));
            map.put("address", ToolUtils.getString(data.getTopic().getAddress()));
            // The topic's showTime decides whether the value is blank; when it is not, the value
            // put in the map is read from data itself.
            if (TextUtils.isEmpty(ToolUtils.getString(data.getTopic().getShowTime()))) {
                map.put("showTime", "");
            } else {
                map.put("showTime", data.getShowTime());
            }
            map.put("sendRange", "1");
            map.put("userIdentity", Contexts.getmUserBean().getNickName());
            map.put("likeContent", ToolUtils.getString(data.getLikeContent()));
            map.put("hateContent", ToolUtils.getString(data.getHateContent()));
            map.put("converUrl", data.getMaterial().getConverUrl());
            mPresenter.publicTopic(map, "3");
        }
    }

    @Override
    public void publicTopic(BaseModel<MyWorkBean> body) {
        // Any code other than 200 only shows the toast and leaves the activity open.
        if (body.getCode() == 200) {
            MyBroadcastReceiver.sendActionUpData(activity,
                    "action_record_publish_success", new Bundle());
            setResult(RESULT_OK, new Intent());
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    protected void getData() {
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // The player is set up with url for every itype that reaches here.
        sv_play.setUp(url, true, "");
        if (ToolUtils.getString(itype).equals("3")) {
            sv_play.setBgConverIcon(this, url, converUrl);
        }
        // Playback is started first and autoPlsy is called after it.
        sv_play.startPlayLogic();
        // 自动播放
        sv_play.autoPlsy();
        // When playback completes, or the user taps the thumbnail or blank area, the second
        // callback argument is cast to SimpleVideo and autoPlsy is called on it again.
        sv_play.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                SimpleVideo players = (SimpleVideo) objects[1];
                if (players != null) {
                    players.autoPlsy();
                }
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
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

    @Override
    public void onBackPressed() {
        Log.i("aaaa", "aaaaaa");
        super.onBackPressed();
    }

}
