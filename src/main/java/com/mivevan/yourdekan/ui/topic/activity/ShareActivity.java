/*
 * Lets the user pass along a talk (targettype 1) or a work (any other targettype) read from the
 * launching Intent, either into chosen recent chats or out through four external share buttons.
 * initView unpacks the Intent extra into a share title, share text and a preview photo, then
 * starts the paged chat list that the BaseListActivity base drives through getList and the
 * presenter callbacks. Each external share waits until the preview image in siv_view has reported
 * success through the listener, polling with a Handler if it has not. Every exit goes through back
 * or finish, and back hands isShare to the caller under result code 1002.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.PublishBean;
import com.mivevan.yourdekan.bean.TalkBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.third.Share;
import com.mivevan.yourdekan.third.ShareUtil;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.topic.adapter.ShareChatAdapter;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.FileUtil;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.ShareImgView;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exactly one of workBean and talkDetailBean is filled, chosen by targettype in initView, and
 * every later method branches on which one is non-null.
 */
public class ShareActivity extends BaseListActivity {

    /**
     * Set only when targettype is not 1; null otherwise.
     */
    private MyWorkBean workBean;
    private TalkDetailBean talkDetailBean;
    private String content;
    private EditText ed_content;

    private ShareImgView siv_view;
    private LinearLayout ll_wx, ll_pyq, ll_qqkj, ll_qq,ll_share;
    private SimpleVideo sv_play;
    private int type;
    /**
     * url, converUrl and itype are filled only on the work path and forwarded unchanged to
     * VideoShareActivity; photo holds the single preview image chosen from the material's itype.
     */
    private String photo, url, converUrl,itype;
    /**
     * Read once from the Intent with a default of 1, so a missing extra is treated as a talk.
     */
    private int targettype;
    private long targetid;
    private ShareChatAdapter adapter;
    private StringBuilder shareTitle;
    /**
     * isInit and isLoadFailed are written only by listener and read by shareType and the polling
     * handler to decide whether sharing can go ahead.
     */
    private boolean isInit;
    private boolean isLoadFailed;
    private String shareContent;
    /**
     * Becomes true once any share is fired or a 1002 result comes back, and is returned to the
     * caller by back().
     */
    private boolean isShare;
    /**
     * Path of the PNG rendered for the image-based shares; onResume deletes it when the user
     * returns.
     */
    private String sharePath;

