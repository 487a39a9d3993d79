/*
 * Shows a horizontal strip of SuijiBean thumbnails in which at most one item is selected at a
 * time. setChose sets the select flag on the beans and redraws, getChose reads that flag back, and
 * setOneData writes new content into whichever bean currently holds it, so all three share the
 * select flags stored in mList. Item clicks report only the adapter position to the listener,
 * which is expected to call setChose itself.
 */
package com.mivevan.yourdekan.ui.pai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.SuijiBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class SjBotAdapter extends BaseRecyclerAdapter<SuijiBean, SjBotAdapter.VierHolder> {

    public SjBotAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    /**
     * Marks pos as the only selected bean and clears every other one. A negative pos still passes
     * the size check and matches no index, so pos -1 deselects everything.
     */
    public void setChose(int pos){
        if(ToolUtils.isList(mList) && pos<mList.size()){
            for (int i = 0; i < mList.size(); i++) {
                SuijiBean suijiBean = mList.get(i);
                if(i==pos){
                    suijiBean.setSelect(true);
                }else{
                    suijiBean.setSelect(false);
                }
            }
            // The whole list is redrawn because both the old and the new selected row change.
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first selected bean, or a fresh empty SuijiBean when none is selected or the
     * list fails the isList check, so callers never receive null.
     */
    public SuijiBean getChose(){
        if(ToolUtils.isList(mList)){
            for (int i = 0; i < mList.size(); i++) {
                SuijiBean suijiBean = mList.get(i);
                if(suijiBean.isSelect()){
                    return suijiBean;
                }
            }
        }
        return new SuijiBean();
    }

    /**
     * Updates the content of the first selected bean in place. Empty or null text is ignored, and
     * no notify call is made, so rows are not rebound here.
     */
    public void setOneData(String titile){
        if(TextUtils.isEmpty(titile)) {
            return;
        }
        if(ToolUtils.isList(mList)){
            for (int i = 0; i < mList.size(); i++) {
                SuijiBean suijiBean = mList.get(i);
                if(suijiBean.isSelect()){
                    suijiBean.setContent(titile);
                    mList.set(i,suijiBean);
                    return;
                }
            }

        }
    }

    @Override
    protected SjBotAdapter.VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_sjbot, parent, false);
        return new SjBotAdapter.VierHolder(inflate);
    }

    @Override
    protected void bindHolder(SjBotAdapter.VierHolder holder, final int position) {
        SuijiBean bean = mList.get(position);
        if (bean != null) {
            // itype 1 uses the file URL as the thumbnail and itype 3 uses the cover URL; any other
            // value leaves the icon untouched.
            int itype = bean.getItype();
            if(itype==1){
                GlideUtils.loadImageRound(context, ToolUtils.getString(bean.getFileUrl()), holder.iv_icon, 2);
            }else if(itype==3){
                GlideUtils.loadImageRound(context, ToolUtils.getString(bean.getConverUrl()), holder.iv_icon, 2);
            }

            holder.tv_time.setText(TimeUtil.getTime(ToolUtils.getString(bean.getCreateDate()),"MM.dd HH:mm"));
            // The selected state of rl_bg lets the layout's selector drawable highlight the chosen
            // item.
            holder.rl_bg.setSelected(bean.isSelect());
        }
        // The listener is attached even for a null bean, and the captured position is the one from
        // this bind.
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

        private final RelativeLayout rl_bg;
        private final ImageView iv_icon;
        private final TextView tv_time;


        public VierHolder(View itemView) {
            super(itemView);
            rl_bg = itemView.findViewById(R.id.rl_bg);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

    }
}
