/*
 * A RecyclerView scroll listener for paging: the subclass supplies onLoadMore, which runs when a
 * downward scroll leaves the list unable to scroll further. Upward scrolls, and scrolls that stop
 * short of the end, never trigger it.
 */
package com.jalvivio.zyp.mycar.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 列表上拉加载更多：向下滚动到列表末尾（不能再往下滚）时回调 onLoadMore
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0: 本次是向下滚动；canScrollVertically(1) 为 false: 已到底
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }

    /**
     * 滚动到底部，加载下一页
     */
    public abstract void onLoadMore();
}
