package com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.HeaderAndFooter;

/**
 * Told of a tap on a data row of a list with headers and footers.
 */
public interface OnItemClickListener {
    /** layoutPosition is the row's place among the data rows, headers not counted. */
    void OnItemClick(int layoutPosition);
}
