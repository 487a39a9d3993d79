/*
 * Lists MessageBean items with a title, an introduction and a formatted creation time, and reports
 * taps to the listener with the tapped position. Both texts pass through ToolUtils.getString
 * before display, and the time passes through TimeUtil.getTime. iv_icon is looked up but never set
 * during binding.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MessageBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class OfficialMessageAdapter extends BaseRecyclerAdapter<MessageBean, OfficialMessageAdapter.VierHolder> {


    public OfficialMessageAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_message, parent, false);
        VierHolder vierHolder = new VierHolder(view);
        return vierHolder;
    }

    class VierHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_icon;
        private final TextView tv_title;
        private final TextView tv_content;
        private final TextView tv_time;

        public VierHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);


        }
    }

    @Override
    protected void bindHolder(OfficialMessageAdapter.VierHolder holder, int position) {
        // Binding returns early when ToolUtils.isList rejects the list, so no text and no click
        // listener are set for that call.
        if (!ToolUtils.isList(mList)) {
            return;
        }
        MessageBean bean = mList.get(position);
        // A null bean leaves any earlier texts from a recycled holder in place, but the click
        // listener below is still attached.
        if (bean != null) {
            holder.tv_title.setText(ToolUtils.getString(bean.getTitle()));
            holder.tv_content.setText(ToolUtils.getString(bean.getIntroduction()));
            holder.tv_time.setText(TimeUtil.getTime(bean.getCreateDate()));

        }

        // The listener is replaced on each bind and captures position, so onItemClickListener gets
        // the index from the time of binding.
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
