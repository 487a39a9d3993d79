/*
 * Lists the topics the user has lit, one page at a time, with the user's cached avatar shown at
 * the top. Unlike the works screen, it handles page results itself: page 1 replaces the adapter
 * data and later pages append. Tapping an item opens NewHostRoomActivity with the item's target
 * id, unless that topic's switch is "2".
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.PushMessageTopicBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.home.activity.NewHostRoomActivity;
import com.mivevan.yourdekan.ui.me.adapter.MeTopicAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

/**
 * 文件描述：我的话题点亮
 */
public class MeTopicActivity extends BaseListActivity {

    private ImageView iv_photo;
    private LinearLayout ll_data;

    private MeTopicAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_metopic;
    }

    @Override
    protected void initView() {
        findTopBar();
        findRefresh();
        setTopTitle("我的话题点亮", R.color.color_333333);

        ll_data=findViewById(R.id.ll_data);
        iv_photo=findViewById(R.id.iv_photo);

        UserBean mUserBean=Contexts.getmUserBean();
        if (mUserBean!=null){
            GlideUtils.loadUserPhotoCircle(activity,ToolUtils.getString(mUserBean.getPhoto()),iv_photo);
        }
    }

    @Override
    public void getPushMessageTopicList(BaseModel<BasePageModel<PushMessageTopicBean>> responeModel) {
        if (responeModel.getCode()==200){
            BasePageModel<PushMessageTopicBean> mBasePageModel=responeModel.getData();
            if (mBasePageModel!=null){
                // Stores the total page count in the inherited pages field for the base list's
                // paging.
                pages=mBasePageModel.getPages();
                List<PushMessageTopicBean> mList=mBasePageModel.getList();
                // Page 1 replaces the data so a refresh starts over, and later pages append to
                // what is already loaded.
                if (PAGE==1){
                    adapter.setData(mList);
                }else{
                    adapter.setMoreData(mList);
                }
            }
        }else{
            // Only non-200 responses show a toast. A 200 response with null data leaves the list
            // unchanged.
            ToastUtils.showShort(activity,responeModel.getMessage());
        }
    }

    @Override
    protected void getData() {
        mPresenter.getPushMessageTopicList(PAGE,SIZE);
    }

    @Override
    protected void getList() {
        getData();
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter=new MeTopicAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                PushMessageTopicBean mPushMessageTopicBean=adapter.getChoseData(pos);
                // The closed-room check applies only when both the item and its topic exist.
                // Otherwise the room is opened without the check.
                if (mPushMessageTopicBean != null) {
                    TopicBean mTopicBean = mPushMessageTopicBean.getTopic();
                    if (mTopicBean != null) {
                        if (ToolUtils.getString(mTopicBean.getTopicSwitch()).equals("2")) {
                            ToastUtils.showShort(activity, "该房间已关闭");
                            return;
                        }
                    }
                }
                // The room screen receives the item's target id under ContantParmer.ID.
                startActivity(new Intent(activity, NewHostRoomActivity.class)
                        .putExtra(ContantParmer.ID, adapter.getChoseData(pos).getTargetId())
                );
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
