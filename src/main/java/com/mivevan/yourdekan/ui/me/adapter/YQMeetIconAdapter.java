/*
 * Draws the overlapping avatar strip for one invitation, capped at five slots. When more than five
 * people take part, the fifth slot swaps its avatar for a +N count built from the total set
 * through setOtherPeople. The shown avatars and that count then add up to the total.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.JoinMeMeetbean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class YQMeetIconAdapter extends BaseRecyclerAdapter<JoinMeMeetbean.Data, YQMeetIconAdapter.ViewHolder> {
    /**
     * Total attendee count, which can be larger than the photo list; it is 0 until setOtherPeople
     * is called.
     */
    private long otherPeople;

    public YQMeetIconAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    public void setOtherPeople(long otherPeople) {
        this.otherPeople = otherPeople;
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_yqmeeticon, parent, false));
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // Pulls every avatar after the first 10dp to the left so they overlap; the first one keeps
        // a zero margin.
        ViewGroup.LayoutParams layoutParams = holder.ll_top.getLayoutParams();
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParamss = (RecyclerView.LayoutParams) layoutParams;
            layoutParamss.leftMargin = (position == 0) ? 0 : -ScreenUtil.dip2px(context, 10);
        }

        JoinMeMeetbean.Data data = mList.get(position);
        if (data != null) {
            String userPhoto = data.getUserPhoto();
            if (!TextUtils.isEmpty(userPhoto)) {
                GlideUtils.loadImageCircle(context, ToolUtils.getString(userPhoto), holder.iv_icon);
            } else {
                holder.iv_icon.setImageResource(R.mipmap.morentx1);
            }

            // With 12 people, the strip shows four avatars and then +8, since 4 + 8 = 12. With
            // exactly 5 people, the fifth slot stays a plain avatar.
            if (position == 4 && otherPeople > 5) {
                holder.tv_num.setVisibility(View.VISIBLE);
                holder.iv_icon.setVisibility(View.GONE);
                holder.tv_num.setText("+" + (otherPeople - 4));
            } else {
                holder.tv_num.setVisibility(View.GONE);
                holder.iv_icon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reports at most five rows whatever the list size, so index 4 is the last position bindHolder
     * receives.
     */
    @Override
    public int getItemCount() {
        int size = mList.size();
        return size < 5 ? size : 5;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout ll_top;
        private final TextView tv_num;
        private final ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_top = itemView.findViewById(R.id.ll_top);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
