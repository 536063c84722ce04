package com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.PullToRefresh;

/**
 * Told when the user has pulled the list down far enough and let go. The list shows its
 * refreshing row until refreshComplete (or completeRefresh) is called.
 */
public interface OnRefreshListener {
    void onStartRefreshing();
}
