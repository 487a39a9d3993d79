/*
 * Shows a grid of emotion images, loaded through the GIF loader, and reports which cell was
 * tapped. It builds on BaseRecyclerAdapter and uses its inherited inflater, mList, context and
 * iClickListener. getHolder inflates a cell and bindHolder fills it. The ViewHolder sizes each
 * cell once, when the cell is created.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.EmotionBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class CommentImgAdapter extends BaseRecyclerAdapter<EmotionBean, CommentImgAdapter.ViewHolder> {

    public CommentImgAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_commentimg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(final ViewHolder holder, final int position) {
        EmotionBean bean = mList.get(position);
        if (bean != null) {
            // A null bean skips the image load but still gets a click listener, so the cell stays
            // tappable.
            GlideUtils.loadImageGif(context, ToolUtils.getString(bean.getPicUrl()), holder.iv_icon);
        }

        // The listener reports the position captured at this bind. Taps reach onChoseListener only
        // when a listener was passed to the constructor.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });
    }

    /**
     * This is an inner class, so its constructor can read the adapter's context for the screen
     * measurements below.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);

            // Square cell: four per row across the screen width minus margins
            LinearLayout ll_top = itemView.findViewById(R.id.ll_top);
            ViewGroup.LayoutParams top_params = ll_top.getLayoutParams();
            // Width and height use the same formula, so the cell is square. For example, a 1080 px
            // screen where dip2px(context,20) returns 60 gives (1080 - 60) / 4 = 255 px per side,
            // and integer division drops any remainder.
            top_params.width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context,20)) / 4;
            top_params.height = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context,20)) / 4;
            ll_top.setLayoutParams(top_params);
        }
    }
}
