/*
 * Lists WithdrawalWorkListBean records under date headers, each row showing a thumbnail, a title,
 * a withdraw amount and either a claimed or a claimable amount. A row shows its header only when
 * its month and day differ from the row before it, so date-sorted input gets one header per day.
 * Only rows whose withdrawIstatus is "1" can be picked: a tap on the icon or on the select mark
 * flips the bean's select flag, redraws the list and then passes the position to onChoseListener.
 * getChode reads those flags back.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;

public class GetMonerysAdapter extends BaseRecyclerAdapter<WithdrawalWorkListBean, GetMonerysAdapter.VierHolder> {
    private Activity activity;

    public GetMonerysAdapter(Activity context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        this.activity = context;
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_getmonerys, parent, false);
        return new VierHolder(inflate);
    }

    /**
     * Flips the flag at poc and rebinds that row; an empty list or a poc past the end does
     * nothing. A row tap has already flipped the flag before onChoseListener runs, so calling this
     * from that callback flips it back.
     */
    public void setChode(int poc) {
        if (ToolUtils.isList(mList) && poc < mList.size()) {
            mList.get(poc).setSelect(!mList.get(poc).isSelect());
            notifyItemChanged(poc);
        }
    }

    /**
     * Returns a new list holding the flagged beans themselves, in adapter order. It is empty if
     * none are flagged.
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
    protected void bindHolder(VierHolder holder, final int position) {
        final WithdrawalWorkListBean commonType = mList.get(position);
        if (commonType != null) {
            // Types "1" and "2" load fileUrl and types "3" and "4" load converUrl. Other types
            // load nothing and keep the old image.
            switch (ToolUtils.getString(commonType.getItype())) {
                case "1":
                    GlideUtils.loadImage(activity, ToolUtils.getString(commonType.getFileUrl()), holder.iv_icon);
                    break;
                case "2":
                    GlideUtils.loadImage(activity, ToolUtils.getString(commonType.getFileUrl()), holder.iv_icon);
                    break;
                case "3":
                    GlideUtils.loadImage(activity, ToolUtils.getString(commonType.getConverUrl()), holder.iv_icon);
                    break;
                case "4":
                    GlideUtils.loadImage(activity, ToolUtils.getString(commonType.getConverUrl()), holder.iv_icon);
                    break;
            }
            // Cents shown in yuan, so 199 shows as "1.99".
            holder.tv_withdrawAmount.setText(""+commonType.getWithdrawAmount()/100f);
            String createDate = commonType.getCreateDate();
            // createDate must be non-null, and its part before the first space must hold at least
            // two '-', because time[1] and time[2] are read as month and day. Fewer parts throw
            // ArrayIndexOutOfBoundsException.
            String[] time = createDate.split(" ")[0].split("-");
            // The current time is split the same way, so it must put a dash-separated date before
            // a space.
            String currentTime = TimeUtil.getCurrentTime();
            String[] myTimes = currentTime.split(" ")[0].split("-");
            // Only month and day are compared, never the year. A date that matches today gets the
            // 今天 label only at position 0. Other dates read month + 月 + day + 日, using the split
            // strings as they are, so leading zeros stay.
            if (time[1].equals(myTimes[1])) {
                if (time[2].equals(myTimes[2])) {
                    if (position == 0) {
                        holder.tv_time.setText("今天");
                    }
                } else {
                    holder.tv_time.setText(time[1] + "月" + time[2] + "日");
                }
            } else {
                holder.tv_time.setText(time[1] + "月" + time[2] + "日");
            }
            // The header is hidden when the previous item has the same month and day, so rows from
            // one day share the header of the first row. Position 0 always shows its header.
            if(position>0){
                WithdrawalWorkListBean bean = mList.get(position - 1);
                String[] times = bean.getCreateDate().split(" ")[0].split("-");
                if (time[1].equals(times[1]) && time[2].equals(times[2])) {
                    holder.ll_time.setVisibility(View.GONE);
                } else {
                    holder.ll_time.setVisibility(View.VISIBLE);
                }
            }else{
                holder.ll_time.setVisibility(View.VISIBLE);
            }

            // With an empty title the row shows 聊天记录: plus the date part of createDate; otherwise
            // it shows the title after a #.
            if (TextUtils.isEmpty(ToolUtils.getString(commonType.getTitle()))) {
                holder.tv_title.setText("聊天记录:" + createDate.split(" ")[0]);
            }else{
                holder.tv_title.setText("#" + commonType.getTitle());
            }

            // withdrawIstatus must be non-null because equals is called on it. Status "2" or "3"
            // hides the withdraw amount views, switches to the grey background and shows the
            // claimed sum. Any other status shows the claimable amount on the other background.
            if(commonType.getWithdrawIstatus().equals("2")||commonType.getWithdrawIstatus().equals("3")){
                holder.tv_withdrawAmount.setVisibility(View.GONE);
                holder.tv_withdrawAmounts.setVisibility(View.GONE);
                holder.tv_view.setVisibility(View.GONE);
                holder.tv_monery.setBackgroundResource(R.drawable.round_hui_5);
                // Example: withdrawAmount 500 and amount 250 give (500 - 250) / 100 = 2.5.
                holder.tv_monery.setText("已领金额:￥"+(commonType.getWithdrawAmount()-commonType.getAmount())/100f);
                // INVISIBLE keeps the mark's layout space, unlike GONE.
                holder.iv_select.setVisibility(View.INVISIBLE);
            }else{
                holder.tv_withdrawAmount.setVisibility(View.VISIBLE);
                holder.tv_withdrawAmounts.setVisibility(View.VISIBLE);
                holder.tv_view.setVisibility(View.VISIBLE);
                holder.tv_monery.setBackgroundResource(R.drawable.round_read_5);
                holder.tv_monery.setText("可领取金额:￥"+commonType.getAmount()/100f);
                holder.iv_select.setVisibility(View.VISIBLE);
            }
            // The image is chosen from the flag on every bind, so a recycled row does not keep the
            // previous row's mark.
            if(commonType.isSelect()){
                holder.iv_select.setImageResource(R.mipmap.jiangli1);
            }else{
                holder.iv_select.setImageResource(R.mipmap.jiangli2);
            }
            holder.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only status "1" toggles. notifyDataSetChanged rebinds every row. The
                    // listener is called without a null check, so this adapter needs a non-null
                    // listener for the tap to work.
                    if(commonType.getWithdrawIstatus().equals("1")){
                        commonType.setSelect(!commonType.isSelect());
                        notifyDataSetChanged();
                        iClickListener.onChoseListener(position);
                    }
                }
            });
            // This is the same toggle as on the icon, so either view selects the row.
            holder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(commonType.getWithdrawIstatus().equals("1")){
                        commonType.setSelect(!commonType.isSelect());
                        notifyDataSetChanged();
                        iClickListener.onChoseListener(position);
                    }
                }
            });
        }
    }

    class VierHolder extends RecyclerView.ViewHolder {

        private final TextView tv_monery;
        private final ImageView iv_icon;
        private final ImageView iv_select;
        private final LinearLayout ll_time;
        private final TextView tv_time;
        private final TextView tv_withdrawAmount;
        private final TextView tv_withdrawAmounts;
        private final TextView tv_title;
        private final TextView tv_view;

        public VierHolder(View itemView) {
            super(itemView);
            tv_monery = itemView.findViewById(R.id.tv_monery);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_select = itemView.findViewById(R.id.iv_select);
            ll_time = itemView.findViewById(R.id.ll_time);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_withdrawAmount = itemView.findViewById(R.id.tv_withdrawAmount);
            tv_withdrawAmounts = itemView.findViewById(R.id.tv_withdrawAmounts);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_view = itemView.findViewById(R.id.tv_view);
        }
    }
}
