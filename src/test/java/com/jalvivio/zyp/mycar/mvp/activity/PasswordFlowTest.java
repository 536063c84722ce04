/*
 * Robolectric tests of the forgot-password and change-password flows against the backend. Any
 * error RxJava hands to its global handler fails the test. Screens go through open(), which
 * records their controllers so destroyFinished can destroy the finished ones and run out pending
 * timers as a device would. verify sends the SMS code, types it and submits, and setNewPassword
 * fills in NewPasswordActivity and confirms its success dialog. The tests check that the login
 * form is refilled, that the saved login holds the new password after a change, and that bad
 * phones, codes and mismatched passwords are rejected.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password, change password and the new password they lead to. */
@RunWith(RobolectricTestRunner.class)
public class PasswordFlowTest {

    /**
     * Every controller built by open() is kept here so destroyFinished can reach screens the test
     * no longer holds.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /** What RxJava would raise on the main thread, which ends the app on a device. */
    private final List<Throwable> uncaught = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.get();
        Backend.clicksReady();
        // Errors RxJava would otherwise raise as uncaught are collected here instead, and checked
        // after the test.
        RxJavaPlugins.setErrorHandler(uncaught::add);
    }

    @After
    public void noUncaughtErrors() {
        // The handler is reset before the assertion, so a failing check does not leave it
        // installed for later tests.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    /** Destroys the screens that finished, as a device does, then lets their timers run out. */
    static void destroyFinished() {
        for (ActivityController<?> c : opened) {
            // Screens already destroyed are skipped, and each finished one goes through pause,
            // stop and destroy in lifecycle order.
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // Idling two minutes lets countdowns such as the resend timer and other delayed posts
        // finish after their screens are gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
    }

    static Intent next() {
        // Consumes the next started Intent, or returns null when nothing else was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early if the Intent targets a different screen than the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife takes the next one only after the main looper ran. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the main looper's pending tasks lets the click's posted work happen and lets the
        // next click register.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Sends the code for the typed phone, types it and submits; returns what the screen started. */
    static Intent verify(Activity a, String phone) {
        click(a, R.id.tv_retry);
        // The resend countdown appears only once the code was sent, so the code can then be read
        // from the backend.
        Backend.await(() -> text(a, R.id.tv_retry).startsWith("重新发送（"));
        type(a, R.id.et_forget_verifyCode, Backend.get().smsCode(phone, 4));
        click(a, R.id.btn_forgetpwd);
        Intent[] started = new Intent[1];
        // next() is polled until the submit starts a screen, and the assignment inside the lambda
        // keeps the Intent it returns.
        Backend.await(() -> (started[0] = next()) != null);
        return started[0];
    }

    /** Sets the new password twice and confirms the "重置成功" dialog. */
    static NewPasswordActivity setNewPassword(Intent intent, String pwd) {
        NewPasswordActivity n = open(NewPasswordActivity.class, intent);
        type(n, R.id.et_pwd, pwd);
        type(n, R.id.et_newPpwd, pwd);
        // Both fields hold the same password here; the mismatch case is tested separately.
        click(n, R.id.btn_passwordLogin);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "重置成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The positive button of the success dialog is what makes the screen finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(n::isFinishing);
        return n;
    }

    @Test
    public void forgotPasswordSetsANewPasswordAndRefillsTheLogin() throws Exception {
        // Each test uses its own phone number so the registrations do not collide.
        String phone = "13988880001";
        Backend.newUser(phone, "old111");
        LoginActivity login = LoginActivityTest.start();
        click(login, R.id.tv_forgetpwd);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, next());
        type(forget, R.id.et_forgetPhone, phone);
        Intent intent = verify(forget, phone);
        assertEquals(phone, intent.getStringExtra("phone"));
        assertEquals(Backend.get().smsCode(phone, 4), intent.getStringExtra("sms"));

        setNewPassword(intent, "new222");
        // Besides NewPasswordActivity, the forget-password screen also finishes once the reset
        // succeeds.
        assertTrue("ISREGISTER closes the flow", forget.isFinishing());
        assertEquals(phone, text(login, R.id.et_pwdLoginPhone));
        assertEquals("new222", text(login, R.id.et_pwdLoginPwd));
        // The backend accepts the new password, and the returned id shows a real login.
        assertTrue(Backend.login(phone, "new222").getData().getId() > 0);
        destroyFinished();
    }

    @Test
    public void changePasswordLogsTheUserInAgainWithIt() throws Exception {
        String phone = "13988880002";
        Backend.newUser(phone, "old111");
        Backend.login(phone, "old111");
        // A login screen and a profile screen closed before still hear the reset.
        open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).finish();
        open(MeInformationActivity.class, new Intent(RuntimeEnvironment.getApplication(), MeInformationActivity.class)).finish();
        destroyFinished();
        MeInformationActivity me = open(MeInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeInformationActivity.class));
        click(me, R.id.ll_modificationpassword);
        // The change screen is started from the profile screen and pre-filled with the phone from
        // the saved login.
        ModificationPasswordActivity change = open(ModificationPasswordActivity.class, next());
        assertEquals("the phone comes from the saved login", phone, text(change, R.id.et_forgetPhone));
        assertTrue(change.findViewById(R.id.btn_forgetpwd).isEnabled());

        setNewPassword(verify(change, phone), "new333");
        assertTrue(change.isFinishing());
        // The open profile screen finishes after the change.
        Backend.await(me::isFinishing);
        // The saved login preferences now hold the new password.
        assertEquals("new333", SharedPreferencesUtil.getUSER_MESSAGE(me, "password"));
        assertEquals(phone, new BasePresenter<>().initLoginBean().getData().getPhone());
        destroyFinished();
        // The saved login is checked again after destroying the finished screens, to show their
        // teardown does not remove it.
        assertEquals(phone, new BasePresenter<>().initLoginBean().getData().getPhone());
    }

    @Test
    public void codesAndPasswordsAreChecked() throws Exception {
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class));
        click(forget, R.id.tv_retry);
        // Asking for a code with an empty phone shows a toast and sends nothing.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_forgetPhone, "1398888000");
        // Ten digits keep the submit button disabled.
        assertFalse("submit waits for 11 characters", forget.findViewById(R.id.btn_forgetpwd).isEnabled());
        // This number has 11 digits but starts with 10, so it passes the length gate and fails the
        // format check.
        type(forget, R.id.et_forgetPhone, "10988880003");
        click(forget, R.id.tv_retry);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        String phone = "13988880003";
        type(forget, R.id.et_forgetPhone, phone);
        // A wrong code is rejected by the server, and no screen is started.
        type(forget, R.id.et_forget_verifyCode, "000000");
        click(forget, R.id.btn_forgetpwd);
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next());

        // NewPasswordActivity is opened directly with the wrong code, to show the server also
        // rejects it at the last step.
        Intent intent = new Intent(forget, NewPasswordActivity.class).putExtra("phone", phone).putExtra("sms", "000000");
        NewPasswordActivity n = open(NewPasswordActivity.class, intent);
        type(n, R.id.et_pwd, "abc123");
        type(n, R.id.et_newPpwd, "abc124");
        click(n, R.id.btn_passwordLogin);
        // The mismatch is caught on the screen with a dialog before any request is made.
        assertEquals("两次密码输入不一致，请检查",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        type(n, R.id.et_newPpwd, "abc123");
        click(n, R.id.btn_passwordLogin);
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the server rejects the code, the screen stays open so the user can retry.
        assertFalse(n.isFinishing());
    }
}
