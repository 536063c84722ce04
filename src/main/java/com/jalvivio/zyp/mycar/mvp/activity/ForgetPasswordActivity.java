/*
 * Runs a password-recovery screen. The user types a phone number, taps the retry label to ask for
 * an SMS code, then submits the phone and code to the presenter for checking. The presenter
 * answers through sendCode, which starts a countdown that keeps the retry label unclickable, and
 * through checkSmsCodeData, which opens NewPasswordActivity with the phone and code as extras. An
 * RxBus subscription opened in initView closes this screen when a matching string arrives.
 * onDestroy cancels the timer and disposes that subscription.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.presenter.ForgetPasswordPresenter;
import com.jalvivio.zyp.mycar.mvp.view.ForgetPasswordView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.PhoneFormatCheckUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ForgetPasswordActivity extends MvpActivity<ForgetPasswordPresenter> implements ForgetPasswordView {
    @BindView(R.id.btn_forgetpwd)
    Button btn_forgetpwd;
    @BindView(R.id.et_forgetPhone)
    EditText et_forgetPhone;
    @BindView(R.id.tv_retry)
    TextView tv_retry;

    @BindView(R.id.et_forget_verifyCode)
    TextView et_forget_verifyCode;
    /**
     * Set from the code field on each submit and forwarded by checkSmsCodeData, so it holds the
     * code that was actually checked.
     */
    private String sms="";
    /**
     * Counts down about 60 seconds in one-second steps; one instance lives as long as the activity
     * and is reused for every send.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    /**
     * Records the number that passed the format check when a code was requested.
     */
    private String username="";
    /**
     * Kept so onDestroy can end the RxBus subscription opened in initView.
     */
    private Disposable busDisposable;
    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply font attributes when the
        // layout is inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void initView() {
        thisStatusBarTransparent();
        setStatusViewAttrTransparent();
        initToolBar("密码找回");
        // The subscription is opened before any user action, so a close event can arrive at any
        // point while the screen exists.
        openRxbus();
        et_forgetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here, on every edit: 10 characters disables the
                // button and 11 enables it. The phone format is checked only on the retry path.
                if (s.length()==11) {
                    btn_forgetpwd.setBackgroundResource(R.mipmap.login_loginbutton_background);
                    btn_forgetpwd.setTextColor(getResources().getColor(R.color.white));
                    btn_forgetpwd.setEnabled(true);
                } else {
                    btn_forgetpwd.setBackgroundResource(R.mipmap.login_login_not_input_background);
                    btn_forgetpwd.setTextColor(getResources().getColor(R.color.white));
                    btn_forgetpwd.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @OnClick({R.id.tv_retry, R.id.btn_forgetpwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forgetpwd:
                // Submit does no local checks, so an empty code reaches the presenter as "". The
                // same code 4 is passed here and in the send request.
                String phone = et_forgetPhone.getText().toString().trim();
                sms = et_forget_verifyCode.getText().toString().trim();
                mvpPresenter.mPostCheckSmsCode(phone, sms, 4);

                break;

            case R.id.tv_retry:
                String phoneT = et_forgetPhone.getText().toString().trim();
                // An empty number shows a toast. Otherwise only a number that passes
                // PhoneFormatCheckUtils is remembered and sent.
                if (NullUtil.isEmpty(phoneT)) {
                    toastShow("手机号不能为空");
                } else {
                    if (PhoneFormatCheckUtils.isChinaPhoneLegal(phoneT)) {
                          username = phoneT;
                          mvpPresenter.getPhone_msg_send(phoneT, 4);

                    } else {
                        toastShow("手机号格式错误");
                    }
                }
                break;
        }
    }

    //发送验证码
    @Override
    public void sendCode(Publicbean publicbean) {
        // The countdown starts when the presenter calls back, not when the label is tapped.
        myCountDownTimer.start();//倒计时开始
    }

    //校验验证码
    @Override
    public void checkSmsCodeData(Publicbean publicbean) {
        Intent intent = new Intent(mActivity, NewPasswordActivity.class);
        // The phone is read from the field again at this point, so an edit made after submitting
        // changes what is passed on.
        intent.putExtra("phone",et_forgetPhone.getText().toString().trim());
        intent.putExtra("sms",sms);
        baseStartActivity(intent);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        myCountDownTimer.cancel();
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    public class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick, and onFinish turns it back on.
            tv_retry.setClickable(false);
            // For example, 45300 ms left divides to 45, so the label shows 45s.
            tv_retry.setText("重新发送（" + (millisUntilFinished / 1000) + "s）");
        }

        @Override
        public void onFinish() {
            tv_retry.setText("重新发送");
            tv_retry.setClickable(true);
        }
    }

    public void openRxbus() {
        // Bus events of type String are cast in map. Only a value equal to
        // NewPasswordActivity.ISREGISTER finishes this activity; other strings are ignored.
        busDisposable = RxBus.getInstance().observe(String.class)
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(Object o) throws Exception {
                        return (String) o;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (s.equals(NewPasswordActivity.ISREGISTER)) {
                            finish();
                        }
                    }
                });
    }
}
