/*
 * Draws a horizontal row of overlapping icons whose count is set from outside through setSize and
 * capped at six. Each bind pulls every item except the first ten dip to the left so they overlap,
 * and hides the image from the sixth slot on. The data list is not used; the count field alone
 * drives the item count and the binding.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.ScreenUtil;

public class NewMeMeetIconAdapter  extends BaseRecyclerAdapter<BaseModel, NewMeMeetIconAdapter.ViewHolder> {
    public NewMeMeetIconAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }
    /**
     * Requested icon count. It stays zero until setSize is called, so the list starts empty.
     */
    int i = 0;

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_newmemeeticon1, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_icon;
        private final LinearLayout ll_top;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_top = itemView.findViewById(R.id.ll_top);
            iv_icon = itemView.findViewById(R.id.iv_icon);

        }
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // The margin is changed only when ll_top's params are RecyclerView params, which holds
        // when ll_top is the item's root view. Position 0 gets no margin so the row starts flush.
        // The margin is set on every bind because a holder is reused at other positions.
        ViewGroup.LayoutParams layoutParams = holder.ll_top.getLayoutParams();
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) layoutParams).leftMargin = position == 0 ? 0 : -(ScreenUtil.dip2px(context, 10));
        }
        // Positions 5 and up lose their image, and with the cap of six that is only position 5.
        // Both branches set visibility because a recycled holder keeps its last state.
        if (position > 4) {
            holder.iv_icon.setVisibility(View.GONE);
        } else {
            holder.iv_icon.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Replaces the count and redraws the whole list.
     */
    public void setSize(int i){
        this.i = i;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Counts above five show six items, so 17 gives 6 and 3 gives 3.
        return i > 5 ? 6 : i;
    }
}
