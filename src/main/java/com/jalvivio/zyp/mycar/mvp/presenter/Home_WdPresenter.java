/*
 * Presenter that attaches a Home_WdView at construction and nothing more; its FileCache field is
 * never assigned or read.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_WdView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class Home_WdPresenter extends BasePresenter<Home_WdView> {
    private FileCache mCache;
    public Home_WdPresenter(Home_WdView view) {
        attachView(view);
    }
}
