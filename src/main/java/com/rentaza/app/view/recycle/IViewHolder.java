/*
 * Describes one kind of row: the layout to inflate and how to wrap it in an XViewHolder.
 */
package com.rentaza.app.view.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 一种列表项：布局与对应的XViewHolder
 */
public abstract class IViewHolder {
    public abstract int getLayout();

    protected abstract XViewHolder create(View view, RecyclerView.Adapter adapter);
}
