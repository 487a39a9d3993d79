/*
 * Lists works as cards two to a row, each with a relative create-time label and a cover image
 * chosen by the material type. The card width is fixed once per holder from the screen width.
 * bindHolder only swaps the text, the image and the click position.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.DateTimeUtil;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class NewMeetZPAdapter extends BaseRecyclerAdapter<MyWorkBean, NewMeetZPAdapter.VierHolder> {
    public NewMeetZPAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_newmeetzp, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        MyWorkBean bean = mList.get(position);
        if (bean != null) {
            // DateTimeUtil.formatToLong turns the create date into a long, and getTimeFormatText
            // turns that into display text.
            holder.tv_time.setText(DateTimeUtil.getTimeFormatText(DateTimeUtil.formatToLong(bean.getCreateDate())));
            //按素材类型加载封面图
            MaterialBean material = bean.getMaterial();
            if (material != null) {
                String itype = material.getItype();
                // The type goes through ToolUtils.getString before the switch. A type outside "1"
                // to "4", or a null material, loads nothing into iv_icon.
                switch (ToolUtils.getString(itype)) {
                    // Type "1" uses the single file URL as the cover.
                    case "1":
                        GlideUtils.loadImage(context, ToolUtils.getString(material.getFileUrl()), holder.iv_icon);
                        break;
                    // Type "2" uses the first entry of the file URL list. Nothing loads when the
                    // list fails ToolUtils.isList.
                    case "2":
                        List<String> fileUrlList = material.getFileUrlList();
                        if (ToolUtils.isList(fileUrlList)) {
                            String url = fileUrlList.get(0);
                            GlideUtils.loadImage(context, ToolUtils.getString(url), holder.iv_icon);
                        }
                        break;
                    // Type "3" uses the cover URL, but only when it is non-empty.
                    case "3":
                        if (!TextUtils.isEmpty(material.getConverUrl())) {
                            GlideUtils.loadImage(context, ToolUtils.getString(material.getConverUrl()), holder.iv_icon);
                        }
                        break;
                    case "4":
                        //取第一张
                        List<String> converList = material.getConverUrlList();
                        if (ToolUtils.isList(converList)) {
                            String conver = converList.get(0);
                            GlideUtils.loadImage(context, ToolUtils.getString(conver), holder.iv_icon);
                        }
                        break;
                }
            }
        }

        // Attached even when the bean is null, so a null row still reports its position.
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
     * An inner class, so the constructor can read the outer adapter's context for sizing.
     */
    class VierHolder extends RecyclerView.ViewHolder {

        private final CardView cv_top;
        private final ImageView iv_icon;
        private final TextView tv_time;

        public VierHolder(View itemView) {
            super(itemView);
            cv_top = itemView.findViewById(R.id.cv_top);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_time = itemView.findViewById(R.id.tv_time);
            ViewGroup.LayoutParams layoutParams = cv_top.getLayoutParams();
            // Two cards per row: the screen width minus 31dp of gaps, halved. For example, 1080px
            // with 31dp at 93px gives (1080 - 93) / 2 = 493px by integer division.
            layoutParams.width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 31)) / 2;
            cv_top.setLayoutParams(layoutParams);
        }
    }
}
