/*
 * Presenter for the moban view: the constructor attaches the view right away, and checkACache
 * builds the file cache from the application context only on its first call, reusing it afterward.
 */
package com.jalvivio.zyp.mycar.mvp.moban;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class mobanPresenter extends BasePresenter<mobanView> {

    //缓存
    private FileCache mCache;

    public mobanPresenter(mobanView mobanView) {
        attachView(mobanView);
    }

    public void checkACache() {
        if (null == mCache) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }
}
