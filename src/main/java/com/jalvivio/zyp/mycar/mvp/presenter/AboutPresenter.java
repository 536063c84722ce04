/*
 * Registers an About view with the base presenter and can lazily fetch the shared FileCache;
 * besides the constructor, checkACache is its only method, and nothing here issues a request.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.view.AboutView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class AboutPresenter extends BasePresenter<AboutView> {
    private FileCache mCache;

    public AboutPresenter(AboutView mvpView) {
        attachView(mvpView);
    }

    public void checkACache(){
        if (mCache==null){
            mCache= FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

}
