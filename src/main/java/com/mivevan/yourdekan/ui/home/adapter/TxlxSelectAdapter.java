/*
 * Shows a list of FriendsBean rows, each with a nickname, an optional remark, a rounded photo, a
 * letter header and a state icon that can be selected. Selection is kept on the beans themselves
 * through their isSelect flag: setChose flips it, and getChoseCount and getChose read it back by
 * scanning mList. A tap on the state icon goes to the listener's onChoseListener and a tap
 * elsewhere on the row goes to onItemClickListener. The adapter never toggles selection on its
 * own, so a row's selection changes only when something calls setChose.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

/*
* 通讯录选择界面Adapter
* */

public class TxlxSelectAdapter extends BaseRecyclerAdapter<FriendsBean, TxlxSelectAdapter.ViewHolder> {

    /**
     * When true the letter header is shown on every row, and when false it is hidden on every row.
     * This replaces the first-letter grouping that bindHolder works out just before it.
     */
    private boolean showFeltter;

    public TxlxSelectAdapter(Context context, OnAdapterClickListenerImpl iClickListener, boolean showFellter) {
        super(context, iClickListener);
        this.showFeltter = showFellter;
    }

    /*
    * 获取选中的人的 数量
    * */
    public int getChoseCount() {
        // Counts the beans whose isSelect is true, and returns 0 when ToolUtils.isList rejects
        // mList.
        int num = 0;
        if (ToolUtils.isList(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                boolean select = mList.get(i).isSelect();
                if (select) {
                    num += 1;
                }
            }
        }
        return num;
    }

    /*
    * 切换某人的选中状态
    * */
    public void setChose(int pos) {
        // A pos at or beyond the list size is ignored. notifyDataSetChanged redraws every row, so
        // the toggled icon and all click positions are bound again.
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            boolean select = mList.get(pos).isSelect();
            mList.get(pos).setSelect(!select);
            notifyDataSetChanged();
        }
    }

    /**
     * Joins the friend IDs of the selected beans in list order. For example, selected IDs 12 and
     * 40 give "12,40", and no selection gives an empty string.
     */
    public String getChose() {
        StringBuilder str = new StringBuilder();
        if (ToolUtils.isList(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                long friendId = mList.get(i).getFriendId();
                boolean select = mList.get(i).isSelect();
                if (select) {
                    str.append(friendId).append(",");
                }
            }
        }
        String s = str.toString();
        if (!TextUtils.isEmpty(s)) {
            // Removes the comma added after the last ID. The isEmpty check keeps an empty result
            // from being cut.
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }


    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_txlxselect, parent, false));
    }

    @Override
    protected void bindHolder(final ViewHolder holder, final int position) {
        FriendsBean bean = mList.get(position);
        if (bean != null) {
            // A bean with friendId 0 gets no state icon, so it cannot be picked through the icon's
            // click listener.
            if (bean.getFriendId() == 0) {
                holder.iv_state.setVisibility(View.GONE);
            } else {
                holder.iv_state.setVisibility(View.VISIBLE);
            }
            holder.tv_name.setText(ToolUtils.getString(bean.getFriendNickname()));
            if (!TextUtils.isEmpty(bean.getFriendRemark())) {
                holder.tv_des.setText("备注：" + ToolUtils.getString(bean.getFriendRemark()));
            } else {
                // The remark is cleared explicitly because recycled holders would otherwise keep
                // the previous row's text.
                holder.tv_des.setText("");
            }
            GlideUtils.loadUserPhotoRound(context, ToolUtils.getString(bean.getFriendPhoto()), holder.iv_icon, 5);
            holder.tv_fellter.setText(ToolUtils.getString(bean.getFriendFirstLetter()));
            // A header is shown at row 0 and wherever the first letter differs from the previous
            // row's. For example, letters A, A, B give headers at rows 0 and 2.
            if (position == 0) {
                holder.tv_fellter.setVisibility(View.VISIBLE);
            } else {
                String firstLetter = ToolUtils.getString(bean.getFriendFirstLetter());
                String sendLetter = ToolUtils.getString(mList.get(position - 1).getFriendFirstLetter());
                if (firstLetter.equals(sendLetter)) {
                    holder.tv_fellter.setVisibility(View.GONE);
                } else {
                    holder.tv_fellter.setVisibility(View.VISIBLE);
                }
            }
            // Mirrors the bean's flag in the icon's selected state.
            holder.iv_state.setSelected(bean.isSelect());
            // This replaces the visibility set above, so the header's final visibility depends
            // only on showFeltter.
            if (showFeltter) {
                holder.tv_fellter.setVisibility(View.VISIBLE);
            } else {
                holder.tv_fellter.setVisibility(View.GONE);
            }
            // Both listeners capture the position from bind time and pass it on unchanged.
            holder.iv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iClickListener != null) {
                        iClickListener.onChoseListener(position);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iClickListener != null) {
                        iClickListener.onItemClickListener(view, position);
                    }
                }
            });
        }
    }

    /**
     * Looks up the five child views once per inflated item, so bindHolder does not search for them
     * on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_fellter;
        private final ImageView iv_icon;
        private final TextView tv_name;
        private final TextView tv_des;
        private final ImageView iv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_fellter = itemView.findViewById(R.id.tv_fellter);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_des = itemView.findViewById(R.id.tv_des);
            iv_state = itemView.findViewById(R.id.iv_state);
        }
    }
}
