/*
 * Shows WithdrawalWorkListBean items as square tiles, each with a thumbnail chosen by item type
 * and an amount in yuan, and keeps the selection in each bean's select flag. A thumbnail tap does
 * not change that flag: it only passes the position to onChoseListener, and setChode is what flips
 * it. getChode then gathers the flagged beans in list order. Each holder sizes its tile once, from
 * the screen width, when it is created.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.WithdrawalWorkListBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;

public class GetMoneryAdapter extends BaseRecyclerAdapter<WithdrawalWorkListBean, GetMoneryAdapter.VierHolder> {
    private Activity activity;

    public GetMoneryAdapter(Activity context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        this.activity = context;
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_getmonery, parent, false);
        return new VierHolder(inflate);
    }

    /**
     * Toggles the select flag of the bean at poc and rebinds only that row so ll_round redraws. An
     * empty list, or a poc at or past the end, does nothing.
     */
    public void setChode(int poc) {
        if (ToolUtils.isList(mList) && poc < mList.size()) {
            mList.get(poc).setSelect(!mList.get(poc).isSelect());
            notifyItemChanged(poc);
        }
    }

    /**
     * Builds a new list on each call that holds the flagged bean objects themselves, in adapter
     * order, so changes made to them show in the adapter. It is empty when nothing is flagged or
     * the list is empty.
     */
    public ArrayList<WithdrawalWorkListBean> getChode() {
        ArrayList<WithdrawalWorkListBean> list = new ArrayList<>();
        if (ToolUtils.isList(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()) {
                    list.add(mList.get(i));
                }
            }
        }
        return list;
    }

    @Override
    protected void bindHolder(VierHolder holder,final int position) {
        final WithdrawalWorkListBean commonType = mList.get(position);
        if (commonType != null) {
            // Types "1" and "2" load fileUrl and types "3" and "4" load converUrl. Any other type
            // loads nothing, so the image view keeps whatever it showed before.
            switch (ToolUtils.getString(commonType.getItype())) {
                case "1":
                    GlideUtils.loadImage(activity,ToolUtils.getString(commonType.getFileUrl()),holder.iv_icon);
                    break;
                case "2":
                    GlideUtils.loadImage(activity,ToolUtils.getString(commonType.getFileUrl()),holder.iv_icon);
                    break;
                case "3":
                    GlideUtils.loadImage(activity,ToolUtils.getString(commonType.getConverUrl()),holder.iv_icon);
                    break;
                case "4":
                    GlideUtils.loadImage(activity,ToolUtils.getString(commonType.getConverUrl()),holder.iv_icon);
                    break;
            }
            // Target type 3 divides by 100f and keeps the fraction, so 250 shows "￥2.5". The other
            // branch divides by the int 100, so an integer amount of 250 shows "￥2".
            if(commonType.getTargetType()==3){
                holder.tv_monery.setText("￥"+commonType.getAmount()/100f);
            }else{
                holder.tv_monery.setText("￥"+commonType.getAmount()/100);
            }
        }
        // This runs on every bind, so a recycled tile never keeps the selected state of the bean
        // it showed before.
        holder.ll_round.setSelected(commonType.isSelect());
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iClickListener!=null){
                    iClickListener.onChoseListener(position);
                }
            }
        });
    }

    class VierHolder extends RecyclerView.ViewHolder {

        private final TextView tv_monery;
        private final ImageView iv_icon;
        private final LinearLayout ll_round;

        public VierHolder(View itemView) {
            super(itemView);
            tv_monery = itemView.findViewById(R.id.tv_monery);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            ll_round = itemView.findViewById(R.id.ll_round);
            ViewGroup.LayoutParams layoutParams = ll_round.getLayoutParams();
            // Width and height both get (screen width − 50dp) / 3, so each tile is square. For
            // example, if dip2px turns 50 into 150 on a 1080-pixel screen, each side is 930 / 3 =
            // 310 pixels.
            layoutParams.width = (ScreenUtil.getScreenWidth(context)-ScreenUtil.dip2px(context,50))/3;
            layoutParams.height = (ScreenUtil.getScreenWidth(context)-ScreenUtil.dip2px(context,50))/3;
            ll_round.setLayoutParams(layoutParams);
        }
    }
}
