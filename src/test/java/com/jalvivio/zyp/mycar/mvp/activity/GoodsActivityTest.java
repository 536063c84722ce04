package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Application;
import android.content.Intent;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.retrofit.ApiService;
import com.jalvivio.zyp.mycar.retrofit.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SH9: a goods item's page, opened from a combo's goods row with the combo it belongs to. */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    @Test
    public void goodsPageShowsTheGoodsAndItsShop() {
        Application app = RuntimeEnvironment.getApplication();
        Backend.get();
        // The combo as the combo page loaded it (full-synthetic service at 悦途, 1.2 km away).
        ShopComboDetailBean combo = RetrofitClient.getRetrofit().create(ApiService.class).getComboDetailBean(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"id\":101,\"shopid\":1,\"latitude\":26.6330,\"longitude\":106.6430}")).blockingFirst();
        Intent intent = new Intent(app, GoodsActivity.class);
        intent.putExtra("id", 1001);
        intent.putExtra("shopComboDetailBean", combo);
        GoodsActivity page = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        Backend.await(() -> page.findViewById(R.id.osv_shopDetailsScrollView).isShown()
                && Start.visibleText(page.getWindow().getDecorView()).contains("268.0"));
        String shown = Start.visibleText(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("全合成机油 0W-20 4L"));
        assertTrue(shown, shown.contains("268.0"));
        assertTrue(shown.contains("悦途汽车服务中心(观山湖店)"));
        assertTrue(shown.contains("观山湖区"));
        assertTrue(shown.contains("距您 1 km"));

        page.findViewById(R.id.ll_call_phone).performClick();
        assertEquals("tel:085155501001", shadowOf(app).getNextStartedActivity().getDataString());
        Backend.clicksReady();
        page.findViewById(R.id.ll_tuwen).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(Brower_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("图文详情", detail.getStringExtra("title"));
        assertTrue(detail.getStringExtra("url").endsWith("/iShop/showDetail?type=2&id=1001"));
    }
}
