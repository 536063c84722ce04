/*
 * Binds a Home_BZView at construction and declares an mCache field; it has no methods beyond the
 * constructor.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_BZView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class Home_BZPresenter extends BasePresenter<Home_BZView> {
    public Home_BZPresenter(Home_BZView mvpview) {
        attachView(mvpview);
    }
    private FileCache mCache;
}
