/*
 * Each callback receives the clicked position, and some also take a second index, a type code or a
 * HomeComment. This lets an adapter report adds, deletes, choices, replies and photo taps through
 * a single listener.
 */
package com.mivevan.yourdekan.intef;

import android.view.View;

import com.mivevan.yourdekan.bean.HomeComment;

/**
 * No-op base for OnAdapterClickListener so an adapter's caller overrides only the clicks it handles.
 */
public class OnAdapterClickListenerImpl implements OnAdapterClickListener {

    /**
     * Any callback a subclass leaves alone does nothing when the adapter calls it.
     */
    @Override
    public void onAddItemListener(int pos) {}

    @Override
    public void onDelItemListener(int pos) {}

    @Override
    public void onChoseListener(int pos) {}

    @Override
    public void onConfigListener(int pos) {}

    @Override
    public void onChildListener(int pos, int type) {}

    @Override
    public void onTypeListener(int pos, int type) {}

    /**
     * rPos is a second index alongside pos, and comment carries the HomeComment the tap concerns,
     * so the handler need not look it up.
     */
    @Override
    public void onReplyListener(int pos, int rPos, HomeComment comment) {}

    @Override
    public void onPhotoListener(int pos, int rPos, HomeComment comment) {}

    /**
     * These two receive the tapped View and a type code instead of a position.
     */
    @Override
    public void onItemClickListener(View v, int type) {}

    @Override
    public void onItemLongClickListener(View v, int type) {}
}
