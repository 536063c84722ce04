/*
 * Presenter for a MyCarListView: the constructor hands the view to attachView, and checkACache
 * fetches the app-wide FileCache into mCache on its first call only.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.view.MyCarListView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class MyCarListPresenter extends BasePresenter<MyCarListView> {

    private FileCache mCache;

    public MyCarListPresenter(MyCarListView view) {
        attachView(view);
    }

    /**
     * 检查是否初始化过缓存
     */
    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

}
