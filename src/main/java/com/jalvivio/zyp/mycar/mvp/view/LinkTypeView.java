/*
 * Callbacks for an implementing screen: a message, a no-argument LoadingError, and two
 * NearbyShopBean deliveries, one through toNearShopData and one through toNearbyShopToSeach.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;

public interface LinkTypeView extends BaseView {
    void toastShow(String result);
    void LoadingError();
    void toNearShopData(NearbyShopBean nearbyShopBean);
    void toNearbyShopToSeach(NearbyShopBean nearbyShopBean);
}
