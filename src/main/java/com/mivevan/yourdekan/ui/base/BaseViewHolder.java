/*
 * Base for item holders. The constructor keeps the adapter and calls initView once, before any
 * subclass field initializers run, and setData later fills the views for one item.
 */
package com.mivevan.yourdekan.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    BaseRecyclerAdapter adapter;

    public BaseViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    protected abstract void setData(T data, int pos);

}
