/*
 * Robolectric tests that open the order detail screen with an intent built the way an order row
 * builds it, then read its visible text and the intents and dialogs it starts. Account set-up,
 * order creation, clicks, dialog handling and started-intent checks come from static helpers on
 * OrderPayActivityTest, so those helpers and this file share one backend and one user per test.
 * Because the detail loads asynchronously, every check on loaded content sits behind
 * Backend.await. The tests cover an unpaid order being paid or cancelled, a pickup order's driver
 * and progress pages, and how the screen reacts to its entry extras.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.click;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.confirmDialog;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.detail;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.dialogText;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.orders;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail with cancel, the pickup progress and the driver. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderDetailsActivityTest {

    /** The detail screen as an order row opens it. */
    private static Activity open(int orderid, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderDetailsActivity.class);
        intent.putExtra("orderid", orderid);
        // ordertype is always 1 here; only orderid and type change between tests, and type decides
        // whether the screen stays open or hands straight on to payment.
        intent.putExtra("ordertype", 1);
        intent.putExtra("type", type);
        // setup() takes the activity through create, start and resume, so the order request has
        // already begun by the time it is returned.
        return Robolectric.buildActivity(PayOrderDetailsActivity.class, intent).setup().get();
    }

    /**
     * Gathers all text visible in the window, so one string can be searched for any label without
     * knowing which view holds it.
     */
    private static String shown(Activity activity) {
        return Start.visibleText(activity.getWindow().getDecorView());
    }

    @Test
    public void unpaidOrderCanBePaidOrCancelled() {
        OrderPayActivityTest.newUser();
        // A fresh user submits one order, so the detail opened next is for an order whose id the
        // test knows.
        int id = OrderPayActivityTest.submitOrder(1, 0);
        Activity detail = open(id, 0);
        // Waiting on the service name means the loaded detail is on screen; the shop and contact
        // checks below read that same loaded content.
        Backend.await(() -> shown(detail).contains("全合成机油小保养"));
        assertTrue(shown(detail).contains("悦途汽车服务中心(观山湖店)"));
        assertTrue(shown(detail).contains("王先生"));

        click(detail.findViewById(R.id.tv_PayOrder));
        Intent pay = started(OrderPayActivity.class);
        // The pay screen gets the whole detail bean as a serializable extra, and the nested detail
        // id must be the order that was opened.
        assertEquals(id, ((OrderDetailBean) pay.getSerializableExtra("orderDetailBean")).getData().getDetail().getId());

        click(detail.findViewById(R.id.tv_CencelOrder));
        assertTrue(dialogText().contains("是否取消订单？"));
        confirmDialog();
        // The screen finishes only after the cancel request returns, so the toast and the order
        // list are checked after waiting on isFinishing.
        Backend.await(() -> detail.isFinishing());
        assertEquals("取消订单成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders(0).size());
    }

    /**
     * The tall window qualifier on this test gives the page 2000dp of height to lay out its driver
     * and progress rows.
     */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void pickupOrderShowsItsDriverAndProgress() {
        OrderPayActivityTest.signIn("13800000011");
        // Opens the first order in this account's orders(2) list.
        Activity detail = open(orders(2).get(0).getId(), 0);
        Backend.await(() -> shown(detail).contains("张师傅"));

        // The driver's id goes under the code's blank key, so the driver page asks for id 0.
        click(detail.findViewById(R.id.tv_daijiaChakan));
        Robolectric.buildActivity(AubstituteDrivingIdentityActivity.class, started(AubstituteDrivingIdentityActivity.class)).setup();
        Backend.await(() -> ShadowToast.showedToast("代驾信息不存在"));

        click(detail.findViewById(R.id.ll_daijiaJingdu));
        Activity flow = Robolectric.buildActivity(AubstituteDrivingFlowActivity.class, started(AubstituteDrivingFlowActivity.class)).setup().get();
        Backend.await(() -> shown(flow).contains("您已付款成功，等待商家接受预定"));
        assertEquals("服务中", ((TextView) flow.findViewById(R.id.tv_orderStutas)).getText().toString());
        // Passing the shown text as the failure message prints the whole page when the phrase is
        // missing.
        assertTrue(shown(flow), shown(flow).contains("您的预约接车时间为:2024-05-03 10:30  代驾张师傅已接车"));
        // Each step shows the time the order reached it: the shop took it, a driver was sent, the car was picked up.
        for (long reached : new long[]{1714702200000L, 1714702800000L, 1714703400000L}) {
            // Each expected string is formatted in the JVM's default time zone, the same way the
            // page formats it, so the check holds whatever zone the run uses.
            assertTrue(shown(flow).contains(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(reached))));
        }
    }

    @Test
    public void entryRules() {
        OrderPayActivityTest.signIn("13800000000");
        // No order id: nothing to show.
        assertTrue(open(0, 0).isFinishing());
        // A paid order opens its QR code at once.
        open(orders(2).get(0).getId(), 0);
        // The QR dialog opens only after the detail loads, so the test waits for its text.
        Backend.await(() -> dialogText().contains("6001\t\t2345"));
        // The pay button of the unpaid list goes straight on to payment.
        OrderPayActivityTest.newUser();
        // type 1, as set by the unpaid list's pay button, makes the screen finish on its own once
        // the detail is in.
        Activity detail = open(OrderPayActivityTest.submitOrder(1, 0), 1);
        Backend.await(() -> detail.isFinishing());
        started(OrderPayActivity.class);
    }
}
