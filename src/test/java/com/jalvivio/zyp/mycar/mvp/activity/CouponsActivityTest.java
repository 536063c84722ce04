/*
 * Robolectric tests of the user's coupon list. claim saves a coupon on the server before the
 * screen opens. The test then checks that its tabs turn enabled one second after data arrives,
 * that a usable coupon opens its shops, that a tab switch empties or refills the list, and that
 * the title opens the coupon center. Opened with CenterGoTo, the title closes the screen, and
 * without a login the server's refusal shows as a toast.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.retrofit.ApiService;
import com.jalvivio.zyp.mycar.retrofit.RetrofitClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import static com.jalvivio.zyp.mycar.mvp.activity.CouponCenterActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponsActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.clicksReady();
    }

    /** Claims a coupon for the logged-in user, as the coupon center does. */
    static void claim(int ticketid) {
        // The body is {"base": getBaseInfo(), "data": {"ticketid": ticketid}}, built with the same
        // BasePresenter helpers the app uses.
        BasePresenter<Object> presenter = new BasePresenter<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("ticketid", ticketid);
        HashMap<String, Object> params = new HashMap<>();
        params.put("base", presenter.getBaseInfo());
        params.put("data", data);
        // blockingFirst waits on the calling thread for the reply, so the coupon exists before the
        // screen asks for it.
        RetrofitClient.getRetrofit().create(ApiService.class).saveCoupon(presenter.getRequestBody(params)).blockingFirst();
    }

    @Test
    public void theTabsListTheUsersCouponsAndAUsableOneLeadsToItsShops() throws Exception {
        Backend.newUser();
        claim(2);
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        RecyclerView rv = coupons.findViewById(R.id.rv_coupons);
        // The local name used holds the rd_weizhuce tab.
        View used = coupons.findViewById(R.id.rd_weizhuce);
        Backend.await(() -> coupons.list.size() == 1);
        // The tabs stay disabled until a second after the data arrives. idleFor moves the looper
        // clock past that second.
        assertFalse("the tabs wait a second after the data", used.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(used.isEnabled());
        View item = row(rv, 0);
        assertEquals("保养套餐专享券", ((TextView) item.findViewById(R.id.tv_item_name)).getText().toString());
        item.findViewById(R.id.tv_item_shiyong).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UsableShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("ticketid", 0));

        used.performClick();
        // Clicking a tab disables the tabs again until its load has ended.
        assertFalse(used.isEnabled());
        Backend.await(() -> ((SmartRefreshLayout) coupons.refreshLayout).getState() == RefreshState.None);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("nothing used yet", coupons.list.isEmpty());
        // The rd_yizhuce tab brings the claimed coupon back.
        coupons.findViewById(R.id.rd_yizhuce).performClick();
        Backend.await(() -> coupons.list.size() == 1);

        coupons.findViewById(R.id.toolbar_title1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CouponCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fromTheCenterTheTitleGoesBackAndWithoutALoginTheServerSaysSo() {
        Backend.get();
        // With CenterGoTo true, the title closes this screen instead of starting the coupon
        // center.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponsActivity.class).putExtra("CenterGoTo", true);
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class, intent).setup().get();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        coupons.findViewById(R.id.toolbar_title1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(coupons.isFinishing());
        // A null here means nothing was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
