/*
 * Collects one feedback text and hands it to the presenter's saveHelp. The presenter reports back
 * through toSaveHelp, which shows the returned message in a dialog whose listener closes the
 * screen. Blank input never reaches the presenter and gets a prompt dialog instead.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.presenter.FeedbackPresenter;
import com.jalvivio.zyp.mycar.mvp.presenter.FeedbackView;
import com.jalvivio.zyp.mycar.util.NullUtil;

public class FeedbackActivity extends MvpActivity<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.edt_addFeedback)
    EditText edt_addFeedback;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feedback;
    }
    @Override
    public void initView() {
        mTitleWhiteOrBlack("反馈");
    }

    @OnClick({R.id.btn_edt_addFeedback})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.btn_edt_addFeedback:
                // Trimmed first, so input made only of spaces counts as empty.
                String feedback=edt_addFeedback.getText().toString().trim();
                if(NullUtil.isEmpty(feedback)){
                    showIosDialog("请输入反馈内容！");
                }else {
                    mvpPresenter.saveHelp(feedback);
                }
                break;
        }
    }
    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }
    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    //保存反馈成功
    @Override
    public void toSaveHelp(Publicbean publicbean) {
        // The lambda given to the dialog calls finish, which closes this screen.
        showIosDialog(publicbean.getMsg(),v -> finish(),0);
    }

}
