/*
 * Binds MyWorkBean chat entries into rows with a circular avatar, nickname, content and a
 * formatted time. The name and content text are dimmed depending on messageReadId. Row taps are
 * passed to the click listener with their position, but only for rows whose bean is not null.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class ChatObtainAdapter extends BaseRecyclerAdapter<MyWorkBean, ChatObtainAdapter.VierHolder> {


    public ChatObtainAdapter(Context context, OnAdapterClickListenerImpl clickListener) {
        super(context, clickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_chatobtain, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        MyWorkBean bean = mList.get(position);
        if (bean != null) {

            // A messageReadId above 0 uses color_666666, and 0 or less uses color_333333. The
            // color is set on every bind because holders are reused.
            long messageReadId = bean.getMessageReadId();
            holder.tv_content.setTextColor(messageReadId > 0 ? ToolUtils.showColor(context, R.color.color_666666) : ToolUtils.showColor(context, R.color.color_333333));
            holder.tv_name.setTextColor(messageReadId > 0 ? ToolUtils.showColor(context, R.color.color_666666) : ToolUtils.showColor(context, R.color.color_333333));

            // The avatar is loaded as a circle, with the photo URL passed through
            // ToolUtils.getString.
            GlideUtils.loadImageCircle(context, ToolUtils.getString(bean.getUserPhoto()), holder.iv_photo);
            holder.tv_content.setText(ToolUtils.getString(bean.getContent()));
            holder.tv_name.setText(ToolUtils.getString(bean.getUserNickName()));
            // The raw date is first converted by TimeUtil.getDefTime, then formatted for display
            // by TimeUtil.showTime.
            holder.tv_time.setText(TimeUtil.showTime(TimeUtil.getDefTime(bean.getTalkMaterialAndWorkDate())));

            // The listener is attached inside the null check, so a row with a null bean gets no
            // new tap handler here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        iClickListener.onItemClickListener(v, position);
                    }
                }
            });
        }
    }

    /**
     * Holds the row's three text views and the avatar image so binding avoids repeated lookups.
     */
    class VierHolder extends RecyclerView.ViewHolder {
        private TextView tv_content, tv_name, tv_time;
        private ImageView iv_photo;

        public VierHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_photo = itemView.findViewById(R.id.iv_photo);
        }
    }


}
