/*
 * Callbacks for an implementing screen: a message string to show, or a LoginBean to display.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;

public interface MeInformationView extends BaseView{
    void toastShow(String result);
    void toCallbackLogin(LoginBean loginBean);
}
