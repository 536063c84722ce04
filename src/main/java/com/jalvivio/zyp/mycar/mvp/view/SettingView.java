/*
 * Callbacks for an implementing screen: a message, or an AppVersionBean from the update check.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AppVersionBean;

public interface SettingView extends BaseView {
    void toastShow(String result);
    void appCheckUpdate(AppVersionBean appVersionBean);
}
