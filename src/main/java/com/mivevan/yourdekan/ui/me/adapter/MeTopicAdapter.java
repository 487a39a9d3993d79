/*
 * Lists the topics the user has pushed. Each row shows a composed topic title, the open date, the
 * close date when there is one, and the hot score. bindHolder reads the topic, open and close
 * parts of each PushMessageTopicBean and turns the topic into a title through getTopicTitle. Row
 * clicks are forwarded with their position to the listener given to the constructor.
 */
package com.mivevan.yourdekan.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.PushMessageTopicBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.ToolUtils;

public class MeTopicAdapter extends BaseRecyclerAdapter<PushMessageTopicBean, MeTopicAdapter.VierHolder> {

    public MeTopicAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_metopic, parent, false);
        return new VierHolder(inflate);
    }

    /**
     * Builds the title from up to four optional fields, each added only when non-empty: # and the
     * title, the show time in corner brackets, & and the address, @ and the identity. A null topic
     * or all-empty fields give an empty string; a title X with an identity Y gives #X@Y.
     */
    public String getTopicTitle(TopicBean topicBean) {
        StringBuffer sb = new StringBuffer();
        if (topicBean != null) {
            if (!TextUtils.isEmpty(topicBean.getTitle())) {
                sb.append("#");
                sb.append(topicBean.getTitle());
            }
            if (!TextUtils.isEmpty(topicBean.getShowTime())) {
                sb.append("「");
                sb.append(topicBean.getShowTime());
                sb.append("」");
            }
            if (!TextUtils.isEmpty(topicBean.getAddress())) {
                sb.append("&");
                sb.append(topicBean.getAddress());
            }
            if (!TextUtils.isEmpty(topicBean.getUserIdentity())) {
                sb.append("@");
                sb.append(topicBean.getUserIdentity());
            }
        }
        return sb.toString();
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        // getTopic may be null; the title and the hot score below both handle that.
        TopicBean topicBean = mList.get(position).getTopic();
        PushMessageTopicBean.TopicOpenBean topicOpen = mList.get(position).getTopicOpen();
        PushMessageTopicBean.TopicCloseBean topicClose = mList.get(position).getTopicClose();

        holder.tv_title.setText(getTopicTitle(topicBean));

        // The open date gets a fixed prefix; when topicOpen is null the text view is left as it
        // was.
        if (topicOpen != null) {
            holder.tv_topicOpen.setText("点亮" + ToolUtils.getString(topicOpen.getCreateDate()));
        }
        // The close line is shown only when a close record exists and is hidden otherwise, so a
        // recycled row does not keep a previous close date.
        if (topicClose != null) {
            holder.tv_topicClose.setVisibility(View.VISIBLE);
            holder.tv_topicClose.setText("关闭" + topicClose.getCreateDate());
        } else {
            holder.tv_topicClose.setVisibility(View.GONE);
        }
        // Appending an empty string turns the score into text for setText.
        holder.tv_hotScore.setText(topicBean != null ? topicBean.getHotScore() + "" : "");


        // The position is captured at bind time and passed unchanged to onItemClickListener.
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

        private final TextView tv_title;
        private final TextView tv_topicOpen;
        private final TextView tv_topicClose;
        private final TextView tv_hotScore;

        public VierHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_topicOpen = itemView.findViewById(R.id.tv_topicOpen);
            tv_topicClose = itemView.findViewById(R.id.tv_topicClose);
            tv_hotScore = itemView.findViewById(R.id.tv_hotScore);
        }
    }
}
