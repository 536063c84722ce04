/*
 * Callbacks for a shop details screen: a no-argument LoadingError, a ShopDetailsBean, a message,
 * and a Bd09ToGcj02Bean delivered with an address string and an int index.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Bd09ToGcj02Bean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopDetailsBean;

/**
 * 类描述：商店详情接口类。
 */
public interface Shop_DetailsView extends BaseView {
    void LoadingError();
    void toShopDetailsData(ShopDetailsBean shopDetailsBean);
    void toastShow(String result);
    void toBd09ToGcj02(Bd09ToGcj02Bean shopDetailsBean,String address,int index);

}
