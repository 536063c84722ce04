package com.jalvivio.zyp.mycar.view.producer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and binds the holder of a single extra row of an expandable list: its header, or the view
 * shown while the list has no groups.
 */
public interface HeaderViewProducer {

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder);

    /** A holder for a ready-made view that needs no binding. */
    class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** A holder for a ready-made header or empty view. */
    class HeaderViewHolder extends DefaultViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
