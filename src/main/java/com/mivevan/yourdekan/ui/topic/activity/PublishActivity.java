/*
 * Lets the user fill in a post for media passed in as a PublishBean and then either save it as a
 * draft or publish it. The form covers a topic title, a visibility range, a date, a place, a
 * nickname flag, body text and like/dislike texts. initView reads the intent extras and fills the
 * form through showPublishText. It then asks the presenter for the system topic list and the COS
 * settings, and the replies come back through the overridden callbacks such as topicSearch,
 * publicTopic and getSystemTopicList. The draft and send buttons both go through sendToOrConver,
 * which first uploads local cover images to COS when needed and only then calls publisgSend.
 * Depending on publish_type, the collected map is sent to the presenter, whose success reply
 * closes the screen with result 1002, or it is handed off in an "action_record_publish" broadcast
 * and the screen closes with result 1003.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.PublishBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.cos.COSUtil;
import com.mivevan.yourdekan.cos.OnResultListenerImp;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.topic.adapter.PublishTopicAdapter;
import com.mivevan.yourdekan.ui.topic.fragment.AddressDialogFragment;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form state is kept in fields, so the presenter callbacks and click handlers share it without
 * passing values around. showPublishText fills these fields once from the intent bean, and the
 * publish methods read them back later.
 */
