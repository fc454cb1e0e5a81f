/*
 * SwipeRefreshLayout with both constructors; it also defines the listener that XRecyclerView
 * calls.
 */
package com.rentaza.app.view.recycle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新容器
 */
public class XRefreshLayout extends SwipeRefreshLayout {

    public XRefreshLayout(Context context) {
        super(context);
    }

    public XRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 下拉刷新、上拉加载更多
     */
    public interface PullLoadMoreListener {
        /**
         * Called on each pull; XRecyclerView ends it when setPullLoadMoreCompleted is called.
         */
        void onRefresh();

        /**
         * @return 是否还有更多并开始加载
         */
        boolean onLoadMore();
    }
}
