/*
 * Shows the rows of a given adapter through an inner WrapAdapter, which adds a refresh row first,
 * then header views, the adapter's rows, footer views, and a loading row while loading. The given
 * adapter's change notices are passed on to WrapAdapter with positions shifted past the refresh
 * row and headers. dispatchTouchEvent records where a press started, onTouchEvent sizes the
 * refresh row from the drag, and a release past refreshHeight sets refreshing and calls the
 * refresh listener. A scroll listener starts loading once a downward scroll reaches the end.
 * refreshComplete and loadMoreComplete clear these flags and redraw all rows.
 */
package com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.PullToLoad;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.HeaderAndFooter.OnItemClickListener;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.HeaderAndFooter.OnItemLongClickListener;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.PullToRefresh.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header and footer views around the rows of its adapter, pull-down refresh
 * and load-more at the end.
 *
 * Pulling down while the list is at its top opens a refresh row above everything; letting go once
 * it is REFRESH_DP tall starts onStartRefreshing, and the row stays until refreshComplete. Scrolling
 * to the end starts onStartLoading, with a loading row after the footers until loadMoreComplete.
 * Both completions redraw the rows, so the caller need only change its data.
 */
public class PullToLoadRecyclerView extends RecyclerView {

    private static final int REFRESH_DP = 60;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /** View type of each header and footer view, so a holder always keeps its own view. */
    private final List<Integer> headerTypes = new ArrayList<>();
    private final List<Integer> footerTypes = new ArrayList<>();
    /**
     * Header and footer view types count up from just above the two reserved types TYPE_REFRESH
     * and TYPE_LOAD; each added view gets a new type, and none is given out again after a removal.
     */
    private int nextViewType = Integer.MIN_VALUE + 2;

