/*
 * Binds TalkDetailBean items into a two-column grid of fixed-ratio cells. Each cell shows one
 * preview image, chosen by the material's itype, plus like, hate and comment counts. getHolder
 * inflates the cell and VierHolder sizes it once. bindHolder then fills the cell on every bind and
 * sets an item click that reports the bound position to the listener given to the constructor. The
 * Activity is kept next to the base class's context because the image loading calls here take it.
 */
package com.mivevan.yourdekan.ui.me.adapter;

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
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class MeHuDongLiaoAdapter extends BaseRecyclerAdapter<TalkDetailBean, MeHuDongLiaoAdapter.VierHolder> {

    /**
     * Passed to GlideUtils and setImgBg, which receive this Activity rather than the base context.
     */
    private Activity activity;

    public MeHuDongLiaoAdapter(Activity context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        this.activity = context;
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_mehudong, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        TalkDetailBean talkDetailBean = mList.get(position);
        if (talkDetailBean != null) {
            MaterialBean material = talkDetailBean.getMaterial();
            if (material != null) {
                String itype = ToolUtils.getString(material.getItype());
                // itype 1 uses fileUrl directly and 2 uses the first fileUrlList entry. 3 and 4
                // use the same two sources but go through setImgBg, with a default image when the
                // url is empty. Any other value sets nothing on the image view.
                switch (itype) {
                    case "1":
                        GlideUtils.loadImage(activity, ToolUtils.getString(material.getFileUrl()), holder.iv_ivon);
                        break;
                    case "2":
                        // Reads the first list entry; an empty or null list loads an empty url.
                        GlideUtils.loadImage(activity, material.getFileUrlList() == null || material.getFileUrlList().isEmpty() ? "" : ToolUtils.getString(material.getFileUrlList().get(0)), holder.iv_ivon);
                        break;
                    case "3":
                        if (TextUtils.isEmpty(ToolUtils.getString(material.getFileUrl()))) {
                            // Scale type is set in both branches because holders are reused, so a
                            // placeholder drawn with CENTER must not leave a later real image
                            // centred instead of cropped.
                            holder.iv_ivon.setScaleType(ImageView.ScaleType.CENTER);
                            holder.iv_ivon.setImageResource(R.mipmap.morentu2);
                        } else {
                            holder.iv_ivon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            setImgBg(activity, holder.iv_ivon, ToolUtils.getString(material.getFileUrl()), position);
                        }
                        break;
                    case "4":
                        // An empty or null list falls back to the default image.
                        if (material.getFileUrlList() == null || material.getFileUrlList().isEmpty() || TextUtils.isEmpty(ToolUtils.getString(material.getFileUrlList().get(0)))) {
                            holder.iv_ivon.setScaleType(ImageView.ScaleType.CENTER);
                            holder.iv_ivon.setImageResource(R.mipmap.morentu2);
                        } else {
                            holder.iv_ivon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            setImgBg(activity, holder.iv_ivon, ToolUtils.getString(material.getFileUrlList().get(0)), position);
                        }
                        break;
                }
            }
            // Appending an empty string passes a CharSequence, so a numeric count shows as text
            // rather than being taken as a string resource id. A null bean skips all of this,
            // though the click listener below is still set.
            holder.tv_likeCount.setText(talkDetailBean.getLikeCount() + "");
            holder.tv_hateCount.setText(talkDetailBean.getHateCount() + "");
            holder.tv_commentCount.setText(talkDetailBean.getCommentCount() + "");
        }

        // The position is captured when the row is bound, so the listener reports the index from
        // the last bind.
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
        private final ImageView iv_ivon;
        private TextView tv_likeCount;
        private TextView tv_hateCount;
        private TextView tv_commentCount;

        public VierHolder(View itemView) {
            super(itemView);
            rl_top = itemView.findViewById(R.id.rl_top);
            tv_likeCount = itemView.findViewById(R.id.tv_likeCount);
            tv_hateCount = itemView.findViewById(R.id.tv_hateCount);
            tv_commentCount = itemView.findViewById(R.id.tv_commentCount);
            iv_ivon = itemView.findViewById(R.id.iv_ivon);

            // two-column cell with a 2:3 aspect ratio
            ViewGroup.LayoutParams lp_top = rl_top.getLayoutParams();
            // Screen width minus a 4dp gap is halved for each column. The height is half the width
            // times three in integer math, so a 535px width gives 267 * 3 = 801px, not 802.5.
            int width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 4)) / 2;
            lp_top.width = width;
            lp_top.height = (width / 2) * 3;
            rl_top.setLayoutParams(lp_top);
        }
    }
}
