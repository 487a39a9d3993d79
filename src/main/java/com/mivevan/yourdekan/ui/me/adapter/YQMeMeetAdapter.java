/*
 * Binds the list of meet invitations: each row shows the inviter's name, the invite date, a
 * one-line summary of the meet and a cover image. When attendee photos exist, it also shows a
 * strip of avatars drawn by a nested YQMeetIconAdapter. The istatus value picks which action
 * buttons or status label appear. Taps go through the shared click listener: a row tap goes to
 * onItemClickListener, and the three buttons go to onTypeListener with codes 1, 2 and 3 plus the
 * row position. Each holder owns its own nested adapter, which bindHolder refills for every row.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.JoinMeMeetbean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class YQMeMeetAdapter extends BaseRecyclerAdapter<JoinMeMeetbean, YQMeMeetAdapter.VierHolder> {


    public YQMeMeetAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_yqmemeet, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        JoinMeMeetbean joinMeMeetbean = mList.get(position);
        // A null bean skips all content binding, but the click listeners below are still attached.
        if (joinMeMeetbean != null) {
            String nickName = ToolUtils.getString(joinMeMeetbean.getNickName());
            holder.tv_name.setText(nickName + "的邀请");
            String time = ToolUtils.getString(joinMeMeetbean.getInviteTime());
            // Reformats the invite time as month.day for display.
            String times = TimeUtil.getTime(time, "MM.dd");
            holder.tv_time.setText(times);

            // Joins only the non-empty parts into one line. Title Hike, show time 10:00 and
            // address Park give #Hike「10:00」&Park, and a missing show time gives #Hike&Park.
            StringBuilder sp = new StringBuilder();
            String title = joinMeMeetbean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                sp.append("#").append(title);
            }
            String showTime = joinMeMeetbean.getShowTime();
            if (!TextUtils.isEmpty(showTime)) {
                sp.append("「").append(showTime).append("」");
            }
            String address = joinMeMeetbean.getAddress();
            if (!TextUtils.isEmpty(address)) {
                sp.append("&").append(address);
            }

            holder.tv_title.setText(sp.toString());
            String photo = joinMeMeetbean.getPhoto();
            // Falls back to the bundled default avatar when no photo is set, so a recycled holder
            // does not show the previous inviter's image.
            if (!TextUtils.isEmpty(photo)) {
                GlideUtils.loadImageRound(context, ToolUtils.getString(photo), holder.iv_icon, 5);
            } else {
                holder.iv_icon.setImageResource(R.mipmap.morentx2);
            }

            GlideUtils.loadImageRound(context, ToolUtils.getString(joinMeMeetbean.getWorkUrl()), holder.iv_conver, 10);
            ToolUtils.getString(joinMeMeetbean.getFriendRemark());
            holder.tv_man.setText("");

            // Sets the total attendee count before handing over the photo list, so the nested
            // adapter already holds it for its +N badge.
            holder.adapter.setOtherPeople(joinMeMeetbean.getUserCount());
            holder.adapter.setData(joinMeMeetbean.getUserPhotoList());
            // Shows the avatar strip when the photo list passes ToolUtils.isList, and the
            // description text otherwise.
            if (ToolUtils.isList(joinMeMeetbean.getUserPhotoList())) {
                holder.ll_ren.setVisibility(View.VISIBLE);
                holder.tv_des.setVisibility(View.GONE);
            } else {
                holder.ll_ren.setVisibility(View.GONE);
                holder.tv_des.setVisibility(View.VISIBLE);
            }


            // Status 1 shows the tv_hl and tv_js buttons (codes 1 and 2). Status 2 shows the 已接受
            // (accepted) label with the tv_fzp button (code 3). Status 3 shows only the 已拒绝
            // (rejected) label. Any other value, including an empty string, changes none of these
            // four views, so they keep whatever the holder last showed.
            String istatus = ToolUtils.getString(joinMeMeetbean.getIstatus());
            switch (istatus) {
                case "1":
                    holder.tv_state.setVisibility(View.GONE);
                    holder.tv_fzp.setVisibility(View.GONE);
                    holder.tv_hl.setVisibility(View.VISIBLE);
                    holder.tv_js.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holder.tv_state.setVisibility(View.VISIBLE);
                    holder.tv_fzp.setVisibility(View.VISIBLE);
                    holder.tv_hl.setVisibility(View.GONE);
                    holder.tv_js.setVisibility(View.GONE);
                    holder.tv_state.setText("已接受");
                    break;
                case "3":
                    holder.tv_state.setVisibility(View.VISIBLE);
                    holder.tv_fzp.setVisibility(View.GONE);
                    holder.tv_hl.setVisibility(View.GONE);
                    holder.tv_js.setVisibility(View.GONE);
                    holder.tv_state.setText("已拒绝");
                    break;
            }
        }
        // These listeners are set anew on each bind, so each one reports the position passed to
        // the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });

        holder.tv_hl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(1,position);
                }
            }
        });

        holder.tv_js.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(2,position);
                }
            }
        });

        holder.tv_fzp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(3,position);
                }
            }
        });

    }

    /**
     * Caches the row's views and the nested avatar list once per inflated layout, so binding only
     * fills in data.
     */
    class VierHolder extends RecyclerView.ViewHolder {

        private final TextView tv_des;
        private final LinearLayout ll_ren;
        private final TextView tv_hl;
        private final TextView tv_js;
        private final TextView tv_state;
        private final TextView tv_fzp;
        private final ImageView iv_icon;
        private final ImageView iv_conver;
        private final YQMeetIconAdapter adapter;
        private final TextView tv_name;
        private final TextView tv_time;
        private final TextView tv_title;
        private final TextView tv_man;


        public VierHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_des = itemView.findViewById(R.id.tv_des);
            ll_ren = itemView.findViewById(R.id.ll_ren);
            tv_man = itemView.findViewById(R.id.tv_man);

            tv_hl = itemView.findViewById(R.id.tv_hl);
            tv_js = itemView.findViewById(R.id.tv_js);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_fzp = itemView.findViewById(R.id.tv_fzp);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_conver = itemView.findViewById(R.id.iv_conver);

            // Each holder gets its own horizontal avatar list and YQMeetIconAdapter, created once
            // here and reused every time the holder is bound to another invitation.
            RecyclerView rv_list = itemView.findViewById(R.id.rv_list);
            rv_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            adapter = new YQMeetIconAdapter(context, new OnAdapterClickListenerImpl());
            rv_list.setAdapter(adapter);
        }
    }
}
