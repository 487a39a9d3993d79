/*
 * Turns a list of MyWorkBean entries into feed cards. Each card shows a topic title, either the
 * content text or a scrolling comment list, like, dislike, comment and share counters, and a media
 * area chosen by the material's itype. bindHolder stores each bound holder in holdeMap and each
 * video player in map, keyed by adapter position, so the public update methods can change the
 * visible views of one card without a full rebind. Every tap goes to the shared
 * OnAdapterClickListenerImpl as a type code together with the bound position. setChose broadcasts
 * the chosen entry's topic details through MyBroadcastReceiver and starts its video. When
 * setGuangGao has supplied views, cells at positive multiples of MainActivity.guangaoNum become
 * host frames for them instead of content cards.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.mivevan.yourdekan.MainActivity;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.HomeComment;
import com.mivevan.yourdekan.bean.MaterialBean;
import com.mivevan.yourdekan.bean.MyWorkBean;
import com.mivevan.yourdekan.bean.TopicBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.ui.topic.TalkDetailUtil;
import com.mivevan.yourdekan.utils.BlurTransformation;
import com.mivevan.yourdekan.utils.ClickTime;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.autorecycle.AutoPlayRecyclerView;
import com.mivevan.yourdekan.view.autorecycle.ScaleLayoutManager;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder type is the inner VierHolder, so each holder can read this adapter's activity,
 * context and map.
 */
public class RecommendDataAdapter extends BaseRecyclerAdapter<MyWorkBean, RecommendDataAdapter.VierHolder> {

    /**
     * Video players keyed by adapter position, filled by VierHolder.onBind and read by setChose.
     * Entries are only added or overwritten and never removed, so a key keeps the last player
     * bound at that position.
     */
    private SparseArray<SimpleVideo> map = new SparseArray<>();

    /**
     * Holders keyed by the position they were last bound at. The update methods call
     * holdeMap.get(pos) without a null check, so they need a position that has been bound at least
     * once.
     */
    private SparseArray<VierHolder> holdeMap = new SparseArray<>();

    private Activity activity;

    public RecommendDataAdapter(Activity context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
        activity = context;
    }

    /**
     * Gives the topic id, or 0 when poc is past the end of the list, the entry is null or it has
     * no topic.
     */
    public long getTopicId(int poc) {
        long id = 0;

        if (!ToolUtils.isList(mList) || poc >= mList.size()) return id;
        MyWorkBean myWorkBean = mList.get(poc);
        if (myWorkBean == null) return id;
        TopicBean topic = myWorkBean.getTopic();
        if (topic == null) return id;
        id = topic.getId();
        return id;
    }


    /**
     * Returns without broadcasting when poc is past the end of the list. Otherwise the bundle
     * carries TYPE fixed at 2, the isTopicUp flag, the topic id, the formatted title from
     * getTopicTitle and getChoseData(poc), sent under "action_left_type".
     */
    public void sendMess(int poc) {

        if (!ToolUtils.isList(mList) || poc >= mList.size()) return;
        Bundle bundle = new Bundle();
        bundle.putInt(ContantParmer.TYPE, 2);
        bundle.putBoolean(ContantParmer.ISTOPICUP, isTopicUp(poc));
        bundle.putLong(ContantParmer.ID, getTopicId(poc));
        bundle.putString(ContantParmer.NAME, getTopicTitle(mList.get(poc)));
        bundle.putSerializable(ContantParmer.DATA, getChoseData(poc));
        MyBroadcastReceiver.sendActionUpData(context, "action_left_type", bundle);
    }

    /**
     * True only when the entry exists, has a topic and that topic has a non-empty userIdentity.
     */
    private boolean isUpUser(int poc) {

        if (!ToolUtils.isList(mList) || poc >= mList.size()) return false;

        MyWorkBean myWorkBean = mList.get(poc);
        if (myWorkBean == null) return false;

        TopicBean topic = myWorkBean.getTopic();
        if (topic == null) return false;

        String userIdentity = topic.getUserIdentity();
        if (TextUtils.isEmpty(userIdentity)) return false;

        return true;
    }

