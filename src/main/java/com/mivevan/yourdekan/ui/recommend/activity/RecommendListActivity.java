/*
 * Shows a three-column grid of works that share the topic id passed in the launching intent,
 * loaded page by page through the base list class. The base class drives paging: it calls getList,
 * the presenter answers through getSameTopic, and showListData takes the response. Tapping an item
 * opens its detail screen by id. The bottom bar sends the first listed work to the upload
 * selection screen once the video permission is granted, unless the adapter reports the topic as
 * locked. The back button or a long enough leftward swipe on the right-edge view closes the
 * screen.
 */
package com.mivevan.yourdekan.ui.recommend.activity;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.home.activity.RecommendDetailActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.ui.topic.adapter.LikeTopicAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * 推荐作业
 */
public class RecommendListActivity extends BaseListActivity {

    private TextView tv_titile;
    /**
     * Topic id read from the intent extra, defaulting to 0 when absent, and sent with every page
     * request in getList.
     */
    private long id;
    private String title;
    /**
     * Assigned inside getAdapter, so it is non-null only after the base class has asked for the
     * adapter; both the bottom-bar click and the item click read it.
     */
    private LikeTopicAdapter likeTopicAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommendlist;
    }

    @Override
    protected void initView() {
        goneRight();
        findRefresh();
        // Read before onrefresh runs, so any page request made through getList from there already
        // uses this id.
        id = getIntent().getLongExtra(ContantParmer.ID, 0);
        title = getIntent().getStringExtra(ContantParmer.TITLE);
        onrefresh();
        tv_titile = (TextView) findViewById(R.id.tv_titile);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.ll_bot).setOnClickListener(this);

        tv_titile.setText(ToolUtils.getString(title));
    }

    /**
     * Left empty; this screen's data arrives through getList and getSameTopic.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_bot:
                // A locked topic stops here with a toast, before the item or permission checks.
                if (likeTopicAdapter.isLock()) {
                    ToastUtils.showShort(activity, "该话题已被锁定");
                    return;
                }
                // Only the item at position 0 goes to the upload screen; with an empty list or a
                // null item the click does nothing.
                if (likeTopicAdapter.getItemCount() > 0) {
                    MyWorkBean choseData = likeTopicAdapter.getChoseData(0);
                    if (choseData != null) {
                        // Request code 1. The upload screen opens only from the success callback,
                        // so without the permission the user stays here.
                        PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                            @Override
                            public void success(int requestcode) {
                                // Passes the chosen work and publish type 2 to the upload
                                // selection screen.
                                startActivity(new Intent(activity, ShowUpLoadSelectActivity.class)
                                        .putExtra(ContantParmer.DATA, choseData).putExtra(ContantParmer.PUBLISH_TYPE, 2));
                            }
                        });
                    }
                }
                break;
        }
    }


    @Override
    protected void getList() {
        // PAGE and SIZE come from the base list class; the presenter's reply comes back through
        // getSameTopic.
        mPresenter.getSameTopic(id, PAGE, SIZE);
    }

    @Override
    public void getSameTopic(BaseModel<BasePageModel<MyWorkBean>> body) {
        // Hands the whole wrapped page response to the base class's showListData.
        showListData(body);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Stores the adapter in the field as well as returning it, so click handlers can look up
        // items; an item tap opens the detail screen with that item's id.
        return likeTopicAdapter = new LikeTopicAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int position) {
                startActivity(new Intent(activity, RecommendDetailActivity.class).putExtra(ContantParmer.ID, likeTopicAdapter.getChoseData(position).getId()));
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(activity, 3);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every close path, including the back button and the swipe, so each one plays the
        // right-to-left transition.
        activity.overridePendingTransition(R.anim.anim_right_to_left_enter, R.anim.anim_right_to_left_exit);
    }


    /**
     * Watches touches on view_right for a horizontal swipe; only a leftward one has an effect.
     */
    private void goneRight() {
        findViewById(R.id.view_right).setOnTouchListener(new View.OnTouchListener() {
            // Kept across the events of one gesture: DOWN stores the start point, each MOVE
            // overwrites the latest point.
            float mPosX, mCurPosX, mPosY, mCurPosY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("TAG", "mira  X ; " + (mCurPosX - mPosX) + "   按下的位置: " + mPosX + "   抬起的位置: " + mCurPosX);
                        // Distance is last MOVE x minus DOWN x, and its size must exceed 150 px.
                        // Down at 400 and last move at 200 gives -200, a left swipe that finishes
                        // the screen; a move to 300 gives -100 and nothing happens. Right swipes
                        // only log.
                        if (mCurPosX - mPosX > 0 && (Math.abs(mCurPosX - mPosX) > 150)) {
                            //向右
                            Log.d("TAG", "mira向右  ");
                        } else if (mCurPosX - mPosX < 0 && (Math.abs(mCurPosX - mPosX) > 150)) {
                            //向左
                            Log.d("TAG", "mira向左");
                            finish();
                        }
                        break;
                }
                // Consuming every event keeps MOVE and UP for this gesture coming to this
                // listener.
                return true;
            }
        });
    }

}
