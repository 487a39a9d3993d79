/*
 * Binds a short preview of comments inside one item of the home list: the avatar, plus either the
 * comment text or a fixed "表情评论" label for type "2". Every row tap reports onTypeListener(3,
 * parentPos). The listener therefore learns only which parent item was tapped, not which comment
 * within it.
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
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

// 首页列表项评论适配器
public class HomeItmeCommentAdater extends BaseRecyclerAdapter<HomeComment, HomeItmeCommentAdater.ViewHolder> {

    public HomeItmeCommentAdater(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    /**
     * The position of the owning item in the outer list, set by the two-argument setData. Rows
     * bound before it is set report 0, the int default.
     */
    private int parentPos;

    /**
     * Stores parentPos before handing the list to the base class, so any rebind that follows reads
     * the new value.
     */
    public void setData(List<HomeComment> list, int parentPos) {
        this.parentPos = parentPos;
        super.setData(list);
    }

    @NonNull
    @Override
    protected HomeItmeCommentAdater.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_homeitem_comment, parent, false);
        return new HomeItmeCommentAdater.ViewHolder(inflate);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        HomeComment bean = mList.get(position);
        if (bean != null) {
            UserBean user = bean.getUser();
            if (user != null) {
                // The fourth argument passes morentx1, the same default avatar resource
                // FirendAdapter uses when a friend has no photo. When the user is null the avatar
                // view is left as it was.
                GlideUtils.loadImage(context, ToolUtils.getString(user.getPhoto()), holder.iv_icon, R.mipmap.morentx1);
            }
            // Type "2" comments carry an image URL as their content, so a fixed label is shown in
            // its place.
            if (ToolUtils.getString(bean.getItype()).equals("2")) {
                holder.tv_title.setText("表情评论");
            } else {
                holder.tv_title.setText(bean.getContent());
            }
        }
        // The position is not used here; every row in this preview sends the same type code and
        // parent position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(3,parentPos);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_icon;
        private final TextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }


}
