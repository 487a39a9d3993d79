/*
 * Fills a card's thumbnail grid with at most four images. When the total work count is above four,
 * the fourth image is blurred and overlaid with the number of works not shown. The parent card
 * sets the total count and its own position before the list, and every thumbnail click reports
 * that card position.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class NewMeetImgAdapter extends BaseRecyclerAdapter<String, NewMeetImgAdapter.ViewHolder> {
    /**
     * The card's total number of works, not the list length. It drives the "+N" overlay.
     */
    private long otherWork;
    private int parPostion;

    public NewMeetImgAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    public void setOtherWork(long otherWorkCount) {
        this.otherWork = otherWorkCount;
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_newmeetimg, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Stores the card position used by click callbacks, then hands the list to the base setData.
     */
    public void setData(int parPostion, List<String> list) {
        this.parPostion = parPostion;
        super.setData(list);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        String url = mList.get(position);
        // Example: 6 URLs with otherWork 9 turn position 3 into a blurred tile labelled "+5". With
        // otherWork of 4 or less, or fewer than four URLs, every tile loads sharp and the label is
        // hidden.
        if (mList.size() >= 4 && position == 3 && otherWork > 4) {
            GlideUtils.loadBlurImage(context, ToolUtils.getString(url), holder.iv_icon);
            holder.tv_num.setText("+" + (otherWork - 4));
            holder.tv_num.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loadImage(context, ToolUtils.getString(url), holder.iv_icon);
            holder.tv_num.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    // Reports the card position, not the thumbnail position.
                    iClickListener.onItemClickListener(v, parPostion);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = mList.size();
        // Same four-item cap that the parent's four-column grid is laid out for.
        return count < 4 ? count : 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_num;
        private final ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
