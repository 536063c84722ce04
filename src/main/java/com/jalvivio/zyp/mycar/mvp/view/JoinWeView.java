/*
 * Callbacks for an implementing screen: a message string to show, or a MyApplyShopBean to display.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyApplyShopBean;

public interface JoinWeView extends BaseView {
    void toastShow(String result);
    void toGetMyApply(MyApplyShopBean shopBean);

}
