/*
 * Lists the people recorded for one encounter, using paging and refresh from BaseListActivity; the
 * encounter id arrives in the launching intent under ContantParmer.ID. The presenter loads the
 * list and calls back getChanceMeetPeopleList, which fills the adapter and shows the total. The
 * same callback blurs a header image from the cover or file URL passed in the intent. Tapping a
 * row opens UserInfoDialogFragment for that user, while the adapter's choose action repeats the
 * dialog's friend-status rules. For status "2" it opens a video picker instead, whose result
 * reaches onActivityResult and is handed to setPath together with the chosen user's id.
 */
package com.mivevan.yourdekan.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.MyChanceMeetListBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.chat.fragment.UserInfoDialogFragment;
import com.mivevan.yourdekan.ui.home.adapter.MeetPeoAdapter;
import com.mivevan.yourdekan.ui.topic.activity.ScanDetailActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PhotoUtils;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class MeetPeopleAcitvity extends BaseListActivity {
    private long id;
    private TextView tv_manCount;
    private MeetPeoAdapter adapter;
    private String mConverUrl, mFileUrl;

    @Override
    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarIn(activity, false);
    }

    /**
     * Left empty; the list is loaded through getList instead.
     */
    @Override
    protected void getData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitvity_meetpeople;
    }

    @Override
    protected void initView() {
        setPaddingTop(R.id.ll_top);
        // With no id extra, id is 0 and getList never asks the presenter for data.
        id = getIntent().getLongExtra(ContantParmer.ID, 0);
        mConverUrl = getIntent().getStringExtra(ContantParmer.CONVERURL);
        mFileUrl = getIntent().getStringExtra(ContantParmer.FILEURL);
        LogUtil.d("获取的ConverUrl" + mConverUrl);
        LogUtil.d("获取的FileUrl" + mFileUrl);
        findRefresh();
        setNoRefresh(3);
        tv_manCount = findViewById(R.id.tv_manCount);
        // tv_manCount is looked up before onrefresh() so it is set by the time a list response
        // writes the total into it.
        onrefresh();
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The answer arrives in getCosData below, which stores it in Contexts.
        mPresenter.getCosData("user");
    }

    @Override
    public void getCosData(BaseModel baseModel) {
        Contexts.setCosBean(baseModel);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new MeetPeoAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View itemChid, int position) {
                // Rows whose entry or user is null are ignored; otherwise the user id goes to the
                // dialog in a bundle under ContantParmer.ID, the key the dialog reads.
                MyChanceMeetListBean data = adapter.getChoseData(position);
                if (data != null && data.getUser() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong(ContantParmer.ID, data.getUser().getId());
                    UserInfoDialogFragment userInfoDialogFragment = UserInfoDialogFragment.newIntence(bundle);
                    userInfoDialogFragment.show(getSupportFragmentManager(), "userinfodialogfragment");
                }
            }

            @Override
            public void onChoseListener(int position) {
                MyChanceMeetListBean chanceMeetListBean = adapter.getChoseData(position);
                if (chanceMeetListBean != null && chanceMeetListBean.getUser() != null) {
                    String istatus = chanceMeetListBean.getUser().getFriendIstatus();
                    // Stored in the outer field because the video picker result comes back later
                    // in onActivityResult, which needs to know which user it is for.
                    userId = chanceMeetListBean.getUser().getId();
                    if (!TextUtils.isEmpty(istatus)) {
                        // Same status rules as the dialog's button: only "2" goes on to the video
                        // picker after the permission request, "1", "5", "6" and "7" only show a
                        // toast, and every other or empty status opens the detail screen.
                        if (istatus.equals("2")) {
                            PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                                @Override
                                public void success(int code) {
                                    // PHOTO_CODE is the request code that onActivityResult checks
                                    // for.
                                    PhotoUtils.openVideo(activity, ContantParmer.PHOTO_CODE);
                                }
                            });
                        } else if (istatus.equals("1")) {
                            ToastUtils.showShort(activity, "您已添加对方，等待对方同意");
                        } else if (istatus.equals("5")) {
                            ToastUtils.showShort(activity, "您已被对方删除");
                        } else if (istatus.equals("6")) {
                            ToastUtils.showShort(activity, "您已拉黑对方");
                        } else if (istatus.equals("7")) {
                            ToastUtils.showShort(activity, "您已被对方拉黑");
                        } else {
                            startActivity(new Intent(activity, ScanDetailActivity.class)
                                    .putExtra(ContantParmer.ID, userId));
                        }
                    } else {
                        startActivity(new Intent(activity, ScanDetailActivity.class)
                                .putExtra(ContantParmer.ID, userId));
                    }
                }
            }
        });
        return adapter;
    }

    /**
     * Id of the user last chosen through onChoseListener; 0 until a choice is made.
     */
    private long userId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored.
        if (data == null) return;
        if (requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected file is used; its path goes to setPath with 1, 0L, the
            // chosen userId and an empty string.
            if (ToolUtils.isList(selectList)) {
                String path = ToolUtils.getString(selectList.get(0).getPath());
                setPath(path, 1, 0L, userId, "");
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected void getList() {
        if (id != 0) {
            // A page size of 10000 means any list of up to 10000 people arrives in a single page.
            mPresenter.getChanceMeetPeopleList(PAGE, 10000, id);
        }
    }

    @Override
    public void getChanceMeetPeopleList(BaseModel<BasePageModel<MyChanceMeetListBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<MyChanceMeetListBean> data = body.getData();
            if (data != null) {
                // The header count comes from the page's total, not from the size of the list
                // received.
                tv_manCount.setText("共" + data.getTotal() + "人参与");
                List<MyChanceMeetListBean> list = data.getList();
                // Page 1 replaces the adapter contents, so a refresh drops rows from earlier
                // pages; later pages append.
                if (PAGE == 1) {
                    adapter.setData(list);
                } else {
                    adapter.setMoreData(list);
                }
                if (ToolUtils.isList(list)) {
                    MyChanceMeetListBean myChanceMeetListBean = list.get(0);
                    if (myChanceMeetListBean != null) {
                        UserBean user = myChanceMeetListBean.getUser();
                        if (user != null) {
                            user.getPhoto();
                            // The blurred header uses the cover URL when it is non-empty and falls
                            // back to the file URL, e.g. a cover of "" uses mFileUrl; this runs
                            // only when the first entry and its user exist.
                            if (mConverUrl != null && !mConverUrl.equals("")) {
                                setBlurIcon(R.id.iv_Bg, mConverUrl);
                            } else {
                                setBlurIcon(R.id.iv_Bg, mFileUrl);
                            }
                        }
                    }
                    // setGone gets false when rows were received, and true for an empty list,
                    // missing data or a non-200 code.
                    setGone(false);
                } else {
                    setGone(true);
                }
            } else {
                setGone(true);
            }
        } else {
            setGone(true);
            ToastUtils.showShort(activity, body.getMessage());
        }
    }
}
