/*
 * Callbacks for a payment-choice screen: a message, or a WXPayBean or AliPayBean depending on the
 * payment route taken.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AliPayBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WXPayBean;

public interface PayWayView extends BaseView {
    void toastShow(String result);
    void toWxPay(WXPayBean wxPayBean);
    void toAliPay(AliPayBean aliPayBean);

}
