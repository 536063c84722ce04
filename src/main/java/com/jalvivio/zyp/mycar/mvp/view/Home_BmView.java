/*
 * Callbacks for an implementing screen to receive a CarBrandListBean or a CarTypeListBean; this
 * interface declares no message callback of its own.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarBrandListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBean;

public interface Home_BmView extends BaseView {
    void toBrandData(CarBrandListBean brandListBean);
    void toTypeData(CarTypeListBean carTypeListBean);
}
