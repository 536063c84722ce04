package com.jalvivio.zyp.mycar.mvp.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class AddMyLocationInfoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Granted before any screen is built, so the form can read the position fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A new user per test, so the one-address checks see only this test's addresses.
        Backend.newUser();
    }

    /** Starts the form with the intent the list screen started, once the list has loaded. */
    static AddMyLocationInfoActivity form(Intent intent) {
        AddMyLocationInfoActivity form = Robolectric.buildActivity(AddMyLocationInfoActivity.class, intent).setup().get();
        // Advances the main looper clock by one second so that work the form posts during setup
        // runs before its fields are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return form;
    }

    static void type(AddMyLocationInfoActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Clicks a view bound with a click handler; the handler takes the next click after the looper ran. */
    static void click(AddMyLocationInfoActivity form, int id) {
        form.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void save(AddMyLocationInfoActivity form) {
        click(form, R.id.btn_savaMyLocation);
    }

    @Test
    public void aNewAddressGetsTheDevicePositionAndIsSaved() {
        // The device is placed before the form opens. Its area line is province + city + district
        // + street joined, and the form shows and saves that string.
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
        MyLocationInfoActivity list = Robolectric.buildActivity(MyLocationInfoActivity.class,
                new Intent(app, MyLocationInfoActivity.class)).setup().get();
        // The title button asks for the form; Robolectric records the intent, and form builds the
        // screen from it.
        list.findViewById(R.id.toolbar_title1).performClick();
        AddMyLocationInfoActivity form = form(shadowOf(app).getNextStartedActivity());
        assertEquals("贵州省贵阳市云岩区中华北路", ((TextView) form.findViewById(R.id.tv_myArea)).getText().toString());
        type(form, R.id.et_myAddress, "3栋1单元");
        type(form, R.id.et_myName, "赵女士");
        // The second sex button is saved as sex 2.
        form.findViewById(R.id.rb_sex02).performClick();
        type(form, R.id.et_myPhone, "13912345678");
        // The company type is saved as address type 2.
        click(form, R.id.tv_type_gongsi);
        save(form);
        // Saving goes to the backend on a background thread; await idles the main looper until the
        // form finishes.
        Backend.await(form::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        MyLocationDataBean.DataBean saved = MyLocationInfoActivityTest.myAddresses().getData().get(0);
        assertEquals("贵州省贵阳市云岩区中华北路", saved.getArea());
        assertEquals("3栋1单元", saved.getAddress());
        assertEquals(2, saved.getSex());
        assertEquals(2, saved.getAddresstype());
        // The stored record carries status 1 even though the test never sets a status.
        assertEquals(1, saved.getAddressstatus());
        assertEquals(26.6030, saved.getLatitude(), 1e-6);
        assertEquals(106.7150, saved.getLongitude(), 1e-6);
    }

    @Test
    public void theFormChecksItsFieldsInOrderAndAnEditKeepsTheAddressId() {
        // One stored address gives the list a row to edit. The edit later keeps its type 3 and
        // must replace it rather than add a second address.
        MyLocationInfoActivityTest.addAddress("南明区花果园", "李女士", 2, 1, 3);
        // This test never places the device, so saving this bare form stops at the street check.
        AddMyLocationInfoActivity noFix = form(new Intent(app, AddMyLocationInfoActivity.class));
        type(noFix, R.id.et_myAddress, "1号");
        save(noFix);
        assertEquals("请选择街道信息", ShadowToast.getTextOfLatestToast());

        MyLocationInfoActivity list = Robolectric.buildActivity(MyLocationInfoActivity.class,
                new Intent(app, MyLocationInfoActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_myLocation);
        // Waits for the list to load the single address from the backend.
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        // One more second so the row's views are bound before the edit icon is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row's edit icon starts the form with that address; the form below shows its name and
        // sex.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_locationEdit).performClick();
        AddMyLocationInfoActivity form = form(shadowOf(app).getNextStartedActivity());
        assertEquals("李女士", ((TextView) form.findViewById(R.id.et_myName)).getText().toString());
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.rb_sex02)).isChecked());

        // Each row holds address, name, phone and the expected toast. Each row fixes the fields
        // checked before, so the checks are hit in order. A name of one space is refused like an
        // empty one, and a 10-digit phone fails the format check rather than the empty check.
        String[][] cases = {
                {"", "李女士", "13912345678", "请输入详细位置"},
                {"2号", " ", "13912345678", "请输入联系人姓名"},
                {"2号", "李女士", "", "请输入手机号"},
                {"2号", "李女士", "1391234567", "手机号错误"},
        };
        for (String[] c : cases) {
            type(form, R.id.et_myAddress, c[0]);
            type(form, R.id.et_myName, c[1]);
            type(form, R.id.et_myPhone, c[2]);
            save(form);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused saves closed the form.
        assertFalse(form.isFinishing());
        // A valid 11-digit phone that differs from the stored one, so the update is visible.
        type(form, R.id.et_myPhone, "13912345679");
        save(form);
        Backend.await(form::isFinishing);
        MyLocationDataBean addresses = MyLocationInfoActivityTest.myAddresses();
        // Still one address, so the edit replaced the record. The address and phone are new, and
        // type 3 is kept.
        assertEquals(1, addresses.getData().size());
        assertEquals("2号", addresses.getData().get(0).getAddress());
        assertEquals("13912345679", addresses.getData().get(0).getPhone());
        assertEquals(3, addresses.getData().get(0).getAddresstype());
    }
}
