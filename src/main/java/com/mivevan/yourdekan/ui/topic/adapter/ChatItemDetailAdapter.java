/*
 * Shows each material entry of one item full-screen. Type "1" or "2" is drawn as an image over a
 * blurred copy of itself, and any other type is drawn in a video player. setData fills the path
 * list and an optional cover list that is matched by index. setSizeData supplies per-position
 * media sizes, which are used to place the number badge. setType must be called before binding,
 * because bindHolder reads the type on every row. The video at the position given to the
 * constructor starts playing as soon as it is bound.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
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
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.BlurTransformation;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.StatusBarUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatItemDetailAdapter extends BaseRecyclerAdapter<String,ChatItemDetailAdapter.ViewHolder> {


    /**
     * Video player bound at each adapter position, written in initVideo; a recycled holder
     * overwrites the entry for its new position.
     */
    private SparseArray<SimpleVideo> map=new SparseArray<>();
    private Activity activity;
    /**
     * Index of the item whose video starts automatically when bound; every other position is only
     * prepared.
     */
    private int position;
    private String type;//素材的类型
    /**
     * Cover image paths matched to mList by index; an index past its end yields an empty cover
     * path.
     */
    private List<String> converList=new ArrayList<>();


    public ChatItemDetailAdapter(Activity context, int postion, OnAdapterClickListenerImpl iclick) {
        super(context, iclick);
        this.activity=context;
        this.position=postion;
    }


    /**
     * Each list replaces the stored one only when ToolUtils.isList accepts it, otherwise the
     * previous contents stay. A redraw is requested here only when the list ends with exactly one
     * item; with more items the rows are redrawn when setSizeData calls notifyDataSetChanged.
     */
    public void setData(List<String> list,List<String> converList){
        if (ToolUtils.isList(converList)){
            this.converList.clear();
            this.converList.addAll(converList);
        }

        if (ToolUtils.isList(list)){
            this.mList.clear();
            this.mList.addAll(list);
        }
        if (ToolUtils.isList(mList)&&mList.size()==1) {
            notifyDataSetChanged();
        }
    }

    /**
     * Media width and height keyed by position. showIndex looks up with an int that is boxed to
     * Integer, so keys must be Integer positions to match.
     */
    protected HashMap<Object, Point> sizeMap=new HashMap<>();
    /**
     * A null map is ignored and keeps the old sizes; otherwise the sizes are replaced and every
     * row is rebound so the badges can be placed.
     */
    public void setSizeData(HashMap<Object, Point>  sizeMap) {
        if (sizeMap==null){
            return;
        }
        this.sizeMap.clear();
        this.sizeMap.putAll(sizeMap);
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int ViewType) {
        View view = inflater.inflate(R.layout.item_chatitemdetail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, final int position) {

        String bean=mList.get(position);

        // Holders are recycled, so all three content views are hidden first and only the ones for
        // the current type are shown again.
        holder.iv_ivon.setVisibility(View.GONE);
        holder.iv_bg.setVisibility(View.GONE);
        holder.sv_play.setVisibility(View.GONE);

        if (type.equals("1")||type.equals("2")){
            //图片
            holder.iv_bg.setVisibility(View.VISIBLE);
            holder.iv_ivon.setVisibility(View.VISIBLE);


            // The same image is loaded twice: a blurred, centre-cropped copy fills the background
            // and the plain image sits on top.
            Glide.with(activity).load(ToolUtils.getString(bean))
                    .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity, 50, 1))
                    .into(holder.iv_bg);


            try {
                if (activity != null) {
                    // Falls back to the R.mipmap.kong drawable when the foreground image fails to
                    // load.
                    Glide.with(context).load(bean).error(R.mipmap.kong).into(holder.iv_ivon);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }else{
            holder.sv_play.setVisibility(View.VISIBLE);
            holder.initVideo(position,bean);
        }
        // The badge number is 1-based, so position 0 reads "1"; the badge stays hidden unless the
        // list has exactly four items.
        holder.tv_index.setText(String.valueOf(position+1));
        holder.ll_index.setVisibility(View.GONE);

        if (mList.size()==4) {//多个显示序号
            showIndex(holder,position);
        }

    }

    /**
     * Places the number badge, and a row with no stored size shows no badge. For wide media the
     * badge sits at the top edge of the picture as drawn centred at full screen width; otherwise
     * it sits 45dp below the status bar.
     */
    private void showIndex(ViewHolder holder,int pos){
        int padding;
        Point point = sizeMap.get(pos);
        if (point==null)return;

        int width = point.x;
        int height =  point.y;
        Log.d("videosize", "width:  "+width+"   height: "+height);

        // Wide means height below 1.5 times width, in integer maths. Example: a 1920x1080 video on
        // a 1080x2340 screen scales to h = 1080*1080/1920 = 607, so the top padding is 1170 - 303
        // = 867 pixels.
        if (width > 0 && height > 0 && height < width*3/2) {//较宽的画面：序号对齐画面上沿
            int screenWidth = ScreenUtil.getScreenWidth(activity);
            int h = screenWidth * height / width;
            int screenHeight = ScreenUtil.getScreenHeight(activity);
            int topMargin = screenHeight / 2 - h / 2;
            padding=topMargin;
            holder.ll_index.setPadding(0,padding,0,0);
            holder.ll_index.setVisibility(View.VISIBLE);
            return;
        }
        int statusHeight = StatusBarUtil.getStausHight(context);
        padding=ScreenUtil.dip2px(activity,45);
        holder.ll_index.setPadding(0,statusHeight+padding,0,0);
        holder.ll_index.setVisibility(View.VISIBLE);

    }




    class ViewHolder extends RecyclerView.ViewHolder {


        private final ImageView iv_bg;
        private final ImageView iv_ivon;
        private final TextView tv_index;
        private final LinearLayout ll_index;
        private final SimpleVideo sv_play;

        public ViewHolder(View i) {
            super(i);
            iv_bg = (ImageView) i.findViewById(R.id.iv_bg);
            iv_ivon = (ImageView) i.findViewById(R.id.iv_ivon);
            tv_index = (TextView) i.findViewById(R.id.tv_index);
            ll_index = (LinearLayout) i.findViewById(R.id.ll_index);
            sv_play = (SimpleVideo) i.findViewById(R.id.sv_play);
        }

        /**
         * Prepares the player for one position. An empty path only shows a toast and returns,
         * which leaves the player visible but without a source.
         */
        private void initVideo(int poc ,String filepath) {
            if (TextUtils.isEmpty(filepath)) {
                ToastUtils.showShort(activity, "播放路径错误");
                return;
            }

            map.put(poc, sv_play);

            String converPath="";
            if (ToolUtils.isList(converList)){
                if (poc<converList.size()){
                    converPath =converList.get(poc);
                }
            }
            sv_play.setBgConverIcon(activity,filepath,converPath);

            sv_play.setUp(filepath, true, "");

            // Only the position chosen in the constructor starts playing; the others stay ready
            // until the user starts them.
            if (position==poc){
                sv_play.startPlayLogic();
            }


            // On playback completion and on a tap outside the controls alike, autoPlsy is called
            // on the player passed as the second callback argument, if that argument is present.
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
