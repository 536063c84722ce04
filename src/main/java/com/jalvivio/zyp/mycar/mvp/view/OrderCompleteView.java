/*
 * Callbacks for an order list screen: a message, a LoadingError with text, a StayPayListBean list,
 * an OrderDetailBean, and a deletion result given with an int index.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayPayListBean;

public interface OrderCompleteView extends BaseView {
    void toastShow(String result);
    void LoadingError(String result);
    void toFindMyOrder(StayPayListBean orderListBean);
    /**
     * The index comes with the Publicbean so an implementation knows which list entry the result
     * concerns.
     */
    void deleteOrder(Publicbean publicBean,int index);
    void orderDetail(OrderDetailBean orderDetailBean);
}
