/*
 * Binds a list of chat entries into rows inflated from item_onenewchat, each with a relative time,
 * an unread badge and a horizontal strip of user photos. Every holder owns one NewChatImgAdapter
 * that is refilled on each bind with the entry's photo URLs turned into ProBean objects. Taps on a
 * row and on any photo inside it reach the shared listener with the row's position.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.NewChatListBeanZ;
import com.mivevan.yourdekan.bean.ProBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.DateTimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//我的消息列表
public class NewChatOneAdapter extends BaseRecyclerAdapter<NewChatListBeanZ, NewChatOneAdapter.ViewHolder> {

    public NewChatOneAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_onenewchat, parent, false));
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        NewChatListBeanZ bean = mList.get(position);
        if (bean != null) {
            // Handing the row position to the photo strip makes photo taps report this row instead
            // of the photo's index within the strip.
            holder.adapter.setData(position, getDataList(bean.getUserPhotoList()));
            // createDate goes through Date(long), so it is taken as milliseconds since the epoch
            // and then formatted by DateTimeUtil.
            String time = DateTimeUtil.getTimeFormatText(new Date(bean.getCreateDate()));
            holder.tv_time.setText(time);
            holder.tv_count.setText(bean.getNotReadCount() + "");
            // Zero unread hides the badge and any other count shows it, so a reused holder always
            // gets the visibility that matches its current entry.
            holder.tv_count.setVisibility(bean.getNotReadCount() == 0 ? View.GONE : View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });
    }

    /**
     * Builds one ProBean per photo URL, keeping the order; if ToolUtils.isList rejects the input,
     * the result is an empty list and never null.
     */
    private List<ProBean> getDataList(List<String> userPhotoList) {
        List<ProBean> list = new ArrayList<>();
        if (ToolUtils.isList(userPhotoList)) {
            for (int i = 0; i < userPhotoList.size(); i++) {
                ProBean proBean = new ProBean();
                proBean.setUserPhoto(userPhotoList.get(i));
                list.add(proBean);
            }
        }
        return list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_time;
        private final RecyclerView rv_img;
        private final NewChatImgAdapter adapter;
        private final TextView tv_count;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_count = itemView.findViewById(R.id.tv_count);
            rv_img = itemView.findViewById(R.id.rv_img);
            // A horizontal layout and a type 0 photo adapter are set up once here and reused for
            // each entry this holder binds.
            rv_img.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new NewChatImgAdapter(context, 0, iClickListener);
            rv_img.setAdapter(adapter);
        }
    }
}
