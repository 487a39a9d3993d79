/*
 * Shows a friend list in which each row can be toggled as selected, and reads the selection back
 * as strings or a count. getHolder inflates rows and bindHolder fills them. A tap on a row's
 * select icon only reports the position to the click listener and does not change the flag itself.
 * setChose flips the flag and rebinds every row. getSelectIds, getSelectNames and getChoseNum all
 * walk the same mList from BaseRecyclerAdapter and read each bean's select flag, so they reflect
 * whatever setChose has toggled.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

// 好友列表适配器
public class FirendAdapter extends BaseRecyclerAdapter<FriendsBean, FirendAdapter.VierHolder> {


    public FirendAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @NonNull
    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_firend, parent, false);
        return new VierHolder(inflate);
    }


    /**
     * Joins the friend ids of selected beans, skipping null entries. For example, selected ids 5
     * and 9 become "5,9", and no selection gives "".
     */
    public String getSelectIds() {
        String ids = "";
        if (ToolUtils.isList(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                FriendsBean bean = mList.get(i);
                if (bean == null)
                    continue;
                if (bean.isSelect()) {
                    ids += bean.getFriendId() + ",";
                }
            }
        }
        // The loop appends a comma after every id, so only the trailing one is cut here. With no
        // selection the string stays empty and nothing is removed.
        if (ids.endsWith(","))
            ids = ids.substring(0, ids.length() - 1);
        return ids;
    }



    public String getSelectNames() {
        String  names = "";
        if (ToolUtils.isList(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                FriendsBean bean = mList.get(i);
                if (bean == null)
                    continue;
                if (bean.isSelect()) {
                    names += "@"+bean.getFriendNickname();
                }
            }
        }
        return names;
    }



    /**
     * Counts the beans whose select flag is set. It returns 0 when ToolUtils.isList rejects mList.
     */
    public int getChoseNum() {
        int num = 0;
        if (ToolUtils.isList(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                boolean select = mList.get(i).isSelect();
                if (select) {
                    num++;
                }
            }
        }
        return num;
    }


    /**
     * Toggles the select flag at poc, then refreshes all rows so the select icon redraws. A poc at
     * or past the list size is ignored.
     */
    public void setChose(int poc) {
        if (ToolUtils.isList(mList) && poc < mList.size()) {
            mList.get(poc).setSelect(!mList.get(poc).isSelect());
            notifyDataSetChanged();
        }
    }

    /**
     * The name shows the remark when one is set and otherwise the nickname. The avatar falls back
     * to the morentx1 resource when there is no photo URL. The select flag is mirrored onto the
     * icon's selected state.
     */
    @Override
    protected void bindHolder(VierHolder holder, int position) {
        FriendsBean bean = mList.get(position);
        if (!TextUtils.isEmpty(bean.getFriendRemark())) {
            holder.tv_name.setText(ToolUtils.getString(bean.getFriendRemark()));
        } else {
            holder.tv_name.setText(ToolUtils.getString(bean.getFriendNickname()));
        }

        if (!TextUtils.isEmpty(bean.getFriendPhoto())) {
            GlideUtils.loadImageCircle(context, bean.getFriendPhoto(), holder.iv_icon);
        } else {
            GlideUtils.loadImageCircle(context, R.mipmap.morentx1, holder.iv_icon);
        }
        holder.iv_select.setSelected(bean.isSelect());

        // The position captured at bind time is forwarded unchanged, so the listener decides
        // whether to call setChose.
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });
    }

    /**
     * Holds the three row views, looked up once from item_firend.
     */
    class VierHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_select;
        private final ImageView iv_icon;// 头像
        private final TextView tv_name;// 名字


        public VierHolder(@NonNull View itemView) {
            super(itemView);
            iv_select = itemView.findViewById(R.id.iv_select);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }


}
