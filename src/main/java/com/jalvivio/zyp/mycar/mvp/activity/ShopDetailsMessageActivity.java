/*
 * Shows a shop's opening hours. initView reads beginTime and endTime from the launching intent's
 * extras and writes them into tv_yyTime, joined with a dash after a fixed all-week label. Loading
 * calls go to the base class.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.presenter.ShopDetailsMessagePresenter;
import com.jalvivio.zyp.mycar.mvp.view.ShopDetailsMessageView;

public class ShopDetailsMessageActivity extends MvpActivity<ShopDetailsMessagePresenter> implements ShopDetailsMessageView {

    @BindView(R.id.tv_yyTime)
    TextView tv_yyTime;

    @Override
    protected ShopDetailsMessagePresenter createPresenter() {
        return new ShopDetailsMessagePresenter(this);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shop_details_message;
    }


    @Override
    public void initView() {
        ActivityStatusBarTransparent();
        initToolBar("商户信息");
        // The intent must carry extras. A missing key reads as null and appears as "null" in the
        // text.
        String beginTime = getIntent().getExtras().getString("beginTime");
        String endTime = getIntent().getExtras().getString("endTime");
        tv_yyTime.setText("周一至周日 " + beginTime + " - " + endTime);
    }

    @Override
    public void showLoading(String mag) {
        showBaseLoading(mag);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
