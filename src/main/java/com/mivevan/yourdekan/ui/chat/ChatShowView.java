/*
 * Shows one chat talk full screen: it displays the talk's image or video with a blurred backdrop,
 * like, hate and forward counts, the poster's avatar, participant icons, a comment barrage, an
 * upload progress strip and a side list of conversations. The host pushes data in through the
 * public setters (setLeftList, setTalkDetail, initDanmuItemViews, setProgress), and every user
 * action goes back out through the single OnSelectListener as onSelect, onConfig, onIndex or
 * onRight. setListener should be called before data arrives, because each callback is silently
 * skipped while the listener is null. The barrage toggle (iv_danmu) and the list toggle
 * (ll_chatnum) keep their on/off state in the views' selected flags, which click handling and
 * conversation selection both read and change.
 */
package com.mivevan.yourdekan.ui.chat;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.TalkBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.bean.TalkSelect;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListener;
import com.mivevan.yourdekan.ui.chat.adapter.ChatIconAdapter;
import com.mivevan.yourdekan.ui.chat.adapter.ChatNumIconAdapter;
import com.mivevan.yourdekan.utils.BlurTransformation;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.MYBarrageView;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.util.List;

public class ChatShowView extends RelativeLayout implements View.OnClickListener {
    private LinearLayout ll_top, ll_chatnum, ll_chatlist, ll_pro, ll_huifu, ll_left;
    /**
     * Public so the host can reach these views directly; initView also routes share_image clicks
     * to onClick, which reports onIndex(5).
     */
    public ImageView backImage, shareImage;
    private ImageView iv_conver, iv_icon, iv_danmu, iv_type, iv_zang, iv_cai, iv_fx, ic_userIcon, iv_chatnum, iv_publish_icon;
    private ProgressBar pb_publish;
    private TextView tv_danmu, tv_zangNum, tv_caiNum, tv_fxNum, tv_time, tv_chatnum, tv_top, tv_down, tv_txl, tv_sao;
    private MYBarrageView danmu;
    private RecyclerView rv_icon, rv_chatlist;
    private SimpleVideo sv_play;
    private Context context;
    private OnSelectListener listener;
    private ChatIconAdapter chatIconAdapter;
    private ChatNumIconAdapter chatNumIconAdapter;
    /**
     * Set by the first setLeftList call, so the conversation strip flashes for two seconds only
     * once, not on every later refresh.
     */
    private boolean isShow;
    /**
     * Icon path of the upload in progress. While it is non-empty, setProgress skips reloading the
     * thumbnail, and setProgresshide clears it so the next upload loads its own icon.
     */
    private String upPath;

    public ChatShowView(Context context) {
        this(context, null, 0);
    }

