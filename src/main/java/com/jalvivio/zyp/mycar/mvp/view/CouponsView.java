/*
 * Callbacks for a coupon list screen: a message, a MycouponsBean together with its page number,
 * and an int id for usable shops.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MycouponsBean;

public interface CouponsView extends BaseView {
    void toastShow(String result);

    void toGetMycoupon(MycouponsBean mycouponsListBean, int page);

    void toUsableShopActivity(int id);
}
