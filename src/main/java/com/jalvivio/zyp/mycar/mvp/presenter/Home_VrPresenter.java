/*
 * Presenter that only attaches a Home_VrView; it sends no requests and never assigns its cache
 * field.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class Home_VrPresenter extends BasePresenter<Home_VrView> {
    private FileCache mCache;

    public Home_VrPresenter(Home_VrView view) {
        attachView(view);
    }

}
