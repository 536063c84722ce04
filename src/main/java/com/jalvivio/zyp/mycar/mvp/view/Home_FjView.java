/*
 * Callbacks for an implementing screen: a no-argument LoadingError, two NearbyShopBean deliveries
 * (toNearShopData and toNearbyShopToSeach) that an implementation can handle differently, and a
 * ShopAreaListBean.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopAreaListBean;

public interface Home_FjView extends BaseView {
    void LoadingError();
    void toNearShopData(NearbyShopBean nearbyShopBean);
    void toNearbyShopToSeach(NearbyShopBean nearbyShopBean);
    void toFindShopAreaList(ShopAreaListBean shopAreaListBean);


}
