/*
 * Single callback: an implementing screen receives a message string to show.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;

public interface ShopDetailsMessageView extends BaseView {
    void toastShow(String result);

}