    /**
     * Callback handed to siv_view: onConfig marks the preview as ready to share, onCancle marks
     * its loading as failed so the poll can stop.
     */
    OnSelectListenerImpl listener = new OnSelectListenerImpl() {
        @Override
        public void onConfig() {
            isInit = true;
        }

        @Override
        public void onCancle() {
            Log.d(TAG, "图片加载失败");
            isLoadFailed = true;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        shareTitle = new StringBuilder();
        // targetid defaults to 0 when absent; it is sent as-is in clickRight and used as the link
        // id for works.
        targettype = getIntent().getIntExtra(ContantParmer.TARGETTYPE, 1);
        targetid = getIntent().getLongExtra(ContantParmer.TARGETID, 0);
        if (targettype == 1) {
            talkDetailBean = (TalkDetailBean) getIntent().getSerializableExtra(ContantParmer.DATA);
            if (talkDetailBean != null) {
                TalkBean talkBean = talkDetailBean.getTalk();
                StringBuilder stringBuilder = new StringBuilder();
                if (talkBean != null) {
                    List<UserBean> userBeans = talkBean.getYdkUsers();
                    // Joins the nicknames with commas, so two users named A and B give "A,B"
                    // before the fixed suffix is added; null entries are skipped.
                    if (ToolUtils.isList(userBeans)) {
                        for (int i = 0; i < userBeans.size(); i++) {
                            UserBean userBean = userBeans.get(i);
                            if (userBean != null) {
                                stringBuilder.append(userBean.getNickName());
                                if (i != userBeans.size() - 1) {
                                    stringBuilder.append(",");
                                }
                            }
                        }
                    }
                } else {
                    // With no talk attached, the current user's name stands in for the member
                    // list.
                    stringBuilder.append(ToolUtils.getUserName());
                }
                stringBuilder.append("他们都在这里，快来看一看！");
                shareContent = stringBuilder.toString();
                shareTitle.append(ToolUtils.getUserName());
                shareTitle.append("有话想对你说");
                MaterialBean materialBean = talkDetailBean.getMaterial();
                if (materialBean != null) {
                    // Picks one preview image per material kind: itype "1" uses fileUrl, "2" the
                    // first fileUrlList entry, "3" converUrl, "4" the first converUrlList entry;
                    // any other value leaves photo null.
                    switch (ToolUtils.getString(materialBean.getItype())) {
                        case "1":
                            photo = materialBean.getFileUrl();
                            break;
                        case "2":
                            if (ToolUtils.isList(materialBean.getFileUrlList()))
                                photo = materialBean.getFileUrlList().get(0);
                            break;
                        case "3":
                            photo = materialBean.getConverUrl();
                            break;
                        case "4":
                            if (ToolUtils.isList(materialBean.getConverUrlList()))
                                photo = materialBean.getConverUrlList().get(0);
                            break;
                    }
                }
            }
        }else {
            workBean = (MyWorkBean) getIntent().getSerializableExtra(ContantParmer.DATA);
            if (workBean != null) {
                if (workBean.getMaterial() != null) {
                    url = ToolUtils.getString(workBean.getMaterial().getFileUrl());
                    converUrl = ToolUtils.getString(workBean.getMaterial().getConverUrl());
                    itype = workBean.getMaterial().getItype();
                }
                TopicBean topicBean = workBean.getTopic();
                shareContent = "我觉得这个作品还挺有意思的，赶紧快来围观！";
                if (topicBean != null) {
                    if (!TextUtils.isEmpty(topicBean.getTitle())) {
                        shareTitle.append("#");
                        shareTitle.append(topicBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(topicBean.getShowTime())) {
                        shareTitle.append("「");
                        shareTitle.append(topicBean.getShowTime());
                        shareTitle.append("」");
                    }
                    if (!TextUtils.isEmpty(topicBean.getAddress())) {
                        shareTitle.append("&");
                        shareTitle.append(topicBean.getAddress());
                    }
                    if (!TextUtils.isEmpty(topicBean.getUserIdentity())) {
                        shareTitle.append("@");
                        shareTitle.append(topicBean.getUserIdentity());
                    }
                }
                MaterialBean materialBean = workBean.getMaterial();
                if (materialBean != null) {
                    switch (ToolUtils.getString(materialBean.getItype())) {
                        case "1":
                            photo = materialBean.getFileUrl();
                            break;
                        case "2":
                            if (ToolUtils.isList(materialBean.getFileUrlList()))
                                photo = materialBean.getFileUrlList().get(0);
                            break;
                        case "3":
                            photo = materialBean.getConverUrl();
                            break;
                        case "4":
                            if (ToolUtils.isList(materialBean.getConverUrlList()))
                                photo = materialBean.getConverUrlList().get(0);
                            break;
                    }
                }
            }
        }

        // View setup must follow the data unpacking, because siv_view.setPhoto needs photo, which
        // may still be null when the material is missing.
        findTopBar();
        findRefresh();
        setTopTitle("选择一个分享", R.color.black);
        setNorText("暂无聊天");
        ll_wx = findViewById(R.id.ll_wx);
        ll_pyq = findViewById(R.id.ll_pyq);
        ll_qqkj = findViewById(R.id.ll_qqkj);
        ll_qq = findViewById(R.id.ll_qq);
        siv_view = findViewById(R.id.siv_view);
        siv_view.setListener(listener);
        siv_view.setPhoto(photo);
        ed_content = findViewById(R.id.ed_content);
        ll_share = findViewById(R.id.ll_share);
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, this fires on the IME search action or on a
                // non-null key event carrying the search key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                    content = ed_content.getText().toString();
                    // Stores the typed text as the search filter, which getList passes to the
                    // presenter on the refresh.
                    onrefresh();
                    return true;
                }
                return false;
            }
        });
        // Passes the same marker characters that initView puts between the parts of a work's share
        // title.
        EditUtils.setFilterEditText(ed_content, "@&「」#", 20);
        ll_share.setOnClickListener(this);
        ll_wx.setOnClickListener(this);
        ll_pyq.setOnClickListener(this);
        ll_qqkj.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        // First load runs with content still null, so the list starts without a text filter.
        onrefresh();
    }

    @Override
    protected void getList() {
        // Called by the base list for each page, using the base's PAGE and SIZE and the current
        // search text.
        mPresenter.getRecentlyTalkList(PAGE, SIZE, content);
    }

    @Override
    public void getRecentlyTalkList(BaseModel<BasePageModel<TalkBean>> body) {
        showListData(body);
    }

    /**
     * Reached through the right title, which the adapter callback sets only after a chat has been
     * picked; sends the chosen talk ids together with the target's material.
     */
    @Override
    protected void clickRight() {
        String ids = adapter.getSelectIds();
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.showShort(activity, "请选择分享");
            return;
        }
        // Only one of the two blocks below runs, because only one bean is ever filled; with
        // neither material present the map carries just the target and the ids.
        Map<String, Object> map = new HashMap<>();
        map.put("targetType", targettype);
        map.put("targetId", targetid);
        map.put("talkIds", ids);
        if (workBean != null) {
            MaterialBean materialBean = workBean.getMaterial();
            if (materialBean != null) {
                map.put("materialItype", materialBean.getItype());
                // A non-empty list wins over the single field, so for a multi-image material the
                // first list entry is sent as converUrl and fileUrl.
                if (ToolUtils.isList(materialBean.getConverUrlList())) {
                    map.put("converUrl", materialBean.getConverUrlList().get(0));
                }else {
                    map.put("converUrl", materialBean.getConverUrl());
                }
                if (ToolUtils.isList(materialBean.getFileUrlList())) {
                    map.put("fileUrl", materialBean.getFileUrlList().get(0));
                }else {
                    map.put("fileUrl", materialBean.getFileUrl());
                }
            }
        }
        if (talkDetailBean != null) {
            MaterialBean materialBean = talkDetailBean.getMaterial();
            if (materialBean != null) {
                map.put("materialItype", materialBean.getItype());
                if (ToolUtils.isList(materialBean.getConverUrlList())) {
                    map.put("converUrl", materialBean.getConverUrlList().get(0));
                }else {
                    map.put("converUrl", materialBean.getConverUrl());
                }
                if (ToolUtils.isList(materialBean.getFileUrlList())) {
                    map.put("fileUrl", materialBean.getFileUrlList().get(0));
                }else {
                    map.put("fileUrl", materialBean.getFileUrl());
                }
            }
        }
        mPresenter.getAddChat(map);
    }

    @Override
    public void getAddChat(BaseModel body) {
        // Only code 200 broadcasts the publish action and closes the screen; the server message is
        // toasted in every case.
        if (body.getCode() == 200) {
            Bundle bundle = new Bundle();
            MyBroadcastReceiver.sendActionUpData(activity, "action_talk_publish_success", bundle);
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    /**
     * Builds a PublishBean of publish type 3 from whichever bean is present, copying its text,
     * topic fields and all material URLs; showTime is reformatted to yyyy.MM.dd through TimeUtil.
     */
    private PublishBean getSendData() {
        PublishBean bean = new PublishBean();
        bean.setPublish_type(3);
        bean.setSendRangeType("1");
        bean.setTargettype(targettype);
        bean.setTargetid(targetid);
        if (workBean != null) {
            bean.setLikeContent(workBean.getLikeContent());
            bean.setHateContent(workBean.getHateContent());
            bean.setContent(workBean.getContent());
            TopicBean topicBean = workBean.getTopic();
            if (topicBean != null) {
                bean.setTitle(topicBean.getTitle());
                bean.setShowTime(TimeUtil.getTime(ToolUtils.getString(topicBean.getShowTime()), "yyyy.MM.dd"));
                bean.setAddress(topicBean.getAddress());
                bean.setIsShare(topicBean.getIsShare());
            }
            MaterialBean materialBean = workBean.getMaterial();
            if (materialBean != null) {
                bean.setMaterialItype(materialBean.getItype());
                bean.setFileUrl(materialBean.getFileUrl());
                bean.setFileUrlList(materialBean.getFileUrlList());
                bean.setConverUrl(materialBean.getConverUrl());
                bean.setConverUrlList(materialBean.getConverUrlList());
            }
        }
        if (talkDetailBean != null) {
            bean.setContent(talkDetailBean.getContent());
            bean.setLikeContent(talkDetailBean.getLikeContent());
            bean.setHateContent(talkDetailBean.getHateContent());
            MaterialBean materialBean = talkDetailBean.getMaterial();
            if (materialBean != null) {
                bean.setMaterialItype(materialBean.getItype());
                bean.setFileUrl(materialBean.getFileUrl());
                bean.setFileUrlList(materialBean.getFileUrlList());
                bean.setConverUrl(materialBean.getConverUrl());
                bean.setConverUrlList(materialBean.getConverUrlList());
            }
        }
        return bean;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Each tap forwards the position to the adapter's selection and reveals the right title
        // that triggers clickRight.
        adapter = new ShareChatAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onChoseListener(int position) {
                adapter.setChose(position);
                setRightTitle("完成", R.color.black);
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected void getData() {
    }

    /**
     * Maps the four external buttons to type 1 to 4, which share() reads to pick the channel;
     * ll_share instead opens VideoShareActivity.
     */
    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.ll_wx:
                type = 1;
                shareType();
                break;
            case R.id.ll_pyq:
                type = 2;
                shareType();
                break;
            case R.id.ll_qqkj:
                type = 3;
                shareType();
                break;
            case R.id.ll_qq:
                type = 4;
                shareType();
                break;
            case R.id.ll_share:
                // Talks pass the material URLs picked here, preferring the first list entry, with
                // type 1; works pass the values saved in initView with type 2. Both use request
                // code 1, and the result is handled in onActivityResult.
                if (targettype == 1) {
                    Intent intent = new Intent(activity, VideoShareActivity.class);
                    intent.putExtra("data", talkDetailBean);
                    MaterialBean materialBean = talkDetailBean != null ? talkDetailBean.getMaterial() : null;
                    if (materialBean != null) {
                        if (ToolUtils.isList(materialBean.getConverUrlList())) {
                            intent.putExtra("converUrl", materialBean.getConverUrlList().get(0));
                        }else {
                            intent.putExtra("converUrl", materialBean.getConverUrl());
                        }
                        if (ToolUtils.isList(materialBean.getFileUrlList())) {
                            intent.putExtra("url", materialBean.getFileUrlList().get(0));
                        }else {
                            intent.putExtra("url", materialBean.getFileUrl());
                        }
                        intent.putExtra("itype", materialBean.getItype());
                    }
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(activity, VideoShareActivity.class);
                    intent.putExtra("data", workBean);
                    intent.putExtra("url", url);
                    intent.putExtra("converUrl", converUrl);
                    intent.putExtra("itype", itype);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 1);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending poll messages so handleMessage cannot call share() or showProgress after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shares only after the storage permission request succeeds. If the preview is not ready, it
     * shows progress and starts the poll; removeMessages first stops a second tap from starting a
     * second poll chain.
     */
    private void shareType() {
        PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_KEEP, 1, new PermissionUtils.IPermission() {
            @Override
            public void success(int requedtCode) {
                if (isInit) {
                    share();
                } else {
                    showProgress(true);
                    // Clearing what is queued keeps a single chain of 500 ms checks alive.
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Builds the Share payload and calls the chosen channel, then reports the share to the
     * presenter. The title falls back to a fixed text when shareTitle is empty.
     */
    private void share() {
        Share share = new Share();
        share.setTitle(ToolUtils.getString(shareTitle.toString(), "有的看分享"));
        share.setContant(ToolUtils.getString(shareContent));
        share.setPic(R.mipmap.logo1);
        // The link id is the talk detail id for talks (0 when no talk is attached) and targetid
        // otherwise.
        long shareid = 0;
        if (targettype == 1) {
            if (talkDetailBean != null && talkDetailBean.getTalk() != null) {
                shareid = talkDetailBean.getId();
            }
        } else {
            shareid = targetid;
        }
        // The link carries the session id, targettype and id; for example targettype 2 with
        // targetid 42 ends in type=2&id=42.
        String shareUrl = "http://share.app.example/appshare/share?token=" + Contexts.getSessionId() + "&type=" + targettype + "&id=" + shareid;
        share.setUrl(shareUrl);
        share.setImg(photo);
        share.setThumb(siv_view.getThumb());
        // Types 1 and 4 send a link (Share type 2) with the thumbnail; types 2 and 3 render
        // siv_view to a PNG and replace the url with that file path.
        if (type == 1) {
            share.setType(2);
            ShareUtil.shareWX(activity, share);
        } else if (type == 2) {
            Bitmap bitmap = BitmapUtils.loadBitmapFromView(siv_view);
            // A millisecond timestamp names the file, so each share writes a new PNG that onResume
            // later deletes.
            sharePath = FileUtil.saveBitmap(activity, bitmap, System.currentTimeMillis() + ".png");
            share.setType(1);
            share.setUrl(sharePath);
            ShareUtil.imageShare(activity, share);
        } else if (type == 3) {
            share.setType(3);
            Bitmap bitmap = BitmapUtils.loadBitmapFromView(siv_view);
            sharePath = FileUtil.saveBitmap(activity, bitmap, System.currentTimeMillis() + ".png");
            share.setUrl(sharePath);
            ShareUtil.shareImgToQQzone(activity, share);
        } else {
            share.setType(2);
            ShareUtil.shareQQ(activity, share);
        }
        // The id reported back uses the bean's own id, which for works can differ from the
        // targetid used in the link.
        long id = 0;
        if (targettype == 1) {
            if (talkDetailBean != null) {
                id = talkDetailBean.getId();
            }
        } else {
            if (workBean != null) {
                id = workBean.getId();
            }
        }
        // Set as soon as the channel is called, before any outcome is known, so back() reports a
        // share even if the user cancels in the other app.
        isShare = true;
        mPresenter.getShareBack(id, targettype);
    }

    // Polls until the share image has loaded, then shares
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (isInit) {
                    showProgress(false);
                    share();
                } else if (isLoadFailed) {
                    showProgress(false);
                    ToastUtils.showShort(activity, "图片加载失败");
                } else {
                    handler.sendEmptyMessageDelayed(1, 500);
                }
            }
        }
    };

    @Override
    protected void clickBack() {
        back();
    }

    /**
     * Runs on every resume, including the return from an external share app, removing the last
     * rendered PNG; on the first resume sharePath is still null, so nothing is deleted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(sharePath)) {
            FileUtil.deleteFile(sharePath);
        }
    }

    /**
     * Results without an Intent are ignored even when they are RESULT_OK. Code 1002 closes this
     * screen through back(), passing the share flag along. RESULT_OK finishes without setting a
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if(resultCode==1002){
            isShare = true;
            back();
        }
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Always answers the caller with code 1002 and a boolean under STATE, whether or not anything
     * was shared.
     */
    private void back() {
        setResult(1002, new Intent().putExtra(ContantParmer.STATE, isShare));
        finish();
    }

    /**
     * Routes the system back key through back() so the caller gets the same result as with the top
     * bar back button.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
