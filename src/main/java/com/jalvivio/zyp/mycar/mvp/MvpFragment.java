/*
 * createPresenter runs before super.onCreate, so the presenter already exists during the base
 * class's creation. On destroy, after the base teardown, the presenter's detachView is called if a
 * presenter exists.
 */
package com.jalvivio.zyp.mycar.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 带 presenter 的 Fragment 基类：presenter 在 init() 之前创建，销毁时分离
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
