/*
 * Callbacks for a login screen: a message, a sendCode result, and separate LoginBean results for
 * the password path (toCallbackLogin) and the SMS path (toCallbackSmsLogin).
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;

/**
 * 类描述：登录界面接口类。
 */

public interface LoginView extends BaseView {
    void toastShow(String result);
    void sendCode(Publicbean publicbean);
    void toCallbackLogin(LoginBean loginBeen);
    /**
     * Passes the LoginBean along with the MyCarBean so both are available in one call.
     */
    void tofindMyCar(MyCarBean datas, LoginBean loginBean);
    /**
     * Like tofindMyCar, pairs the car result, here an AddCarBean, with the LoginBean.
     */
    void toSaveMyCar(AddCarBean datas,LoginBean loginBean);
    void toCallbackSmsLogin(LoginBean loginBeen);
}
