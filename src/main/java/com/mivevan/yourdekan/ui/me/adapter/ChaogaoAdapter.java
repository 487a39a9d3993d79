/*
 * Binds drafts into a grid or list with an optional multi-select mode. setShow toggles the check
 * icons on every row. setChose flips one draft's select flag, and getChoose gathers the drafts
 * currently selected. While binding, the cover source is chosen from itype, and check taps and row
 * taps are sent to the shared click listener as onChoseListener and onItemClickListener.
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
import com.mivevan.yourdekan.bean.DraftBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-草稿
 */
public class ChaogaoAdapter extends BaseRecyclerAdapter<DraftBean, ChaogaoAdapter.VierHolder> {

    /**
     * Whether the check icons are visible. It applies to all rows, which is why setShow redraws
     * the whole list.
     */
    private boolean isShow;
    /**
     * Activity context passed to GlideUtils for cover loading.
     */
    private Activity activity;

    public ChaogaoAdapter(Activity activity, OnAdapterClickListenerImpl clickListener) {
        super(activity, clickListener);
        this.activity = activity;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();

    }

    public void setChose(int poc) {
        if (ToolUtils.isList(mList)) {
            // A position at or past the end of the list is ignored.
            if (poc < mList.size()) {
                // The flag is stored on the bean itself, so the selection lasts until the list
                // data is replaced.
                mList.get(poc).setSelect(!mList.get(poc).isSelect());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a new list in display order on each call. For example, if rows 0 and 2 are selected,
     * the result holds those two drafts.
     */
    public List<DraftBean> getChoose() {
        List<DraftBean> select = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                select.add(mList.get(i));
            }
        }
        return select;
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_chaogao, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        DraftBean bean = mList.get(position);
        // Set on every bind because holders are reused across rows in different modes.
        if (isShow) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }
        if (bean != null) {
            //按文件类型加载封面
            String fileUrl = ToolUtils.getString(bean.getFileUrl());
            List<String> fileUrlList = bean.getFileUrlList();
            String converUrl = ToolUtils.getString(bean.getConverUrl());
            List<String> converUrlList = bean.getConverUrlList();
            String itype = ToolUtils.getString(bean.getItype());
            // Types "1" and "2" load an image file directly. Types "3" and "4" prefer a cover URL
            // and fall back to setImgBg with the file path. Any other itype loads nothing into
            // iv_icon.
            switch (itype) {
                case "1":
                    GlideUtils.loadImage(activity, ToolUtils.getString(fileUrl), holder.iv_icon);
                    break;
                case "2":
                    // The file list is read at index 0 without a size check, so a type "2" draft
                    // needs at least one file.
                    GlideUtils.loadImage(activity, ToolUtils.getString(fileUrlList.get(0)), holder.iv_icon);
                    break;
                case "3":
                    if (!TextUtils.isEmpty(converUrl)) {
                        GlideUtils.loadImage(activity, ToolUtils.getString(converUrl), holder.iv_icon);
                    } else {
                        setImgBg(activity, holder.iv_icon, fileUrl,position);

                    }
                    break;
                case "4":
                    if (ToolUtils.isList(converUrlList)) {
                        GlideUtils.loadImage(activity, ToolUtils.getString(converUrlList.get(0)), holder.iv_icon);
                    } else {
                        // This fallback also reads index 0 of the file list when there are no
                        // cover URLs.
                        setImgBg(activity, holder.iv_icon, fileUrlList.get(0),position);
                    }
                    break;

            }
            holder.tv_time.setText(TimeUtil.getTime(bean.getCreateDate(), "yyyy.MM.dd HH:mm"));
            // The check image shows the stored select flag, with xuan2 for selected and xuan1 for
            // not selected.
            if (bean.isSelect()) {
                holder.check.setImageResource(R.mipmap.xuan2);
            } else {
                holder.check.setImageResource(R.mipmap.xuan1);
            }


            // Check taps are wired only for non-null beans and report the row position to
            // onChoseListener.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        iClickListener.onChoseListener(position);
                    }
                }
            });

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
        private final TextView tv_time;
        private final ImageView iv_icon;
        private final ImageView check;

        public VierHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            check = itemView.findViewById(R.id.check);

        }
    }


}
