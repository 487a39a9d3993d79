/*
 * Shows encounter topics with a people count, a "#title" line and the last work image as
 * background. It is a plain RecyclerView.Adapter over a list handed to its constructor. Taps go
 * through its own OnMeetRecyclerItemClick callback. setOnMeetRecyclerItemClick must set that
 * callback before any item is tapped, because onClick calls it without a null check.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.NewMeetList;

import java.util.List;

public class Meet_Adapter extends RecyclerView.Adapter<Meet_Adapter.ViewHolder> {

    /**
     * The list reference is kept as passed, so getItemCount and binding follow whatever the caller
     * later does to it. The caller must notify the adapter after changes.
     */
    private List<NewMeetList> list;
    private Context context;


    public Meet_Adapter(List<NewMeetList> mList, Context context) {
        this.list = mList;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meet_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewMeetList newMeetList = list.get(position);

        // The count is shown for every topic, with no check on topic type.
        holder.meet_porson.setText(newMeetList.getUserCount()+"人相遇");
        holder.meet_title.setText("#"+newMeetList.getTitle());
        // getWorkList() must not be null here. For size 3, newsizw is 2 and that entry is loaded.
        // For size 0, newsizw is -1, but the guard skips the load and the background keeps
        // whatever an earlier bind set.
        int size = newMeetList.getWorkList().size();
        int newsizw = size-1;
        if(size > 0){
            Glide.with(context).load(newMeetList.getWorkList().get(newsizw)).into(holder.meet_background);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMeetRecyclerItemClick.onClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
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

    private OnMeetRecyclerItemClick onMeetRecyclerItemClick;

    public void setOnMeetRecyclerItemClick(OnMeetRecyclerItemClick ponMeetRecyclerItemClick) {
        onMeetRecyclerItemClick = ponMeetRecyclerItemClick;
    }

    /**
     * Single-method callback that receives the adapter position captured when the row was bound.
     */
    public interface  OnMeetRecyclerItemClick{
        void onClick(int position);
    }
}
