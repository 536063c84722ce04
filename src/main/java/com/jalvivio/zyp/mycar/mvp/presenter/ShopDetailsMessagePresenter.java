/*
 * Presenter for the shop detail screen: it only attaches the view and lazily obtains the
 * FileCache, and it sends no requests of its own.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.view.ShopDetailsMessageView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

/**
 * 商家详情信息页
 */
public class ShopDetailsMessagePresenter extends BasePresenter<ShopDetailsMessageView> {
    private FileCache mCache;

    public ShopDetailsMessagePresenter(ShopDetailsMessageView view) {
        attachView(view);
    }

    /**
     * Obtains the FileCache instance on the first call only, using the application context.
     */
    public void checkACache() {
        if (mCache == null)
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
    }

}
