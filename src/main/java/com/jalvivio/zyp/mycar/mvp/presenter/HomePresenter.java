/*
 * Binds a HomeView at construction and declares an mCache field; it has no request methods.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.view.HomeView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class HomePresenter extends BasePresenter<HomeView> {
    public HomePresenter(HomeView mvpview) {
        attachView(mvpview);
    }

    private FileCache mCache;

}
