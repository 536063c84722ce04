/*
 * Serves as a minimal MvpActivity pattern. It uses activity_main as its layout, creates a
 * mobanPresenter with itself as the mobanView, and routes the view's loading callbacks to the base
 * class's loading indicator.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.view.View;

import butterknife.OnClick;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.moban.mobanPresenter;
import com.jalvivio.zyp.mycar.mvp.moban.mobanView;

public class mobanActivity extends MvpActivity<mobanPresenter> implements mobanView {
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({})
    public void onClicks(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected mobanPresenter createPresenter() {
        return new mobanPresenter(this);
    }

    @Override
    public void showLoading(String msg) {
        // The message is passed through unchanged to the base loading indicator.
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }
}
