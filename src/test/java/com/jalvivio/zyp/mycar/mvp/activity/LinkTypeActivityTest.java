/*
 * Robolectric test of a category's shop list opened with a category id and level. After placing
 * the device and picking a car, it waits for the first load. It then pulls up for a next page that
 * brings nothing and narrows the list to 1 km through the distance popup. Finally it taps a
 * service row and checks the intent for the service detail screen. The private fields list,
 * initDataPage and popMenu are read by reflection through field(), and the row and refresh helpers
 * come from Home_FjFragmentTest. The 1600dp height qualifier gives the list a tall screen to lay
 * rows out on.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.refreshing;
import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.row;
import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's shops, opened from an ad, with the distance filter and paging. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class, qualifiers = "h1600dp")
public class LinkTypeActivityTest {

    /**
     * Looks only at the object's own class, so a field declared in a superclass is not found and
     * NoSuchFieldException is thrown.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void categoryShopsWithTheDistanceFilterAndPaging() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.get();
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
        Home_FjFragmentTest.pickCar(1111, 11111);
        // As the ad page (gototype 2) sends it: the car wash category.
        Intent intent = new Intent(app, LinkTypeActivity.class);
        intent.putExtra("categoryid", 201);
        intent.putExtra("categorylevel", 2);
        LinkTypeActivity page = Robolectric.buildActivity(LinkTypeActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // Both must hold before the content checks: loading has ended and the first shop's row is
        // present.
        Backend.await(() -> !refreshing(root) && row(root, "悦途汽车服务中心(观山湖店)") != null);
        assertTrue(Start.visibleText(root).contains("热门类别"));
        assertNotNull(row(root, "车美汇洗车美容(云岩店)"));
        assertNull(row(root, "打蜡镀晶"));

        // Paging past the last page keeps the list and the page number.
        List<?> shops = (List<?>) field(page, "list");
        // Two shops on the first page. Dragging the refresh layout up then asks for the next page.
        assertEquals(2, shops.size());
        Home_FjFragmentTest.dragUp(page.findViewById(R.id.refreshLayout));
        Backend.await(() -> !refreshing(root));
        // The fixed sleep and the wait for RefreshState.None let the load-more and its animation
        // end before the list and the page are read.
        Thread.sleep(500);
        Backend.await(() -> ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).getState()
                == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        assertEquals(2, ((List<?>) field(page, "list")).size());
        // field() returns an Integer, which assertEquals compares as an Object against the boxed
        // 1.
        assertEquals(1, field(page, "initDataPage"));

        // Within 1 km only the shop next door is left.
        page.findViewById(R.id.supplier_list_distance).performClick();
        PopupWindow popup = (PopupWindow) field(page, "popMenu");
        assertTrue(popup.isShowing());
        // Item 1 of the distance menu is the 1 km range, as the label check below confirms.
        shadowOf((ListView) popup.getContentView().findViewById(R.id.popwin_supplier_list_lv)).performItemClick(1);
        Backend.await(() -> !refreshing(root) && row(root, "悦途汽车服务中心(观山湖店)") == null
                && row(root, "车美汇洗车美容(云岩店)") != null);
        assertEquals("1km", ((TextView) page.findViewById(R.id.supplier_list_distance_tv)).getText().toString());

        // The click goes to the ll_mLoadingOne view reached through up() from the row found by the
        // service name. It must start ShopServiceDetailsActivity with the serviceId and shopid
        // extras checked below.
        up(row(root, "精致洗车"), R.id.ll_mLoadingOne).performClick();
        Intent combo = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopServiceDetailsActivity.class.getName(), combo.getComponent().getClassName());
        assertEquals(107, combo.getIntExtra("serviceId", 0));
        assertEquals(3, combo.getIntExtra("shopid", 0));
    }
}
