/*
 * Runs the home screen. initViews wires the views, sends three presenter requests (a dictionary
 * background image, a page of recommended works and a list of meeting rooms) and sizes the
 * recommendation grid's items to the height left under the header block. The results come back
 * through getDicList, getNewMeetList and getNewRecommentList. The grid starts with homeTwoAdapter
 * and 6 items per page. Tapping "now" hides now_rela, switches to homeThrAdapter with 9 items per
 * page and sets isHide, so later results go to that adapter. replace_btn cycles PAGE through the
 * page count reported by the last recommendation response.
 */
package com.mivevan.yourdekan.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.DicBean;
import com.mivevan.yourdekan.bean.NewMeetList;
import com.mivevan.yourdekan.bean.NewRecoBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.ui.home.activity.MeetRoomActivity;
import com.mivevan.yourdekan.ui.home.activity.RecommendDetailActivity;
import com.mivevan.yourdekan.ui.home.adapter.HomeThrAdapter;
import com.mivevan.yourdekan.ui.home.adapter.HomeTwoAdapter;
import com.mivevan.yourdekan.ui.home.adapter.MeetAdapter;
import com.mivevan.yourdekan.ui.topic.activity.InviteFirendActivity;
import com.mivevan.yourdekan.ui.topic.activity.QunTalkActivity;
import com.mivevan.yourdekan.ui.topic.activity.ScanActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.DateTimeUtil;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMVPFragment {

    private List<NewRecoBean> list;
    private ImageView iv_image;
    /**
     * Page size for recommendation requests, 6 at first and 9 after "now" is tapped.
     * getNewRecommentList also compares each returned page's length with it.
     */
    private int SIZES = 6;
    /**
     * Total page count from the last recommendation response, used by replace_btn to wrap PAGE
     * back to 1. It stays 0 until a response arrives.
     */
    private int pages;
    private RelativeLayout now_rela;
    /**
     * Set to true by the "now" tap and never reset here. It decides which adapter receives
     * recommendation results.
     */
    private boolean isHide;
    private RecyclerView homePager;
    HomeTwoAdapter homeTwoAdapter;
    HomeThrAdapter homeThrAdapter;
    /**
     * contextRect comes from ScreenUtil.getContextRect and lin_height is linear_scro's measured
     * height. Both feed the item heights passed to the adapters' setHigh.
     */
    private int contextRect, lin_height;
    private LinearLayout linear_scro;
    private boolean xiaoMiNavigationBarShow;

    private TextView replace_btn;
    private ImageView pop_btn;
    private RecyclerView recycler_meet;
    MeetAdapter meetAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home3;
    }

    /**
     * Parses a date string into a long with DateTimeUtil, then formats it back as relative display
     * text.
     */
    public String formatTime(String data) {
        return DateTimeUtil.getTimeFormatText(DateTimeUtil.formatToLong(data));
    }


    @Override
    public void initViews() {
        Log.e(TAG, "initViews: " + formatTime("2020-07-21 12:23:32") + "," + formatTime("2018-04-02 12:23:32"));
        linear_scro = findView(R.id.linear_scro);
        homePager = findView(R.id.home_pager);
        recycler_meet = findView(R.id.recycler_meet);
        pop_btn = findView(R.id.pop_btn);
        iv_image = findView(R.id.iv_image);
        replace_btn = findView(R.id.replace_btn);
        ImageView fab = findView(R.id.fab);
        now_rela = findView(R.id.now_rela);
        TextView now = findView(R.id.now);
        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new height is contextRect minus the header's height without now_rela, minus
                // a margin: 55dp on a tall screen with the bar shown, 7dp on a tall screen with it
                // hidden, and 85dp otherwise. Both heights are read before any new layout pass, so
                // they still hold the values from the measure call in initViews. For example, 2000
                // − (800 − 300) − 21 = 1479 px when dip2px returns 21.
                isHide = true;
                now_rela.setVisibility(View.GONE);
                if (isAllScreenDevice) {
                    if (xiaoMiNavigationBarShow) {
                        homeThrAdapter.setHigh(contextRect - (linear_scro.getMeasuredHeight() - now_rela.getMeasuredHeight()) - ScreenUtil.dip2px(activity, 55));
                    } else {
                        homeThrAdapter.setHigh(contextRect - (linear_scro.getMeasuredHeight() - now_rela.getMeasuredHeight()) - ScreenUtil.dip2px(activity, 7));
                    }
                } else {
                    homeThrAdapter.setHigh(contextRect - (linear_scro.getMeasuredHeight() - now_rela.getMeasuredHeight()) - ScreenUtil.dip2px(activity, 85));
                }

                homePager.setAdapter(homeThrAdapter);
                SIZES = 9;
                // PAGE is not reset here, so the current page number is requested again, now
                // counted in pages of 9 items.
                mPresenter.getNewRecommentList(PAGE, SIZES, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"));
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ShowUpLoadSelectActivity only after PermissionUtils reports success for
                // the video permission set, using request code 1.
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int code) {
                        startActivity(new Intent(activity, ShowUpLoadSelectActivity.class));
                    }
                });
            }
        });
        homePager.setHasFixedSize(true);
        homePager.setNestedScrollingEnabled(false);

        mPresenter.getDicList("index_background_img");
        // The first recommendation request asks for page 1 by value, while the meeting request
        // uses PAGE and asks for up to 30 rooms.
        mPresenter.getNewRecommentList(1, SIZES, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"));
        mPresenter.getNewMeetList(PAGE, 30, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"), "1");

        replace_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the next page and wraps to 1 once past the last page. For example, with
                // pages = 3 PAGE goes 3 → 4 → 1. While pages is still 0, every tap goes back to
                // page 1.
                PAGE++;
                if (pages < PAGE) {
                    PAGE = 1;
                }
                mPresenter.getNewRecommentList(PAGE, SIZES, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"));
            }
        });
        pop_btn.setOnClickListener(new View.OnClickListener() {
            private View inflate;

            @Override
            public void onClick(View v) {
                clickSearch();
            }
        });

        recycler_meet.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        meetAdapter = new MeetAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {

                NewMeetList newMeetList = meetAdapter.getData().get(pos);
                String isIn = newMeetList.getIsIn();
                String isSystemRoom = newMeetList.getCreateBy();
                int userCount = newMeetList.getUserCount();

                // When isIn is "1" the room activity also receives TYPE "1", the room's createBy
                // value as ISSYSTEMROOM and its user count. Otherwise it receives only the room
                // ID.
                if (ToolUtils.getString(isIn).equals("1")) {
                    startActivity(new Intent(activity, MeetRoomActivity.class)
                            .putExtra(ContantParmer.TYPE, "1")
                            .putExtra(ContantParmer.ISSYSTEMROOM, isSystemRoom)
                            .putExtra(ContantParmer.USERCOUNT, userCount)
                            .putExtra(ContantParmer.ID, newMeetList.getId()));
                } else {
                    startActivity(new Intent(activity, MeetRoomActivity.class).putExtra(ContantParmer.ID, newMeetList.getId()));
                }
            }
        });

        recycler_meet.setAdapter(meetAdapter);

        // Both adapters share this 3-column grid. Each opens RecommendDetailActivity for the
        // tapped item's workId with request code 1.
        homePager.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        homeTwoAdapter = new HomeTwoAdapter(activity, new OnAdapterClickListenerImpl() {

                    @Override
                    public void onChoseListener(int pos) {

                        NewRecoBean newRecoBean = homeTwoAdapter.getChoseData(pos);
                        startActivityForResult(new Intent(activity, RecommendDetailActivity.class)
                                .putExtra(ContantParmer.ID, newRecoBean.getWorkId()), 1);
                    }
                }
        );
        homeThrAdapter = new HomeThrAdapter(activity, new OnAdapterClickListenerImpl() {

                    @Override
                    public void onChoseListener(int pos) {

                        NewRecoBean newRecoBean = homeThrAdapter.getChoseData(pos);
                        startActivityForResult(new Intent(activity, RecommendDetailActivity.class)
                                .putExtra(ContantParmer.ID, newRecoBean.getWorkId()), 1);
                    }
                }
        );
        homePager.setAdapter(homeTwoAdapter);

        // Measures linear_scro with UNSPECIFIED specs so that getMeasuredHeight returns its
        // natural height before the first layout pass. The sizing below and the "now" handler both
        // rely on this.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        linear_scro.measure(w, h);

        xiaoMiNavigationBarShow = HomeFragment.isXiaoMiNavigationBarShow(activity);


        // The instance field takes the value of the static, process-wide cached check.
        isAllScreenDevice = isAllScreenDevice(activity);

        // Item height is contextRect minus the header height minus a margin: 55dp on a tall screen
        // with the bar shown, nothing on a tall screen with it hidden, and 75dp on other screens.
        // For example, 2000 − 800 − 225 = 975 px when dip2px returns 225.
        if (isAllScreenDevice) {
            //全面屏
            if (xiaoMiNavigationBarShow) {
                //虚拟键显示
                contextRect = ScreenUtil.getContextRect(activity);
                lin_height = linear_scro.getMeasuredHeight();

                int hig = (contextRect - lin_height - ScreenUtil.dip2px(activity, 55));
                homeTwoAdapter.setHigh(hig);
            } else {
                //虚拟键隐藏
                contextRect = ScreenUtil.getContextRect(activity);
                lin_height = linear_scro.getMeasuredHeight();
                int hig = (contextRect - lin_height);
                homeTwoAdapter.setHigh(hig);
            }
        } else {
            //非全面屏
            contextRect = ScreenUtil.getContextRect(activity);
            lin_height = linear_scro.getMeasuredHeight();
            int hig = contextRect - lin_height - ScreenUtil.dip2px(activity, 75);
            homeTwoAdapter.setHigh(hig);
        }

        Log.e("---hig", isAllScreenDevice + "--" + isXiaoMiNavigationBarShow(activity));
    }

    /**
     * 获取小米设备虚拟导航条是否显示
     */
    public static boolean isXiaoMiNavigationBarShow(Activity context) {

        // Settings.Global exists only from API 17, so older devices report the bar as shown. A
        // missing "force_fsg_nav_bar" setting reads as 0, which also counts as shown.
        return Build.VERSION.SDK_INT < 17 || Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) == 0;
    }

    protected void clickSearch() {
        // Choice "1" opens QunTalkActivity, "2" opens InviteFirendActivity, and any other value
        // starts ScanActivity. ScanActivity is started through the host activity with code 1005,
        // so its result reaches the activity's onActivityResult rather than this fragment's.
        PopUtils.newIntence().showTXLSelectWindow(activity, pop_btn, new OnSelectListenerImpl<String>() {
            @Override
            public void onConfig(String s) {
                if (s.equals("1")) {
                    startActivity(new Intent(activity, QunTalkActivity.class));
                } else if (s.equals("2")) {
                    startActivity(new Intent(activity, InviteFirendActivity.class));
                } else {
                    activity.startActivityForResult(new Intent(activity, ScanActivity.class), 1005);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    private boolean isAllScreenDevice;

    @Override
    public void getDicList(BaseModel<List<DicBean>> body) {
        // Only the first dictionary entry's value is used, loaded as a rounded image. Other
        // response codes show the server message in a toast.
        if (body.getCode() == 200) {
            List<DicBean> data = body.getData();
            if (ToolUtils.isList(data)) {
                String value = data.get(0).getValue();
                GlideUtils.loadImageRound(activity, value, iv_image, 10);
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    /**
     * Nothing here clears this list, so each meeting response appends to the rooms added by
     * earlier ones.
     */
    List<NewMeetList> meetList = new ArrayList<>();

    @Override
    public void getNewMeetList(BaseModel<BasePageModel<NewMeetList>> body) {
        if (body.getCode() != 200) {
            ToastUtils.showShort(activity, body.getMessage());
            return;
        }
        List<NewMeetList> meetLists = body.getData().getList();
        // Keeps only the rooms whose workList passes ToolUtils.isList. Rooms without works are
        // left out of the strip.
        for (int i = 0; i < meetLists.size(); i++) {
            List<String> workList = meetLists.get(i).getWorkList();
            if (ToolUtils.isList(workList)) {
                meetList.add(meetLists.get(i));
            }
        }
        meetAdapter.setData(meetList);
    }

    @Override
    public void getNewRecommentList(BaseModel<BasePageModel<NewRecoBean>> body) {
        if (body.getCode() != 200) {
            ToastUtils.showShort(activity, body.getMessage());
            return;
        }
        // Stores the page count for replace_btn's wrap-around before the returned page is checked.
        pages = body.getData().getPages();
        list = body.getData().getList();
        // A page shorter than SIZES makes this request page 1 again instead of showing it, unless
        // page 1 is the only page; PAGE itself is not reset.
        if (list.size() == SIZES || pages <= 1) {
            // isHide routes the page to whichever adapter the grid is currently showing.
            if (!isHide) {
                homeTwoAdapter.setData(list);
            } else {
                homeThrAdapter.setData(list);
            }
        } else {
            mPresenter.getNewRecommentList(1, SIZES, TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"));
        }

    }

    /**
     * Static fields, so the screen-shape check runs once per process and every later call returns
     * the cached answer whatever Context is passed.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;

    public static boolean isAllScreenDevice(Context context) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏。。。
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width;
            float height;
            // The shorter side becomes width so the ratio does not depend on orientation. For
            // example, 1080×2340 gives about 2.17 and counts, while 1080×1920 gives about 1.78 and
            // does not.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }


}
