/*
 * Row holder that finds its views once in the constructor and fills them in for each bound item.
 */
package com.rentaza.app.view.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项ViewHolder：创建时找控件，绑定时填数据
 */
public abstract class XViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected RecyclerView.Adapter adapter;

    public XViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.adapter = adapter;
        // initView runs before the subclass field initializers, so fields it assigns must not have
        // initializers, or they are reset afterwards.
        initView(itemView);
    }

    protected abstract void initView(View rootView);

    protected abstract void onBindData(T itemData);
}
