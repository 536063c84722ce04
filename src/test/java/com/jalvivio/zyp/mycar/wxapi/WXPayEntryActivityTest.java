/*
 * Tests WeChat payment from the order pay screen, with no WeChat app and no outside network. A new
 * user submits an order, and the pay screen opens with that order's details. Choosing WeChat
 * stores the pay type, and the prepay call is refused by a closed local proxy. A cancel answer is
 * then sent through the SDK's message channel to WXPayEntryActivity, which closes at once. The pay
 * screen shows the failure and the order's status stays 1.
 */
package com.jalvivio.zyp.mycar.wxapi;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivity;
import com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.click;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.detail;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat pay request and WeChat's answer to WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void weChatPayAndItsCancelledAnswerLeaveTheOrderUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OrderPayActivityTest.newUser();
        // Returns the new order's id; detail(id) reads that order back from the backend.
        int id = OrderPayActivityTest.submitOrder(1, 0);
        Intent intent = new Intent(app, OrderPayActivity.class);
        intent.putExtra("orderDetailBean", detail(id));
        Activity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();

        // The screen's own prepay request to WeChat's host is turned away on this machine
        // (a closed local proxy), so no outside host is called.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        // The finally block clears both properties even if a wait fails, so later tests are not
        // sent to the dead proxy.
        try {
            click(pay.findViewById(R.id.ll_wx));
            click(pay.findViewById(R.id.btn_apply));
            // Waits until the latest dialog is a ProgressDialog that has closed, i.e. the prepay
            // attempt has ended.
            Backend.await(() -> {
                Dialog last = ShadowDialog.getLatestDialog();
                return last instanceof ProgressDialog && !last.isShowing();
            });
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        // Choosing the WeChat row stored pay type 2 on the order, even though the payment itself
        // never started.
        assertEquals(2, detail(id).getData().getDetail().getPaytype());
        // WeChat is not installed: nothing takes the request.
        assertNull(shadowOf(app).getNextStartedActivity());

        // WeChat's answer when the user cancels, sent through the SDK's own channel.
        PayResp resp = new PayResp();
        // -2 is the WeChat SDK's code for a payment the user cancelled.
        resp.errCode = -2;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // The SDK starts the target activity with this bundle; started() takes that intent from
        // the queue to build the entry activity.
        MMessageActV2.send(app, args);
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, OrderPayActivityTest.started(WXPayEntryActivity.class)).setup().get();
        assertTrue(entry.isFinishing());
        Backend.await(() -> dialogText().contains("支付失败，请重新发起支付！"));
        // The order stays at status 1, unpaid.
        assertEquals(1, detail(id).getData().getDetail().getOrderstatus());
    }
}
