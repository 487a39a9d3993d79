/*
 * Lets the user review one captured image or video, add a caption, and either publish it as new or
 * save changes to an existing record. The media path, cover url, date, caption, type and record id
 * all arrive as intent extras read in initView. In onViewClick the id decides how saving works:
 * zero means new, and the data goes out as a broadcast; otherwise it is sent through the
 * presenter, and the answer comes back in getKeepSuiji. Video playback runs on the shared
 * GSYVideoManager, which is paused in onPause and released in onDestroy.
 */
package com.mivevan.yourdekan.ui.pai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SuijiEditActivity extends BaseMVPActivity {

    private ImageView iv_icon;
    private SimpleVideo sv_play;
    private int itype;
    private EditText ed_content;
    private String date;
    private String path;
    private String converurl;
    private long id;
    private TextView tv_time;
    private String contenet;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suijiedit;
    }

    @Override
    protected void initView() {
        setPaddingTop(R.id.rl_top);
        path = getIntent().getStringExtra(ContantParmer.PATH);
        converurl = getIntent().getStringExtra(ContantParmer.CONVERURL);
        date = getIntent().getStringExtra(ContantParmer.DATE);
        contenet = getIntent().getStringExtra(ContantParmer.CONTENET);
        itype = getIntent().getIntExtra(ContantParmer.ITYPE, 0);
        // An id of zero is the default when the extra is missing, and it marks the content as new
        // rather than an existing record.
        id = getIntent().getLongExtra(ContantParmer.ID, 0l);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        sv_play = (SimpleVideo) findViewById(R.id.sv_play);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ed_content = (EditText) findViewById(R.id.ed_content);
        EditUtils.setFilterEditText(ed_content, "@&「」#", 32);
        sv_play.setBotLayVisibility();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_keep).setOnClickListener(this);
        // A passed date is reformatted for display. Without one, the current time is shown
        // instead.
        if (!TextUtils.isEmpty(date)) {
            tv_time.setText(TimeUtil.getTime(date, "yyyy年MM月dd日 HH:mm"));
        } else {
            tv_time.setText(TimeUtil.getTime("yyyy年MM月dd日 HH:mm"));
        }
        ed_content.setText(ToolUtils.getString(contenet));
        // Type 3 is handled as video: the path plays in the player with the cover url as its
        // background. Any other type loads the path as an image.
        if (itype == 3) {
            sv_play.setVisibility(View.VISIBLE);
            showPlay(path, converurl);
        } else {
            iv_icon.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(activity, ToolUtils.getString(path), iv_icon);
        }
        // The result of this request arrives in getCosData, which stores it through Contexts.
        mPresenter.getCosData("user");
    }

    @Override
    protected void getData() {

    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_keep:
                // Without a media path the save button does nothing, for both new and existing
                // records.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                if (id != 0) {
                    keep(path);
                } else {
                    // New content makes no request here. The same fields as in keep, minus the id,
                    // go into a bundle that is broadcast as action_suiji_publish, and the screen
                    // closes at once.
                    Map map = new HashMap();
                    map.put("itype", itype);
                    map.put("fileUrl", path);
                    map.put("converUrl", converurl);

                    String content = ed_content.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        map.put("content", content);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ContantParmer.DATA, (Serializable) map);
                    MyBroadcastReceiver.sendActionUpData(activity, "action_suiji_publish", bundle);
                    finish();
                }


                break;
        }
    }

    private void keep(String path) {
        Map map = new HashMap();
        // keep is only reached with a nonzero id, so the id is always included. The caption is
        // left out when the field is empty.
        if (id != 0) {
            map.put("id", id);
        }
        map.put("itype", itype);
        map.put("fileUrl", path);
        map.put("converUrl", converurl);

        String content = ed_content.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }

        mPresenter.getKeepSuiji(map);
    }

    @Override
    public void getKeepSuiji(BaseModel body) {
        // On code 200, an edited record returns result code 1002 with the caption under the TITLE
        // extra before the screen closes. The server message is shown as a toast whether or not
        // the save succeeded.
        if (body.getCode() == 200) {
            if (id != 0) {
                setResult(1002, new Intent().putExtra(ContantParmer.TITLE, ed_content.getText().toString()));
            }
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }


    private void showPlay(String path, String icon) {
        if (sv_play == null) {
            return;
        }

        sv_play.setBgConverIcon(activity, icon);
        sv_play.setUp(path, true, "");
        sv_play.startPlayLogic();
        sv_play.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Both callbacks read the player from the second callback argument and call
                // autoPlsy on it, when the clip ends or when a blank area is tapped.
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
