/*
 * Binds PriceBean records into rows that show the date, the payment type followed by "完成", and the
 * amount. Each row tap is passed to the click listener with its position. The inflater, the
 * backing list mList and the listener iClickListener come from BaseRecyclerAdapter.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class AddMoneryRecordAdapter extends BaseRecyclerAdapter<PriceBean, AddMoneryRecordAdapter.VierHolder> {


    public AddMoneryRecordAdapter(Context context, OnAdapterClickListenerImpl clickListener) {
        super(context, clickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_addmoneryrecord, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        PriceBean bean = mList.get(position);
        if (bean != null) {
            // The creation date is formatted as yyyy/MM/dd through TimeUtil.
            holder.tv_time.setText(TimeUtil.getTime(bean.getCreateDate(), "yyyy/MM/dd"));
            holder.tv_content.setText(ToolUtils.getString(bean.getPayType()) + "  完成");
            // The stored amount is divided by 100f and shown with float formatting. For example,
            // 1250 shows "12.5" and 1200 shows "12.0".
            holder.tv_amount.setText("" + mList.get(position).getAmount() / 100f);
        }

        // Set even when the bean is null. The position is captured as it was at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });


    }

    /**
     * Caches the row's three text views so binding avoids repeated lookups.
     */
    class VierHolder extends RecyclerView.ViewHolder {
        private TextView tv_time, tv_content, tv_amount;

        public VierHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_amount = itemView.findViewById(R.id.tv_amount);

        }
    }


}
