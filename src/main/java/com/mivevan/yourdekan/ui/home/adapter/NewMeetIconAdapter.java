/*
 * Shows up to six participant avatars in a horizontal row; each avatar after the first is pulled
 * 10dp left so they overlap. setMeMeet chooses sharp or blurred loading for all avatars, and
 * setOtherPeople decides whether the sixth slot turns into a "+" marker. Both only store a field,
 * so they take effect on the next bind; the parent calls them before setData.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class NewMeetIconAdapter extends BaseRecyclerAdapter<String, NewMeetIconAdapter.ViewHolder> {
    private boolean isMemeet;
    private long otherPeople;

    public NewMeetIconAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_newmeeticon1, parent, false);
        return new ViewHolder(view);
    }

    public void setMeMeet(boolean isMe) {
        this.isMemeet = isMe;
    }

    public void setOtherPeople(long otherPeople) {
        this.otherPeople = otherPeople;
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.ll_top.getLayoutParams();
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            // Position 0 keeps a zero margin. Later items get a negative left margin of 10dp
            // converted to pixels, which produces the overlapping stack.
            params.leftMargin = position == 0 ? 0 : -ScreenUtil.dip2px(context, 10);
        }

        String url = mList.get(position);
        // Avatars load clear only when the user has joined; otherwise they load blurred.
        if (isMemeet) {
            GlideUtils.loadImage(context, ToolUtils.getString(url), holder.iv_icon);
        } else {
            GlideUtils.loadBlurImage(context, ToolUtils.getString(url), holder.iv_icon);
        }
        // With six or more other people, the sixth slot (position 5) hides its image and shows
        // "+". The image is still requested into the hidden view.
        if (position == 5 && otherPeople >= 6) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.iv_icon.setVisibility(View.GONE);
            holder.tv_num.setText("+");
        } else {
            holder.tv_num.setVisibility(View.GONE);
            holder.iv_icon.setVisibility(View.VISIBLE);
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

    @Override
    public int getItemCount() {
        int count = mList.size();
        // Caps the row at six items: a list of 9 shows 6, and a list of 4 shows 4.
        return count < 6 ? count : 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout ll_top;
        private final TextView tv_num;
        private final ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_top = itemView.findViewById(R.id.ll_top);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
}
