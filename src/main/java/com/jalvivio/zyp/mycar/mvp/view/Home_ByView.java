/*
 * Callbacks for an implementing screen: LoadingError carrying a content string, or a
 * BaoyangTherebyShopBean to display.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.BaoyangTherebyShopBean;

public interface Home_ByView extends BaseView {
    void LoadingError(String content);
    void toBaoyangThereShopData(BaoyangTherebyShopBean baoyangTherebyShopBean);
}
