/*
 * Renders a fixed three-page guide with layered images on each page. The last page shows a
 * separate get-now image in place of the page indicator. Page content comes from the three
 * resource arrays indexed by position, not from the adapter list, and each tap on a page is
 * forwarded to the listener with its position.
 */
package com.mivevan.yourdekan.ui.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;

public class SplahAdapter extends BaseRecyclerAdapter<String, SplahAdapter.ViewHolder> {

    /**
     * The three arrays must stay the same length, because bindHolder indexes each one by the same
     * position and the item count comes from resIds.
     */
    int[] resIds = new int[]{R.mipmap.yindao2,R.mipmap.yindao3,R.mipmap.yindao1};
    int[] resIdMid = new int[]{R.mipmap.yindao2_middle,R.mipmap.yindao3_middle,R.mipmap.yindao1_middle};
    int[] resIdsDown = new int[]{R.mipmap.yindao1_down,R.mipmap.yindao2_down,R.mipmap.yindao3_down};

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_splashs_img,parent,false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The count is always three here, whatever list the base adapter holds, so the String list
        // is never read by this adapter.
        return resIds.length;
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // Position 2 is treated as the last page. If the arrays grow, this index has to move with
        // them, or the get-now image would appear on a middle page.
        if(position==2){
            holder.iv_get_now.setVisibility(View.VISIBLE);
            holder.iv_point.setVisibility(View.GONE);
        }else{
            holder.iv_get_now.setVisibility(View.GONE);
            holder.iv_point.setVisibility(View.VISIBLE);
            holder.iv_point.setImageResource(resIdsDown[position]);
        }
        holder.iv_icon.setImageResource(resIds[position]);
        holder.iv_icon_mid.setImageResource(resIdMid[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iClickListener!=null){
                    iClickListener.onItemClickListener(v,position);
                }
            }
        });

    }

    public SplahAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private final ImageView iv_icon;
        private final ImageView iv_get_now;
        private final ImageView iv_icon_mid;
        private final ImageView iv_point;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_get_now = itemView.findViewById(R.id.iv_get_now);
            iv_icon_mid = itemView.findViewById(R.id.iv_icon_mid);
            iv_point = itemView.findViewById(R.id.iv_point);
        }
    }
}
