/*
 * Binds comment entries, each showing the author's photo and name, an optional attached image, a
 * relative time and the text. The isMemeet flag, set through setMeMeet, decides how the author
 * appears: when true the photo loads plainly and the nickname is shown, otherwise the photo is
 * blurred and the name hidden. Long text is clipped to two lines with a tv_ck link until setShowEd
 * marks that entry expanded and rebinds the list. Taps on the image, the photo and the link go to
 * three different listener methods, each with the row position.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MyChanceMeetListBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.DateTimeUtil;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

//新的热聊 新热聊 新的热门 新话题 评论列表 可相遇列表
public class NewHostCommentAdapter extends BaseRecyclerAdapter<MyChanceMeetListBean, NewHostCommentAdapter.ViewHolder> {
    /**
     * setMeMeet does not refresh any views, so rows that are already bound keep their old look
     * until they bind again.
     */
    private boolean isMemeet;

    public NewHostCommentAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    public void setMeMeet(boolean isMemeet) {
        this.isMemeet = isMemeet;
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_newhostcomment, parent, false));
    }

    /**
     * A position at or beyond the list size is ignored; otherwise the entry is flagged and every
     * row rebinds, so the expanded row skips clipping on its next bind.
     */
    public void setShowEd(int pos) {
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            mList.get(pos).setShowEd(true);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        MyChanceMeetListBean bean = mList.get(position);
        if (bean != null) {
            UserBean userBean = bean.getUser();

            if (userBean != null) {
                if (isMemeet) {
                    GlideUtils.loadImage(context, ToolUtils.getString(userBean.getPhoto()), holder.iv_photo);
                    holder.tv_name.setText(ToolUtils.getString(userBean.getNickName()));
                    holder.tv_name.setVisibility(View.VISIBLE);
                } else {
                    GlideUtils.loadBlurImage(context, ToolUtils.getString(userBean.getPhoto()), holder.iv_photo);
                    // The name view is hidden here and made visible again in the other
                    // branch, so a recycled holder does not keep it hidden.
                    holder.tv_name.setVisibility(View.GONE);
                }
            }
            // The attached image slot is shown only when files is a non-empty string and hidden
            // otherwise, so recycled rows don't keep an old image slot.
            if (!TextUtils.isEmpty(bean.getFiles())) {
                holder.iv_icon.setVisibility(View.VISIBLE);
                GlideUtils.loadImageRound(context, ToolUtils.getString(bean.getFiles()), holder.iv_icon, 5);
            } else {
                holder.iv_icon.setVisibility(View.GONE);
            }
            // createDate is turned into a long by formatToLong and then formatted as relative
            // time.
            holder.tv_time.setText(DateTimeUtil.getTimeFormatText(DateTimeUtil.formatToLong(bean.getCreateDate())));
            holder.tv_content.setText(ToolUtils.getString(bean.getContent()));
            if (bean.isShowEd()) {
                // An expanded entry lifts the line limit so the whole text shows, and it hides the
                // link.
                holder.tv_content.setMaxLines(11111111);
                holder.tv_ck.setVisibility(View.GONE);
            } else {
                // a recycled holder may still be collapsed; measure the full text
                holder.tv_content.setMaxLines(11111111);
                // Posted so that the check runs after the text is laid out, when getLineCount
                // counts the unclipped lines. Example: text spanning 5 lines is cut to 2 and the
                // link is shown; text spanning 2 lines stays whole and the link is hidden.
                holder.tv_content.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.tv_content.getLineCount() >= 3) {
                            holder.tv_content.setMaxLines(2);
                            holder.tv_ck.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_ck.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });
        // A photo tap calls onConfigListener and a link tap calls onChoseListener, each with only
        // the position and no view.
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onConfigListener(position);
                }
            }
        });
        holder.tv_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_photo;
        private ImageView iv_icon;
        private TextView tv_name, tv_time, tv_content, tv_ck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_ck = itemView.findViewById(R.id.tv_ck);
            // setFlags replaces all of the paint's flags with the underline flag, so anti-aliasing
            // is switched back on right after.
            tv_ck.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_ck.getPaint().setAntiAlias(true);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
