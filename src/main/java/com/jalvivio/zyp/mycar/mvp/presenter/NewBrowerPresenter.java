/*
 * Binds a NewBrowerView through attachView; it declares a FileCache field but assigns nothing and
 * sends no requests.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.ui.NewBrowerView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class NewBrowerPresenter extends BasePresenter<NewBrowerView> {
    private FileCache mCache;

    public NewBrowerPresenter(NewBrowerView view) {
        attachView(view);
    }

}
