/*
 * Callbacks for an implementing screen: a message, an OrderDetailBean, or a Publicbean from
 * deleteOrder; unlike the order list views, deleteOrder here carries no index.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;

public interface PayOrderDetailsView extends BaseView {
    void toastShow(String result);
    void orderDetail(OrderDetailBean orderDetailBean);
    void deleteOrder(Publicbean publicbean);
}
