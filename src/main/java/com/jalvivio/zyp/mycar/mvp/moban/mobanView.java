/*
 * View contract that extends the base view with one toast callback taking a message.
 */
package com.jalvivio.zyp.mycar.mvp.moban;

import com.jalvivio.zyp.mycar.mvp.BaseView;

public interface mobanView extends BaseView {

    void toastShow(String message);
}
