/*
 * Same two-callback shape as StayRefundView, either an error string or the loaded list, typed to
 * StayServiceListBean.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayServiceListBean;

/**
 * 已下单（待服务）订单
 */
public interface StayServiceView extends BaseView {
    void LoadingError(String result);
    void toFindMyOrder(StayServiceListBean stayServiceListBean);
}
