/*
 * Robolectric tests of the coupon center's five-coupon list. Logged in, claiming a coupon reloads
 * page one, its button turns to a use button, and that button opens the shops where it can be
 * used. Logged out, the claim is refused with a toast, and asking for more leaves the one-page
 * list as it is. The title link opens the user's coupons with CenterGoTo set when logged in, and
 * opens the login screen when logged out. row and dragUp are static so CouponsActivityTest can
 * reuse them.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponCenterActivityTest {

    @Before
    public void setUp() {
        Backend.get();
    }

    /** The row at this adapter position, laid out. */
    static View row(RecyclerView rv, int position) {
        // Scrolling and then idling the main looper lays the row out. Without this,
        // findViewHolderForAdapterPosition gives null for rows off screen.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A drag upwards over the list, which asks the refresh layout for more. */
    static void dragUp(View layout) {
        // All three events share down time t, so they form one gesture. It starts at y 400, moves
        // 300 px up to y 100 within 50 ms, and lifts 50 ms later.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static String button(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tv_item_lingqu)).getText().toString();
    }

    @Test
    public void claimingReloadsPageOneAndTheCouponIsThenUsable() throws Exception {
        Backend.newUser();
        CouponCenterActivity center = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        RecyclerView rv = center.findViewById(R.id.rv_coupon_center);
        // datas is the activity's own list, read directly.
        Backend.await(() -> center.datas.size() == 5);
        assertEquals("平台通用满减券", ((TextView) row(rv, 0).findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals("立即领取", button(rv, 0));

        row(rv, 0).findViewById(R.id.tv_item_lingqu).performClick();
        // Page 1 comes again and replaces the list.
        Backend.await(() -> center.datas.size() == 5 && center.datas.get(0).getState() == 1);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("立即使用", button(rv, 0));

        row(rv, 0).findViewById(R.id.tv_item_lingqu).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UsableShopActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 passes ticketid 1 on to the usable-shop screen.
        assertEquals(1, next.getIntExtra("ticketid", 0));

        center.findViewById(R.id.toolbar_title1).performClick();
        // Idling first runs anything the click posted, so the intent has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CouponsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("CenterGoTo", false));
    }

    @Test
    public void loggedOutTheClaimIsRefusedAndMyCouponsAsksForALogin() {
        Backend.get();
        CouponCenterActivity center = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        RecyclerView rv = center.findViewById(R.id.rv_coupon_center);
        Backend.await(() -> center.datas.size() == 5);

        row(rv, 1).findViewById(R.id.tv_item_lingqu).performClick();
        // The refusal arrives after a request, so the test waits for the toast.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("立即领取", button(rv, 1));

        // The list is one page: asking for more leaves it as it is.
        row(rv, 4);
        SmartRefreshLayout layout = center.findViewById(R.id.refreshLayout);
        dragUp(layout);
        // A return to RefreshState.None shows the load-more has ended.
        Backend.await(() -> layout.getState() == RefreshState.None);
        assertEquals(5, center.datas.size());

        center.findViewById(R.id.toolbar_title1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
