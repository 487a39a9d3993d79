/*
 * Shows ten rows, each holding two nested lists: a four-column image grid run by
 * NewMeMeetImgAdapter and a horizontal icon strip run by NewMeMeetIconAdapter. Each holder builds
 * both inner lists once, when it is created. Each bind then only gives them new random counts
 * through setSize, which redraws them. The row data list is never read, so a row's content depends
 * only on those two counts.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;

import java.util.Random;

public class NewMeJoinMeetdapter  extends BaseRecyclerAdapter<BaseModel, NewMeJoinMeetdapter.ViewHolder> {
    public NewMeJoinMeetdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_newme_join_meet1, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Layout managers and inner adapters are made here rather than in bindHolder, so a recycled
     * row keeps them and binding only changes a count.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private final RecyclerView rv_img;
        private final NewMeMeetImgAdapter adapter;
        private final RecyclerView rv_icon;
        private final NewMeMeetIconAdapter meetIconAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            rv_img = itemView.findViewById(R.id.rv_img);
            GridLayoutManager manager = new GridLayoutManager(context,4);
            rv_img.setLayoutManager(manager);
            adapter = new NewMeMeetImgAdapter(context, new OnAdapterClickListenerImpl());
            rv_img.setAdapter(adapter);

            rv_icon = itemView.findViewById(R.id.rv_icon);
            LinearLayoutManager iconManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv_icon.setLayoutManager(iconManager);
            meetIconAdapter = new NewMeMeetIconAdapter(context, new OnAdapterClickListenerImpl());
            rv_icon.setAdapter(meetIconAdapter);

        }
    }


    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // nextInt(7)+1 gives 1 to 7 images. For example, 6 makes the inner grid show four cells
        // with "+2" on the fourth. New counts are drawn on every bind, so a row scrolled back into
        // view may show different numbers.
        holder.adapter.setSize(new Random().nextInt(7)+1);
        // Gives 1 to 17 icons; the icon adapter shows at most six of them.
        holder.meetIconAdapter.setSize(new Random().nextInt(17)+1);

    }

    @Override
    public int getItemCount() {
        // Always ten rows, whatever the data list holds.
        return 10;
    }
}