    /**
     * Gives "" when the index is out of range or the entry or its material is missing. Otherwise
     * it passes on material.getItype() unchanged, which callers compare with "3".equals so that a
     * null result is tolerated.
     */
    public String getItype(int posit) {
        String itemType = "";

        if (!ToolUtils.isList(mList) || posit >= mList.size()) return itemType;
        MyWorkBean talkDetailBean = mList.get(posit);
        if (talkDetailBean == null) return itemType;

        MaterialBean material = talkDetailBean.getMaterial();
        if (material == null) return itemType;

        itemType = material.getItype();
        return itemType;
    }

    /**
     * A null bean gives "". Otherwise the result is the fixed prefix followed by the content, read
     * through ToolUtils.getString with ContantParmer.NOR_COMMENT as its second argument.
     */
    public String getCommTitle(MyWorkBean myWorkBean) {
        StringBuilder text = new StringBuilder();
        if (myWorkBean == null) return text.toString();

        text.append("作者：");
        text.append(ToolUtils.getString(myWorkBean.getContent(), ContantParmer.NOR_COMMENT));

        return text.toString();
    }

    /**
     * Static, so it is shared by every instance of this adapter. bindHolder clears it after
     * attaching the first view from list. Setting it back to true makes the next ad cell empty all
     * frames collected so far and attach list.get(0) again.
     */
    public static boolean isFist = true;
    /**
     * Views supplied through setGuangGao. Only element 0 is ever attached to a cell.
     */
    private List<View> list = new ArrayList<>();
    /**
     * Ad frames bound since the last reset of isFist. bindHolder empties them and clears this list
     * when isFist is true.
     */
    private List<FrameLayout> lists = new ArrayList<>();

    public String getTopicTitle(MyWorkBean myWorkBean) {
        StringBuilder text = new StringBuilder();
        if (myWorkBean == null) return text.toString();

        TopicBean topic = myWorkBean.getTopic();
        if (topic == null) return text.toString();

        if (!TextUtils.isEmpty(topic.getTitle())) {
            text.append("#");
            text.append(topic.getTitle());
        }
        if (!TextUtils.isEmpty(topic.getShowTime())) {
            text.append("「");
            text.append(topic.getShowTime());
            text.append("」");
        }
        if (!TextUtils.isEmpty(topic.getAddress())) {
            text.append("&");
            text.append(topic.getAddress());
        }
        if (!TextUtils.isEmpty(topic.getUserIdentity())) {
            text.append("@");
            text.append(topic.getUserIdentity());
        }
        return text.toString();
    }


    /**
     * Broadcasts for every in-range position, then starts playback only for material itype "3". If
     * onBind stored no player for this position (the file URL was empty), nothing plays.
     */
    public void setChose(int poc) {

        if (!ToolUtils.isList(mList) || poc >= mList.size()) return;

        sendMess(poc);
        String itype = getItype(poc);
        if (!"3".equals(itype)) return;
        SimpleVideo simpleVideo = map.get(poc);
        if (simpleVideo == null) return;
        simpleVideo.autoPlsy();
    }

    /**
     * An empty or missing list is ignored, so the card keeps its current comments. Otherwise the
     * list is stored in the bean and a fresh comment adapter replaces the holder's adapter. The
     * comment carousel is then shown and the content text hidden, as bindHolder does for entries
     * with comments.
     */
    public void setChangeCommentList(int postion, List<HomeComment> list) {
        if (!ToolUtils.isList(mList) || !ToolUtils.isList(list) || postion >= mList.size()) return;

        MyWorkBean myWorkBean = mList.get(postion);
        myWorkBean.setCommentList(list);
        mList.set(postion, myWorkBean);
        HomeItmeCommentAdater adater = new HomeItmeCommentAdater(activity, iClickListener);
        adater.setData(list, postion);
        holdeMap.get(postion).rv_comment.setAdapter(adater);

        holdeMap.get(postion).rv_comment.setVisibility(View.VISIBLE);
        holdeMap.get(postion).tv_top_content.setVisibility(View.GONE);
    }

