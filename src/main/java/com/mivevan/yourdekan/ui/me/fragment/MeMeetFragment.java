/*
 * Shows the meets the user created, requesting pages through the presenter's getMeetList and
 * rendering them with NewMeetAdapter in mode 2. The first page is requested from initData, later
 * pages from the scroll listener once the last row is visible, and a refresh follows an
 * "action_jrpush_meet" broadcast with a non-zero meet id. Each reply reaches getMeetList, which
 * stores the page count that bounds PAGE and decides through setGone whether the empty view shows.
 * Tapping a row enters its meet room, the second callback opens the invite screen, and the publish
 * button opens the upload picker once video permission is granted.
 */
package com.mivevan.yourdekan.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.NewMeetList;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.ui.home.activity.MeetRoomActivity;
import com.mivevan.yourdekan.ui.home.activity.YaoQinMeetActivity;
import com.mivevan.yourdekan.ui.home.adapter.NewMeetAdapter;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

/**
 * 我的相遇会
 */
public class MeMeetFragment extends BaseMVPFragment {

    private RecyclerView recycle;
    private LinearLayout ll_error;

    private NewMeetAdapter adapter;

    public static MeMeetFragment newIntence(Bundle bundle) {
        MeMeetFragment fragment = new MeMeetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_meet;
    }

    @Override
    public void initViews() {
        ll_error = (LinearLayout) findView(R.id.ll_error);
        recycle = (RecyclerView) findView(R.id.recycle);

        recycle.setLayoutManager(new LinearLayoutManager(activity));
        // Mode 2 is the only construction difference from the joined-meets list, which builds the
        // same adapter with 1.
        adapter = new NewMeetAdapter(activity, 2, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                // A meet I made is one I am in: the room gets what the joined list passes.
                startActivity(new Intent(activity, MeetRoomActivity.class).putExtra(ContantParmer.TYPE, "1")
                        .putExtra(ContantParmer.ISSYSTEMROOM, adapter.getChoseData(pos).getCreateBy())
                        .putExtra(ContantParmer.USERCOUNT, adapter.getChoseData(pos).getUserCount())
                        .putExtra(ContantParmer.ID, adapter.getChoseData(pos).getId()));
            }

            @Override
            public void onChoseListener(int pos) {
                // Only the meet id is passed, under MEETID.
                startActivity(new Intent(activity, YaoQinMeetActivity.class)
                        .putExtra(ContantParmer.MEETID, adapter.getChoseData(pos).getId()));
            }
        });
        recycle.setAdapter(adapter);
            // Attached once; the listener reads PAGE, pages and the adapter afresh on each idle
            // event.
            scrollGetData();
        findView(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the permission is granted the picker opens, as for any new work.
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int requestCode) {
                        startActivity(new Intent(activity, ShowUpLoadSelectActivity.class));
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // This is the only initial load; unlike the joined list, nothing reloads when the fragment
        // becomes visible.
        getList();
    }

    private void getList() {
        // Uses the current PAGE, so a push refresh after paging refetches that page rather than
        // page 1.
        mPresenter.getMeetList(PAGE, SIZE);
    }

    private void scrollGetData() {
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the settled state is checked, so a fling triggers a single test.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        //获取最后一个可见view的位置
                        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                        // Paging loads the next page once the last item becomes visible
                        // after scrolling stops; PAGE is rolled back once it would pass pages.
                        if (adapter.getItemCount() - 1 == lastItemPosition) {
                            PAGE++;
                            // Example: with pages = 2, reaching the end on page 1 raises PAGE to 2
                            // and requests it; reaching the end again raises it to 3, which
                            // exceeds 2, so it drops back to 2 and nothing is sent.
                            if (PAGE > pages) {
                                PAGE--;
                            } else {
                                getList();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

    }

    @Override
    public void getMeetList(BaseModel<BasePageModel<NewMeetList>> body) {
        // A non-200 code toasts the server message; the empty view then shows only if PAGE is 1.
        if (body.getCode() == 200) {
            BasePageModel<NewMeetList> data = body.getData();
            if (data != null) {
                // Recorded before the list is applied, so the scroll bound reflects the latest
                // reply.
                pages = data.getPages();
                List<NewMeetList> list = data.getList();

                adapter.setData(list);

                if (ToolUtils.isList(list)) {
                    setGone(false);
                } else {
                    setGone(true);
                }
            } else {
                setGone(true);
            }
        } else {
            setGone(true);
            ToastUtils.showLong(activity, body.getMessage());
        }
    }

    @Override
    public void getAuditFriend(BaseModel body) {

    }

    @Override
    public void deleteFriend(BaseModel body) {

    }

    @Override
    public void shieldFriend(BaseModel body) {

    }

    @Override
    public void cancelShieldFriend(BaseModel body) {

    }

    /**
     * Same rule as the joined list: the view shows only on page 1 with no rows, and is hidden on
     * any later page even when that page comes back empty.
     */
    private void setGone(boolean isShow) {
        if (PAGE == 1 && isShow) {
            ll_error.setVisibility(View.VISIBLE);
        } else {
            ll_error.setVisibility(View.GONE);
        }
    }

    @Override
    protected void registerMyReceiver(String[] action) {
        // Replaces whatever array was passed, so only the meet push is registered; this screen
        // handles no picked paths.
        action = new String[]{"action_jrpush_meet"};
        super.registerMyReceiver(action);
    }

    @Override
    public void onReceiverData(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            if (ToolUtils.getString(action).equals("action_jrpush_meet")) {
                Bundle bundle = intent.getBundleExtra("extra_bundle");
                if (bundle != null) {
                    String meetid = bundle.getString(ContantParmer.ID);
                    // A meet id that reads as 0 through ToolUtils.getLongValue is ignored;
                    // otherwise the current page is reloaded.
                    if (ToolUtils.getLongValue(meetid) != 0) {
                        getList();
                    }
                }
            }
        }
    }
}
