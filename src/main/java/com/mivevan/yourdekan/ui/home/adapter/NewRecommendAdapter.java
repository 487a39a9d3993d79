/*
 * Builds a feed of recommended works. Each card shows its topic text and a cover whose height
 * follows the image's aspect ratio at half the screen width. The height is unknown until the
 * bitmap loads: the first load computes it and stores it on the bean, and later binds apply it
 * before loading so the card does not resize again. getItemViewType turns that stored height into
 * a view type, so rows of different heights are recycled from separate holder pools.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.NewRecoBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class NewRecommendAdapter extends BaseRecyclerAdapter<NewRecoBean, NewRecommendAdapter.ViewHolder> {

    public NewRecommendAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_newrecommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a screen width of 1080 and a stored height of 810 give 1080 / 810 = 1.333;
        // times 10 and rounded, that is type 13. getHolder ignores the type and inflates the same
        // layout for every row.
        return Math.round(((float) ScreenUtil.getScreenWidth(context) / (mList.get(position).getHeight())) * 10);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        NewRecoBean bean = mList.get(position);
        if (bean != null) {
            StringBuilder text = new StringBuilder();
            // Same "#title「time」&address" pattern as the meet cards, except the title part is also
            // dropped when empty, so the text can be blank.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                text.append("#");
                text.append(bean.getTitle());
            }
            if (!TextUtils.isEmpty(bean.getShowTime())) {
                text.append("「");
                text.append(bean.getShowTime());
                text.append("」");
            }
            if (!TextUtils.isEmpty(bean.getAddress())) {
                text.append("&");
                text.append(bean.getAddress());
            }

            holder.tv_time.setText(text.toString());

            // The image path is picked from the cover URL and the file URL through
            // ToolUtils.getString.
            String path = ToolUtils.getString(bean.getConverUrl(), bean.getFileUrl());

            // Logs the work id, topic id, title and both URLs on every bind.
            LogUtil.d("首页---推荐 id： " + bean.getWorkId());
            LogUtil.d("首页---推荐 topicId： " + bean.getTopicId());
            LogUtil.d("首页---推荐 标题： " + bean.getTitle());
            LogUtil.d("首页---推荐 getConverUrl： " + bean.getConverUrl());
            LogUtil.d("首页---推荐 getFileUrl： " + bean.getFileUrl());

            //设置图片的固定高
            if (mList.get(holder.getAdapterPosition()).getHeight() > 0) {
                // A height cached by an earlier load is applied before the new request starts.
                ViewGroup.LayoutParams layoutParams = holder.cv_view.getLayoutParams();
                layoutParams.height = mList.get(holder.getAdapterPosition()).getHeight();
            }
            // Exceptions thrown while building or starting the Glide request are printed and
            // swallowed, so binding continues.
            try {
                // No request is made when the context is null.
                if (context != null) {
                    //以位图加载，按图片比例调整高度
                    Glide.with(context)
                            .load(path)
                            .asBitmap()
                            .centerCrop()
                            .error(R.mipmap.morentu2)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // -1 means the holder was detached before the bitmap arrived;
                                    // the result is dropped so it lands on no other row. The same
                                    // holds when the holder has been rebound to another item.
                                    if (holder.getAdapterPosition() != -1 && mList.get(holder.getAdapterPosition()) == bean) {
                                        //避免重复计算宽高
                                        if (mList.get(holder.getAdapterPosition()).getHeight() <= 0) {
                                            //宽固定，高自适应
                                            int width = resource.getWidth();//获取图片宽高
                                            int height = resource.getHeight();
                                            //计算出显示宽高比例
                                            int mheight = ScreenUtil.getScreenWidth(context) / 2 * height / width;

                                            // Example: a screen width of 1080 and a 600 by 900
                                            // bitmap give 1080 / 2 * 900 / 600 = 540 * 900 / 600 =
                                            // 810px. The value is stored on the bean so later
                                            // binds and getItemViewType can use it.
                                            mList.get(holder.getAdapterPosition()).setHeight(mheight);

                                            ViewGroup.LayoutParams layoutParams = holder.cv_view.getLayoutParams();
                                            // Recomputes the same value and reassigns the params
                                            // so the card resizes right away.
                                            layoutParams.height = ScreenUtil.getScreenWidth(context) / 2 * height / width;
                                            holder.cv_view.setLayoutParams(layoutParams);
                                        }
                                        // The bitmap is applied whether or not the height had to
                                        // be computed, as long as the holder still shows this
                                        // bean.
                                        holder.iv_icon.setImageBitmap(resource);
                                    }
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // Shows the morentu2 drawable while loading; the request uses
                                    // the same drawable on error.
                                    holder.iv_icon.setImageResource(R.mipmap.morentu2);
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    // Uses the position captured at bind time, not the holder's current adapter
                    // position.
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final CardView cv_view;
        private final ImageView iv_icon;
        private final TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_view = itemView.findViewById(R.id.cv_view);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
