/*
 * Robolectric tests for the launch screen: the guide on first open, the timed hand-off to
 * HomeActivity afterwards, and the permission request. Each test builds WelcomeActivity from the
 * app's launch intent. Started screens are read from the shadow application's queue. Permission
 * answers are fed back through the activity's own result dispatch, as after the system dialog. The
 * first-open flag in SharedPreferences decides between the guide and the hand-off.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch: the guide on the first open, the timed hand-off later, and the permission request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class WelcomeActivityTest {

    /**
     * Kept in the order the screen asks for them, because assertArrayEquals compares the requested
     * array element by element.
     */
    private static final String[] CHECKED = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE};

    private Application app;

    @Before
    public void setUp() {
        Backend.get();
        app = RuntimeEnvironment.getApplication();
        // Places the device before any activity is built, so the launch screen's location step has
        // a fix.
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
    }

    /**
     * The manifest's launcher intent, so WelcomeActivity starts as it does from the home screen
     * icon.
     */
    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstOpenShowsTheGuideAndLaterOpensHandOffToHome() {
        // With all seven granted no request is shown, and the first-open branch alone decides what
        // comes next.
        shadowOf(app).grantPermissions(CHECKED);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        Intent guideIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        Activity guide = Robolectric.buildActivity(WelcomeGuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps to the last guide page; the start button is expected to be visible there.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager holds only a few pages as children, so each child is checked and only a
        // visible start button is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.btn_guideStart);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // After the guide, the first-open flag reads false even with true as the default, so later
        // launches skip the guide.
        assertFalse(SharedPreferencesUtil.getBoolean(app, "first_open", true));

        // A later open, from a push notification: the splash waits 3 s, then forwards the title.
        Intent push = launcher().putExtra("title", "订单提醒").putExtra("", "您的订单已完成");
        welcome = Robolectric.buildActivity(WelcomeActivity.class, push).setup().get();
        // At 2900 ms nothing has started yet; 200 ms more brings the clock to 3100 ms, past the 3
        // s wait, and HomeActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The title extra from the launch intent is copied onto the HomeActivity intent.
        assertEquals("订单提醒", home.getStringExtra("title"));
        assertEquals("您的订单已完成", home.getStringExtra(""));
        assertTrue(welcome.isFinishing());
    }

    /** The user's answer to the permission request, delivered as the system delivers it. */
    private static void answer(Activity activity, int[] results) {
        // Packs the permission names and results under the platform's own extra keys for a
        // permission request.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", CHECKED)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The permission request prefix with request code 1 makes the activity route this into
        // onRequestPermissionsResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK, data);
    }

    @Test
    public void aDeniedPermissionShowsItsToastAndAsksAgain() {
        // First open is already done, so the launch goes straight to the permission step instead
        // of the guide.
        SharedPreferencesUtil.putBoolean(app, SharedPreferencesUtil.FIRST_OPEN, false);
        // Only one of the seven is granted, yet the request below still lists all seven in order.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        ShadowActivity shadow = shadowOf(welcome);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(CHECKED, asked.requestedPermissions);

        int[] denied = new int[CHECKED.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // A rationale flag of true means the system would still show the dialog, so a denial leads
        // to a new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        answer(welcome, denied);
        assertEquals("你拒绝了权限申请，可能应用无法使用哟！", ShadowToast.getTextOfLatestToast());
        // A new request object proves the screen asked again after the toast.
        assertNotSame(asked, shadow.getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // While the request is pending, four seconds pass with no hand-off.
        assertNull(nextScreen());

        // Granted on the second ask: the hand-off to the home screen follows.
        int[] granted = new int[CHECKED.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        answer(welcome, granted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());

        // Denied with "don't ask again": no endless asking, the app goes on to the home screen.
        welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        asked = shadowOf(welcome).getLastRequestedPermission();
        // A rationale flag of false stands for "don't ask again", so the screen stops asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        answer(welcome, denied);
        // The same request object as before proves no new request was made.
        assertSame(asked, shadowOf(welcome).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** The next screen started, past the system's permission dialogs. */
    private Intent nextScreen() {
        // Started intents without a component are skipped; null comes back once the queue is
        // empty.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }
}
