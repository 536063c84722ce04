/*
 * Attaches the given view at construction and declares a FileCache field, but defines no requests
 * or cache access of its own.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_MyInfoView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class Home_MyInfoPresenter extends BasePresenter<Home_MyInfoView> {
    private FileCache mCache;


    public Home_MyInfoPresenter(Home_MyInfoView view) {
        attachView(view);
    }


}
