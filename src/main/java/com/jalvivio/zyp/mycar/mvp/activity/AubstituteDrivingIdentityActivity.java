/*
 * Shows the identity details of a designated driver. initView reads the driver id from the intent
 * and asks the presenter for that record. toSubstituteBean then fills the photo, name, licence
 * number, permitted car type, driving age, licence validity range and insurance number from the
 * returned detail record.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SubstituteBean;
import com.jalvivio.zyp.mycar.mvp.presenter.AubstituteDrivingIdentityPresenter;
import com.jalvivio.zyp.mycar.mvp.view.AubstituteDrivingIdentityView;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

/**
 * 代驾员身份
 */
public class AubstituteDrivingIdentityActivity extends MvpActivity<AubstituteDrivingIdentityPresenter> implements AubstituteDrivingIdentityView {
    @BindView(R.id.iv_adiIco)
    ImageView iv_adiIco;
    @BindView(R.id.tv_adiName)
    TextView tv_adiName;
    @BindView(R.id.tv_adiBianma)
    TextView tv_adiBianma;
    @BindView(R.id.tv_adiChexing)
    TextView tv_adiChexing;
    @BindView(R.id.tv_adiJialing)
    TextView tv_adiJialing;
    @BindView(R.id.tv_adiYouxiaoqi)
    TextView tv_adiYouxiaoqi;
    @BindView(R.id.tv_adiBaoxian)
    TextView tv_adiBaoxian;
    /**
     * Stays 0 when the intent has no "id" extra; the presenter still receives that 0.
     */
    int id = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_aubstitute_driving_identity;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("代驾信息");
        id = getIntent().getIntExtra("id", 0);
        mvpPresenter.getSubstituteByid(id);
    }

    @Override
    protected AubstituteDrivingIdentityPresenter createPresenter() {
        return new AubstituteDrivingIdentityPresenter(this);
    }

    @Override
    public void showLoading(String s) {
        showBaseLoading(s);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    public void toSubstituteBean(SubstituteBean bean) {
        SubstituteBean.DataBean.DetailtBean detailt = bean.getData().getDetailt();
        // Prefixing "" turns a null photo value into the text "null" before it reaches the image
        // loader.
        ImgDataUtil.loadImage(mActivity, "" + detailt.getLicensephoto(), iv_adiIco);
        tv_adiName.setText(detailt.getName());
        tv_adiBianma.setText(detailt.getLicensenum());
        tv_adiChexing.setText(detailt.getCancartype());
        // Driving age: Math.abs makes the interval that DateTimeUtil.getTimeInterval reports for
        // the formatted first-licence date positive, so a sign in either direction gives the same
        // figure. It is then divided by AppConfig.ONE_YEAR and shown with 年 appended.
        tv_adiJialing.setText(Math.abs(DateTimeUtil.getTimeInterval(DateTimeUtil.formatDateTimes(detailt.getFristdate()))) / AppConfig.ONE_YEAR + "年");
        // Licence validity is shown as the formatted start and end dates joined by a hyphen.
        tv_adiYouxiaoqi.setText(DateTimeUtil.formatDateTime(detailt.getLicensebegindate()) + "-" + DateTimeUtil.formatDateTime(detailt.getLicenseenddate()));
        tv_adiBaoxian.setText(detailt.getAssurancenum());
    }
}