    /**
     * Adds one to forwardCount and writes the new number straight into the holder, so 4 shares
     * become the text "5" without a rebind.
     */
    public void setChangeShareCount(int postion) {
        if (!ToolUtils.isList(mList) || postion >= mList.size()) return;

        MyWorkBean myWorkBean = mList.get(postion);
        myWorkBean.setForwardCount(myWorkBean.getForwardCount() + 1);
        mList.set(postion, myWorkBean);
        holdeMap.get(postion).tv_shareNum.setText("" + mList.get(postion).getForwardCount());
    }


    /**
     * Adds one to commentCount, then refreshes the card through showOneDataUp.
     */
    public void setChangeCommentCount(int postion) {
        if (!ToolUtils.isList(mList) || postion >= mList.size()) return;

        MyWorkBean myWorkBean = mList.get(postion);
        myWorkBean.setCommentCount(myWorkBean.getCommentCount() + 1);
        mList.set(postion, myWorkBean);

        showOneDataUp(postion);
    }

    /**
     * Only positive counts are written, so a count of zero keeps the placeholder label that
     * bindHolder set. Selection is only ever set to true here, never cleared, and like takes
     * precedence over dislike.
     */
    private void showOneDataUp(int postion) {
        if (!ToolUtils.isList(mList) || postion >= mList.size()) return;

        MyWorkBean myWorkBean = mList.get(postion);
        if (myWorkBean.getLikeCount() > 0) {
            holdeMap.get(postion).tv_zangNum.setText("" + myWorkBean.getLikeCount());
        }
        if (myWorkBean.getHateCount() > 0) {
            holdeMap.get(postion).tv_caiNum.setText("" + myWorkBean.getHateCount());
        }

        if (myWorkBean.getCommentCount() > 0) {
            holdeMap.get(postion).tv_pinNum.setText("" + myWorkBean.getCommentCount());
        }

        // likeId and hateId must be decimal strings: Long.valueOf throws NumberFormatException on
        // null or non-numeric text.
        if (Long.valueOf(myWorkBean.getLikeId()) > 0) {
            holdeMap.get(postion).iv_zang.setSelected(true);
        } else if (Long.valueOf(myWorkBean.getHateId()) > 0) {
            holdeMap.get(postion).iv_cai.setSelected(true);
        }
    }

    /**
     * hateType "1" records a like: likeId becomes "1" and likeCount rises by one. Any other value
     * records a dislike, so "2" with hateCount 3 sets hateId to "2" and the count to 4. hateType
     * must not be null.
     */
    public void setOneDataChange(int postion, String hateType) {
        if (!ToolUtils.isList(mList) || postion >= mList.size()) return;

        MyWorkBean myWorkBean = mList.get(postion);
        if (hateType.equals("1")) {
            myWorkBean.setLikeId(hateType);
            myWorkBean.setLikeCount(myWorkBean.getLikeCount() + 1);
        } else {
            myWorkBean.setHateCount(myWorkBean.getHateCount() + 1);
            myWorkBean.setHateId(hateType);
        }
        mList.set(postion, myWorkBean);

        showOneDataUp(postion);

    }

