/*
 * Lists every friend (the request uses an empty term) for ticking, either as a chat invite (type
 * 1) or as a meeting invite (any other type). The search key does not filter this list; it opens
 * SearchReultActivity with the term and the same selection settings, so both screens apply the
 * same limit, member check and target. Confirm sends getInvitFirend with talkId, or getYQMeet with
 * workid and meetid. Each reply closes the screen on code 200 and always toasts the server
 * message. The adapter is built in getAdapter and shared by the pick listener and the confirm
 * button.
 */
package com.mivevan.yourdekan.ui.home.activity;

import android.content.Intent;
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

import java.io.Serializable;
import java.util.List;

public class TxlSelectActivity extends BaseListActivity {
    private TxlxSelectAdapter adapter;
    private long workid;
    private long meetid;
    /**
     * Members already in the chat, used by isInt to refuse them in invite mode.
     */
    private List<Long> userIds;
    /**
     * Invite limit checked in onChoseListener; 0 when the caller does not pass it.
     */
    private int count;
    private long id;
    private int type;
    private EditText ed_content;
    /**
     * Chat that invites go to; 0 when the extra is absent, which confirm refuses.
     */
    private long talkId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txlselect;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra(ContantParmer.TYPE, 0);
        id = getIntent().getLongExtra(ContantParmer.ID, 0);
        // This key is a literal string rather than a ContantParmer constant, so callers must use
        // exactly "talkId".
        talkId = getIntent().getLongExtra("talkId", 0L);
        // YaoQinMeetActivity and YaoYiYaoActivity pass only WORKID and MEETID, so from there
        // userIds is null, count is 0 and type is 0, which means meeting mode.
        userIds = (List<Long>) getIntent().getSerializableExtra(ContantParmer.LIST);
        count = getIntent().getIntExtra(ContantParmer.COUNT, 0);
        workid = getIntent().getLongExtra(ContantParmer.WORKID, 0);
        meetid = getIntent().getLongExtra(ContantParmer.MEETID, 0);
        findRefresh();
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_config).setOnClickListener(this);
        ed_content = (EditText) findViewById(R.id.ed_content);
        EditUtils.setFilterEditText(ed_content, "@&「」#", 20);
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    // Search hands off to SearchReultActivity with every selection parameter so
                    // that screen applies the same limits and mode; its id is the talk to invite to.
                    startActivity(new Intent(activity, SearchReultActivity.class)
                            .putExtra(ContantParmer.CONTENET, ed_content.getText().toString())
                            .putExtra(ContantParmer.LIST, (Serializable) userIds)
                            .putExtra(ContantParmer.COUNT, count)
                            .putExtra(ContantParmer.TYPE, type)
                            .putExtra(ContantParmer.ID, talkId)
                            .putExtra(ContantParmer.WORKID, workid)
                            .putExtra(ContantParmer.MEETID, meetid));
                    return true;
                }
                return false;
            }
        });
        onrefresh();
    }

    @Override
    protected void getList() {
        // An empty term and a page size of 10000 fetch every friend in one request; filtering
        // happens only on the search screen.
        mPresenter.getFriendsList(PAGE, 10000, "");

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
                if (type == 1) {
                    // A talkId of 0 means no target was given, so no request is sent and an error
                    // toast shows instead.
                    if (talkId == 0) {
                        ToastUtils.showShort(activity, "id错误");
                        return;
                    }
                    mPresenter.getInvitFirend(talkId, adapter.getChose());
                } else {
                    // The chosen friends go out with workid and meetid as they were received;
                    // either may be 0 when not passed.
                    mPresenter.getYQMeet(adapter.getChose(), workid, meetid);
                }
                break;
        }
    }

    @Override
    public void getInvitFirend(BaseModel body) {
        // Finish on 200 only; the message is shown either way.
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
        // The last argument is true here, where SearchReultActivity passes false.
        adapter = new TxlxSelectAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                // A row tap opens the profile dialog for that friendId and does not change the
                // selection.
                Bundle bundle = new Bundle();
                bundle.putLong(ContantParmer.ID, adapter.getChoseData(pos).getFriendId());
                UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
                userInfoDialogFragment.show(getSupportFragmentManager(), "userinfodialogfragment");
            }

            @Override
            public void onChoseListener(int pos) {
                if (type == 1) {
                    int count1 = adapter.getChoseCount();
                    // With count 3 and 3 chosen, a fourth pick is refused, though a chosen friend
                    // can still be dropped. When count is not passed it is 0, and every pick in
                    // invite mode is refused.
                    if (count <= count1 && !adapter.getChoseData(pos).isSelect()) {
                        ToastUtils.showLong(activity, "最多邀请" + count + "人");
                        return;
                    }

                    // Example: userIds [7, 9] and a pick of friend 9 gives the "already in chat"
                    // toast, and the row stays unticked.
                    long friendId = adapter.getChoseData(pos).getFriendId();
                    boolean anInt = isInt(friendId);
                    if (anInt) {
                        ToastUtils.showLong(activity, "当前好友已在聊天");
                        return;
                    }
                }
                // Reached in meeting mode straight away, and in invite mode only after both checks
                // pass.
                adapter.setChose(pos);
            }
        }, true);
        return adapter;
    }

    /**
     * True when friendId matches a non-null entry of userIds. Unboxing aLong makes == compare
     * values rather than Long references.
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
