// Stand-in for LRecyclerView's com.github.jdsjlzx.recyclerview.LRecyclerView (the library is not served
// here): a support RecyclerView. No refresh or load-more listener exists in this stand-in, so the
// switches for pull-to-refresh and load-more have nothing to turn on or off.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LRecyclerView extends RecyclerView {

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
    }
}
