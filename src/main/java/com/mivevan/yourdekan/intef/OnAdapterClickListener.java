/*
 * Callback contract for adapters: each method reports a user action on the item at pos, some
 * adding a type code, a second index rPos with the HomeComment involved, or the tapped View.
 */
package com.mivevan.yourdekan.intef;

import android.view.View;

import com.mivevan.yourdekan.bean.HomeComment;

public interface OnAdapterClickListener {
    void onAddItemListener(int pos);
    void onDelItemListener(int pos);
    void onChoseListener(int pos);
    void onConfigListener(int pos);
    void onChildListener(int pos, int type);
    void onTypeListener(int pos, int type);
    void onReplyListener(int pos, int rPos, HomeComment comment);
    void onPhotoListener(int pos, int rPos, HomeComment comment);
    void onItemClickListener(View v, int type);
    void onItemLongClickListener(View v, int type);
}