    public ChatShowView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated and wired exactly once per
     * instance.
     */
    public ChatShowView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate adds the layout as a child of this RelativeLayout and
        // returns this, so the later findViewById calls search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.lay_chatright, this, true);
        ll_left = view.findViewById(R.id.ll_left);
        ll_top = view.findViewById(R.id.ll_top);
        // Top padding equal to the status bar height keeps the top bar clear of the system status
        // bar.
        ll_top.setPadding(0, StatusBarUtil.getStausHight(context), 0, 0);
        iv_conver = view.findViewById(R.id.iv_conver);
        iv_icon = view.findViewById(R.id.iv_icon);
        sv_play = view.findViewById(R.id.sv_play);
        tv_txl = view.findViewById(R.id.tv_txl);
        tv_sao = view.findViewById(R.id.tv_sao);
        iv_danmu = view.findViewById(R.id.iv_danmu);
        tv_danmu = view.findViewById(R.id.tv_danmu);
        iv_type = view.findViewById(R.id.iv_type);
        iv_zang = view.findViewById(R.id.iv_zang);
        tv_zangNum = view.findViewById(R.id.tv_zangNum);
        iv_cai = view.findViewById(R.id.iv_cai);
        tv_caiNum = view.findViewById(R.id.tv_caiNum);
        tv_top = view.findViewById(R.id.tv_top);
        tv_down = view.findViewById(R.id.tv_down);
        iv_fx = view.findViewById(R.id.iv_fx);
        tv_fxNum = view.findViewById(R.id.tv_fxNum);
        ic_userIcon = view.findViewById(R.id.ic_userIcon);
        tv_time = view.findViewById(R.id.tv_time);
        iv_chatnum = view.findViewById(R.id.iv_chatnum);
        ll_chatnum = view.findViewById(R.id.ll_chatnum);
        ll_huifu = view.findViewById(R.id.ll_huifu);
        tv_chatnum = view.findViewById(R.id.tv_chatnum);
        ll_chatlist = view.findViewById(R.id.ll_chatlist);
        danmu = view.findViewById(R.id.danmu);
        backImage = view.findViewById(R.id.back_image);
        shareImage = view.findViewById(R.id.share_image);
        ll_pro = view.findViewById(R.id.ll_pro);
        iv_publish_icon = view.findViewById(R.id.iv_publish_icon);
        pb_publish = view.findViewById(R.id.pb_publish);
        rv_icon = view.findViewById(R.id.rv_icon);
        // canScrollHorizontally returns false, so the participant icon row cannot be swiped; icons
        // beyond the width stay out of reach.
        rv_icon.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Tapping a participant icon reports that user's id, taken from the adapter at the tapped
        // position, through onConfig.
        chatIconAdapter = new ChatIconAdapter(context, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int position) {
                if (listener != null) {
                    listener.onConfig(chatIconAdapter.getChoseData(position).getId());
                }
            }
        });
        rv_icon.setAdapter(chatIconAdapter);
        rv_chatlist = view.findViewById(R.id.rv_chatlist);
        rv_chatlist.setLayoutManager(new LinearLayoutManager(context));
        // Picking a conversation switches the barrage toggle off, hides its label and calls revice
        // on the barrage view. Only then does it highlight the row and report the index through
        // onSelect.
        chatNumIconAdapter = new ChatNumIconAdapter(context, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int position) {
                iv_danmu.setSelected(false);
                tv_danmu.setVisibility(View.INVISIBLE);
                danmu.revice();
                chatNumIconAdapter.setChose(position);
                if (listener != null) {
                    listener.onSelect(position);
                }
            }
        });
        rv_chatlist.setAdapter(chatNumIconAdapter);
        // Keeps the counters of rows hidden above and below in step with scrolling. For example,
        // with 10 rows, first visible 3 and last visible 6, tv_top shows "3" and tv_down shows 10
        // - 6 - 1 = 3.
        rv_chatlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int topPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int buttonPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int itemCount = chatNumIconAdapter.getItemCount();
                    tv_top.setText(String.valueOf(topPosition));
                    int indexDown = itemCount - buttonPosition - 1;
                    // Clamped at zero, so the lower counter never shows a negative number.
                    tv_down.setText(String.valueOf(indexDown > 0 ? indexDown : 0));
                }
            }
        });
        iv_danmu.setOnClickListener(this);
        tv_danmu.setOnClickListener(this);
        iv_zang.setOnClickListener(this);
        iv_cai.setOnClickListener(this);
        iv_fx.setOnClickListener(this);
        iv_chatnum.setOnClickListener(this);
        ll_huifu.setOnClickListener(this);
        tv_txl.setOnClickListener(this);
        tv_sao.setOnClickListener(this);
        // Looked up only to attach the shared click handler; iv_huifu shares the reply case with
        // ll_huifu, and share_image shares the share case with iv_fx.
        view.findViewById(R.id.iv_huifu).setOnClickListener(this);
        view.findViewById(R.id.share_image).setOnClickListener(this);
        // Installs the swipe detector on view_right, which turns a left swipe into onRight.
        goneRight();
        // The barrage toggle starts on, with its label visible. Clicking iv_danmu or picking a
        // conversation changes this state later.
        iv_danmu.setSelected(true);
        tv_danmu.setVisibility(iv_danmu.isSelected() ? View.VISIBLE : View.INVISIBLE);

    }

    //左侧选择聊天会话
    public void setLeftList(List<TalkSelect> talkSelects, long talkId) {
        // chose stays 0 when no entry matches talkId. Example: three talks with unread counts 2, 0
        // and 5, where the third matches talkId, give a badge of "7" and chose = 2. If two entries
        // have the same id, the later one wins.
        int count = 0, chose = 0;
        // Sums the unread counts for the badge and finds the conversation with talkId, or the
        // first one when none has it. Only that one is marked as selected and loaded below.
        for (int i = 0; i < talkSelects.size(); i++) {
            count = count + talkSelects.get(i).getNoReadCount();
            if (talkSelects.get(i).getId() == talkId) {
                chose = i;
            }
        }
        // The badge text is stored as plain digits because the iv_chatnum click reads it back and
        // compares it with "0" to decide whether to show the badge again.
        tv_chatnum.setText(count + "");
        tv_chatnum.setVisibility(count > 0 ? VISIBLE : GONE);
        chatNumIconAdapter.setData(talkSelects);
        chatNumIconAdapter.setChose(chose);
        // onSelect fires on every setLeftList call, even when the selection has not changed, so
        // the host reloads the chosen talk each time the list is refreshed.
        if (listener != null) {
            listener.onSelect(chose);
        }
        if (!isShow) {
            isShow = true;
            ll_left.setVisibility(VISIBLE);
            // A Handler built with no argument binds to the calling thread's Looper, so this
            // method must run on a thread that has one, normally the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ll_left.setVisibility(GONE);
                }
            }, 2000);
        }
    }

    /**
     * Ends an upload display: hides the progress strip and empties upPath so the next setProgress
     * loads a fresh thumbnail.
     */
    public void setProgresshide() {
        if (ll_pro != null) {
            ll_pro.setVisibility(GONE);
        }
        upPath = "";
    }

    /**
     * Only the first call of an upload loads the thumbnail; later calls only move the bar.
     * Example: (10, "a") then (50, "a") loads the image once and moves the bar from 10 to 50.
     */
    public void setProgress(int pro, String iconPath) {
        if (iv_publish_icon != null) {
            if (TextUtils.isEmpty(upPath)) {
                upPath = iconPath;
                GlideUtils.loadImage(context, ToolUtils.getString(iconPath), iv_publish_icon);
            }
        }
        if (ll_pro != null) {
            ll_pro.setVisibility(VISIBLE);
        }
        if (pb_publish != null) {
            pb_publish.setProgress(pro);
        }
    }

    /**
     * Hands the comment list to the barrage view and starts it right away.
     */
    public void initDanmuItemViews(List<HomeComment> commentList) {
        danmu.initDanmuItemViews(commentList);
        danmu.start();
    }

    /**
     * Returns 0 when position is at or past the end of the list; for example, position 5 with 5
     * rows gives 0.
     */
    public long getTalkListId(int position) {
        long id = 0;
        if (position < chatNumIconAdapter.getItemCount()) {
            TalkSelect talkSelect = chatNumIconAdapter.getChoseData(position);
            id = talkSelect.getId();
        }
        return id;
    }

    //设置对话
    public void setTalkDetail(TalkDetailBean talkDetailBean) {
        // Media views change only when material is present and itype is one of the four handled
        // values; otherwise the previous talk's image or player stays on screen.
        MaterialBean material = talkDetailBean.getMaterial();
        if (material != null) {
            String itype = material.getItype();
            switch (ToolUtils.getString(itype)) {
                // Single image: pauses the player, releases all GSYVideoManager players so no
                // video keeps playing, and shows the image in iv_icon.
                case "1":
                    iv_type.setSelected(false);
                    sv_play.setVisibility(GONE);
                    if (sv_play != null) {
                        sv_play.onVideoPause();
                    }
                    GSYVideoManager.releaseAllVideos();
                    iv_icon.setVisibility(VISIBLE);
                    iv_conver.setVisibility(VISIBLE);
                    try {
                        if (context != null) {
                            Glide.with(context).load(material.getFileUrl()).into(iv_icon);
                            // The same URL is loaded a second time, center-cropped and blurred,
                            // into iv_conver as the backdrop behind the sharp image.
                            Glide.with(context).load(ToolUtils.getString(material.getFileUrl())).bitmapTransform(new CenterCrop(context), new BlurTransformation(context, 50, 1)).into(iv_conver);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Single video: hides both image views and plays the file URL, passing the cover
                // URL as the player's cover image.
                case "3":
                    iv_type.setSelected(true);
                    sv_play.setVisibility(VISIBLE);
                    iv_icon.setVisibility(GONE);
                    iv_conver.setVisibility(GONE);
                    showPlay(material.getFileUrl(), material.getConverUrl());
                    break;
                case "4":
                    iv_type.setSelected(true);
                    sv_play.setVisibility(VISIBLE);
                    iv_icon.setVisibility(GONE);
                    iv_conver.setVisibility(GONE);
                    // Video list: only the first file and the first cover are used, and only when
                    // ToolUtils.isList accepts both lists; otherwise the player is shown without a
                    // new source.
                    if (ToolUtils.isList(material.getFileUrlList()) && ToolUtils.isList(material.getConverUrlList())) {
                        showPlay(material.getFileUrlList().get(0), material.getConverUrlList().get(0));
                    }
                    break;
                // Image list: only the first entry is shown, as both the sharp image and the
                // blurred backdrop, and nothing loads when the list fails ToolUtils.isList.
                case "2":
                    iv_type.setSelected(false);
                    sv_play.setVisibility(GONE);
                    if (sv_play != null) {
                        sv_play.onVideoPause();
                    }
                    iv_icon.setVisibility(VISIBLE);
                    iv_conver.setVisibility(VISIBLE);
                    if (ToolUtils.isList(material.getFileUrlList())) {
                        try {
                            if (context != null) {
                                Glide.with(context).load(material.getFileUrlList().get(0)).into(iv_icon);
                                Glide.with(context).load(ToolUtils.getString(material.getFileUrlList().get(0))).bitmapTransform(new CenterCrop(context), new BlurTransformation(context, 50, 1)).into(iv_conver);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
        // Each count is written when it is zero or more, so a zero count replaces the previous
        // talk's text.
        if (talkDetailBean.getLikeCount() >= 0) {
            tv_zangNum.setText(talkDetailBean.getLikeCount() + "");
        }
        if (talkDetailBean.getHateCount() >= 0) {
            tv_caiNum.setText(talkDetailBean.getHateCount() + "");
        }
        if (talkDetailBean.getForwardCount() >= 0) {
            tv_fxNum.setText(talkDetailBean.getForwardCount() + "");
        }
        TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = talkDetailBean.getTalkMaterialLikeHate();
        // Both icons are cleared first so the previous talk's choice does not carry over; then "1"
        // selects like, "2" selects hate, and any other value or a missing object leaves both off.
        iv_zang.setSelected(false);
        iv_cai.setSelected(false);
        if (talkMaterialLikeHate != null) {
            String likeHate = ToolUtils.getString(talkMaterialLikeHate.getLikeHate());
            if (likeHate.equals("1")) {
                iv_zang.setSelected(true);
            } else if (likeHate.equals("2")) {
                iv_cai.setSelected(true);
            }
        }
        // The creation date is reformatted with the pattern month, 月, day, 日, then hours and
        // minutes.
        tv_time.setText(TimeUtil.getTime(ToolUtils.getString(talkDetailBean.getCreateDate()), "MM月dd日 HH:mm"));
        UserBean user = talkDetailBean.getUser();
        if (user != null) {
            // Rounded avatar drawn with corner value 5; when the user is missing, the previous
            // avatar stays.
            GlideUtils.loadUserPhotoRound(context, ToolUtils.getString(user.getPhoto()), ic_userIcon, 5);
        }
        // The participant icons are replaced from the talk's users; when the talk is missing, the
        // previous icons stay.
        TalkBean talk = talkDetailBean.getTalk();
        if (talk != null) {
            List<UserBean> ydkUsers = talk.getYdkUsers();
            chatIconAdapter.setData(ydkUsers);
        }
    }

    /**
     * Sets the cover, loads the URL with GSY's cache-while-playing flag set to true, starts
     * playback, then sets the callbacks. On auto-complete and on a blank-area click, each callback
     * calls autoPlsy on the player it is given.
     */
    private void showPlay(String url, String pathCacheKey) {
        if (sv_play == null) {
            return;
        }
        sv_play.setBgConverIcon(context, url, pathCacheKey);
        sv_play.setUp(url, true, "");
        sv_play.startPlayLogic();
        sv_play.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // The callback's extra arguments carry the player at index 1, which is cast back
                // to SimpleVideo.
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

    //设置喜欢
    public void setChatHate(TalkDetailBean talkDetailBean, String type) {
        // Updates the screen before any server reply: the shown count is the stored count plus
        // one, while the bean's count itself is not changed. Example: likeCount 12 with type "1"
        // shows "13" and the bean keeps 12. Any type other than "1" is treated as hate, and the
        // other icon's selection is left as it was.
        TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = new TalkDetailBean.TalkMaterialLikeHate();
        talkMaterialLikeHate.setLikeHate(type);
        talkDetailBean.setTalkMaterialLikeHate(talkMaterialLikeHate);
        if (type.equals("1")) {
            tv_zangNum.setText(String.valueOf(talkDetailBean.getLikeCount() + 1));
            iv_zang.setSelected(true);
        } else {
            tv_caiNum.setText(String.valueOf(talkDetailBean.getHateCount() + 1));
            iv_cai.setSelected(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Maps each view to an onIndex code: 1 barrage label, 2 reply, 3 like, 4 hate, 5 share, 6
        // tv_txl, 7 tv_sao. The barrage and list toggles also act locally, even when no listener
        // is set.
        switch (view.getId()) {
            case R.id.iv_danmu://开启关闭
                // Flips the barrage on or off, shows its label only while it is on, and starts or
                // stops the barrage to match.
                iv_danmu.setSelected(!iv_danmu.isSelected());
                tv_danmu.setVisibility(iv_danmu.isSelected() ? View.VISIBLE : View.INVISIBLE);
                if (iv_danmu.isSelected()) {
                    danmu.start();
                } else {
                    danmu.stop();
                }
                break;
            case R.id.tv_danmu:
                if (listener != null) {
                    listener.onIndex(1);
                }
                break;
            case R.id.iv_zang://喜欢
                if (listener != null) {
                    listener.onIndex(3);
                }
                break;
            case R.id.iv_cai://讨厌
                if (listener != null) {
                    listener.onIndex(4);
                }
                break;
            case R.id.iv_huifu:
            case R.id.ll_huifu://回复
                if (listener != null) {
                    listener.onIndex(2);
                }
                break;
            case R.id.share_image:
            case R.id.iv_fx://分享
                if (listener != null) {
                    listener.onIndex(5);
                }
                break;
            case R.id.iv_chatnum://话题数量
                // Both views are flipped, but only ll_chatnum's state controls the list. The
                // unread badge is hidden while the list is open and, once it closes, comes back
                // unless its text is "0".
                iv_chatnum.setSelected(!iv_chatnum.isSelected());
                ll_chatnum.setSelected(!ll_chatnum.isSelected());
                ll_chatlist.setVisibility(ll_chatnum.isSelected() ? VISIBLE : GONE);
                if (ll_chatnum.isSelected()) {
                    tv_chatnum.setVisibility(GONE);
                } else {
                    tv_chatnum.setVisibility(ToolUtils.getString(tv_chatnum.getText().toString()).equals("0") ? GONE : VISIBLE);
                }
                break;
            case R.id.tv_txl:
                if (listener != null) {
                    listener.onIndex(6);
                }
                break;
            case R.id.tv_sao:
                if (listener != null) {
                    listener.onIndex(7);
                }
                break;
        }
    }


    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    //关闭菜单
    private void goneRight() {
        findViewById(R.id.view_right).setOnTouchListener(new OnTouchListener() {
            float mPosX;
            float mPosY;
            float mCurPosX;
            float mCurPosY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        // Starting the current position at the touch-down point makes a tap
                        // without any move measure 0, so it never counts as a swipe.
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("TAG", "wang  X ; " + (mCurPosX - mPosX) + "   按下的位置: " + mPosX + "   抬起的位置: " + mCurPosX);
                        if (mCurPosX - mPosX > 0 && (Math.abs(mCurPosX - mPosX) > 150)) {
                            //向右滑动
                            Log.d("TAG", "wang向右  ");
                        } else if (mCurPosX - mPosX < 0 && (Math.abs(mCurPosX - mPosX) > 150)) {
                            //向左滑动
                            Log.d("TAG", "wang向左");
                            if (listener != null) {
                                listener.onRight();
                            }
                        }
                        break;
                }
                // Returning true consumes every event, which is needed for MOVE and UP to reach
                // this listener; it also keeps views beneath view_right from receiving these
                // touches.
                return true;
            }
        });
    }
}
