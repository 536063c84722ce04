/*
 * Robolectric tests of the list of shops where a ticket applies, with the ticket chosen by the
 * ticketid extra. open builds the page and waits for the refresh layout to return to None, which
 * marks the list as loaded; started reads the next intent the page started. The first test follows
 * a shop row to the shop page, then follows the row's combo button through the car check to the
 * combo page. The second covers a missing ticketid, paging past the end and an unknown ticket.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivio.zyp.mycar.mvp.activity.CouponCenterActivityTest.dragUp;
import static com.jalvivio.zyp.mycar.mvp.activity.CouponCenterActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class UsableShopActivityTest {

    @Before
    public void setUp() {
        Backend.get();
        // The device is placed before each test so that each row's distance can be measured from
        // it.
        Start.placeDevice(RuntimeEnvironment.getApplication(), 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
    }

    private static UsableShopActivity open(Intent intent) {
        UsableShopActivity shops = Robolectric.buildActivity(UsableShopActivity.class, intent).setup().get();
        SmartRefreshLayout layout = shops.findViewById(R.id.refreshLayout);
        // RefreshState.None after setup means the first load has finished.
        Backend.await(() -> layout.getState() == RefreshState.None);
        return shops;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theShopsOfATicketLeadToTheShopAndBehindTheCarGateToTheCombo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsableShopActivity.class).putExtra("ticketid", 6);
        UsableShopActivity shops = open(intent);
        RecyclerView rv = shops.findViewById(R.id.rv_usableShop);
        // This ticket lists a single shop.
        assertEquals(1, shops.list.size());
        View shop = row(rv, 0);
        assertEquals("轮胎专家(花溪店)", ((TextView) shop.findViewById(R.id.group_item_title)).getText().toString());
        // Only the unit is checked, since the number depends on where the device was placed.
        assertTrue("measured from the device", ((TextView) shop.findViewById(R.id.tv_distance)).getText().toString().endsWith(" km"));

        // ll_near_shop opens the shop itself and passes its id as shopid.
        shop.findViewById(R.id.ll_near_shop).performClick();
        Intent next = started();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("shopid", 0));

        // With no car saved, the combo button opens the car chooser instead of the combo.
        shop.findViewById(R.id.ll_mLoadingOne).performClick();
        assertEquals(CarChooseActivity.class.getName(), started().getComponent().getClassName());
        // Saving a car through BasePresenter, as the car list does, lets the same button go on to
        // the combo.
        new BasePresenter<>().baseSaveMyCarToData(new Gson().fromJson("{\"name\":\"测试车\"}", MyCarBean.DataBean.class));
        shop.findViewById(R.id.ll_mLoadingOne).performClick();
        next = started();
        assertEquals(ShopServiceDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The combo page receives the service id and the shop's detail as a JSON string that
        // contains that id.
        assertEquals(110, next.getIntExtra("serviceId", 0));
        assertTrue(next.getStringExtra("shopDetailsBean").contains("\"id\":110"));
    }

    @Test
    public void withoutATicketTheFirstIsMeantAndAnUnknownTicketListsNothing() {
        UsableShopActivity shops = open(new Intent(RuntimeEnvironment.getApplication(), UsableShopActivity.class));
        // With no ticketid the page still lists four shops.
        assertEquals("the platform coupon applies everywhere", 4, shops.list.size());
        SmartRefreshLayout layout = shops.findViewById(R.id.refreshLayout);
        row(shops.findViewById(R.id.rv_usableShop), 3);
        // Dragging up starts loading the next page, so the layout must be in Loading right after
        // the drag.
        dragUp(layout);
        assertEquals(RefreshState.Loading, layout.getState());
        Backend.await(() -> layout.getState() == RefreshState.None);
        // Page 2 comes back empty and the list keeps its four shops.
        assertEquals("an empty page 2 adds nothing", 4, shops.list.size());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsableShopActivity.class).putExtra("ticketid", 99);
        UsableShopActivity none = open(intent);
        // Ticket 99 yields an empty list and no toast at all.
        assertEquals(0, none.list.size());
        assertNull("a 400 answer is not shown", ShadowToast.getTextOfLatestToast());
    }
}
