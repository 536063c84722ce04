/*
 * Robolectric tests of the login screen: password login and its field checks, SMS login with its
 * resend countdown, and what a login carries along. The test registers itself on the default
 * EventBus before each test and unregisters after, so onLogin records the LoginEvent a successful
 * login posts. After a login, a fresh BasePresenter reads back the stored login and the selected
 * car. A car chosen before login must end up on the account, and the push token known at start
 * must reach the backend. start and type are public static so other test classes can call them.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.event.LoginEvent;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBeanThree;
import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.view.VerifyCodeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS login and the push token sent with a login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set by onLogin; it stays null if no LoginEvent is posted during a test.
     */
    private LoginEvent loginEvent;

    @Subscribe
    public void onLogin(LoginEvent event) {
        loginEvent = event;
    }

    @Before
    public void setUp() {
        Backend.get();
        // Registered before any screen is built so no login event is missed. tearDown must
        // unregister, or this instance would stay subscribed into later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Started as the Me tab's login gate starts it. */
    public static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    public static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginKeepsTheLoginAndTheSelectedCarThenFinishes() {
        LoginActivity a = start();
        // The password pane must be made visible before its fields are filled.
        a.findViewById(R.id.tv_passwordLogin).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_passwordLogin).getVisibility());
        type(a, R.id.et_pwdLoginPhone, "13800000000");
        type(a, R.id.et_pwdLoginPwd, "123456");
        a.findViewById(R.id.btn_passwordLogin).performClick();
        Backend.await(a::isFinishing);

        // The login is cached in FileCache under loginUrl plus the phone, and the password is kept
        // in shared preferences.
        assertNotNull(FileCache.getInstance(App.getmContext()).getAsString(ApiUrls.loginUrl + "13800000000"));
        assertEquals("123456", SharedPreferencesUtil.getUSER_MESSAGE(a, "password"));
        assertFalse(SharedPreferencesUtil.getUSER_MESSAGE_ISBANK(a));
        BasePresenter<Object> presenter = new BasePresenter<>();
        assertTrue(presenter.initLogin());
        assertNotNull("the selected car is fetched and kept", presenter.getMyCarData().getName());
        // The event's login must carry the same id as the login the presenter reads back.
        assertEquals(presenter.initLoginBean().getData().getId(), loginEvent.getLogin().getData().getId());
        // The push device token from the app's start went with the login.
        assertFalse(App.mPushdeviceToken.isEmpty());
        assertEquals(App.mPushdeviceToken, Backend.get().pushToken("13800000000"));
    }

    @Test
    public void aCarChosenBeforeLoginIsSavedToTheAccount() throws Exception {
        Backend.newUser("13988880020", "car111");
        BasePresenter<Object> presenter = new BasePresenter<>();
        presenter.baseSaveMyCarToData(new Gson().fromJson("{\"cartypeid\":11111,\"name\":\"chosen\"}",
                CarTypeListBeanThree.CarBrandBean.class));
        // A car saved before login has id 0. After login it must keep its cartypeid 11111 and have
        // a positive id from the backend.
        assertEquals(0, presenter.getMyCarData().getId());
        LoginActivity a = start();
        a.findViewById(R.id.tv_passwordLogin).performClick();
        type(a, R.id.et_pwdLoginPhone, "13988880020");
        type(a, R.id.et_pwdLoginPwd, "car111");
        a.findViewById(R.id.btn_passwordLogin).performClick();
        Backend.await(a::isFinishing);
        assertEquals(11111, presenter.getMyCarData().getCartypeid());
        assertTrue("now the account's car", presenter.getMyCarData().getId() > 0);
    }

    @Test
    public void passwordLoginChecksItsFieldsAndShowsTheServerAnswer() {
        LoginActivity a = start();
        a.findViewById(R.id.tv_passwordLogin).performClick();
        View button = a.findViewById(R.id.btn_passwordLogin);
        type(a, R.id.et_pwdLoginPhone, "1380000000");
        // With 10 digits the button stays disabled, and at 11 it enables. An 11-digit number that
        // fails the format check is still refused with a toast.
        assertFalse("enabled only at 11 characters", button.isEnabled());
        type(a, R.id.et_pwdLoginPhone, "12345678901");
        button.performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_pwdLoginPhone, "13800000000");
        assertTrue(button.isEnabled());
        button.performClick();
        // A valid phone with an empty password is refused locally with a toast.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_pwdLoginPwd, "wrong");
        button.performClick();
        // A wrong password goes to the server, so its answer is awaited, and the screen must stay
        // open afterwards.
        Backend.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void smsLoginSendsTheCodeCountsDownAndLogsInWithIt() {
        String phone = "13988880030";
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        LoginActivity a = controller.get();
        type(a, R.id.et_loginPhone, phone);
        a.findViewById(R.id.btn_getVerifyCode).performClick();
        // The code row shows only once sending succeeds, with a tip naming the phone.
        Backend.await(() -> a.findViewById(R.id.ll_verifyCode).getVisibility() == View.VISIBLE);
        assertEquals("已发送验证码至 " + phone, ((TextView) a.findViewById(R.id.tv_tipPhone)).getText().toString());
        // Ten seconds into the countdown, the retry text must show between 100 and 119 seconds
        // left (the pattern 1[01][0-9]), and it is not clickable yet.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TextView retry = a.findViewById(R.id.tv_retry);
        assertTrue(retry.getText().toString(), retry.getText().toString().matches("重新发送（1[01][0-9]s）"));
        assertFalse(retry.isClickable());

        VerifyCodeView code = a.findViewById(R.id.verify_code_view);
        ((EditText) code.getChildAt(1)).setText(Backend.get().smsCode(phone, 1));
        Backend.await(a::isFinishing);
        assertEquals(phone, SharedPreferencesUtil.getUSER_MESSAGE(a, "username"));
        // An SMS login stores the phone as the username and an empty password.
        assertEquals("", SharedPreferencesUtil.getUSER_MESSAGE(a, "password"));
        assertTrue(new BasePresenter<>().initLogin());
        // Destroyed as a device destroys a finished screen, its timer still runs out.
        controller.pause().stop().destroy();
        // No assertion follows, so this part fails only if a countdown tick after destroy throws.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(120));
    }

    @Test
    public void smsCodeIsAskedForOnlyForAValidPhone() {
        LoginActivity a = start();
        View button = a.findViewById(R.id.btn_getVerifyCode);
        button.performClick();
        // An empty phone and a badly formed one each get their own toast, and the code row stays
        // hidden.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_loginPhone, "12345678901");
        button.performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_verifyCode).getVisibility());
    }
}
