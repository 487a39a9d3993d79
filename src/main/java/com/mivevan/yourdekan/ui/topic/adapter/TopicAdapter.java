/*
 * Shows works as cards whose width is 70% of the screen, each with a preview image and its like,
 * hate, comment and forward counts. The selected work's preview is fully opaque and the others are
 * dimmed to 0.7 alpha. setSelect picks exactly one selected item and redraws the list. The preview
 * source is chosen from the material's itype. A tap on the preview reports the view and the
 * position stored in the item view's tag to onItemClickListener.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class TopicAdapter extends BaseRecyclerAdapter<MyWorkBean, TopicAdapter.VierHolder> {

    private int hotScore;
    /**
     * Kept for Glide.with and for reading the screen width when holders are built.
     */
    private Activity activity;

    public TopicAdapter(Activity activity, OnAdapterClickListenerImpl iClickListener) {
        super(activity, iClickListener);
        this.activity = activity;
    }

    public void setHost(int hotScore) {
        this.hotScore = hotScore;
    }

    /**
     * Same single-choice rule as the other adapters: the item at pos is selected and all others
     * are cleared. A pos at or above the size is ignored without a refresh.
     */
    public void setSelect(int pos) {
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            for (int i = 0; i < mList.size(); i++) {
                boolean select = false;
                if (i == pos) {
                    select = true;
                }
                mList.get(i).setSelect(select);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_tpic, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        // The click handler below reads the position back from this tag when the click happens.
        holder.itemView.setTag(position);
        MyWorkBean bean = mList.get(position);
        if (bean != null) {
            boolean select=bean.isSelect();
            if (select){
                holder.iv_icon.setAlpha(1f);
            }else {
                holder.iv_icon.setAlpha(0.7f);
            }
            // Concatenating with "" produces a String, so setText cannot treat a count as a
            // resource id.
            holder.tv_likeCount.setText("" + bean.getLikeCount());
            holder.tv_hateCount.setText("" + bean.getHateCount());
            holder.tv_commentCount.setText("" + bean.getCommentCount());
            holder.tv_shareCount.setText("" + bean.getForwardCount());
            // Cancels any pending load on this recycled view, so an old image cannot arrive late.
            // It also leaves the preview empty when no case below loads one.
            Glide.clear(holder.iv_icon);
            MaterialBean material = bean.getMaterial();
            if (material != null) {
                String itype = ToolUtils.getString(material.getItype());
                // The preview source depends on itype: "1" uses fileUrl, "2" the first file URL,
                // "3" the cover URL, "4" the first cover URL. Any other value loads nothing, and
                // the preview stays empty.
                switch (itype) {
                    case "1":
                        // If a load fails, every case shows the R.mipmap.kong drawable instead.
                        Glide.with(activity).load(ToolUtils.getString(material.getFileUrl())).error(R.mipmap.kong).into(holder.iv_icon);
                        break;
                    case "2":
                        List<String> fileLi = material.getFileUrlList();
                        if (ToolUtils.isList(fileLi)) {
                            Glide.with(activity).load(ToolUtils.getString(fileLi.get(0))).error(R.mipmap.kong).into(holder.iv_icon);
                        }
                        break;
                    case "3":
                        // A null or empty cover URL skips the load, and the preview stays cleared.
                        if (!TextUtils.isEmpty(material.getConverUrl())) {
                            Glide.with(activity).load(ToolUtils.getString(material.getConverUrl())).error(R.mipmap.kong).into(holder.iv_icon);
                        }
                        break;
                    case "4":
                        material.getFileUrlList();
                        List<String> converLi = material.getConverUrlList();
                        if (ToolUtils.isList(converLi)) {
                            Glide.with(activity).load(ToolUtils.getString(converLi.get(0))).error(R.mipmap.kong).into(holder.iv_icon);
                        }
                        break;
                }
            }
        }

        // A new listener replaces the old one on every bind. The position comes from the tag, not
        // from a captured variable.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, (int) holder.itemView.getTag());
                }
            }
        });

    }

    class VierHolder extends RecyclerView.ViewHolder {

        private final CardView cv_view;
        private final ImageView iv_icon;
        private final TextView tv_likeCount;
        private final TextView tv_hateCount;
        private final TextView tv_commentCount;
        private final TextView tv_shareCount;

        public VierHolder(View itemView) {
            super(itemView);
            cv_view = itemView.findViewById(R.id.cv_view);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_likeCount = itemView.findViewById(R.id.tv_likeCount);
            tv_hateCount = itemView.findViewById(R.id.tv_hateCount);
            tv_commentCount = itemView.findViewById(R.id.tv_commentCount);
            tv_shareCount = itemView.findViewById(R.id.tv_shareCount);


            // Sets the card width once per holder with integer math, e.g. 1080 * 7 / 10 = 756 px
            // on a 1080 px wide screen.
            int screenWidth = ScreenUtil.getScreenWidth(activity);
            ViewGroup.LayoutParams layoutParams = cv_view.getLayoutParams();
            layoutParams.width = screenWidth * 7 / 10;
            cv_view.setLayoutParams(layoutParams);
        }
    }

}
