/*
 * Pops up a full-width month calendar under an anchor view, marks the days of the shown month that
 * the server returns, and hands a tapped day back to the caller as a yyyy-MM-dd string. Showing
 * the popup and every month change both call showData with a yyyy-MM month, and the reply becomes
 * scheme markers on the calendar. onMonthChange keeps the title in step with the month, while the
 * header row and the previous and next buttons go through onClick.
 */
package com.mivevan.yourdekan.ui.pai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.http.CustomCallBack;
import com.mivevan.yourdekan.http.HttpUtil;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class RiliPopwindow extends PopupWindow implements View.OnClickListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {

    private Context context;
    private CalendarView calendarView;
    private TextView tv_date;
    private OnSelectListenerImpl listener;

    public RiliPopwindow(Context context, OnSelectListenerImpl listener) {
        super(context);
        this.context=context;
        this.listener=listener;
        initView();
    }

    private void initView(){
        View view= LayoutInflater.from(context).inflate(R.layout.pop_rili,null);
        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Making the popup focusable and outside-touchable, with a background drawable set, lets a
        // touch outside the popup close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        calendarView=view.findViewById(R.id.calendarView);
        tv_date=view.findViewById(R.id.tv_date);
        view.findViewById(R.id.ll_top).setOnClickListener(this);
        view.findViewById(R.id.tv_up).setOnClickListener(this);
        view.findViewById(R.id.tv_next).setOnClickListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        // The title starts as the current month without zero padding, which matches the year/month
        // form that onMonthChange writes.
        tv_date.setText(TimeUtil.getTime("yyyy/M"));
    }


    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Markers for the current month are requested every time the popup is shown, after it is
        // already on screen.
        showData(TimeUtil.getTime("yyyy-MM"));
    }

    private void showData(String time){
        LogUtil.d("获取的时间：   "+time);
        // The request sends the session id and the month. Nothing is marked unless the body is
        // present and its code is 200.
        HttpUtil.getIntence().create().getSuijiTime(Contexts.getSessionId(),time).enqueue(new CustomCallBack<BaseModel<List<String>>>(null,"f/data/work/getImmediateDayByMonth"){

            @Override
            public void onSuccess(Response<BaseModel<List<String>>> response) {
                BaseModel<List<String>> body = response.body();
                if(body==null){
                    return;
                }
                if(body.getCode()==200){
                    Map<String, Calendar> map = new HashMap<>();
                    List<String> data = body.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // The requested month is split on the dash, so for month 3 the string ends
                        // in -03 and the parts parse to the year and 3. Each returned entry is
                        // parsed as a day number, so "5" gives day 5.
                        String[] split = time.split("-");
                        // The map key is the toString form of the same Calendar, so a day listed
                        // twice replaces its earlier entry.
                        map.put(getSchemeCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(data.get(i))).toString(),
                                getSchemeCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(data.get(i))));

                        calendarView.setSchemeDate(map);
                    }
                }
            }
        });
    }

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                calendarView.scrollToNext();
                break;
            case R.id.tv_up:
                calendarView.scrollToPre();
                break;
            case R.id.ll_top:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMonthChange(int year, int month) {

        // The title shows the month unpadded, while the request uses two digits, so month 3 is
        // shown as year/3 and requested as year-03.
        String mm=String.format("%02d",month);
        tv_date.setText(year+"/"+month);
        showData(year+"-"+mm);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        StringBuilder str = new StringBuilder();
        str.append(calendar.getYear());
        str.append("-");
        // Month and day are zero-padded to two digits, so month 3, day 7 becomes -03-07 after the
        // year.
        if(calendar.getMonth()<=9){
            str.append("0");
        }
        str.append(calendar.getMonth());
        str.append("-");
        if(calendar.getDay()<=9){
            str.append("0");
        }
        str.append(calendar.getDay());
        if(listener!=null){
            listener.onConfig(str.toString());
        }


    }
}
