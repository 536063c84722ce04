/*
 * Screen for resetting a forgotten password: it validates the phone number typed into bound fields
 * and asks ForgetPasswordPresenter to send an SMS code. Once the presenter calls sendCode, it runs
 * a countdown that locks the request button and shows the seconds left. ButterKnife fills the
 * EditText and Button fields.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.presenter.ForgetPasswordPresenter;
import com.jalvivio.zyp.mycar.mvp.view.ForgetPasswordView;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.PhoneFormatCheckUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

/*忘记密码*/
public class ForgetPasswordActivity extends MvpActivity<ForgetPasswordPresenter> implements ForgetPasswordView {
    @BindView(R.id.et_username)
    EditText input_modication_phone;

    @BindView(R.id.et_password)
    EditText input_modication_password;

    @BindView(R.id.et_verification)
    EditText input_modication_verification_code;

    @BindView(R.id.btn_getVerification)
    Button btn_modication_getVerification;

    /**
     * 60 s in total, ticking every 1 s. The countdown is started once the code has been sent.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    private String username;
    private String password;

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void initView() {
        super.initView();
        thisStatusBarTransparent();
        thisStatusViewAttr();

        initToolBar(getResources().getString(R.string.home_menu_wd_login_forget_title));
        // Each tap re-validates the phone number, so an empty or malformed number never reaches
        // the presenter.
        btn_modication_getVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetVerification();
            }
        });
    }
    @Override
    public void showLoading(String title) {

    }
    @Override
    public void sendCode(Publicbean bean) {
        // The button is locked only from the moment the presenter calls sendCode, not when it is
        // tapped.
        myCountDownTimer.start();
    }
    @Override
    public void checkSmsCodeData(Publicbean smsCodeBean) {

    }

    /*
     * 获取验证码
     * */
    private void mGetVerification(){
        String phone = input_modication_phone.getText().toString().trim();

        //判断输入框是否为空
        if (NullUtil.isEmpty(phone)) {
            ToastUtil.setToast("手机号不能为空");
        }else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(phone)) {   //格式是否正确
            ToastUtil.setToast("手机号格式错误");
        }else {
            // The checks above run in order and only the first failing one shows a toast; a valid
            // number is passed with the fixed value 4.
            mvpPresenter.getPhone_msg_send(phone,4);
        }
    }
    /**
     * 忘记密码
     */
    private void ForgetPassword() {
        // The trimmed phone and password are stored in username and password before validation, so
        // they hold the latest input even when a check fails.
        String phone = input_modication_phone.getText().toString().trim();
        username = phone;
        String pass = input_modication_password.getText().toString().trim();
        password = pass;
        String code = input_modication_verification_code.getText().toString().trim();
        //判断输入框是否为空
        if (NullUtil.isEmpty(phone)) {
            ToastUtil.setToast("手机号不能为空");
        }else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(phone)) {   //格式是否正确
            ToastUtil.setToast("手机号格式错误");
        } else if (NullUtil.isEmpty(pass)) {
            ToastUtil.setToast("密码不能为空");
        } else if (NullUtil.isEmpty(code)) {
            ToastUtil.setToast("验证码不能为空");
        }else if (code.length() < 6) {
            ToastUtil.setToast("请输入6位数短信验证码");
        }
    }

/*-------------------------------------------- 其他方法 ------------------------------------------------- */

    /**
     * 自定义发送验证码 的定时器
     * */
    private class MyCountDownTimer extends CountDownTimer{

        /**
         * 第一个参数是总时长，第二个参数是间隔的时长。单位都是ms
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Clicks are disabled on every tick, so the button stays locked for the whole count.
            btn_modication_getVerification.setClickable(false);
            // Integer division drops the fraction; e.g. 42,500 ms remaining shows "42秒".
            btn_modication_getVerification.setText(l / 1000 + "秒" );
        }

        @Override
        public void onFinish() {
            // At the end the label changes and clicks are re-enabled, so a new code can be
            // requested.
            btn_modication_getVerification.setText("重新获取");
            btn_modication_getVerification.setClickable(true);
        }
    }
}
