/*
 * Displays MyWorkBean works as cards in R.layout.item_newmeetdetail, each with a date and a
 * thumbnail chosen from the work's MaterialBean. The constructor keeps the Activity separately
 * because image loading in bindHolder goes through it. VierHolder sizes the card's top block from
 * the screen width once, when created. bindHolder picks the thumbnail source by the material's
 * itype string, then wires a tap that reports the row position.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.app.Activity;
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
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class NewMeetDetailAdapter extends BaseRecyclerAdapter<MyWorkBean, NewMeetDetailAdapter.VierHolder> {
    private Activity activity;
    public NewMeetDetailAdapter(Activity context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        this.activity = context;

    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_newmeetdetail, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        MyWorkBean myWorkBean = mList.get(position);
        if (myWorkBean != null) {
            // The creation date is formatted with the "yyyy-MM-dd" pattern, so only the day is
            // shown.
            holder.tv_time.setText(TimeUtil.getTime(myWorkBean.getCreateDate(), "yyyy-MM-dd"));
            MaterialBean material = myWorkBean.getMaterial();

            if (material != null) {
                String itype = material.getItype();
                // itype decides the thumbnail source. "1" loads getFileUrl, "2" loads the first
                // entry of getFileUrlList, "3" prefers getConverUrl, and "4" prefers the first
                // entry of getConverUrlList. Any other value loads nothing.
                switch (ToolUtils.getString(itype)) {
                    case "1":
                        GlideUtils.loadImage(activity, ToolUtils.getString(material.getFileUrl()), holder.iv_icon);
                        break;
                    case "2":
                        List<String> fileList = material.getFileUrlList();
                        if (ToolUtils.isList(fileList)) {
                            GlideUtils.loadImage(activity, ToolUtils.getString(fileList.get(0)), holder.iv_icon);
                        }
                        break;
                    case "3":
                        if (!TextUtils.isEmpty(material.getConverUrl())) {
                            GlideUtils.loadImage(activity, ToolUtils.getString(material.getConverUrl()), holder.iv_icon);
                        } else {
                            // With no cover URL, the file URL and the row position are passed to
                            // setImgBg instead of being loaded through GlideUtils.
                            setImgBg(activity, holder.iv_icon, ToolUtils.getString(material.getFileUrl()), position);
                        }
                        break;
                    case "4":
                        List<String> fileList1 = material.getFileUrlList();
                        List<String> converList = material.getConverUrlList();
                        if (ToolUtils.isList(converList)) {
                            GlideUtils.loadImage(activity, ToolUtils.getString(converList.get(0)), holder.iv_icon);
                        } else if (ToolUtils.isList(fileList1)) {
                            setImgBg(activity, holder.iv_icon, ToolUtils.getString(fileList1.get(0)), position);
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
    }

    class VierHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rl_top;
        private final ImageView iv_icon;
        private final TextView tv_time;

        public VierHolder(View itemView) {
            super(itemView);
            rl_top = itemView.findViewById(R.id.rl_top);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_time = itemView.findViewById(R.id.tv_time);
            // Width is half of the screen width minus 31dp, and height is three quarters of that
            // same span. Integer division runs before the multiply. For example, a 1080px screen
            // with 31dp at density 3 (93px) gives 987, so the width is 493 and the height is
            // 987/4*3 = 738.
            ViewGroup.LayoutParams layoutParams = rl_top.getLayoutParams();
            layoutParams.width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 31)) / 2;
            layoutParams.height = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 31)) / 4 * 3;
            rl_top.setLayoutParams(layoutParams);
        }
    }
}