public class PublishActivity extends BaseMVPActivity {
    private TextView tv_publishState, tv_time, tv_timeClear, tv_addressClear, tv_address, tv_name,
            tv_cao, tv_send, tv_title;
    private ImageView iv_icon;
    private EditText ed_zang, ed_cai, ed_topic;
    private EditText ed_content;
    private int publish_type;
    /**
     * Visibility range as a string code: "1" and "2" are shown as topic ranges, and any other
     * value switches the form to the friends layout. It defaults to "1" when the bean gives none.
     */
    private String sendRangeType = "1";
    private PublishTopicAdapter publishTopicAdapter;
    private RecyclerView recycle;
    private LinearLayout ll_time, ll_address, lin_one, lin_two, ll_bottom, ll_name, ll_type, ll_top_mid;
    /**
     * Bean from the intent extra. When it is null, showPublishText leaves every form field and
     * media list empty.
     */
    private PublishBean data;
    private RelativeLayout rl_topic;
    private boolean isChose;
    /**
     * Titles of the system topics offered by the rl_topic dialog. It is filled only by
     * getSystemTopicList.
     */
    private List<CommonType> topicList = new ArrayList<>();
    private String materialItype = "";
    /**
     * topicId comes from the bean and is sent as "id" for publish types 2 and 22. topicId_P comes
     * from the intent and is used for type 6.
     */
    private long topicId, topicId_P, chanceMeetId;
    private int targettype;// 1:话题 其他:作品
    private long targetid;// targetType=1 时是talkMaterialID,作品类型就是workID
    private String selectTime;
    private String chatType, talkids, firendIds;
    /**
     * Media file paths or URLs. Whether the first entry contains "http" decides whether a draft
     * goes to the server directly or is handed off by broadcast.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Cover URLs keyed by their index in converList. sendToOrConver rebuilds it on each press, and
     * showConverMap joins it in key order.
     */
    private Map<Integer, String> converMap = new HashMap<>();
    /**
     * Cover images as given by the bean. They may be local paths that still need uploading, or
     * URLs.
     */
    private List<String> converList = new ArrayList<>();
    /**
     * Friend names. When the range is neither "1" nor "2", these replace the topic text.
     */
    private String names = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initView() {
        // The top bar has to be found before setTopTitle and topTitle are used on the next lines.
        findTopBar();
        setTopTitle("发布", R.color.color_333333);
        topTitle.getPaint().setFakeBoldText(true);
        // Reads the extras before any view is filled, because showPublishText relies on data, and
        // publishTopic later uses topicId_P and chanceMeetId.
        data = (PublishBean) getIntent().getSerializableExtra(ContantParmer.DATA);
        topicId_P = getIntent().getLongExtra(ContantParmer.TOPICID, 0);
        LogUtil.d("发布视频页面获取的topicid：" + topicId_P);
        chanceMeetId = getIntent().getLongExtra(ContantParmer.CHANCEMEETID, 0);
        LogUtil.d("发布视频页面获取的chanceMeetId：" + chanceMeetId);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        tv_publishState = (TextView) findViewById(R.id.tv_publishState);
        lin_one = (LinearLayout) findViewById(R.id.lin_one);
        lin_two = (LinearLayout) findViewById(R.id.lin_two);
        ed_topic = (EditText) findViewById(R.id.ed_topic);
        rl_topic = (RelativeLayout) findViewById(R.id.rl_topic);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        ll_top_mid = (LinearLayout) findViewById(R.id.ll_top_mid);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_timeClear = (TextView) findViewById(R.id.tv_timeClear);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_addressClear = (TextView) findViewById(R.id.tv_addressClear);
        ll_name = (LinearLayout) findViewById(R.id.ll_name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ed_zang = (EditText) findViewById(R.id.ed_zang);
        ed_cai = (EditText) findViewById(R.id.ed_cai);
        ed_content = (EditText) findViewById(R.id.ed_content);
        tv_cao = (TextView) findViewById(R.id.tv_cao);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Limits the topic input with the excluded characters "@&「」#" and the length 32, the same
        // characters that compileExChar rejects at send time.
        EditUtils.setFilterEditText(ed_topic, "@&「」#", 32);
        rl_topic.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_name.setOnClickListener(this);
        tv_cao.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_timeClear.setOnClickListener(this);
        tv_addressClear.setOnClickListener(this);
        // The form is filled before the TextWatcher is added below, so the prefilled title does
        // not start a topic search or switch to the suggestion list.
        showPublishText();
        // Requests up to 1000 system topics at once. If the reply has not filled topicList yet,
        // clicking rl_topic asks again instead of opening an empty dialog.
        mPresenter.getSystemTopicList(PAGE, 1000);
        mPresenter.getCosData("user");
        recycle = (RecyclerView) findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        // A tapped suggestion becomes the topic text. setText runs the TextWatcher at once, which
        // shows the suggestion list again. The visibility lines that follow setText then hide it,
        // so they have to stay after it.
        publishTopicAdapter = new PublishTopicAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                TopicBean data = publishTopicAdapter.getChoseData(pos);
                ed_topic.setText(data.getTitle());
                if (!TextUtils.isEmpty(ed_topic.getText().toString())) {
                    ed_topic.setSelection(ed_topic.getText().toString().length());
                }
                lin_one.setVisibility(View.GONE);
                lin_two.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
            }
        });
        recycle.setAdapter(publishTopicAdapter);
        tv_title.setOnClickListener(this);
        // Typing a topic switches between the form (lin_two with ll_bottom) and the suggestion
        // list (lin_one). A non-empty text also starts a server search.
        ed_topic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String houseSourceTitle = editable.toString().trim();
                // Text that is only spaces counts as empty after trim, so "   " shows the form and
                // starts no search.
                if (TextUtils.isEmpty(houseSourceTitle)) {
                    lin_one.setVisibility(View.GONE);
                    lin_two.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                } else {
                    // Shows the typed text with a leading "#" as the first suggestion. For "abc"
                    // tv_title reads "#abc", and clicking it takes the text back through
                    // split("#").
                    tv_title.setText("#" + houseSourceTitle);
                    lin_one.setVisibility(View.VISIBLE);
                    lin_two.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    // The result arrives in topicSearch, which replaces the adapter's list. A
                    // failed search keeps the old list and shows the server message.
                    mPresenter.topicSearch(houseSourceTitle);
                }

            }
        });
    }

    @Override
    public void topicSearch(BaseModel<List<TopicBean>> body) {
        if (body.getCode() == 200) {
            publishTopicAdapter.setData(body.getData());
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    /**
     * Copies every bean value into the fields and views, decides which controls are locked, and
     * picks the preview image from materialItype. Nothing happens when data is null.
     */
    private void showPublishText() {
        if (data != null) {
            publish_type = data.getPublish_type();
            sendRangeType = ToolUtils.getString(data.getSendRangeType(), "1");
            firendIds = ToolUtils.getString(data.getFirendIds());
            names = ToolUtils.getString(data.getNames());

            targettype = data.getTargettype();
            chatType = data.getChatType();
            targetid = data.getTargetid();

            talkids = ToolUtils.getString(data.getTalkids());
            topicId = data.getTopicId();
            topicId = data.getTopicId();
            // Type 5 hides the range selector, so sendRangeType stays as the bean gave it.
            if (publish_type == 5) {
                ll_type.setVisibility(View.GONE);
            } else {
                ll_type.setVisibility(View.VISIBLE);
            }
            ed_topic.setText(ToolUtils.getString(data.getTitle()));
            // Range "1" or "2" shows the topic picker and keeps the topic editable. Any other
            // value hides it, makes the topic read-only and puts the friend names in its place.
            if (sendRangeType.equals("1")) {
                tv_publishState.setText("公开");
                showTopic2Chat(true);
            } else if (sendRangeType.equals("2")) {
                tv_publishState.setText("陌生人");
                showTopic2Chat(true);
            } else {
                tv_publishState.setText("朋友们");
                showTopic2Chat(false);
                ed_topic.setText(ToolUtils.getString(names));
            }
            materialItype = ToolUtils.getString(data.getMaterialItype());
            tv_time.setText(ToolUtils.getString(data.getShowTime()));
            tv_address.setText(ToolUtils.getString(data.getAddress()));
            if (!TextUtils.isEmpty(data.getShowTime()))
                tv_timeClear.setVisibility(View.VISIBLE);
            else
                tv_timeClear.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(data.getAddress()))
                tv_addressClear.setVisibility(View.VISIBLE);
            else
                tv_addressClear.setVisibility(View.GONE);
            // Types 2, 6 and 22 lock the topic, place, date and nickname controls and hide both
            // clear buttons. The nickname flag then follows the bean's userIdentity, and the
            // ll_name click can no longer change it.
            if (publish_type == 2 || publish_type == 6 || publish_type == 22) {
                ed_topic.setFocusable(false);
                ed_topic.setFocusableInTouchMode(false);
                ll_address.setClickable(false);
                ll_time.setClickable(false);
                rl_topic.setClickable(false);
                ll_name.setClickable(false);

                tv_timeClear.setVisibility(View.GONE);
                tv_addressClear.setVisibility(View.GONE);
                isChose = true;
                tv_name.setSelected(!TextUtils.isEmpty(data.getUserIdentity()));
            }

            // The nickname label always shows the current user name, whatever the bean holds. The
            // bean only decides whether it is selected.
            tv_name.setText("@" + ToolUtils.getUserName());
            ed_zang.setText(ToolUtils.getString(data.getZanText()));
            ed_cai.setText(ToolUtils.getString(data.getCaiText()));
            ed_content.setText(ToolUtils.getString(data.getContent()));
            // These two calls run after the zan/cai ones, so when the bean carries likeContent and
            // hateContent, those are the texts left in the fields.
            ed_zang.setText(ToolUtils.getString(data.getLikeContent()));
            ed_cai.setText(ToolUtils.getString(data.getHateContent()));

            // Without a file list, the single fileUrl is added even when it is empty. pathList
            // then holds one "" entry, and publishCao sends that empty path in a broadcast.
            pathList.clear();
            if (ToolUtils.isList(data.getFileUrlList())) {
                pathList.addAll(data.getFileUrlList());
            } else {
                pathList.add(ToolUtils.getString(data.getFileUrl()));
            }
            // Unlike the file list, an empty single cover URL is not added, so converList can stay
            // empty and no upload happens.
            converList.clear();
            if (ToolUtils.isList(data.getConverUrlList())) {
                converList.addAll(data.getConverUrlList());
            } else {
                if (!TextUtils.isEmpty(data.getConverUrl())) {
                    converList.add(ToolUtils.getString(data.getConverUrl()));
                }
            }
            // Preview by material type: "1" loads fileUrl, "2" loads the first file URL, "3" loads
            // the cover and "4" loads the first cover. For "3" and "4" without a cover, loadImage
            // builds a Bitmap from the file URL instead. Any other type leaves iv_icon unchanged.
            switch (materialItype) {
                case "1":
                    GlideUtils.loadImage(activity, ToolUtils.getString(data.getFileUrl()), iv_icon);
                    break;
                case "2":
                    if (ToolUtils.isList(data.getFileUrlList())) {
                        GlideUtils.loadImage(activity, ToolUtils.getString(data.getFileUrlList().get(0)), iv_icon);
                    }
                    break;
                case "3":
                    if (!TextUtils.isEmpty(data.getConverUrl())) {
                        GlideUtils.loadImage(activity, ToolUtils.getString(data.getConverUrl()), iv_icon);
                    } else {
                        loadImage(data.getFileUrl());
                    }
                    break;
                case "4":
                    if (ToolUtils.isList(data.getConverUrlList())) {
                        GlideUtils.loadImage(activity, ToolUtils.getString(data.getConverUrlList().get(0)), iv_icon);
                    } else {
                        if (ToolUtils.isList(data.getFileUrlList())) {
                            loadImage(data.getFileUrlList().get(0));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows or hides the topic picker row and the middle bar together, and makes the topic input
     * editable only in topic mode.
     */
    private void showTopic2Chat(boolean isTopic) {
        if (isTopic) {
            rl_topic.setVisibility(View.VISIBLE);
            ll_top_mid.setVisibility(View.VISIBLE);
            // Applies the topic filter again when switching into topic mode. The friends mode
            // skips it because its text is the friend-name list.
            EditUtils.setFilterEditText(ed_topic, "@&「」#", 32);
        } else {
            rl_topic.setVisibility(View.GONE);
            ll_top_mid.setVisibility(View.GONE);
        }
        ed_topic.setFocusable(isTopic);
        ed_topic.setFocusableInTouchMode(isTopic);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Each id below is one of the views registered with setOnClickListener(this) in initView.
        // The rl_topic case returns early when it only has to reload the topic list.
        switch (v.getId()) {
            case R.id.ll_address:
                // The place dialog opens only after the location permission succeeds. A chosen
                // Tip's name fills tv_address, and a null Tip changes nothing.
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer
                        .PERSSION_LOCATION, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int code) {
                        AddressDialogFragment addressDialogFragment = AddressDialogFragment
                                .newIntence(new Bundle());
                        addressDialogFragment.setListener(new OnSelectListenerImpl<Tip>() {
                            @Override
                            public void onConfig(Tip tip) {
                                if (tip != null) {
                                    tv_address.setText(ToolUtils.getString(tip.getName()));
                                    tv_addressClear.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        addressDialogFragment.show(getSupportFragmentManager(), "addressdialogfragment");
                    }
                });


                break;
            case R.id.ll_name:
                // Toggles the nickname flag and sets its color. When selected, publishTopic and
                // publishCao send the user name as userIdentity, and otherwise they send "".
                tv_name.setSelected(!tv_name.isSelected());
                if (tv_name.isSelected()) {
                    tv_name.setTextColor(ToolUtils.showColor(activity, R.color.color_5c5c5c));
                } else {
                    tv_name.setTextColor(ToolUtils.showColor(activity, R.color.color_bbbbbb));
                }
                if (tv_name.isSelected()) {
                    ToastUtils.showShort(activity, "选中后，话题将包含您的昵称，其他人无法发布同款作品与您偶遇");
                }
                break;
            case R.id.ll_time:
                PopUtils.newIntence().showPickTime(activity, new boolean[]{true, true, true,
                        false, false, false}, new OnSelectListenerImpl() {
                    @Override
                    public void onTimeSelect(String time) {
                        // Keeps the raw picked value for the payload and shows it formatted as a
                        // date. publishTopic formats selectTime again with "yyyy.MM.dd".
                        selectTime = time;
                        tv_time.setText(TimeUtil.getTime(time, "yyyy年MM月dd日"));
                        tv_timeClear.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.ll_type:
                PopUtils.newIntence().showPublishWindow(activity, tv_publishState, sendRangeType,
                        new OnSelectListenerImpl<String>() {
                            @Override
                            public void onConfig(String s) {
                                // Stores the code chosen in the popup. The label follows the code:
                                // "1" shows 公开, "2" shows 朋友们 and any other value shows 好友.
                                sendRangeType = s;
                                if (sendRangeType.equals("1")) {
                                    tv_publishState.setText("公开");
                                } else if (sendRangeType.equals("2")) {
                                    tv_publishState.setText("朋友们");
                                } else {
                                    tv_publishState.setText("好友");
                                }
                            }
                        });
                break;
            case R.id.rl_topic:
                // An empty topic list means the first request has not filled it. This click only
                // asks again and opens no dialog.
                if (!ToolUtils.isList(topicList)) {
                    mPresenter.getSystemTopicList(PAGE, 1000);
                    return;
                }
                // Picking a topic sets the text, which starts the TextWatcher's search and
                // switches to the suggestion list.
                PopUtils.newIntence().showTopicDialog(activity, topicList, new OnSelectListenerImpl() {
                    @Override
                    public void onChoseData(String title, String id) {
                        ed_topic.setText(title);
                    }
                });
                break;
            // Only the shown place is cleared, and both publish paths read tv_address at send
            // time.
            case R.id.tv_addressClear:
                tv_addressClear.setVisibility(View.GONE);
                tv_address.setText("");
                break;
            case R.id.tv_cao:
                sendToOrConver(1);
                break;
            case R.id.tv_send:
                sendToOrConver(2);
                break;
            // selectTime is left as it is. publishTopic still sends an empty showTime, because it
            // checks the shown text first.
            case R.id.tv_timeClear:
                tv_timeClear.setVisibility(View.GONE);
                tv_time.setText("");
                break;
            case R.id.tv_title:
                String title = tv_title.getText().toString();
                // tv_title always starts with "#", so element 1 is the typed text. For "#abc",
                // split gives ["", "abc"] and the topic becomes "abc".
                ed_topic.setText(title.split("#")[1]);
                ed_topic.setSelection(ed_topic.getText().toString().length());
                lin_one.setVisibility(View.GONE);
                lin_two.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * type 1 is the draft button and type 2 is send. Both need converMap filled in index order
     * before publisgSend reads it through showConverMap.
     */
    private void sendToOrConver(int type) {
        converMap.clear();
        // Uploads happen only when there are covers and none of them contains "http". If any cover
        // contains "http", every entry goes into converMap unchanged through the else branch.
        if (ToolUtils.isList(converList) && !isHttp()) {
            // 上传封面
            showLoadProgress(true);

            // Starts one COS upload per cover at the same time. They may finish in any order, so
            // each result is stored under its own index.
            for (int i = 0; i < converList.size(); i++) {
                // A final copy of the loop index, for use inside the callback.
                int finalI = i;
                COSUtil.newIntence().upload(activity, converList.get(i), new OnResultListenerImp() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadProgress(false);
                                // Results are handled on the UI thread, so converMap is changed
                                // from one thread only. A repeated success for the same index
                                // would only overwrite its entry.
                                converMap.put(finalI, result.accessUrl);
                                // Publishes only after every cover has a URL. With 3 covers and 2
                                // successes the size is 2, not 3, so nothing is sent.
                                if (converMap.size() == converList.size()) {
                                    publisgSend(type);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException exception,
                                       CosXmlServiceException serviceException) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed upload only shows a message. converMap stays smaller
                                // than converList, so this press never publishes, and pressing
                                // again starts with a cleared map and uploads everything again.
                                showLoadProgress(false);
                                ToastUtils.showShort(activity, "上传失败:" + (exception == null ? serviceException.getMessage() : exception.toString()));

                            }
                        });
                    }
                });
            }
        } else {
            // Without an upload, the covers are copied as they are under their indices. With no
            // covers converMap stays empty, and showConverMap returns "".
            if (ToolUtils.isList(converList)) {
                for (int i = 0; i < converList.size(); i++) {
                    converMap.put(i, converList.get(i));
                }
            }
            publisgSend(type);
        }
    }

    /**
     * Type 1 (草稿) saves a draft through publishCao; any other send goes through publishTopic.
     */
    private void publisgSend(int type) {
        if (type == 1) {
            publishCao();
        } else {
            publishTopic();
        }
    }

    /**
     * Builds the draft payload from the current views. Nothing is saved or closed when pathList is
     * empty.
     */
    private void publishCao() {
        Map<String, Object> map = new HashMap<>();
        map.put("itype", materialItype);
        map.put("sendRange", sendRangeType);
        map.put("title", ed_topic.getText().toString());
        map.put("address", tv_address.getText().toString());
        if (!TextUtils.isEmpty(selectTime))
            map.put("showTime", TimeUtil.getTime(selectTime, "yyyy年MM月dd日"));
        map.put("userIdentity", tv_name.isSelected() ? ToolUtils.getUserName() : "");
        map.put("content", ed_content.getText().toString());
        map.put("converUrl", showConverMap());
        map.put("likeContent", ed_zang.getText().toString());
        map.put("hateContent", ed_cai.getText().toString());
        map.put("talkItype", chatType);
        map.put("joinUserIds", firendIds);
        if (ToolUtils.isList(pathList)) {

            // The first path alone decides the route. A URL sends the draft through the presenter,
            // whose reply comes back in getPublishCaogao. A local path is handed off by broadcast
            // with PUBLISH_TYPE 7 together with the raw pathList.
            if (pathList.get(0).contains("http")) {
                map.put("fileUrl", ToolUtils.getPaths(pathList));

                mPresenter.getPublishCaogao(map);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable(ContantParmer.DATA, (Serializable) map);
                bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) pathList);
                bundle.putInt(ContantParmer.PUBLISH_TYPE, 7);
                MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish",
                        bundle);
                // Result 1003 marks a hand-off by broadcast, while the presenter callbacks use
                // 1002 after a successful reply.
                setResult(1003, new Intent());
                finish();
            }
        }
    }

    private void publishChat() {
        Map<String, Object> map = new HashMap<>();
        map.put("itype", chatType);
        map.put("joinUserIds", firendIds);
        map.put("materialItype", materialItype);
        map.put("converUrl", showConverMap());
        map.put("content", ed_content.getText().toString());
        map.put("likeContent", ed_zang.getText().toString());
        map.put("hateContent", ed_cai.getText().toString());

        if (publish_type == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ContantParmer.DATA, (Serializable) map);
            bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) pathList);
            bundle.putInt(ContantParmer.PUBLISH_TYPE, publish_type);
            bundle.putString(ContantParmer.SENDRANGE_TYPE, sendRangeType);

            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish",
                    bundle);
            setResult(1003, new Intent());
            finish();
        } else if (publish_type == 4) {
            map.put("fileUrl", ToolUtils.getPaths(pathList));
            mPresenter.getAddChat(map);
        } else if (publish_type == 5) {
            map.put("targetType", targettype);
            map.put("targetId", targetid);
            if (!TextUtils.isEmpty(talkids))
                map.put("talkIds", talkids);
            else
                map.put("joinUserIds", firendIds);
            mPresenter.getAddChat(map);
        }
    }

    /**
     * Returns true when the text contains none of @, &, 「, 」 and #. "a#b" gives false and "ab"
     * gives true.
     */
    private boolean compileExChar(String sAll) {
        String limitEx = "[@&「」#]";

        Pattern pattern = Pattern.compile(limitEx);
        Matcher m = pattern.matcher(sAll);
        if (m.find()) {
            return false;
        }
        return true;
    }

    private void publishTopic() {
        // The topic text is checked as it is, without trim, so a title of only spaces passes this
        // check.
        if (TextUtils.isEmpty(ed_topic.getText().toString())) {
            ToastUtils.showShort(activity, "请填写话题");
            return;
        }
        if (!compileExChar(ed_topic.getText().toString())) {
            ToastUtils.showShort(activity, "不允许包含@&「」#字符");
            return;
        }

        // Only these fields are shared by every type. The id, share and file fields are added per
        // publish_type below.
        Map<String, Object> map = new HashMap<>();
        map.put("materialItype", materialItype);
        map.put("sendRange", sendRangeType);
        map.put("title", ed_topic.getText().toString());
        map.put("address", ToolUtils.getString(tv_address.getText().toString()));
        // The date is taken from selectTime when one was picked, otherwise the displayed text is
        // sent as is. The displayed text also decides whether showTime is sent empty.
        if (TextUtils.isEmpty(tv_time.getText().toString())) {
            map.put("showTime", "");
        } else if (TextUtils.isEmpty(selectTime)) {
            map.put("showTime", tv_time.getText().toString());
        } else
            map.put("showTime", TimeUtil.getTime(selectTime, "yyyy.MM.dd"));
        map.put("content", ed_content.getText().toString());
        map.put("likeContent", ed_zang.getText().toString());
        map.put("hateContent", ed_cai.getText().toString());
        map.put("userIdentity", tv_name.isSelected() ? ToolUtils.getUserName() : "");
        // Types 0, 2, 6 and 22 do not call the server here. The map and paths are handed off by
        // broadcast, and the screen closes with 1003. Types 3 and 4 go to the presenter, and any
        // other type sends nothing.
        if (publish_type == 0 || publish_type == 2 || publish_type == 6 || publish_type == 22) {
            // Type 22 also passes this check, so it gets chanceMeetId as well. The block below
            // writes the same id and isCanShare values again.
            if (publish_type == 2 || publish_type == 22) {
                map.put("id", topicId);
                map.put("isCanShare", "1");
                map.put("chanceMeetId", chanceMeetId);
            }
            if (publish_type == 22) {
                map.put("id", topicId);
                map.put("isCanShare", "1");
            }
            // Type 6 takes its id from the intent's topicId_P, not from the bean.
            if (publish_type == 6) {
                map.put("id", topicId_P);
                map.put("chanceMeetId", chanceMeetId);
            }

            // The hand-off carries the cover URLs joined by commas, in the same order as
            // converList.
            map.put("converUrl", showConverMap());

            Bundle bundle = new Bundle();
            bundle.putSerializable(ContantParmer.DATA, (Serializable) map);
            bundle.putSerializable(ContantParmer.PATHLIST, (Serializable) pathList);
            bundle.putInt(ContantParmer.PUBLISH_TYPE, publish_type);
            bundle.putString(ContantParmer.SENDRANGE_TYPE, sendRangeType);

            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish",
                    bundle);
            setResult(1003, new Intent());
            finish();
            return;
        } else if (publish_type == 3) {
            if (targettype == 1) {
                map.put("talkMaterialId", targetid);
            } else {
                //作品库作品 投稿  提交的作品id
                map.put("workId", targetid);
            }
            mPresenter.publicTopic(map, "3");
        } else if (publish_type == 4) {
            // Type 4 sends the media and covers itself, with pathList joined through
            // ToolUtils.getPaths.
            map.put("fileUrl", ToolUtils.getPaths(pathList));
            map.put("converUrl", showConverMap());

            mPresenter.publicTopic(map, "1");
        }
    }

    /**
     * Joins the values for keys 0 to size-1 with commas and removes the last comma. {0:"a",1:"b"}
     * gives "a,b", and an empty map gives "".
     */
    private String showConverMap() {
        if (converMap.size() == 0)
            return "";
        String s = "";
        for (int i = 0; i < converMap.size(); i++) {
            s += (ToolUtils.getString(converMap.get(i)) + ",");
        }
        if (ToolUtils.getString(s).endsWith(",")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private boolean isHttp() {
        if (ToolUtils.isList(converList)) {
            for (int i = 0; i < converList.size(); i++) {
                String s = converList.get(i);
                if (ToolUtils.getString(s).contains("http"))
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void getData() {

    }

    /**
     * On code 200 it sends the success broadcast with an empty bundle and closes with 1002. The
     * server message is shown on success and on failure alike.
     */
    @Override
    public void publicTopic(BaseModel<MyWorkBean> body) {
        if (body.getCode() == 200) {
            Bundle bundle = new Bundle();
            MyBroadcastReceiver.sendActionUpData(activity, "action_record_publish_success", bundle);
            setResult(1002, new Intent());
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());

    }

    @Override
    public void getAddChat(BaseModel body) {
        if (body.getCode() == 200) {
            setResult(1002, new Intent());
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }


    /**
     * Reply to a draft sent with URL paths. It closes with 1002 only on code 200, and the message
     * is shown in every case.
     */
    @Override
    public void getPublishCaogao(BaseModel body) {
        if (body.getCode() == 200) {
            setResult(1002, new Intent());
            finish();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    /**
     * Builds the Bitmap off the main thread, because BitmapUtils is given a network URL, then sets
     * it on the UI thread. An empty URL loads nothing.
     */
    private void loadImage(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl))
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap netVideoBitmap = BitmapUtils.getNetVideoBitmap(fileUrl);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_icon.setImageBitmap(netVideoBitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * Each successful reply adds its titles to topicList without clearing it first. A null page
     * adds nothing, and an error shows the message.
     */
    @Override
    public void getSystemTopicList(BaseModel<BasePageModel<MyWorkBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<MyWorkBean> data = body.getData();
            if (data != null) {
                List<MyWorkBean> list = data.getList();
                for (int i = 0; i < list.size(); i++) {
                    topicList.add(new CommonType(list.get(i).getTitle(), ""));
                }
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    /**
     * Stores the whole reply in Contexts, without a code check, for later use.
     */
    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }
}
