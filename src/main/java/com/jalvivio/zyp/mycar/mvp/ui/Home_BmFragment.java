/*
 * Pairs the activity_home_bm layout with Home_BmPresenter and binds a TabLayout, a ViewPager and a
 * status bar view.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarBrandListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_BmPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_BmView;

public class Home_BmFragment extends MvpFragment<Home_BmPresenter> implements Home_BmView {

    @BindView(R.id.tab_bm_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_status_bar)
    View view_status_bar;

    @Override
    protected Home_BmPresenter createPresenter() {
        // The presenter gets this fragment as its Home_BmView, which gives it toBrandData and
        // toTypeData to report results through.
        return new Home_BmPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_bm;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void init() {
    }

    @Override
    public void initData() {
        // Passes the bound status bar view to the inherited thisStatusViewAttr; this is the only
        // setup done when data is initialised.
        this.thisStatusViewAttr(view_status_bar);
    }

    @Override
    public void toBrandData(CarBrandListBean bean) {

    }

    @Override
    public void toTypeData(CarTypeListBean bean) {

    }
}
