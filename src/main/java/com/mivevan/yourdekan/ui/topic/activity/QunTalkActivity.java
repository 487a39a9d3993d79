/*
 * Lets the user pick chat members from the whole friend list, then pick a video to publish for
 * that selection. At most `count` friends can be selected. The list loads through getList, which
 * fetches one page of up to 10000 friends; getData is empty. tv_config opens the video picker, and
 * the first picked file's path goes to setPath together with the adapter's current selection. The
 * screen registers only for the "action_record_publish" broadcast and finishes when it arrives,
 * which RecordNewActivity sends after its upload succeeds.
 */
package com.mivevan.yourdekan.ui.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.home.adapter.TxlxSelectAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

/**
 * 功能描述：群聊
 */
public class QunTalkActivity extends BaseListActivity {

    private TxlxSelectAdapter adapter;
    /**
     * The selection limit. It is also printed in the limit toast, so changing it changes both.
     */
    private int count = 7;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quntalk;
    }

    @Override
    protected void initView() {
        findRefresh();

        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_config).setOnClickListener(this);

        onrefresh();
        // Stores the COS settings returned for "user" in Contexts for later use.
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel body) {
        Contexts.setCosBean(body);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void getList() {
        // A page size of 10000 is meant to return the whole friend list in one request, since
        // selection needs every friend on screen.
        mPresenter.getFriendsList(PAGE, 10000, "");
    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {
        // Unlike the other list screens, the response code is not checked before showing the data.
        showListData(body);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter = new TxlxSelectAdapter(activity, new OnAdapterClickListenerImpl() {

            @Override
            public void onItemClickListener(View v, int pos) {
                Bundle bundle = new Bundle();
                // The dialog gets the friend's id (getFriendId), not the id of the list row.
                bundle.putLong(ContantParmer.ID, adapter.getChoseData(pos).getFriendId());
                UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
                userInfoDialogFragment.show(getSupportFragmentManager(), "userinfodialogfragment");
            }

            @Override
            public void onChoseListener(int pos) {
                int choseCount = adapter.getChoseCount();
                FriendsBean choseData = adapter.getChoseData(pos);
                // The check runs before toggling. Once the count reaches the limit, the item is
                // toggled and toggled back with the limit toast unless that lowered the count.
                if (count > choseCount) {
                    if (choseData != null) {
                        // Only friends with status "2" can be selected. Statuses 5, 6 and 7 each
                        // explain why the friend can't be selected, and any other status is
                        // ignored silently.
                        String istatus = ToolUtils.getString(choseData.getIstatus());
                        if (istatus.equals("2"))
                            adapter.setChose(pos);
                        else if (istatus.equals("5"))
                            ToastUtils.showShort(activity, "您已被对方删除");
                        else if (istatus.equals("6"))
                            ToastUtils.showShort(activity, "您已拉黑对方");
                        else if (istatus.equals("7"))
                            ToastUtils.showShort(activity, "您已被对方拉黑");
                    }
                } else {
                    // Worked case with count 7 and 7 selected: tapping a selected friend drops the
                    // count to 6, and since 6 < 7 the deselection stands. Tapping an unselected
                    // friend raises it to 8, and since 8 ≥ 7 the toggle is undone and the limit
                    // toast appears. Status checks are skipped on this path.
                    adapter.setChose(pos);
                    if (adapter.getChoseCount() >= choseCount) {
                        adapter.setChose(pos);
                        ToastUtils.showLong(activity, "聊天最多" + count + "人");
                    }
                }
            }
        }, true);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_config:
                // The picked video comes back in onActivityResult under PHOTO_CODE.
                PhotoUtils.openVideo(activity, ContantParmer.PHOTO_CODE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == ContantParmer.PHOTO_CODE) {
            // Only the first picked item is used. Duration and the two long arguments are passed
            // as zero.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(list)) {
                String path = ToolUtils.getString(list.get(0).getPath());
                setPath(path, 0, 0L, 0L, adapter.getChose());
            }
        }
    }


    @Override
    protected void registerMyReceiver(String[] action) {
        // The action array passed in is ignored; only the publish action is registered.
        String[] act = {"action_record_publish"};
        super.registerMyReceiver(act);
    }

    @Override
    public void onReceiverData(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // RecordNewActivity sends this action once its cover upload succeeds. Finishing here
            // closes the selection screen after a publish.
            if (ToolUtils.getString(action).equals("action_record_publish")) {
                finish();
            }
        }
    }
}
