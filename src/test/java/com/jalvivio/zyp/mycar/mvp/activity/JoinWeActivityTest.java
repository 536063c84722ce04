/*
 * Robolectric tests of the list of a user's shop applications, with DeviceGeocoder installed as a
 * shadow. One test starts with an empty list and submits an application through
 * JoinWeSubmitActivity, reusing that test's tap and fill helpers. It then cycles the list screen
 * as a return from the form would, and expects the new entry with its under-review status. The
 * other test opens the list without a fresh user and expects the expired-login toast and no
 * adapter at all.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivio.zyp.mycar.mvp.activity.CouponCenterActivityTest.row;
import static com.jalvivio.zyp.mycar.mvp.activity.JoinWeSubmitActivityTest.fill;
import static com.jalvivio.zyp.mycar.mvp.activity.JoinWeSubmitActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class JoinWeActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.clicksReady();
    }

    @Test
    public void anApplicationMadeFromHereIsListedUnderReviewOnReturn() throws Exception {
        Backend.newUser();
        ActivityController<JoinWeActivity> controller = Robolectric.buildActivity(JoinWeActivity.class).setup();
        JoinWeActivity joinWe = controller.get();
        RecyclerView rv = joinWe.findViewById(R.id.rv_joinWeList);
        // The adapter is set only once the list has loaded, so the test waits for it before
        // checking that a new user has zero applications.
        Backend.await(() -> rv.getAdapter() != null);
        assertEquals(0, rv.getAdapter().getItemCount());

        tap(joinWe, R.id.ll_addJoinMe);
        // Tapping the add row must start the submit form. The form is then built from that same
        // intent, so it gets whatever extras the list put in it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JoinWeSubmitActivity.class.getName(), next.getComponent().getClassName());
        JoinWeSubmitActivity form = Robolectric.buildActivity(JoinWeSubmitActivity.class, next).setup().get();
        fill(form, "路边快修", "花溪大道8号", "李四", "13912000002");
        tap(form, R.id.btn_backLogin);
        // A successful submit finishes the form; nothing below runs until it does.
        Backend.await(form::isFinishing);

        // Cycles the list screen through pause, stop, restart, start and resume, as when returning
        // from the form. The same RecyclerView is read afterwards, so the list must reload on this
        // path.
        controller.pause().stop().restart().start().resume();
        Backend.await(() -> rv.getAdapter().getItemCount() == 1);
        View item = row(rv, 0);
        assertEquals("路边快修", ((TextView) item.findViewById(R.id.tv_shopName)).getText().toString());
        // A freshly submitted application must show the under-review status text in tv_shopStute.
        assertEquals("审核中", ((TextView) item.findViewById(R.id.tv_shopStute)).getText().toString());
    }

    @Test
    public void aRefusedLoginListsNothingAndSaysSo() {
        // No user is set up here, only Backend.get(). The list request is refused as an expired
        // login.
        Backend.get();
        JoinWeActivity joinWe = Robolectric.buildActivity(JoinWeActivity.class).setup().get();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已过期,请重新登录！", ShadowToast.getTextOfLatestToast());
        // A refused load leaves the adapter unset, not set to an empty one.
        assertNull(((RecyclerView) joinWe.findViewById(R.id.rv_joinWeList)).getAdapter());
    }
}
