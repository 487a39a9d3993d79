/*
 * RecyclerView adapter that renders talk detail entries, each with a caption of @nicknames, like,
 * hate, comment and forward counts, a quick-reply avatar, and a media area chosen by the
 * material's itype (image, image list, video or cover list). bindHolder records each holder it
 * binds in holdeMap under its position, so the count-update methods can write straight into that
 * holder's views instead of rebinding the row. changData stores the replaced position in posi
 * before rebinding; onBind then starts video playback only in the holder bound at that position.
 * Clicks are passed to the shared listener as type codes 1 to 7 together with the bound position.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.ui.topic.TalkDetailUtil;
import com.mivevan.yourdekan.utils.BlurTransformation;
import com.mivevan.yourdekan.utils.ClickTime;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.util.List;

/**
 * Uses mList, inflater, context and iClickListener from BaseRecyclerAdapter; every public update
 * method checks the index against mList.size() first and silently does nothing when it is out of
 * range or the list is empty.
 */
public class ChatDataAdapter extends BaseRecyclerAdapter<TalkDetailBean, ChatDataAdapter.VierHolder> {
    private Activity activity;
    /**
     * Position to holder most recently bound there, written in bindHolder. SparseArray.get returns
     * null for a position that was never bound, so the update methods that read it expect that row
     * to have been bound at least once.
     */
    private SparseArray<VierHolder> holdeMap = new SparseArray<>();
    /**
     * Position last replaced through changData; it stays 0 until then, so the holder bound at
     * position 0 is the one that starts playback in onBind.
     */
    private int posi;

