/*
 * Binds MyChanceMeetListBean records into R.layout.item_meetlog rows, each showing the poster's
 * avatar and nickname, an optional attached image, a formatted creation time and the text content.
 * getHolder inflates a row and VierHolder looks up its views once. bindHolder then fills those
 * views from mList at the given position. Only the attached image reacts to taps, and it forwards
 * them to the base adapter's listener.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MyChanceMeetListBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class MeetLogAdapter extends BaseRecyclerAdapter<MyChanceMeetListBean, MeetLogAdapter.VierHolder> {

    public MeetLogAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_meetlog, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        // A null entry skips every text and image update below, but the click listener is still
        // attached.
        MyChanceMeetListBean myChanceMeetListBean = mList.get(position);
        if (myChanceMeetListBean != null) {
            UserBean user = myChanceMeetListBean.getUser();
            if (user != null) {
                GlideUtils.loadImageCircle(context, ToolUtils.getString(user.getPhoto()), holder.iv_photo);
                holder.tv_name.setText(ToolUtils.getString(user.getNickName()));
            }
            // The attached image is shown only when getFiles returns a non-empty string. Otherwise
            // it is set to GONE, so a recycled row does not keep another record's image.
            if (!TextUtils.isEmpty(myChanceMeetListBean.getFiles())) {
                holder.iv_icon.setVisibility(View.VISIBLE);
                GlideUtils.loadImageRound(context, ToolUtils.getString(myChanceMeetListBean.getFiles()), holder.iv_icon, 3);
            } else {
                holder.iv_icon.setVisibility(View.GONE);
            }
            // The separator view is hidden when the list holds exactly one record and shown on
            // every row otherwise, so with three records all three rows show it.
            holder.view.setVisibility(mList.size() == 1 ? View.GONE : View.VISIBLE);
            holder.tv_time.setText(TimeUtil.getTime(myChanceMeetListBean.getCreateDate()));
            holder.tv_content.setText(ToolUtils.getString(myChanceMeetListBean.getContent()));
        }
        // The position is captured at bind time, so onItemClickListener receives the tapped view
        // and the index the row had when it was last bound.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });
    }

    class VierHolder extends RecyclerView.ViewHolder {
        private ImageView iv_photo;
        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private View view;

        public VierHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);

        }
    }
}
