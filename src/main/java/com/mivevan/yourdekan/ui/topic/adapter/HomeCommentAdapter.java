/*
 * Binds top-level comments: an avatar and nickname from the comment's user, a relative time built
 * from the creation date, and either text or an animated image chosen by the item type. A tap on
 * the avatar goes to onItemClickListener and a tap on the reply button goes to onChoseListener.
 * Both carry only the row position, so the listener has to look the comment up in its own data.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.DateTimeUtil;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

// 首页评论适配器
public class HomeCommentAdapter extends BaseRecyclerAdapter<HomeComment, HomeCommentAdapter.VierHolder> {

    public HomeCommentAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @NonNull
    @Override
    protected HomeCommentAdapter.VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_homecomment, parent, false);
        return new HomeCommentAdapter.VierHolder(inflate);
    }

    /**
     * When the comment's user is null, the avatar and name views are not touched. The click
     * listeners are set even when the bean itself is null.
     */
    @Override
    protected void bindHolder(VierHolder holder, int position) {
        HomeComment bean = mList.get(position);
        if (bean != null) {
            UserBean user = bean.getUser();
            if (user != null) {
                GlideUtils.loadImage(context, ToolUtils.getString(user.getPhoto()), holder.iv_photo);
                holder.tv_name.setText(ToolUtils.getString(user.getNickName()));
            }
            // DateTimeUtil turns the create date into a long, then into display text.
            holder.tv_time.setText(DateTimeUtil.getTimeFormatText(DateTimeUtil.formatToLong(bean.getCreateDate())));

            // Both the image and the text view are hidden first, so a recycled row never shows
            // both. Type "2" then reveals the image and loads the content as a GIF. Any other
            // value shows the content as plain text.
            String itype = ToolUtils.getString(bean.getItype());
            holder.iv_icon.setVisibility(View.GONE);
            holder.tv_content.setVisibility(View.GONE);
            if (itype.equals("2")) {
                holder.iv_icon.setVisibility(View.VISIBLE);
                GlideUtils.loadImageGif(context, ToolUtils.getString(bean.getContent()), holder.iv_icon);
            } else {
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.tv_content.setText(ToolUtils.getString(bean.getContent()));
            }
        }
        // Each rebind replaces the listener, so a click always reports the position from the
        // latest bind.
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });
    }

    /**
     * Caches the six row views of item_homecomment, so binding does no lookups.
     */
    class VierHolder extends RecyclerView.ViewHolder {

        private ImageView iv_photo;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private ImageView iv_icon;
        private TextView tv_reply;


        public VierHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_reply = itemView.findViewById(R.id.tv_reply);
        }
    }

}
