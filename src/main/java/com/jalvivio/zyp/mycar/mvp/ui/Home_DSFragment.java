/*
 * Pairs Home_DsPresenter with a fragment view inflated from activity_home_fj, binding only its
 * status bar view.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.view.View;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_DsPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_DsView;

public class Home_DSFragment extends MvpFragment<Home_DsPresenter> implements Home_DsView {


    @BindView(R.id.view_status_bar)
    View view_status_bar;

    @Override
    public void initData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_fj;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected Home_DsPresenter createPresenter() {
        // The presenter receives this fragment as its Home_DsView.
        return new Home_DsPresenter(this);
    }
}
