/*
 * Shows works held in MyWorkBean items as grid cells. Each cell has a thumbnail chosen from the
 * item's MaterialBean by its type, plus like, hate and comment counts. A tap anywhere on a cell
 * passes the view and position to onItemClickListener. Each holder sizes its top area once, when
 * it is created, to half the screen width less 4dp and a 2:3 height.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class MeHuDongAdapter extends BaseRecyclerAdapter<MyWorkBean, MeHuDongAdapter.VierHolder> {
    private Activity activity;

    public MeHuDongAdapter(Activity activity, OnAdapterClickListenerImpl iClickListener) {
        super(activity, iClickListener);
        this.activity = activity;
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_mehudong, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        MyWorkBean bean = mList.get(position);
        // A null bean leaves the row unfilled, but the row still gets the click listener below.
        if (bean != null) {
            final MaterialBean material = bean.getMaterial();
            // Without a material the counts are still shown, but no image is loaded.
            if (material != null) {
                // Type "3" uses the cover and falls back to setImgBg on the file URL; "4" uses the
                // first cover in the list and otherwise the first file. Type "2" reads the first
                // file URL when the list has one.
                switch (ToolUtils.getString(material.getItype())) {
                    case "3":
                        if (!TextUtils.isEmpty(material.getConverUrl())) {
                            GlideUtils.loadImage(activity, ToolUtils.getString(material.getConverUrl()), holder.iv_ivon);
                        } else {
                            setImgBg(activity, holder.iv_ivon, ToolUtils.getString(material.getFileUrl()), position);
                        }
                        break;
                    case "2":
                        if (ToolUtils.isList(material.getFileUrlList())) {
                            GlideUtils.loadImage(activity, ToolUtils.getString(material.getFileUrlList().get(0)), holder.iv_ivon);
                        }
                        break;
                    case "4":
                        if (ToolUtils.isList(material.getConverUrlList())) {
                            GlideUtils.loadImage(activity, ToolUtils.getString(material.getConverUrlList().get(0)), holder.iv_ivon);
                        } else if (ToolUtils.isList(material.getFileUrlList())) {
                            setImgBg(activity, holder.iv_ivon, ToolUtils.getString(material.getFileUrlList().get(0)), position);
                        }
                        break;
                    // Type "1" loads fileUrl directly. Any type not listed here loads nothing, and
                    // the old image stays.
                    case "1":
                        GlideUtils.loadImage(activity, ToolUtils.getString(material.getFileUrl()), holder.iv_ivon);
                        break;
                }
            }
            // Each count is joined to an empty string so setText gets text. An int passed directly
            // would be taken by TextView as a string resource id.
            holder.tv_likeCount.setText(""+bean.getLikeCount());
            holder.tv_hateCount.setText(""+bean.getHateCount());
            holder.tv_commentCount.setText(""+bean.getCommentCount());
        }
        // The position captured here is the one from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iClickListener!=null){
                    iClickListener.onItemClickListener(v,position);
                }
            }
        });
    }

    class VierHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rl_top;
        private TextView tv_likeCount;
        private TextView tv_hateCount;
        private TextView tv_commentCount;
        private final ImageView iv_ivon;

        public VierHolder(View itemView) {
            super(itemView);
            rl_top = itemView.findViewById(R.id.rl_top);
            tv_likeCount = itemView.findViewById(R.id.tv_likeCount);
            tv_hateCount = itemView.findViewById(R.id.tv_hateCount);
            tv_commentCount = itemView.findViewById(R.id.tv_commentCount);
            iv_ivon = itemView.findViewById(R.id.iv_ivon);
            ViewGroup.LayoutParams layoutParams = rl_top.getLayoutParams();
            // size is half of (screen width − 4dp), and the height is size / 2 * 3 in integer
            // math. For a 1080-pixel screen where dip2px gives 12, the cell is 534 wide and 267 *
            // 3 = 801 high. An odd size loses its half before the multiply.
            int size=(ScreenUtil.getScreenWidth(context)-ScreenUtil.dip2px(context,4))/2;
            layoutParams.width = size;
            layoutParams.height =  size/2*3;
            rl_top.setLayoutParams(layoutParams);
        }
    }
}
