/*
 * Binds a Home_BmView at construction; getCarType creates the shared FileCache on first use and
 * shows the loading indicator with an empty message.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_BmView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class Home_BmPresenter extends BasePresenter<Home_BmView> {

    public Home_BmPresenter(Home_BmView mvpview) {
        attachView(mvpview);

    }

    private FileCache mCache;

    public void getCarType(String userid) {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
        mvpView.showLoading("");

    }

}
