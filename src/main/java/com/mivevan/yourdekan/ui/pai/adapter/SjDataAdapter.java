/*
 * Shows a list of SuijiBean cards, each 90% of the screen wide, holding either an image (itype 1)
 * or a SimpleVideo player (itype 3) together with a time and a text. The posit field names the one
 * row whose video starts playing when it is bound. setData resets posit to 0, and setOneData moves
 * it to a replaced row. getTimePos and getChoseTime translate between list positions and
 * "yyyy-MM-dd" date strings. A tap on the more button is forwarded to the listener's
 * onChoseListener with the row position.
 */
package com.mivevan.yourdekan.ui.pai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.SuijiBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.videoutil.SimpleVideo;

import java.util.List;

public class SjDataAdapter extends BaseRecyclerAdapter<SuijiBean, SjDataAdapter.VierHolder> {

    public SjDataAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);

    }
    @Override
    protected SjDataAdapter.VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_sjdata, parent, false);
        return new SjDataAdapter.VierHolder(inflate);
    }

    /**
     * Index of the row allowed to autoplay its video; VierHolder.onBind compares the bound
     * position against it.
     */
    int posit = 0;
    @Override
    public void setData(List<SuijiBean> list) {
        // Fresh data starts autoplay from the first row again.
        posit=0;
        super.setData(list);
    }

    /**
     * Replaces the content text of the bean at pos and rebinds only that row; empty text is
     * ignored.
     */
    public void setOneDataTitle(int pos, String titile){
        if(TextUtils.isEmpty(titile)) {
            return;
        }
        if(ToolUtils.isList(mList) && pos<mList.size()){
            SuijiBean suijiBean = mList.get(pos);
            suijiBean.setContent(titile);
            mList.set(pos,suijiBean);
            notifyItemChanged(pos);
        }
    }

    /**
     * Puts choseData at pos and makes that row the autoplay row. A negative pos is clamped to 0,
     * so pos -3 replaces the first bean. Only this row is rebound, so another row that was playing
     * is not rebound here.
     */
    public void setOneData(int pos,SuijiBean choseData){
        if(pos<=0){
            pos=0;
        }
        if(ToolUtils.isList(mList) && pos<mList.size() && choseData!=null){
            mList.set(pos,choseData);
            posit=pos;
            notifyItemChanged(pos);
        }
    }

    /**
     * Returns the day of the bean at pos as "yyyy-MM-dd", or null when pos is -1 or past the end,
     * which matches the -1 that getTimePos returns for no match.
     */
    public String getChoseTime(int pos){
        if(ToolUtils.isList(mList) && pos<mList.size() && pos!=-1){
            SuijiBean suijiBean = mList.get(pos);
            return TimeUtil.getTime(suijiBean.getCreateDate(),"yyyy-MM-dd");
        }
        return null;
    }

    int measuredHeight=0;
    public void setSize(int he){
        measuredHeight=he;
    }
    @Override
    protected void bindHolder(SjDataAdapter.VierHolder holder, final int position) {
        // The recycled item's layout params are changed in place: on a 1080-pixel-wide screen,
        // 1080 * 0.9 = 972 pixels.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width= (int) (ScreenUtil.getScreenWidth(context)*0.9);
        SuijiBean bean = mList.get(position);
        if (bean != null) {
            int itype = bean.getItype();
            if(itype==1){
                holder.iv_icon.setVisibility(View.VISIBLE);
                holder.sv_play.setVisibility(View.GONE);
                GlideUtils.loadImageRound(context, ToolUtils.getString(bean.getFileUrl()), holder.iv_icon, 2);
            }else if(itype==3){
                holder.iv_icon.setVisibility(View.GONE);
                holder.sv_play.setVisibility(View.VISIBLE);
            }

            // The player is always handed the file URL; for itype 3 the cover URL is passed as
            // well, for the thumbnail.
            holder.onBind(position,""+itype,ToolUtils.getString(bean.getFileUrl()),ToolUtils.getString(bean.getConverUrl()));

            // Only the hour and minute are shown here, because the day is handled through
            // getChoseTime and getTimePos.
            holder.tv_time.setText(TimeUtil.getTime(ToolUtils.getString(bean.getCreateDate()),"HH:mm"));
            holder.tv_content.setText(ToolUtils.getString(bean.getContent()));
        }
        holder.iv_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onChoseListener(position);
                }
            }
        });
    }

    /**
     * Returns the first index whose creation date, formatted as "yyyy-MM-dd", equals time, or -1
     * when there is none. time must use the same pattern to match.
     */
    public int getTimePos(String time){
        if(ToolUtils.isList(mList) && !TextUtils.isEmpty(time)){
            for (int i = 0; i < mList.size(); i++) {
                SuijiBean suijiBean = mList.get(i);
                String time1 = TimeUtil.getTime(suijiBean.getCreateDate(), "yyyy-MM-dd");
                if (time1.equals(time)){
                    return i;
                }
            }
        }
        return -1;
    }



    class VierHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_icon;
        private final ImageView iv_gengduo;
        private final TextView tv_time;
        private final TextView tv_content;
        private final SimpleVideo sv_play;


        public VierHolder(View itemView) {
            super(itemView);
            iv_gengduo = itemView.findViewById(R.id.iv_gengduo);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            sv_play = itemView.findViewById(R.id.sv_play);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);

        }
        /**
         * An empty URL returns before setUp, so the player keeps whatever it had from an earlier
         * bind and gets no new callback.
         */
        public void onBind(int position,String itype,String url,String converUrl) {
            if(TextUtils.isEmpty(url)) {
                return;
            }
            sv_play.setUp(url,true,"");
            // The cover, the bottom bar and autoplay apply only to video items, and autoplay
            // starts only on the row whose position equals posit.
            if(ToolUtils.getString(itype).equals("3")){

                sv_play.setBgConverIcon(context,url,converUrl);
                sv_play.setBotLayVisibility();
                if(position==posit){
                    sv_play.startPlayLogic();
                }
            }

            // Each of the three callbacks casts the second extra argument to SimpleVideo, so the
            // player must pass itself there. Completion, a tap on the thumbnail and a tap on a
            // blank area all lead to autoPlsy.
            sv_play.setVideoAllCallBack(new GSYSampleCallBack(){
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    SimpleVideo players= (SimpleVideo) objects[1];
                    if(players!=null){
                        players.autoPlsy();
                    }
                }

                @Override
                public void onClickStartThumb(String url, Object... objects) {
                    SimpleVideo players= (SimpleVideo) objects[1];
                    if(players!=null){
                        players.autoPlsy();
                    }
                }

                @Override
                public void onClickBlank(String url, Object... objects) {
                    SimpleVideo players= (SimpleVideo) objects[1];
                    if(players!=null){
                        players.autoPlsy();
                    }
                }

            });
        }

    }
}
