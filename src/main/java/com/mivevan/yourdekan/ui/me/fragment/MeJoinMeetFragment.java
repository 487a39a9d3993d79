/*
 * Shows the meets the user has joined, fetched page by page through the presenter's
 * getJoinMeetList and rendered by NewMeetAdapter. A load starts when the fragment becomes visible,
 * when a scroll settles on the last row, and when an "action_jrpush_meet" broadcast carries a
 * non-zero meet id. Each reply lands in getJoinMeetList, which records the page count that bounds
 * paging and toggles the empty view. PAGE, SIZE and pages are inherited and shared by the scroll
 * listener, the refresh paths and setGone. The publish button sets the static SEND_TYPE to 4
 * before opening the video picker, and the picked path comes back as an "action_path" broadcast.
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
import com.mivevan.yourdekan.mvp.presenter.FragmentPresenter;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.ui.home.activity.MeetRoomActivity;
import com.mivevan.yourdekan.ui.home.activity.YaoQinMeetActivity;
import com.mivevan.yourdekan.ui.home.adapter.NewMeetAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

/**
 * 我参与的相遇会
 */
public class MeJoinMeetFragment extends BaseMVPFragment {

    private RecyclerView recycle;
    private LinearLayout ll_error;

    private NewMeetAdapter adapter;

    public static MeJoinMeetFragment newIntence(Bundle bundle) {
        MeJoinMeetFragment fragment = new MeJoinMeetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_join_meet;
    }

    @Override
    public void initViews() {
        ll_error = (LinearLayout) findView(R.id.ll_error);
        recycle = (RecyclerView) findView(R.id.recycle);

        recycle.setLayoutManager(new LinearLayoutManager(activity));
        // The mode value 1 is the only construction difference from the created-meets list, which
        // builds the same adapter with 2.
        adapter = new NewMeetAdapter(activity, 1, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                adapter.getChoseData(pos).getIsIn();
                // The creator field is what is sent, as a String extra, under the ISSYSTEMROOM
                // key.
                String isSystem = adapter.getChoseData(pos).getCreateBy();
                int count = adapter.getChoseData(pos).getUserCount();
                // TYPE goes as the string "1", together with the member count and the meet id of
                // the tapped row.
                startActivity(new Intent(activity, MeetRoomActivity.class).putExtra(ContantParmer.TYPE, "1")
                        .putExtra(ContantParmer.ISSYSTEMROOM, isSystem)
                        .putExtra(ContantParmer.USERCOUNT, count)
                        .putExtra(ContantParmer.ID, adapter.getChoseData(pos).getId()));
            }

            @Override
            public void onChoseListener(int pos) {
                // The second adapter callback opens the invite screen for the same row, passing
                // only its id under MEETID.
                startActivity(new Intent(activity, YaoQinMeetActivity.class)
                        .putExtra(ContantParmer.MEETID, adapter.getChoseData(pos).getId()));
            }
        });
        recycle.setAdapter(adapter);

        // The scroll listener is attached once here; it reads the adapter, PAGE and pages each
        // time it fires, so it needs no reset when the list reloads.
        scrollGetData();

        findView(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开视频
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int requestCode) {
                        // SEND_TYPE is a static shared value; setting it to 4 before picking is
                        // what lets onReceiverData accept the later "action_path" broadcast as
                        // this fragment's video.
                        ContantParmer.SEND_TYPE = 4;
                        PhotoUtils.openVideo(getActivity(), ContantParmer.PHOTO_CODE);
                    }
                });
            }
        });
        // Requests COS settings for "user"; the reply comes back through getCosData and is kept
        // globally by Contexts.setCosBean.
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    /**
     * 页面可见时重新加载列表
     */
    @Override
    public void setUserVisibleHint( boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("我参与的相遇"+isVisibleToUser);
        // Only the change to visible reloads; becoming hidden does nothing.
        if (isVisibleToUser) {
            // If no presenter exists yet when the hint arrives, one is created here so getList has
            // something to call.
            if (mPresenter == null) {
                mPresenter = new FragmentPresenter(this);
            }
            getList();
        }

    }

    @Override
    public void onResume() {
        // Resuming does not reload; refreshes come from visibility, scrolling and broadcasts.
        super.onResume();
    }

    /**
     * Left empty because the first request is made from setUserVisibleHint instead.
     */
    @Override
    public void initData() {

    }

    private void getList() {
        // Asks for the current PAGE, so a push-triggered refresh after scrolling to page 3
        // refetches page 3, not page 1.
        mPresenter.getJoinMeetList(PAGE, SIZE);
    }

    private void scrollGetData() {
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only the idle state means a fling is tested once, after it settles, not
                // on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        //获取最后一个可见view的位置
                        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                        // The next page loads only when scrolling stops with the last item
                        // visible. PAGE stops at pages: with pages = 3 and PAGE = 3,
                        // PAGE goes to 4 and straight back to 3, and nothing is requested.
                        if (adapter.getItemCount() - 1 == lastItemPosition) {
                            PAGE++;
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
    public void getJoinMeetList(BaseModel<BasePageModel<NewMeetList>> body) {
        // Any code other than 200 counts as failure: the server message is toasted and the empty
        // view follows setGone's page-1 rule.
        if (body.getCode() == 200) {
            BasePageModel<NewMeetList> data = body.getData();
            if (data != null) {
                // pages is stored before the list is applied, so the next scroll check compares
                // PAGE against the latest total.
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
     * The empty view appears only on page 1 with nothing to show; for example PAGE = 2 with an
     * empty reply calls setGone(true) yet hides the view, so rows already loaded stay in sight.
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
        // The array passed in is replaced, so this fragment registers exactly these two actions
        // with the base class.
        action = new String[]{"action_jrpush_meet", "action_path"};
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
                    // Pushes whose id reads as 0 through ToolUtils.getLongValue are ignored; any
                    // other id reloads the current page.
                    if (ToolUtils.getLongValue(meetid) != 0) {
                        getList();
                    }
                }
            }

            if (ToolUtils.getString(action).equals("action_path")) {
                // A path broadcast is handled only while SEND_TYPE is still 4, so paths picked for
                // another sender type are left alone here.
                if (ContantParmer.SEND_TYPE == 4) {
                    Bundle bundle = intent.getBundleExtra("extra_bundle");
                    String path = bundle.getString("path");
                    // setPath is inherited; only the path carries data here, the other arguments
                    // are passed as zeros and an empty string.
                    setPath(path, 0, 0,0,"");
                }
            }
        }
    }
}
