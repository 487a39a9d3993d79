/*
 * Shows a row of price options, each with an amount in 元 and a gold-coin count, and keeps a single
 * selection through the select flag on each PriceBean. A tap only reports the row position through
 * the shared listener's onChoseListener. Selection changes only when setChode is called, which
 * marks one entry, clears the rest and redraws. getChecked then reads back the first marked entry.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.PriceBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.text.DecimalFormat;

public class TypeMoneryAdapter extends BaseRecyclerAdapter<PriceBean, TypeMoneryAdapter.VierHolder> {


    public TypeMoneryAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected TypeMoneryAdapter.VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_typemonery, parent, false);
        return new TypeMoneryAdapter.VierHolder(inflate);
    }

    /**
     * Marks only index poc as selected, clears every other entry, then redraws all rows. An index
     * at or past the list size changes nothing and skips the redraw. A negative index passes the
     * size check, matches no row and so clears every selection.
     */
    public void setChode(int poc) {
        if (!ToolUtils.isList(mList))
            return;
        if (poc < mList.size()) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == poc) {
                    mList.get(i).setSelect(true);
                } else {
                    mList.get(i).setSelect(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first entry whose flag is set, scanning from index 0, or null when none is set
     * or ToolUtils.isList rejects the list.
     */
    public PriceBean getChecked() {
        if (ToolUtils.isList(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()) {
                    return mList.get(i);
                }
            }
        }
        return null;
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        PriceBean priceBean = mList.get(position);
        // The stored price is divided by 100 and then formatted with exactly two decimals before 元
        // is appended.
        DecimalFormat df = new DecimalFormat("0.00");
        String price = df.format(priceBean.getPrice() / 100);

        holder.tv_monery.setText(price + "元");
        holder.tv_realmonery.setText(priceBean.getGoldCount() + "金币");
        // Both branches below set both text colors, so a recycled holder never keeps the colors of
        // the row it showed before.
        holder.ll_top.setSelected(priceBean.isSelect());
        if (priceBean.isSelect()) {
            holder.tv_monery.setTextColor(ToolUtils.showColor(context, R.color.withe));
            holder.tv_realmonery.setTextColor(ToolUtils.showColor(context, R.color.withe));
        } else {
            holder.tv_monery.setTextColor(ToolUtils.showColor(context, R.color.color_333333));
            holder.tv_realmonery.setTextColor(ToolUtils.showColor(context, R.color.color_666666));
        }

        holder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only the position; the selection flags stay as they are until setChode
                // runs.
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });

    }

    class VierHolder extends RecyclerView.ViewHolder {

        private final TextView tv_monery;
        private final TextView tv_realmonery;
        private final LinearLayout ll_top;

        public VierHolder(View itemView) {
            super(itemView);
            tv_monery = itemView.findViewById(R.id.tv_monery);
            tv_realmonery = itemView.findViewById(R.id.tv_realmonery);
            ll_top = itemView.findViewById(R.id.ll_top);

            // Sizes each option to a third of the screen width that is left after 50dp, measured
            // once when the holder is made. For example, a 1080px screen with dip2px giving 150
            // yields (1080 - 150) / 3 = 310px.
            ViewGroup.LayoutParams layoutParams = ll_top.getLayoutParams();
            layoutParams.width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 50)) / 3;
            ll_top.setLayoutParams(layoutParams);
        }
    }
}
