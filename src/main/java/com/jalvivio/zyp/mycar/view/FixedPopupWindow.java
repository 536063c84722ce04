package com.jalvivio.zyp.mycar.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The PopupWindow the filter menus drop down below their anchor. The app gives it a WRAP_CONTENT
 * height, which drops down below the anchor alike on every platform version.
 */
public class FixedPopupWindow extends PopupWindow {

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
