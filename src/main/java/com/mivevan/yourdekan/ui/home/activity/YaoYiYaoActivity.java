/*
 * Finds people by shaking the phone and invites the chosen ones to a meeting. SensorManagerHelper
 * calls onShake, which plays a loading sound and spins the icon. When the spin ends, getList asks
 * the presenter for matches. getYaoyiyaoList fills the list, reveals the bottom bar and the
 * contacts link, and plays a result sound. Confirm sends getYQMeet and the screen closes on code
 * 200. The single MediaPlayer field is shared by playback, the error and completion listeners,
 * onPause and onDestroy, and each of them releases it and sets it to null.
 */
package com.mivevan.yourdekan.ui.home.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.YaoBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.home.adapter.YaoyiyaoAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.SensorManagerHelper;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class YaoYiYaoActivity extends BaseMVPActivity implements SensorManagerHelper.OnShakeListener {
    /**
     * 摇一摇
     */
    private SensorManagerHelper sensorManagerHelper;
    private YaoyiyaoAdapter adapter;
    /**
     * Made visible, together with tv_txl, by getYaoyiyaoList once a non-empty list arrives.
     */
    private LinearLayout ll_bot;
    private long workid;
    private long meetid;
    private TextView tv_txl;
    private ImageView iv_icon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yaoyiyao;
    }

    @Override
    protected void initView() {
        workid = getIntent().getLongExtra(ContantParmer.WORKID, 0);
        meetid = getIntent().getLongExtra(ContantParmer.MEETID, 0);
        LogUtil.d("摇一摇  workid  " + workid);
        LogUtil.d("摇一摇  meetid  " + meetid);
        ll_bot = (LinearLayout) findViewById(R.id.ll_bot);
        tv_txl = (TextView) findViewById(R.id.tv_txl);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        RecyclerView rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        // Tapping a row opens the profile for the YaoBean id, and ticking toggles with no limit or
        // member check.
        rv_list.setAdapter(adapter = new YaoyiyaoAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                Bundle bundle = new Bundle();
                bundle.putLong(ContantParmer.ID, adapter.getChoseData(pos).getId());
                UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
                userInfoDialogFragment.show(getSupportFragmentManager(), "userinfodialogfragment");
            }

            @Override
            public void onChoseListener(int pos) {
                adapter.setChose(pos);
            }
        }));
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_config).setOnClickListener(this);
        tv_txl.setOnClickListener(this);
        // The helper is created here and stopped in onDestroy; this activity receives its shakes
        // through onShake.
        sensorManagerHelper = new SensorManagerHelper(this);
        sensorManagerHelper.setOnShakeListener(this);
    }

    private void getList() {
        // A non-zero meetid takes priority. Example: workid 5 and meetid 0 queries with 5, while
        // workid 5 and meetid 8 queries with 8.
        if (meetid == 0) {
            mPresenter.getYaoyiyaoList(ToolUtils.getUserId(), workid);
        } else {
            mPresenter.getYaoyiyaoList(ToolUtils.getUserId(), meetid);
        }
    }

    @Override
    public void getYaoyiyaoList(BaseModel<List<YaoBean>> body) {
        // A non-200 reply or an empty list leaves the current rows and visibility unchanged and
        // plays no result sound.
        if (body.getCode() == 200) {
            List<YaoBean> data = body.getData();
            if (ToolUtils.isList(data)) {
                ll_bot.setVisibility(View.VISIBLE);
                tv_txl.setVisibility(View.VISIBLE);
                adapter.setData(data);
                playYinXiao(R.raw.result);
            }
        }
    }

    /**
     * At most one player is kept; every path that ends playback releases it and sets the field to
     * null, so a later release never reuses a freed player.
     */
    MediaPlayer player = null;

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops any sound once the screen leaves the foreground.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void playYinXiao(int resid) {
        // The previous sound is released first, so a new shake cuts off the result sound instead
        // of overlapping it.
        if (player != null) {
            player.release();
            player = null;
        }
        player = MediaPlayer.create(this, resid);
        // MediaPlayer.create returns null when it fails; then no sound plays and nothing else is
        // affected.
        if (player == null) {
            return;
        }
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes MediaPlayer call the completion listener as well; the
                // field is already null by then, so it is not released twice.
                if (player != null) {
                    player.release();
                    player = null;
                }
                return false;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (player != null) {
                    player.release();
                    player = null;
                }
            }
        });
        player.start();
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_config:
                // The chosen people go out with workid and meetid as received.
                mPresenter.getYQMeet(adapter.getChose(), workid, meetid);
                break;
            case R.id.tv_txl:
                // Only the two ids are passed, so the contacts screen opens in meeting mode.
                startActivity(new Intent(activity, TxlSelectActivity.class)
                        .putExtra(ContantParmer.WORKID, workid)
                        .putExtra(ContantParmer.MEETID, meetid));
                break;
        }
    }

    @Override
    public void getYQMeet(BaseModel body) {
        if (body.getCode() == 200)
            finish();
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void onShake() {
        // The sound starts at once, but the request waits until the spin ends, so each shake sends
        // one request after the animation.
        playYinXiao(R.raw.loading);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.yaoyiyao);
        iv_icon.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getList();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shake listener and frees any player still held, whether or not onPause already
        // ran.
        if (sensorManagerHelper != null)
            sensorManagerHelper.stop();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
