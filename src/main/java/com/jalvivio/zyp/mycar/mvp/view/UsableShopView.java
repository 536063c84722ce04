/*
 * View contract with a single data callback; it declares no error callback of its own.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UsableShopBean;

/**
 * 优惠券可用商户
 */
public interface UsableShopView extends BaseView {
    void tofindUseTicketShopData(UsableShopBean model);
}
