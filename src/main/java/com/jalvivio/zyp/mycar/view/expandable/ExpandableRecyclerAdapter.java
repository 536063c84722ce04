package com.jalvivio.zyp.mycar.view.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivio.zyp.mycar.view.producer.HeaderViewProducer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * A RecyclerView adapter for a two-level list: each group row is followed by its child rows while
 * that group is expanded. Tapping a group row (where no inner view takes the tap) expands or
 * collapses it and tells its holder through onExpandStatusChanged. An optional header row comes
 * first, and an optional empty view is shown while there are no groups.
 *
 * Rows, in order: header (if set), empty view (if set and there are no groups), then each group
 * followed by its children when expanded.
 */
public abstract class ExpandableRecyclerAdapter<G extends ExpandableRecyclerAdapter.ExpandableGroupItem, C,
        GVH extends ExpandableRecyclerAdapter.ExpandableGroupViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_EMPTY = -2;
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    /** A group of the list: how many children it has and each child. */
    public interface ExpandableGroupItem {
        int getChildCount();

        /** Whether the group has children to expand. */
        boolean hasChildren();

        Object getChild(int position);
    }

    /** Holder of a group row; told when its group is expanded or collapsed by a tap. */
    public abstract static class ExpandableGroupViewHolder extends RecyclerView.ViewHolder {
        public ExpandableGroupViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean expanded);
    }

    /** Expanded groups, by identity: a group put in anew by a data refresh starts collapsed. */
    private final Set<Object> expandedGroups = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private HeaderViewProducer headerViewProducer;
    private boolean hideHeaderWhenEmpty;
    private HeaderViewProducer emptyViewProducer;

    public abstract int getGroupCount();

    public abstract G getGroupItem(int groupIndex);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int groupType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int childType);

    public abstract void onBindGroupViewHolder(GVH holder, G group, boolean expanded);

    public abstract void onBindChildViewHolder(CVH holder, G group, C child);

    /**
     * Puts producer's row first in the list; with hideWhenEmpty it is left out while there are no
     * groups.
     */
    public void setHeaderViewProducer(HeaderViewProducer producer, boolean hideWhenEmpty) {
        headerViewProducer = producer;
        hideHeaderWhenEmpty = hideWhenEmpty;
        notifyDataSetChanged();
    }

    /** The row shown (below any header) while there are no groups. */
    public void setEmptyViewProducer(HeaderViewProducer producer) {
        emptyViewProducer = producer;
        notifyDataSetChanged();
    }

    private boolean isGroupExpanded(G group) {
        return expandedGroups.contains(group);
    }

    private boolean showsHeader() {
        return headerViewProducer != null && !(hideHeaderWhenEmpty && getGroupCount() == 0);
    }

    private boolean showsEmptyView() {
        return emptyViewProducer != null && getGroupCount() == 0;
    }

    private int topRowCount() {
        return (showsHeader() ? 1 : 0) + (showsEmptyView() ? 1 : 0);
    }

    private int rowCountOf(G group) {
        return 1 + (isGroupExpanded(group) ? group.getChildCount() : 0);
    }

    @Override
    public int getItemCount() {
        int count = topRowCount();
        for (int i = 0; i < getGroupCount(); i++) {
            count += rowCountOf(getGroupItem(i));
        }
        return count;
    }

    /**
     * {group index, child index} of the row at position, child index -1 for the group row itself;
     * null for a header or empty row.
     */
    private int[] locate(int position) {
        int row = position - topRowCount();
        if (row < 0) {
            return null;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            int rows = rowCountOf(getGroupItem(i));
            if (row < rows) {
                return new int[]{i, row - 1};
            }
            row -= rows;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    private int positionOfGroup(int groupIndex) {
        int position = topRowCount();
        for (int i = 0; i < groupIndex; i++) {
            position += rowCountOf(getGroupItem(i));
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at == null) {
            return position == 0 && showsHeader() ? TYPE_HEADER : TYPE_EMPTY;
        }
        return at[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return headerViewProducer.onCreateViewHolder(parent);
        }
        if (viewType == TYPE_EMPTY) {
            return emptyViewProducer.onCreateViewHolder(parent);
        }
        if (viewType == TYPE_CHILD) {
            return onCreateChildViewHolder(parent, viewType);
        }
        final GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    toggleGroup(holder, locate(position)[0]);
                }
            }
        });
        return holder;
    }

    private void toggleGroup(GVH holder, int groupIndex) {
        G group = getGroupItem(groupIndex);
        if (!group.hasChildren()) {
            return;
        }
        int firstChild = positionOfGroup(groupIndex) + 1;
        int childCount = group.getChildCount();
        if (expandedGroups.remove(group)) {
            notifyItemRangeRemoved(firstChild, childCount);
            holder.onExpandStatusChanged(this, false);
        } else {
            expandedGroups.add(group);
            notifyItemRangeInserted(firstChild, childCount);
            holder.onExpandStatusChanged(this, true);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at == null) {
            if (getItemViewType(position) == TYPE_HEADER) {
                headerViewProducer.onBindViewHolder(holder);
            } else {
                emptyViewProducer.onBindViewHolder(holder);
            }
            return;
        }
        G group = getGroupItem(at[0]);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, group, isGroupExpanded(group));
        } else {
            onBindChildViewHolder((CVH) holder, group, (C) group.getChild(at[1]));
        }
    }
}
