/*
 * Registration screen that checks phone, password and SMS code input before handing them to
 * RegisterPresenter, then reacts to the presenter's callbacks. Clicks on the register, get-code
 * and back-to-login controls are all routed through onViewClicked. The phone and password are kept
 * in fields at submit time so callbackRegister can publish them on RxBus once the server accepts
 * the account. A 60-second countdown timer class can relabel the get-code button while a new code
 * cannot yet be requested.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.CredentialsEvent;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.RegisterBean;
import com.jalvivio.zyp.mycar.mvp.presenter.RegisterPresenter;
import com.jalvivio.zyp.mycar.mvp.view.RegisterView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.PhoneFormatCheckUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

public class RegisterActivity extends MvpActivity<RegisterPresenter> implements RegisterView{
    @BindView(R.id.et_username)
    EditText input_mobile;
    @BindView(R.id.et_password)
    EditText input_password;
    @BindView(R.id.et_verification)
    EditText input_yanzhnegma;
    @BindView(R.id.btn_getVerification)
    Button btn_getVerification_register;

    /**
     * Set on each register click so callbackRegister posts the credentials from the most recent
     * submit.
     */
    private String username;
    private String password;
    /**
     * Runs for 60000 ms with 1000 ms ticks, so the button label counts down in whole seconds.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000,1000);


    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(RegisterActivity.this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_registered;
    }

    @Override
    public void initView() {
        // Base setup runs first, then the status bar and toolbar are styled with the register
        // title.
        super.initView();
        thisStatusBarTransparent();
        thisStatusViewAttr();
        initToolBar(getResources().getString(R.string.home_menu_wd_login_register_title));
    }

    @Override
    public void showLoading(String msg) {

    }

    @OnClick({R.id.btn_register,R.id.btn_getVerification,R.id.tv_isLogin})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case  R.id.btn_register :
                String username = input_mobile.getText().toString().trim();
                this.username = username;
                String password = input_password.getText().toString().trim();
                this.password = password;
                String input_yanzhnegma = this.input_yanzhnegma.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure: empty phone, bad
                // phone format, empty password, empty code, code shorter than 6 characters. Only
                // input that passes every check reaches the presenter. A code of 6 or more
                // characters passes the length check.
                if(NullUtil.isEmpty(username)){
                    ToastUtil.setToast("手机号不能为空");
                }else {
                    boolean checkUsername = PhoneFormatCheckUtils.isChinaPhoneLegal(username);
                    if(!checkUsername){
                        ToastUtil.setToast("手机号格式错误");
                    }else {
                        if(NullUtil.isEmpty(password)){
                            ToastUtil.setToast("密码不能为空");
                        }else {
                            if(NullUtil.isEmpty(input_yanzhnegma)){
                                ToastUtil.setToast("验证码不能为空");
                            }else if(input_yanzhnegma.length()<6){
                                ToastUtil.setToast("请输入6位数短信验证码");
                            }else {
                                mvpPresenter.mPostStudentRegister(username,password,input_yanzhnegma);
                            }
                        }
                    }
                }
                break;
            case  R.id.btn_getVerification :
                // Only the phone number is needed to request a code, with the same empty and
                // format checks as registration.
                String mobile = input_mobile.getText().toString().trim();
                if(NullUtil.isEmpty(mobile)){
                     toastShow("手机号不能为空");
                }else {
                    boolean mobile2 = PhoneFormatCheckUtils.isChinaPhoneLegal(mobile);
                    if(!mobile2){
                        toastShow("手机号格式错误");
                    }else {
                        mvpPresenter.getPhone_msg_send(mobile,3);
                    }
                }
                break;
            case  R.id.tv_isLogin :
                // Closes this screen and goes back.
                finish();
                break;
        }
    }

    @Override
    public void sendCode(Publicbean publicbean) {
    }


    @Override
    public void callbackRegister(RegisterBean registerBean){
        // Success is a non-null obj with a non-zero id: it shows a toast, posts the stored
        // username and password as a CredentialsEvent, and finishes. A non-null obj with id 0
        // produces no feedback. A null obj shows the server message.
        if(registerBean.getObj()!=null){
                if(registerBean.getObj().getId()!=0){
                    toastShow("注册成功！");
                   RxBus.getInstance().post(new CredentialsEvent(username,password));
                   finish();
                }
        }else {
            toastShow(registerBean.getMsg());
        }

    }



    // 倒计时类
    private class MyCountDownTimer extends CountDownTimer{
        /**
         *
         *
         * @param millisInFuture
         *      The number of millis in the future from the call to {@link #start()}
         *      until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval
         *      The interval along the way to receive
         *      {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture,countDownInterval);
        }


        @Override
        public void onTick(long miss) {
            btn_getVerification_register.setClickable(false);
            btn_getVerification_register.setText((miss)/1000 +"秒");
        }

        @Override
        public void onFinish() {
            // When the countdown ends the label reads "re-obtain" and the button accepts clicks
            // again.
            btn_getVerification_register.setText("重新获取");
            btn_getVerification_register.setClickable(true);
        }
    }
}
