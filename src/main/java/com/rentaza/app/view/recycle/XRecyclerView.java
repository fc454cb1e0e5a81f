/*
 * Combines pull-to-refresh and bottom-of-list loading around a RecyclerView that uses a multi-type
 * XAdapter. A pull calls the listener's onRefresh, and a downward scroll that reaches the bottom
 * calls onLoadMore. The loading flag blocks further load-more calls until setPullLoadMoreCompleted
 * clears it and hides the spinner. No LayoutManager is set here, so callers set one through
 * getRecyclerView before any rows can appear.
 */
package com.rentaza.app.view.recycle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新、滑到底部加载更多的RecyclerView
 */
public class XRecyclerView extends FrameLayout {
    private final XRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final XAdapter adapter = new XAdapter();
    private XRefreshLayout.PullLoadMoreListener listener;
    /**
     * True from the start of a refresh, or from onLoadMore returning true, until
     * setPullLoadMoreCompleted.
     */
    private boolean loading;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new XRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(refreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a listener the spinner stays up until setPullLoadMoreCompleted; an
                // ongoing load-more does not block a refresh.
                if (listener != null) {
                    loading = true;
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) returning false means the bottom is reached. A list too
                // short to scroll never reports a downward dy, so it never loads more.
                if (dy > 0 && !loading && listener != null && !view.canScrollVertically(1)) {
                    // A false return leaves loading off, so the next downward scroll at the bottom
                    // asks again.
                    loading = listener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public XAdapter getAdapter() {
        return adapter;
    }

    public void setOnPullLoadMoreListener(XRefreshLayout.PullLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新或加载完成
     */
    public void setPullLoadMoreCompleted() {
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * 多种列表项的适配器：bindHolder注册第type种，setData/addDataAll设置或追加该种数据
     */
    public static class XAdapter extends RecyclerView.Adapter<XViewHolder> {
        private final List<IViewHolder> holders = new ArrayList<>();
        private final List<Object> items = new ArrayList<>();
        private final List<Integer> types = new ArrayList<>();

        /**
         * Registration order sets the view type: the first holder is type 0, the second type 1,
         * and so on.
         */
        public void bindHolder(IViewHolder holder) {
            holders.add(holder);
        }

        public void setData(int type, List<?> data) {
            items.clear();
            types.clear();
            addDataAll(type, data);
        }

        /**
         * Appends the items tagged with type, so setData(0,[a,b]) followed by addDataAll(1,[c])
         * gives types 0,0,1. A null list throws, and from setData it does so after the old items
         * have already been cleared.
         */
        public void addDataAll(int type, List<?> data) {
            for (Object item : data) {
                items.add(item);
                types.add(type);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return types.get(position);
        }

        @Override
        public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A type with no registered holder throws IndexOutOfBoundsException here.
            IViewHolder holder = holders.get(viewType);
            return holder.create(LayoutInflater.from(parent.getContext()).inflate(holder.getLayout(), parent, false), this);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(XViewHolder holder, int position) {
            // The holder type is raw, so an item that does not match the holder's T fails with
            // ClassCastException inside onBindData.
            holder.onBindData(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
