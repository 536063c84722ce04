/*
 * Attaches the given view at construction and declares a FileCache field, but adds no requests of
 * its own.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_DsView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class Home_DsPresenter extends BasePresenter<Home_DsView> {
    private FileCache mCache;


    public Home_DsPresenter(Home_DsView view) {
        attachView(view);
    }
}
