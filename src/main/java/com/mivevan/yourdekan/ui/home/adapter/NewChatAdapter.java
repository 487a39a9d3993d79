/*
 * Binds a list of chat entries, one row each, inflated from item_newchat. Each row shows a
 * relative time, an unread badge and a horizontal strip of user photos. The strip is a
 * NewChatImgAdapter owned by the row's holder and refilled on every bind with the entry's photo
 * URLs wrapped as ProBean objects. Taps on the row and taps on any photo in its strip both go to
 * the shared listener with this row's position.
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
public class NewChatAdapter extends BaseRecyclerAdapter<NewChatListBeanZ, NewChatAdapter.ViewHolder> {

    public NewChatAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_newchat, parent, false));
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        NewChatListBeanZ bean = mList.get(position);
        if (bean != null) {
            // The row position goes to the inner adapter with the photos, so a tap on a photo
            // reports this row rather than the photo's own index.
            holder.adapter.setData(position, getDataList(bean.getUserPhotoList()));
            // createDate is passed to Date(long), so it is read as milliseconds since the epoch
            // before DateTimeUtil turns it into display text.
            String time = DateTimeUtil.getTimeFormatText(new Date(bean.getCreateDate()));
            holder.tv_time.setText(time);
            holder.tv_count.setText(bean.getNotReadCount() + "");
            // The badge is hidden at zero and shown otherwise; both cases are set, so a recycled
            // row never keeps the previous entry's badge state.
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
     * Wraps each photo URL in its own ProBean in the same order; when ToolUtils.isList rejects the
     * input, an empty list is returned instead of null.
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
            // The strip is built once per holder, as a horizontal list whose type 0 adapter is
            // reused for every entry later bound to this holder.
            rv_img.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new NewChatImgAdapter(context, 0, iClickListener);
            rv_img.setAdapter(adapter);
        }
    }
}
