/*
 * Shows a horizontal row of user photos inside one row of a parent list. The parent calls setData
 * with its own position together with the photos. The click handlers made in bindHolder report
 * either that parent position or the photo's own index, depending on the type fixed at
 * construction.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.ProBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class NewChatImgAdapter extends BaseRecyclerAdapter<ProBean, NewChatImgAdapter.ViewHolder> {
    /**
     * With 1, a tap reports the photo's own index; any other value reports parentpos. Both chat
     * adapters shown here pass 0.
     */
    private int type;
    private int parentpos;

    public NewChatImgAdapter(Context context, int type, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        this.type = type;
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_newchatimg, parent, false));
    }

    public void setData(int parentpos, List<ProBean> userPhotoList) {
        // Stored before the list is replaced, so the handlers created when the new photos bind
        // carry the current parent row.
        this.parentpos = parentpos;
        super.setData(userPhotoList);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        ProBean proBean = mList.get(position);
        if (proBean != null) {

            String photo = proBean.getUserPhoto();
            GlideUtils.loadUserPhotoRound(context, ToolUtils.getString(photo), holder.iv_ivon, 5);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        // Example: inside parent row 3 with type 0, tapping the second photo
                        // reports 3, not 1; with type 1 it would report 1.
                        iClickListener.onItemClickListener(v, type == 1 ? position : parentpos);
                    }
                }
            });

        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_ivon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_ivon = itemView.findViewById(R.id.iv_ivon);
        }
    }
}
