package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Activity;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivityTest.click;
import static org.junit.Assert.assertEquals;

/** O12: the legacy pay-way screen (nothing starts it) pays its fixed order. */
@RunWith(RobolectricTestRunner.class)
public class PayWayActivityTest {

    @Test
    public void needsACarThenTheServerAnswersItsFixedOrder() {
        Backend.get();
        Activity payWay = Robolectric.buildActivity(PayWayActivity.class).setup().get();
        click(payWay.findViewById(R.id.btn_apply));
        assertEquals("车辆错误，生成订单失败！", ShadowToast.getTextOfLatestToast());

        OrderPayActivityTest.newUser();
        click(payWay.findViewById(R.id.btn_apply));
        Backend.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
