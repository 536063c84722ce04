/*
 * Robolectric tests of the address list screen, run against the backend that the helpers reach
 * through BasePresenter requests. addAddress and myAddresses save and read the logged-in user's
 * addresses directly through the API, so each test can set up data and check what the screen
 * changed on the server. Each test opens the screen, waits for the RecyclerView to fill, and
 * checks the row order, the tags, the cached default address and the delete dialog. The second
 * test also seeds a stale cached address, to show the screen clears it when the list is empty and
 * promotes the first address when none is the default.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyLocationInfoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Saves an address for the logged-in user, as the address form does. */
    static void addAddress(String area, String name, int sex, int addressstatus, int addresstype) {
        // The address, coordinates and phone are fixed, and only the fields the tests vary are
        // parameters; asserting code 200 here stops a failed save during setup instead of later at
        // a misleading UI check.
        BasePresenter<Object> presenter = new BasePresenter<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("area", area);
        data.put("address", "1号");
        // As the tests read it, addressstatus 1 marks the default address and 0 a plain one.
        data.put("addressstatus", addressstatus);
        data.put("addresstype", addresstype);
        data.put("sex", sex);
        data.put("latitude", 26.6);
        data.put("longitude", 106.7);
        data.put("name", name);
        data.put("phone", "13912345678");
        HashMap<String, Object> body = new HashMap<>();
        body.put("base", presenter.getBaseInfo());
        body.put("data", data);
        assertEquals(200, MyCarManageActivityTest.api().getSaveMyAddress(presenter.getRequestBody(body)).blockingFirst().getCode());
    }

    /** The logged-in user's addresses as the backend keeps them. */
    static MyLocationDataBean myAddresses() {
        BasePresenter<Object> presenter = new BasePresenter<>();
        HashMap<String, Object> body = new HashMap<>();
        body.put("base", presenter.getBaseInfo());
        // The response is returned without checking its code, so callers read getData() directly.
        return MyCarManageActivityTest.api().getMyLocationDataBean(presenter.getRequestBody(body)).blockingFirst();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Idling the main looper for a second lets the adapter bind and lay out; without it
        // findViewHolderForAdapterPosition can return null and the itemView access throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private MyLocationInfoActivity open() {
        return Robolectric.buildActivity(MyLocationInfoActivity.class, new Intent(app, MyLocationInfoActivity.class)).setup().get();
    }

    @Test
    public void theDefaultAddressComesFirstAndIsCachedAndOneIsDeletedAfterConfirming() {
        Backend.newUser();
        addAddress("南明区花果园", "李女士", 2, 0, 2);
        addAddress("观山湖区林城东路", "王先生", 1, 1, 1);
        MyLocationInfoActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_myLocation);
        // Addresses load asynchronously, so the test polls until both rows are in the adapter.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);

        // AD1: the default first, with its tags, and mirrored into the cache.
        View first = row(list, 0);
        // The default address was saved second but appears first, so the screen orders rows by
        // default status rather than by save order.
        assertEquals("王先生", text(first, R.id.tv_myLocationName));
        assertEquals("先生", text(first, R.id.tv_myLocationSex));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_myLocationTypeMoren).getVisibility());
        // Sex 1 shows the 先生 label and sex 2 the 女士 label, while addresstype 1 shows the Jia tag
        // and type 2 the Gongsi tag.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_myLocationTypeJia).getVisibility());
        View second = row(list, 1);
        assertEquals("女士", text(second, R.id.tv_myLocationSex));
        assertEquals(View.GONE, second.findViewById(R.id.tv_myLocationTypeMoren).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_myLocationTypeGongsi).getVisibility());
        // The area of the default address is mirrored into the local cache that BasePresenter
        // reads.
        assertEquals("观山湖区林城东路", new BasePresenter<>().baseGetMyLocationData().getArea());

        // AD3: cancelling the confirmation deletes nothing; confirming deletes the row.
        second.findViewById(R.id.tv_myLocationDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除此条信息？", text(dialog.getWindow().getDecorView(), R.id.content_text));
        // After cancelling, the looper is idled so that any delete request would have had time to
        // reach the backend before the count is checked.
        dialog.findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, myAddresses().getData().size());
        // The row is looked up again because the list may have rebound its views while the looper
        // was idled.
        row(list, 1).findViewById(R.id.tv_myLocationDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals("王先生", myAddresses().getData().get(0).getName());
        // One default address remains after the delete, so the cache must end up non-null.
        Backend.await(() -> new BasePresenter<>().baseGetMyLocationData() != null);
    }

    @Test
    public void withNoDefaultTheFirstBecomesItAndWithNoAddressTheCacheIsCleared() {
        Backend.newUser();
        // A stale cached address is written before the screen opens, while the user has no
        // addresses on the backend.
        new BasePresenter<>().baseSaveMyLocationToData(9, 1, 1, "旧地址", "", "", 1, "");
        MyLocationInfoActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_myLocation);
        // An empty list makes the screen clear the cache, so the test waits for the cached value
        // to become null.
        Backend.await(() -> new BasePresenter<>().baseGetMyLocationData() == null);
        assertEquals(0, list.getAdapter().getItemCount());

        addAddress("南明区花果园", "李女士", 2, 0, 2);
        addAddress("云岩区中华北路", "张先生", 1, 0, 3);
        MyLocationInfoActivity again = open();
        RecyclerView rows = again.findViewById(R.id.rv_myLocation);
        // Neither saved address is the default, so the screen promotes the first one; the test
        // polls both the backend status and the row tag, and fetches the row again on each poll.
        Backend.await(() -> myAddresses().getData().get(0).getAddressstatus() == 1
                && View.VISIBLE == row(rows, 0).findViewById(R.id.tv_myLocationTypeMoren).getVisibility());
        assertEquals(0, myAddresses().getData().get(1).getAddressstatus());
        MyLocationBean cached = new BasePresenter<>().baseGetMyLocationData();
        // The cache now holds the promoted address, which is the one saved first.
        assertEquals("南明区花果园", cached.getArea());
    }
}
