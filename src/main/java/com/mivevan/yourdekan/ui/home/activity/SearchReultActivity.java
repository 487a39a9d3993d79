/*
 * Shows the friends that match a search term, lets the user tick some of them, and sends the
 * ticked friends as either a chat invite or a meeting invite. initView reads the selection
 * settings from the intent, puts the passed term into the search box and ends with onrefresh;
 * getList then asks the presenter for friends filtered by content, and the answer comes back
 * through getFriendsList. The field type picks the mode. With 1, each pick is checked against the
 * invite limit and the current chat members, and confirm sends getInvitFirend with id. Any other
 * value sends getYQMeet with workid and meetid. Both replies close the screen on code 200 and
 * always show the server message.
 */
package com.mivevan.yourdekan.ui.home.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.home.adapter.TxlxSelectAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class SearchReultActivity extends BaseListActivity {
    private TxlxSelectAdapter adapter;
    private long workid;
    private long meetid;
    /**
     * Ids of people already in the chat; isInt checks each picked friend against them in invite
     * mode.
     */
    private List<Long> userIds;
    private int count;
    /**
     * Target of getInvitFirend, read from the ID extra; TxlSelectActivity fills it with its
     * talkId.
     */
    private long id;
    private int type;
    private EditText ed_content;
    /**
     * Current search term, set from the intent and replaced on each search action; getList reads
     * it on every load.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchreult;
    }

    @Override
    protected void initView() {
        findRefresh();
        type = getIntent().getIntExtra(ContantParmer.TYPE, 0);
        id = getIntent().getLongExtra(ContantParmer.ID, 0);
        content = getIntent().getStringExtra(ContantParmer.CONTENET);
        // This is null when the caller passes no list, as YaoQinMeetActivity does; isInt only
        // walks it after ToolUtils.isList accepts it.
        userIds = (List<Long>) getIntent().getSerializableExtra(ContantParmer.LIST);
        count = getIntent().getIntExtra(ContantParmer.COUNT, 0);
        workid = getIntent().getLongExtra(ContantParmer.WORKID, 0);
        meetid = getIntent().getLongExtra(ContantParmer.MEETID, 0);

        ed_content = (EditText) findViewById(R.id.ed_content);
        // content is null when no term was passed, so it goes through ToolUtils.getString here and
        // in getList rather than straight into the view.
        ed_content.setText(ToolUtils.getString(content));
        EditUtils.setFilterEditText(ed_content, "@&「」#", 20);
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    // A new search stays on this screen: the term is stored in content and the
                    // list reloads with it. The other screens open a new SearchReultActivity
                    // instead.
                    content = ed_content.getText().toString();
                    onrefresh();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_config).setOnClickListener(this);
        onrefresh();
    }

    @Override
    protected void getList() {
        // The page size of 10000 asks for the whole filtered list in one request.
        mPresenter.getFriendsList(PAGE, 10000, ToolUtils.getString(content));
    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {
        showListData(body);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_config:
                // A missing TYPE extra gives 0, which is what YaoQinMeetActivity sends, so that
                // path always takes the meeting-invite branch.
                if (type == 1) {
                    mPresenter.getInvitFirend(id, adapter.getChose());
                } else {
                    mPresenter.getYQMeet(adapter.getChose(), workid, meetid);
                }
                break;
        }
    }

    @Override
    public void getInvitFirend(BaseModel body) {
        // The screen closes only on code 200, but the toast shows the server message on success
        // and failure alike.
        if (body.getCode() == 200)
            finish();
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void getYQMeet(BaseModel body) {
        if (body.getCode() == 200)
            finish();
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    protected void getData() {

    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The last argument is false here, where TxlSelectActivity passes true.
        adapter = new TxlxSelectAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                // Tapping a row opens the friend's profile dialog, keyed by friendId; ticking goes
                // through onChoseListener instead.
                Bundle bundle = new Bundle();
                bundle.putLong(ContantParmer.ID, adapter.getChoseData(pos).getFriendId());
                UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
                userInfoDialogFragment.show(getSupportFragmentManager(), "userinfodialogfragment");
            }

            @Override
            public void onChoseListener(int pos) {
                // Only invite mode applies the limit and the already-in-chat check; meeting picks
                // are toggled with no checks.
                if (type == 1) {
                    int count1 = adapter.getChoseCount();
                    // The check runs before the pick is counted, so with count 5 and 5 already
                    // chosen the sixth is refused, though a chosen friend can still be dropped. A
                    // count of 0, the default, refuses every pick.
                    if (count <= count1 && !adapter.getChoseData(pos).isSelect()) {
                        ToastUtils.showLong(activity, "最多邀请" + count + "人");
                        return;
                    }
                    long friendId = adapter.getChoseData(pos).getFriendId();
                    boolean anInt = isInt(friendId);
                    if (anInt) {
                        ToastUtils.showLong(activity, "当前好友已在聊天");
                        return;
                    }
                }
                adapter.setChose(pos);
            }
        }, false);
        return adapter;
    }

    /**
     * Returns true when friendId is in userIds, skipping null entries; aLong is unboxed for the ==
     * test, so values are compared, not Long references. Example: userIds [7, 9] with friend 9
     * gives true.
     */
    private boolean isInt(long friendId) {
        if (ToolUtils.isList(userIds)) {
            for (int i = 0; i < userIds.size(); i++) {
                Long aLong = userIds.get(i);
                if (aLong != null) {
                    if (aLong == friendId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
