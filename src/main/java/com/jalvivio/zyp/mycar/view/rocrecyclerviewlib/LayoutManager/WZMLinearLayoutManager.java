package com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.LayoutManager;

import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager made from its orientation alone (LinearLayoutManager.VERTICAL or
 * HORIZONTAL), without a Context.
 */
public class WZMLinearLayoutManager extends LinearLayoutManager {

    public WZMLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
