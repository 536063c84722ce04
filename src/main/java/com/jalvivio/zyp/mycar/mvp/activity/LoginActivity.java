/*
 * Drives the login screen with two ways in: a phone number plus SMS code, or a phone number plus
 * password. Click handlers validate the fields and hand requests to LoginPresenter, which answers
 * through the LoginView callbacks here; these save the login and the typed credentials to
 * SharedPreferences, then look up or save the user's car and close the screen in tofindMyCar. The
 * username field links the steps: it is set when a code is requested or a password login is sent,
 * and later read for the SMS login, the sent-code tip and the push alias. A countdown timer gates
 * resending and an RxBus subscription refills saved credentials; onDestroy cancels and disposes
 * both.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.event.LoginEvent;
import com.jalvivio.zyp.mycar.event.TextEvent;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.presenter.LoginPresenter;
import com.jalvivio.zyp.mycar.mvp.view.LoginView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.AndroidIDUtil;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.PhoneFormatCheckUtils;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.view.VerifyCodeView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends MvpActivity<LoginPresenter> implements View.OnClickListener, LoginView {
    @BindView(R.id.ll_verifyCodeLogin)
    LinearLayout ll_verifyCodeLogin;
    @BindView(R.id.ll_passwordLogin)
    LinearLayout ll_passwordLogin;
    @BindView(R.id.ll_verifyCode)
    LinearLayout ll_verifyCode;
    @BindView(R.id.btn_getVerifyCode)
    Button btn_getVerifyCode;
    @BindView(R.id.btn_passwordLogin)
    Button btn_passwordLogin;
    @BindView(R.id.tv_passwordLogin)
    TextView tv_passwordLogin;
    @BindView(R.id.tv_verifyCodeLogin)
    TextView tv_verifyCodeLogin;
    @BindView(R.id.tv_retry)
    TextView tv_retry;
    @BindView(R.id.tv_forgetpwd)
    TextView tv_forgetpwd;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_yisi)
    TextView tv_yisi;
    @BindView(R.id.et_loginPhone)
    EditText et_loginPhone;
    @BindView(R.id.et_pwdLoginPhone)
    EditText et_pwdLoginPhone;
    @BindView(R.id.et_pwdLoginPwd)
    EditText et_pwdLoginPwd;
    @BindView(R.id.tv_tipPhone)
    TextView tv_tipPhone;
    /**
     * Phone number and password of the current attempt; username is set only after the click
     * checks pass, and password is set only by the password-login path.
     */
    private String username = "", password = "";
    private String cardnum = "";
    /**
     * Set to 1 once either login callback accepts the server's answer; tofindMyCar reads it to
     * choose which RxBus string to post.
     */
    private int isLogin = 0;
    /**
     * Counts down 120 000 ms in 1000 ms ticks; started by sendCode and cancelled in onDestroy so
     * that no tick touches tv_retry after the activity is gone.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(120 * 1000, 1000);
    private Disposable rxbusDisposable;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        thisStatusBarTransparent();
        setStatusViewAttrTransparent();
        initToolBar("");
        openRxbus();
        // getExtras() returns null when the intent carries no extras; the resulting exception is
        // caught and cardnum keeps its empty default.
        try {
            cardnum = getIntent().getExtras().getString("cardnum");
        } catch (Exception e) {
            e.printStackTrace();
        }
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Sends the entered code together with username, which the get-code click stored,
                // and the device's Android ID; the result is expected in toCallbackSmsLogin.
                mvpPresenter.mPostSmsLogin(username, verifyCodeView.getEditContent(), AndroidIDUtil.getAndroidId(mActivity));
            }

            @Override
            public void invalidContent() {

            }
        });
        // The SMS panel is the one shown first.
        ll_verifyCodeLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        // Cancel the timer and drop the RxBus subscription before super.onDestroy(), so neither
        // calls back into views of a destroyed activity.
        myCountDownTimer.cancel();
        if (rxbusDisposable != null) {
            rxbusDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getVerifyCode://获取验证码
                String phone = et_loginPhone.getText().toString().trim();
                if (NullUtil.isEmpty(phone)) {
                    toastShow("手机号不能为空");
                    return;
                }
                if (!PhoneFormatCheckUtils.isChinaPhoneLegal(phone)) {
                    toastShow("手机号格式错误");
                    return;
                }
                // username is stored only after both checks pass, so the SMS login and the
                // sent-code tip use the validated number.
                username = phone;
                mvpPresenter.getPhone_msg_send(phone, 1);
                break;
            case R.id.tv_verifyCodeLogin://切换验证码登陆
                ll_verifyCodeLogin.setVisibility(View.VISIBLE);
                ll_passwordLogin.setVisibility(View.GONE);
                ll_verifyCode.setVisibility(View.GONE);
                // Refill the phone field from the number saved by putUSER_MESSAGE after an earlier
                // successful login.
                et_loginPhone.setText(SharedPreferencesUtil.getUSER_MESSAGE(mActivity, "username"));
                alpha(ll_verifyCodeLogin);
                break;
            case R.id.tv_passwordLogin://切换密码登陆
                ll_verifyCodeLogin.setVisibility(View.GONE);
                ll_passwordLogin.setVisibility(View.VISIBLE);
                ll_verifyCode.setVisibility(View.GONE);
                alpha(ll_passwordLogin);
                // Prefill both fields from the saved credentials; an earlier SMS login saved an
                // empty password, so that field then comes back empty.
                et_pwdLoginPhone.setText(SharedPreferencesUtil.getUSER_MESSAGE(mActivity, "username"));
                et_pwdLoginPwd.setText(SharedPreferencesUtil.getUSER_MESSAGE(mActivity, "password"));
                break;
            case R.id.btn_passwordLogin://密码登陆
                LogUtils.e("btn_passwordLogin");
                String phoneStr = et_pwdLoginPhone.getText().toString().trim();
                String pwdStr = et_pwdLoginPwd.getText().toString().trim();
                if (NullUtil.isEmpty(phoneStr)) {
                    toastShow("手机号不能为空");
                    return;
                }
                if (!PhoneFormatCheckUtils.isChinaPhoneLegal(phoneStr)) {
                    toastShow("手机号格式错误");
                    return;
                }
                if (NullUtil.isEmpty(pwdStr)) {
                    toastShow("密码不能为空");
                    return;
                }
                // Same checks as the SMS path plus a non-empty password; these trimmed values are
                // what gets saved on success.
                username = phoneStr;
                password = pwdStr;
                mvpPresenter.toLogin(username, password, AndroidIDUtil.getAndroidId(mActivity));
                break;
            case R.id.tv_retry://重新发送验证码
                // Resend reads the phone field again rather than username; the countdown keeps
                // tv_retry unclickable until its onFinish.
                phone = et_loginPhone.getText().toString().trim();
                mvpPresenter.getPhone_msg_send(phone, 1);
                break;
            case R.id.tv_forgetpwd:
                baseStartActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_xieyi://用户协议
                Intent intent = new Intent(mActivity, Brower_Activity.class);
                intent.putExtra("url", "https://api.agreement.example/app/iAgreement/documentShow?id=2");
                intent.putExtra("title", "用户服务协议");
                baseStartActivity(intent);
                break;
            case R.id.tv_yisi://隐私政策
                intent = new Intent(mActivity, Brower_Activity.class);
                intent.putExtra("url", "https://api.agreement.example/app/iAgreement/documentShow?id=3");
                intent.putExtra("title", "隐私政策");
                baseStartActivity(intent);
                break;
        }
    }

    public void alpha(View view) {
        // Fades the panel in from 20% to full opacity over 2000 ms each time a panel is switched.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f);
        animator.setDuration(2000);
        animator.start();
    }

    @Override
    public void initListener() {
        btn_getVerifyCode.setOnClickListener(this);
        tv_passwordLogin.setOnClickListener(this);
        tv_verifyCodeLogin.setOnClickListener(this);
        btn_passwordLogin.setOnClickListener(this);
        tv_retry.setOnClickListener(this);
        tv_forgetpwd.setOnClickListener(this);
        tv_yisi.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        et_loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code button is enabled only at exactly 11 characters; at 10 or 12 it
                // shows the inactive background and is disabled, and the format check in onClick
                // still runs on top.
                if (s.length() == 11) {
                    btn_getVerifyCode.setBackgroundResource(R.mipmap.login_loginbutton_background);
                    btn_getVerifyCode.setTextColor(getResources().getColor(R.color.white));
                    btn_getVerifyCode.setEnabled(true);
                } else {
                    btn_getVerifyCode.setBackgroundResource(R.mipmap.login_login_not_input_background);
                    btn_getVerifyCode.setTextColor(getResources().getColor(R.color.white));
                    btn_getVerifyCode.setEnabled(false);
                }
            }
        });
        et_pwdLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same 11-character rule gates the password-login button; the password field
                // itself has no watcher.
                if (s.length() == 11) {
                    btn_passwordLogin.setBackgroundResource(R.mipmap.login_loginbutton_background);
                    btn_passwordLogin.setTextColor(getResources().getColor(R.color.white));
                    btn_passwordLogin.setEnabled(true);
                } else {
                    btn_passwordLogin.setBackgroundResource(R.mipmap.login_login_not_input_background);
                    btn_passwordLogin.setTextColor(getResources().getColor(R.color.white));
                    btn_passwordLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showLoading(String title) {
        showBaseLoading(title);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    public void sendCode(Publicbean publicbean) {
        // Shows only the code-entry panel, names the stored username in the tip, and starts the
        // resend countdown.
        ll_verifyCode.setVisibility(View.VISIBLE);
        ll_verifyCodeLogin.setVisibility(View.GONE);
        ll_passwordLogin.setVisibility(View.GONE);
        alpha(ll_verifyCode);
        tv_tipPhone.setText("已发送验证码至 " + username);
        myCountDownTimer.start();
    }

    @Override
    public void toCallbackLogin(LoginBean bean) {
        // A data id above 0 counts as a successful login; for any other id nothing is saved and
        // the screen stays open.
        if (bean.getData().getId() > 0) {
            isLogin = 1;
            SharedPreferencesUtil.putUSER_MESSAGE(mActivity, username, password);
            SharedPreferencesUtil.putBean(mActivity, "LoginBean", bean);
            SharedPreferencesUtil.putUSER_MESSAGE_ISBANK(mActivity, false);
            // With no locally saved car (null or empty name) the account's cars are fetched at
            // once; otherwise the saved car is first sent up with saveMyCar, and toSaveMyCar then
            // calls findMyCar, so both branches end in tofindMyCar, which finishes the activity.
            MyCarDataBean carBean = mvpPresenter.getMyCarData();
            if (carBean == null || NullUtil.isEmpty(carBean.getName())) {
                mvpPresenter.findMyCar(bean);
            } else {
                if (!NullUtil.isEmpty(carBean.getName())) {
                    //请求保存资料到后台
                    mvpPresenter.saveMyCar(0, carBean.getCarid(), 1, bean);
                }
            }
            // Registers the phone number as the push alias, then broadcasts the LoginBean on
            // RxBus.
            App.getInstance().toSetPushAlisa(username);
            RxBus.getInstance().post(bean);
            // cardnum from the launching intent, if present, is forwarded as a TextEvent.
            if (!NullUtil.isEmpty(cardnum)) {
                EventBus.getDefault().post(new TextEvent(cardnum));
            }
        }
    }

    @Override
    public void tofindMyCar(MyCarBean myCarBean, LoginBean loginBean) {
        // Only cars with carstatus 1 are stored locally; if several match, each is passed to
        // baseSaveMyCarToData in list order.
        for (MyCarBean.DataBean bb : myCarBean.getData()) {//status 为1的车辆数据
            if (bb.getCarstatus() == 1) {
                //保存车辆数据
                mvpPresenter.baseSaveMyCarToData(bb);
            }
        }
        EventBus.getDefault().post(new LoginEvent(loginBean));
        // isLogin is 1 after either successful login callback, so StayServiceFragment_Login is
        // posted; an empty string is posted otherwise, and finish() runs only after both events
        // are out.
        if (isLogin > 0) {
            RxBus.getInstance().post("StayServiceFragment_Login");
        } else {
            RxBus.getInstance().post("");
        }
        finish();
    }

    @Override
    public void toSaveMyCar(AddCarBean addCarBean, LoginBean loginBean) {
        // After the saved car is sent to the server, fetch the account's cars so the flow
        // continues into tofindMyCar.
        mvpPresenter.findMyCar(loginBean);
    }

    @Override
    public void toCallbackSmsLogin(LoginBean bean) {
        // Same flow as toCallbackLogin, except that an empty password is saved and the LoginBean
        // is posted on RxBus before, not after, the car lookup starts.
        if (bean.getData().getId() > 0) {
            isLogin = 1;
            SharedPreferencesUtil.putUSER_MESSAGE(mActivity, username, "");
            SharedPreferencesUtil.putBean(mActivity, "LoginBean", bean);
            SharedPreferencesUtil.putUSER_MESSAGE_ISBANK(mActivity, false);
            MyCarDataBean carBean = mvpPresenter.getMyCarData();
            App.getInstance().toSetPushAlisa(username);
            RxBus.getInstance().post(bean);
            if (carBean == null || NullUtil.isEmpty(carBean.getName())) {
                mvpPresenter.findMyCar(bean);
            } else {
                if (!NullUtil.isEmpty(carBean.getName())) {
                    //请求保存资料到后台
                    mvpPresenter.saveMyCar(0, carBean.getCarid(), 1, bean);
                }
            }
            if (!NullUtil.isEmpty(cardnum)) {
                EventBus.getDefault().post(new TextEvent(cardnum));
            }
        }
    }

    //验证码倒计时
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_retry.setClickable(false);
            // Each tick keeps tv_retry unclickable and shows whole seconds left by integer
            // division; for example 119 400 ms left shows 119s.
            tv_retry.setText("重新发送" + "（" + millisUntilFinished / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            // Restores the plain resend label and makes tv_retry clickable again.
            tv_retry.setText("重新发送");
            tv_retry.setClickable(true);
        }
    }

    /**
     * Subscribes to String events on RxBus, with the map step casting each item to String; when a
     * value equals NewPasswordActivity.ISREGISTER the password-login fields are refilled from
     * SharedPreferences. The Disposable is kept so onDestroy can end the subscription.
     */
    public void openRxbus() {
        //注册完成后回填已保存的账号和密码
        rxbusDisposable = RxBus.getInstance().observe(String.class).map(new Function<Object, String>() {
            @Override
            public String apply(Object o) throws Exception {
                return (String) o;
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Strings this activity posts itself in tofindMyCar also arrive here, but act only
                // if equal to ISREGISTER.
                if (s.equals(NewPasswordActivity.ISREGISTER)) {
                    et_pwdLoginPhone.setText(SharedPreferencesUtil.getUSER_MESSAGE(mActivity, "username"));
                    et_pwdLoginPwd.setText(SharedPreferencesUtil.getUSER_MESSAGE(mActivity, "password"));
                }
            }
        });
    }
}
