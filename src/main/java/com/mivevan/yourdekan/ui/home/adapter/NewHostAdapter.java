/*
 * Binds a ranked list of topics, one card each from item_newhost. A card shows the first cover
 * image, a '#'-prefixed title, the heat score and counts of participants, likes, comments and
 * forwards. It also holds a horizontal strip of interacting users' avatars, driven by a
 * NewHostIconAdapter that the holder creates once. The first three positions get a rank badge.
 * Taps on the card and on its avatar strip both reach the shared listener with the card's
 * position.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.NewHostList;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class NewHostAdapter extends BaseRecyclerAdapter<NewHostList, NewHostAdapter.ViewHolder> {

    public NewHostAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_newhost, parent, false));
    }


    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        NewHostList bean = mList.get(position);
        if (bean != null) {
            // Only the first cover URL is loaded, and only when ToolUtils.isList accepts the cover
            // list.
            if (ToolUtils.isList(bean.getCoverUrl())) {
                GlideUtils.loadImage(context, ToolUtils.getString(bean.getCoverUrl().get(0)), holder.iv_icon);
            }
            holder.tv_title.setText("#" + ToolUtils.getString(bean.getTitle()));
            holder.tv_hostCount.setText(bean.getHotScore() + "");
            // The participant count is shown as the number followed by a fixed text suffix.
            holder.tv_manCount.setText(bean.getUserCount() + "人参与");
            holder.tv_zanNum.setText(bean.getLikeCount() + "");
            holder.tv_pinNum.setText(bean.getCommentCount() + "");
            holder.tv_shareNum.setText(bean.getForwardCount() + "");
            // Passing the card position lets the avatar strip report this card, not the avatar
            // index, when an avatar is tapped.
            holder.adapter.setData(position, bean.getInteractUserList());
        }

        // Positions 0, 1 and 2 get the badges ph1, ph2 and ph3 and every other position hides the
        // badge. Because each branch sets visibility, a recycled card never keeps an old badge.
        if (position == 0) {
            holder.iv_pai.setVisibility(View.VISIBLE);
            holder.iv_pai.setImageResource(R.mipmap.ph1);
        } else if (position == 1) {
            holder.iv_pai.setVisibility(View.VISIBLE);
            holder.iv_pai.setImageResource(R.mipmap.ph2);
        } else if (position == 2) {
            holder.iv_pai.setVisibility(View.VISIBLE);
            holder.iv_pai.setImageResource(R.mipmap.ph3);

        } else {
            holder.iv_pai.setVisibility(View.GONE);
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_icon, iv_pai;
        private final TextView tv_title, tv_hostCount, tv_manCount, tv_zanNum, tv_pinNum, tv_shareNum;
        private final NewHostIconAdapter adapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_hostCount = itemView.findViewById(R.id.tv_hostCount);
            tv_manCount = itemView.findViewById(R.id.tv_manCount);
            tv_zanNum = itemView.findViewById(R.id.tv_zanNum);
            tv_pinNum = itemView.findViewById(R.id.tv_pinNum);
            tv_shareNum = itemView.findViewById(R.id.tv_shareNum);
            iv_pai = itemView.findViewById(R.id.iv_pai);
            RecyclerView rv_img = itemView.findViewById(R.id.rv_img);
            rv_img.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The avatar strip is built once per holder; its adapter limits how many avatars
            // appear and overlaps them.
            adapter = new NewHostIconAdapter(context, iClickListener);
            rv_img.setAdapter(adapter);
        }
    }
}
