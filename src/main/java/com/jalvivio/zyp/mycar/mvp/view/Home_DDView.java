/*
 * Callbacks for an implementing screen: a message string to show, or a MyRecentlyOrderDataBean to
 * display.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyRecentlyOrderDataBean;

public interface Home_DDView extends BaseView {
    void toastShow(String result);
    void toFindMyRecentlyOrder(MyRecentlyOrderDataBean recentlyOrderDataBean);
}
