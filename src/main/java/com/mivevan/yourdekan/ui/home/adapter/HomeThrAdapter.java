/*
 * Lists recommended works as cards, each with a cover image and a one-line caption built from
 * title, show time and address, and forwards taps by position. Card height is a third of the value
 * given to setHigh. That value is read only when a ViewHolder is constructed, so setHigh has to be
 * called before the list creates its first holders. A later call leaves existing holders at their
 * old height.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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

public class HomeThrAdapter extends BaseRecyclerAdapter<NewRecoBean, HomeThrAdapter.ViewHolder> {

    /**
     * Base height in pixels used for card sizing; it is 0 until setHigh is called.
     */
    private int high;

    public HomeThrAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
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
            // Each part is appended only when non-empty, so a missing part leaves no stray marker.
            // Title "Spring", no time and address "Park" give "#Spring&Park", while all three
            // parts give "#Spring「time」&Park".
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

            // The loaded path is whatever ToolUtils.getString returns when given both the cover
            // URL and the file URL.
            Glide.with(context).load(ToolUtils.getString(bean.getConverUrl(), bean.getFileUrl())).into(holder.iv_icon);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check here, so a non-null listener must be passed to the
                // constructor before any item can be tapped.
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
            Log.e("------high", high + "");
            // Integer division: a high of 900 makes each card 300 px tall, and a high of 0 gives
            // 0.
            params.height = high / 3;
            cv_view.setLayoutParams(params);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public void setHigh(int high) {
        this.high = high;
    }
}
