/*
 * Callbacks for an implementing screen: a message, an image path with an int index for updateIcon,
 * and an ApplyShopBean result.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ApplyShopBean;

public interface JoinWeSubmitView extends BaseView {
    void toastShow(String result);
    void updateIcon(String path, int index);
    void toApplyShop(ApplyShopBean publicbean);
}
