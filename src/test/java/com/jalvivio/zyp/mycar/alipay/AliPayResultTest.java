/*
 * Drives one order from its detail screen through payment while Alipay's PayTask is shadowed to
 * answer status 9000. It then checks the success dialog and that confirming it finishes both the
 * payment and the detail screens. The user and order come from OrderPayActivityTest helpers.
 * instrumentedPackages lets Robolectric instrument com.alipay.sdk.app so the PaidAlipay shadow
 * replaces payV2.
 */
package com.jalvivio.zyp.mycar.alipay;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivity;
import com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest;
import com.jalvivio.zyp.mycar.mvp.activity.PayOrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.click;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.confirmDialog;
import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.dialogText;
import static org.junit.Assert.assertTrue;

/**
 * OrderPayActivity reads Alipay's answer through AliPayResult. The unpaid answer (6001) of
 * the stand-in is covered by OrderPayActivityTest; here Alipay answers paid (9000), in this test only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AliPayResultTest.PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
public class AliPayResultTest {

    /** Test only: Alipay reporting the payment done. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            // The answer carries the three keys memo, result and resultStatus; only the status
            // marks it as paid.
            Map<String, String> result = new HashMap<>();
            result.put("memo", "");
            result.put("result", "{}");
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    public void paidAnswerClosesThePaymentAndTheOrderDetail() {
        // Each run uses a new logged-in user, so its order does not meet those of other tests.
        OrderPayActivityTest.newUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderDetailsActivity.class);
        intent.putExtra("orderid", OrderPayActivityTest.submitOrder(1, 0));
        Activity detail = Robolectric.buildActivity(PayOrderDetailsActivity.class, intent).setup().get();
        // The detail loads the order from the backend; the service name appearing shows the load
        // is done.
        Backend.await(() -> Start.visibleText(detail.getWindow().getDecorView()).contains("全合成机油小保养"));
        click(detail.findViewById(R.id.tv_PayOrder));
        // Robolectric only records the start the click asked for, so the payment screen is built
        // here from that intent.
        Activity pay = Robolectric.buildActivity(OrderPayActivity.class, OrderPayActivityTest.started(OrderPayActivity.class)).setup().get();

        click(pay.findViewById(R.id.btn_apply));
        // The answer from the shadowed payV2 reaches the screen through the main looper, which
        // await idles until the dialog shows.
        Backend.await(() -> dialogText().contains("支付成功！"));
        confirmDialog();
        // Confirming the success dialog closes the payment screen and the order detail behind it.
        assertTrue(pay.isFinishing());
        assertTrue(detail.isFinishing());
    }
}
