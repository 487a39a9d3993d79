/*
 * Lists the users a shake found, each with photo, nickname and a tick badge whose state lives in
 * YaoBean.isSelect. Clicks are only reported: the badge calls onChoseListener and the row
 * onItemClickListener with the bound position. The tick changes only through setChose, and
 * getChose gathers the ticked ids into the comma list the invite uses.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.YaoBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

/*
 * 摇一摇结果: users found by a shake, each one can be ticked for the meet invite.
 */
public class YaoyiyaoAdapter extends BaseRecyclerAdapter<YaoBean, YaoyiyaoAdapter.ViewHolder> {

    public YaoyiyaoAdapter(Activity activity, OnAdapterClickListenerImpl iClickListener) {
        super(activity, iClickListener);
    }

    /*
     * 切换某人的选中状态
     */
    public void setChose(int pos) {
        // An empty list or a position past the end changes nothing.
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            mList.get(pos).setSelect(!mList.get(pos).isSelect());
            // A full refresh redraws every badge from the beans' select flags.
            notifyDataSetChanged();
        }
    }

    /**
     * The ticked user ids joined by commas, e.g. "5,9"; "" when nobody is ticked.
     */
    public String getChose() {
        StringBuilder str = new StringBuilder();
        // Walks the whole list in order, so ids come out in list order, not in the order they were
        // ticked.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                str.append(mList.get(i).getId()).append(",");
            }
        }
        String s = str.toString();
        if (!TextUtils.isEmpty(s)) {
            // Drops the trailing comma, e.g. "5,9," becomes "5,9"; with nothing ticked the empty
            // string is returned as is.
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_yaoyiyao, parent, false));
    }

    @Override
    protected void bindHolder(ViewHolder holder, final int position) {
        YaoBean bean = mList.get(position);
        GlideUtils.loadUserPhotoRound(context, ToolUtils.getString(bean.getPhoto()), holder.iv_icon, 5);
        holder.tv_name.setText(ToolUtils.getString(bean.getNickName()));
        // The badge is drawn from the bean on every bind, so a recycled row never keeps another
        // user's tick.
        holder.iv_state.setImageResource(bean.isSelect() ? R.drawable.img_select_sel : R.drawable.img_select_nor);
        holder.iv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    // The adapter does not flip the tick itself; that happens only when setChose
                    // is called with this position.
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_icon;
        private final TextView tv_name;
        private final ImageView iv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_state = itemView.findViewById(R.id.iv_state);
        }
    }
}
