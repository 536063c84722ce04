/*
 * Callbacks for an implementing screen: a message string to show, or a GetQueryServiceBean to
 * display.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GetQueryServiceBean;

public interface AubstituteDrivingFlowView extends BaseView {
    void toastShow(String result);
    void toGetQueryServiceBean(GetQueryServiceBean queryServiceBean);
}
