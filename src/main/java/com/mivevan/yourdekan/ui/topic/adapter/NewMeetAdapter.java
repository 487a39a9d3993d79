/*
 * Lists encounter groups as R.layout.item_newmeet rows, each with a hash-prefixed title, a count
 * line, a status label and a horizontal strip of member avatars. Each VierHolder owns its own
 * NewMeetIconAdapter with a horizontal LinearLayoutManager. bindHolder feeds that nested adapter
 * the record's user list on every bind. Row taps go to the shared click listener with the bound
 * position.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MyChanceMeetListBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.ToolUtils;

public class NewMeetAdapter extends BaseRecyclerAdapter<MyChanceMeetListBean, NewMeetAdapter.VierHolder> {

    public NewMeetAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_newmeet, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        // Returns early when ToolUtils.isList rejects mList, binding nothing and attaching no
        // click listener.
        if (!ToolUtils.isList(mList)) return;
        MyChanceMeetListBean myChanceMeetListBean = mList.get(position);
        if (myChanceMeetListBean != null) {
            holder.tv_title.setText("#"+ToolUtils.getString(myChanceMeetListBean.getTitle()));
            // The count is the user list size minus one. For example, four users give 3 and the
            // label reads "3人与你相遇". When isList rejects the list, the count is 0.
            int userCount = ToolUtils.isList(myChanceMeetListBean.getUserList()) ? myChanceMeetListBean.getUserList().size() - 1 : 0;
            holder.tv_count.setText(userCount + "人与你相遇");
            holder.newMeetIconAdapter.setData(myChanceMeetListBean.getUserList());


            // tv_state is shown only when getIstatus yields exactly "1"; any other value hides it.
            if (ToolUtils.getString(myChanceMeetListBean.getIstatus()).equals("1")) {
                holder.tv_state.setVisibility(View.VISIBLE);
            } else {
                holder.tv_state.setVisibility(View.GONE);
            }


            // The separator view is shown only when the list holds exactly one record and is
            // hidden otherwise.
            holder.view.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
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

    class VierHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final TextView tv_count;
        private final TextView tv_state;
        private final RecyclerView rv_meet_icon;

        private final View view;

        private final NewMeetIconAdapter newMeetIconAdapter;
        public VierHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_title = itemView.findViewById(R.id.tv_title);
            rv_meet_icon = itemView.findViewById(R.id.rv_meet_icon);
            // The nested adapter gets its own new listener object, so taps inside the avatar strip
            // never reach this adapter's iClickListener.
            rv_meet_icon.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            newMeetIconAdapter = new NewMeetIconAdapter(context, new OnAdapterClickListenerImpl());
            rv_meet_icon.setAdapter(newMeetIconAdapter);
        }
    }
}
