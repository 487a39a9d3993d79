/*
 * Daily sign-in screen built on a calendar view. Opening the page calls getSign, which asks the
 * presenter for today's sign status and for the list of past sign dates; the replies label the
 * button and mark those dates on the calendar. Tapping the sign button posts today's date, and a
 * successful post calls getSign again so both the button and the marks refresh.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.SignBean;
import com.mivevan.yourdekan.bean.SignList;
import com.mivevan.yourdekan.ui.base.BaseMVPActivity;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.WeekNewBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述：签到
 */
public class SignActivity extends BaseMVPActivity implements CalendarView.OnCalendarInterceptListener {

    private CalendarView calendarView;
    private TextView tv_sign, tv_year, tv_gold;

    /**
     * Set true once the server reports today as signed; it then blocks further sign requests from
     * the button.
     */
    private boolean isSign;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        calendarView = findViewById(R.id.calendarView);
        calendarView.setOnCalendarInterceptListener(this);

        tv_sign = findViewById(R.id.tv_sign);
        tv_year = findViewById(R.id.tv_year);
        tv_gold = findViewById(R.id.tv_gold);

        tv_sign.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);

        // Shows the current year and month, with the month not zero-padded.
        tv_year.setText(calendarView.getCurYear() + "/" + calendarView.getCurMonth() + "月");
        calendarView.setWeekBar(WeekNewBar.class);

        getSign();
    }

    @Override
    public void getSignList(BaseModel<List<SignList>> body) {
        if (body.getCode() == 200) {
            List<SignList> signLists = body.getData();

            // Each sign date is formatted as yyyy-MM-dd and split on "-"; parseInt drops leading
            // zeros, so "07" becomes month 7.
            if (ToolUtils.isList(signLists)) {
                Map<String, Calendar> map = new HashMap<>();
                for (int i = 0; i < signLists.size(); i++) {
                    SignList list = signLists.get(i);
                    String time = TimeUtil.getTime(list.getSignDate(), "yyyy-MM-dd");
                    String[] signs = time.split("-");

                    // Keyed by the Calendar's string form, so two records for the same day
                    // collapse into one mark; key and value come from two Calendar objects built
                    // from the same three numbers.
                    map.put(getSchemeCalendar(Integer.parseInt(signs[0]), Integer.parseInt(signs[1]), Integer.parseInt(signs[2])).toString(),
                            getSchemeCalendar(Integer.parseInt(signs[0]), Integer.parseInt(signs[1]), Integer.parseInt(signs[2])));
                    // Passes the whole map on each pass, so the last call carries every date
                    // collected.
                    calendarView.setSchemeDate(map);
                }
            }
        }
    }

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void getSign() {
        // Built without zero padding, so month 3 and day 5 come out as "-3-5" after the year; the
        // same format is used when signing.
        String date = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
        mPresenter.getSignRecordisAdd(date);
        mPresenter.getSignList();
    }

    @Override
    public void getSignRecordisAdd(BaseModel<SignBean> body) {
        if (body.getCode() == 200) {
            SignBean signBean = body.getData();

            if (signBean != null) {
                tv_gold.setText("每日登录签到可获得" + signBean.getGoldCount() + "个金币");

                // Only "2" marks today as signed; any other value leaves the button as it was.
                if (ToolUtils.getString(signBean.getIsSign()).equals("2")) {
                    isSign = true;
                    tv_sign.setText("已签到");
                    tv_sign.setClickable(false);
                }
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sign:
                if (isSign) return;

                String date = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
                mPresenter.addSignRecord(date);
                break;
        }
    }

    @Override
    public void addSignRecord(BaseModel body) {
        if (body.getCode() == 200) {
            // Re-reads status and list rather than updating locally, so the button label and
            // calendar marks come from the server.
            getSign();
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return true;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }
}
