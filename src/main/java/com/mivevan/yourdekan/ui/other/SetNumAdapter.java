/*
 * Shows a list of CommonType entries as single text rows and reports a tap on any row to the
 * listener given at construction. The base adapter supplies the inflater, context, item list and
 * listener that getHolder and bindHolder use.
 */
package com.mivevan.yourdekan.ui.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.ToolUtils;

public class SetNumAdapter extends BaseRecyclerAdapter<CommonType, SetNumAdapter.ViewHolder> {
    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_set_num,parent,false);
        ViewHolder holder = new ViewHolder(inflate);

        return holder;
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // A null entry is skipped, so the row keeps the text from its earlier binding, but the
        // click listener below is still attached.
        CommonType commonType = mList.get(position);
        if(commonType!=null){
            holder.set_num_text.setText(ToolUtils.getString(commonType.getName()));
            // A resource id of zero means no color was set, so the text keeps whatever color it
            // already has.
            if(commonType.getResId()!=0){
                holder.set_num_text.setTextColor(ToolUtils.showColor(context,commonType.getResId()));
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, so the listener receives the
                // adapter index of the tapped row.
                if(iClickListener!=null){
                    iClickListener.onItemClickListener(v,position);
                }
            }
        });

    }

    public SetNumAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView set_num_text;

        public ViewHolder(View itemView) {
            super(itemView);

            set_num_text = itemView.findViewById(R.id.set_num_text);
        }
    }
}
