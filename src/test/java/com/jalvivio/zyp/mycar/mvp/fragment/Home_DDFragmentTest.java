/*
 * Robolectric tests of the home screen's order tab: lists by status with count badges, paging of
 * unpaid orders, paying and cancelling from a list, the service progress of a pickup order, and
 * the logged-out case. setUp grants location permissions and places the device. openOrders builds
 * the home screen, taps its order button and returns the view of the fragment tagged
 * mFinanceFragment, inside which tab taps the status tabs. badge and shownText read the screen,
 * while click, started, orders, confirmDialog, dialogText and the user setup come from
 * OrderPayActivityTest. Orders come either from that class or from logging in with a known number
 * before the screen opens.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.activity.AubstituteDrivingFlowActivity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivity;
import com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest;
import com.jalvivio.zyp.mycar.mvp.activity.PayOrderDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.ui.HomeActivity;
import com.jalvivio.zyp.mycar.retrofit.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.click;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.confirmDialog;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.dialogText;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.orders;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order lists with their badges, cancel and pay from a list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class Home_DDFragmentTest {

    /**
     * The application is set in setUp and used by the tests for permissions and started intents.
     */
    private Application app;

    @Before
    public void setUp() {
        Backend.get();
        app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before any home screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
    }

    /** The order tab of the home screen, opened as the user opens it. */
    private static View openOrders() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.rd_finance));
        // The order fragment is looked up by its tag only after the click on the order button.
        return home.getSupportFragmentManager().findFragmentByTag("mFinanceFragment").getView();
    }

    /** The text of the badge on a button, "" while it is hidden. */
    private static String badge(View button) {
        // The badge is the button's sibling, the second child of their parent; a hidden badge
        // reads as an empty string.
        View badge = ((ViewGroup) button.getParent()).getChildAt(1);
        return badge.isShown() ? ((TextView) badge).getText().toString() : "";
    }

    private static void tab(View screen, int id) {
        // Ids such as rd_finance and rd_daily also name the home screen's own buttons, but looking
        // them up inside the order fragment's view finds only the fragment's tabs.
        click(screen.findViewById(id));
    }

    @Test
    public void listsByStatusWithBadges() {
        Backend.login("13800000000", "123456");
        View screen = openOrders();
        Backend.await(() -> Start.visibleText(screen).contains("全合成机油小保养"));
        // This user has one order waiting for service, so its badge shows 1.
        assertEquals("1", badge(screen.findViewById(R.id.btn_stayService)));
        // The paid order opens to its coupon code.
        RecyclerView service = screen.findViewById(R.id.rv_stayService);
        click(service.getChildAt(0));
        // Scrolling down 1000 pixels brings the opened row's lower lines, such as the coupon code,
        // into view.
        service.scrollBy(0, 1000);
        Backend.await(() -> Start.visibleText(screen).contains("麦咖券：6001"));
        // shownText finds the visible 复制 (copy) text, and clicking it brings the copied toast.
        click(shownText(screen, "复制"));
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());

        // Each status tab shows its own list, and each is awaited by the name of an order or
        // action it holds.
        tab(screen, R.id.rd_fuwuzhong);
        Backend.await(() -> Start.visibleText(screen).contains("精致洗车"));
        tab(screen, R.id.rd_daily);
        Backend.await(() -> Start.visibleText(screen).contains("矿物机油小保养"));
        tab(screen, R.id.rd_finance);
        Backend.await(() -> Start.visibleText(screen).contains("前刹车片更换"));
        tab(screen, R.id.rd_me);
        Backend.await(() -> Start.visibleText(screen).contains("删除订单"));
    }

    @Test
    public void pickupInServiceLeadsToItsProgress() {
        OrderPayActivityTest.signIn("13800000011");
        View screen = openOrders();
        RecyclerView list = screen.findViewById(R.id.rv_stayService);
        Backend.await(() -> Start.visibleText(screen).contains("全合成机油小保养"));
        click(list.getChildAt(0));
        list.scrollBy(0, 1000);
        Backend.await(() -> Start.visibleText(screen).contains("查看流程"));
        // The parent view of the 查看流程 text is clicked, and the flow screen receives the order's id
        // and name.
        click((View) shownText(screen, "查看流程").getParent());
        Intent flow = started(AubstituteDrivingFlowActivity.class);
        assertEquals(orders(2).get(0).getId(), flow.getIntExtra("orderid", 0));
        assertEquals("全合成机油小保养", flow.getStringExtra("mOrderName"));
    }

    @Test
    public void aNewLoginWithoutOrdersEmptiesTheServiceList() {
        Backend.login("13800000000", "123456");
        View screen = openOrders();
        Backend.await(() -> Start.visibleText(screen).contains("全合成机油小保养"));
        // The backend switches to a fresh user, then the RxBus message makes the service list
        // reload; it must show the empty text and drop the earlier order rather than keep the old
        // rows.
        Backend.newUser();
        RxBus.getInstance().post("StayServiceFragment_Login");
        Backend.await(() -> Start.visibleText(screen).contains("暂无订单~") && !Start.visibleText(screen).contains("全合成机油小保养"));
    }

    private static TextView shownText(View view, String text) {
        // A match must be a shown TextView whose whole text equals the target.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // Children are searched depth first and in order, so the first visible match in layout
        // order wins; for a view that is not a group the loop does not run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Returns null when nothing in the subtree matches.
        return null;
    }

    @Test
    public void loggedOutTheListAsksForALogin() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains the intents the home screen started on its own, so the check after the tap sees
        // what the order button starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // What the home screen itself started.
        }
        click(home.findViewById(R.id.rd_finance));
        started(LoginActivity.class);
    }

    @Test
    public void unpaidOrdersArePagedPaidAndCancelled() {
        OrderPayActivityTest.newUser();
        // Eleven unpaid orders are one more than a page of ten.
        for (int i = 0; i < 11; i++) {
            OrderPayActivityTest.submitOrder(1, 0);
        }
        View screen = openOrders();
        tab(screen, R.id.rd_analysis);
        RecyclerView list = screen.findViewById(R.id.rv_stayPay);
        // The first page holds ten rows, while the badge counts all eleven orders.
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("11", badge(screen.findViewById(R.id.btn_stayPay)));
        // Scrolling to the end loads page two with the eleventh order; scrolling again finds
        // nothing more and brings the no-more toast.
        list.scrollBy(0, 100000);
        Backend.await(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 100000);
        Backend.await(() -> "暂无更多了！".equals(ShadowToast.getTextOfLatestToast()));

        // Pay from the unpaid list: the detail screen that goes straight on to payment.
        click(list.getChildAt(0).findViewById(R.id.tv_stayPayOrder));
        Intent detail = started(PayOrderDetailsActivity.class);
        assertEquals(1, detail.getIntExtra("type", 0));

        // Cancelling asks for confirmation first; after the success dialog, orders(1) counts 10,
        // which is 11 minus the cancelled order.
        click(list.getChildAt(0).findViewById(R.id.tv_stayPayCencelOrder));
        assertTrue(dialogText().contains("是否取消订单？"));
        confirmDialog();
        Backend.await(() -> dialogText().contains("删除成功"));
        assertEquals(10, orders(1).size());

        // Pay from the list of all orders: the order's detail is fetched, then payment opens.
        tab(screen, R.id.rd_me);
        RecyclerView all = screen.findViewById(R.id.rv_allOrder);
        // The wait covers both the list filling and its first row being one with a pay button.
        Backend.await(() -> all.getChildCount() > 0 && all.getChildAt(0).findViewById(R.id.tv_stayPayOrder) != null);
        click(all.getChildAt(0).findViewById(R.id.tv_stayPayOrder));
        Intent pay = started(OrderPayActivity.class);
        assertNotNull(pay.getSerializableExtra("orderDetailBean"));
    }

    @Test
    public void cancellingOnTheSecondPageReloadsPageOneOnce() {
        OrderPayActivityTest.newUser();
        // Twenty orders fill exactly two pages of ten.
        for (int i = 0; i < 20; i++) {
            OrderPayActivityTest.submitOrder(1, 0);
        }
        View screen = openOrders();
        tab(screen, R.id.rd_analysis);
        RecyclerView list = screen.findViewById(R.id.rv_stayPay);
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        // Both pages are loaded before the cancel.
        Backend.await(() -> list.getAdapter().getItemCount() == 20);
        click(list.getChildAt(0).findViewById(R.id.tv_stayPayCencelOrder));
        confirmDialog();
        // After the cancel the list shows only page one's ten rows, neither the 19 remaining
        // orders nor a repeated page, so the reload went back to page one a single time.
        Backend.await(() -> dialogText().contains("删除成功") && list.getAdapter().getItemCount() == 10);
    }
}
