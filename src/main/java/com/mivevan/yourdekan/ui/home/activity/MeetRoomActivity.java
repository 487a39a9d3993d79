/*
 * Shows one meet room, picked by the intent's ID, as four parts: a horizontal strip of works whose
 * settled item sets a blurred background, a row of member avatars, a header line built from the
 * room detail, and a list of diary entries. initView reads the intent extras, wires the three
 * adapters and the click targets, then asks the presenter for the work list, the people list and
 * the detail, which come back through the overridden callbacks. getChanceMeetDetail decides from
 * the TYPE extra whether the viewer is a member (isXian), and only then requests the diary list.
 * Member-only actions therefore stay off until that callback has run. Pull-to-refresh, a returning
 * child screen and a publish broadcast each repeat some of these requests.
 */
package com.mivevan.yourdekan.ui.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MeetHideNumBean;
import com.mivevan.yourdekan.bean.MyChanceMeetListBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.home.adapter.NewHostCommentAdapter;
import com.mivevan.yourdekan.ui.home.adapter.NewMeetIconAdapter;
import com.mivevan.yourdekan.ui.home.adapter.NewMeetZPAdapter;
import com.mivevan.yourdekan.ui.topic.activity.LogImgShowActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetRoomActivity extends BaseMVPActivity {
    private RecyclerView rv_data;
    private NewHostCommentAdapter newHostCommentAdapter;
    private NewMeetIconAdapter newMeetIconAdapter;
    private NewMeetZPAdapter newMeetZPAdapter;
    private LinearLayoutManager layout;
    private List<MyChanceMeetListBean> peoList;
    /**
     * Cover and file URLs of the work last passed through showBuerIcon; both the avatar tap and
     * the member-count tap hand them to MeetPeopleAcitvity.
     */
    private String mConverUrl, mFileUrl;
    /**
     * isXian becomes true in getChanceMeetDetail when the TYPE extra is non-empty and gates the
     * people list and the user-info dialog; isLian becomes true when the topic's istatus is "2"
     * and is passed to the title dialog.
     */
    private boolean isXian, isLian;
    private TextView tv_fa;
    private SwipeRefreshLayout refresh;
    private LinearLayout ll_error,ll_state;
    /**
     * id is the room ID from the intent, where 0 means the extra was absent; userConut is read as
     * an int extra and widened; topicid is copied from the detail's topic.
     */
    private long id, userConut, topicid;
    /**
     * Reduced copy of the room detail built in getChanceMeetDetail; it stays null until that
     * response arrives, so showLike does nothing before then.
     */
    private MyWorkBean workBean;
    private TextView tv_back, tv_manCount, tv_yaoqing, tv_title, tv_tishi, tv_kai;
    /**
     * getStringExtra may replace this empty default with null, so every check on isSin tests for
     * null as well as empty.
     */
    private String isSin = "";
    /**
     * Set to "1001" in initView when the extra is absent, so only an explicit "0" hides the invite
     * button and blocks the avatar tap.
     */
    private String isSystemRoom = "";
    private ScrollView mScrollView;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    /**
     * Left empty; the first requests are sent at the end of initView, after the intent extras are
     * read.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hostroom;
    }

    @Override
    protected void initView() {
        refresh = findViewById(R.id.refresh);
        refresh.setColorSchemeResources( R.color.read );
        // A pull re-sends the three initial requests through Refresh; each response callback stops
        // the spinner.
        refresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               Refresh();
            }
        } );
        mScrollView = findViewById(R.id.scrollView);
        setPaddingTop(R.id.ll_top);
        id = getIntent().getLongExtra(ContantParmer.ID, 0);
        isSin = getIntent().getStringExtra(ContantParmer.TYPE);
        isSystemRoom = getIntent().getStringExtra(ContantParmer.ISSYSTEMROOM);
        if (isSystemRoom == null)
            isSystemRoom = "1001";
        // getIntExtra gives 0 when the extra is missing, so the avatar adapter is then told there
        // are no other people.
        userConut = getIntent().getIntExtra(ContantParmer.USERCOUNT, 0);
        LogUtil.d("isSin <---> "+isSin);
        tv_fa = findViewById(R.id.tv_fa);
        tv_yaoqing = findViewById(R.id.tv_yao);
        tv_back = findViewById(R.id.tv_back);
        tv_tishi = findViewById(R.id.tv_tishi);
        tv_kai = findViewById(R.id.tv_kai);
        tv_manCount =  findViewById(R.id.tv_manCount);
        ll_error =  findViewById(R.id.ll_error);
        tv_title = findViewById(R.id.tv_title);
        ll_state = findViewById(R.id.ll_state);
        // Underlines tv_kai so it reads as a link; it is shown only when the header title would
        // wrap onto two or more lines.
        tv_kai.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_kai.getPaint().setAntiAlias(true);
        rv_data = findViewById(R.id.rv_data);
        // Kept in a field so the scroll listener can ask it for the first visible work.
        layout = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_data.setLayoutManager(layout);
        newMeetZPAdapter = new NewMeetZPAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Opens the detail screen for the tapped work, using that work's id.
                startActivity(new Intent(activity, RecommendDetailActivity.class)
                        .putExtra(ContantParmer.ID,
                                (newMeetZPAdapter.getChoseData(position)).getId()));
            }
        });
        rv_data.setAdapter(newMeetZPAdapter);
        rv_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state counts, so the background changes once per fling and not on
                // every frame. With items 2 and 3 both partly visible, item 2 drives the
                // background.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int pos = layout.findFirstVisibleItemPosition();
                    showBuerIcon(pos);
                }
            }
        });
        RecyclerView rv_img = findViewById(R.id.rv_img);
        rv_img.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        (newMeetIconAdapter = new NewMeetIconAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Only a member in a room whose isSystemRoom is not "0" can open the people list.
                // Request code 1 makes onActivityResult reload the diaries when that screen
                // returns.
                if (isXian && !isSystemRoom.equals("0"))
                    startActivityForResult(new Intent(activity, MeetPeopleAcitvity.class)
                            .putExtra(ContantParmer.ID, id)
                            .putExtra(ContantParmer.CONVERURL, mConverUrl)
                            .putExtra(ContantParmer.FILEURL, mFileUrl), 1);
            }
        })).setOtherPeople(userConut);
        // Uses the same non-empty TYPE test that later sets isXian, and sets it before the adapter
        // is attached.
        if (isSin != null && !isSin.equals("")) {
            newMeetIconAdapter.setMeMeet( true );
        }else {
            newMeetIconAdapter.setMeMeet(false);
        }
        rv_img.setAdapter(newMeetIconAdapter);
        RecyclerView rv_comment = findViewById(R.id.rv_comment);
        // Turns off the list's own vertical scrolling so it scrolls with the enclosing ScrollView.
        rv_comment.setLayoutManager(new LinearLayoutManager(activity){
        @Override
        public boolean canScrollVertically() {
            return false;
        }
        });
        newHostCommentAdapter = new NewHostCommentAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Tapping a diary entry opens the image viewer with that entry's files.
                startActivity(new Intent(activity, LogImgShowActivity.class)
                        .putExtra(ContantParmer.PATH, newHostCommentAdapter.getChoseData(position).getFiles()));
            }

            @Override
            public void onConfigListener(int position) {
                MyChanceMeetListBean myChanceMeetListBean = newHostCommentAdapter.getChoseData(position);
                // isXian is false until the detail response arrives, so taps before then, or by
                // non-members, open no dialog.
                if(isXian) {
                    if ((myChanceMeetListBean != null) && (myChanceMeetListBean.getUser() != null)) {
                        Bundle bundle = new Bundle();
                        bundle.putLong(ContantParmer.ID, myChanceMeetListBean.getUser().getId());
                        UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
                        userInfoDialogFragment.show(getSupportFragmentManager(), "userinfodialogfragment");
                    }
                }
            }

            @Override
            public void onChoseListener(int position) {
                // Lets the adapter track which row is expanded or selected, through setShowEd.
                newHostCommentAdapter.setShowEd(position);
            }
        });
        rv_comment.setAdapter(newHostCommentAdapter);
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                 // Pull-to-refresh is enabled only while the ScrollView is at its top, so a
                 // downward swipe mid-page scrolls the content instead.
                 refresh.setEnabled(mScrollView.getScrollY()<=0);
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_rizhi).setOnClickListener(this);
        findViewById(R.id.tv_yao).setOnClickListener(this);
        findViewById(R.id.tv_xt).setOnClickListener(this);
        findViewById( R.id.tv_kai ).setOnClickListener( this );
        tv_fa.setOnClickListener(this);
        tv_manCount.setOnClickListener(this);
        // With no room ID nothing is requested and the screen stays empty.
        if (id != 0) {
            // A page size of 10000 fetches the whole list in one page; PAGE comes from the base
            // class.
            mPresenter.getChanceMeetWorkList(PAGE, 10000, id);
            mPresenter.getChanceMeetPeopleList(PAGE, 10000, id);
            mPresenter.getChanceMeetDetail(id);
        }
    }

    /**
     * Unlike initView it does not check id. The diary list is not requested here but is reloaded
     * through getChanceMeetDetail, which calls getDailyList.
     */
    private void Refresh(){
        if (mPresenter != null) {
            mPresenter.getChanceMeetWorkList(PAGE, 10000, id);
            mPresenter.getChanceMeetPeopleList(PAGE, 10000, id);
            mPresenter.getChanceMeetDetail(id);
        }
    }

    /**
     * Requested only for non-members, from getChanceMeetDetail. It shows a hint built from the
     * hidden work count and diary count; any non-200 code is ignored without a message.
     */
    @Override
    public void getMeetHideNum(BaseModel<MeetHideNumBean> body) {
        if(body.getCode() == 200){
            MeetHideNumBean data = body.getData();
            if(data != null){
                tv_tishi.setVisibility(View.VISIBLE);
                tv_tishi.setText("此话题还有"+data.getWorkCount()+"个作品和"+data.getDiaryCount()+"个日志被隐藏，只有相遇者方可查看");
            }
        }
    }

    @Override
    public void getChanceMeetWorkList(BaseModel<BasePageModel<MyWorkBean>> body) {
        // Stops the spinner first, since this is one of three responses to a refresh.
        refresh.setRefreshing( false );
        if (body.getCode() == 200) {
            BasePageModel<MyWorkBean> data = body.getData();
            List<MyWorkBean> list = data.getList();
            // If isList rejects the list, the adapter keeps its earlier items; the last line of
            // the method then sets visibility from the item count.
            if(ToolUtils.isList(list)){
                rv_data.setVisibility(View.VISIBLE);
                newMeetZPAdapter.setData(list);
                // Sets the background from the first work right after loading, before any scroll
                // has happened.
                showBuerIcon(0);
            }
        } else {
            // The strip is hidden here, but the last line shows it again if the adapter still
            // holds items from an earlier load.
            rv_data.setVisibility(View.GONE);
            ToastUtils.showShort(activity, body.getMessage());
        }
        rv_data.setVisibility(newMeetZPAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Takes the work at index poc, stores its cover and file URLs, and sets the blurred background
     * from the URL that matches its itype.
     */
    private void showBuerIcon(int poc) {
        if (ToolUtils.isList(newMeetZPAdapter.getData())) {
            if (poc < newMeetZPAdapter.getData().size()) {
                MyWorkBean data = newMeetZPAdapter.getData().get(poc);
                if ((data != null) && (data.getMaterial() != null)) {
                    MaterialBean workData = data.getMaterial();
                    String fileType = workData.getItype();
                    // The URLs are stored before the type switch, so they follow the settled work
                    // even when its itype matches no case.
                    mConverUrl = workData.getConverUrl();
                    mFileUrl = workData.getFileUrl();
                    // "1" uses fileUrl, "2" the first of fileUrlList, "3" converUrl when
                    // non-empty, "4" the first of converUrlList; any other type leaves the
                    // background as it was.
                    switch (ToolUtils.getString(fileType)) {
                        case "1":
                            setBlurIcon(R.id.iv_icon_bg, ToolUtils.getString(workData.getFileUrl()));
                            break;
                        case "2":
                            List<String> valueList = workData.getFileUrlList();
                            if (ToolUtils.isList(valueList))
                                setBlurIcon(R.id.iv_icon_bg, ToolUtils.getString(valueList.get(0)));
                            break;
                        case "3":
                            if(!TextUtils.isEmpty(workData.getConverUrl()))
                                setBlurIcon(R.id.iv_icon_bg, ToolUtils.getString(workData.getConverUrl()));
                            break;
                        case "4":
                            List<String> yuanList = workData.getConverUrlList();
                            if (ToolUtils.isList(yuanList))
                                setBlurIcon(R.id.iv_icon_bg, ToolUtils.getString(yuanList.get(0)));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void getChanceMeetPeopleList(BaseModel<BasePageModel<MyChanceMeetListBean>> body) {
        refresh.setRefreshing( false );
        if (body.getCode() == 200) {
            BasePageModel<MyChanceMeetListBean> data = body.getData();
            peoList = data.getList();
            if (ToolUtils.isList(peoList)) {
                if (peoList.get(0) != null && peoList.get(0).getUser() != null)
                    LogUtil.d("点击得相遇人头像（房间内） ： " + peoList.get(0).getUser().getPhoto());
                // Clears the member-count label once a non-empty people list arrives.
                tv_manCount.setText("");
                List<String> imgList = new ArrayList<>();
                // Avatars are collected in list order, skipping entries with no bean or no user,
                // so avatar indexes can shift. If element 1 has no user, avatar 1 is element 2's
                // photo. A null photo is still added.
                for (int i = 0; i < peoList.size(); i++) {
                    MyChanceMeetListBean myChanceMeetListBean = peoList.get(i);
                    if (myChanceMeetListBean != null) {
                        UserBean user = myChanceMeetListBean.getUser();
                        if (user != null) {
                            String photo = user.getPhoto();
                            imgList.add(photo);
                        }
                    }
                }
                // Reached only for a list that passes isList, so an empty response keeps the
                // avatars already shown.
                newMeetIconAdapter.setData(imgList);
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getChanceMeetDetail(BaseModel<MyWorkBean> body) {
        refresh.setRefreshing(false );
        if (body.getCode() == 200) {
            MyWorkBean data = body.getData();
            if (data != null) {
                StringBuilder builder = new StringBuilder();
                // Member mode comes from the TYPE extra, not from the server data; it also
                // switches the back label and shows ll_state.
                if (isSin != null && !isSin.equals("")) {
                    isXian = true;
                    tv_back.setText("相遇房间");
                    ll_state.setVisibility(View.VISIBLE);
                    // In a system room ("0") the invite button is hidden even for members.
                    if (isSystemRoom != null && isSystemRoom.equals("0")) {
                        tv_yaoqing.setVisibility(View.GONE);
                    }
                    newHostCommentAdapter.setMeMeet(true);
                } else {
                    isXian = false;
                    tv_back.setText("围观相遇");
                    tv_fa.setVisibility(View.VISIBLE);
                    // Hidden-content counts are requested only in onlooker mode, where the publish
                    // button tv_fa is shown.
                    mPresenter.getMeetHideNum( id );
                    newHostCommentAdapter.setMeMeet(false);
                }
                // Runs after setMeMeet has been called on the comment adapter, so the diary rows
                // bind in the right mode.
                getDailyList();
                // The header is built as "#title「time」&address@identity", and each empty part is
                // skipped. Title "Park", time "Sat", no address and identity "host" give
                // "#Park「Sat」@host".
                if (!TextUtils.isEmpty(data.getTitle())) {
                    builder.append("#");
                    builder.append(data.getTitle());
                }
                if (!TextUtils.isEmpty(data.getShowTime())) {
                    builder.append("「").append(data.getShowTime()).append("」");
                }
                if (!TextUtils.isEmpty(data.getAddress())) {
                    builder.append("&").append(data.getAddress());
                }
                TopicBean topicBean = data.getTopic();
                if (topicBean != null) {
                    topicid = topicBean.getId();
                    if (!TextUtils.isEmpty(topicBean.getUserIdentity())) {
                        builder.append("@").append(topicBean.getUserIdentity());
                    }
                    // istatus "2" sets isLian and gives the title shader-styled text.
                    if (ToolUtils.getString(topicBean.getIstatus()).equals("2")) {
                        isLian = true;
                        ToolUtils.setShaderText( activity,tv_title );
                    }
                }
                // workBean carries only the topic's id, show time, content, address and title,
                // plus the work's id and topicId; showLike passes it to the upload screen.
                TopicBean tipic = new TopicBean();
                if (data.getTopic() != null)
                    tipic.setId( data.getTopic().getId() );
                tipic.setShowTime( data.getShowTime() );
                tipic.setContent( data.getContent() );
                tipic.setAddress( data.getAddress() );
                tipic.setTitle( data.getTitle() );
                workBean = new MyWorkBean();
                workBean.setTopic( tipic );
                workBean.setId(data.getId());
                workBean.setTopicId( data.getTopicId());
                tv_title.setText(builder.toString());
                // Posted so that it runs after layout, when getLineCount reflects the wrapped
                // text. Two or more lines collapse the title to one line and show tv_kai, which
                // opens the full text.
                tv_title.post( new Runnable() {
                    @Override
                    public void run() {
                        if(tv_title.getLineCount() >= 2){
                            tv_title.setSingleLine(true);
                            tv_kai.setVisibility(View.VISIBLE);
                        }
                    }
                } );

            }
        }else{
            // Code 406 closes the screen; the server message is still shown as a toast.
            if(body.getCode() == 406){
              finish();
            }
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_rizhi:
                // Request code 1 makes onActivityResult reload the diaries from page 1 after
                // publishing.
                startActivityForResult(new Intent(activity, PublishMeetLogAcitvity.class)
                        .putExtra(ContantParmer.ID, id), 1);
                break;
            case R.id.tv_manCount:
                if (isXian) {
                    startActivityForResult(new Intent(activity, MeetPeopleAcitvity.class)
                            .putExtra(ContantParmer.ID, id)
                            .putExtra(ContantParmer.CONVERURL, mConverUrl)
                            .putExtra(ContantParmer.FILEURL, mFileUrl), 1);
                }
                break;
            case R.id.tv_fa:
                // Requires the PERSSION_VIDEO permission. On success it opens the upload screen
                // with no extras, whereas tv_xt passes workBean through showLike.
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int code) {
                        startActivity(new Intent(activity, ShowUpLoadSelectActivity.class));
                    }
                });
                break;
            case R.id.tv_yao:
                // Invitations open only when a room ID was supplied.
                if (id != 0)
                    startActivity(new Intent(activity, YaoQinMeetActivity.class)
                            .putExtra(ContantParmer.MEETID, id));
                break;
            case R.id.tv_xt:
                showLike();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_kai:
                // Shows the full header text, the same text the single-line title may cut off,
                // along with isLian.
                PopUtils.newIntence().showTopicTitleDialog( activity,tv_title.getText().toString(),isLian );
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored, even when it is RESULT_OK.
        if (data == null)
            return;
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            // Resetting to page 1 makes the callback replace the diary list rather than append to
            // it.
            PAGE = 1;
            getDailyList();
        }
    }

    /**
     * Uses the current PAGE and the base-class SIZE, so the caller sets PAGE before calling.
     */
    private void getDailyList() {
        mPresenter.getChanceMeetDailyList(PAGE, SIZE, id);
    }

    @Override
    public void getChanceMeetDailyList(BaseModel<BasePageModel<MyChanceMeetListBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<MyChanceMeetListBean> data = body.getData();
            if (data != null) {
                // The total page count is stored in the inherited pages field.
                pages = data.getPages();
                List<MyChanceMeetListBean> list = data.getList();
                // Page 1 replaces the adapter's rows; later pages append to them.
                if (PAGE == 1) {
                    newHostCommentAdapter.setData(list);
                } else {
                    newHostCommentAdapter.setMoreData(list);
                }
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
        // The empty-state view shows whenever the adapter holds no entries, including after an
        // error when nothing had loaded before.
        ll_error.setVisibility(newHostCommentAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void showLike() {
        // Does nothing until the detail response has built workBean.
        if (workBean != null) {
            LogUtil.d("偶遇房间获取的topicid：" + workBean.getTopicId());
            PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                @Override
                public void success(int code) {
                    // Publish type 6 along with workBean tells the upload screen which room the
                    // new item belongs to.
                    startActivity(new Intent(activity, ShowUpLoadSelectActivity.class)
                            .putExtra(ContantParmer.DATA, workBean)
                            .putExtra(ContantParmer.PUBLISH_TYPE, 6));

                }
            });
        }
    }

    @Override
    protected void registerMyReceiver(String[] action) {
        // Ignores the array it is given and subscribes only to the publish-success action handled
        // in onReceiverData.
        String[] act = {"action_record_publish_success"};
        super.registerMyReceiver(act);
    }

    @Override
    public void onReceiverData(Intent intent) {
        super.onReceiverData(intent);
        if (intent != null) {
            String action = intent.getAction();
            if (ToolUtils.getString(action).equals("action_record_publish_success")) {
                // After a publish only the work strip is reloaded, here with a page size of 1000;
                // the people, detail and diary lists stay as they are.
                mPresenter.getChanceMeetWorkList(PAGE, 1000, id);
            }
        }
    }

}
