/*
 * Tests for the map address picker as its two callers start it: the address form starts it for a
 * result with request code 99, and the order form passes a "pick" or "send" extra whose value
 * comes back as the result code. setUp grants the permissions the manifest requests,
 * Start.placeDevice gives the device a known position, and map() builds the screen, records its
 * caller and lets the main looper run two seconds so location and geocoding callbacks arrive. The
 * tests check the messages shown without a position, that the current or typed address goes back
 * as the result, and that none of it is also posted on RxBus.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.event.PickAndSendAddressEvent;
import com.jalvivio.zyp.mycar.retrofit.RxBus;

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
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The DeviceGeocoder shadow answers the geocoding the screen does, both for the device's position
 * and for a typed address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class SelectAddressByMapActivityTest {

    /**
     * The placed province, city, district and street joined with no separator; the picker returns
     * this as the current address.
     */
    private static final String HERE = "贵州省贵阳市云岩区中华北路";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.get();
        // Every permission the manifest asks for is granted up front, so the map screen can read
        // the device location without a prompt.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private void placeDevice() {
        // These coordinates are the latitude and longitude the order-form test expects back in the
        // event.
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
    }

    private static void settle() {
        // Runs everything posted to the main looper, including delayed tasks due within the next
        // two seconds of its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Opens the map screen with the intent its caller started, as started for a result by caller when given. */
    private SelectAddressByMapActivity map(Intent intent, Class<? extends Activity> caller) {
        // Fails at once if the caller started some other screen, before anything is built from the
        // intent.
        assertEquals(SelectAddressByMapActivity.class.getName(), intent.getComponent().getClassName());
        SelectAddressByMapActivity map = Robolectric.buildActivity(SelectAddressByMapActivity.class, intent).setup().get();
        if (caller != null) {
            // Makes getCallingActivity report the caller, as it would after
            // startActivityForResult.
            shadowOf(map).setCallingActivity(new ComponentName(app, caller));
        }
        // Settling here lets the location callback update tv_currentAddress before the test reads
        // it.
        settle();
        return map;
    }

    @Test
    public void theAddressPickedForTheAddressFormComesBackIntoItAndIsSaved() {
        Backend.newUser();
        // The form opens before the device has a fix, so its street comes from the map screen only.
        AddMyLocationInfoActivity form = AddMyLocationInfoActivityTest.form(new Intent(app, AddMyLocationInfoActivity.class));
        AddMyLocationInfoActivityTest.click(form, R.id.tv_myArea);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // 99 is the request code the form uses, and the code receiveResult hands back below.
        assertEquals(99, request.requestCode);
        // This first screen is built before any position is placed, so it shows the failure label
        // and refuses both ways of confirming.
        SelectAddressByMapActivity noFix = map(request.intent, AddMyLocationInfoActivity.class);
        assertEquals("定位失败", ((TextView) noFix.findViewById(R.id.tv_currentAddress)).getText().toString());
        noFix.findViewById(R.id.tv_currentAddress).performClick();
        assertEquals("暂未获取到当前位置，请输入地址", ShadowToast.getTextOfLatestToast());
        noFix.findViewById(R.id.btn_confirmAddress).performClick();
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        // With no address typed, confirming only shows a toast and the screen stays open.
        assertFalse(noFix.isFinishing());

        placeDevice();
        // A second screen from the same request intent, now with a placed position, so tapping the
        // current address returns it.
        SelectAddressByMapActivity map = map(request.intent, AddMyLocationInfoActivity.class);
        map.findViewById(R.id.tv_currentAddress).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // Robolectric does not route a result between separately built activities, so the form is
        // given the map screen's code and intent by hand.
        shadowOf(form).receiveResult(request.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        assertEquals(HERE, ((TextView) form.findViewById(R.id.tv_myArea)).getText().toString());
        AddMyLocationInfoActivityTest.type(form, R.id.et_myAddress, "5号");
        AddMyLocationInfoActivityTest.type(form, R.id.et_myName, "周先生");
        AddMyLocationInfoActivityTest.type(form, R.id.et_myPhone, "13912345678");
        AddMyLocationInfoActivityTest.save(form);
        Backend.await(form::isFinishing);
        // The first saved address, read back from the server, has the picked address as its area.
        assertEquals(HERE, MyLocationInfoActivityTest.myAddresses().getData().get(0).getArea());
    }

    @Test
    public void theOrderFormGetsThePickedOrTypedAddressOnceAsAResult() throws Exception {
        placeDevice();
        List<Object> posted = new ArrayList<>();
        // Anything the picker posts on the bus lands in posted, which must stay empty.
        Disposable bus = RxBus.getInstance().observe(PickAndSendAddressEvent.class).subscribe(posted::add);
        try {
            // Each pass opens a fresh screen with one extra key; the value 998 under that key is
            // what the screen returns as its result code.
            for (String key : new String[]{"pick", "send"}) {
                Intent intent = new Intent(app, SelectAddressByMapActivity.class);
                intent.putExtra(key, 998);
                SelectAddressByMapActivity map = map(intent, OrderDetailsActivity.class);
                if (key.equals("pick")) {
                    map.findViewById(R.id.tv_currentAddress).performClick();
                } else {
                    // A typed address is looked up by name on the device's geocoder.
                    ((TextView) map.findViewById(R.id.et_inputAddress)).setText("云岩区中华北路");
                    map.findViewById(R.id.btn_confirmAddress).performClick();
                    // The typed name is geocoded asynchronously, so the looper must run before the
                    // screen finishes.
                    settle();
                }
                assertTrue(map.isFinishing());
                assertEquals(998, shadowOf(map).getResultCode());
                PickAndSendAddressEvent event = (PickAndSendAddressEvent) shadowOf(map).getResultIntent()
                        .getSerializableExtra("PickAndSendAddressEvent");
                assertEquals(key.equals("pick") ? PickAndSendAddressEvent.AddressAtion.PICK : PickAndSendAddressEvent.AddressAtion.SEND,
                        event.getAddressAtion());
                // The picked path returns the joined current address, the typed path returns the
                // text as typed; both carry the placed coordinates checked next.
                assertEquals(key.equals("pick") ? HERE : "云岩区中华北路", event.getAddress());
                assertEquals(26.6030, event.getLatitude(), 1e-6);
                assertEquals(106.7150, event.getLongitude(), 1e-6);
            }
            assertTrue("handed back once, as the result the form reads", posted.isEmpty());
            CarChooseActivityTest.drain();
        } finally {
            // Disposed in finally so the subscription on the shared RxBus instance ends even when
            // an assertion fails.
            bus.dispose();
        }
    }
}
