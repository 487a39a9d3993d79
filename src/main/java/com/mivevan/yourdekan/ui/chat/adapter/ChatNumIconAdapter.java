/*
 * Shows TalkSelect entries as tiles with an unread badge, a background that switches on selection,
 * and member avatars drawn by CircleImageSView. setChose keeps one entry selected by rewriting
 * every entry's flag and redrawing. Tile taps go to the shared listener with the position.
 */
package com.mivevan.yourdekan.ui.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.TalkSelect;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.CircleImageSView;

import java.util.List;

public class ChatNumIconAdapter extends BaseRecyclerAdapter<TalkSelect, ChatNumIconAdapter.ViewHolder> {
    public ChatNumIconAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_chatnumicon, parent, false));
    }

    /**
     * With 3 items, setChose(1) leaves the flags false, true, false. A pos at or beyond the size,
     * or an empty list, changes nothing. A negative pos passes the check but matches no index, so
     * it clears every selection.
     */
    public void setChose(int pos) {
        if (ToolUtils.isList(mList)) {
            if (pos < mList.size()) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(pos == i ? true : false);
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {

        TalkSelect bean = mList.get(position);
        if (bean != null) {
            int noReadCount = bean.getNoReadCount();
            // Counts of 0 or below hide the badge, but its text is still set.
            holder.tv_chatnum.setVisibility(noReadCount > 0 ? View.VISIBLE : View.GONE);
            holder.tv_chatnum.setText(noReadCount + "");

            // chatitembg2 marks the selected tile and chatitembg1 every other tile.
            if(bean.isSelect()){
                holder.iv_state.setImageResource(R.mipmap.chatitembg2);

            }else {
                holder.iv_state.setImageResource(R.mipmap.chatitembg1);
            }


            List<UserBean> ydkUsers = bean.getYdkUsers();
            // A null or empty user list skips setDataList, so a recycled tile keeps its earlier
            // avatars.
            if (ToolUtils.isList(ydkUsers)) {

                holder.cis_view.setDataList(ydkUsers);
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(view, position);
                }
            }
        });


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_state;
        private final CircleImageSView cis_view;
        private final TextView tv_chatnum;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_state = itemView.findViewById(R.id.iv_state);
            cis_view = itemView.findViewById(R.id.cis_view);

            tv_chatnum = itemView.findViewById(R.id.tv_chatnum);

        }
    }
}
