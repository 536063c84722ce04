package com.jalvivio.zyp.mycar.view.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvivio.zyp.mycar.view.producer.HeaderViewProducer;

/**
 * The two-level list adapter of ExpandableRecyclerAdapter for groups that say whether they can be
 * expanded (GroupItem) and group holders told through onExpansionToggled.
 */
public abstract class BaseExpandableAdapter<G extends BaseExpandableAdapter.GroupItem, C,
        GVH extends BaseExpandableAdapter.BaseGroupViewHolder, CVH extends RecyclerView.ViewHolder>
        extends ExpandableRecyclerAdapter<G, C, GVH, CVH> {

    public interface GroupItem extends ExpandableRecyclerAdapter.ExpandableGroupItem {
        boolean isExpandable();

        /** A group expands only when it is expandable and has children. */
        @Override
        default boolean hasChildren() {
            return isExpandable() && getChildCount() > 0;
        }
    }

    public abstract static class BaseGroupViewHolder extends ExpandableRecyclerAdapter.ExpandableGroupViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean expanded) {
            onExpansionToggled(relatedAdapter, expanded);
        }

        public abstract void onExpansionToggled(RecyclerView.Adapter parent, boolean expanded);
    }

    public abstract G getGroup(int groupIndex);

    @Override
    public G getGroupItem(int groupIndex) {
        return getGroup(groupIndex);
    }

    /** Puts producer's row first in the list, also while there are no groups. */
    public void addHeaderViewProducer(HeaderViewProducer producer) {
        setHeaderViewProducer(producer, false);
    }

    /**
     * Shows group, which the caller has just put at its place in the data getGroup reads, as a
     * new row. A group not found there is left to the next full refresh.
     */
    public void addGroup(G group) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (getGroup(i) == group) {
                notifyDataSetChanged();
                return;
            }
        }
    }
}
