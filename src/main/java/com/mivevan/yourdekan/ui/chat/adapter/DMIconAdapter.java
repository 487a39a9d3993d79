/*
 * Shows a list of color swatches built from CommonType items and tracks which one is selected.
 * Each item's name is parsed as a color for its card background, and its select flag drives the
 * row's selected state. A tap calls setChose, which rewrites every flag and redraws. getChose then
 * reads back the name of the first selected item, giving callers the chosen color string.
 */
package com.mivevan.yourdekan.ui.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.ToolUtils;

public class DMIconAdapter extends BaseRecyclerAdapter<CommonType, DMIconAdapter.ViewHolder> {
    public DMIconAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected DMIconAdapter.ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new DMIconAdapter.ViewHolder(inflater.inflate(R.layout.item_dmicon, parent, false));
    }

    @Override
    protected void bindHolder(DMIconAdapter.ViewHolder holder, int position) {
        CommonType bean = mList.get(position);
        if (bean != null) {
            // The name must be a string that Color.parseColor accepts, such as "#FF0000"; any
            // other text makes it throw IllegalArgumentException.
            holder.cv_view.setCardBackgroundColor(Color.parseColor(bean.getName()));
            holder.ll_top.setSelected(bean.isSelect());
        }
        // The listener is set even when the bean is null, and it keeps the position it was bound
        // with.
        holder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setChose(position);
            }
        });

    }

    /**
     * Returns the name of the first selected item, or an empty string when the list is empty or
     * nothing is selected.
     */
    public String getChose() {
        if (ToolUtils.isList(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                boolean select = mList.get(i).isSelect();
                if (select) {
                    return mList.get(i).getName();
                }
            }
        }
        return "";
    }

    private void setChose(int pos) {
        if (ToolUtils.isList(mList)) {
            if (pos < mList.size()) {
                // Every other flag is cleared in the same pass, so picking index 2 in a list of 4
                // leaves only item 2 selected; an index past the end changes nothing.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(i == pos);
                }
                notifyDataSetChanged();
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout ll_top;
        private final CardView cv_view;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_view = itemView.findViewById(R.id.cv_view);
            ll_top = itemView.findViewById(R.id.ll_top);
        }
    }
}
