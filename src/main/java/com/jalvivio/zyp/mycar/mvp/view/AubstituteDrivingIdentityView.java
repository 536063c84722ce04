/*
 * Callbacks for an implementing screen: a message string to show, or a SubstituteBean to display.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SubstituteBean;

public interface AubstituteDrivingIdentityView extends BaseView {
    void toastShow(String result);
    void toSubstituteBean(SubstituteBean substituteBean);
}
