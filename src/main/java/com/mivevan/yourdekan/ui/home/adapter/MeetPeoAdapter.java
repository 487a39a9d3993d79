/*
 * Lists users met by chance, each row showing avatar, nickname, personal signature and an action
 * button whose text depends on friendship status. Data comes from the inherited mList. bindHolder
 * fills the row and wires two separate clicks: the avatar goes to onItemClickListener with the
 * view and position, and the button goes to onChoseListener with the position. The button is
 * hidden on the row whose user id matches the current user's.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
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
import com.mivevan.yourdekan.utils.ToolUtils;

public class MeetPeoAdapter extends BaseRecyclerAdapter<MyChanceMeetListBean, MeetPeoAdapter.ViewHolder> {

    public MeetPeoAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_meetpro, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, final int position) {
        MyChanceMeetListBean bean = mList.get(position);

        // When the bean or its user is null, no view is filled and a recycled holder keeps what it
        // last showed. The click listeners below are still set.
        if (bean != null) {
            UserBean user = bean.getUser();

            if (user != null) {
                holder.tv_name.setText(ToolUtils.getString(user.getNickName()));
                holder.tv_ranke.setText(ToolUtils.getString(user.getPersonSign()));

                GlideUtils.loadImage(context, ToolUtils.getString(user.getPhoto()), holder.iv_icon);

                // Status codes "1", "3" and "4" label the button "添加好友" (add friend), and "2",
                // "5", "6" and "7" label it "私聊" (private chat). Any other value matches no case
                // and leaves the text from the holder's previous bind.
                String istatus = ToolUtils.getString(user.getFriendIstatus());
                switch (istatus) {
                    case "1":
                        holder.tv_config.setText("添加好友");
                        break;
                    case "2":
                        holder.tv_config.setText("私聊");
                        break;
                    case "3":
                        holder.tv_config.setText("添加好友");
                        break;
                    case "4":
                        holder.tv_config.setText("添加好友");
                        break;
                    case "5":
                        holder.tv_config.setText("私聊");
                        break;
                    case "6":
                        holder.tv_config.setText("私聊");
                        break;
                    case "7":
                        holder.tv_config.setText("私聊");
                        break;
                }
                // Compares the row's user id with ToolUtils.getUserId(). A match hides the button,
                // and the else branch makes it visible again for recycled rows.
                if (user.getId() == ToolUtils.getUserId()) {
                    holder.tv_config.setVisibility(View.GONE);
                } else {
                    holder.tv_config.setVisibility(View.VISIBLE);
                }
            }
        }

        // Avatar taps and button taps reach different callbacks, so a listener can handle them
        // separately. Both use the position captured at this bind and are skipped when no listener
        // was supplied.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });

        holder.tv_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_icon;
        private final TextView tv_name;
        private final TextView tv_ranke;
        private final TextView tv_config;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_ranke = itemView.findViewById(R.id.tv_ranke);
            tv_config = itemView.findViewById(R.id.tv_config);
        }
    }
}
