/*
 * Shows the meet invitations the user has sent, one row per MeJoinMeetBean. Each row has the
 * invite time, an avatar, the display name, the nickname and a status button. bindHolder fills
 * each row and sets the status button's text, colour and selection from istatus. Two separate
 * callbacks reach the listener: a tap on the row calls onItemClickListener, and a tap on the
 * status button calls onChoseListener with the same position.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MeJoinMeetBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class MeYQMeetAdapter extends BaseRecyclerAdapter<MeJoinMeetBean, MeYQMeetAdapter.VierHolder> {

    public MeYQMeetAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_meyqmeet, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        MeJoinMeetBean meJoinMeetBean = mList.get(position);
        if (meJoinMeetBean != null) {
            holder.tv_time.setText(ToolUtils.getString(meJoinMeetBean.getInviteTime()));

            // A non-empty photo url loads as a rounded avatar through
            // GlideUtils.loadImageRoundNoCache; otherwise the bundled default avatar is set.
            if (!TextUtils.isEmpty(meJoinMeetBean.getPhoto())) {
                GlideUtils.loadImageRoundNoCache(context, ToolUtils.getString(meJoinMeetBean.getPhoto()), holder.iv_icon, 5);
            } else {
                holder.iv_icon.setImageResource(R.mipmap.morentx1);
            }

            // The description always carries the nickname after a fixed label. The name line
            // prefers the friend remark and falls back to the nickname, so both lines can show the
            // same nickname.
            holder.tv_des.setText("昵称：" + ToolUtils.getString(meJoinMeetBean.getNickName()));
            if (!TextUtils.isEmpty(meJoinMeetBean.getFriendRemark())) {
                holder.tv_name.setText("" + ToolUtils.getString(meJoinMeetBean.getFriendRemark()));
            } else {
                holder.tv_name.setText(ToolUtils.getString(meJoinMeetBean.getNickName()));
            }

            // The colour is reset to the default before the switch, so status values other than 1,
            // 2 and 3 leave a recycled button in that colour. The text, background and selection
            // are not reset here.
            holder.tv_state.setTextColor(ToolUtils.showColor(context,R.color.color_333333));
            String istatus = ToolUtils.getString(meJoinMeetBean.getIstatus());
            // Status 1 gets a selector background and white text. Statuses 2 and 3 both use dark
            // text and differ only in the selected flag: false for 2, true for 3.
            switch (istatus) {
                case "1":
                    holder.tv_state.setText("再次邀请");
                    holder.tv_state.setBackground(context.getResources().getDrawable(R.drawable.selector_mejoin));
                    holder.tv_state.setTextColor(ToolUtils.showColor(context,R.color.withe));
                    break;
                case "2":
                    holder.tv_state.setSelected(false);
                    holder.tv_state.setText("已添加");
                    holder.tv_state.setTextColor(ToolUtils.showColor(context,R.color.nblack));
                    break;
                case "3":
                    holder.tv_state.setSelected(true);
                    holder.tv_state.setText("已忽略");
                    holder.tv_state.setTextColor(ToolUtils.showColor(context,R.color.nblack));
                    break;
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

        // This listener is set on the button itself, so a tap there goes to onChoseListener
        // instead of the row's item click.
        holder.tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });
    }

    class VierHolder extends RecyclerView.ViewHolder {

        private final TextView tv_time;
        private final ImageView iv_icon;
        private final TextView tv_name;
        private final TextView tv_des;
        private final TextView tv_state;

        public VierHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }
}
