/*
 * Shows the user's friend list as an alphabet-indexed address book, with pending friend requests,
 * a name search and a per-friend action menu. initViews wires the views and asks for cloud-storage
 * data, and initData loads the new-friend requests and then the friend list. Every friend-list
 * request passes the last searched text in content, and isSearch records whether the answer came
 * from a search so that the right empty view can be chosen. Choosing the video action stores the
 * friend's id in friendId and opens the video picker. The picked path comes back later as an
 * "action_path" broadcast. Each action that succeeds on the server reloads the list.
 */
package com.mivevan.yourdekan.ui.chat.fragment;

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

import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.ui.me.activity.UserInfoXiuActivity;
import com.mivevan.yourdekan.ui.topic.activity.InviteFirendActivity;
import com.mivevan.yourdekan.ui.topic.activity.ReportActivity;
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

public class ChatFragment2 extends BaseMVPFragment {
    private LinearLayout ll_kong;
    private KongView kv_view;
    private EditText ed_content;
    private RecyclerView rv_lianxi;
    private AlphaSearchView alphaSearchView;
    private TitleItemDecoration titleItemDecoration;
    private AddressBookAdapter addressBookAdapter;
    /**
     * True only between a search action and the next friend-list answer. That answer resets it, so
     * reloads triggered by other actions show the invite view rather than the no-result view when
     * the list is empty.
     */
    private boolean isSearch;
    /**
     * Holds the last searched text. It is null until the first search, and later reloads from
     * other actions keep sending it as the filter.
     */
    private String content;
    /**
     * Holds the friend chosen for the video action, so that onReceiverData can address the picked
     * file once the picker's broadcast arrives.
     */
    private long friendId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat2;
    }

    public static ChatFragment2 newIntence(Bundle bundle) {
        ChatFragment2 fragment = new ChatFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        ed_content = getContentView().findViewById(R.id.ed_content);
        ll_kong = getContentView().findViewById(R.id.ll_kong);

        ed_content.setHint("在此输入好友名称");
        EditUtils.setFilterEditText(ed_content, "@&「」#", 20);
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the keyboard's search action and a hardware search key. The event
                // is null for plain IME actions, hence the null check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    // The text is read at the moment of the search, so an empty field searches
                    // with an empty filter.
                    content = ed_content.getText().toString();
                    isSearch = true;
                    getFriendList();
                    return true;
                }
                return false;
            }
        });

        alphaSearchView = getContentView().findViewById(R.id.indexBar);
        rv_lianxi = getContentView().findViewById(R.id.rv_lianxi);
        // Starts without data; getFriendsList hands it the adapter's list after every load.
        titleItemDecoration = new TitleItemDecoration(activity, null);
        titleItemDecoration.setColorTitleBg(ToolUtils.showColor(activity, R.color.white));
        titleItemDecoration.setColorTitle(ToolUtils.showColor(activity, R.color.color_333333));
        titleItemDecoration.isHaveHead(true);
        addressBookAdapter = new AddressBookAdapter(activity, listener);

        rv_lianxi.setLayoutManager(new LinearLayoutManager(activity));
        rv_lianxi.setAdapter(addressBookAdapter);
        rv_lianxi.addItemDecoration(titleItemDecoration);
        // Binds the index bar only after the adapter has been set on the RecyclerView, so that
        // both exist when they are linked.
        IndexUtil.init(alphaSearchView, rv_lianxi, addressBookAdapter);

        kv_view = getContentView().findViewById(R.id.kv_view);
        kv_view.setType(7);
        kv_view.setListener(new OnSelectListenerImpl() {
            @Override
            public void onConfig() {
                startActivity(new Intent(activity, InviteFirendActivity.class));
            }
        });

        // The answer is handled by getCosData below, which stores it in Contexts.
        mPresenter.getCosData("user");
    }

    @Override
    protected void registerMyReceiver(String[] action) {
        // Ignores the array it is given and always registers just "action_path".
        String[] act = {"action_path"};
        super.registerMyReceiver(act);
    }

    @Override
    public void onReceiverData(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("action_path")) {
                    // Other senders can use the same action. Acting only when SEND_TYPE is 2
                    // limits this to a video picked through this fragment's menu, which set that
                    // value before opening the picker.
                    if (ContantParmer.SEND_TYPE == 2) {
                        Bundle bundle = intent.getBundleExtra("extra_bundle");
                        String path = bundle.getString("path");
                        // Sends the picked path to the friend id saved when the picker was opened.
                        setPath(path, 1, 0L, friendId, "");
                    }
                }
            }
        }
    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    @Override
    public void initData() {
        // The friend list is requested here, and getSelectNewFriends requests it again once the
        // request list has arrived.
        getFriendList();
        getNewFriend();
    }

    private void getNewFriend() {
        // A page size of 10000 aims to fetch all pending requests in one page.
        mPresenter.getSelectNewFriends(PAGE, 10000);
    }

    private void getFriendList() {
        // Always sends content, so a reload after a search keeps the search filter.
        mPresenter.getFriendsList(PAGE, 10000, content);
    }

    private OnAdapterClickListenerImpl listener = new OnAdapterClickListenerImpl() {
        @Override
        public void onConfigListener(final int pos) {
            // pos indexes the pending-request list returned by getNewList, not the main friend
            // list.
            List<FriendsBean> newList = addressBookAdapter.getNewList();
            if (ToolUtils.isList(newList)) {
                FriendsBean friendsBean = newList.get(pos);
                if (friendsBean != null) {
                    PopUtils.newIntence().showFirendDialog(activity, friendsBean, new OnSelectListenerImpl<CommonType>() {
                        @Override
                        public void onIndex(int i) {
                            // The dialog reports the chosen option's index. It is sent as a string
                            // together with the request's record id, and a successful audit
                            // reloads both lists through getAuditFriend.
                            mPresenter.getAuditFriend(friendsBean.getId(), i + "");
                        }
                    });
                }
            }
        }

        @Override
        public void onItemClickListener(View view, int pos) {
            if (addressBookAdapter.getChoseData(pos) != null) {
                Bundle bundle = new Bundle();
                // Passes the friend's user id, not the record id, so the dialog shows that
                // person's profile.
                bundle.putLong(ContantParmer.ID, addressBookAdapter.getChoseData(pos).getFriendId());
                UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
                // Requires the host activity to be MainActivity, because the cast is needed to
                // reach its fragment manager.
                userInfoDialogFragment.show(((MainActivity) getContext()).getSupportFragmentManager(), "userinfodialogfragment");
            }
        }

        @Override
        public void onChoseListener(final int pos) {
            List<CommonType> firenfList;
            FriendsBean choseData = addressBookAdapter.getChoseData(pos);
            if (choseData == null) {
                return;
            }
            // A friend whose status is "6" gets the menu from getFirenfLists; every other status
            // gets getFirenfList.
            if ("6".equals(choseData.getIstatus())) {
                firenfList = ToolUtils.getFirenfLists();
            } else {
                firenfList = ToolUtils.getFirenfList();
            }
            // A friendId of 0 replaces the menu with the getKeFuLists entries. Clearing first
            // empties the list returned just before.
            if (choseData.getFriendId() == 0) {
                firenfList.clear();
                firenfList = ToolUtils.getKeFuLists();
            }
            PopUtils.newIntence().showSetDialog(activity, firenfList, new OnSelectListenerImpl<CommonType>() {
                @Override
                public void onConfig(CommonType commonType) {
                    // The menu ids pick the action. "0" sends a video, "1" deletes after
                    // confirmation, "2" shields, "3" reports, "4" edits the remark and "5" cancels
                    // a shield.
                    switch (commonType.getId()) {
                        case "0":
                            FriendsBean choseData = addressBookAdapter.getChoseData(pos);
                            if (choseData != null) {
                                String istatus = ToolUtils.getString(choseData.getIstatus());
                                // Only status "2" opens the video picker. Statuses "5", "6" and
                                // "7" each show a toast, and any other status does nothing.
                                if (istatus.equals("2")) {
                                    PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                                        @Override
                                        public void success(int type) {
                                            // SEND_TYPE and friendId must both be set before the
                                            // picker's broadcast reaches onReceiverData. That
                                            // broadcast arrives only after the picker returns, so
                                            // their order here does not matter.
                                            ContantParmer.SEND_TYPE = 2;
                                            PhotoUtils.openVideo(activity, ContantParmer.PHOTO_CODE);
                                            friendId = choseData.getFriendId();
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
                        case "1":
                            PopUtils.newIntence().showNormalDialog(activity, false, new OnSelectListenerImpl() {
                                @Override
                                public void onConfig() {
                                    // The friend is looked up again at confirm time, by the same
                                    // position.
                                    mPresenter.deleteFriend(addressBookAdapter.getChoseData(pos).getId());
                                }
                            });
                            break;
                        case "2":
                            mPresenter.shieldFriend(addressBookAdapter.getChoseData(pos).getId());
                            break;
                        case "3":
                            // Opens the report screen with type 3 and the friend's user id.
                            startActivity(new Intent(activity, ReportActivity.class)
                                    .putExtra(ContantParmer.TYPE, 3)
                                    .putExtra(ContantParmer.ID, addressBookAdapter.getChoseData(pos).getFriendId()));
                            break;
                        case "4":
                            String friendRemark = addressBookAdapter.getChoseData(pos).getFriendRemark();
                            String friendNickname = addressBookAdapter.getChoseData(pos).getFriendNickname();
                            // Prefills the remark, or the nickname when the remark is empty, and
                            // passes the record id. onActivityResult reloads when the result is
                            // UPDATA_INFO.
                            startActivityForResult(new Intent(activity, UserInfoXiuActivity.class)
                                            .putExtra(ContantParmer.TYPE, 3)
                                            .putExtra(ContantParmer.NAME, TextUtils.isEmpty(friendRemark) ? friendNickname : friendRemark)
                                            .putExtra(ContantParmer.ID, addressBookAdapter.getChoseData(pos).getId())
                                    , 1);
                            break;
                        case "5":
                            mPresenter.cancelShieldFriend(addressBookAdapter.getChoseData(pos).getId());
                            break;
                    }
                }
            });
        }
    };

    @Override
    public void getSelectNewFriends(BaseModel<BasePageModel<FriendsBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<FriendsBean> data = body.getData();
            if (data != null) {
                List<FriendsBean> list = data.getList();
                // The request list is set before the friend list is fetched, so both are in the
                // adapter when the chained getFriendList answer arrives.
                addressBookAdapter.setNewFriends(list);
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
        // Runs even when the request call failed, so the friend list still loads.
        getFriendList();
    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<FriendsBean> data = body.getData();
            if (data != null) {
                List<FriendsBean> list = data.getList();
                addressBookAdapter.setData(list);
                // Reads the list back from the adapter after setData, so the section titles match
                // what the adapter holds.
                titleItemDecoration.setmDatas(addressBookAdapter.getData());
                // As in AddressBookActivity: no friends shows the invite prompt, a search that
                // finds no one its notice, and the index bar only beside friends.
                boolean empty = !ToolUtils.isList(addressBookAdapter.getData());
                kv_view.setVisibility(empty && !isSearch ? View.VISIBLE : View.GONE);
                ll_kong.setVisibility(empty && isSearch ? View.VISIBLE : View.GONE);
                alphaSearchView.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
        // Cleared on failure too, so a failed search does not mark later reloads as searches.
        isSearch = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The remark screen answers UPDATA_INFO: the list shows the new name at once.
        if (resultCode == ContantParmer.UPDATA_INFO) {
            getFriendList();
        }
    }

    @Override
    public void getAuditFriend(BaseModel body) {
        if (body.getCode() == 200) {
            // initData reloads both the pending requests and the friends, because an audited
            // request can move between the two lists.
            initData();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void deleteFriend(BaseModel body) {
        if (body.getCode() == 200) {
            // The toast below shows the server's message on success as well as on failure.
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

    @Override
    public void cancelShieldFriend(BaseModel body) {
        if (body.getCode() == 200) {
            getFriendList();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }
}
