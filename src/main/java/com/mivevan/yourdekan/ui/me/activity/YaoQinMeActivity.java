/*
 * Lists the invitations the user has received and lets the user act on each one, using the
 * BaseListActivity paging hooks. Tapping a row opens a meeting room or a work detail. The type
 * actions 1 and 2 send a state change of 3 or 2 for that row. Type 3 starts a video-publish flow:
 * the row is stored in choseData, a video picker opens, onActivityResult takes the first chosen
 * path, sendVideoToActivityS saves a cover frame on a worker thread into thumlBit, and goActivity
 * then builds a PublishBean and opens PublishActivity. goActivity depends on both choseData and
 * thumlBit being set by these earlier steps.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.JoinMeMeetbean;
import com.mivevan.yourdekan.bean.PublishBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.home.activity.MeetRoomActivity;
import com.mivevan.yourdekan.ui.home.activity.RecommendDetailActivity;
import com.mivevan.yourdekan.ui.me.adapter.YQMeMeetAdapter;
import com.mivevan.yourdekan.ui.topic.activity.PublishActivity;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.FileUtil;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;
import java.util.Random;

/**
 * 邀请我的
 */
public class YaoQinMeActivity extends BaseListActivity {
    private YQMeMeetAdapter adapter;
    /**
     * Row chosen for video publishing. It is set before the picker opens and read in goActivity
     * after the picker returns, because the picker result carries only the media.
     */
    private JoinMeMeetbean choseData;
    /**
     * Path of the saved cover image. It is written on the worker thread before goActivity is
     * posted.
     */
    private String thumlBit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yaoqinme;
    }

    @Override
    protected void initView() {
        findRefresh();
        findViewById(R.id.tv_back).setOnClickListener(this);
        onrefresh();
        setNorText("暂无邀请");
        // Asks for the "user" storage configuration, and the reply is stored by getCosData.
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel body) {
        // Stores the whole response through Contexts.setCosBean.
        Contexts.setCosBean(body);
    }

    @Override
    protected void getList() {
        // Asks for the current received-invitations page, using the base class's PAGE and SIZE.
        mPresenter.getJoinMeMeetList(PAGE, SIZE);
    }

    @Override
    public void getJoinMeMeetList(BaseModel<BasePageModel<JoinMeMeetbean>> body) {
        showListData(body);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new YQMeMeetAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                JoinMeMeetbean choseData = adapter.getChoseData(pos);
                if (choseData != null) {
                    long chanceMeetId = choseData.getChanceMeetId();
                    long workid = choseData.getWorkId();
                    String isSin = choseData.getIstatus();
                    int userCount = choseData.getUserCount();
                    if (chanceMeetId != 0) {
                        // Status "2" opens the room with TYPE "1" and the member count. Any other
                        // status sends only the meeting id.
                        if (isSin.equals("2")) {
                            startActivity(new Intent(activity, MeetRoomActivity.class)
                                    .putExtra(ContantParmer.ID, chanceMeetId).putExtra(ContantParmer.USERCOUNT, userCount)
                                    .putExtra(ContantParmer.TYPE, "1"));
                        } else {
                            startActivity(new Intent(activity, MeetRoomActivity.class)
                                    .putExtra(ContantParmer.ID, chanceMeetId));
                        }

                    } else {
                        // Used only when there is no meeting id. If the work id is also zero, the
                        // tap does nothing.
                        if (workid != 0) {
                            startActivity(new Intent(activity, RecommendDetailActivity.class)
                                    .putExtra(ContantParmer.ID, workid));
                        }
                    }
                }


            }

            @Override
            public void onTypeListener(int type, int poc) {
                // Maps action types to state values: type 1 sends 3 and type 2 sends 2. For
                // example, type 1 on the row with id 40 sends (40, 3). Any other type not handled
                // here is ignored.
                if (type == 1) {
                    mPresenter.getSateJoinMeet(adapter.getChoseData(poc).getId(), 3);
                    return;
                }
                if (type == 2) {
                    mPresenter.getSateJoinMeet(adapter.getChoseData(poc).getId(), 2);
                    return;
                }
                if (type == 3) {
                    // Must be stored before the picker opens, because onActivityResult gets back
                    // only the picked media.
                    choseData = adapter.getChoseData(poc);
                    PhotoUtils.openVideo(activity, ContantParmer.PHOTO_CODE);
                    return;
                }

            }
        });
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled, and the isList check guards against an empty
        // or missing selection.
        if (requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(localMedia)) {
                // Only the first picked item is used.
                sendVideoToActivityS(ToolUtils.getString(localMedia.get(0).getPath()));
            }
        }
    }

    private void sendVideoToActivityS(final String paths) {
        // Frame extraction and file writing run off the main thread, and navigation is posted back
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtils.getNetVideoBitmap(paths);
                // The file name is the current milliseconds followed by a random number from 0 to
                // 9998. For example, millis 1000 and random 42 give "100042.png".
                thumlBit = FileUtil.saveBitmap(activity, bitmap, System.currentTimeMillis() + String.valueOf(new Random().nextInt(9999)) + ".png");
                // Posted only after thumlBit is assigned, so goActivity reads this cover path.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goActivity( paths);
                    }
                });
                Log.d("3212132112e1", (bitmap == null) + "  封面图：" + thumlBit);

            }
        }).start();
    }

    @Override
    public void goActivity(String url) {
        Intent intent = new Intent(activity, PublishActivity.class);
        PublishBean bean = new PublishBean();
        bean.setFileUrl(url);
        bean.setPublish_type(2);
        // The bean's work id comes from the row's meeting id, while the CHANCEMEETID extra below
        // carries the row's own id.
        bean.setWorkId(choseData.getChanceMeetId());
        bean.setTopicId(choseData.getTopicId());
        bean.setTitle(choseData.getTitle());
        bean.setShowTime(choseData.getShowTime());
        bean.setAddress(choseData.getAddress());
        bean.setMaterialItype("3");
        bean.setPublish_type(2);
         bean.setFileUrl(url);
        bean.setConverUrl(thumlBit);
        intent.putExtra(ContantParmer.DATA, bean);
        intent.putExtra(ContantParmer.TOPICID, choseData.getTopicId());
        intent.putExtra(ContantParmer.CHANCEMEETID, choseData.getId());
        startActivity(intent);
    }

    @Override
    public void getSateJoinMeet(BaseModel body) {
        // The list reloads only on success, but the server message is shown as a toast in every
        // case.
        if (body.getCode() == 200) {
            onrefresh();
        }
        ToastUtils.showShort(activity, body.getMessage());

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }


}
