/*
 * Callbacks for a coupon screen: two deliveries of CouponCenterListBean, a SaveCouponBean result,
 * a message, and an int id for moving on to usable shops.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CouponCenterListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;

public interface CouponCenterView extends BaseView {
    void toastShow(String result);
    void getCouponsList(CouponCenterListBean mycouponsListBean);
    /**
     * Takes the same bean type as getCouponsList; the separate method lets an implementation treat
     * the two deliveries differently.
     */
    void getCouponsListToPage(CouponCenterListBean mycouponsListBean);
    void setSaveCoupon(SaveCouponBean saveCouponBean);
    void toUsableShopActivity(int id);
}
