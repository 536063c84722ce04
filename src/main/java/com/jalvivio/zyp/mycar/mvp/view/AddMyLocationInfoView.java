/*
 * Callbacks for an implementing screen: a message string to show, or the Publicbean result of
 * adding location data.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;

public interface AddMyLocationInfoView extends BaseView {
    void toastShow(String result);
    void toAddLocationData(Publicbean publicbean);
}
