/*
 * Lists friends under a header row that holds a nested list of new friends. Row 0 is always the
 * header and feeds newList to a NewFirendAdapter. The remaining rows are FriendsBean entries from
 * mList, so mList keeps a placeholder FriendsBean("A") at index 0 to give the header its slot.
 * setData and setNewFriends keep that placeholder in place. The header shows whenever either list
 * has entries, and clicks from both levels go to the same listener.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressBookAdapter extends BaseRecyclerAdapter<FriendsBean, RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and checked in getHolder and bindHolder.
     */
    private int ITEM_HEAD = 0;
    private int ITEM_NORM = 1;
    //头部数据
    private List<FriendsBean> newList = new ArrayList<>();

    public AddressBookAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    public List<FriendsBean> getNewList() {
        return newList;
    }

    /**
     * Example: three friends give mList [placeholder, f1, f2, f3], so friend k sits at position k.
     * No friends but some new friends give mList [placeholder], so only the header shows. Both
     * lists empty leave mList empty, so no header appears.
     */
    @Override
    public void setData(List<FriendsBean> list) {
        mList.clear();
        if (ToolUtils.isList(list)) {
            mList.addAll(list);
        }
        if (ToolUtils.isList(mList)) {
            mList.add(0, new FriendsBean("A"));
        } else if (ToolUtils.isList(newList)) {
            mList.add(new FriendsBean("A"));
        }
        notifyDataSetChanged();
    }

    /**
     * The placeholder is added only when mList is empty. If setData already filled mList, index 0
     * is assumed to hold its placeholder, so no second one is added.
     */
    public void setNewFriends(List<FriendsBean> list) {
        newList.clear();
        if (ToolUtils.isList(list)) {
            newList.addAll(list);
        }
        if (ToolUtils.isList(newList) && !ToolUtils.isList(mList)) {
            mList.add(new FriendsBean("A"));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whatever object mList holds there.
        if (position == 0) {
            return ITEM_HEAD;
        }
        return ITEM_NORM;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_HEAD) {
            View inflate = inflater.inflate(R.layout.item_addressbook_head, parent, false);
            return new HeadViewHolder(inflate);
        } else {
            View inflate = inflater.inflate(R.layout.item_addressbook, parent, false);
            return new ViewHolder(inflate);
        }
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == ITEM_HEAD) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // Every bind of the header passes the current newList to the inner adapter, so
            // notifyDataSetChanged refreshes the nested list too.
            headViewHolder.newFirendAdapter.setData(newList);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // No offset is needed because the placeholder occupies index 0.
            FriendsBean bean = mList.get(position);
            if (bean != null) {
                // A non-empty remark is shown in place of the nickname.
                if (!TextUtils.isEmpty(bean.getFriendRemark())) {
                    viewHolder.tv_name.setText(ToolUtils.getString(bean.getFriendRemark()));
                } else {
                    viewHolder.tv_name.setText(ToolUtils.getString(bean.getFriendNickname()));
                }
                GlideUtils.loadImage(context, ToolUtils.getString(bean.getFriendPhoto()), viewHolder.iv_icon, R.mipmap.morentx1);
                viewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iClickListener != null) {
                            // The more icon reports onChoseListener and the avatar reports
                            // onItemClickListener. Both pass the mList position, so the first real
                            // friend arrives as 1.
                            iClickListener.onChoseListener(position);
                        }
                    }
                });
                viewHolder.iv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iClickListener != null) {
                            iClickListener.onItemClickListener(v, position);
                        }
                    }
                });
            }

        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView rv_newFirend;
        private final NewFirendAdapter newFirendAdapter;

        public HeadViewHolder(View itemView) {
            super(itemView);
            rv_newFirend = itemView.findViewById(R.id.rv_newFirend);
            // Vertical scrolling is turned off so the nested list does not scroll inside the outer
            // one.
            rv_newFirend.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The inner adapter shares this adapter's click listener.
            newFirendAdapter = new NewFirendAdapter(context, iClickListener);
            rv_newFirend.setAdapter(newFirendAdapter);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;
        private final ImageView iv_icon;
        private final ImageView iv_more;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_more = itemView.findViewById(R.id.iv_more);
        }
    }

}
