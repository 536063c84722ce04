/*
 * Robolectric tests of the order confirm form, using the shared helpers in OrderPayActivityTest
 * for the signed-in user, the form Intent, coupon claims, clicks and started screens. The tests
 * cover coupon and red packet preselection and the price that results, pickup mode, which needs
 * two addresses picked on the map and adds a quote, and the quick order, which logs in by SMS
 * while the form stays open. Most tests end by reading the extras of the Intent the form started
 * for the payment screen. One test then opens that Intent to check the price carries over.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.PickAndSendAddressEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.body;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.click;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.newUser;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.orderForm;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.started;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The confirm form, the pickup quote and the quick order with SMS login. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the last started map picker; starts of any other screen are consumed and passed
     * over.
     */
    private static Intent picker() {
        return started(SelectAddressByMapActivity.class);
    }

    @Test
    public void formTakesTheUsersCouponsAndOpensPayment() {
        // Coupons 1 and 2 and red packet 4 are claimed; with no discounts the combo costs 333, so
        // the preselected -20 and -15 give 333 − 20 − 15 = 298.
        newUser();
        OrderPayActivityTest.claim(1);
        OrderPayActivityTest.claim(2);
        OrderPayActivityTest.claim(4);
        Activity form = Robolectric.buildActivity(OrderDetailsActivity.class, orderForm()).setup().get();
        // Coupons load asynchronously, so the test waits for the discounted price before reading
        // the labels.
        Backend.await(() -> text(form, R.id.tv_order_price).equals("¥ 298.0"));
        assertEquals("订单详情", text(form, R.id.toolbar_title));
        assertEquals("-20", text(form, R.id.tv_yh_money));
        assertEquals("-15", text(form, R.id.tv_hb_money));

        // The coupon picker offers both coupons; the user takes the larger one.
        click(form.findViewById(R.id.ll_order_youhui));
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupon_center);
        Backend.await(() -> coupons.getChildCount() == 2);
        // The second row is the 30 coupon with id 2, as the payment extras confirm, so the price
        // becomes 333 − 30 − 15 = 288.
        click(coupons.getChildAt(1).findViewById(R.id.ll_hb_item));
        assertEquals("¥ 288.0", text(form, R.id.tv_order_price));

        click(form.findViewById(R.id.tv_pushOrder));
        // Submitting without a contact name only shows a toast and starts nothing.
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tv_myLocationName)).setText("王先生");
        click(form.findViewById(R.id.tv_pushOrder));
        Intent pay = started(OrderPayActivity.class);
        assertEquals(2, pay.getIntExtra("mYhId", 0));
        assertEquals(30, pay.getIntExtra("mYhMoney", 0));
        assertEquals(4, pay.getIntExtra("mHbId", 0));
        assertEquals(15, pay.getIntExtra("mHbMoney", 0));
        assertEquals("王先生", pay.getStringExtra("orderName"));
        // car_selector 1 is the in-shop order; pickup mode sends 2.
        assertEquals(1, pay.getIntExtra("car_selector", 0));
    }

    @Test
    public void aCouponAboveTheComboPriceIsNotPreselected() {
        newUser();
        OrderPayActivityTest.claim(1);
        OrderPayActivityTest.claim(4);
        // Coupon 1 needs more than 100, the combo costs 25; the red packet is asked for after the coupons.
        Activity form = Robolectric.buildActivity(OrderDetailsActivity.class, orderForm(103, 2002)).setup().get();
        // Waiting for the red packet also means the coupon step has finished, so an empty coupon
        // label is final.
        Backend.await(() -> text(form, R.id.tv_hb_money).equals("-15"));
        assertEquals("", text(form, R.id.tv_yh_money));
        // The combo costs 25 and only the red packet applies: 25 − 15 = 10.
        assertEquals("¥ 10.0", text(form, R.id.tv_order_price));
    }

    @Test
    public void pickupNeedsBothAddressesAndAddsItsQuote() {
        newUser();
        Activity form = Robolectric.buildActivity(OrderDetailsActivity.class, orderForm()).setup().get();
        ((EditText) form.findViewById(R.id.tv_myLocationName)).setText("王先生");
        // radioButton_02 switches the form to pickup, and submitting then checks the pickup
        // address first.
        click(form.findViewById(R.id.radioButton_02));
        click(form.findViewById(R.id.tv_pushOrder));
        assertEquals("请选择接车地址", ShadowToast.getTextOfLatestToast());

        // The map picker answers each address with result code 998.
        click(form.findViewById(R.id.ll_pickCar));
        Intent pick = picker();
        // The picker is started with pick=998, and the form accepts the answer only with result
        // code 998; the event carries the address, then its longitude and latitude.
        assertEquals(998, pick.getIntExtra("pick", 0));
        shadowOf(form).receiveResult(pick, 998, new Intent().putExtra("PickAndSendAddressEvent",
                new PickAndSendAddressEvent(PickAndSendAddressEvent.AddressAtion.PICK, "观山湖区林城东路", 106.63, 26.63)));
        click(form.findViewById(R.id.tv_pushOrder));
        assertEquals("请选择还车地址", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.ll_sendCar));
        shadowOf(form).receiveResult(picker(), 998, new Intent().putExtra("PickAndSendAddressEvent",
                new PickAndSendAddressEvent(PickAndSendAddressEvent.AddressAtion.SEND, "云岩区中华北路", 106.715, 26.603)));
        // Once both addresses are set, the pickup quote of 30 is added: 333 + 30 = 363.
        Backend.await(() -> text(form, R.id.tv_order_price).equals("¥ 363.0"));
        assertEquals("¥ 30.0", text(form, R.id.tv_oreder_details_jiesongche_price));

        click(form.findViewById(R.id.tv_pushOrder));
        Intent pay = started(OrderPayActivity.class);
        assertEquals(2, pay.getIntExtra("car_selector", 0));
        assertNotNull(pay.getSerializableExtra("detailtBean"));
        assertEquals("云岩区中华北路", pay.getStringExtra("endaddress"));
        // lat1 is the pickup latitude and lot2 is the return longitude, taken from the two picker
        // answers.
        assertEquals(26.63, pay.getDoubleExtra("lat1", 0), 0);
        assertEquals(106.715, pay.getDoubleExtra("lot2", 0), 0);
        // The order is made at the quoted price.
        Activity payment = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        // The payment screen makes the order and shows the same quoted 363.
        Backend.await(() -> text(payment, R.id.tv_pay_price).equals("363.0"));
    }

    @Test
    public void quickOrderLogsInBySmsThenOpensPayment() {
        newUser();
        Intent formIntent = orderForm();
        // The login is removed after orderForm has built the Intent, because orderForm needs the
        // signed-in user's requests; with no login the form opens in quick-order mode.
        user.removeLoginBean();
        Activity form = Robolectric.buildActivity(OrderDetailsActivity.class, formIntent).setup().get();
        assertEquals("快捷下单", text(form, R.id.toolbar_title));
        EditText phone = form.findViewById(R.id.tv_myLocationName_quick);
        // Seven digits fail the phone format check before any code is sent.
        phone.setText("1371234");
        click(form.findViewById(R.id.tv_sendCode_quick));
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        // A fresh 11-digit number for each run: 136 followed by eight digits from the clock, so a
        // value of 42 gives 13600000042.
        String number = String.format("136%08d", System.nanoTime() / 1000 % 100000000);
        phone.setText(number);
        click(form.findViewById(R.id.tv_sendCode_quick));
        // The send button switches to a countdown only after the code request succeeds.
        Backend.await(() -> text(form, R.id.tv_sendCode_quick).startsWith("重新发送"));
        ((EditText) form.findViewById(R.id.tv_myLocationPhone_quick)).setText(Backend.get().smsCode(number, 1));
        ((EditText) form.findViewById(R.id.tv_myLocationName)).setText("李女士");
        click(form.findViewById(R.id.radioButton_02));
        click(form.findViewById(R.id.ll_pickCar));
        shadowOf(form).receiveResult(picker(), 998, new Intent().putExtra("PickAndSendAddressEvent",
                new PickAndSendAddressEvent(PickAndSendAddressEvent.AddressAtion.PICK, "观山湖区林城东路", 106.63, 26.63)));
        click(form.findViewById(R.id.ll_sendCar));
        shadowOf(form).receiveResult(picker(), 998, new Intent().putExtra("PickAndSendAddressEvent",
                new PickAndSendAddressEvent(PickAndSendAddressEvent.AddressAtion.SEND, "云岩区中华北路", 106.715, 26.603)));
        Backend.await(() -> text(form, R.id.tv_oreder_details_jiesongche_price).equals("¥ 30.0"));
        click(form.findViewById(R.id.btn_quickLogin));
        Intent pay = started(OrderPayActivity.class);
        assertEquals(number, pay.getStringExtra("orderPhone"));
        // The pickup and return points go with the quick order too.
        assertEquals(26.63, pay.getDoubleExtra("lat1", 0), 0);
        assertEquals(106.715, pay.getDoubleExtra("lot2", 0), 0);
        // After the SMS login, the form leaves quick mode and shows the logged-in phone.
        assertEquals("订单详情", text(form, R.id.toolbar_title));
        assertEquals(number, text(form, R.id.tv_myLocationPhone));
        // The new account (the login the form kept) has the chosen car, so the order can be made for it.
        assertEquals(1, user.apiStores.getMyCarBean(body(null)).blockingFirst().getData().size());
    }
}
