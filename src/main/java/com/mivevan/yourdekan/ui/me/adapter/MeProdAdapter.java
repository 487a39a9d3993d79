/*
 * Binds the user's MyWorkBean works into a two-column grid of 2:3 image cells. Each cell's preview
 * is picked from the material's itype, and cover images are preferred over raw files where both
 * exist. bindHolder clears the image view first, then either loads through GlideUtils or hands a
 * file url to the base class's setImgBg. It also sets a click and a long click that report the
 * bound position to the listener. The Activity given to the constructor is kept for those image
 * calls.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class MeProdAdapter extends BaseRecyclerAdapter<MyWorkBean, MeProdAdapter.ViewHolder> {

    private Activity activity;

    public MeProdAdapter(Activity activity, OnAdapterClickListenerImpl iClickListener) {
        super(activity, iClickListener);
        this.activity = activity;
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_meprod, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        MyWorkBean myWorkBean = mList.get(position);
        if (myWorkBean != null) {
            // Clearing the bitmap first means a recycled cell shows nothing, rather than a
            // previous row's picture, when no case below loads one, such as for an empty list or
            // an unknown itype.
            holder.iv_ivon.setImageBitmap(null);
            MaterialBean material = myWorkBean.getMaterial();
            if (material != null) {
                String itype = ToolUtils.getString(material.getItype());
                // itype 1 and 2 load a file url; 2 takes the first list entry when
                // ToolUtils.isList accepts the list. 3 and 4 try a cover url first and only then
                // fall back to the file through setImgBg.
                switch (itype) {
                    case "1":
                        GlideUtils.loadImage(activity, ToolUtils.getString(material.getFileUrl()), holder.iv_ivon);
                        break;
                    case "2":
                        if(ToolUtils.isList(material.getFileUrlList())){
                            GlideUtils.loadImage(activity,ToolUtils.getString(material.getFileUrlList().get(0)),holder.iv_ivon);
                        }
                        break;
                    case "3":
                        // A non-empty cover url wins; otherwise fileUrl goes to setImgBg with the
                        // position, even when fileUrl itself is empty.
                        if (!TextUtils.isEmpty(material.getConverUrl())) {
                            GlideUtils.loadImage(activity, ToolUtils.getString(material.getConverUrl()), holder.iv_ivon);
                        } else {
                            setImgBg(activity, holder.iv_ivon, ToolUtils.getString(material.getFileUrl()), position);
                        }
                        break;
                    case "4":
                        if(ToolUtils.isList(material.getConverUrlList())){
                            GlideUtils.loadImage(activity,ToolUtils.getString(material.getConverUrlList().get(0)),holder.iv_ivon);
                        }else if(ToolUtils.isList(material.getFileUrlList())){
                            // This fallback reads the file list's first entry under the same
                            // isList guard used above.
                            setImgBg(activity, holder.iv_ivon, ToolUtils.getString(material.getFileUrlList().get(0)), position);
                        }
                        break;
                }
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });

        // Returning true marks the long click as handled, so the item's normal click does not also
        // fire when the finger lifts.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemLongClickListener(v, position);
                }
                return true;
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_ivon;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_ivon = itemView.findViewById(R.id.iv_ivon);

            // two-column cell with a 2:3 aspect ratio
            ViewGroup.LayoutParams lp_top = iv_ivon.getLayoutParams();
            // With a 4dp gap between columns, a 535px column width gives (535 / 2) * 3 = 801px,
            // because the halving truncates.
            int width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 4)) / 2;
            lp_top.width = width;
            lp_top.height = (width / 2) * 3;
            iv_ivon.setLayoutParams(lp_top);
        }
    }
}
