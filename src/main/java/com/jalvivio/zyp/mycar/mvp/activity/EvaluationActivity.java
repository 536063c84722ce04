/*
 * Screen with a fixed title and the shared loading-dialog hooks. Its presenter is built with this
 * activity as its view, and its content comes from activity_evaluation.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.presenter.EvaluationPresenter;
import com.jalvivio.zyp.mycar.mvp.view.EvaluationView;

public class EvaluationActivity extends MvpActivity<EvaluationPresenter> implements EvaluationView {
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_evaluation;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("评价列表");
    }


    @Override
    protected EvaluationPresenter createPresenter() {
        return new EvaluationPresenter(this);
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
