/*
 * Lists chat records. Each row shows the poster's name and round avatar, the current like or
 * dislike state, the creation date and hour, the like, dislike and comment counts, and a preview
 * of the attached material. The preview is either a single image or a two-column grid driven by a
 * nested ChatIconAdapter, which each holder creates once and refills on every bind. Taps on the
 * single image or on any grid cell are reported to the outer listener with the row's position, not
 * the cell's.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class ChatRecordsAdapter extends BaseRecyclerAdapter<TalkDetailBean,ChatRecordsAdapter.VierHolder> {

    /**
     * Passed to the image loads and to each nested ChatIconAdapter.
     */
    private Activity activity;

    public ChatRecordsAdapter(Activity context, OnAdapterClickListenerImpl iclick) {
        super(context, iclick);
        this.activity=context;
    }


    @Override
    protected VierHolder getHolder(ViewGroup parent, int ViewType) {
        View view = inflater.inflate(R.layout.item_chatrecords, parent, false);
        return new VierHolder(view);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {

        TalkDetailBean bean = mList.get(position);
        if (bean != null) {
            // The divider line is hidden when the list holds a single record.
            holder.tv_line.setVisibility(mList.size()==1?View.GONE:View.VISIBLE);

            UserBean user = bean.getUser();
            if (user != null) {
                holder.tv_name.setText(ToolUtils.getString(user.getNickName()));
                GlideUtils.loadImageCircle(context,ToolUtils.getString(user.getPhoto()),holder.iv_icon);
            }
            // Both like and dislike marks are cleared before the state is applied, so a recycled
            // row never shows a previous record's choice. "1" marks like, "2" marks dislike, and
            // any other value leaves both unmarked.
            holder.iv_zang.setSelected(false);
            holder.iv_cai.setSelected(false);
            TalkDetailBean.TalkMaterialLikeHate materialLikeHate = bean.getTalkMaterialLikeHate();

            holder.iv_zang.setSelected(false);
            holder.iv_cai.setSelected(false);

            if (materialLikeHate != null) {
                String likeHate = ToolUtils.getString(materialLikeHate.getLikeHate());
                if (likeHate.equals("1")) {//喜欢
                    holder.iv_zang.setSelected(true);
                } else if (likeHate.equals("2")) {//不喜欢
                    holder.iv_cai.setSelected(true);
                }
            }

            // The same creation date is formatted twice: month/day in one view and 24-hour time in
            // the other.
            holder.tv_time.setText(TimeUtil.getTime(bean.getCreateDate(), "MM/dd"));
            holder.tv_huor.setText(TimeUtil.getTime(bean.getCreateDate(), "HH:mm"));
            holder.tv_likecount.setText(bean.getLikeCount()+"");
            holder.tv_hatecount.setText(bean.getHateCount()+"");
            holder.tv_commentcount.setText(bean.getCommentCount()+"");

            MaterialBean material = bean.getMaterial();
            if (material != null) {
                String itype = ToolUtils.getString(material.getItype());//素材类型
                String fileurl = ToolUtils.getString(material.getFileUrl());//文件地址
                String converurl = ToolUtils.getString(material.getConverUrl());//封面地址

                // Only the four types below change the preview; any other type leaves both preview
                // views as the recycled row had them.
                switch (itype) {
                    case "1"://隐藏rv 显示iv
                        holder.iv_icon_one.setVisibility(View.VISIBLE);
                        holder.rv_icon_for.setVisibility(View.GONE);
                        GlideUtils.loadImage(activity,fileurl,holder.iv_icon_one);
                        break;
                    case "2"://隐藏iv 显示rv
                        holder.iv_icon_one.setVisibility(View.GONE);
                        holder.rv_icon_for.setVisibility(View.VISIBLE);
                        holder.chatIconAdapter.setData(itype, material.getFileUrlList());
                        break;
                    // Type "3" shows its cover when one is set; without a cover, the preview is
                    // built from the file URL by setImgBg.
                    case "3"://显示iv
                        holder.iv_icon_one.setVisibility(View.VISIBLE);
                        holder.rv_icon_for.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(converurl)){
                            GlideUtils.loadImage(activity,converurl,holder.iv_icon_one);
                        }else {
                            setImgBg(activity,holder.iv_icon_one,fileurl,position);
                        }
                        break;
                    // When covers exist they are passed under type "2", the type used for image
                    // lists above, instead of passing the file list under type "4".
                    case "4"://显示rv，有封面列表时优先显示封面
                        holder.iv_icon_one.setVisibility(View.GONE);
                        holder.rv_icon_for.setVisibility(View.VISIBLE);
                        if (ToolUtils.isList(material.getConverUrlList())) {
                            holder.chatIconAdapter.setData("2", material.getConverUrlList());
                        } else {
                            holder.chatIconAdapter.setData(itype, material.getFileUrlList());
                        }
                        break;
                }
            } else {
                holder.iv_icon_one.setVisibility(View.GONE);
                holder.rv_icon_for.setVisibility(View.GONE);
            }

        }

        // Click listeners are set on every bind, even when the bean is null, and they capture the
        // bound position.
        holder.iv_icon_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null){
                    iClickListener.onItemClickListener(v,position);
                }
            }
        });

        // The cell index pos is ignored, and the outer row's position is reported so the caller
        // knows which record was tapped.
        holder.chatIconAdapter.setOnClickListener(new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                if (iClickListener != null){
                    iClickListener.onItemClickListener(v,position);
                }
            }
        });

    }


    class VierHolder extends RecyclerView.ViewHolder {


        private final TextView tv_line;
        private final ImageView iv_zang;
        private final ImageView iv_cai;
        private final TextView tv_commentcount;
        private final TextView tv_hatecount;
        private final TextView tv_likecount;
        private final TextView tv_name;
        private final TextView tv_time;
        private final TextView tv_huor;
        private final ImageView iv_icon;
        private final ImageView iv_icon_one;
        private final RecyclerView rv_icon_for;

        private final ChatIconAdapter chatIconAdapter;

        public VierHolder(View i) {
            super(i);
            tv_line = (TextView) i.findViewById(R.id.tv_line);
            iv_zang = (ImageView) i.findViewById(R.id.iv_zang);
            iv_cai = (ImageView) i.findViewById(R.id.iv_cai);
            tv_commentcount = (TextView) i.findViewById(R.id.tv_commentcount);
            tv_hatecount = (TextView) i.findViewById(R.id.tv_hatecount);
            tv_likecount = (TextView) i.findViewById(R.id.tv_likecount);
            tv_name = (TextView) i.findViewById(R.id.tv_name);
            tv_time = (TextView) i.findViewById(R.id.tv_time);
            tv_huor = (TextView) i.findViewById(R.id.tv_huor);
            iv_icon = (ImageView) i.findViewById(R.id.iv_icon);
            iv_icon_one = (ImageView) i.findViewById(R.id.iv_icon_one);
            rv_icon_for = (RecyclerView) i.findViewById(R.id.rv_icon_for);
            // Two columns with vertical scrolling turned off, so the grid does not scroll inside
            // the outer list.
            rv_icon_for.setLayoutManager(new GridLayoutManager(context,2){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // One nested adapter per holder, reused across binds through setData; its click
            // listener is replaced in bindHolder.
            chatIconAdapter = new ChatIconAdapter(activity,iClickListener);

            rv_icon_for.setAdapter(chatIconAdapter);
        }
    }


}
