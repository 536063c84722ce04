/*
 * Callbacks for an implementing screen: a message, and separate Publicbean results for sendCode
 * and checkSmsCodeData, so each step is reported apart.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;

public interface ModificationPasswordView extends BaseView {
    void toastShow(String result);
    void sendCode(Publicbean publicbean);
    void checkSmsCodeData(Publicbean publicbean);
}