    /**
     * The Activity is kept separately because Glide, TalkDetailUtil and the video cover in the
     * holder are all given it.
     */
    public ChatDataAdapter(Activity context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        this.activity = context;
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_chatdata, parent, false);
        return new VierHolder(inflate);
    }

    /**
     * 改变数据
     */
    public void changData(int pos, TalkDetailBean data) {
        if (ToolUtils.isList(mList) && pos < mList.size() && data != null) {
            // posi must be set before notifyItemChanged, so that the rebind reaches onBind with
            // position == posi and starts the video for the changed row.
            posi = pos;
            mList.set(pos, data);
            notifyItemChanged(pos);
            //用户记录修改了
            Bundle bundle = new Bundle();
            bundle.putInt(ContantParmer.TYPE, 1);
            bundle.putLong(ContantParmer.ID, mList.get(pos).getTalk().getId());
            bundle.putString(ContantParmer.NAME, getUserText(pos));
            MyBroadcastReceiver.sendActionUpData(context, "action_left_type", bundle);
        }
    }


    /**
     * 改变单个转发数据
     */
    public void setChangeShareCount(int postion) {
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            TalkDetailBean talkDetailBean = mList.get(postion);
            talkDetailBean.setForwardCount(talkDetailBean.getForwardCount() + 1);
            mList.set(postion, talkDetailBean);
            holdeMap.get(postion).tv_shareNum.setText(mList.get(postion).getForwardCount() + "");
        }
    }

    /**
     * 改变单个评论数据
     */
    public void setChangeCommentCount(int postion) {
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            TalkDetailBean talkRecordBean = mList.get(postion);
            talkRecordBean.setCommentCount(talkRecordBean.getCommentCount() + 1);

            mList.set(postion, talkRecordBean);
            showOneDataUp(postion);
        }
    }


    /**
     * 刷新单个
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
     * 改变单个数据——点赞或踩了.
     */
    public void setOneDataChange(int postion, String hateType) {
        if (ToolUtils.isList(mList) && postion < mList.size()) {
            TalkDetailBean talkRecordBean = mList.get(postion);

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
     * 获取点赞踩的状态
     */
    public String getHateType(int pos) {
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            TalkDetailBean talkRecordBean = mList.get(pos);
            if (talkRecordBean != null) {
                TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = talkRecordBean.getTalkMaterialLikeHate();
                if (talkMaterialLikeHate != null) {
                    return ToolUtils.getString(talkMaterialLikeHate.getLikeHate());
                }
            }
        }
        return "";
    }

    /**
     * 拼接话题中所有用户的昵称，格式为 @昵称
     */
    public String getUserText(int pos) {
        StringBuilder text = new StringBuilder();
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            TalkDetailBean talkRecordBean = mList.get(pos);
            if (talkRecordBean != null) {
                TalkBean talk = talkRecordBean.getTalk();
                if (talk != null) {
                    List<UserBean> ydkUsers = talk.getYdkUsers();
                    if (ToolUtils.isList(ydkUsers)) {
                        for (int i = 0; i < ydkUsers.size(); i++) {
                            UserBean userBean = ydkUsers.get(i);
                            if (userBean != null) {
                                String nickName = ToolUtils.getString(userBean.getNickName());
                                text.append("@").append(nickName);
                            }
                        }
                    }
                }
            }
        }
        return text.toString();
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        // Stored before anything else so the update methods can find this holder by position
        // later.
        holdeMap.put(position, holder);
        TalkDetailBean talkDetailBean = mList.get(position);
        if (talkDetailBean != null) {
            MaterialBean material = talkDetailBean.getMaterial();
            holder.tv_name.setText(getUserText(position));
            // The caption starts with tv_all hidden and up to three lines. After layout, the
            // posted check can read the real line count: more than two lines cuts it to two and
            // shows tv_all, two or fewer leaves it as it is.
            holder.tv_all.setVisibility(View.GONE);
            holder.tv_name.setMaxLines(3);
            holder.tv_name.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.tv_name.getLineCount() > 2) {
                        holder.tv_name.setMaxLines(2);
                        holder.tv_all.setVisibility(View.VISIBLE);
                    }
                }
            });

            holder.tv_zangNum.setText(talkDetailBean.getLikeCount() + "");
            holder.tv_caiNum.setText(talkDetailBean.getHateCount() + "");
            holder.tv_pinNum.setText(talkDetailBean.getCommentCount() + "");
            holder.tv_shareNum.setText(talkDetailBean.getForwardCount() + "");

            TalkDetailBean.TalkMaterialLikeHate talkMaterialLikeHate = talkDetailBean.getTalkMaterialLikeHate();
            // Both icons are cleared first because a recycled holder may still show the previous
            // row's selection.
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

            // The quick area stays hidden unless the talk has users. Its icon and text are marked
            // selected only when there are more than two users, e.g. 3 users selected and 2 not.
            holder.rl_quick.setVisibility(View.GONE);
            TalkBean talk = talkDetailBean.getTalk();
            if (talk != null) {
                List<UserBean> ydkUsers = talk.getYdkUsers();
                if (ToolUtils.isList(ydkUsers)) {
                    holder.iv_quick.setSelected(false);
                    holder.tv_quick.setSelected(false);
                    if (ydkUsers.size() > 2) {
                        holder.iv_quick.setSelected(true);
                        holder.tv_quick.setSelected(true);
                    }

                    holder.rl_quick.setVisibility(View.VISIBLE);
                    // The avatar comes from the first non-null user whose id is not the current
                    // user's; the loop stops at that user.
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

            // All media views are hidden first, and the switch shows only the ones the itype
            // needs. An itype outside "1" to "4" shows no media.
            holder.iv_icon.setVisibility(View.GONE);
            holder.iv_bg.setVisibility(View.GONE);
            holder.ll_for_top.setVisibility(View.GONE);
            holder.sv_play.setVisibility(View.GONE);

            if (material != null) {
                String itype = material.getItype();
                switch (ToolUtils.getString(itype)) {
                    // Single image: a sharp copy in iv_icon (kong image on error) over a
                    // centre-cropped, blurred copy of the same URL in iv_bg.
                    case "1":
                        holder.iv_type.setImageResource(R.mipmap.tupian1);
                        holder.iv_bg.setVisibility(View.VISIBLE);
                        holder.iv_icon.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(ToolUtils.getString(material.getFileUrl())).error(R.mipmap.kong)
                                .into(holder.iv_icon);
                        Glide.with(activity).load(ToolUtils.getString(material.getFileUrl()))
                                .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1))
                                .into(holder.iv_bg);
                        break;
                    // Image list: the blurred background uses the first URL, so the list must have
                    // at least one entry. The whole list is passed to talkDetailUtil in mode "2".
                    case "2":
                        holder.iv_type.setImageResource(R.mipmap.tupian1);
                        holder.iv_bg.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(ToolUtils.getString(material.getFileUrlList().get(0)))
                                .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1))
                                .into(holder.iv_bg);
                        holder.ll_for_top.setVisibility(View.VISIBLE);
                        holder.talkDetailUtil.init("2", material.getFileUrlList());
                        break;
                    // Video: only the player is shown here; its URL, cover and autoplay are set up
                    // in onBind below.
                    case "3":
                        holder.iv_type.setImageResource(R.mipmap.shiping);
                        holder.sv_play.setVisibility(View.VISIBLE);
                        break;
                    // With a non-empty cover list, the covers are shown in mode "2" over a blurred
                    // first cover. Without one, the file URL list is passed in mode "4" and no
                    // background image is loaded.
                    case "4":
                        holder.iv_bg.setVisibility(View.VISIBLE);
                        holder.iv_type.setImageResource(R.mipmap.shiping);
                        holder.ll_for_top.setVisibility(View.VISIBLE);
                        if (ToolUtils.isList(material.getConverUrlList())) {
                            holder.talkDetailUtil.init("2", material.getConverUrlList());
                            Glide.with(activity).load(ToolUtils.getString(material.getConverUrlList().get(0)))
                                    .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1))
                                    .into(holder.iv_bg);
                        } else {
                            holder.talkDetailUtil.init("4", material.getFileUrlList());
                        }
                        break;
                }

                // Runs for every non-null material whatever its itype; onBind itself returns at
                // once when the file URL is empty.
                holder.onBind(position, itype, ToolUtils.getString(material.getFileUrl()),
                        ToolUtils.getString(material.getConverUrl()));
            }
        }

        // Each listener captures the position from this bind, so clicks report the row as it was
        // bound. A child click reports the row position and the index inside the media list.
        holder.talkDetailUtil.setOnClickListener(new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                if (iClickListener != null)
                    iClickListener.onChildListener(position, pos);
            }
        });
        // Type 1 is like and type 2 is hate. After the callback, a ClickTime is started on the
        // clicked view with the values 3000 and 1000.
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(1, position);
                    new ClickTime(v, 3000, 1000).start();
                }
            }
        });
        holder.ll_cai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(2, position);
                    new ClickTime(v, 3000, 1000).start();
                }
            }
        });
        // Types 3 to 7 go to the listener with no extra handling: comment, share, publish, quick
        // area and the tv_all "show all" link.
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

        holder.ll_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(5, position);
                }
            }
        });

        holder.rl_quick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(6, position);
                }
            }
        });

        holder.tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(7, position);
                }
            }
        });
    }

    /**
     * A non-static inner class, so it can read the adapter's activity and posi.
     */
    class VierHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_quick;
        private ImageView iv_quick, iv_icon;
        private SimpleVideo sv_play;
        private TextView tv_quick, tv_all, tv_name;
        private LinearLayout ll_zan, ll_cai, ll_pin, ll_share, ll_publish;
        private ImageView iv_zang;
        private TextView tv_zangNum;
        private ImageView iv_cai;
        private TextView tv_caiNum;
        private ImageView iv_pin;
        private TextView tv_pinNum;
        private ImageView iv_share;
        private TextView tv_shareNum;
        private ImageView iv_type, iv_bg;
        private LinearLayout ll_for_top;
        private TalkDetailUtil talkDetailUtil;

        /**
         * Each view is looked up once here. talkDetailUtil is created once per holder over
         * ll_for_top and is reinitialised with new URLs each time the holder is bound.
         */
        public VierHolder(View itemView) {
            super(itemView);
            rl_quick = itemView.findViewById(R.id.rl_quick);
            iv_quick = itemView.findViewById(R.id.iv_quick);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            sv_play = itemView.findViewById(R.id.sv_play);
            tv_quick = itemView.findViewById(R.id.tv_quick);
            tv_all = itemView.findViewById(R.id.tv_all);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_zan = itemView.findViewById(R.id.ll_zan);
            ll_cai = itemView.findViewById(R.id.ll_cai);
            ll_pin = itemView.findViewById(R.id.ll_pin);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_publish = itemView.findViewById(R.id.ll_publish);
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
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            ll_for_top = itemView.findViewById(R.id.ll_for_top);
            talkDetailUtil = new TalkDetailUtil(activity, ll_for_top);
        }

        /**
         * Sets up the player with the file URL. For itype "3" it also sets the cover, and it
         * starts playback only when this position equals posi. An empty URL skips all of this,
         * including the callback.
         */
        public void onBind(int position, String itype, String url, String converUrl) {
            Log.d("upTalkData", "onBind :" + position);
            if (TextUtils.isEmpty(url)) {
                return;
            }

            sv_play.setUp(url, true, "");
            if (ToolUtils.getString(itype).equals("3")) {
                sv_play.setBgConverIcon(activity, url, converUrl);
            }
            Log.d("ChatDataAdapter", "position : " + position + "   posi : " + posi);
            if (position == posi) {
                sv_play.startPlayLogic();
            }

            // When playback finishes or the blank area is tapped, the player found in the second
            // callback argument is asked to autoPlsy.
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
                    SimpleVideo players = (SimpleVideo) objects[1];
                    if (players != null) {
                        players.autoPlsy();
                    }
                }
            });
        }
    }
}
