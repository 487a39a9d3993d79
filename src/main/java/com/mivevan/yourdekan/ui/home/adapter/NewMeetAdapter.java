/*
 * Renders one card per meet topic: a "#title「time」&address" heading, a grid of work thumbnails
 * through NewMeetImgAdapter, and a row of participant avatars through NewMeetIconAdapter. Each
 * ViewHolder owns its own pair of child adapters, and bindHolder refills them with the bound
 * item's lists and counts on every bind. The type passed at construction decides whether the
 * create time is shown and how the action label is picked. Row clicks and action-button clicks go
 * to the listener handed in, and the item's createBy value decides where an action click is
 * routed.
 */
package com.mivevan.yourdekan.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.NewMeetList;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

public class NewMeetAdapter extends BaseRecyclerAdapter<NewMeetList, NewMeetAdapter.ViewHolder> {
    /**
     * Display mode. Values 1 and 2 select the compact branch in bindHolder; the two-argument
     * constructor leaves it 0, which takes the full branch.
     */
    private int type;

    public NewMeetAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    public NewMeetAdapter(Context context, int type, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        this.type = type;
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_newmeet1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // mList, inflater, context and iClickListener are inherited from BaseRecyclerAdapter.
        NewMeetList bean = mList.get(position);
        if (bean != null) {
            // These layout params are edited in place below. Items with works get full width and
            // wrap-content height; items without works get 0 by 0, so a topic lacking works takes
            // no space in the list.
            ViewGroup.LayoutParams layoutParams = holder.mLinearLayout.getLayoutParams();
            if (bean.getWorkList() != null && bean.getWorkList().size() != 0) {
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                //带话题
                StringBuilder builder = new StringBuilder();
                // Example: title "A", showTime "B" and an empty address give "#A「B」". The time
                // part and the address part are each dropped when empty.
                builder.append("#");
                builder.append(ToolUtils.getString(bean.getTitle()));
                if (!TextUtils.isEmpty(bean.getShowTime())) {
                    builder.append("「");
                    builder.append(ToolUtils.getString(bean.getShowTime()));
                    builder.append("」");
                }
                if (!TextUtils.isEmpty(bean.getAddress())) {
                    builder.append("&");
                    builder.append(ToolUtils.getString(bean.getAddress()));
                }
                holder.tv_title.setText(builder.toString());

                holder.tv_time.setText(TimeUtil.getTime(bean.getCreateDate(), "MM.dd.HH:mm"));
                // The total work count is set before setData, so it is in place when the grid
                // binds its tiles and builds the "+N" label.
                holder.adapter.setOtherWork(bean.getWorkCount());
                // Passing the card position makes every thumbnail click report this card rather
                // than the thumbnail.
                holder.adapter.setData(position, bean.getWorkList());
                holder.tv_manCount.setText("");
                // getIsIn() goes through the null-guarded ToolUtils.getString(), as in the
                // check below.
                holder.meetIconAdapter.setMeMeet(ToolUtils.getString(bean.getIsIn()).equals("1"));
                holder.meetIconAdapter.setOtherPeople(bean.getUserCount());
                holder.meetIconAdapter.setData(bean.getUserPhotoList());
                holder.tv_new.setVisibility(View.GONE);
                // Types other than 1 and 2 choose among three labels. One is used when the user is
                // in and createBy is "0", a second when the user is in with any other createBy,
                // and a third when the user is not in.
                if (type != 1 && type != 2) {
                    if (ToolUtils.getString(bean.getIsIn()).equals("1")) {
                        if (bean.getCreateBy().equals("0")) {
                            holder.tv_state.setText("进入房间");
                        } else {
                            holder.tv_state.setText("邀ta偶遇");
                        }
                    } else {
                        holder.tv_state.setText("速速围观");
                    }
                } else {
                    if (type == 2 && ToolUtils.getString(bean.getIsIn()).equals("1")) {
                        holder.tv_new.setVisibility(View.GONE);
                    }
                    // In types 1 and 2 the create time is hidden and the label depends on createBy
                    // alone.
                    holder.tv_time.setVisibility(View.GONE);
                    if (bean.getCreateBy().equals("0")) {
                        holder.tv_state.setText("进入房间");
                    } else {
                        holder.tv_state.setText("邀ta偶遇");
                    }
                }
            } else {
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // Listeners are attached for every non-null item, including collapsed ones without
            // works, and they capture this bind's position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        iClickListener.onItemClickListener(v, position);
                    }
                }
            });
            holder.tv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        // A createBy of "0" makes the action button behave like a row click. Any
                        // other value goes to onChoseListener with the same position.
                        if (bean.getCreateBy().equals("0")) {
                            //进入房间
                            iClickListener.onItemClickListener(v, position);
                        } else {
                            iClickListener.onChoseListener(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * An inner (non-static) class, so its constructor can reach the outer adapter's context and
     * click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_new;
        private final TextView tv_title;
        private final TextView tv_time;
        private final TextView tv_manCount;
        private final TextView tv_state;
        private final NewMeetImgAdapter adapter;
        private final NewMeetIconAdapter meetIconAdapter;
        private final LinearLayout mLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_new = itemView.findViewById(R.id.tv_new);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_manCount = itemView.findViewById(R.id.tv_manCount);
            tv_state = itemView.findViewById(R.id.tv_state);
            mLinearLayout = itemView.findViewById(R.id.linelayout);
            RecyclerView rv_img = itemView.findViewById(R.id.rv_img);
            // Four columns, matching NewMeetImgAdapter's cap of four items.
            rv_img.setLayoutManager(new GridLayoutManager(context, 4));
            adapter = new NewMeetImgAdapter(context, iClickListener);
            rv_img.setAdapter(adapter);
            RecyclerView rv_icon = itemView.findViewById(R.id.rv_icon);
            rv_icon.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The avatar row gets its own new listener instead of iClickListener, so avatar taps
            // never reach the card's listener.
            meetIconAdapter = new NewMeetIconAdapter(context, new OnAdapterClickListenerImpl());
            rv_icon.setAdapter(meetIconAdapter);
        }
    }
}
