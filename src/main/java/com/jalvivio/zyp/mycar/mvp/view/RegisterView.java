/*
 * Callbacks for a registration screen: a message, the Publicbean from sending an SMS code, and the
 * RegisterBean returned by registration.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.RegisterBean;

/**
 * 类描述：注册界面接口类。
 */

public interface RegisterView extends BaseView {
    /**
     * Any message text, separate from the two result beans below.
     */
    void toastShow(String result);
//    发送短信验证码
    void sendCode(Publicbean publicbean);
//     返回注册接口信息
    void callbackRegister(RegisterBean registerBean);
}
