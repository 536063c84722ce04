package com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.HeaderAndFooter;

/**
 * Told of a long press on a data row of a list with headers and footers.
 */
public interface OnItemLongClickListener {
    /** layoutPosition is the row's place among the data rows; returns whether the press was used. */
    boolean onItemLongClick(int layoutPosition);
}