    /**
     * True when likeId or hateId parses to a positive number, which is what setOneDataChange
     * leaves behind after either kind of vote.
     */
    public boolean isHate(int pos) {
        if (!ToolUtils.isList(mList) || pos >= mList.size()) return false;

        MyWorkBean myWorkBean = mList.get(pos);
        if (myWorkBean == null) return false;

        if (Long.valueOf(myWorkBean.getLikeId()) > 0 || Long.valueOf(myWorkBean.getHateId()) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the topic's istatus, read through ToolUtils.getString, is "2". Each call also
     * writes a debug log line with the position and the status.
     */
    public boolean isTopicUp(int pos) {
        if (!ToolUtils.isList(mList) || pos >= mList.size()) return false;

        MyWorkBean myWorkBean = mList.get(pos);
        if (myWorkBean == null) return false;

        TopicBean topic = myWorkBean.getTopic();
        if (topic == null) return false;

        Log.d("fbfdvfd343432", "position ; " + pos + "   istatus:  " + ToolUtils.getString(topic.getIstatus()));

        if (ToolUtils.getString(topic.getIstatus()).equals("2")) {

            return true;
        } else {
            return false;
        }

    }

    /**
     * Inflates item_recommenddata without attaching it to the parent. Each new holder builds its
     * own comment layout manager and TalkDetailUtil in its constructor.
     */
    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_recommenddata, parent, false);
        return new VierHolder(inflate);
    }

    /**
     * Only replaces the reference and does not notify the adapter, so cells that are already bound
     * change only when they are rebound.
     */
    public void setGuangGao(List<View> dongHua) {
        list = dongHua;
    }

