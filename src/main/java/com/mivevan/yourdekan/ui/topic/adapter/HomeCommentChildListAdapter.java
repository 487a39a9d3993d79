/*
 * Binds the replies shown under one comment, with the same avatar, name, time and type handling as
 * the top-level adapter. When the reply has a target user name, it is shown in ll_comment as that
 * name plus "：" and the text, instead of in tv_content. Taps on the avatar and the reply button
 * call onPhotoListener and onReplyListener with the position, a 0 as the second argument, and the
 * bean. The wrapping listener in HomeCommentListAdapter replaces that 0 with the parent row's
 * position.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

// 首页子评论适配器
public class HomeCommentChildListAdapter extends BaseRecyclerAdapter<HomeComment, HomeCommentChildListAdapter.VierHolder> {

    public HomeCommentChildListAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @NonNull
    @Override
    protected HomeCommentChildListAdapter.VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_comment_child_list, parent, false);
        return new HomeCommentChildListAdapter.VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        HomeComment bean = mList.get(position);
        if (bean != null) {
            UserBean user = bean.getUser();
            if (user != null) {
                GlideUtils.loadImage(context, ToolUtils.getString(user.getPhoto()), holder.iv_photo);
                holder.tv_name.setText(ToolUtils.getString(user.getNickName()));
            }
            holder.tv_time.setText(DateTimeUtil.getTimeFormatText(DateTimeUtil.formatToLong(bean.getCreateDate())));

            String itype = ToolUtils.getString(bean.getItype());
            // Both views are reset to hidden before the type check, because holders are reused
            // across replies of different types.
            holder.iv_icon.setVisibility(View.GONE);
            holder.tv_content.setVisibility(View.GONE);
            // For type "2" the content is a GIF URL shown in iv_icon. The reply header then shows
            // only the target name and the full-width colon, because the text part would be the
            // URL.
            if (itype.equals("2")) {
                holder.iv_icon.setVisibility(View.VISIBLE);
                GlideUtils.loadImageGif(context, ToolUtils.getString(bean.getContent()), holder.iv_icon);
                if (!TextUtils.isEmpty(bean.getTargetUserName())) {// 回复
                    holder.ll_comment.setVisibility(View.VISIBLE);
                    holder.tv_content.setVisibility(View.GONE);
                    holder.tv_content_name.setText(bean.getTargetUserName());
                    holder.tv_content_content.setText("：");
                } else {
                    // Without a target name the header is hidden, so a recycled row that was a
                    // reply does not keep a stale name.
                    holder.ll_comment.setVisibility(View.GONE);
                    holder.tv_content.setVisibility(View.GONE);
                }


            } else {
                // For text replies tv_content is made visible, but it is hidden again when a
                // target name exists, because the combined line in ll_comment replaces it. For
                // example, target "B" with content "hi" shows B next to "：hi".
                holder.tv_content.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getTargetUserName())) {// 回复
                    holder.ll_comment.setVisibility(View.VISIBLE);
                    holder.tv_content.setVisibility(View.GONE);
                    holder.tv_content_name.setText(bean.getTargetUserName());
                    holder.tv_content_content.setText("："+ToolUtils.getString(bean.getContent()));
                } else {
                    // A plain text reply hides the header and puts the content in tv_content.
                    holder.ll_comment.setVisibility(View.GONE);
                    holder.tv_content.setVisibility(View.VISIBLE);
                    holder.tv_content.setText(ToolUtils.getString(bean.getContent()));
                }

            }


        }
        // mList.get(position) is read at click time using the position from the latest bind, and
        // the whole bean is passed up.
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onPhotoListener(position,0, mList.get(position));
                }
            }
        });
        // The second argument is fixed at 0 here; the parent adapter's listener substitutes the
        // real parent position.
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onReplyListener(position,0, mList.get(position));
                }
            }
        });
    }

    /**
     * Caches the row views of item_comment_child_list, including the ll_comment header with its
     * name and content parts.
     */
    class VierHolder extends RecyclerView.ViewHolder {

        private ImageView iv_photo;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private ImageView iv_icon;
        private TextView tv_reply;
        private LinearLayout ll_comment;
        private TextView tv_content_name;
        private TextView tv_content_content;


        public VierHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            tv_content_name = itemView.findViewById(R.id.tv_content_name);
            tv_content_content = itemView.findViewById(R.id.tv_content_content);

        }
    }

}
