/*
 * Lists chat conversations for sharing. Each row shows up to five member avatars, the members'
 * "@nickname" text, a member count and a select toggle. Tapping the toggle passes the row position
 * to the click listener, and setChose marks that one row as selected and redraws the list.
 * getSelectIds and getSelectNames then read the selected rows back as a comma-separated id string
 * and as "@name" text that leaves out the current user. All state is the inherited mList and the
 * select flag on each bean.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.TalkBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class ShareChatAdapter extends BaseRecyclerAdapter<TalkBean, ShareChatAdapter.ViewHolder> {

    public ShareChatAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_sharechat, parent, false);
        return new ViewHolder(inflate);
    }


    /**
     * Appends each selected row's id followed by a comma, in list order, then trims the last
     * comma, so selected ids 7 and 9 give "7,9". An empty list or no selection returns "".
     */
    public String getSelectIds() {
        String ids = "";
        if (ToolUtils.isList(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                TalkBean friendsBean = mList.get(i);
                if (friendsBean != null && friendsBean.isSelect()) {
                    ids += friendsBean.getId() + ",";
                }
            }
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    public String getSelectNames() {
        String s = "";
        if (ToolUtils.isList(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                TalkBean friendsBean = mList.get(i);
                if (friendsBean != null && friendsBean.isSelect()) {
                    List<UserBean> ydkUsers = friendsBean.getYdkUsers();
                    if (ToolUtils.isList(ydkUsers)) {
                        for (int j = 0; j < ydkUsers.size(); j++) {
                            UserBean userBean = ydkUsers.get(j);
                            if (userBean != null && userBean.getId() != ToolUtils.getUserId()) {
                                s += "@" + userBean.getNickName();
                            }
                        }
                    }
                }
            }
        }
        return s;
    }

    /**
     * Single choice: the row at poc becomes selected and every other row is cleared. A poc at or
     * above the list size changes nothing and skips the refresh. A negative poc passes the check
     * and clears all rows.
     */
    public void setChose(int poc) {
        if (ToolUtils.isList(mList) && poc < mList.size()) {
            for (int i = 0; i < mList.size(); i++) {
                if (poc == i) {
                    mList.get(i).setSelect(true);
                } else {
                    mList.get(i).setSelect(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike getSelectNames, this includes every non-null member, the current user among them. It
     * returns "" for an out-of-range position or a row without members.
     */
    public String getUserText(int postion) {
        String s = "";
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            TalkBean talkBean = mList.get(postion);
            if (talkBean != null) {
                List<UserBean> ydkUsers = talkBean.getYdkUsers();
                if (ToolUtils.isList(ydkUsers)) {
                    for (int i = 0; i < ydkUsers.size(); i++) {
                        UserBean userBean = ydkUsers.get(i);
                        if (userBean != null) {
                            s += "@" + userBean.getNickName();
                        }
                    }
                }
            }
        }
        return s;
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        TalkBean bean = mList.get(position);
        if (bean != null) {
            holder.iv_select.setSelected(bean.isSelect());


            List<UserBean> ydkUsers = bean.getYdkUsers();
            // Holders are recycled, so all five avatar slots are hidden first. Otherwise a row
            // with fewer members would keep avatars from an earlier binding.
            holder.iv_icon1.setVisibility(View.GONE);
            holder.iv_icon2.setVisibility(View.GONE);
            holder.iv_icon3.setVisibility(View.GONE);
            holder.iv_icon4.setVisibility(View.GONE);
            holder.iv_icon5.setVisibility(View.GONE);
            // Only the first five members get avatars, and slot n is shown when the list has more
            // than n-1 entries. For example, three members show iv_icon1 to iv_icon3 and leave the
            // last two hidden. Name and count text are set only inside this branch.
            if (ToolUtils.isList(ydkUsers)) {
                holder.tv_name.setText(getUserText(position));
                // Shows the member count in parentheses with a one-character suffix, e.g. "(4"
                // plus the suffix for four members.
                holder.tv_num.setText("(" + ydkUsers.size() + "人)");
                holder.iv_icon1.setVisibility(View.VISIBLE);
                GlideUtils.loadImageCircle(context, ToolUtils.getString(ydkUsers.get(0).getPhoto()), holder.iv_icon1);
                if (ydkUsers.size() > 1) {
                    holder.iv_icon2.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageCircle(context, ToolUtils.getString(ydkUsers.get(1).getPhoto()), holder.iv_icon2);
                }
                if (ydkUsers.size() > 2) {
                    holder.iv_icon3.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageCircle(context, ToolUtils.getString(ydkUsers.get(2).getPhoto()), holder.iv_icon3);
                }
                if (ydkUsers.size() > 3) {
                    holder.iv_icon4.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageCircle(context, ToolUtils.getString(ydkUsers.get(3).getPhoto()), holder.iv_icon4);
                }
                if (ydkUsers.size() > 4) {
                    holder.iv_icon5.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageCircle(context, ToolUtils.getString(ydkUsers.get(4).getPhoto()), holder.iv_icon5);
                }

            }
        }

        // The listener gets the position from bind time. The selection itself is applied by
        // setChose, not here.
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;
        private final TextView tv_num;
        private final ImageView iv_icon1;
        private final ImageView iv_icon2;
        private final ImageView iv_icon3;
        private final ImageView iv_icon4;
        private final ImageView iv_icon5;
        private final ImageView iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_icon1 = itemView.findViewById(R.id.iv_icon1);
            iv_icon2 = itemView.findViewById(R.id.iv_icon2);
            iv_icon3 = itemView.findViewById(R.id.iv_icon3);
            iv_icon4 = itemView.findViewById(R.id.iv_icon4);
            iv_icon5 = itemView.findViewById(R.id.iv_icon5);
            iv_select = itemView.findViewById(R.id.iv_select);
        }
    }
}
