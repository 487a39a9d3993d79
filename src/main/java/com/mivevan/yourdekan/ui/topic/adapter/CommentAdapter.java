/*
 * Shows comments as chat bubbles. A comment whose user id equals the signed-in user's id from
 * Contexts.getmUserBean goes on the right, and any other comment goes on the left. Type "1" is
 * text shown in a bubble; any other type treats the content as an image URL loaded as a GIF.
 * Tapping either avatar calls onChoseListener with the row position.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.CommentBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class CommentAdapter extends BaseRecyclerAdapter<CommentBean,CommentAdapter.VierHolder> {

    public CommentAdapter(Context context, OnAdapterClickListenerImpl iclick) {
        super(context, iclick);
    }


    @Override
    protected VierHolder getHolder(ViewGroup parent, int ViewType) {
        View view = inflater.inflate(R.layout.item_comment, parent, false);
        return new VierHolder(view);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {

        CommentBean bean = mList.get(position);
        if (bean != null) {
            // Compared against each comment's user to pick the side, so both this user and the
            // comment's user must be non-null here.
            UserBean userBean = Contexts.getmUserBean();

            // Every side-specific view is hidden and both image views emptied first, because the
            // holder may still carry a previous comment's layout or picture while the new one
            // loads.
            holder.ll_right.setVisibility(View.GONE);
            holder.right_comment.setVisibility(View.GONE);
            holder.right_icon.setVisibility(View.GONE);
            holder.right_icon.setImageBitmap(null);

            holder.ll_left.setVisibility(View.GONE);
            holder.left_comment.setVisibility(View.GONE);
            holder.left_icon.setVisibility(View.GONE);
            holder.left_icon.setImageBitmap(null);


            // Type "1" means text; every other value is drawn as an image.
            if (bean.getItype().equals("1")) {
                if (userBean.getId()==(bean.getUser().getId())){
                    holder.ll_right.setVisibility(View.VISIBLE);
                    holder.right_comment.setVisibility(View.VISIBLE);
                    // The right bubble's selected state is set in both text branches, true here
                    // and false in the left branch.
                    holder.right_comment.setSelected(true);
                    holder.right_comment.setText(ToolUtils.getString(bean.getContent()));

                    GlideUtils.loadImageCircle(context,ToolUtils.getString(bean.getUser().getPhoto()),holder.right_photo);
                }else {
                    holder.ll_left.setVisibility(View.VISIBLE);
                    holder.left_comment.setVisibility(View.VISIBLE);
                    holder.right_comment.setSelected(false);
                    holder.left_comment.setText(ToolUtils.getString(bean.getContent()));
                    GlideUtils.loadImageCircle(context,ToolUtils.getString(bean.getUser().getPhoto()),holder.left_photo);

                }
            } else {
                // Image comments use the same side rule but show the content through loadImageGif
                // instead of a text bubble.
                if (userBean.getId()==(bean.getUser().getId())){
                    holder.ll_right.setVisibility(View.VISIBLE);
                    holder.right_icon.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageGif(context,ToolUtils.getString(bean.getContent()),holder.right_icon);
                    GlideUtils.loadImageCircle(context,ToolUtils.getString(bean.getUser().getPhoto()),holder.right_photo);
                }else {
                    holder.ll_left.setVisibility(View.VISIBLE);
                    holder.left_icon.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageGif(context,ToolUtils.getString(bean.getContent()),holder.left_icon);
                    GlideUtils.loadImageCircle(context,ToolUtils.getString(bean.getUser().getPhoto()),holder.left_photo);
                }
            }
        }


        // Both avatars report through onChoseListener rather than onItemClickListener, and only
        // the position is passed, not the side.
        holder.right_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });

        holder.left_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });

    }


    class VierHolder extends RecyclerView.ViewHolder {


        private final LinearLayout ll_left;
        private final RelativeLayout ll_right;
        private final TextView left_comment;
        private final TextView right_comment;
        private final ImageView left_icon;
        private final ImageView right_icon;
        /**
         * The photo views are never hidden directly; only their side containers are toggled.
         */
        private final ImageView left_photo;
        private final ImageView right_photo;

        public VierHolder(View i) {
            super(i);
            ll_left = (LinearLayout) i.findViewById(R.id.ll_left);
            ll_right = (RelativeLayout) i.findViewById(R.id.ll_right);
            left_comment = (TextView) i.findViewById(R.id.left_comment);
            right_comment = (TextView) i.findViewById(R.id.right_comment);
            left_icon = (ImageView) i.findViewById(R.id.left_icon);
            right_icon = (ImageView) i.findViewById(R.id.right_icon);
            left_photo = (ImageView) i.findViewById(R.id.left_photo);
            right_photo = (ImageView) i.findViewById(R.id.right_photo);
        }
    }
}
