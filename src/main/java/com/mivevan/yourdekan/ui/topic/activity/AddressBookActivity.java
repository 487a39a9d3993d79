/*
 * Shows the user's friends in an alphabetically indexed RecyclerView, with a separately loaded
 * new-friends section, a name search box and a dialog of actions for each friend. Presenter
 * requests (getFriendsList, getSelectNewFriends) return through callbacks that fill
 * AddressBookAdapter, pass its rows to the sticky-title decoration and switch between the empty
 * views. The isSearch flag links the search box, the friend-list callback and shownorIcon to
 * choose which empty view is shown. Friend actions go to the presenter, and their success
 * callbacks refetch the list; private-chat requests store friendId, open video capture and finish
 * in onActivityResult.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.me.activity.UserInfoXiuActivity;
import com.mivevan.yourdekan.ui.topic.adapter.AddressBookAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.EditUtils;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.KongView;
import com.mivevan.yourdekan.view.indexbar.AlphaSearchView;
import com.mivevan.yourdekan.view.indexbar.IndexUtil;
import com.mivevan.yourdekan.view.indexbar.TitleItemDecoration;

import java.util.List;

/**
 * mPresenter, activity, PAGE, topSearch and setPath are not declared in this class, so they are
 * inherited from BaseMVPActivity.
 */
public class AddressBookActivity extends BaseMVPActivity {

    private KongView kv_view;

    private EditText ed_content;
    private LinearLayout ll_kong;
    /**
     * Holds the search text, read only when the search action fires; it keeps the last submitted
     * value, so later refreshes after delete, block or remark changes still filter by it.
     */
    private String content;

    private RecyclerView rv_lianxi;

    private AlphaSearchView alphaSearchView;

    private TitleItemDecoration titleItemDecoration;

    private AddressBookAdapter addressBookAdapter;

    /**
     * True only from a submitted search until the next friend-list response; getFriendsList resets
     * it whether or not the request succeeded.
     */
    private boolean isSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addressbook;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("通讯录", R.color.color_333333);
        // Sets the top-right icon; taps on it are handled by clickSearch.
        setSearch(R.mipmap.txladd);

