/*
 * Lists music items in a RecyclerView and tracks a single chosen item through each bean's select
 * flag in the inherited mList. setChose, setNoChose and the two getters read and write that flag.
 * bindHolder fills each row from the bean's first album image, name, duration and first artist.
 * When a row is selected, the duration is swapped for a config button and the title and name
 * change colour. Play and config taps go, with the row position, to the listener given to the
 * constructor, and that listener decides when to call setPath and setChose.
 */
package com.mivevan.yourdekan.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.ItemBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class MusicAdapter extends BaseRecyclerAdapter<ItemBean.Bean,MusicAdapter.ViewHolder> {


    public MusicAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    /**
     * Stores a fetched playable path on the bean at pos so later getPath reads find it, and
     * ignores positions at or past the end. It does not notify the adapter, so the row is redrawn
     * only by a later call such as setChose.
     */
    public void setPath(int pos, String path){
        if (ToolUtils.isList(mList)&&pos<mList.size()){
            ItemBean.Bean bean = mList.get(pos);
            bean.setPath(path);
        }
    }

    /**
     * Clears every select flag and redraws all rows. When ToolUtils.isList rejects the list,
     * nothing changes and nothing is notified.
     */
    public void setNoChose(){
        if (ToolUtils.isList(mList)){
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Toggles the item at pos and clears every other item, so at most one stays selected. For
     * example, with item 2 selected, setChose(2) leaves none selected and setChose(1) leaves only
     * item 1 selected. A pos at or past the end changes nothing.
     */
    public void setChose(int pos){
        if (ToolUtils.isList(mList)&&pos<mList.size()){
            for (int i = 0; i < mList.size(); i++) {
                ItemBean.Bean bean = mList.get(i);
                if (i==pos){
                    if (bean.isSelect()){
                        bean.setSelect(false);
                    }else{
                        bean.setSelect(true);
                    }
                }else {
                    bean.setSelect(false);
                }
                // Writes back the same bean object that was just changed, so the flag update has
                // already taken effect before this line.
                mList.set(i,bean);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the id of the first selected item, or an empty string when no item is selected.
     * setChose keeps the selection to at most one item.
     */
    public String getChoseId(){
        if (ToolUtils.isList(mList)){
            for (int i = 0; i < mList.size(); i++) {
                boolean select = mList.get(i).isSelect();
                if (select){
                    return mList.get(i).getItemID();
                }
            }
        }
        return "";
    }

    /**
     * Uses the same scan as getChoseId but returns the path stored on the selected bean, for
     * example one stored earlier by setPath.
     */
    public String getChosePath(){
        if (ToolUtils.isList(mList)){
            for (int i = 0; i < mList.size(); i++) {
                boolean select = mList.get(i).isSelect();
                if (select){
                    return mList.get(i).getPath();
                }
            }
        }
        return "";
    }

    @Override
    protected ViewHolder getHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_music,parent,false));
    }

    @Override
    protected void bindHolder(ViewHolder holder, final int position) {
        // A null bean gets no content, but both click listeners below are still attached.
        ItemBean.Bean bean = mList.get(position);
        if (bean!=null){
            String url = "";
            ItemBean.Bean.AlbumBean album = bean.getAlbum();
            if (album!=null){
                List<ItemBean.Bean.AlbumBean.ImagePathMapBean> list = album.getImagePathMap();
                if (ToolUtils.isList(list)){
                    // Only the album's first image is shown. Without an image list the url stays
                    // empty.
                    ItemBean.Bean.AlbumBean.ImagePathMapBean pathMapBean = list.get(0);
                    if (pathMapBean!=null){
                        url = pathMapBean.getValue();
                    }
                }
            }
            GlideUtils.loadImage(context, ToolUtils.getString(url), holder.iv_icon);
            String title = "";
            String time = "";
            ItemBean.Bean.DataInfoBean infoBean = bean.getDataInfo();
            if (infoBean!=null){
                title = infoBean.getName();
                time = infoBean.getDuration();
            }
            holder.tv_titile.setText(ToolUtils.getString(title));
            // Removes everything up to and including the first colon, so "00:03:25" shows as
            // "03:25". With no colon, indexOf gives -1 and the whole string is kept. A null
            // duration from the bean shows as "00:00".
            holder.tv_time.setText(time==null?"00:00":ToolUtils.getString(time.substring(time.indexOf(":")+1),"00:00"));
            String name = "";
            List<ItemBean.Bean.ArtistsBean> list = bean.getArtists();
            if (ToolUtils.isList(list)){
                // Only the first artist's name is shown.
                ItemBean.Bean.ArtistsBean artistsBean = list.get(0);
                if (artistsBean!=null){
                    name = artistsBean.getArtistName();
                }
            }
            holder.tv_name.setText(ToolUtils.getString(name));
            // Selection drives the whole row state: the play icon and config button selected
            // state, the config button shown in place of the duration, and color_FF203E for title
            // and name instead of black and color_999999.
            holder.iv_play.setSelected(bean.isSelect());
            holder.tv_config.setSelected(bean.isSelect());
            holder.tv_config.setVisibility(bean.isSelect()?View.VISIBLE:View.GONE);
            holder.tv_time.setVisibility(bean.isSelect()?View.GONE:View.VISIBLE);
            if (bean.isSelect()){
                holder.tv_name.setTextColor(ToolUtils.showColor(context,R.color.color_FF203E));
                holder.tv_titile.setTextColor(ToolUtils.showColor(context,R.color.color_FF203E));
            }else{
                holder.tv_titile.setTextColor(ToolUtils.showColor(context,R.color.black));
                holder.tv_name.setTextColor(ToolUtils.showColor(context,R.color.color_999999));
            }
        }
        // Tapping the play icon reports the position captured at bind time to onChoseListener,
        // which in MusicFragment either selects the row or fetches its url first.
        holder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener!=null){
                    iClickListener.onChoseListener(position);
                }
            }
        });
        // The config button is visible only on the selected row, so this click always comes from
        // that row.
        holder.tv_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener!=null){
                    iClickListener.onItemClickListener(v,position);
                }
            }
        });
    }

    /**
     * Finds the six views of item_music once per inflated row, so bindHolder does not look them up
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_time;
        private final ImageView iv_icon;
        private final ImageView iv_play;
        private final TextView tv_titile;
        private final TextView tv_name;
        private final TextView tv_config;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_play = itemView.findViewById(R.id.iv_play);
            tv_titile = itemView.findViewById(R.id.tv_titile);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_config = itemView.findViewById(R.id.tv_config);
        }
    }
}
