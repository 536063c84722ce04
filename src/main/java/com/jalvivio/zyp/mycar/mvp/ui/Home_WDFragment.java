/*
 * Listens on the app's RxBus for LoginBean and String events and keeps both subscriptions in one
 * CompositeDisposable. initData clears that container before subscribing again, so repeated
 * initData calls leave one subscription per type instead of stacking duplicates. onDestroy clears
 * it so no subscription outlives the fragment.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.util.Log;
import android.view.View;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_WdPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_WdView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class Home_WDFragment extends MvpFragment<Home_WdPresenter> implements Home_WdView {

    /**
     * Final and reused: clear() disposes the held subscriptions but keeps the container open for
     * new adds, which dispose() would not.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_wd;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected Home_WdPresenter createPresenter() {
        return new Home_WdPresenter(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initData() {
        super.initData();
        // Must come before the two subscribe calls; otherwise a second initData would add a second
        // listener for each type.
        mDisposables.clear();
        operateBus();
        operateBusString();
    }

    private void operateBus() {
        // map casts each emitted Object to LoginBean for the typed consumer.
        mDisposables.add(RxBus.getInstance()
                .observe(LoginBean.class)
                .map(new Function<Object, LoginBean>() {
                    @Override
                    public LoginBean apply(Object data) throws Exception {
                        Log.i("test111", "apply");
                        LoginBean bean = (LoginBean) data;
                        return bean;
                    }
                }).subscribe(new Consumer<LoginBean>() {
            @Override
            public void accept(LoginBean loginBean) throws Exception {
            }
        }));
    }

    private void operateBusString() {
        mDisposables.add(RxBus.getInstance()
                .observe(String.class)
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(Object data) throws Exception {
                        Log.i("test111", "string_apply");
                        String bank = (String) data;
                        return bank;
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String loginBean) throws Exception {
                if (loginBean.equals("bank")) {

                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Uses clear rather than dispose, as initData does, before the base class tears down.
        mDisposables.clear();
        super.onDestroy();
    }


}
