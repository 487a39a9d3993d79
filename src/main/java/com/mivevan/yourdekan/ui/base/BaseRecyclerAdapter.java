/*
 * Holds a RecyclerView's rows in one list and leaves holder creation and binding to subclasses
 * through getHolder and bindHolder. setData replaces the rows and redraws everything, while
 * setMoreData appends a page and announces only the inserted range. The two setImgBg variants
 * fetch a bitmap for a file URL with BitmapUtils.getNetVideoBitmap on a background thread. One
 * writes the bitmap straight into a tagged ImageView. The other stores it in map and refreshes the
 * row, so the next bind takes it from the cache.
 */
package com.mivevan.yourdekan.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.utils.BitmapUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The one backing list read by getItemCount, getChoseData and binding. It is cleared and
     * refilled in place, so getData hands out this same live object, and edits made through it are
     * not announced to the RecyclerView.
     */
    protected List<T> mList = new ArrayList<>();
    protected OnAdapterClickListenerImpl iClickListener;
    /**
     * Bitmap cache for the four-argument setImgBg, read under ToolUtils.getString(fileUrl) and
     * written under fileUrl only from MyThread's UI-thread runnable.
     */
    protected HashMap<Object,Object> map=new HashMap<>();

    protected BaseRecyclerAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        this.context = context;
        this.iClickListener = iClickListener;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> list) {
        // A null or empty list just empties the adapter, and every row is redrawn either way.
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page and announces the rows it inserts, e.g. 10 existing plus 5 new inserts
     * positions 10 to 14.
     */
    public void setMoreData(List<T> list) {
        int i = mList.size();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        // The start index is taken before appending, so a null or empty page announces a
        // zero-length range.
        notifyItemRangeInserted(i, mList.size() - i);
    }

    public List<T> getData() {
        return mList;
    }

    public T getChoseData(int pos) {
        T t = null;
        // A position at or past the end yields null instead of throwing.
        if (ToolUtils.isList(mList) && pos < mList.size()) {
            t = mList.get(pos);
        }
        return t;
    }

    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        // bindHolder is only reached while the list has rows.
        if (getItemCount() > 0 && mList != null) {
            bindHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected abstract V getHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void bindHolder(@NonNull V holder, int position);

    /**
     * 获取视频第一帧
     * @param activity
     * @param imageView
     * @param fileUrl
     */
    protected void setImgBg(final Activity activity, final ImageView imageView,final String fileUrl){
        if (TextUtils.isEmpty(fileUrl)){
            return;
        }
        // Frame extraction runs off the main thread; the bitmap is applied back on the UI thread
        // via the activity, unless the view has been bound to another file meanwhile.
        if (imageView != null) imageView.setTag(R.id.frame_url, fileUrl);
        new Thread(new Runnable() {

            public void run() {
                final Bitmap netVideoBitmap = BitmapUtils.getNetVideoBitmap(fileUrl);
                activity.runOnUiThread(new Runnable() {

                    public void run() {
                        if (imageView!=null && fileUrl.equals(imageView.getTag(R.id.frame_url))){
                            imageView.setImageBitmap(netVideoBitmap);
                        }
                    }
                });

            }
        }).start();
    }
    /**
     * On a cache miss the ImageView is left as it is. MyThread fetches the bitmap and calls
     * notifyItemChanged for pos, so the rebind calls this method again and finds the bitmap in
     * map.
     */
    protected void setImgBg(final Activity activity,final ImageView imageView,final String fileUrl,int pos){
        Bitmap bit = (Bitmap) map.get(ToolUtils.getString(fileUrl));
        if (bit!=null){
            imageView.setImageBitmap(bit);
        }else {
            MyThread thread=new MyThread(activity,pos,fileUrl);
            thread.start();
        }
    }

    /**
     * Inner rather than static, so it can write the adapter's map and call notifyItemChanged on
     * it.
     */
    public class MyThread extends Thread {
        private Activity activity;
        private int pos;
        private String fileUrl;

        public MyThread(Activity activity, int pos,String fileUrl) {
            this.pos = pos;
            this.activity = activity;
            this.fileUrl = fileUrl;
        }

        @Override
        public void run() {
            // The fetch blocks only this background thread; the UI thread is used just to publish
            // the result.
            final Bitmap netVideoBitmap = BitmapUtils.getNetVideoBitmap(fileUrl);
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The cache is written on the UI thread, where bind reads it, and before
                    // notifying, so the rebind for pos finds the bitmap and takes the cached branch.
                    map.put(fileUrl,netVideoBitmap);
                    notifyItemChanged(pos);
                }
            });

        }
    }

}
