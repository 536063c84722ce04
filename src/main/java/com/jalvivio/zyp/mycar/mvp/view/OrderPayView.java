/*
 * Callbacks for an order payment screen: a message, a MyCarBean, a SubmitOrderBean from submitting
 * the order, and separate WXPayBean and AliPayBean results for the two payment routes.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AliPayBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SubmitOrderBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WXPayBean;

public interface OrderPayView extends BaseView {
    void toastShow(String result);
    void tofindMyCar(MyCarBean myCarBean);
    void toSubmitOrder(SubmitOrderBean submitOrderBean);
    void toWxPay(WXPayBean wxPayBean);
    void toAliPay(AliPayBean aliPayBean);
}
