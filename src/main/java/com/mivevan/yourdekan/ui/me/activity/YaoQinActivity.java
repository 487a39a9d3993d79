/*
 * Shows a paged list of invitations the user has made, with a count badge, using the refresh and
 * paging hooks of BaseListActivity. initView sets up the refresh view and clicks, starts the first
 * load with onrefresh, and asks for the count separately. The list hook getList requests page PAGE
 * of size SIZE, and the presenter answers through getMeJoinMeetList, which passes the page to
 * showListData. Tapping a row opens a meeting room or a recommendation detail, depending on which
 * id the row has. The row's chose action sends a re-join request, and a successful reply reloads
 * the list.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.MeJoinMeetBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.home.activity.MeetRoomActivity;
import com.mivevan.yourdekan.ui.home.activity.RecommendDetailActivity;
import com.mivevan.yourdekan.ui.me.adapter.MeYQMeetAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * 邀请
 */
public class YaoQinActivity extends BaseListActivity {

    /**
     * Count badge. It is hidden when the parsed count is zero and shown with the raw text
     * otherwise.
     */
    private TextView tv_num;
    /**
     * Kept in a field so the anonymous click listener created in getAdapter can look up row data
     * by position.
     */
    private MeYQMeetAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yaoqin;
    }

    @Override
    protected void initView() {
        findRefresh();
        tv_num = findViewById(R.id.tv_num);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.ll_yqme).setOnClickListener(this);
        onrefresh();
        setNorText("暂无邀请");
        // The count request is separate from list paging, and its reply arrives in getJoinMeNum.
        mPresenter.getJoinMeNum();
    }


    @Override
    public void getJoinMeNum(BaseModel<String> body) {
        // A non-200 reply leaves the badge as it was.
        if (body.getCode() == 200) {
            // The text is parsed only to decide visibility. For example, "0" hides the badge and
            // "3" shows it with the text "3".
            int num = ToolUtils.getIntValue(body.getData());
            tv_num.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
            tv_num.setText(body.getData());

        }

    }

    @Override
    protected void getList() {
        // Asks for the current page, using the PAGE and SIZE values kept by the base class.
        mPresenter.getMeJoinMeetList(PAGE,SIZE);
    }

    @Override
    public void getMeJoinMeetList(BaseModel<BasePageModel<MeJoinMeetBean>> body) {
       // Passes the whole response, status code included, to the base class's showListData.
       showListData(body);
    }

    @Override
    protected void onViewClick(View v) {
        // The base class handles the click first, then this screen handles its own two ids.
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_yqme:
                // Opens the list of invitations received by the user.
                startActivity(new Intent(activity, YaoQinMeActivity.class));
                break;
        }
    }

    /**
     * Left empty because this screen loads only through getList and the getJoinMeNum request.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new MeYQMeetAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                // getChoseData can return null, so the null check means a tap on such a row does
                // nothing.
                MeJoinMeetBean choseData = adapter.getChoseData(pos);
                if (choseData != null) {
                    String isSin = choseData.getIstatus();
                    long chanceMeetId = choseData.getChanceMeetId();
                    long workid = choseData.getWorkId();
                    // A non-zero meeting id takes priority over the work id. For example, meeting
                    // 12 with work 5 opens meeting room 12.
                    if (chanceMeetId != 0) {
                        // Status "2" sends TYPE "1". Any other status, including null, sends an
                        // empty TYPE because "2".equals(null) is false.
                        if ("2".equals(isSin)){
                            startActivity(new Intent(activity, MeetRoomActivity.class)
                                    .putExtra(ContantParmer.ID, chanceMeetId)
                                    .putExtra(ContantParmer.TYPE, "1"));
                        }else {
                            startActivity(new Intent(activity, MeetRoomActivity.class)
                                    .putExtra(ContantParmer.ID, chanceMeetId)
                                    .putExtra(ContantParmer.TYPE, ""));

                        }

                    } else {
                        // When both ids are zero, the tap does nothing.
                        if (workid != 0) {
                            startActivity(new Intent(activity, RecommendDetailActivity.class)
                                    .putExtra(ContantParmer.ID, workid));
                        }
                    }
                }

            }

            @Override
            public void onChoseListener(int poc) {
                // A re-join request is sent only when the row's status is "1", and it uses the
                // row's own id.
                if(ToolUtils.getString(adapter.getChoseData(poc).getIstatus()).equals("1")){
                    mPresenter.getMeJoinAgain(adapter.getChoseData(poc).getId());
                }

            }
        });
        // The field is assigned before it is returned, so the listener can reach it when a click
        // happens later.
        return adapter;
    }

    @Override
    public void getMeJoinAgain(BaseModel body) {
        // The list reloads only on success, but the server message is shown as a toast either way.
        if(body.getCode()==200){
            onrefresh();
        }
        ToastUtils.showShort(activity,body.getMessage());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
