package com.jalvivio.zyp.mycar.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow that drops down below its anchor on every platform version. From Android 7.0 a
 * drop-down whose height is MATCH_PARENT covers the whole screen, anchor included, so here such a
 * popup is given the height from the anchor's bottom to the bottom of the visible window instead.
 */
public class FixedPopupWindow extends PopupWindow {

    private final int requestedHeight;

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        requestedHeight = height;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requestedHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visible = new Rect();
            anchor.getWindowVisibleDisplayFrame(visible);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int below = visible.bottom - (location[1] + anchor.getHeight()) - yoff;
            setHeight(Math.max(below, 0));
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
