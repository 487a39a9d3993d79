/*
 * A four-column grid of local images or videos where position 0 is a camera tile and each later
 * tile shows a thumbnail, a pick badge and, for videos, the duration. Picks are kept in selectList
 * in the order they were made, and each badge shows its 1-based place in that list. Clicks are
 * only reported to the listener; picks change only through updateSelectedVideoPosition, which
 * keeps the count at or below mSelectMax, and setType resets the picks and the limit when the list
 * changes kind.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Local media grid of ShowUpLoadSelectActivity (type 1 images, 2 videos). Item 0 is the
 * placeholder and opens the camera (onConfigListener); a tap on a tile sends it at once
 * (onItemClickListener), its badge picks it in order (onChoseListener) up to mSelectMax.
 */
public class UpLoadsAdapter extends BaseRecyclerAdapter<CommonType, UpLoadsAdapter.ViewHolder> {

    /**
     * 1 for images, 2 for videos; it picks the camera label and whether the duration shows.
     */
    private int type;
    /**
     * 9 unless setType sets 1.
     */
    private int mSelectMax = 9;
    /**
     * Ordered by pick time; a tile's badge number is its index here plus one, found by indexOf and
     * so by CommonType.equals.
     */
    private List<CommonType> selectList = new ArrayList<>();

    public UpLoadsAdapter(Activity activity, OnAdapterClickListenerImpl iClickListener) {
        super(activity, iClickListener);
    }

    /**
     * A new type brings a new list, so the picks of the old one are dropped. publish_type 8 allows
     * one pick.
     */
    public void setType(int type, int publish_type) {
        this.type = type;
        // e.g. publish_type 8 allows one pick, any other value nine.
        mSelectMax = publish_type == 8 ? 1 : 9;
        // The views are not refreshed here.
        selectList.clear();
    }

    /**
     * This is the live list, not a copy, so a caller's changes show up in the badges on the next
     * bind.
     */
    public List<CommonType> getSelectList() {
        return selectList;
    }

    public void updateSelectedVideoPosition(int position) {
        if (ToolUtils.isList(mList) && position >= 0 && position < mList.size()) {
            CommonType bean = mList.get(position);
            // A second tap on a picked tile unpicks it, and unpicking always works, even at the
            // limit.
            if (selectList.contains(bean)) {
                selectList.remove(bean);
            } else {
                // At the limit a new pick is refused with a toast and the grid is not refreshed.
                if (selectList.size() >= mSelectMax) {
                    ToastUtils.showShort(context, "超过最大选择数量");
                    return;
                }
                selectList.add(bean);
            }
            // A full refresh is needed because dropping one pick renumbers every later one, e.g.
            // picks A, B, C showing 1, 2, 3 become B 1 and C 2 after A is removed.
            notifyDataSetChanged();
        }
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_uploads, parent, false));
    }

    @Override
    protected void bindHolder(ViewHolder holder, final int position) {
        CommonType bean = mList.get(position);
        // The camera tile clears the image and hides the badge and time, since a recycled holder
        // may still carry a thumbnail, and returns early so no pick listener is set on it.
        if (position == 0) {
            holder.iv_icon.setImageDrawable(null);
            holder.tv_camera.setVisibility(View.VISIBLE);
            holder.tv_camera.setText(type == 1 ? "拍照" : "拍摄");
            holder.ll_select.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        iClickListener.onConfigListener(position);
                    }
                }
            });
            return;
        }
        // Hidden again because a holder reused from position 0 would still show the camera label.
        holder.tv_camera.setVisibility(View.GONE);
        GlideUtils.loadImage(context, ToolUtils.getString(bean.getName()), holder.iv_icon);
        // -1 when the tile is not picked, which draws the empty badge with no number.
        int index = selectList.indexOf(bean);
        holder.ll_select.setVisibility(View.VISIBLE);
        holder.tv_select_num.setBackgroundResource(index >= 0 ? R.drawable.img_select_sel : R.drawable.img_select_nor);
        holder.tv_select_num.setText(index >= 0 ? String.valueOf(index + 1) : "");
        if (type == 2) {
            // Duration in milliseconds as mm:ss, e.g. 125000 shows "02:05".
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(String.format("%02d:%02d", bean.getTime() / 1000 / 60, bean.getTime() / 1000 % 60));
        } else {
            holder.tv_time.setVisibility(View.GONE);
        }
        // Both listeners pass the position this holder was bound to.
        holder.ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rl_top;
        private final ImageView iv_icon;
        private final TextView tv_camera;
        private final TextView tv_time;
        private final TextView tv_select_num;
        private final LinearLayout ll_select;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_top = itemView.findViewById(R.id.rl_top);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_camera = itemView.findViewById(R.id.tv_camera);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_select_num = itemView.findViewById(R.id.tv_select_num);
            ll_select = itemView.findViewById(R.id.ll_select);

            // Square tiles, a quarter of the screen width each (the grid has four columns).
            ViewGroup.LayoutParams layoutParams = rl_top.getLayoutParams();
            layoutParams.height = ScreenUtil.getScreenWidth(context) / 4;
            layoutParams.width = ScreenUtil.getScreenWidth(context) / 4;
            rl_top.setLayoutParams(layoutParams);
        }
    }
}
