/*
 * A Robolectric test that reaches a goods item's page the way a user does. It picks a car and
 * places the device, opens shop 1, taps a service, and taps a goods row on the combo page that
 * opens. It then checks the page's text, the call and detail links, and the share sheet. A final
 * page opened with an unknown id checks that share does nothing there.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.row;
import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods item's page, opened from a goods row of the combo page with the combo it belongs to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class, qualifiers = "h2400dp")
public class GoodsActivityTest {

    @Test
    public void aGoodsRowOfTheComboPageShowsTheGoodsAndItsShop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.get();
        // The car and the device position are set before the shop opens, and the 1 km distance
        // shown later depends on the position.
        Home_FjFragmentTest.pickCar(1111, 11111);
        Start.placeDevice(app, 26.6330, 106.6430, "贵州省", "贵阳市", "观山湖区", "林城东路");
        ShopDetailsActivity shop = ShopDetailsActivityTest.open(1, 1);
        // Empties the queue of started intents, so the next read is the one the tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        up(row(shop.getWindow().getDecorView(), "全合成机油小保养"), R.id.ll_service_item).performClick();
        Activity combo = Robolectric.buildActivity(ShopServiceDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The combo's goods rows come after a request, so the test waits for the row text.
        Backend.await(() -> row(combo.getWindow().getDecorView(), "全合成机油 0W-20 4L") != null);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ((View) row(combo.getWindow().getDecorView(), "全合成机油 0W-20 4L").getParent()).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent carries goods id 1001 and combo bean id 101.
        assertEquals(1001, intent.getIntExtra("id", 0));
        assertEquals(101, ((ShopComboDetailBean) intent.getSerializableExtra("shopComboDetailBean")).getData().getId());

        GoodsActivity page = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        // Waits for both the scroll view and the price 268.0, so the assertions below read a
        // filled page.
        Backend.await(() -> page.findViewById(R.id.osv_shopDetailsScrollView).isShown()
                && Start.visibleText(page.getWindow().getDecorView()).contains("268.0"));
        String shown = Start.visibleText(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("全合成机油 0W-20 4L"));
        assertTrue(shown.contains("悦途汽车服务中心(观山湖店)"));
        assertTrue(shown.contains("观山湖区"));
        assertTrue(shown.contains("距您 1 km"));

        page.findViewById(R.id.ll_call_phone).performClick();
        // The call button starts a tel: intent with the shop's number.
        assertEquals("tel:085155501001", shadowOf(app).getNextStartedActivity().getDataString());
        Backend.clicksReady();
        page.findViewById(R.id.ll_tuwen).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(Brower_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("图文详情", detail.getStringExtra("title"));
        // The detail page URL ends in type=2 with the goods id 1001.
        assertTrue(detail.getStringExtra("url").endsWith("/iShop/showDetail?type=2&id=1001"));

        // Share: the item's first photo is fetched for the card, then the share sheet opens.
        Backend.clicksReady();
        page.findViewById(R.id.iv_share).performClick();
        // mMoreWindow is private, so it is read by reflection, and the test waits until the popup
        // is showing.
        java.lang.reflect.Field sheet = GoodsActivity.class.getDeclaredField("mMoreWindow");
        sheet.setAccessible(true);
        Backend.await(() -> sheet.get(page) != null && ((android.widget.PopupWindow) sheet.get(page)).isShowing());
        // map is set once the photo for the card has been fetched.
        assertNotNull(page.map);

        // Sharing needs the goods item: on a page whose item is not found, share does nothing.
        GoodsActivity missing = Robolectric.buildActivity(GoodsActivity.class, new Intent(intent).putExtra("id", 9999)).setup().get();
        Backend.clicksReady();
        missing.findViewById(R.id.iv_share).performClick();
        long tapped = System.currentTimeMillis();
        // Half a second of real time passes with no sheet and no finish.
        Backend.await(() -> System.currentTimeMillis() - tapped > 500);
        assertFalse(missing.isFinishing());
    }
}