    @Override
    protected void bindHolder(VierHolder holder, int position) {
        // Overwrites any holder stored earlier for this position. A recycled holder can stay
        // stored under its old position as well, so the update methods reach whichever holder was
        // last bound at that key.
        holdeMap.put(position, holder);

        MyWorkBean bean = mList.get(position);
        if (bean != null) {

            // If MainActivity.guangaoNum were 5, positions 5, 10, 15 and so on would become ad
            // frames, and position 0 never would. These cells skip all content binding, but the
            // click listeners further down are still attached.
            if (ToolUtils.isList(list) && position > 0 && position % MainActivity.guangaoNum == 0) {
                holder.rl_information.setVisibility(View.VISIBLE);
                // A View can have only one parent, so on a reset the frames collected earlier are
                // emptied first. That detaches list.get(0) so addView can take it again. Ad cells
                // bound later are only collected and stay empty.
                if (isFist) {
                    for (int i = 0; i < lists.size(); i++) {
                        lists.get(i).removeAllViews();
                    }
                    lists.clear();
                    isFist = false;
                    holder.rl_information.addView(list.get(0));
                }
                lists.add(holder.rl_information);

            } else {
                // Holders are recycled, so the label, hot-state icon and ad frame are hidden first
                // and then shown only when this entry needs them.
                holder.rl_information.setVisibility(View.GONE);
                holder.iv_state.setVisibility(View.GONE);
                holder.tv_type.setVisibility(View.GONE);

                // A non-zero workId takes priority. The entry's own itype "2" label is considered
                // only when workId is 0.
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

                //状态
                String maxHotScore = bean.getMaxHotScore();
                // The icon's visibility depends only on maxHotScore being non-empty. The value
                // itself is never displayed.
                if (!TextUtils.isEmpty(maxHotScore)) {
                    holder.iv_state.setVisibility(View.VISIBLE);
                }

                MaterialBean material = bean.getMaterial();
                // A count of zero shows a fixed placeholder label instead of "0". The same holds
                // for the dislike, comment and share counters below.
                if (bean.getLikeCount() > 0) {
                    holder.tv_zangNum.setText("" + bean.getLikeCount());
                } else {
                    holder.tv_zangNum.setText("9分赞");
                }

                if (bean.getHateCount() > 0) {
                    holder.tv_caiNum.setText("" + bean.getHateCount());
                } else {
                    holder.tv_caiNum.setText("1脚踩");
                }

                if (bean.getCommentCount() > 0) {
                    holder.tv_pinNum.setText("" + bean.getCommentCount());
                } else {
                    holder.tv_pinNum.setText("评论");
                }

                if (bean.getForwardCount() > 0) {
                    holder.tv_shareNum.setText("" + bean.getForwardCount());
                } else {
                    holder.tv_shareNum.setText("分享");
                }

                // Clears both selections before applying this entry's vote, so a recycled holder
                // does not keep a selection from another entry.
                holder.iv_zang.setSelected(false);
                holder.iv_cai.setSelected(false);

                if (Long.valueOf(bean.getLikeId()) > 0) {
                    holder.iv_zang.setSelected(true);
                } else if (Long.valueOf(bean.getHateId()) > 0) {
                    holder.iv_cai.setSelected(true);
                }

                // All media areas start hidden. An itype outside "1" to "4" leaves them hidden,
                // and iv_type keeps whatever icon it showed before.
                holder.iv_icon.setVisibility(View.GONE);
                holder.iv_bg.setVisibility(View.GONE);

                holder.ll_for_top.setVisibility(View.GONE);
                holder.sv_play.setVisibility(View.GONE);

                if (material != null) {
                    String itype = material.getItype();
                    switch (ToolUtils.getString(itype)) {
                        // A single image: the file URL loads into iv_icon and the same URL,
                        // blurred through BlurTransformation(activity, 50, 1) after a center crop,
                        // fills iv_bg as a backdrop.
                        case "1":
                            holder.iv_type.setImageResource(R.mipmap.tupian1);
                            holder.iv_icon.setVisibility(View.VISIBLE);
                            holder.iv_bg.setVisibility(View.VISIBLE);
                            GlideUtils.loadConverImage(activity, ToolUtils.getString(material.getFileUrl()), holder.iv_icon);

                            Glide.with(activity).load(ToolUtils.getString(material.getFileUrl())).bitmapTransform(new CenterCrop(activity),
                                    new BlurTransformation(activity, 50, 1))
                                    .into(holder.iv_bg);
                            break;
                        // An image gallery: the first entry of getFileUrlList is the blurred
                        // backdrop, so that list must be non-empty, and talkDetailUtil shows the
                        // whole list in mode "2".
                        case "2":
                            holder.iv_bg.setVisibility(View.VISIBLE);

                            Glide.with(activity).load(ToolUtils.getString(material.getFileUrlList().get(0))).bitmapTransform(new CenterCrop(activity),
                                    new BlurTransformation(activity, 50, 1))
                                    .into(holder.iv_bg);

                            holder.iv_type.setImageResource(R.mipmap.tupian1);
                            holder.ll_for_top.setVisibility(View.VISIBLE);
                            holder.talkDetailUtil.init("2", material.getFileUrlList());
                            break;
                        // Only the player is shown here. Its source and cover are set in onBind.
                        case "3":
                            holder.iv_type.setImageResource(R.mipmap.shiping);
                            holder.sv_play.setVisibility(View.VISIBLE);
                            break;
                        // Uses the cover list in mode "2" with its first cover as the blurred
                        // backdrop when that list is non-empty. Otherwise the file list goes to
                        // talkDetailUtil in mode "4" and iv_bg keeps whatever it last loaded.
                        case "4":
                            holder.iv_bg.setVisibility(View.VISIBLE);
                            holder.iv_type.setImageResource(R.mipmap.shiping);
                            holder.ll_for_top.setVisibility(View.VISIBLE);

                            if (ToolUtils.isList(material.getConverUrlList())) {
                                holder.talkDetailUtil.init("2", material.getConverUrlList());

                                Glide.with(activity).load(ToolUtils.getString(material.getConverUrlList().get(0)))
                                        .bitmapTransform(new CenterCrop(activity),
                                                new BlurTransformation(activity, 50, 1))
                                        .into(holder.iv_bg);
                            } else {
                                holder.talkDetailUtil.init("4", material.getFileUrlList());
                            }
                            break;
                    }

                    // Runs for every material type, not only video. So sv_play is set up, and
                    // stored in map, for any entry with a non-empty file URL, even while the
                    // player is hidden.
                    holder.onBind(position, itype, ToolUtils.getString(material.getFileUrl()), ToolUtils.getString(material.getConverUrl()));
                }

                // Both title views get the same text. The shaded one is styled by
                // ToolUtils.setShaderText, and the topic check below picks which of the two is
                // visible.
                holder.tv_topic.setText(getTopicTitle(bean));
                holder.tv_top_content.setText("作者:" + ToolUtils.getString(bean.getContent(), ContantParmer.NOR_COMMENT));
                holder.tv_shader_topic.setText(getTopicTitle(bean));
                ToolUtils.setShaderText(activity, holder.tv_shader_topic);

                // Hidden by default. The posted checks below show it once a title turns out to
                // span two or more lines.
                holder.tv_all.setVisibility(View.GONE);

                TopicBean topic = bean.getTopic();

                if (topic != null) {
                    // The shaded title is used when istatus is "2" and topicSwitch is "1".
                    // topicSwitch must not be null here, because equals is called on it directly.
                    if (ToolUtils.getString(topic.getIstatus()).equals("2") &&
                            topic.getTopicSwitch().equals("1")) {
                        holder.tv_shader_topic.setVisibility(View.VISIBLE);
                        holder.tv_topic.setVisibility(View.GONE);
                    } else {
                        holder.tv_shader_topic.setVisibility(View.GONE);
                        holder.tv_topic.setVisibility(View.VISIBLE);
                    }

                    // Posting defers the check until the view has been laid out, because
                    // getLineCount returns 0 while a TextView has no layout yet.
                    holder.tv_topic.post(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.tv_topic.getLineCount() >= 2) {
                                holder.tv_all.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    holder.tv_shader_topic.post(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.tv_shader_topic.getLineCount() >= 2) {
                                holder.tv_all.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                // With comments, a new comment adapter is attached and the carousel replaces the
                // content text. Without them, the content text is shown and the carousel hidden.
                List<HomeComment> commentList = bean.getCommentList();
                if (ToolUtils.isList(commentList)) {

                    HomeItmeCommentAdater adater = new HomeItmeCommentAdater(activity, iClickListener);
                    holder.rv_comment.setAdapter(adater);
                    adater.setData(commentList, position);

                    holder.rv_comment.setVisibility(View.VISIBLE);
                    holder.tv_top_content.setVisibility(View.GONE);
                } else {
                    holder.rv_comment.setVisibility(View.GONE);
                    holder.tv_top_content.setVisibility(View.VISIBLE);
                }
            }
        }

        // Listeners are set on every bind, ad cells and null entries included, and they capture
        // the position passed to this bind. A tap inside the gallery reports onChildListener with
        // this position and the gallery's own index.
        holder.talkDetailUtil.setOnClickListener(new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                if (iClickListener != null) {
                    iClickListener.onChildListener(position, pos);
                }
            }
        });

        // Type codes sent to onTypeListener: 1 like, 2 dislike, 3 comment, 4 share, 5 publish, 7
        // the tv_all label, 8 the shaded title. After a like or dislike, a ClickTime(view, 3000,
        // 1000) is started on the tapped view.
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(1, position);
                    new ClickTime(view, 3 * 1000, 1000).start();
                }
            }
        });

        // Same as the like row, with code 2.
        holder.ll_cai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(2, position);
                    new ClickTime(view, 3 * 1000, 1000).start();
                }
            }
        });

        // The comment counter and the content text both send code 3.
        holder.ll_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(3, position);
                }
            }
        });

        holder.tv_top_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(3, position);
                }
            }
        });

        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(4, position);
                }
            }
        });

        // Both publish rows send the same code, 5.
        holder.ll_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(5, position);
                }
            }
        });

        holder.ll_publish_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(5, position);
                }
            }
        });

        // tv_all is visible only when a title spans two or more lines, so code 7 comes only from
        // such cards.
        holder.tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onTypeListener(7, position);
                }
            }
        });

        holder.tv_shader_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    // This runs against the bean captured at bind time. A missing topic is
                    // ignored, and the click fires only under the same status "2" and
                    // switch "1" rule used for showing the shaded title.
                    if (bean.getTopic() != null && bean.getTopic().getTopicSwitch().equals("1") && bean.getTopic().getIstatus().equals("2")) {
                        iClickListener.onTypeListener(8, position);
                    }
                }
            }
        });

    }

    /**
     * Holds the views of one card. It also keeps its own TalkDetailUtil, built on ll_for_top, and
     * its own video player.
     */
    class VierHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_publish;
        private TextView tv_topic, tv_top_content, tv_shader_topic, tv_all;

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

        private HomeItmeCommentAdater adater;
        private AutoPlayRecyclerView rv_comment;
        private FrameLayout rl_information;
        private ImageView iv_type, iv_state;
        private TextView tv_type;

        private ImageView iv_bg, iv_icon;
        private final SimpleVideo sv_play;
        private LinearLayout ll_for_top, ll_publish_two;
        private TalkDetailUtil talkDetailUtil;

        public VierHolder(View itemView) {
            super(itemView);
            ll_publish = itemView.findViewById(R.id.ll_publish);
            tv_topic = itemView.findViewById(R.id.tv_topic);
            tv_top_content = itemView.findViewById(R.id.tv_top_content);
            tv_shader_topic = itemView.findViewById(R.id.tv_shader_topic);
            tv_all = itemView.findViewById(R.id.tv_all);
            rv_comment = itemView.findViewById(R.id.rv_comment);

            // The comment carousel gets a ScaleLayoutManager with 0 dp spacing, centre scale 1 and
            // infinite mode switched on. isAuto(true) is set on the AutoPlayRecyclerView itself.
            ScaleLayoutManager layout = new ScaleLayoutManager(context, ScreenUtil.dip2px(context, 0), 1, false);
            rv_comment.setLayoutManager(layout);
            rv_comment.isAuto(true);
            layout.setCenterScale(1);
            layout.setInfinite(true);

            ll_zan = itemView.findViewById(R.id.ll_zan);
            iv_zang = itemView.findViewById(R.id.iv_zang);
            tv_zangNum = itemView.findViewById(R.id.tv_zangNum);

            rl_information = itemView.findViewById(R.id.rl_information);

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
            iv_state = itemView.findViewById(R.id.iv_state);
            tv_type = itemView.findViewById(R.id.tv_type);

            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_icon = itemView.findViewById(R.id.iv_icon);

            sv_play = itemView.findViewById(R.id.sv_play);
            ll_for_top = itemView.findViewById(R.id.ll_for_top);
            ll_publish_two = itemView.findViewById(R.id.ll_publish_two);
            // Built once per holder and reused across binds. bindHolder calls init again for itype
            // "2" and "4" with that entry's URLs.
            talkDetailUtil = new TalkDetailUtil(activity, ll_for_top);

        }

        /**
         * Returns early when the file URL is empty, so such positions get no entry in map and
         * setChose cannot play them. Otherwise it stores sv_play under this position and sets up
         * the URL. For itype "3" it also sets the cover from url and converUrl. Position 0 starts
         * playing at once.
         */
        public void onBind(int position, String itype, String url, String converUrl) {
            if (TextUtils.isEmpty(url)) return;

            map.put(position, sv_play);

            sv_play.setUp(url, true, "");

            if (ToolUtils.getString(itype).equals("3")) {
                sv_play.setBgConverIcon(activity, url, converUrl);
            }

            if (position == 0) {
                sv_play.startPlayLogic();
            }

            // The callback is replaced on every bind. Each handler reads the second extra argument
            // as the SimpleVideo, stops if that is null, and otherwise calls autoPlsy on it.
            sv_play.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    SimpleVideo players = (SimpleVideo) objects[1];
                    if (players == null) return;
                    players.autoPlsy();
                }

                @Override
                public void onClickStartThumb(String url, Object... objects) {
                    SimpleVideo players = (SimpleVideo) objects[1];
                    if (players == null) return;
                    players.autoPlsy();
                }

                @Override
                public void onClickBlank(String url, Object... objects) {
                    SimpleVideo players = (SimpleVideo) objects[1];
                    if (players == null) return;
                    players.autoPlsy();
                }
            });
        }
    }
}
