/*
 * Turns MyChanceMeetListBean records into R.layout.item_newmeetuser rows that show only the nested
 * user's nickname and circular avatar. getHolder inflates the row, VierHolder resolves the two
 * views once, and bindHolder fills them from mList at the given position. Unlike the sibling
 * adapters it attaches no click listener, so this class never calls the iClickListener passed to
 * its constructor.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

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

public class NewMeetUserAdapter extends BaseRecyclerAdapter<MyChanceMeetListBean, NewMeetUserAdapter.VierHolder> {

    public NewMeetUserAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_newmeetuser, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        MyChanceMeetListBean myChanceMeetListBean = mList.get(position);
        if (myChanceMeetListBean != null) {
            // Both the nickname and the avatar depend on getUser; when the record or its user is
            // null, neither view is updated.
            UserBean user = myChanceMeetListBean.getUser();
            if (user != null) {
                holder.tv_name.setText(ToolUtils.getString(user.getNickName()));
                GlideUtils.loadImageCircle(context, ToolUtils.getString(user.getPhoto()), holder.iv_photo);
            }
        }
    }

    class VierHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_photo;

        public VierHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_photo = itemView.findViewById(R.id.iv_photo);
        }
    }
}
