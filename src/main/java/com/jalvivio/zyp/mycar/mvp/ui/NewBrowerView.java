/*
 * View contract for a browser-like screen that adds a toast-message callback to what BaseView
 * requires.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import com.jalvivio.zyp.mycar.mvp.BaseView;

public interface NewBrowerView extends BaseView{
    void toastShow(String msg);
}
