package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayPayListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order is submitted from the confirm form, then paid by Alipay; the Alipay stand-in
 * answers unpaid. Also holds the order tests' helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

    /** Requests of the signed-in user, signed as the app signs them. */
    public static BasePresenter<Object> user;

    /** Logs the user in as LoginActivity keeps a login. */
    public static void signIn(String phone) {
        Backend.login(phone, "123456");
        user = new BasePresenter<>();
        user.attachView(new Object());
    }

    /**
     * A fresh user registered through the server's SMS registration, logged in, with car style
     * 11111 in the garage and selected in the app as the garage screen selects it.
     */
    public static String newUser() {
        String phone = Backend.newUser().getData().getPhone();
        signIn(phone);
        Map<String, Object> car = new HashMap<>();
        car.put("cartypeid", 11111);
        car.put("carstatus", 1);
        user.apiStores.saveMyCar(body(car)).blockingFirst();
        for (MyCarBean.DataBean c : user.apiStores.getMyCarBean(body(null)).blockingFirst().getData()) {
            user.baseSaveMyCarToData(c);
        }
        return phone;
    }

    /** A base+data body of the signed-in user. */
    public static RequestBody body(Map<String, Object> data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("base", user.getBaseInfo());
        map.put("data", data);
        return user.getRequestBody(map);
    }

    /** The user claims a coupon or red packet. */
    public static void claim(int ticketid) {
        Map<String, Object> d = new HashMap<>();
        d.put("ticketid", ticketid);
        user.apiStores.saveCoupon(body(d)).blockingFirst();
    }

    /** The confirm form of combo 101 (shop 1) as the combo page's buy button opens it. */
    public static Intent orderForm() {
        return orderForm(101, 2001);
    }

    /** The confirm form of a combo of shop 1. */
    public static Intent orderForm(int comboid, int serviceid) {
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", 106.7150);
        map.put("latitude", 26.6030);
        map.put("shopid", 1);
        map.put("serviceid", serviceid);
        map.put("id", comboid);
        map.put("goodsList", new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("shopComboDetailBean", user.apiStores.getComboDetailBean(user.getRequestBody(map)).blockingFirst());
        intent.putExtra("shopid", 1);
        intent.putExtra("mServiceId", serviceid);
        return intent;
    }

    /** Submits an order of combo 101 for the user (ordertype 1 in the shop, 2 with pickup). */
    public static int submitOrder(int ordertype, int ticketid) {
        Map<String, Object> d = new HashMap<>();
        d.put("ordertype", ordertype);
        d.put("mycarid", user.getMyCarData().getId());
        d.put("comboid", 101);
        d.put("shopid", 1);
        d.put("serviceid", 2001);
        d.put("contactsname", "王先生");
        d.put("contactsphone", "13700000000");
        d.put("goodsList", new ArrayList<>());
        d.put("ticketid", ticketid);
        d.put("beginaddress", "观山湖区林城东路");
        d.put("endaddress", "云岩区中华北路");
        return user.apiStores.getSubmitOrderBean(body(d)).blockingFirst().getData().getId();
    }

    public static OrderDetailBean detail(int id) {
        Map<String, Object> d = new HashMap<>();
        d.put("id", id);
        return user.apiStores.getOrderDetailBean(body(d)).blockingFirst();
    }

    /** The user's orders of a list type (1 to pay, 2 to serve, 0 all), first page. */
    public static List<StayPayListBean.DataBean.OrderListBean> orders(int type) {
        Map<String, Object> d = new HashMap<>();
        d.put("type", type);
        d.put("page", 1);
        return user.apiStores.findStayPayList(body(d)).blockingFirst().getData().getOrderList();
    }

    /**
     * Clicks like a user: the click, then what it posts and the next frames (butterknife ignores a
     * second click until then; lists lay out changed rows on a frame).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The screen of this class the app started last (other starts are passed over). */
    public static Intent started(Class<?> screen) {
        Intent[] found = new Intent[1];
        Backend.await(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the dialogs on screen. */
    public static String dialogText() {
        StringBuilder text = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                text.append(Start.visibleText(dialog.getWindow().getDecorView())).append('\n');
            }
        }
        return text.toString();
    }

    public static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    @Test
    public void submitFromTheFormThenAlipayLeavesItUnpaid() {
        newUser();
        Activity form = Robolectric.buildActivity(OrderDetailsActivity.class, orderForm()).setup().get();
        ((EditText) form.findViewById(R.id.tv_myLocationName)).setText("王先生");
        click(form.findViewById(R.id.tv_pushOrder));
        Activity pay = Robolectric.buildActivity(OrderPayActivity.class, started(OrderPayActivity.class)).setup().get();
        TextView price = pay.findViewById(R.id.tv_pay_price);
        Backend.await(() -> price.getText().toString().equals("333.0"));
        assertTrue(Start.visibleText(pay.getWindow().getDecorView()).contains("支付订单"));
        int id = orders(1).get(0).getId();
        assertEquals("王先生", detail(id).getData().getDetail().getContactsname());

        click(pay.findViewById(R.id.btn_apply));
        Backend.await(() -> dialogText().contains("支付失败，请重新发起支付！"));
        assertEquals(1, detail(id).getData().getDetail().getOrderstatus());
        confirmDialog();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anOrderThatCannotBeMadeClosesTheScreen() {
        newUser();
        Activity empty = Robolectric.buildActivity(OrderPayActivity.class).setup().get();
        assertEquals("商品选择出错，生成订单失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        // The form preselects the user's coupon; another order uses it before this one is made.
        claim(1);
        Activity form = Robolectric.buildActivity(OrderDetailsActivity.class, orderForm()).setup().get();
        TextView coupon = form.findViewById(R.id.tv_yh_money);
        Backend.await(() -> coupon.getText().toString().equals("-20"));
        ((EditText) form.findViewById(R.id.tv_myLocationName)).setText("王先生");
        click(form.findViewById(R.id.tv_pushOrder));
        submitOrder(1, 1);
        Activity pay = Robolectric.buildActivity(OrderPayActivity.class, started(OrderPayActivity.class)).setup().get();
        Backend.await(() -> pay.isFinishing());
        assertEquals("优惠券不可用生成订单失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders(1).size());
    }
}
