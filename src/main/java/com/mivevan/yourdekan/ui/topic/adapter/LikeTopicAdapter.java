/*
 * Binds a list of MyWorkBean items into grid cells, each showing a thumbnail plus at most one
 * badge, and sends taps back through the click listener given to the constructor.
 * BaseRecyclerAdapter supplies the shared list, inflater and listener; this class fills in how a
 * holder is made and bound. VierHolder sizes each cell's height from the screen width as soon as
 * it is built, so every cell has the same height. isLock reads only the first item's topic to
 * decide whether the list belongs to a user other than the current one.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class LikeTopicAdapter extends BaseRecyclerAdapter<MyWorkBean, LikeTopicAdapter.VierHolder> {

    /**
     * Kept as an Activity so that GlideUtils can tie image loads to it during binding.
     */
    private Activity activity;

    public LikeTopicAdapter(Activity activity, OnAdapterClickListenerImpl iClickListener) {
        super(activity, iClickListener);
        this.activity = activity;
    }

    /**
     * Returns false for an empty list, a null first item, a null topic or an empty identity. It
     * returns true only when the first item's topic names a non-empty identity that differs from
     * ToolUtils.getUserName(). Later items are never checked.
     */
    public boolean isLock() {
        if (ToolUtils.isList(mList)) {
            MyWorkBean workBean = mList.get(0);
            if (workBean != null) {
                TopicBean topicBean = workBean.getTopic();
                if (topicBean != null) {
                    String userIdentity = topicBean.getUserIdentity();
                    if (!TextUtils.isEmpty(userIdentity) && !userIdentity.equals(ToolUtils.getUserName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_liketopic, parent, false);
        return new VierHolder(rootView);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        final MyWorkBean bean = mList.get(position);
        if (bean != null) {
            // Both badges are hidden first, so a recycled view never keeps the badge of the item
            // it showed before; the branches below show at most one.
            holder.iv_type.setVisibility(View.GONE);
            holder.tv_type.setVisibility(View.GONE);
            // Badge priority: a non-zero workId wins, then itype "2", then a non-empty maxHotScore
            // shows the image badge. An item with workId 5 and itype "2" gets only the first
            // label.
            if (bean.getWorkId() != 0) {
                holder.tv_type.setVisibility(View.VISIBLE);
                holder.tv_type.setText("友享");
                holder.tv_type.setBackgroundResource(R.drawable.shape_youxiang);
            } else {
                String itype = bean.getItype();
                if (ToolUtils.getString(itype).equals("2")) {
                    holder.tv_type.setVisibility(View.VISIBLE);
                    holder.tv_type.setText("广告");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_guangao);
                } else {
                    String maxHotScore = bean.getMaxHotScore();
                    if (!TextUtils.isEmpty(maxHotScore)) {
                        holder.iv_type.setVisibility(View.VISIBLE);
                    }
                }
            }

            MaterialBean materialBean = bean.getMaterial();
            if (materialBean != null) {
                String itype = materialBean.getItype();
                // The material's itype picks the image source. Types 1 and 3 use a single URL, 2
                // and 4 use the first entry of a list. Types 3 and 4 fall back to the default
                // picture when they have no URL, while 2 then leaves the old image in place.
                switch (ToolUtils.getString(itype)) {
                    case "1":
                        holder.iv_icon.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(activity, ToolUtils.getString(materialBean.getFileUrl()), holder.iv_icon);
                        break;
                    case "2":
                        List<String> fileUrlList = materialBean.getFileUrlList();
                        if (ToolUtils.isList(fileUrlList)) {
                            GlideUtils.loadImage(activity,ToolUtils.getString(fileUrlList.get(0)), holder.iv_icon);
                        }
                        break;
                    case "3":
                        if (!TextUtils.isEmpty(materialBean.getConverUrl())) {
                            GlideUtils.loadImage(activity, ToolUtils.getString(materialBean.getConverUrl()), holder.iv_icon);
                        } else  holder.iv_icon.setImageResource(R.mipmap.morentu2);
                        break;
                    case "4":
                        List<String> converUrlList = materialBean.getConverUrlList();
                        if (ToolUtils.isList(converUrlList)) {
                            GlideUtils.loadImage(activity,ToolUtils.getString(converUrlList.get(0)), holder.iv_icon);
                        } else  holder.iv_icon.setImageResource(R.mipmap.morentu2);
                        break;
                }
            }
        }
        // The listener reports the position this view was bound at, not one looked up at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(view, position);
                }
            }
        });
    }


    /**
     * Layout references are looked up once per holder rather than on each bind.
     */
    class VierHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_icon;
        private final ImageView iv_type;
        private final TextView tv_type;
        private final RelativeLayout ll_lay;

        public VierHolder(View itemView) {
            super(itemView);
            ll_lay = itemView.findViewById(R.id.ll_lay);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_type = itemView.findViewById(R.id.tv_type);

            // Three columns across the screen, each item 1.2 times as tall as wide
            ViewGroup.LayoutParams param = ll_lay.getLayoutParams();
            // The 26 dp is taken off the full width before it is split three ways. With a 1080 px
            // screen at density 3, that gives (1080 − 78) / 3 = 334 px.
            int width = ScreenUtils.getScreenWidth(context);
            int dip2px = ScreenUtil.dip2px(context, 26);
            int i = (width - dip2px) / 3;
            // Integer math truncates the result. A width of 334 gives a height of 4008 / 10 = 400
            // px. Only the height is set; the width comes from the layout.
            param.height = i * 12 / 10;
            ll_lay.setLayoutParams(param);
        }
    }
}
