/*
 * Robolectric tests of the feedback form: text is typed, submit is tapped, and the result is a
 * dialog or a toast. A sent message shows a confirmation dialog, and the page stays open until its
 * positive button is pressed. Blank text is stopped by a dialog, and a logged-out send shows the
 * login-expired toast while the page stays open.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.clicksReady();
    }

    /** Types the text and taps submit, as a user does. */
    private static void submit(FeedbackActivity feedback, String text) {
        ((EditText) feedback.findViewById(R.id.edt_addFeedback)).setText(text);
        // Idling the main looper runs whatever the tap posted.
        feedback.findViewById(R.id.btn_edt_addFeedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Waits until the newest alert dialog exists and is showing, since it may follow a
        // request.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theFeedbackIsSentAndItsConfirmationClosesThePage() throws Exception {
        Backend.newUser();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        submit(feedback, "预约时间能否再灵活些");
        AlertDialog dialog = dialog();
        assertEquals("提交成功，感谢您的反馈", shadowOf(dialog).getMessage().toString());
        // The page stays open until the dialog's positive button is pressed.
        assertFalse(feedback.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void blankTextIsStoppedAndARefusedLoginIsReported() {
        Backend.get();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Text made only of spaces counts as blank.
        submit(feedback, "   ");
        AlertDialog dialog = dialog();
        assertEquals("请输入反馈内容！", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        // A single character passes the blank check and reaches the server, which refuses it
        // without a login.
        submit(feedback, "好");
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已过期,请重新登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