    private final TextView refreshView;
    private final TextView loadView;
    private final int refreshHeight;
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private Adapter innerAdapter;
    private AdapterDataObserver innerObserver;

    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public PullToLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels, e.g. 180 at density 3; it is both the pull needed to refresh and the
        // height of the loading row.
        refreshHeight = (int) (REFRESH_DP * getResources().getDisplayMetrics().density);
        // The refresh row starts at height 0, so it takes no space until the list is pulled.
        refreshView = makeStateView(context, 0);
        loadView = makeStateView(context, refreshHeight);
        loadView.setText("正在加载...");
        // RecyclerView only ever holds wrapAdapter; the overridden setAdapter just records the
        // caller's adapter inside it.
        super.setAdapter(wrapAdapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 keeps upward scrolls out; canScrollVertically(1) false means the last row
                // is fully shown.
                if (dy > 0 && !canScrollVertically(1)) {
                    startLoading();
                }
            }
        });
    }

    private static TextView makeStateView(Context context, int height) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter's observer is removed so its changes no longer move rows in this list.
        if (innerAdapter != null && innerObserver != null) {
            innerAdapter.unregisterAdapterDataObserver(innerObserver);
        }
        innerAdapter = adapter;
        innerObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions are shifted past the refresh row and headers: with 2 headers,
                // inner position 0 is wrap position 3.
                wrapAdapter.notifyItemRangeChanged(topCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                wrapAdapter.notifyItemRangeInserted(topCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                wrapAdapter.notifyItemRangeRemoved(topCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is not mapped to wrap positions; the whole list is redrawn instead.
                wrapAdapter.notifyDataSetChanged();
            }
        };
        // adapter must not be null here, since its observer is registered at once.
        adapter.registerAdapterDataObserver(innerObserver);
        wrapAdapter.notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        headerTypes.add(nextViewType++);
        wrapAdapter.notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        int index = headerViews.indexOf(view);
        if (index >= 0) {
            headerViews.remove(index);
            // Both lists are removed from at the same index so each header view keeps its own
            // type.
            headerTypes.remove(index);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        footerTypes.add(nextViewType++);
        wrapAdapter.notifyDataSetChanged();
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /** Closes the refresh row and shows the data as it is now. */
    public void refreshComplete() {
        refreshing = false;
        // Height 0 hides the refresh row again.
        setRefreshViewHeight(0);
        wrapAdapter.notifyDataSetChanged();
    }

    /** Same as refreshComplete. */
    public void completeRefresh() {
        refreshComplete();
    }

    /** Takes the loading row away and shows the data as it is now. */
    public void loadMoreComplete() {
        loading = false;
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw (screen) Y is used so the pull distance does not change as the list itself
            // moves; dispatchTouchEvent sees every press sent to the list, even one a row takes.
            downY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean canPull = refreshEnable && !refreshing && onRefreshListener != null;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A pull only counts while the list cannot scroll further up, i.e. its top is
                // shown, and a press start was recorded.
                if (canPull && downY >= 0 && !canScrollVertically(-1)) {
                    // The row grows by half the finger's travel: at density 3, a 240 px drag gives
                    // a 120 px row, still short of 180, and a 360 px drag reaches it.
                    float pulled = (e.getRawY() - downY) / 2;
                    if (pulled > 0) {
                        setRefreshViewHeight((int) pulled);
                        refreshView.setText(pulled >= refreshHeight ? "松开刷新" : "下拉刷新");
                        // The move is consumed so the list does not also scroll while the row
                        // grows.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // Released at or past the threshold: the row is held at exactly refreshHeight
                // until refreshComplete.
                if (canPull && refreshView.getLayoutParams().height >= refreshHeight) {
                    refreshing = true;
                    setRefreshViewHeight(refreshHeight);
                    refreshView.setText("正在刷新...");
                    onRefreshListener.onStartRefreshing();
                } else if (!refreshing) {
                    setRefreshViewHeight(0);
                }
                break;
            default:
                break;
        }
        // Up and cancel still reach RecyclerView so it ends its own drag or fling.
        return super.onTouchEvent(e);
    }

    private void setRefreshViewHeight(int height) {
        ViewGroup.LayoutParams params = refreshView.getLayoutParams();
        params.height = height;
        refreshView.setLayoutParams(params);
    }

    private void startLoading() {
        // Only one load runs at a time and none during a refresh; without a listener or an adapter
        // nothing happens.
        if (!loadEnable || loading || refreshing || onLoadListener == null || innerAdapter == null) {
            return;
        }
        loading = true;
        // Posted: the new row must not be announced while the list is scrolling.
        post(new Runnable() {
            @Override
            public void run() {
                wrapAdapter.notifyDataSetChanged();
                // The count passed is the adapter's own, without headers, footers or state rows.
                onLoadListener.onStartLoading(innerAdapter.getItemCount());
            }
        });
    }

    /** Rows before the adapter's: the refresh row and the headers. */
    private int topCount() {
        // The 1 is the refresh row, which is always present, even at height 0.
        return 1 + headerViews.size();
    }

    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_LOAD = Integer.MIN_VALUE + 1;

    /** Refresh row, headers, the adapter's rows, footers, and the loading row while loading. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private int innerCount() {
            return innerAdapter == null ? 0 : innerAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return topCount() + innerCount() + footerViews.size() + (loading ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the refresh row.
            if (position == 0) {
                return TYPE_REFRESH;
            }
            int index = position - 1;
            if (index < headerViews.size()) {
                return headerTypes.get(index);
            }
            index -= headerViews.size();
            if (index < innerCount()) {
                return innerAdapter.getItemViewType(index);
            }
            index -= innerCount();
            if (index < footerViews.size()) {
                return footerTypes.get(index);
            }
            // Positions after the footers exist only while loading, so this is the loading row.
            return TYPE_LOAD;
        }

        @SuppressWarnings("unchecked")
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) {
                return new ViewHolder(refreshView) {
                };
            }
            if (viewType == TYPE_LOAD) {
                return new ViewHolder(loadView) {
                };
            }
            // Each header and footer has its own type, so a holder made here keeps that one view
            // and is never bound to another header's view.
            int index = headerTypes.indexOf(viewType);
            if (index >= 0) {
                return new ViewHolder(headerViews.get(index)) {
                };
            }
            index = footerTypes.indexOf(viewType);
            if (index >= 0) {
                return new ViewHolder(footerViews.get(index)) {
                };
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final int index = position - topCount();
            // Refresh, header, footer and loading rows need no binding; their views are set up by
            // the caller or by this class.
            if (index < 0 || index >= innerCount()) {
                return;
            }
            innerAdapter.onBindViewHolder(holder, index);
            // Listeners are set on each bind, so a listener set later reaches only rows bound
            // after it.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time and shifted past the refresh row and
                        // headers, so it stays right after rows above it move.
                        onItemClickListener.OnItemClick(holder.getLayoutPosition() - topCount());
                    }
                });
            }
            if (onItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onItemLongClickListener.onItemLongClick(holder.getLayoutPosition() - topCount());
                    }
                });
            }
        }
    }
}
