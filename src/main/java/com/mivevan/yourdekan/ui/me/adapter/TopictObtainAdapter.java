/*
 * Lists MyWorkBean entries with the sender's circular photo, name, content and time, plus a
 * thumbnail chosen by the material's type. Read state is shown through text color. Thumbnail loads
 * use the Activity passed in, while the photo uses the base context. Taps are reported to the
 * listener's onItemClickListener with the position.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class TopictObtainAdapter extends BaseRecyclerAdapter<MyWorkBean, TopictObtainAdapter.VierHolder> {

    /**
     * The same object passed to the base as context, kept with its Activity type for thumbnail
     * loads and setImgBg.
     */
    private Activity activity;

    public TopictObtainAdapter(Activity context,OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        this.activity = context;

    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topictobtain, parent, false);
        VierHolder vierHolder = new VierHolder(view);
        return vierHolder;
    }

    class VierHolder extends RecyclerView.ViewHolder {

        private ImageView iv_photo;
        private TextView tv_name;
        private ImageView iv_icon;
        private TextView tv_content;
        private TextView tv_time;

        public VierHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            iv_icon = itemView.findViewById(R.id.iv_icon);


        }
    }

    @Override
    protected void bindHolder(TopictObtainAdapter.VierHolder holder, int position) {
        MyWorkBean bean = mList.get(position);
        if (bean!=null){
            GlideUtils.loadImageCircle(context,ToolUtils.getString( bean.getUserPhoto()),holder.iv_photo);
            long messageReadId = bean.getMessageReadId();
            // A messageReadId above zero dims content and name to color_666666. Zero or below uses
            // the darker color_333333.
            holder.tv_content.setTextColor(messageReadId>0? ToolUtils.showColor(context,R.color.color_666666):ToolUtils.showColor(context,R.color.color_333333));
            holder.tv_name.setTextColor(messageReadId>0? ToolUtils.showColor(context,R.color.color_666666):ToolUtils.showColor(context,R.color.color_333333));
            holder.tv_content.setText(ToolUtils.getString(bean.getContent()));
            holder.tv_name.setText(ToolUtils.getString(bean.getUserNickName()));
            holder.tv_time.setText(TimeUtil.showTime(bean.getTalkMaterialAndWorkDate()));
            MaterialBean material = bean.getMaterial();
            if (material!=null){
                // itype is matched as a string. "1" loads fileUrl directly and "2" loads the first
                // entry of fileUrlList. "3" and "4" prefer a cover and fall back to setImgBg. Any
                // other value, or a null material, leaves iv_icon as it was.
                String itype = ToolUtils.getString(material.getItype());
                switch (itype) {
                    case "1":
                        GlideUtils.loadImage(activity, ToolUtils.getString(material.getFileUrl()), holder.iv_icon);
                        break;
                    case "2":
                        // Loads the first file URL when the list has one.
                        if (ToolUtils.isList(material.getFileUrlList())){
                            GlideUtils.loadImage(activity,ToolUtils.getString( material.getFileUrlList().get(0)),holder.iv_icon);
                        }
                        break;
                    // A non-empty cover url wins. Otherwise setImgBg gets the file url and the row
                    // position.
                    case "3":
                        if (!TextUtils.isEmpty(material.getConverUrl())){
                            GlideUtils.loadImage(activity,ToolUtils.getString(material.getConverUrl()),holder.iv_icon);
                        } else {
                            setImgBg(activity,holder.iv_icon,ToolUtils.getString(material.getFileUrl()),position);
                        }
                        break;
                    case "4":
                        // Without a cover list, the first entry of getFileUrlList() is used when
                        // there is one.
                        if (ToolUtils.isList(material.getConverUrlList())){
                            GlideUtils.loadImage(activity,ToolUtils.getString(material.getConverUrlList().get(0)),holder.iv_icon);
                        } else if (ToolUtils.isList(material.getFileUrlList())) {
                            setImgBg(activity,holder.iv_icon,ToolUtils.getString(material.getFileUrlList().get(0)),position);
                        }

                        break;
                }

            }
        }

        // The listener is attached even when the bean is null, and it captures the bound position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });
    }

}