        ed_content = findViewById(R.id.ed_content);
        ll_kong = findViewById(R.id.ll_kong);
        ed_content.setHint("在此输入好友名称");
        EditUtils.setFilterEditText(ed_content, "@&\u300c\u300d#", 20);
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the IME search action and a hardware search key; event is null for
                // IME actions, so it is checked before use. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    // The text is captured at submit time, not per keystroke, so typing alone
                    // never reloads the list.
                    content = ed_content.getText().toString();
                    isSearch = true;
                    getFriendList();
                    return true;
                }
                return false;
            }
        });

        alphaSearchView = (AlphaSearchView) findViewById(R.id.indexBar);
        rv_lianxi = findViewById(R.id.rv_lianxi);
        //添加索引标题悬停效果
        titleItemDecoration = new TitleItemDecoration(activity, null);
        // The decoration starts with no data; getFriendsList supplies the rows through setmDatas
        // once they arrive.
        titleItemDecoration.setColorTitleBg(ToolUtils.showColor(activity, R.color.white));
        titleItemDecoration.setColorTitle(ToolUtils.showColor(activity, R.color.color_333333));
        titleItemDecoration.isHaveHead(true);

        addressBookAdapter = new AddressBookAdapter(activity, listener);
        rv_lianxi.setLayoutManager(new LinearLayoutManager(activity));
        rv_lianxi.setAdapter(addressBookAdapter);
        rv_lianxi.addItemDecoration(titleItemDecoration);
        //开始设置字母索引相关配置
        IndexUtil.init(alphaSearchView, rv_lianxi, addressBookAdapter);

        kv_view = findViewById(R.id.kv_view);
        kv_view.setType(7);
        // Confirming in kv_view opens the invite screen, the same one reached through option "2"
        // of the top menu.
        kv_view.setListener(new OnSelectListenerImpl() {
            @Override
            public void onConfig() {
                startActivity(new Intent(activity, InviteFirendActivity.class));
            }
        });

        // The response is handled in getCosData, which stores it through Contexts.setCosBean.
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    @Override
    protected void clickSearch() {
        PopUtils.newIntence().showTXLSelectWindow(activity, topSearch, new OnSelectListenerImpl<String>() {
            @Override
            public void onConfig(String s) {
                // The popup returns "1" or "2" for the first two entries; any other value opens
                // ScanActivity.
                if (s.equals("1")) {
                    startActivity(new Intent(activity, QunTalkActivity.class));
                } else if (s.equals("2")) {
                    startActivity(new Intent(activity, InviteFirendActivity.class));
                } else {
                    startActivity(new Intent(activity, ScanActivity.class));
                }
            }
        });
    }

    @Override
    protected void getData() {
        // getSelectNewFriends also calls getFriendList when it returns, so one getData issues two
        // friend-list requests, the second after new-friend data has arrived.
        getFriendList();
        getNewFriend();
    }

    /**
     * 好友列表
     */
    private void getFriendList() {
        // A page size of 10000 asks for the whole list in one page, filtered by the current
        // content.
        mPresenter.getFriendsList(PAGE, 10000, content);
    }

    /**
     * 新好友列表
     */
    private void getNewFriend() {
        mPresenter.getSelectNewFriends(PAGE, 10000);
    }


    @Override
    public void getSelectNewFriends(BaseModel<BasePageModel<FriendsBean>> body) {
        // Only code 200 counts as success; any other code shows the server message, and a null
        // data payload is ignored without feedback.
        if (body.getCode() == 200) {
            BasePageModel<FriendsBean> data = body.getData();
            if (data != null) {
                List<FriendsBean> list = data.getList();
                addressBookAdapter.setNewFriends(list);
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
        // Runs whatever the outcome, so the friend list is reloaded after every new-friend
        // response.
        getFriendList();
    }

    private void shownorIcon() {
        // When ToolUtils.isList accepts the adapter data, both empty views are hidden and the
        // index bar is shown. Otherwise isSearch picks the view: after a search ll_kong shows,
        // while a normal load shows kv_view.
        if (ToolUtils.isList(addressBookAdapter.getData())) {
            kv_view.setVisibility(View.GONE);
            ll_kong.setVisibility(View.GONE);
            alphaSearchView.setVisibility(View.VISIBLE);
        } else {
            kv_view.setVisibility(isSearch ? View.GONE : View.VISIBLE);
            ll_kong.setVisibility(!isSearch ? View.GONE : View.VISIBLE);
            alphaSearchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<FriendsBean> data = body.getData();
            if (data != null) {
                List<FriendsBean> list = data.getList();
                addressBookAdapter.setData(list);
                // The decoration gets the adapter's list after setData, so its group titles line
                // up with the rows.
                titleItemDecoration.setmDatas(addressBookAdapter.getData());
                shownorIcon();
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
        // Reset even on an error code, so a later refresh with no friends shows kv_view rather
        // than ll_kong.
        isSearch = false;
    }

    @Override
    public void cancelShieldFriend(BaseModel body) {
        if (body.getCode() == 200) {
            getFriendList();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void getAuditFriend(BaseModel body) {
        if (body.getCode() == 200) {
            // Auditing a request can change both sections, so both lists are reloaded through
            // getData.
            getData();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void addtipoff(BaseModel body) {
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void deleteFriend(BaseModel body) {
        // A successful delete reloads the list; the server message is shown in either case.
        if (body.getCode() == 200) {
            getFriendList();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void shieldFriend(BaseModel body) {
        if (body.getCode() == 200) {
            getFriendList();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    /**
     * Built as a field initializer, so it already exists when initView passes it to the adapter.
     */
    private OnAdapterClickListenerImpl listener = new OnAdapterClickListenerImpl() {
        @Override
        public void onConfigListener(int pos) {
            // pos indexes the new-friend list, not the friend list used by the other two
            // callbacks.
            List<FriendsBean> friendsBeans = addressBookAdapter.getNewList();
            if (ToolUtils.isList(friendsBeans)) {
                FriendsBean friendsBean = friendsBeans.get(pos);
                if (friendsBean != null) {
                    PopUtils.newIntence().showFirendDialog(activity, friendsBean, new OnSelectListenerImpl<CommonType>() {
                        @Override
                        public void onIndex(int position) {
                            // The dialog's chosen index is sent as a string, together with the
                            // request record's id.
                            mPresenter.getAuditFriend(friendsBean.getId(), position + "");
                        }
                    });
                }
            }
        }

        @Override
        public void onItemClickListener(View view, int pos) {
            if (addressBookAdapter.getChoseData(pos) != null) {
                Bundle bundle = new Bundle();
                // The bundle carries getFriendId, while delete, block, unblock and remark use
                // getId.
                bundle.putLong(ContantParmer.ID, addressBookAdapter.getChoseData(pos).getFriendId());
                UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
                userInfoDialogFragment.show(getSupportFragmentManager(), "userinfodialogfragment");
            }
        }

        @Override
        public void onChoseListener(int pos) {

            FriendsBean friendsBean = addressBookAdapter.getChoseData(pos);

            List<CommonType> commonTypes;
            // An istatus of "6" selects the getFirenfLists menu; any other status gets
            // getFirenfList.
            if (friendsBean.getIstatus().equals("6")) {
                commonTypes = ToolUtils.getFirenfLists();
            } else {
                commonTypes = ToolUtils.getFirenfList();
            }

            // A friendId of 0 replaces whichever menu was chosen with ToolUtils.getKeFuLists.
            if (friendsBean.getFriendId() == 0) {
                commonTypes.clear();
                commonTypes = ToolUtils.getKeFuLists();
            }

            PopUtils.newIntence().showSetDialog(activity, commonTypes, new OnSelectListenerImpl<CommonType>() {

                @Override
                public void onConfig(CommonType commonType) {
                    // Menu ids "0" to "5" map to the cases below; any other id does nothing.
                    switch (commonType.getId()) {
                        case "0"://申请私聊
                            FriendsBean choseData = addressBookAdapter.getChoseData(pos);
                            if (choseData != null) {
                                String istatus = ToolUtils.getString(choseData.getIstatus());
                                // Only status "2" goes on to video capture; "5", "6" and "7" show
                                // a message, and any other status does nothing.
                                if (istatus.equals("2")) {
                                    PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                                        @Override
                                        public void success(int code) {
                                            // Saved in a field because the captured video arrives
                                            // later in onActivityResult, which passes it to
                                            // setPath.
                                            friendId = choseData.getFriendId();
                                            PhotoUtils.openVideo(activity, ContantParmer.PHOTO_CODE);
                                        }
                                    });

                                } else if (istatus.equals("5")) {
                                    ToastUtils.showShort(activity, "您已被对方删除");
                                } else if (istatus.equals("6")) {
                                    ToastUtils.showShort(activity, "您已拉黑对方");
                                } else if (istatus.equals("7")) {
                                    ToastUtils.showShort(activity, "您已被对方拉黑");
                                }
                            }
                            break;
                        case "1"://删除好友
                            // Delete asks for confirmation first, while block and unblock are sent
                            // at once.
                            PopUtils.newIntence().showNormalDialog(activity, false, new OnSelectListenerImpl() {
                                @Override
                                public void onConfig() {
                                    mPresenter.deleteFriend(addressBookAdapter.getChoseData(pos).getId());
                                }
                            });

                            break;
                        case "2"://拉黑好友
                            mPresenter.shieldFriend(addressBookAdapter.getChoseData(pos).getId());
                            break;
                        case "3"://举报
                            startActivity(new Intent(activity, ReportActivity.class)
                                    .putExtra(ContantParmer.TYPE, 3)
                                    .putExtra(ContantParmer.ID, addressBookAdapter.getChoseData(pos).getFriendId()));
                            break;
                        case "4"://修改备注
                            String friendRemark = addressBookAdapter.getChoseData(pos).getFriendRemark();
                            String friendNickname = addressBookAdapter.getChoseData(pos).getFriendNickname();
                            // The name passed is the remark when it is non-empty, otherwise the
                            // nickname; onActivityResult checks the result code, not request code
                            // 1.
                            startActivityForResult(new Intent(activity, UserInfoXiuActivity.class)
                                    .putExtra(ContantParmer.TYPE, 3)
                                    .putExtra(ContantParmer.NAME, TextUtils.isEmpty(friendRemark) ? friendNickname : friendRemark)
                                    .putExtra(ContantParmer.ID, addressBookAdapter.getChoseData(pos).getId()), 1);
                            break;
                        case "5"://取消拉黑
                            mPresenter.cancelShieldFriend(addressBookAdapter.getChoseData(pos).getId());
                            break;
                    }
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent return here, so even an UPDATA_INFO result without data does
        // not refresh the list.
        if (data == null) {
            return;
        }
        // Refreshes on the UPDATA_INFO result code from any request.
        if (resultCode == ContantParmer.UPDATA_INFO) {
            getFriendList();
        }

        if (requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(list)) {
                // Only the first selected item's path is used, sent with the friendId saved before
                // capture.
                String path = ToolUtils.getString(list.get(0).getPath());
                setPath(path, 1, 0, friendId, "");
            }
        }
    }


    /**
     * Set in the permission callback before video capture and read when the result returns; it
     * stays 0 until then.
     */
    private long friendId;

    @Override
    protected void registerMyReceiver(String[] action) {
        // Ignores the actions passed in and registers only the record-publish action.
        action = new String[]{"action_record_publish"};
        super.registerMyReceiver(action);
    }

    @Override
    public void onReceiverData(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // The screen closes when a recording is published, and ignores every other action.
            if (ToolUtils.getString(action).equals("action_record_publish")) {
                finish();
            }
        }
    }
}
