/*
 * Callbacks for an implementing screen: a no-argument LoadingError, a message, or a
 * GoodsDetailsBean to display.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GoodsDetailsBean;

public interface GoodsView extends BaseView {
    void LoadingError();
    void toastShow(String result);
    void toGoodsDetailData(GoodsDetailsBean goodsDetailsBean);
}
