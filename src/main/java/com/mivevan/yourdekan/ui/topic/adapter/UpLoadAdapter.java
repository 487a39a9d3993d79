/*
 * Shows media items as square tiles a quarter of the screen wide and loads each item's name as the
 * image source. When type is 2 the tiles act as a multi-select picker. Each tile then shows a
 * duration and a badge with its order in selectMovieInfos, and a tap on the badge area reports the
 * position through onChoseListener. updateSelectedVideoPosition adds or removes an item, up to
 * mSelectMax items. For any other type the whole tile reports taps through onItemClickListener,
 * and getSelectList returns the selected names in the order they were picked.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class UpLoadAdapter extends BaseRecyclerAdapter<CommonType, UpLoadAdapter.ViewHolder> {


    private int type;
    private int mSelectedPosition = -1;
    private int mLastSelectedPosition = -1;
    /**
     * The picker's limit: 9 by default, lowered to 1 by setType when publish_type is 8.
     */
    private int mSelectMax = 9;

    /**
     * Selected items in the order they were picked. An item's index plus one is the number on its
     * badge.
     */
    private List<CommonType> selectMovieInfos = new ArrayList<>();

    public UpLoadAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    /**
     * Only publish_type 8 changes the limit. Any other value leaves mSelectMax as it was.
     */
    public void setType(int type, int publish_type) {
        this.type = type;
        if (publish_type == 8) {
            mSelectMax = 1;
        }
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_uploadad, parent, false);
        return new ViewHolder(inflate);
    }


    /**
     * The limit check counts entries in selectMovieInfos, while this method toggles the bean's own
     * select flag. Turning a flag off is never blocked.
     */
    public void setChose(int pos) {
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            boolean select = mList.get(pos).isSelect();

            if (!select && getSelectList().size() == 9) {
                ToastUtils.showShort(context, "超过最大选择数量");
                return;
            }

            mList.get(pos).setSelect(!select);
            notifyDataSetChanged();
        }
    }

    public List<String> getSelectList() {
        List<String> list = new ArrayList<>();
        if (ToolUtils.isList(selectMovieInfos)) {
            for (int i = 0; i < selectMovieInfos.size(); i++) {
                list.add(selectMovieInfos.get(i).getName());
            }
        }
        return list;
    }

    @Override
    protected void bindHolder(ViewHolder holder, final int position) {
        CommonType commonType = mList.get(position);
        if (commonType != null) {
            // The item's name is used as the image path or URL.
            GlideUtils.loadImage(context, ToolUtils.getString(commonType.getName()), holder.iv_icon);
            if (type == 2) {
                // Selected items get the selected drawable and a 1-based badge number, e.g. the
                // third pick shows "3". Unselected items show an empty badge.
                holder.tv_select_num.setBackground(context.getResources().getDrawable(selectMovieInfos.contains(commonType) ? R.drawable.img_select_sel : R.drawable.img_select_nor));
                holder.tv_select_num.setText(selectMovieInfos.indexOf(commonType) >= 0 ? String.valueOf(selectMovieInfos.indexOf(commonType) + 1) : "");
                holder.ll_select.setVisibility(View.VISIBLE);
                holder.tv_time.setVisibility(View.VISIBLE);
                // Converts milliseconds to mm:ss: 125000 ms gives 125 s and "02:05". Minutes are
                // not wrapped, so 3725000 ms gives "62:05".
                holder.tv_time.setText(String.format("%02d:%02d", commonType.getTime() / 1000 / 60, commonType.getTime() / 1000 % 60));
                holder.ll_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iClickListener != null) {
                            iClickListener.onChoseListener(position);
                        }
                    }
                });
            } else {
                holder.tv_time.setVisibility(View.GONE);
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
    }


    /**
     * Toggles the item at position. Removal always works, while adding is refused with a toast
     * once mSelectMax items are picked. Matching relies on CommonType equality. Only negative
     * positions are rejected, so position must be below the list size.
     */
    public void updateSelectedVideoPosition(int position) {
        if (ToolUtils.isList(mList) && position >= 0) {
            if (selectMovieInfos.contains(mList.get(position))) {
                selectMovieInfos.remove(mList.get(position));
            } else {
                if (selectMovieInfos.size() >= mSelectMax) {
                    ToastUtils.showShort(context, "超过最大选择数量");
                    return;
                }
                selectMovieInfos.add(mList.get(position));
            }
            // A full refresh is needed because removing one pick changes the badge numbers of all
            // later picks.
            notifyDataSetChanged();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rl_top;
        private final ImageView iv_icon;
        private final TextView tv_time;
        private final TextView tv_select_num;
        private final LinearLayout ll_select;


        public ViewHolder(View itemView) {
            super(itemView);
            rl_top = itemView.findViewById(R.id.rl_top);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_select_num = itemView.findViewById(R.id.tv_select_num);
            ll_select = itemView.findViewById(R.id.ll_select);

            // Makes the tile square at a quarter of the screen width, e.g. 270 x 270 px on a 1080
            // px wide screen.
            ViewGroup.LayoutParams layoutParams = rl_top.getLayoutParams();
            layoutParams.height = ScreenUtil.getScreenWidth(context) / 4;
            layoutParams.width = ScreenUtil.getScreenWidth(context) / 4;
            rl_top.setLayoutParams(layoutParams);
        }
    }


}
