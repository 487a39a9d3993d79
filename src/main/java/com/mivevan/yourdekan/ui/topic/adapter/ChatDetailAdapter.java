/*
 * Renders a list of TalkDetailBean items, each showing the mentioned users' nicknames, the like,
 * hate, comment and forward counts, and media chosen by the material's itype. bindHolder records
 * every bound holder in holdeMap under its position. The count-update methods later use holdeMap
 * to patch the visible text without a full rebind. changData stores a position in postion, so
 * initVideo starts that row's video when it is rebound. Clicks go out through the inherited
 * iClickListener as type codes 1 to 6 with the item position, or as an item position plus a child
 * position from TalkDetailUtil.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.TalkBean;
import com.mivevan.yourdekan.bean.TalkDetailBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.ui.topic.TalkDetailUtil;
import com.mivevan.yourdekan.utils.BlurTransformation;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.util.List;

public class ChatDetailAdapter extends BaseRecyclerAdapter<TalkDetailBean, ChatDetailAdapter.VierHolder> {

    private Activity activity;
    /**
     * Filled by initVideo with the SimpleVideo bound at each position; entries are put and never
     * removed.
     */
    private SparseArray<SimpleVideo> map = new SparseArray<>();
    /**
     * Holder last bound at each position, written in bindHolder. setChangeShareCount and
     * showOneDataUp call get(position) on it and use the result directly, so they expect that
     * position to have been bound before.
     */
    private SparseArray<VierHolder> holdeMap = new SparseArray<>();
    /**
     * Position whose video starts when its row is bound; being an int field it begins at 0, so
     * item 0 autoplays until changData sets another value.
     */
    private int postion;

    public ChatDetailAdapter(Activity context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        this.activity = context;
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_chatdetail, parent, false);
        return new VierHolder(inflate);
    }

    public void changData(int post, TalkDetailBean talkDetailBean) {

        if (ToolUtils.isList(mList) && post < mList.size()) {
            postion = post;
            mList.set(post, talkDetailBean);
            // Rebinding every visible row reaches initVideo, which compares against the postion
            // set above and starts that row's player.
            notifyDataSetChanged();
        }
    }

    /**
     * typeUp true inserts the batch at the front, so existing items shift down by list.size(); for
     * example, adding 3 moves old item 0 to position 3. Otherwise the batch is appended. A full
     * rebind follows so holdeMap is rewritten for visible rows.
     */
    public void setCurrentDate(boolean typeUp, List<TalkDetailBean> list) {
        if (ToolUtils.isList(list)) {
            if (typeUp) {
                mList.addAll(0, list);
            } else {
                mList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Increments forwardCount in place and writes the new value straight into the bound holder's
     * share text with no notify; a count of 4 becomes "5".
     */
    public void setChangeShareCount(int postion) {
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            TalkDetailBean talkRecordBean = mList.get(postion);
            talkRecordBean.setForwardCount(talkRecordBean.getForwardCount()+1);
            mList.set(postion,talkRecordBean);
            holdeMap.get(postion).tv_shareNum.setText("" + mList.get(postion).getForwardCount());
        }
    }

    public void setChangeCommentCount(int postion) {
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            TalkDetailBean talkRecordBean = mList.get(postion);
            talkRecordBean.setCommentCount(talkRecordBean.getCommentCount() + 1);
            mList.set(postion, talkRecordBean);
            // The comment count on screen is refreshed together with the like and hate counts by
            // showOneDataUp.
            showOneDataUp(postion);
        }
    }

    /**
     * Copies the like, hate and comment counts of one item into its holder from holdeMap and marks
     * the like or hate icon from the stored code. The forward count is left to
     * setChangeShareCount, and selection is only ever set to true here, never cleared.
     */
    private void showOneDataUp(int postion) {
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            TalkDetailBean myWorkBean = mList.get(postion);
            holdeMap.get(postion).tv_zangNum.setText(String.valueOf(myWorkBean.getLikeCount()));
            holdeMap.get(postion).tv_caiNum.setText(String.valueOf(myWorkBean.getHateCount()));
            holdeMap.get(postion).tv_pinNum.setText(String.valueOf(myWorkBean.getCommentCount()));
            TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = myWorkBean.getTalkMaterialLikeHate();
            if (talkMaterialLikeHate != null) {
                String likeHate = ToolUtils.getString(talkMaterialLikeHate.getLikeHate());
                if (likeHate.equals("1")) {
                    holdeMap.get(postion).iv_zang.setSelected(true);
                } else if (likeHate.equals("2")) {
                    holdeMap.get(postion).iv_cai.setSelected(true);
                }
            }
        }
    }

    /**
     * Replaces the item's like/hate record with a new one carrying hateType, then bumps the
     * matching count: "1" adds to likeCount, and any other value adds to hateCount. For example,
     * "2" with hateCount 7 gives 8. The holder is then refreshed via showOneDataUp.
     */
    public void setOneDataChange(int postion, String hateType) {
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            TalkDetailBean talkRecordBean = mList.get(postion);
            //1赞2踩
            TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = new TalkDetailBean.TalkMaterialLikeHate();
            talkMaterialLikeHate.setLikeHate(hateType);
            talkRecordBean.setTalkMaterialLikeHate(talkMaterialLikeHate);
            if (hateType.equals("1")) {
                talkRecordBean.setLikeCount(talkRecordBean.getLikeCount() + 1);
            } else {
                talkRecordBean.setHateCount(talkRecordBean.getHateCount() + 1);
            }
            mList.set(postion, talkRecordBean);
            showOneDataUp(postion);
        }
    }

    /**
     * Returns the material's itype for the item, or "" when the position is past the end or the
     * item or its material is null.
     */
    public String getItype(int posit) {
        if (ToolUtils.isList(mList) && posit < mList.size()) {
            TalkDetailBean talkDetailBean = mList.get(posit);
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
     * Builds "作者：" followed by the item's content, with ContantParmer.NOR_COMMENT passed to
     * ToolUtils.getString. Returns "" when the position is out of range or the item is null.
     */
    public String getCommTitle(int pos) {
        StringBuilder text = new StringBuilder();
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            TalkDetailBean talk = mList.get(pos);
            if (talk != null) {
                text.append("作者：");
                text.append(ToolUtils.getString(talk.getContent(), ContantParmer.NOR_COMMENT));
            }
        }
        return text.toString();
    }

    //得到@的人的昵称
    public String getNames(int pos) {
        // Includes every listed user, the current user too.
        return getNames(pos, false);
    }

    public String getNames(int pos, boolean isUser) {
        StringBuilder text = new StringBuilder();
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            TalkDetailBean bean = mList.get(pos);
            if (bean != null) {
                TalkBean talk = bean.getTalk();
                if (talk != null) {
                    List<UserBean> ydkUsers = talk.getYdkUsers();
                    if (ToolUtils.isList(ydkUsers)) {
                        for (int i = 0; i < ydkUsers.size(); i++) {
                            UserBean userBean = ydkUsers.get(i);
                            if (userBean != null) {
                                if (isUser) {
                                    if (userBean.getId() != ToolUtils.getUserId()) {
                                        text.append("@");
                                        text.append(ToolUtils.getString(userBean.getNickName()));
                                    }
                                } else {
                                    text.append("@");
                                    text.append(ToolUtils.getString(userBean.getNickName()));
                                }

                            }
                        }
                    }
                }
            }
        }
        return text.toString();
    }

    /**
     * Returns the stored like/hate code of the item, or "" when there is no item or no record.
     */
    public String getHateType(int pos) {
        //1赞2踩
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            TalkDetailBean bean = mList.get(pos);
            if (bean != null) {
                TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = bean.getTalkMaterialLikeHate();
                if (talkMaterialLikeHate != null) {
                    return ToolUtils.getString(talkMaterialLikeHate.getLikeHate());
                }
            }
        }
        return "";
    }

    @Override
    protected void bindHolder(final VierHolder holder, final int position) {
        // Registering the holder first lets the update methods reach this row's views by position.
        holdeMap.put(position, holder);
        TalkDetailBean bean = mList.get(position);
        if (bean != null) {
            MaterialBean material = bean.getMaterial();
            holder.tv_name.setText(ToolUtils.getString(getNames(position)));
            holder.tv_all.setVisibility(View.GONE);
            // Text is first allowed 3 lines so it can be measured before the decision below.
            holder.tv_name.setMaxLines(3);
            holder.tv_name.setEllipsize(TextUtils.TruncateAt.END);
            // Posted so it runs after layout, when getLineCount is known. Text of 3 lines is cut
            // back to 2 and tv_all is shown, which reports type 6 when clicked. Text of 2 lines or
            // fewer keeps the 3-line limit with tv_all hidden.
            holder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.tv_name.getLineCount() > 2) {
                        holder.tv_name.setMaxLines(2);
                        holder.tv_all.setVisibility(View.VISIBLE);
                    }
                }
            });
            holder.tv_zangNum.setText(bean.getLikeCount() + "");
            holder.tv_caiNum.setText(bean.getHateCount() + "");
            holder.tv_pinNum.setText(bean.getCommentCount() + "");
            holder.tv_shareNum.setText(bean.getForwardCount() + "");

            //设置最后一次点赞踩效果
            TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = bean.getTalkMaterialLikeHate();
            // Both icons are cleared first because a recycled holder may still show the previous
            // item's choice.
            holder.iv_zang.setSelected(false);
            holder.iv_cai.setSelected(false);
            if (talkMaterialLikeHate != null) {
                String likeHate = ToolUtils.getString(talkMaterialLikeHate.getLikeHate());
                if (likeHate.equals("1")) {
                    holder.iv_zang.setSelected(true);
                } else if (likeHate.equals("2")) {
                    holder.iv_cai.setSelected(true);
                }
            }
            TalkBean talk = bean.getTalk();
            if (talk != null) {
                // The quick area is hidden when the talk's istatus is "1" and shown for any other
                // value.
                holder.rl_quick.setVisibility(ToolUtils.getString(talk.getIstatus()).equals("1") ? View.GONE : View.VISIBLE);
                List<UserBean> ydkUsers = talk.getYdkUsers();
                if (ToolUtils.isList(ydkUsers)) {
                    // Selection is reset for recycling, then set only when more than 2 users are
                    // listed.
                    holder.iv_quick.setSelected(false);
                    holder.tv_quick.setSelected(false);
                    if (ydkUsers.size() > 2) {
                        holder.iv_quick.setSelected(true);
                        holder.tv_quick.setSelected(true);
                    }
                    // Loads the photo of the first non-null user who is not the current user into
                    // iv_quick, then stops. If every user is the current user, iv_quick keeps
                    // whatever it showed before.
                    for (int i = 0; i < ydkUsers.size(); i++) {
                        UserBean userBean = ydkUsers.get(i);
                        if (userBean != null) {
                            long id = userBean.getId();
                            String photo = userBean.getPhoto();
                            if (id != ToolUtils.getUserId()) {
                                GlideUtils.loadImageCircle(context, ToolUtils.getString(photo), holder.iv_quick);
                                break;
                            }
                        }
                    }
                }

            }

            // All media views are hidden up front so that each itype case below shows only what it
            // needs on a recycled holder.
            holder.iv_icon.setVisibility(View.GONE);
            holder.iv_bg.setVisibility(View.GONE);
            holder.ll_for_top.setVisibility(View.GONE);
            holder.sv_play.setVisibility(View.GONE);
            if (material != null) {
                String itype = material.getItype();
                switch (ToolUtils.getString(itype)) {
                    case "1":
                        holder.iv_type.setImageResource(R.mipmap.tupian1);
                        holder.iv_icon.setVisibility(View.VISIBLE);
                        holder.iv_bg.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(ToolUtils.getString(material.getFileUrl())).into(holder.iv_icon);
                        // The same image, center-cropped and blurred, is loaded into iv_bg behind
                        // the sharp copy in iv_icon.
                        Glide.with(activity).load(ToolUtils.getString(material.getFileUrl()))
                                .bitmapTransform(new CenterCrop(activity),
                                        new BlurTransformation(activity, 50, 1))
                                .into(holder.iv_bg);
                        break;
                    case "2":
                        holder.iv_bg.setVisibility(View.VISIBLE);
                        // The blurred background uses the first entry of fileUrlList, so this case
                        // expects a non-empty list.
                        Glide.with(activity).load(ToolUtils.getString(material.getFileUrlList().get(0))).bitmapTransform(new CenterCrop(activity),
                                new BlurTransformation(activity, 50, 1)).into(holder.iv_bg);
                        holder.iv_type.setImageResource(R.mipmap.tupian1);
                        holder.ll_for_top.setVisibility(View.VISIBLE);
                        holder.talkDetailUtil.init("2", material.getFileUrlList());
                        break;
                    case "3":
                        holder.iv_type.setImageResource(R.mipmap.shiping);
                        holder.sv_play.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        holder.iv_bg.setVisibility(View.VISIBLE);
                        holder.iv_type.setImageResource(R.mipmap.shiping);
                        holder.ll_for_top.setVisibility(View.VISIBLE);
                        // When cover URLs exist they feed both the TalkDetailUtil strip (mode "2")
                        // and the blurred background. Otherwise the file URLs are passed with mode
                        // "4" and no background image is loaded.
                        if (ToolUtils.isList(material.getConverUrlList())) {
                            holder.talkDetailUtil.init("2", material.getConverUrlList());
                            Glide.with(activity).load(ToolUtils.getString(material.getConverUrlList().get(0))).bitmapTransform(new CenterCrop(activity),
                                    new BlurTransformation(activity, 50, 1)).into(holder.iv_bg);
                        } else {
                            holder.talkDetailUtil.init("4", material.getFileUrlList());
                        }
                        break;
                }
                // Called for every material type, not only video. An empty fileUrl makes initVideo
                // show a toast and return before touching the player.
                holder.initVideo(position, itype, ToolUtils.getString(material.getFileUrl()), ToolUtils.getString(material.getConverUrl()));
            }
        }
        // Listeners are reattached on every bind so they capture this bind's position. A child
        // click reports (position, childPosition). The buttons report codes 1 for ll_zan, 2 for
        // ll_cai, 3 for ll_pin, 4 for ll_share, 5 for rl_quick and 6 for tv_all.
        holder.talkDetailUtil.setOnClickListener(new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View childView, int childPosition) {
                if (iClickListener != null) {
                    iClickListener.onChildListener(position, childPosition);
                }
            }
        });
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(1, position);
                }
            }
        });
        holder.ll_cai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(2, position);
                }
            }
        });
        holder.ll_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(3, position);
                }
            }
        });
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(4, position);
                }
            }
        });
        holder.rl_quick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(5, position);
                }
            }
        });
        holder.tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(6, position);
                }
            }
        });
    }

    /**
     * Looks up the item views once. It also creates one TalkDetailUtil per holder over ll_for_top,
     * and that instance is reused and re-initialised on every bind.
     */
    class VierHolder extends RecyclerView.ViewHolder {

        private final TextView tv_all;
        private final LinearLayout ll_zan;
        private final ImageView iv_zang;
        private final TextView tv_zangNum;
        private final LinearLayout ll_cai;
        private final ImageView iv_cai;
        private final TextView tv_caiNum;
        private final LinearLayout ll_pin;
        private final ImageView iv_pin;
        private final TextView tv_pinNum;
        private final LinearLayout ll_share;
        private final ImageView iv_share;
        private final TextView tv_shareNum;
        private final ImageView iv_type;
        private final TextView tv_name;
        private final RelativeLayout rl_quick;
        private final TextView tv_quick;
        private final ImageView iv_quick;
        private final ImageView iv_bg;
        private final ImageView iv_icon;
        private final SimpleVideo sv_play;
        private final LinearLayout ll_for_top;
        private final TalkDetailUtil talkDetailUtil;

        public VierHolder(View itemView) {
            super(itemView);
            tv_all = itemView.findViewById(R.id.tv_all);

            ll_zan = itemView.findViewById(R.id.ll_zan);
            iv_zang = itemView.findViewById(R.id.iv_zang);
            tv_zangNum = itemView.findViewById(R.id.tv_zangNum);

            ll_cai = itemView.findViewById(R.id.ll_cai);
            iv_cai = itemView.findViewById(R.id.iv_cai);
            tv_caiNum = itemView.findViewById(R.id.tv_caiNum);

            ll_pin = itemView.findViewById(R.id.ll_pin);
            iv_pin = itemView.findViewById(R.id.iv_pin);
            tv_pinNum = itemView.findViewById(R.id.tv_pinNum);

            ll_share = itemView.findViewById(R.id.ll_share);
            iv_share = itemView.findViewById(R.id.iv_share);
            tv_shareNum = itemView.findViewById(R.id.tv_shareNum);

            iv_type = itemView.findViewById(R.id.iv_type);
            tv_name = itemView.findViewById(R.id.tv_name);
            rl_quick = itemView.findViewById(R.id.rl_quick);
            tv_quick = itemView.findViewById(R.id.tv_quick);
            iv_quick = itemView.findViewById(R.id.iv_quick);

            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            sv_play = itemView.findViewById(R.id.sv_play);
            ll_for_top = itemView.findViewById(R.id.ll_for_top);
            talkDetailUtil = new TalkDetailUtil(activity, ll_for_top);
        }

        /**
         * Registers this holder's player in map under poc and sets it up with the video URL. For
         * itype "3" it also sets the cover through setBgConverIcon. The player starts only when
         * poc equals postion. Both callbacks below hand control back to the player through
         * autoPlsy.
         */
        private void initVideo(final int poc, String itype, final String videoUrl, final String converUrl) {
            if (TextUtils.isEmpty(videoUrl)) {
                ToastUtils.showShort(activity, "播放路径错误");
                return;
            }
            map.put(poc, sv_play);
            sv_play.setUp(videoUrl, true, "");
            if (ToolUtils.getString(itype).equals("3")) {
                sv_play.setBgConverIcon(activity, videoUrl, converUrl);
            }
            if (postion == poc) {
                sv_play.startPlayLogic();
            }
            sv_play.setVideoAllCallBack(new GSYSampleCallBack() {

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    // Relies on the player instance arriving as the second callback argument, and
                    // casts it to SimpleVideo.
                    SimpleVideo players = (SimpleVideo) objects[1];
                    if (players != null) {
                        players.autoPlsy();
                    }
                }

                @Override
                public void onClickBlank(String url, Object... objects) {
                    SimpleVideo players = (SimpleVideo) objects[1];
                    if (players != null) {
                        players.autoPlsy();
                    }
                }
            });
        }
    }
}
