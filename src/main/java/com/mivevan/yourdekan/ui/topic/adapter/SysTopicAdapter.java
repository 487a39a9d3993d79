/*
 * Shows topic types as "#name" rows and passes a tap on a row to the listener's onChoseListener
 * with that row's position.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;

public class SysTopicAdapter extends BaseRecyclerAdapter<CommonType, SysTopicAdapter.VierHolder> {

    public SysTopicAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_systopic, parent, false);
        return new VierHolder(inflate);
    }

    /**
     * The bean is read without a null check, so every list entry must be non-null. The final
     * position is captured for the click handler.
     */
    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        CommonType commonType = mList.get(position);

        holder.tv_title.setText("#" + commonType.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });
    }

    class VierHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        public VierHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
