/*
 * Shows encounter topics as cards with a rounded background image, a "#title" line and, for topic
 * types other than "1", a count of people met. It builds on BaseRecyclerAdapter's inherited list,
 * context and listener. A tap on the whole card goes to onItemClickListener with the view and the
 * bound position.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.NewMeetList;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class MeetAdapter extends BaseRecyclerAdapter<NewMeetList, MeetAdapter.ViewHolder> {
    public MeetAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_meet_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, final int position) {

        NewMeetList newMeetList = mList.get(position);

        // Topic type "1" hides the count, and any other value shows "<count>人相遇". Both branches
        // set visibility, so a recycled holder never keeps the previous row's visibility.
        if (ToolUtils.getString(newMeetList.getTopicType()).equals("1")) {
            holder.meet_porson.setVisibility(View.GONE);
        } else {
            holder.meet_porson.setVisibility(View.VISIBLE);
            holder.meet_porson.setText(newMeetList.getUserCount() + "人相遇");
        }

        holder.meet_title.setText("#" + newMeetList.getTitle());

        List<String> workList = newMeetList.getWorkList();
        // The last entry of the work list becomes the background. With three URLs, the one at
        // index 2 is loaded with a corner value of 3.
        if (ToolUtils.isList(workList)) {
            GlideUtils.loadImageRounds(context, workList.get(workList.size() - 1), holder.meet_background,3);
        } else {
            // When there is no usable list, the loader still runs with an empty path, so every
            // bind issues a request for this view.
            GlideUtils.loadImageRounds(context, "", holder.meet_background,3);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    // The callback is made only when a listener was supplied.
                    iClickListener.onItemClickListener(view, position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView meet_background;
        ImageView meet_image;
        TextView meet_porson;
        TextView meet_title;

        public ViewHolder(View itemView) {
            super(itemView);

            meet_background = itemView.findViewById(R.id.meet_background);
            meet_image = itemView.findViewById(R.id.meet_image);
            meet_porson = itemView.findViewById(R.id.meet_porson);
            meet_title = itemView.findViewById(R.id.meet_title);
        }
    }
}
