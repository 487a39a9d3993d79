/*
 * Lists recommended works as cards, each with a cover image and a caption joined from title, show
 * time and address, and reports taps by position through the inherited listener. Each card is half
 * the height given to setHigh. That height is read once, in the ViewHolder constructor, so setHigh
 * must run before holders are created. Holders built earlier keep the height computed from the old
 * value.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.NewRecoBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.ToolUtils;

public class HomeTwoAdapter extends BaseRecyclerAdapter<NewRecoBean, HomeTwoAdapter.ViewHolder> {

    /**
     * Base height in pixels; it stays 0 until setHigh is called.
     */
    private int high;

    public HomeTwoAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_newrecommend1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, final int position) {
        NewRecoBean bean = mList.get(position);

        if (bean != null) {
            // Parts are added only when non-empty, each with its own marker. Title "News" and time
            // "Mon" with no address give "#News「Mon」".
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

            // Both the cover URL and the file URL go to ToolUtils.getString, and its result is the
            // path Glide loads.
            Glide.with(context).load(ToolUtils.getString(bean.getConverUrl(), bean.getFileUrl())).into(holder.iv_icon);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is called without a null check, so the adapter needs a non-null listener
                // from its constructor.
                iClickListener.onChoseListener(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CardView cv_view;
        private final ImageView iv_icon;
        private final TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_view = itemView.findViewById(R.id.cv_view);
            ViewGroup.LayoutParams params = cv_view.getLayoutParams();
            // Integer division: a high of 900 gives 450 px cards, and an odd value such as 901
            // also gives 450.
            params.height = high / 2;
            cv_view.setLayoutParams(params);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public void setHigh(int high) {
        this.high = high;
    }
}
