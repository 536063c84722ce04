/*
 * Extends BaseView with two callbacks: one takes a TabBean, the other a message string.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TabBean;

public interface Home_VrView extends BaseView {

    void initPage(TabBean tabBean);

    void toastShow(String msg);

}
