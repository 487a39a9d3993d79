/*
 * Binds a feed of MyWorkBean rows and routes taps back through OnAdapterClickListenerImpl by tag
 * and row position. Each row has a topic title line, like, hate, comment and share counts, an
 * image or video material area and a rotating strip of comments. bindHolder records each holder in
 * holdeMap and each video player in map, both keyed by position. The later update methods for
 * counts, votes and comment lists write straight into the recorded holder instead of asking
 * RecyclerView to bind again. Video starts are driven by postion: setChose either starts a row's
 * registered player or stores the row in postion and rebinds it, and initVideo starts playback
 * when its position equals postion.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.BlurTransformation;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.autorecycle.AutoPlayRecyclerView;
import com.mivevan.yourdekan.view.autorecycle.ScaleLayoutManager;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.util.List;

public class LikeTopicDetailAdapter extends BaseRecyclerAdapter<MyWorkBean, LikeTopicDetailAdapter.VierHolder> {

    /**
     * When true, the like and hate icons are left unselected at bind, whatever the item's like and
     * hate ids hold.
     */
    private boolean isMy;
    /**
     * Context for the Glide loads, the comment sub-adapters and the shader title.
     */
    private Activity activity;
    /**
     * Players keyed by adapter position. An entry is written only when a row with a non-empty file
     * URL is bound, and a holder bound again leaves its older position, so a player sits only under
     * the row it shows.
     */
    private SparseArray<SimpleVideo> map = new SparseArray<>();
    /**
     * Row whose player starts as soon as initVideo runs for it. It is set by the constructor and
     * setChose, and shifted by setCurrentDate.
     */
    private int postion;
    /**
     * Holder last bound at each position. bindHolder adds or replaces entries and nothing here
     * removes them. The update methods read from this array and need an entry for their position.
     */
    private SparseArray<VierHolder> holdeMap = new SparseArray<>();

    /**
     * The given postion is the first row whose video starts when it is bound.
     */
    public LikeTopicDetailAdapter(Activity context, int postion, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        this.activity = context;
        this.postion = postion;
    }

    public void setIsMy(boolean isMy) {
        this.isMy = isMy;
    }


    /**
     * Starts the video of row poc only when its material type is "3". If map has a player for that
     * row, the player is started unless it is already playing. Otherwise the row is stored as
     * postion and rebound, and initVideo starts it during that bind, provided the row has a file
     * URL. Other types, an empty list or a poc past the end do nothing.
     */
    public void setChose(int poc) {
        if (ToolUtils.isList(mList) && poc < mList.size()) {
            if (getItype(poc).equals("3")) {
                SimpleVideo simpleVideo = map.get(poc);
                if (simpleVideo != null) {
                    if (!simpleVideo.isInPlayingState()) {
                        simpleVideo.startPlayLogic();
                    }
                } else {
                    postion = poc;
                    notifyItemChanged(poc);
                }
            }
        }
    }

    /**
     * Adds a page of items, announcing only the rows inserted, so the rows shown are not bound again
     * and a playing video goes on. When isUp is true, items go to the front and rows already shown
     * move down by list.size(); holdeMap, map and the pending position move with them. A null or
     * empty list changes nothing.
     */
    public void setCurrentDate(boolean isUp, List<MyWorkBean> list) {
        if (ToolUtils.isList(list)) {
            if (isUp) {
                mList.addAll(0, list);
                SparseArray<VierHolder> holders = new SparseArray<>();
                SparseArray<SimpleVideo> players = new SparseArray<>();
                // Every key moves by the page size. For example, holders at 0 and 1 with a page of
                // 5 land at 5 and 6, which is where RecyclerView moves those rows after
                // notifyItemRangeInserted. Fresh arrays are built because shifting keys in place
                // could overwrite entries not yet moved.
                for (int i = 0; i < holdeMap.size(); i++) holders.put(holdeMap.keyAt(i) + list.size(), holdeMap.valueAt(i));
                for (int i = 0; i < map.size(); i++) players.put(map.keyAt(i) + list.size(), map.valueAt(i));
                holdeMap = holders;
                map = players;
                // Keeps a pending autoplay pointed at the same item after the shift.
                postion += list.size();
                notifyItemRangeInserted(0, list.size());
            } else {
                mList.addAll(list);
                // The new rows start at the old size. For example, 10 rows plus a page of 5 gives
                // notifyItemRangeInserted(10, 5).
                notifyItemRangeInserted(mList.size() - list.size(), list.size());
            }

        }
    }

    /**
     * Returns the material's itype for a row. It returns "" when the row is out of range, null or
     * has no material, so callers can compare with equals without a null check.
     */
    public String getItype(int posit) {
        if (ToolUtils.isList(mList) && posit < mList.size()) {
            MyWorkBean talkDetailBean = mList.get(posit);
            if (talkDetailBean != null) {
                MaterialBean materialBean = talkDetailBean.getMaterial();
                if (materialBean != null) {
                    return ToolUtils.getString(materialBean.getItype());
                }
            }
        }
        return "";
    }


    /**
     * Builds "作者：" followed by the item's content, passing ContantParmer.NOR_COMMENT to
     * ToolUtils.getString alongside it. A null item gives "". bindHolder builds its own variant
     * with an ASCII colon and does not call this.
     */
    public String getCommTitle(MyWorkBean talkDetailBean) {
        StringBuilder text = new StringBuilder();
        if (talkDetailBean != null) {
            text.append("作者：");
            text.append(ToolUtils.getString(talkDetailBean.getContent(), ContantParmer.NOR_COMMENT));
        }
        return text.toString();
    }

    public String getTopicTitle(MyWorkBean bean) {
        StringBuilder text = new StringBuilder();
        if (bean != null) {
            TopicBean topicBean = bean.getTopic();
            if (topicBean != null) {
                if (!TextUtils.isEmpty(topicBean.getTitle())) {
                    text.append("#");
                    text.append(topicBean.getTitle());
                }
                if (!TextUtils.isEmpty(topicBean.getShowTime())) {
                    text.append("「");
                    text.append(topicBean.getShowTime());
                    text.append("」");
                }
                if (!TextUtils.isEmpty(topicBean.getAddress())) {
                    text.append("&");
                    text.append(topicBean.getAddress());
                }
                if (!TextUtils.isEmpty(topicBean.getUserIdentity())) {
                    text.append("@");
                    text.append(topicBean.getUserIdentity());
                }
            }

        }
        return text.toString();
    }


    /**
     * Adds one to the row's comment count and refreshes the counters through showOneDataUp. That
     * method writes into the recorded holder, so the row is not rebound and a playing video keeps
     * going.
     */
    public void setChangeCommentCount(int postion) {
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            MyWorkBean topicCommentBean = mList.get(postion);
            topicCommentBean.setCommentCount(topicCommentBean.getCommentCount() + 1);
            mList.set(postion, topicCommentBean);
            showOneDataUp(postion);
        }
    }

    /**
     * Adds one to the forward count and writes the new value into the recorded holder's share
     * text. It relies on holdeMap having a holder for this position.
     */
    public void setChangeShareCount(int postion) {
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            MyWorkBean topicCommentBean = mList.get(postion);
            topicCommentBean.setForwardCount(topicCommentBean.getForwardCount() + 1);
            mList.set(postion, topicCommentBean);
            VierHolder holder = holdeMap.get(postion);
            holder.tv_shareNum.setText(mList.get(postion).getForwardCount() + "");
        }
    }


    /**
     * Replaces the row's comments and gives its holder a new comment adapter. It switches from the
     * author line to the comment strip, as bindHolder does for a row with comments. An empty or
     * null list leaves the row untouched.
     */
    public void setChangeCommentList(int postion, List<HomeComment> list) {
        if (ToolUtils.isList(mList) && ToolUtils.isList(list) && postion < mList.size()) {
            MyWorkBean topicCommentBean = mList.get(postion);
            topicCommentBean.setCommentList(list);
            mList.set(postion, topicCommentBean);
            HomeItmeCommentAdater itmeCommentAdater = new HomeItmeCommentAdater(activity, iClickListener);
            itmeCommentAdater.setData(list, postion);
            holdeMap.get(postion).rv_comment.setAdapter(itmeCommentAdater);
            holdeMap.get(postion).rv_comment.setVisibility(View.VISIBLE);
            holdeMap.get(postion).tv_top_content.setVisibility(View.GONE);
        }
    }


    /**
     * Writes the like, hate and comment counts and the vote icon into the recorded holder. Counts
     * go through String.valueOf, so a zero shows as "0" here, whereas bindHolder blanks it. A like
     * id above zero selects the like icon; otherwise a hate id above zero selects the hate icon.
     * Neither icon is unselected here.
     */
    private void showOneDataUp(int postion) {
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            MyWorkBean topicCommentBean = mList.get(postion);
            holdeMap.get(postion).tv_zangNum.setText(String.valueOf(topicCommentBean.getLikeCount()));
            holdeMap.get(postion).tv_caiNum.setText(String.valueOf(topicCommentBean.getHateCount()));
            holdeMap.get(postion).tv_pinNum.setText(String.valueOf(topicCommentBean.getCommentCount()));
            if (ToolUtils.getIntValue(topicCommentBean.getLikeId()) > 0) {
                holdeMap.get(postion).iv_zang.setSelected(true);
            } else if (ToolUtils.getIntValue(topicCommentBean.getHateId()) > 0) {
                holdeMap.get(postion).iv_cai.setSelected(true);
            }
        }
    }


    /**
     * Records a vote. hateType "1" is stored as likeId and adds one like; any other value is
     * stored as hateId and adds one hate. hateType must not be null, as equals is called on it.
     */
    public void setOneDataChange(int postion, String hateType) {
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            MyWorkBean topicCommentBean = mList.get(postion);
            if (hateType.equals("1")) {//赞
                topicCommentBean.setLikeId(hateType);
                topicCommentBean.setLikeCount(topicCommentBean.getLikeCount() + 1);
            } else {
                topicCommentBean.setHateId(hateType);
                topicCommentBean.setHateCount(topicCommentBean.getHateCount() + 1);
            }
            mList.set(postion, topicCommentBean);
            showOneDataUp(postion);
        }

    }

    /**
     * True when the row already carries a like id or a hate id above zero, meaning it has been
     * voted on either way. It is false for a row out of range or a null item.
     */
    public boolean isHate(int pos) {
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            MyWorkBean bean = mList.get(pos);
            if (bean != null) {
                if (ToolUtils.getIntValue(bean.getLikeId()) > 0 || ToolUtils.getIntValue(bean.getHateId()) > 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }


    /**
     * True only when the row's topic istatus is "2", the same test bindHolder uses to draw the
     * title with ToolUtils.setShaderText.
     */
    public boolean isTopicUp(int pos) {
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            MyWorkBean bean = mList.get(pos);
            if (bean != null) {
                TopicBean topicBean = bean.getTopic();
                if (topicBean != null) {
                    if (ToolUtils.getString(topicBean.getIstatus()).equals("2")) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View inflate = inflater.inflate(R.layout.item_liketopicdetail, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        // Recorded before anything else so the update methods can reach this holder by position.
        holdeMap.put(position, holder);
        // SparseArray.indexOfValue compares by reference, so this finds this holder's own player
        // under whatever position it was last bound. initVideo puts it back under the new position
        // if the row has a file URL.
        int played = map.indexOfValue(holder.sv_play);
        if (played >= 0) map.removeAt(played);
        MyWorkBean bean = mList.get(position);
        if (bean != null) {
            // Holders are recycled, so both markers are hidden first and turned on only by the
            // rules below. A nonzero workId takes the 友享 tag and wins over the item's own itype of
            // "2".
            holder.iv_state.setVisibility(View.GONE);
            holder.tv_type.setVisibility(View.GONE);
            if (bean.getWorkId() != 0) {
                holder.tv_type.setVisibility(View.VISIBLE);
                holder.tv_type.setText("友享");
                holder.tv_type.setBackgroundResource(R.drawable.shape_youxiang);
            } else {
                String itype = bean.getItype();
                if (ToolUtils.getString(itype).equals("2")) {
                    holder.tv_type.setVisibility(View.VISIBLE);
                    holder.tv_type.setText("广告");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_guangao);
                }
            }
            String maxHotScore = bean.getMaxHotScore();
            // Any non-empty maxHotScore shows the state icon, whatever its value.
            if (!TextUtils.isEmpty(maxHotScore)) {
                holder.iv_state.setVisibility(View.VISIBLE);
            }

            holder.tv_name.setText(getTopicTitle(bean));
            TopicBean topicBean = bean.getTopic();
            if (topicBean != null) {
                if (ToolUtils.getString(topicBean.getIstatus()).equals("2")) {
                    ToolUtils.setShaderText(activity, holder.tv_name);
                } else {
                    holder.tv_name.setTextColor(ToolUtils.showColor(context, R.color.white));
                }
                holder.tv_all.setVisibility(View.GONE);
                // The line count is only known after layout, so the check is posted to the view.
                // The show-all link appears when the title takes two or more lines.
                holder.tv_name.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.tv_name.getLineCount() >= 2) {
                            holder.tv_all.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }

            MaterialBean materialBean = bean.getMaterial();
            // Zero counts are shown blank, as the layout starts, so a recycled holder does not keep
            // the previous row's number.
            if (bean.getLikeCount() != 0) {
                holder.tv_zangNum.setText(bean.getLikeCount() + "");
            } else {
                holder.tv_zangNum.setText("");
            }
            if (bean.getHateCount() != 0) {
                holder.tv_caiNum.setText(bean.getHateCount() + "");
            } else {
                holder.tv_caiNum.setText("");
            }
            if (bean.getCommentCount() != 0) {
                holder.tv_pinNum.setText(bean.getCommentCount() + "");
            } else {
                holder.tv_pinNum.setText("");
            }
            if (bean.getForwardCount() != 0) {
                holder.tv_shareNum.setText(bean.getForwardCount() + "");
            } else {
                holder.tv_shareNum.setText("");
            }
            // Cleared first so a recycled holder does not keep the old row's vote. Any non-empty
            // like id selects like and takes precedence over a hate id.
            holder.iv_zang.setSelected(false);
            holder.iv_cai.setSelected(false);
            if (!isMy) {
                if (!TextUtils.isEmpty(bean.getLikeId())) {
                    holder.iv_zang.setSelected(true);
                } else if (!TextUtils.isEmpty(bean.getHateId())) {
                    holder.iv_cai.setSelected(true);
                }
            }

            // The author line is visible only when the row has no comments; otherwise the comment
            // strip replaces it.
            holder.tv_top_content.setText("作者:" + ToolUtils.getString(bean.getContent(), ContantParmer.NOR_COMMENT));
            List<HomeComment> commentList = bean.getCommentList();
            if (ToolUtils.isList(commentList)) {
                HomeItmeCommentAdater itmeCommentAdater = new HomeItmeCommentAdater(activity, iClickListener);
                itmeCommentAdater.setData(commentList, position);
                holder.rv_comment.setAdapter(itmeCommentAdater);
                holder.rv_comment.setVisibility(View.VISIBLE);
                holder.tv_top_content.setVisibility(View.GONE);
            } else {
                holder.rv_comment.setVisibility(View.GONE);
                holder.tv_top_content.setVisibility(View.VISIBLE);
            }


            // All media views start hidden, and each material type shows only what it uses.
            holder.iv_icon.setVisibility(View.GONE);
            holder.iv_bg.setVisibility(View.GONE);
            holder.sv_play.setVisibility(View.GONE);
            if (materialBean != null) {
                String itype = materialBean.getItype();
                switch (ToolUtils.getString(itype)) {
                    // Shows the image sharp in iv_icon with an error placeholder, and the same
                    // image center-cropped and blurred behind it in iv_bg.
                    case "1"://图片
                        holder.iv_type.setImageResource(R.mipmap.tupian1);
                        holder.iv_icon.setVisibility(View.VISIBLE);
                        holder.iv_bg.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(ToolUtils.getString(materialBean.getFileUrl())).error(R.mipmap.kong).into(holder.iv_icon);
                        Glide.with(activity).load(ToolUtils.getString(materialBean.getFileUrl()))
                                .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1)).into(holder.iv_bg);
                        break;
                    // Works like type "1" but loads the first entry of the file URL list. With an
                    // empty list the views are shown, but no new image is requested.
                    case "2":
                        holder.iv_icon.setVisibility(View.VISIBLE);
                        holder.iv_bg.setVisibility(View.VISIBLE);
                        if (ToolUtils.isList(materialBean.getFileUrlList())) {
                            Glide.with(activity).load(ToolUtils.getString(materialBean.getFileUrlList().get(0))).error(R.mipmap.kong).into(holder.iv_icon);
                            Glide.with(activity).load(ToolUtils.getString(materialBean.getFileUrlList().get(0)))
                                    .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1)).into(holder.iv_bg);
                        }
                        holder.iv_type.setImageResource(R.mipmap.tupian1);
                        break;
                    // Shows the player and loads the blurred cover into iv_bg.
                    case "3"://视频
                        holder.iv_type.setImageResource(R.mipmap.shiping);
                        holder.sv_play.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(ToolUtils.getString(materialBean.getConverUrl()))
                                .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1)).into(holder.iv_bg);
                        break;
                    // Loads only the blurred first cover from the cover list; the player stays
                    // hidden.
                    case "4":
                        holder.iv_bg.setVisibility(View.VISIBLE);
                        holder.iv_type.setImageResource(R.mipmap.shiping);
                        if (ToolUtils.isList(materialBean.getConverUrlList())) {
                            Glide.with(activity).load(ToolUtils.getString(materialBean.getConverUrlList().get(0))).bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1)).into(holder.iv_bg);
                        }

                        break;
                }
                // Runs for every material type. Any row with a non-empty file URL gets its player
                // set up and registered in map, even where the player is hidden.
                holder.initVideo(position, itype, ToolUtils.getString(materialBean.getFileUrl()), ToolUtils.getString(materialBean.getConverUrl()));
            }

            UserBean user = bean.getUser();
            // The bottom bar is shown only on rows whose user id equals the current user's id, and
            // an id of 0 never matches.
            holder.ll_bot_type.setVisibility(View.GONE);
            if (user != null) {
                long id = user.getId();
                if (ToolUtils.getUserId() == id && id != 0) {
                    holder.ll_bot_type.setVisibility(View.VISIBLE);
                }
            }
        }


        // The tags passed to onTypeListener are 1 like, 2 hate, 3 comment, 4 share, 5 show all, 6
        // title, 7 new and 8 meet. The position is the row's when it is clicked, as rows move
        // down when a page is put before them.
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row's
                    // position is not currently known, for example while it is being removed. The
                    // listener receives that value as it is.
                    iClickListener.onTypeListener(1, holder.getAdapterPosition());
                }
            }
        });
        holder.ll_cai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(2, holder.getAdapterPosition());
                }
            }
        });
        holder.ll_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(3, holder.getAdapterPosition());
                }
            }
        });

        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(4, holder.getAdapterPosition());
                }
            }
        });

        holder.tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(5, holder.getAdapterPosition());
                }
            }
        });

        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(6, holder.getAdapterPosition());
                }
            }
        });

        holder.tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(7, holder.getAdapterPosition());
                }
            }
        });
        holder.tv_meet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(8, holder.getAdapterPosition());
                }
            }
        });

    }


    /**
     * Holds the row's views and, as an inner class, lets initVideo reach the adapter's map and
     * postion. Its constructor makes the comment strip auto-scroll via isAuto(true), on a
     * ScaleLayoutManager set to infinite with a center scale of 1f.
     */
    class VierHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_zan;
        private ImageView iv_zang;
        private TextView tv_zangNum;
        private LinearLayout ll_cai;
        private ImageView iv_cai;
        private TextView tv_caiNum;
        private LinearLayout ll_pin;
        private ImageView iv_pin;
        private TextView tv_pinNum;
        private LinearLayout ll_share;
        private ImageView iv_share;
        private TextView tv_shareNum;

        private ImageView iv_type;
        private TextView tv_name;
        private TextView tv_all;
        private ImageView iv_state;
        private TextView tv_type;
        private ImageView iv_bg;
        private ImageView iv_icon;
        private SimpleVideo sv_play;
        private TextView tv_top_content;
        private AutoPlayRecyclerView rv_comment;
        private LinearLayout ll_bot_type;
        private TextView tv_new, tv_meet;

        private HomeItmeCommentAdater adater;

        public VierHolder(View itemView) {
            super(itemView);
            ll_zan = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            iv_zang = (ImageView) itemView.findViewById(R.id.iv_zang);
            tv_zangNum = (TextView) itemView.findViewById(R.id.tv_zangNum);
            ll_cai = (LinearLayout) itemView.findViewById(R.id.ll_cai);
            iv_cai = (ImageView) itemView.findViewById(R.id.iv_cai);
            tv_caiNum = (TextView) itemView.findViewById(R.id.tv_caiNum);
            ll_pin = (LinearLayout) itemView.findViewById(R.id.ll_pin);
            iv_pin = (ImageView) itemView.findViewById(R.id.iv_pin);
            tv_pinNum = (TextView) itemView.findViewById(R.id.tv_pinNum);
            ll_share = (LinearLayout) itemView.findViewById(R.id.ll_share);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            tv_shareNum = (TextView) itemView.findViewById(R.id.tv_shareNum);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            iv_bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            sv_play = (SimpleVideo) itemView.findViewById(R.id.sv_play);
            tv_top_content = (TextView) itemView.findViewById(R.id.tv_top_content);
            rv_comment = (AutoPlayRecyclerView) itemView.findViewById(R.id.rv_comment);
            ll_bot_type = (LinearLayout) itemView.findViewById(R.id.ll_bot_type);
            tv_new = (TextView) itemView.findViewById(R.id.tv_new);
            tv_meet = (TextView) itemView.findViewById(R.id.tv_meet);
            ScaleLayoutManager layoutManager = new ScaleLayoutManager(context, ScreenUtil.dip2px(context, 0), 1, false);
            rv_comment.setLayoutManager(layoutManager);
            rv_comment.isAuto(true);
            layoutManager.setCenterScale(1f);
            layoutManager.setInfinite(true);
        }

        /**
         * Rows with an empty file URL are skipped and stay out of map, so setChose rebinds them
         * instead of starting a player. setBgConverIcon is applied only for type "3", and playback
         * starts here when poc equals postion. The callback is replaced at each bind. Each handler
         * casts objects[1] to SimpleVideo, expecting the player as the second extra argument, and
         * calls autoPlsy on it.
         */
        private void initVideo(int poc, String itype, String url, String converUrl) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            map.put(poc, sv_play);
            sv_play.setUp(url, true, "");
            if (ToolUtils.getString(itype).equals("3")) {
                sv_play.setBgConverIcon(activity, url, converUrl);
            }
            if (postion == poc) {
                sv_play.startPlayLogic();
            }
            sv_play.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    SimpleVideo players = (SimpleVideo) objects[1];
                    if (players != null) {
                        players.autoPlsy();
                    }
                }

                @Override
                public void onClickBlank(String url, Object... objects) {
                    SimpleVideo videoPlayer = (SimpleVideo) objects[1];
                    if (videoPlayer != null) {
                        videoPlayer.autoPlsy();
                    }
                }

                @Override
                public void onClickStartThumb(String url, Object... objects) {
                    SimpleVideo videoPlayer = (SimpleVideo) objects[1];
                    if (videoPlayer != null) {
                        videoPlayer.autoPlsy();
                    }
                }
            });

        }
    }
}
