/*
 * Binds UserBean items to rounded avatar images (corner radius 5) from item_chaticon2. Row taps go
 * to the shared click listener with the row's position.
 */
package com.mivevan.yourdekan.ui.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class ChatIconAdapter extends BaseRecyclerAdapter<UserBean, ChatIconAdapter.ViewHolder> {
    public ChatIconAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_chaticon2,parent,false));
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {

        // A null bean skips the image load but still gets the click listener, so a recycled holder
        // keeps its previous image.
        UserBean bean = mList.get(position);
        if(bean != null){
            GlideUtils.loadUserPhotoRound(context, ToolUtils.getString(bean.getPhoto()),holder.iv_icon,5);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iClickListener != null){
                    // position is captured when the row is bound and reported as the item index.
                    iClickListener.onItemClickListener(v,position);
                }
            }
        });


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_icon = itemView.findViewById(R.id.iv_icon);

        }
    }
}
