/*
 * Shows the about screen: it sets the title, then writes the app version into tv_appCode. It adds
 * the TinkerPatch patch version when that lookup succeeds, and loading calls go to the base
 * activity's dialog.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.tinkerpatch.sdk.TinkerPatch;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.presenter.AboutPresenter;
import com.jalvivio.zyp.mycar.mvp.view.AboutView;
import com.jalvivio.zyp.mycar.util.AppVersionUtil;

public class AboutActivity extends MvpActivity<AboutPresenter> implements AboutView {

    @BindView(R.id.tv_appCode)
    TextView tv_appCode;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("关于我们");
        String verName = AppVersionUtil.getVerName(mActivity);
        // If the patch lookup throws, the label falls back to the version alone. For example, a
        // version name of 1.2 gives "V1.2".
        try {
            tv_appCode.setText("V" + verName + " 补丁版本号：" + TinkerPatch.with().getPatchVersion());
        } catch (Exception e) {
            tv_appCode.setText("V" + verName);
            e.printStackTrace();
        }
    }

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void showLoading(String message) {
        showBaseLoading(message);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }
}
