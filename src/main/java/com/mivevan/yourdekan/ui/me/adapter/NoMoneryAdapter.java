/*
 * Lists up to three price options from a PriceBean list and tracks the selected one through each
 * bean's select flag. Tapping an option reports its position to the listener's onChoseListener.
 * setChode marks one position as selected and redraws. getChoseId reads back the selected bean's
 * id. Each option is sized to a third of the screen width minus 80 dip.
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

public class NoMoneryAdapter extends BaseRecyclerAdapter<PriceBean, NoMoneryAdapter.VierHolder> {
    public NoMoneryAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);

    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_typemonery, parent, false);
        VierHolder vierHolder = new VierHolder(view);
        return vierHolder;
    }

    /**
     * Selects only the bean at poc, clears every other flag, then redraws. A poc at or past the
     * end, or a list that ToolUtils.isList rejects, leaves the flags unchanged. A negative poc
     * passes the check and clears every flag.
     */
    public void setChode(int poc){
        if (ToolUtils.isList(mList)){
            if (poc<mList.size()){
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(i == poc);
                }
                notifyDataSetChanged();
            }

        }
    }
    /**
     * Returns 0 when nothing is selected or the list is rejected. If several beans are flagged,
     * the last one in list order wins, because the loop never stops early.
     */
    public long getChoseId(){
        long id =0;
        if (ToolUtils.isList(mList)){
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()){
                    id =   mList.get(i).getId();
                }

            }
        }
        return id;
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
            // The width is set once per holder. For example, on a 1080 px screen where 80 dip is
            // 240 px, each option gets (1080 - 240) / 3 = 280 px. Integer division drops any
            // remainder.
            ViewGroup.LayoutParams layoutParams = ll_top.getLayoutParams();
            int screenWidth = ScreenUtil.getScreenWidth(context);
            int margin = ScreenUtil.dip2px(context, 80);
            layoutParams.width = (screenWidth - margin) / 3;
            ll_top.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        PriceBean bean = mList.get(position);
        if (bean != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            // The price is divided by 100 and shown with two decimals, so a stored 1990 shows as
            // 19.90. Gold count is shown unchanged.
            holder.tv_monery.setText(df.format(bean.getPrice()/100d) + "元");
            holder.tv_realmonery.setText(bean.getGoldCount() + "金币");
            // Selection drives both the background's selected state and white text, while
            // unselected options use the two darker colors. Both branches set colors because
            // holders are recycled.
            holder.ll_top.setSelected(bean.isSelect());
            if (bean.isSelect()) {
                holder.tv_monery.setTextColor(ToolUtils.showColor(context, R.color.white));
                holder.tv_realmonery.setTextColor(ToolUtils.showColor(context, R.color.white));
            } else {
                holder.tv_monery.setTextColor(ToolUtils.showColor(context, R.color.color_333333));
                holder.tv_realmonery.setTextColor(ToolUtils.showColor(context, R.color.color_666666));
            }
            // A new listener is attached on every bind and captures the bound position. Only
            // ll_top is clickable, not the whole item.
            holder.ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        iClickListener.onChoseListener(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Shows at most three options even when more prices exist; five prices show only the first
        // three.
        return mList.size() <= 3 ? mList.size() : 3;
    }
}
