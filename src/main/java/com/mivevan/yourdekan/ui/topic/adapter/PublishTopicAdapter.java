/*
 * Lists TopicBean titles in R.layout.item_publish_topic rows and reports row taps to the listener
 * passed to the constructor. getHolder inflates a row, VierHolder caches its single title view,
 * and bindHolder sets the title from mList before attaching the click handler.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.ToolUtils;

public class PublishTopicAdapter extends BaseRecyclerAdapter<TopicBean, PublishTopicAdapter.VierHolder> {


    public PublishTopicAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_publish_topic, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        TopicBean topicBean = mList.get(position);
        // A null topic leaves the title untouched, but the row still becomes clickable.
        if (topicBean != null) {
            holder.tv_title.setText(ToolUtils.getString(topicBean.getTitle()));
        }
        // The whole row is the tap target, and onItemClickListener receives the tapped view and
        // the position from the last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });
    }

    class VierHolder extends RecyclerView.ViewHolder {

        private final TextView tv_title;

        public VierHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);

        }
    }
}
