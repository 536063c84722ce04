/*
 * Binds an EvaluationView at construction and offers checkACache, which gets the shared FileCache
 * on the first call and keeps it in mCache for later calls.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.view.EvaluationView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class EvaluationPresenter extends BasePresenter<EvaluationView> {
    public EvaluationPresenter(EvaluationView mvpview) {
        attachView(mvpview);
    }

    private FileCache mCache;

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

}
