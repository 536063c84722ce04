/*
 * Wraps one LoginBean, set at construction and returned unchanged by getLogin.
 */
package com.jalvivio.zyp.mycar.event;

import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;

public class LoginEvent {
    private LoginBean login;

    public LoginEvent(LoginBean login) {
        this.login = login;
    }

    public LoginBean getLogin() {
        return login;
    }
}
