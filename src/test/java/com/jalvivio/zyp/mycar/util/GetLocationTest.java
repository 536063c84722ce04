/*
 * Robolectric tests for the home screen's location flow. With the device placed, the fix is cached
 * as JSON under "MyLocationInfo" and the city is shown on the home label. The address picker,
 * opened from that label, sends the label a full address. Without a placed device nothing is
 * cached and the feed stays empty. openHome() keeps its controller so tearDown can destroy the
 * activity.
 */
package com.jalvivio.zyp.mycar.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.activity.SelectAddressByMapActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.ui.HomeActivity;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location: the home screen's fix through GetLocation, cached as "MyLocationInfo" and shown as
 * the home label; LocationEvent from the address picker reaches the label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class GetLocationTest {

    private Application app;
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        Backend.get();
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants every permission the manifest requests, so location access never waits on a
        // dialog.
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private Activity openHome() {
        // Stored in the field so tearDown can run the lifecycle down to destroy.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        return controller.get();
    }

    private String cachedFix() {
        // Null until the screen has written a fix, which makes it usable as a wait condition.
        return FileCache.getInstance(app).getAsString("MyLocationInfo");
    }

    @Test
    public void theFixIsCachedForTheScreensAndShownOnHome() {
        // Must come before openHome, since the screen asks for the fix while it starts.
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
        Activity home = openHome();
        Backend.await(() -> cachedFix() != null);
        // The cached value is JSON for MyLocationInfo, so it is parsed back to compare each field.
        MyLocationInfo fix = new JsonParser<MyLocationInfo>().parse(cachedFix(), MyLocationInfo.class);
        assertEquals(26.6030, fix.getLatitude(), 1e-9);
        assertEquals(106.7150, fix.getLongitude(), 1e-9);
        assertEquals("贵州省", fix.getProvince());
        assertEquals("中华北路", fix.getStreet());
        TextView label = home.findViewById(R.id.tv_sy_top_location);
        // The label may hold a shortened city name, so only a non-empty prefix of the full city is
        // required.
        assertTrue(label.getText().length() > 0 && "贵阳市".startsWith(label.getText().toString()));

        // The address picker, opened from the label, posts a LocationEvent that the label shows.
        label.performClick();
        // Clicking the label starts the picker; the intent is taken from the queue and used to
        // build that activity.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectAddressByMapActivity.class.getName(), picker.getComponent().getClassName());
        Activity select = Robolectric.buildActivity(SelectAddressByMapActivity.class, picker).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the current address posts the event; the label then shows province, city,
        // district and street joined with no separator.
        select.findViewById(R.id.tv_currentAddress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("贵州省贵阳市云岩区中华北路", label.getText().toString());
    }

    @Test
    public void withoutAFixNothingIsCachedAndTheFeedWaits() throws Exception {
        // No device position was placed in this test, so no fix can arrive.
        Activity home = openHome();
        // The gift pop-ups, asked for at the same time, have come; the feed waits for a fix.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_lb_lingqu) != null);
        // After the pop-up appears, the short sleep and the idle give any late callback time to
        // run before the checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cachedFix());
        // With no fix the feed never loads, so its list adapter holds 0 items.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rcv)).getAdapter().getItemCount());
    }
}
