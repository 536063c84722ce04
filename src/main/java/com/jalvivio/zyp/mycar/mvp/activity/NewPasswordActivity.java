/*
 * Lets the user set a new password for a phone number verified in an earlier step, which arrives
 * as the phone and sms extras. A click on the confirm button checks the two entries and sends
 * phone, password and code to the presenter's register call. The presenter reports back through
 * toRegister. On success the credentials are stored, an ISREGISTER event is posted on RxBus and
 * the screen closes.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.presenter.NewPasswordPresenter;
import com.jalvivio.zyp.mycar.mvp.view.NewPasswordView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;

public class NewPasswordActivity extends MvpActivity<NewPasswordPresenter> implements NewPasswordView {


    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_newPpwd)
    EditText et_newPpwd;


    private String mPhone = "";
    private String sms = "";
    /**
     * Holds the password captured at the last confirm click so toRegister can store that same
     * value once the reply arrives.
     */
    private String pwd = "";
    /**
     * Event payload posted on RxBus after a successful reset.
     */
    public static String ISREGISTER="ISREGISTER";
    @Override
    protected NewPasswordPresenter createPresenter() {
        return new NewPasswordPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_newpassword;
    }

    @Override
    public void initView() {
        thisStatusBarTransparent();
        setStatusViewAttrTransparent();
        initToolBar("设置新密码");
        // Both extras are read once here and reused for every register attempt.
        mPhone = getIntent().getStringExtra("phone");
        sms = getIntent().getStringExtra("sms");
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }


    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @OnClick({R.id.btn_passwordLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_passwordLogin:
                pwd = et_pwd.getText().toString().trim();
                String newpwd = et_newPpwd.getText().toString().trim();
                // Both inputs are trimmed before comparing; an empty password is rejected first.
                if (pwd.isEmpty()) {
                    showIosDialog("请输入密码");
                } else if (pwd.equals(newpwd)) {
                    mvpPresenter.register(mPhone, pwd, sms);
                } else {
                    showIosDialog("两次密码输入不一致，请检查");
                }
                break;
        }
    }

    @Override
    public void toRegister(LoginBean myinfo) {
        // Only code 200 counts as success; any other code shows the server's message and leaves
        // the screen open for another try.
        if (myinfo.getCode() == 200) {
            // Credentials are saved, the event posted and the activity closed from the dialog's
            // click callback, not at the moment the reply arrives.
            showIosDialog("重置成功", view -> {
                SharedPreferencesUtil.putUSER_MESSAGE(mActivity, mPhone, pwd);
                RxBus.getInstance().post(ISREGISTER);
                finish();
            }, 0);
        } else {
            showIosDialog(myinfo.getMsg());
        }
    }

}
