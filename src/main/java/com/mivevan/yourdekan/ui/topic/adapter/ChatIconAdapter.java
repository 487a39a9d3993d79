/*
 * Shows a list of string URLs as images, one ImageView per item. The mode string given to setData
 * picks the loader. Mode "2" uses GlideUtils.loadImage, and any other value goes to the inherited
 * setImgBg. A tap reports the item position through iClickListener.onItemClickListener.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class ChatIconAdapter extends BaseRecyclerAdapter<String, ChatIconAdapter.VierHolder> {

    private Activity activity;
    private String type;

    public ChatIconAdapter(Activity context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        this.activity = context;
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_chaticon, parent, false);
        return new VierHolder(inflate);
    }

    /**
     * Stores the mode before handing the list to the base class, so the binds it triggers already
     * see it. bindHolder calls type.equals, so this must be used instead of plain setData.
     */
    public void setData(String booleam, List<String> list) {
        this.type = booleam;
        super.setData(list);
    }


    @Override
    protected void bindHolder(final VierHolder holder, final int position) {
        String s = ToolUtils.getString(mList.get(position));
        if(type.equals("2")){
            GlideUtils.loadImage(activity,s,holder.iv_icon);
        }else {
            // The position is passed along with the view and the URL for any mode other than "2".
            setImgBg(activity,holder.iv_icon,s,position);
        }
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });
    }

    /**
     * The click handler reads the iClickListener field at click time, so the new listener also
     * applies to rows that are already bound.
     */
    public void setOnClickListener(OnAdapterClickListenerImpl onClickListener) {
        this.iClickListener = onClickListener;
    }


    class VierHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_icon;

        public VierHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }


}
