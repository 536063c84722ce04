/*
 * Screen bound to MyCarListPresenter that titles itself "更换车型" and shows or hides the shared
 * loading indicator whenever the presenter asks.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.presenter.MyCarListPresenter;
import com.jalvivio.zyp.mycar.mvp.view.MyCarListView;

public class MyCarListActivity extends MvpActivity<MyCarListPresenter> implements MyCarListView {


    @Override
    protected MyCarListPresenter createPresenter() {
        return new MyCarListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return 0;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("更换车型");
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }
}
