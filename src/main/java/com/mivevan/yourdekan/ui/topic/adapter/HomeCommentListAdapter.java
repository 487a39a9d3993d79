/*
 * Shows top-level comments, each with a nested list of replies that can be expanded. Reply lists
 * arrive through setChildData and accumulate in homeCommentLists. On bind, each row looks for the
 * list whose first reply's commentId equals its own id and hands it to that holder's
 * HomeCommentChildListAdapter. The bean's select flag serves as the expanded state. Tapping
 * ll_move on a collapsed row calls onConfigListener, shows the nested list and sets the flag;
 * tapping it again hides the list. Clicks inside the nested list are reported again with the
 * parent row's layout position.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.DateTimeUtil;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

// 首页评论列表适配器
public class HomeCommentListAdapter extends BaseRecyclerAdapter<HomeComment, HomeCommentListAdapter.VierHolder> {

    /**
     * Gains one entry per setChildData call. Entries are matched to parents by the commentId of
     * their first element, so each list must hold the replies of a single comment.
     */
    private List<List<HomeComment>> homeCommentLists = new ArrayList<>();

    public HomeCommentListAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @NonNull
    @Override
    protected HomeCommentListAdapter.VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_comment_list, parent, false);
        return new HomeCommentListAdapter.VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        HomeComment bean = mList.get(position);
        if (bean != null) {
            UserBean user = bean.getUser();
            if (user != null) {
                GlideUtils.loadImage(context, ToolUtils.getString(user.getPhoto()), holder.iv_photo);
                holder.tv_name.setText(ToolUtils.getString(user.getNickName()));
            }
            holder.tv_time.setText(DateTimeUtil.getTimeFormatText(DateTimeUtil.formatToLong(bean.getCreateDate())));

            String itype = ToolUtils.getString(bean.getItype());
            holder.iv_icon.setVisibility(View.GONE);
            holder.tv_content.setVisibility(View.GONE);
            if (itype.equals("2")) {
                holder.iv_icon.setVisibility(View.VISIBLE);
                GlideUtils.loadImageGif(context, ToolUtils.getString(bean.getContent()), holder.iv_icon);
            } else {
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.tv_content.setText(ToolUtils.getString(bean.getContent()));
            }
            // For example, a replyCount of 3 gives "展开3条回复" with the down arrow. A count of 0
            // hides the whole toggle row.
            if (bean.getReplyCount() > 0) {
                holder.tv_more.setText("展开" + bean.getReplyCount() + "条回复");
                holder.iv_more.setImageResource(R.mipmap.plxia);
                holder.ll_move.setVisibility(View.VISIBLE);
            } else {
                holder.ll_move.setVisibility(View.GONE);
            }

            // Every stored list is scanned. If several lists match the same id, the last one wins,
            // because each match calls setData again. A list that fails isList is skipped before
            // get(0) is read.
            if (ToolUtils.isList(homeCommentLists)) {
                for (int i = 0; i < homeCommentLists.size(); i++) {
                    List<HomeComment> homeCommentList = homeCommentLists.get(i);
                    if (ToolUtils.isList(homeCommentList) && bean.getId() == homeCommentList.get(0).getCommentId()) {
                        holder.childListAdapter.setData(homeCommentList);
                    }
                }
            }


            // This check runs after the reply-count label is set, so an expanded row overrides it
            // with "收起回复" and the up arrow. A collapsed row keeps the label set above.
            if (bean.isSelect()) {
                holder.tv_more.setText("收起回复");
                holder.recycle.setVisibility(View.VISIBLE);
                holder.iv_more.setImageResource(R.mipmap.plshang);
            } else {
                holder.recycle.setVisibility(View.GONE);
            }


            // The click changes the views and the flag directly instead of rebinding. On expand,
            // the nested list becomes visible at once, and its replies appear when setChildData
            // triggers a refresh and this row rebinds with the matching list. Collapsing restores
            // the count label and the down arrow.
            holder.ll_move.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bean.isSelect()) {
                        iClickListener.onConfigListener(position);
                        holder.recycle.setVisibility(View.VISIBLE);
                        bean.setSelect(true);
                    } else {
                        holder.recycle.setVisibility(View.GONE);
                        holder.tv_more.setText("展开" + bean.getReplyCount() + "条回复");
                        holder.iv_more.setImageResource(R.mipmap.plxia);
                        bean.setSelect(false);
                    }

                }
            });


        }
        // Avatar taps report the view and the row position to onItemClickListener.
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });
        // Reply taps on the parent comment go to onChoseListener with the row position only.
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });
    }


    /**
     * Each holder owns its own nested RecyclerView and child adapter. Both are created once and
     * reused when the holder is recycled for another comment.
     */
    class VierHolder extends RecyclerView.ViewHolder {

        private ImageView iv_photo;
        private ImageView iv_more;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private ImageView iv_icon;
        private TextView tv_reply;
        private LinearLayout ll_move;
        private TextView tv_more;
        private RecyclerView recycle;


        private HomeCommentChildListAdapter childListAdapter;

        public VierHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            iv_more = itemView.findViewById(R.id.iv_more);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            ll_move = itemView.findViewById(R.id.ll_move);
            tv_more = itemView.findViewById(R.id.tv_more);
            recycle = itemView.findViewById(R.id.recycle);

            // Vertical scrolling is turned off in the nested list, so scrolling is left to the
            // outer list.
            recycle.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // The child adapter's listener replaces the 0 placeholder it receives with this
            // holder's current layout position. The owner therefore gets the reply's position, the
            // parent row's position and the reply bean.
            childListAdapter = new HomeCommentChildListAdapter(context, new OnAdapterClickListenerImpl() {
                @Override
                public void onReplyListener(int pos, int poss, HomeComment bean) {
                    iClickListener.onReplyListener(pos, getLayoutPosition(), bean);
                }

                @Override
                public void onPhotoListener(int pos, int poss, HomeComment bean) {
                    iClickListener.onPhotoListener(pos, getLayoutPosition(), bean);
                }
            });

            recycle.setAdapter(childListAdapter);

        }
    }

    /**
     * Appends rather than replaces, so requesting the same comment twice keeps both lists. The
     * full refresh rebinds every row, so each can pick up a newly added list.
     */
    public void setChildData(List<HomeComment> data) {
        homeCommentLists.add(data);
        notifyDataSetChanged();
    }
}
