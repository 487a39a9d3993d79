/*
 * Shows at most eleven overlapping avatar cells for one parent card. The parent passes its
 * position along with the avatar URLs. getItemCount caps the cell count, the last allowed cell
 * becomes a '+N' counter for the rest, and every tap reports the parent position rather than the
 * avatar index.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class NewHostIconAdapter extends BaseRecyclerAdapter<String, NewHostIconAdapter.ViewHolder> {

    private int parPostion;

    public NewHostIconAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_newhosticon, parent, false));
    }

    public void setData(int parPostion, List<String> interactUserList) {
        this.parPostion = parPostion;
        super.setData(interactUserList);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {

        // Every cell except the first is pulled 10 dp to the left so the avatars overlap. The
        // margin is set on each bind because holders are recycled across positions, and it applies
        // only when ll_top carries RecyclerView layout params.
        ViewGroup.LayoutParams lp = holder.ll_top.getLayoutParams();
        if (lp instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) lp).leftMargin = position == 0 ? 0 : -ScreenUtil.dip2px(context, 10);
        }

        GlideUtils.loadImage(context, ToolUtils.getString(mList.get(position)), holder.iv_icon, R.mipmap.morentx1);
        // Example: with 15 URLs, cells 0 to 9 show avatars, and cell 10 hides its image and shows
        // '+5'.
        if (position == 10) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.iv_icon.setVisibility(View.GONE);
            holder.tv_num.setText("+" + (mList.size() - 10));
        } else {
            holder.tv_num.setVisibility(View.GONE);
            holder.iv_icon.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    // parPostion comes from setData, so the listener learns which card's strip was
                    // tapped.
                    iClickListener.onItemClickListener(v, parPostion);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        int count = mList.size();
        // Caps the count at 11, so position 10 and its counter appear only when the list has 11 or
        // more URLs.
        return count < 11 ? count : 11;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_icon;
        private final TextView tv_num;
        private final LinearLayout ll_top;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_top = itemView.findViewById(R.id.ll_top);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
