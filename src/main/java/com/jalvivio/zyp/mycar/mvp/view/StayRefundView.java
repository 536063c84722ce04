/*
 * View contract with two callbacks: an error message string, or the loaded StayRefundListBean.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayRefundListBean;

/**
 * 退款/售后订单
 */
public interface StayRefundView extends BaseView {
    void LoadingError(String result);
    void toFindMyOrder(StayRefundListBean bean);
}
