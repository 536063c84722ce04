/*
 * View contract with five callbacks: shop data, an action detail, two that both deliver a
 * SaveCouponBean, and LoadingError, which carries no message.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ActionDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WelfareBean;

/**
 * 福利活动页
 */
public interface WelfareView extends BaseView {
    void toNearShopData(WelfareBean welfareBean);
    void toGetActionDetail(ActionDetailBean actionDetailBean);
    void setSaveCoupon(SaveCouponBean saveCouponBean);
    void saveGiftbagid(SaveCouponBean saveCouponBean);
    void LoadingError();
}
