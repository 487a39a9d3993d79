/*
 * Shows a row of circular avatars from TalkSelect items and reports the tapped avatar's position
 * to the click listener. setUpImg swaps one item's photo and redraws the whole list.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.TalkSelect;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

public class ChatLeftImgAdapter extends BaseRecyclerAdapter<TalkSelect,ChatLeftImgAdapter.VierHolder> {

    /**
     * Last holder bound at each position, refreshed on every bind.
     */
    private SparseArray<VierHolder> holdeMap=new SparseArray<>();


    public ChatLeftImgAdapter(Context context, OnAdapterClickListenerImpl iclick) {
        super(context, iclick);
    }


    @Override
    protected VierHolder getHolder(ViewGroup parent, int ViewType) {
        View view = inflater.inflate(R.layout.item_chatleft, parent, false);
        return new VierHolder(view);
    }

    /**
     * An index at or beyond the list size, or a list rejected by ToolUtils.isList, changes
     * nothing. Otherwise the photo is set on the existing bean and every row is rebound, not only
     * the changed one.
     */
    public void setUpImg(int postion,String photo){
        if (ToolUtils.isList(mList)&&postion<mList.size()){
            TalkSelect bean = mList.get(postion);
            bean.setPhoto(photo);
            mList.set(postion,bean);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        Log.d("vsdvsdvD","bindHolder:"+position);

        holdeMap.put(position,holder);
        TalkSelect talkBean = mList.get(position);
        // A null item keeps whatever avatar the recycled holder showed before.
        if (talkBean != null) {
            GlideUtils.loadImageCircle(context, ToolUtils.getString(talkBean.getPhoto()), holder.iv_icon);
        }

        // The listener reports the position this row was bound at; it is replaced on each bind, so
        // after a rebind it holds the new position.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });

    }


    class VierHolder extends RecyclerView.ViewHolder {


        private final ImageView iv_icon;

        public VierHolder(View i) {
            super(i);
            iv_icon = (ImageView) i.findViewById(R.id.iv_icon);
        }
    }
}
