/*
 * Robolectric tests of the combo page, the screen a combo row opens, with its parts, prices,
 * detail text, coupons, comments and buy button. open builds the page from an intent and waits for
 * the 优惠价 (offer price) line. text collects the visible text of a window, coupons taps the coupon
 * row and returns the sheet, and next takes started intents in order from the shadow application.
 * The first test comes from the maintenance tab of a home screen with a saved car, checks what the
 * page shows and follows the buy button to the order. The second starts from a shop's page as a
 * fresh user without a car and follows the car prompt and the comments link.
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
import com.jalvivio.zyp.mycar.mvp.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.row;
import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.tab;
import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A combo's page, with its goods and services, prices, coupons, comments and buy. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class, qualifiers = "h2400dp")
public class ShopServiceDetailsActivityTest {
    /**
     * Started activities are read from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(Activity a) {
        return Start.visibleText(a.getWindow().getDecorView());
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the coupon row of the combo page; returns the coupon sheet it shows. */
    private static android.app.Dialog coupons(Activity page) {
        page.findViewById(R.id.ll_lingquan).performClick();
        // Idling the main looper runs the work the click posted, so the sheet is shown before the
        // latest dialog is taken.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    private static ShopServiceDetailsActivity open(Intent intent) {
        ShopServiceDetailsActivity page = Robolectric.buildActivity(ShopServiceDetailsActivity.class, intent).setup().get();
        // The page counts as loaded once its offer price line is visible.
        Backend.await(() -> text(page).contains("优惠价："));
        return page;
    }

    @Test
    public void comboFromTheMaintenanceListShowsItsPartsPricesAndBuys() throws Exception {
        HomeActivity home = Home_FjFragmentTest.home(true);
        View list = tab(home, R.id.rd_daily, "mDailyFragment").getView();
        // Draining the intents the home screen started leaves next() returning the one the row
        // click starts.
        while (next() != null) { }
        up(row(list, "半合成机油小保养"), R.id.ll_mLoadingOne).performClick();
        ShopServiceDetailsActivity page = open(next());
        // The coupon lines arrive after the offer price, so the test waits for them before reading
        // the text once.
        Backend.await(() -> text(page).contains("满100.0减20.0"));
        String shown = text(page);
        assertTrue(shown, shown.contains("5W-30半合成机油+机滤+工时"));
        assertTrue(shown.contains("已售：86"));
        // As the expected strings show, the visible texts are joined by line breaks, so a part row
        // reads as name, count and price on three lines.
        assertTrue(shown.contains("半合成机油 5W-30 4L\n×1\n208.0元"));
        assertTrue(shown.contains("机油滤清器\n×1\n45.0元"));
        assertTrue(shown.contains("保养工时\n×1\n60.0元"));
        // 313.0 is the sum of the three part rows, 208.0 + 45.0 + 60.0; the offer price, 233.0, is
        // 80.0 below it.
        assertTrue(shown.contains("总价：313.0元"));
        assertTrue(shown.contains("优惠价：233.0元"));
        assertTrue(shown.contains("悦途汽车服务中心(观山湖店)"));
        assertTrue(shown.contains("2018款 2018款 1.5L 手动舒适型"));

        android.webkit.WebView detail = page.findViewById(R.id.webView);
        // The combo's detail is loaded into the WebView as data with a base URL, so the shadow's
        // last such load carries the text.
        assertTrue(shadowOf(detail).getLastLoadDataWithBaseURL().data.contains("含半合成机油4L、机油滤清器及保养工时。"));

        // The comments tab starts below the comment rows, however many layout passes follow.
        java.lang.reflect.Field comments = ShopServiceDetailsActivity.class.getDeclaredField("item3");
        // item3 is not public, so it is read by reflection, once before a forced relayout and once
        // after.
        comments.setAccessible(true);
        int item3 = comments.getInt(page);
        page.getWindow().getDecorView().requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(item3, comments.getInt(page));

        // The coupon sheet: the user's own coupon can be used, the other one claimed.
        View sheet = coupons(page).getWindow().getDecorView();
        assertTrue(Start.visibleText(sheet).contains("平台通用满减券"));
        assertTrue(Start.visibleText(sheet).contains("限量1000张\n立即使用"));
        assertTrue(Start.visibleText(sheet).contains("保养套餐专享券"));
        assertTrue(Start.visibleText(sheet).contains("限量500张\n立即领取"));

        page.findViewById(R.id.tv_pay).performClick();
        // The buy button starts the order screen with the shop id, the service id and the whole
        // combo bean as extras.
        Intent order = next();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("shopid", 0));
        assertEquals(2001, order.getIntExtra("mServiceId", 0));
        assertEquals(102, ((ShopComboDetailBean) order.getSerializableExtra("shopComboDetailBean")).getData().getId());
    }

    @Test
    public void aNewUserWithoutACarIsAskedForOneAndReadsComments() throws Exception {
        // A fresh user has no car, so opening the combo sends the user to car management with a
        // toast.
        Backend.newUser();
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
        ShopDetailsActivity shop = ShopDetailsActivityTest.open(1, 1);
        // The shop page's own intents are drained so that the next one read is the service row's.
        while (next() != null) { }
        up(row(shop.getWindow().getDecorView(), "精致洗车"), R.id.ll_service_item).performClick();
        ShopServiceDetailsActivity page = open(next());
        // open(next()) has already taken the combo page's intent, so the next intent is the car
        // prompt the page started while opening, before any tap.
        assertEquals(MyCarManageActivity.class.getName(), next().getComponent().getClassName());
        // The expected toast keeps its leading space, as the page shows it.
        assertEquals(" 请选择车辆！", ShadowToast.getTextOfLatestToast());
        // The car row of the page leads to the car chooser rather than to car management.
        page.findViewById(R.id.ll_shop_service_mycar).performClick();
        assertEquals(CarChooseActivity.class.getName(), next().getComponent().getClassName());

        up(row(page.getWindow().getDecorView(), "查看全部评价（1条）"), R.id.ll_commentTotal).performClick();
        Intent sent = next();
        // The comments link passes the combo's id as comboid.
        assertEquals(103, sent.getIntExtra("comboid", 0));
        Activity comments = Robolectric.buildActivity(CommentListActivity.class, sent).setup().get();
        Backend.await(() -> text(comments).contains("车主小赵"));
        // Only this combo's comment is listed; a comment belonging to another combo must not
        // appear.
        assertTrue(!text(comments).contains("车主小李"));
    }
}
