/*
 * Robolectric tests for the registration screen: asking for an SMS code, the order of its field
 * checks, and the server's answer. Text is typed straight into the fields and the buttons are
 * clicked. clickFor() returns the latest toast after the main looper drains. The SMS code is read
 * back from the Backend test double, which also reports an existing account.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the app starts RegisterActivity, so it is started directly. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity a;

    @Before
    public void setUp() {
        Backend.get();
        // Called before the activity is built; its effect is not visible here.
        Backend.clicksReady();
        a = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
    }

    private void type(int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the latest toast in the whole run; if the click shows none, the previous toast comes
     * back.
     */
    private String clickFor(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registersANewAccountWithTheSmsCode() {
        String phone = "13988880010";
        type(R.id.et_username, phone);
        clickFor(R.id.btn_getVerification);
        // The code request is answered off the main thread, so the test waits until the backend
        // holds a code for this phone.
        Backend.await(() -> Backend.get().smsCode(phone, 3) != null);
        type(R.id.et_password, "reg123");
        type(R.id.et_verification, Backend.get().smsCode(phone, 3));
        clickFor(R.id.btn_register);
        Backend.await(a::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        // Logging in with the new phone and password returns a user with a positive id, which
        // proves the account was stored.
        assertTrue(Backend.login(phone, "reg123").getData().getId() > 0);
    }

    @Test
    public void fieldsAreCheckedInOrderThenTheServerAnswers() {
        assertEquals("手机号不能为空", clickFor(R.id.btn_getVerification));
        assertEquals("手机号不能为空", clickFor(R.id.btn_register));
        // Same length as the valid number below; only the leading digit differs, and that alone
        // fails the format check.
        type(R.id.et_username, "23800000000");
        assertEquals("手机号格式错误", clickFor(R.id.btn_register));
        type(R.id.et_username, "13800000000");
        assertEquals("密码不能为空", clickFor(R.id.btn_register));
        type(R.id.et_password, "123456");
        assertEquals("验证码不能为空", clickFor(R.id.btn_register));
        type(R.id.et_verification, "12345");
        assertEquals("请输入6位数短信验证码", clickFor(R.id.btn_register));

        clickFor(R.id.btn_getVerification);
        Backend.await(() -> Backend.get().smsCode("13800000000", 3) != null);
        type(R.id.et_verification, Backend.get().smsCode("13800000000", 3));
        clickFor(R.id.btn_register);
        // The phone already has an account, so the server refuses it and the screen stays open.
        Backend.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
