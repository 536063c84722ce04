/*
 * Changes the password by first verifying an SMS code. Tapping tv_retry checks the phone number
 * and asks the presenter to send a code; the sendCode callback starts a 60-second countdown that
 * keeps the retry text unclickable. Tapping btn_forgetpwd sends the phone and entered code for
 * checking, and checkSmsCodeData then opens NewPasswordActivity with both values. An RxBus
 * subscription closes the screen when ISREGISTER is posted; it and the timer are stopped in
 * onDestroy.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.presenter.ModificationPasswordPresenter;
import com.jalvivio.zyp.mycar.mvp.view.ModificationPasswordView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.PhoneFormatCheckUtils;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

public class ModificationPasswordActivity extends MvpActivity<ModificationPasswordPresenter> implements ModificationPasswordView {


    @BindView(R.id.btn_forgetpwd)
    Button btn_forgetpwd;
    @BindView(R.id.et_forgetPhone)
    EditText et_forgetPhone;
    @BindView(R.id.tv_retry)
    TextView tv_retry;//获取验证码
    @BindView(R.id.et_forget_verifyCode)
    TextView et_forget_verifyCode;

    /**
     * Read from the code field on each submit and reused in checkSmsCodeData, so the extra carries
     * the code that was sent for checking.
     */
    private String sms = "";//验证码
    /**
     * 60000 ms in total, ticking every 1000 ms, which gives about 60 updates of the retry text.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);//初始化  60秒，间隔时间；
    /**
     * Set only after a code request passes the empty and format checks.
     */
    private String username = "";//手机号
    private Disposable rxbusDisposable;

    @Override
    protected ModificationPasswordPresenter createPresenter() {
        return new ModificationPasswordPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void initView() {
        thisStatusBarTransparent();
        setStatusViewAttrTransparent();
        initToolBar("密码修改");
        //设置手机号
        et_forgetPhone.setText(SharedPreferencesUtil.getUSER_MESSAGE(mActivity, "username"));
        //rxbus
        openRxbus();
        //更新btn_forgetpwd的状态
        btn_forgetpwd.setBackgroundResource(R.mipmap.login_loginbutton_background);
        // The submit button is styled and enabled up front, without waiting for any input.
        btn_forgetpwd.setTextColor(getResources().getColor(R.color.white));
        btn_forgetpwd.setEnabled(true);
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @OnClick({R.id.btn_forgetpwd, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forgetpwd://修改密码
                String phone = et_forgetPhone.getText().toString().trim();
                sms = et_forget_verifyCode.getText().toString().trim();
                // No local check is made here; phone and code go straight to the presenter with
                // type 4, the same type used when requesting the code.
                mvpPresenter.mPostCheckSmsCode(phone, sms, 4);
                break;
            case R.id.tv_retry://获取验证码
                phone = et_forgetPhone.getText().toString().trim();//手机号
                // The empty check comes first so an empty field gets its own message instead of
                // the format error.
                if (NullUtil.isEmpty(phone)) {
                    toastShow("手机号不能为空");
                    return;
                }
                //判断手机号合法性
                if (!PhoneFormatCheckUtils.isChinaPhoneLegal(phone)) {
                    toastShow("手机号格式错误");
                    return;
                }
                username = phone;
                mvpPresenter.getPhone_msg_send(phone, 4);
                break;
        }
    }

    @Override
    public void sendCode(Publicbean bean) {//发送之后
        // The countdown begins only after the presenter reports the code was sent, not on the tap
        // itself.
        myCountDownTimer.start();
    }

    @Override
    public void checkSmsCodeData(Publicbean bean) {//验证成功后
        //然后跳转到新密码界面
        Intent intent = new Intent(mActivity, NewPasswordActivity.class);
        // The phone is read again from the field now, so an edit made after requesting the code is
        // what gets passed on.
        intent.putExtra("phone", et_forgetPhone.getText().toString().trim());
        intent.putExtra("sms", sms);
        baseStartActivity(intent);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching tv_retry after the activity is
        // destroyed.
        myCountDownTimer.cancel();
        if (rxbusDisposable != null) {
            rxbusDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * 倒计时
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总的时间
         * @param countDownInterval 间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_retry.setClickable(false);
            // Integer division drops the fraction, so 59999 ms or 59000 ms left both show
            // "重新发送（59s）".
            tv_retry.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            // After the full 60 seconds the retry text becomes tappable again.
            tv_retry.setText("重新发送");
            tv_retry.setClickable(true);
        }
    }

    /**
     * 启用rxbus
     */
    public void openRxbus() {

        rxbusDisposable = RxBus.getInstance()
                .observe(String.class)
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(Object o) throws Exception {
                        return (String) o;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        //收到ISREGISTER消息后关闭当前界面
                        if (s.equals(NewPasswordActivity.ISREGISTER)) {
                            // Any other String posted on RxBus is ignored.
                            finish();
                        }
                    }
                });
    }
}
