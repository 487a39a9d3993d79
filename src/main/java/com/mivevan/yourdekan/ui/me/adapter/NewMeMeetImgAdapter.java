/*
 * Shows up to four grid cells for a count set through setSize. When the count exceeds four, the
 * fourth cell is labelled with how many more there are. Cells are not backed by the data list;
 * only the count field is read.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;

public class NewMeMeetImgAdapter  extends BaseRecyclerAdapter<BaseModel, NewMeMeetImgAdapter.ViewHolder> {
    public NewMeMeetImgAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }
    int i = 0;

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_newmeetimg, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_num;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);

        }
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // Only position 3, the fourth cell, can show the label, and only when more than four were
        // requested. For example, 7 shows four cells with "+3" on the last one.
        if (position == 3){
            holder.tv_num.setVisibility(i>4?View.VISIBLE:View.GONE);
        } else {
            holder.tv_num.setVisibility(View.GONE);
        }
        // The text is set on every cell but stays hidden everywhere except position 3.
        if (i > 4) {
            holder.tv_num.setText("+" + (i - 4));
        } else {
            holder.tv_num.setText("");
        }
    }
    public void setSize(int i){
        this.i = i;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Never more than four cells; any overflow is expressed by the label instead.
        return i > 4 ? 4 : i;
    }
}
