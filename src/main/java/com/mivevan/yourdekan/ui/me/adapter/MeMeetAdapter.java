/*
 * Shows the user's chance-meet records as a dated timeline. Each row gets a month/day label, a
 * year header where the year changes, a title built from the topic fields, a count and a
 * horizontal strip of user icons. bindHolder formats the creation date, shows the year outright
 * for the first row and otherwise asks isEqual to compare the year with the previous row's. Each
 * VierHolder owns a nested NewMeetIconAdapter, created once and only refilled through setData on
 * each bind. Every row's click is forwarded with its position to the listener given to the
 * constructor.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MyChanceMeetListBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.ui.topic.adapter.NewMeetIconAdapter;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class MeMeetAdapter extends BaseRecyclerAdapter<MyChanceMeetListBean, MeMeetAdapter.VierHolder> {

    public MeMeetAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_memeet, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        MyChanceMeetListBean myChanceMeetBean = mList.get(position);
        if (myChanceMeetBean != null) {
            // The date is formatted as year-month-day and split on the hyphen, so s[0] is the
            // year, s[1] the month and s[2] the day; the label below is built as s[1]/s[2].
            String time = TimeUtil.getTime(myChanceMeetBean.getCreateDate(), "yyyy-MM-dd");
            String[] s = time.split("-");
            // Row 0 has no row above to compare with, so it always shows the year, with the year
            // character appended.
            if (position == 0) {
                holder.tv_year.setText(s[0] + "年");
                holder.tv_year.setVisibility(View.VISIBLE);
            } else {
                isEqual(mList.get(position - 1).getCreateDate(), mList.get(position).getCreateDate(), holder.ll_state, holder.tv_year);
            }
            holder.tv_monthDay.setText(s[1] + "/" + s[2]);

            // Each part is added only when non-empty, with its own marker: # before the title,
            // corner brackets around the show time, & before the address and @ before the
            // identity. A title A and an address B, with the other two empty, give #A&B.
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(myChanceMeetBean.getTitle())) {
                sb.append("#");
                sb.append(myChanceMeetBean.getTitle());
            }
            if (!TextUtils.isEmpty(myChanceMeetBean.getShowTime())) {
                sb.append("「");
                sb.append(myChanceMeetBean.getShowTime());
                sb.append("」");
            }
            if (!TextUtils.isEmpty(myChanceMeetBean.getAddress())) {
                sb.append("&");
                sb.append(myChanceMeetBean.getAddress());
            }
            if (!TextUtils.isEmpty(myChanceMeetBean.getUserIdentity())) {
                sb.append("@");
                sb.append(myChanceMeetBean.getUserIdentity());
            }
            holder.tv_title.setText(sb.toString());
            // The count is one less than the size of the user list, so a list of four users reads
            // 3 followed by the fixed suffix.
            holder.tv_count.setText(myChanceMeetBean.getUserList().size() - 1 + "人与你相遇");

            // Only the data of the holder's existing icon adapter is replaced; no new adapter or
            // layout manager is created per bind.
            holder.newMeetIconAdapter.setData(myChanceMeetBean.getUserList());

            // Only the string 1 makes tv_state visible; any other value hides it, which also
            // resets a recycled row.
            String istatus = ToolUtils.getString(myChanceMeetBean.getIstatus());
            if (istatus.equals("1")) {
                holder.tv_state.setVisibility(View.VISIBLE);
            } else {
                holder.tv_state.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });

    }

    /**
     * Compares only the year parts of two dates. The same year hides ll_state; a different year
     * shows it and puts the second date's bare year in tv_year. If either date is empty, nothing
     * is changed. A year header therefore appears only where the year differs from the row above.
     */
    public void isEqual(String myChatDate1, String myChatDate2, LinearLayout ll_state, TextView tv_year) {
        if (!TextUtils.isEmpty(myChatDate1) && !TextUtils.isEmpty(myChatDate2)) {
            String time1 = TimeUtil.getTime(myChatDate1, "yyyy-MM-dd");
            String time2 = TimeUtil.getTime(myChatDate2, "yyyy-MM-dd");
            String[] s1 = time1.split("-");
            String[] s2 = time2.split("-");
            if (s1[0].equals(s2[0])) {
                ll_state.setVisibility(View.GONE);
            } else {
                ll_state.setVisibility(View.VISIBLE);
                tv_year.setText(s2[0]);
            }
        }
    }

    class VierHolder extends RecyclerView.ViewHolder {

        private final TextView tv_state;
        private final LinearLayout ll_state;
        private final TextView tv_year;
        private final TextView tv_monthDay;
        private final TextView tv_title;
        private final TextView tv_count;
        private final RecyclerView rv_meet_icon;
        private final NewMeetIconAdapter newMeetIconAdapter;

        public VierHolder(View itemView) {
            super(itemView);
            tv_state = itemView.findViewById(R.id.tv_state);
            ll_state = itemView.findViewById(R.id.ll_state);
            tv_year = itemView.findViewById(R.id.tv_year);
            tv_monthDay = itemView.findViewById(R.id.tv_monthDay);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_count = itemView.findViewById(R.id.tv_count);
            rv_meet_icon = itemView.findViewById(R.id.rv_meet_icon);
            // The icon strip scrolls horizontally and is set up once per holder, not on each bind.
            rv_meet_icon.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            newMeetIconAdapter = new NewMeetIconAdapter(context, new OnAdapterClickListenerImpl());
            rv_meet_icon.setAdapter(newMeetIconAdapter);
        }
    }
}
