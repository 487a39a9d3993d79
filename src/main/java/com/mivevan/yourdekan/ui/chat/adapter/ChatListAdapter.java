/*
 * Renders a chat's NewChatJLBean records as alternating left and right blocks: even positions fill
 * the left block and odd positions the right, hiding the other. Each block shows the avatar,
 * nickname, an optional remark, the formatted create time, read state and a cover image. setLoad
 * stores a flag that shows a footer on the last row only. Row taps go to onItemClickListener and
 * publish-icon taps go to onChoseListener.
 */
package com.mivevan.yourdekan.ui.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.NewChatJLBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.DateTimeUtil;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class ChatListAdapter extends BaseRecyclerAdapter<NewChatJLBean, ChatListAdapter.ViewHolder> {
    /**
     * Set from the activity after each page load or load-more; read only for the last row's
     * footer.
     */
    private boolean isLoad;

    public ChatListAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    public void setLoad(boolean isLoad) {
        this.isLoad = isLoad;
        // Redraws every row because the footer visibility is decided inside bindHolder.
        notifyDataSetChanged();

    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_chatlist, parent, false));
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        NewChatJLBean bean = mList.get(position);
        if (bean != null) {
            // Positions 0 and 2 use the left block, and 1 and 3 the right. Both blocks' visibility
            // is set on each bind because holders are recycled across parities.
            if (position % 2 == 0) {
                //就是偶数
                holder.ll_left.setVisibility(View.VISIBLE);
                holder.ll_right.setVisibility(View.GONE);
                GlideUtils.loadUserPhotoRound(context, ToolUtils.getString(bean.getUserPhoto()), holder.iv_left_icon, 10);
                holder.tv_left_name.setText(ToolUtils.getString(bean.getNickName()));
                // A null or empty remark clears the text so a recycled row does not keep an older
                // remark.
                if (!TextUtils.isEmpty(bean.getFriendRemark())) {
                    holder.tv_left_beizhu.setText("备注：" + ToolUtils.getString(bean.getFriendRemark()));
                } else {
                    holder.tv_left_beizhu.setText("");

                }
                // createDate is parsed to a long and then turned into display text by
                // DateTimeUtil.
                holder.tv_left_time.setText(DateTimeUtil.getTimeFormatText(DateTimeUtil.formatToLong(bean.getCreateDate())));

                // readId 0 means unread and clears the selected flag on the label and icon; any
                // other value marks the record read and selects both.
                if (bean.getReadId() == 0) {
                    holder.tv_left_state.setText("未读");
                    holder.tv_left_state.setSelected(false);
                    holder.iv_left_read.setSelected(false);

                } else {
                    holder.tv_left_state.setText("已读");
                    holder.tv_left_state.setSelected(true);
                    holder.iv_left_read.setSelected(true);

                }

                GlideUtils.loadImageRound(context, ToolUtils.getString(bean.getConverUrl()), holder.iv_left_conver, 10);


            } else {
                //就是奇数
                holder.ll_left.setVisibility(View.GONE);
                holder.ll_right.setVisibility(View.VISIBLE);
                GlideUtils.loadUserPhotoRound(context, ToolUtils.getString(bean.getUserPhoto()), holder.iv_right_icon, 10);
                holder.tv_right_name.setText(ToolUtils.getString(bean.getNickName()));
                // Same remark rule as the left block: a null or empty remark clears the text.
                if (!TextUtils.isEmpty(bean.getFriendRemark())) {
                    holder.tv_right_beizhu.setText("备注：" + ToolUtils.getString(bean.getFriendRemark()));
                } else {
                    holder.tv_right_beizhu.setText("");

                }

                holder.tv_right_time.setText(DateTimeUtil.getTimeFormatText(DateTimeUtil.formatToLong(bean.getCreateDate())));
                // Same read-state rule as the left block, applied to the right-side views.
                if (bean.getReadId() == 0) {
                    holder.tv_right_state.setText("未读");
                    holder.tv_right_state.setSelected(false);
                    holder.iv_right_read.setSelected(false);

                } else {
                    holder.tv_right_state.setText("已读");
                    holder.tv_right_state.setSelected(true);
                    holder.iv_right_read.setSelected(true);

                }

                GlideUtils.loadImageRound(context, ToolUtils.getString(bean.getConverUrl()), holder.iv_right_conver, 10);


            }

            // The footer appears only while isLoad is true and on the last position; with 10 items
            // that is position 9.
            if (isLoad && position == getItemCount() - 1) {
                holder.ll_bot.setVisibility(View.VISIBLE);

            } else {
                holder.ll_bot.setVisibility(View.GONE);

            }


        }
        // Listeners are attached even when the bean is null and report the position from bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });

        // The publish icon uses a separate callback so the activity can start the video picker
        // instead of opening details.
        holder.iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });

    }

    /**
     * Holds both blocks' views; bindHolder shows one block per row and fills only that block.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_left;
        private final ImageView iv_left_icon;
        private final TextView tv_left_name;
        private final TextView tv_left_beizhu;
        private final TextView tv_left_time;
        private final TextView tv_left_state;
        private final ImageView iv_left_conver;
        private final ImageView iv_left_read;
        private final LinearLayout ll_right;
        private final ImageView iv_right_icon;
        private final TextView tv_right_name;
        private final TextView tv_right_beizhu;
        private final TextView tv_right_time;
        private final TextView tv_right_state;
        private final ImageView iv_right_conver;
        private final ImageView iv_right_read;
        private final LinearLayout ll_bot;
        private final ImageView iv_publish;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_left = itemView.findViewById(R.id.ll_left);
            iv_left_icon = itemView.findViewById(R.id.iv_left_icon);
            tv_left_name = itemView.findViewById(R.id.tv_left_name);
            tv_left_beizhu = itemView.findViewById(R.id.tv_left_beizhu);
            tv_left_time = itemView.findViewById(R.id.tv_left_time);
            tv_left_state = itemView.findViewById(R.id.tv_left_state);
            iv_left_conver = itemView.findViewById(R.id.iv_left_conver);
            iv_left_read = itemView.findViewById(R.id.iv_left_read);

            ll_right = itemView.findViewById(R.id.ll_right);
            iv_right_icon = itemView.findViewById(R.id.iv_right_icon);
            tv_right_name = itemView.findViewById(R.id.tv_right_name);
            tv_right_beizhu = itemView.findViewById(R.id.tv_right_beizhu);
            tv_right_time = itemView.findViewById(R.id.tv_right_time);
            tv_right_state = itemView.findViewById(R.id.tv_right_state);
            iv_right_conver = itemView.findViewById(R.id.iv_right_conver);
            iv_right_read = itemView.findViewById(R.id.iv_right_read);
            ll_bot = itemView.findViewById(R.id.ll_bot);
            iv_publish = itemView.findViewById(R.id.iv_publish);
        }
    }
}
