/*
 * Shows ten rows that alternate between two layouts. Even positions get an image grid plus an icon
 * strip, and odd positions get only an icon strip. getItemViewType picks the type and getHolder
 * inflates the matching layout and holder. bindHolder casts back by calling getItemViewType again,
 * so the three must agree. Each bind feeds random counts to the inner adapters through setSize,
 * and the data list is never read.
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

public class NewMeMeetdapter  extends BaseRecyclerAdapter<BaseModel, RecyclerView.ViewHolder> {
    /**
     * Type ids returned by getItemViewType and compared in getHolder and bindHolder; the two
     * values must differ.
     */
    private int ITEM_ONE = 1;
    private int ITEM_TWO= 2;
    @Override
    public int getItemViewType(int position) {
        // Positions 0, 2, 4 and so on map to ITEM_ONE, and positions 1, 3, 5 and so on map to
        // ITEM_TWO.
        return position%2==0? ITEM_ONE:ITEM_TWO;
    }
    public NewMeMeetdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM_ONE falls through to the second layout and TwoViewHolder.
        if (viewType == ITEM_ONE) {
            View view = inflater.inflate(R.layout.item_newmemeet1, parent, false);
            return new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_newmemeet2, parent, false);
            return new TwoViewHolder(view);
        }

    }
    /**
     * Holder for odd rows. It builds only the horizontal icon strip, once per holder.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView rv_icon;
        private final NewMeMeetIconAdapter meetIconAdapter;

        public TwoViewHolder(View itemView) {
            super(itemView);

            rv_icon = itemView.findViewById(R.id.rv_icon);
            LinearLayoutManager iconManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv_icon.setLayoutManager(iconManager);
            meetIconAdapter = new NewMeMeetIconAdapter(context, new OnAdapterClickListenerImpl());
            rv_icon.setAdapter(meetIconAdapter);
        }
    }

    /**
     * Holder for even rows. It sets up a four-column grid and a horizontal strip once, so binding
     * only swaps counts.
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
    protected void bindHolder(RecyclerView.ViewHolder holders, int position) {
        // The cast holds because getHolder made this holder for the same view type. If the type
        // rule changed in only one of these places, the cast would throw ClassCastException.
        if (getItemViewType(position) == ITEM_ONE){
            ViewHolder holder = (ViewHolder)holders;
            // Gives 1 to 7 images and 1 to 17 icons, drawn again on every bind.
            holder.adapter.setSize(new Random().nextInt(7)+1);
            holder.meetIconAdapter.setSize(new Random().nextInt(17)+1);
        } else {
            TwoViewHolder holder = (TwoViewHolder)holders;
            // Odd rows receive only an icon count.
            holder.meetIconAdapter.setSize(new Random().nextInt(17)+1);
        }


    }

    @Override
    public int getItemCount() {
        // Fixed at ten rows, which makes five of each type.
        return 10;
    }
}
