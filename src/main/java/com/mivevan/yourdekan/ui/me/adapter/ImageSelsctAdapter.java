/*
 * Shows picked LocalMedia images in a grid with one add cell after them and an "n/4" count on
 * every cell. Tapping an image sends its position to onChoseListener, and tapping the add cell
 * sends onAddItemListener the position equal to the list size. A long press tells
 * onDelItemListener first and then removes the item from the adapter itself. Nothing here stops
 * the list from growing past four.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class ImageSelsctAdapter extends BaseRecyclerAdapter<LocalMedia, ImageSelsctAdapter.ImgHolder> {

    public ImageSelsctAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    public ImgHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_order, parent, false);
        return new ImgHolder(inflate);
    }

    // One extra slot at the end for the "add" button
    @Override
    public int getItemCount() {
        return super.getItemCount()+1;
    }

    /**
     * Removes the item at pos, then rebinds the rows that moved up into its place so their click
     * listeners and count labels use the new positions. For example, removing pos 1 of 3 leaves 2
     * items and rebinds 2 − 1 = 1 row. An empty list or a pos past the end does nothing.
     */
    public void remorve(int pos){
        if(ToolUtils.isList(mList)&&pos<mList.size()){
            mList.remove(pos);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos,mList.size()-pos);
        }
    }

    @Override
    protected void bindHolder(ImgHolder holder,final int position) {
        // Every cell draws the count, so with three images each one shows "3/4".
        holder.tv_count.setText(mList.size()+"/"+4);
        // The extra slot sits at index mList.size(), so with 3 images, position 3 is the add cell.
        if(position==mList.size()){
            holder.ll_add.setVisibility(View.VISIBLE);
            holder.iv_icon.setVisibility(View.GONE);
            holder.ll_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iClickListener!=null){
                        iClickListener.onAddItemListener(position);
                    }
                }
            });
        }else{
            holder.ll_add.setVisibility(View.GONE);
            holder.iv_icon.setVisibility(View.VISIBLE);
            LocalMedia localMedia = mList.get(position);
            // With a null context the image is not loaded and the view keeps what it had.
            if(context!=null) {
                GlideUtils.loadImageRound(context, localMedia.getPath(), holder.iv_icon, 3);
            }
            holder.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iClickListener!=null){
                        iClickListener.onChoseListener(position);
                    }
                }
            });
            // The listener hears about the delete while the item is still in the list, and then
            // remorve drops it. Returning true consumes the press, so no click follows.
            holder.iv_icon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(iClickListener!=null){
                        iClickListener.onDelItemListener(position);
                    }
                    remorve(position);
                    return true;
                }
            });
        }
    }

    class ImgHolder extends RecyclerView.ViewHolder{

        private final ImageView iv_icon;
        private final LinearLayout ll_add;
        private final TextView tv_count;

        public ImgHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            ll_add = itemView.findViewById(R.id.ll_add);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }
}
