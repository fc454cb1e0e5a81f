/*
 * Horizontally scrolling row that builds every adapter view up front inside one LinearLayout,
 * without recycling, and reports taps to an AdapterView.OnItemClickListener.
 */
package com.rentaza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向滑动列表：按适配器生成各项，点击回调OnItemClickListener
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout container;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView takes one direct child, and a LinearLayout lays its items out
        // horizontally by default.
        container = new LinearLayout(context);
        addView(container);
    }

    public void setAdapter(ListAdapter adapter) {
        // Each call rebuilds all items. Later adapter changes are not observed, so call this again
        // after the data changes.
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, container);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The parent argument is null and the position doubles as the id. The
                        // listener is read at click time, so it may be set after setAdapter.
                        onItemClickListener.onItemClick(null, item, position, position);
                    }
                }
            });
            container.addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
