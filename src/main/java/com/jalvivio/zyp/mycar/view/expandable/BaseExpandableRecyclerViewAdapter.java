package com.jalvivio.zyp.mycar.view.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same two-level list adapter as ExpandableRecyclerAdapter, for lists whose group holders
 * extend BaseGroupViewHolder.
 */
public abstract class BaseExpandableRecyclerViewAdapter<G extends ExpandableRecyclerAdapter.ExpandableGroupItem, C,
        GVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, CVH extends RecyclerView.ViewHolder>
        extends ExpandableRecyclerAdapter<G, C, GVH, CVH> {

    public abstract static class BaseGroupViewHolder extends ExpandableRecyclerAdapter.ExpandableGroupViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }
    }
}
