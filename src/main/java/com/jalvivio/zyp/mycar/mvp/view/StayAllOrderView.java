/*
 * Callbacks for an order list screen: a message, LoadingError with text, an AllOrderListBean list,
 * an OrderDetailBean, and deletion results.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AllOrderListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;

public interface StayAllOrderView extends BaseView {
    void toastShow(String result);
    void LoadingError(String result);
    void toFindMyOrder(AllOrderListBean orderListBean);
    /**
     * Carries an int state besides the index, which the deleteOrder methods of OrderCompleteView
     * and StayEvaluateView lack.
     */
    void deleteOrder(Publicbean publicBean,int index,int state);
    void orderDetail(OrderDetailBean orderDetailBean);
}
