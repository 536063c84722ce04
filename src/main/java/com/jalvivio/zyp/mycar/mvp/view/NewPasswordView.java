/*
 * Callbacks for an implementing screen: a message, or a LoginBean delivered through toRegister.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;

public interface NewPasswordView extends BaseView {
    void toastShow(String result);
    void toRegister(LoginBean loginBean);
}
