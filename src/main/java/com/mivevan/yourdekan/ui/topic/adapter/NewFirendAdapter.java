/*
 * Shows FriendsBean entries in R.layout.item_newfiren rows. The nested YdkUserBean supplies the
 * nickname and circular avatar, and the bean itself supplies the remark text. bindHolder reads
 * mList at the position and fills the views that VierHolder found once at creation. Only tv_config
 * can be tapped, and it reports the row position through onConfigListener rather than
 * onItemClickListener, so callers can tell it apart from a plain row tap.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class NewFirendAdapter extends BaseRecyclerAdapter<FriendsBean, NewFirendAdapter.VierHolder> {

    public NewFirendAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_newfiren, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        FriendsBean friendsBean = mList.get(position);
        if (friendsBean != null) {
            FriendsBean.YdkUserBean ydkUser = friendsBean.getYdkUser();
            // The nickname and avatar are set only when the nested user object exists; the remark
            // below is set either way.
            if (ydkUser != null) {
                holder.tv_friendNickname.setText(ToolUtils.getString(ydkUser.getNickName()));
                GlideUtils.loadImageCircle(context, ToolUtils.getString(ydkUser.getPhoto()), holder.iv_photo);
            }
            holder.tv_friendRemark.setText(ToolUtils.getString(friendsBean.getFriendContent()));
        }
        // The final position is captured here, so onConfigListener receives the index as of the
        // last bind.
        holder.tv_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onConfigListener(position);
                }
            }
        });
    }

    class VierHolder extends RecyclerView.ViewHolder {

        private final TextView tv_config;
        private final ImageView iv_photo;
        private final TextView tv_friendNickname;
        private final TextView tv_friendRemark;

        public VierHolder(View itemView) {
            super(itemView);
            tv_config = itemView.findViewById(R.id.tv_config);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_friendNickname = itemView.findViewById(R.id.tv_friendNickname);
            tv_friendRemark = itemView.findViewById(R.id.tv_friendRemark);
        }
    }
}
