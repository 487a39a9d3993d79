/*
 * Lists home-page recommendations as cards, each with a cover image and a caption joined from
 * title, show time and address. It is a plain RecyclerView.Adapter over a list given to its
 * constructor. Taps go to an OnRecyclerViewItemClick set through setOnRecyclerViewItemClick, which
 * must be set before any tap because onClick calls it without a null check. Unlike the adapters
 * that take a height through setHigh, it leaves card size to the layout.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.NewRecoBean;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class NewAdapter extends RecyclerView.Adapter<NewAdapter.ViewHolder> {

    /**
     * The list is held as passed, so changes the caller makes appear once the adapter is notified.
     */
    private List<NewRecoBean> mList;
    private Context context;

    public NewAdapter(List<NewRecoBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newrecommend1, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewRecoBean bean = mList.get(position);

        if (bean != null) {
            // Each non-empty part gets its marker: "#" before the title, 「」 around the time and
            // "&" before the address. Title "Tea", time "Sat" and address "Pier" give
            // "#Tea「Sat」&Pier". A null bean leaves the row as it was last bound.
            StringBuilder str = new StringBuilder();
            String title = bean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                str.append("#");
                str.append(title);
            }

            String time = bean.getShowTime();
            if (!TextUtils.isEmpty(time)) {
                str.append("「");
                str.append(time);
                str.append("」");
            }

            String address = bean.getAddress();
            if (!TextUtils.isEmpty(address)) {
                str.append("&");
                str.append(address);
            }

            holder.tv_time.setText(str.toString());

            // The path is what ToolUtils.getString returns for the cover URL and the file URL
            // together. The debug lines below log those inputs, with the work and topic ids,
            // before the load.
            String path = ToolUtils.getString(bean.getConverUrl(), bean.getFileUrl());

            LogUtil.d("首页---推荐 id： " +bean.getWorkId());
            LogUtil.d("首页---推荐 topicId： " +bean.getTopicId());
            LogUtil.d("首页---推荐 标题： " + bean.getTitle());
            LogUtil.d("首页---推荐 getConverUrl： " +bean.getConverUrl());
            LogUtil.d("首页---推荐 getFileUrl： " +bean.getFileUrl());
            Glide.with(context).load(path).into(holder.iv_icon);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at this bind.
                onRecyclerViewItemClick.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The card is looked up but not resized, unlike the card in the setHigh adapters.
         */
        private final CardView cv_view;
        private final ImageView iv_icon;
        private final TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_view = itemView.findViewById(R.id.cv_view);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick ponRecyclerViewItemClick) {
        onRecyclerViewItemClick = ponRecyclerViewItemClick;
    }


    /**
     * Callback for item taps, given the adapter position.
     */
    public interface OnRecyclerViewItemClick {
        void onClick(int position);
    }

}
