package com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.PullToLoad;

/**
 * Told when the list has been scrolled to its end, to load the next rows. The list shows its
 * loading row until loadMoreComplete is called.
 */
public interface OnLoadListener {
    /** currentDataSize is the number of data rows the list has now. */
    void onStartLoading(int currentDataSize);
}
