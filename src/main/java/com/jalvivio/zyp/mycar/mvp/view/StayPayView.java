/*
 * View contract with four callbacks: an error text, the loaded order list, a delete reply paired
 * with the list position it concerns, and one order's detail.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayPayListBean;

/**
 * 待付款订单
 */
public interface StayPayView extends BaseView {
    void LoadingError(String result);
    void toFindMyOrder(StayPayListBean stayPayListBean);
    void deleteOrder(Publicbean publicbean, int position);
    void orderDetail(OrderDetailBean orderDetailBean);
}
