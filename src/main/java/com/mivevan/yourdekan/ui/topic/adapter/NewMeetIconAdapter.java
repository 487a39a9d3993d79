/*
 * Renders each UserBean in mList as a circular avatar in an R.layout.item_newmeeticon cell. It
 * serves as the inner adapter of NewMeetAdapter's horizontal avatar strip, which hands it a user
 * list through setData. bindHolder loads the photo through GlideUtils and attaches no click
 * handling, so tapping an avatar does nothing here.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class NewMeetIconAdapter extends BaseRecyclerAdapter<UserBean, NewMeetIconAdapter.VierHolder> {

    public NewMeetIconAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_newmeeticon, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        UserBean userBean = mList.get(position);
        // A null user leaves the image view as it was; no placeholder is set here.
        if (userBean != null) {
            GlideUtils.loadImageCircle(context, ToolUtils.getString(userBean.getPhoto()), holder.iv_photo);
        }
    }

    class VierHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_photo;

        public VierHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
        }
    }
}
