/*
 * Callbacks for a combo service screen: a no-argument LoadingError, combo detail, a message, a
 * Bd09ToGcj02Bean with its address and index, a ComboPopupBean, a saved coupon, and a TestBean
 * from togetComboDetailTuWen.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Bd09ToGcj02Bean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TestBean;

/**
 * 类描述：套餐界面接口类
 */
public interface ShopServiceDetailsView extends BaseView {
    void LoadingError();
    void toComboDetailData(ShopComboDetailBean shopComboDetailBean);
    void toastShow(String result);
    /**
     * Receives the Bd09ToGcj02Bean with the address string and an int index passed beside it;
     * Shop_DetailsView declares the same signature, so both screens take this result the same way.
     */
    void toBd09ToGcj02(Bd09ToGcj02Bean shopDetailsBean,String address,int index);
    void getComboPopup(ComboPopupBean comboPopupBean);
    void setSaveCoupon(SaveCouponBean saveCouponBean);
    void togetComboDetailTuWen(TestBean testBean);
}
