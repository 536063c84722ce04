/*
 * Robolectric tests of the coupon list that a combo page shows, reached the way a user reaches it:
 * a saved car, the shops where ticket 2 applies, then the first shop's combo. setUp starts the
 * backend, places the device and saves a car, so openCombo gets past the car check behind the
 * combo button. openCombo returns the combo page once its first coupon line is filled. coupons
 * opens the header's sheet and hands back its list, and button reads a row's button from that
 * list. One test claims a coupon as a fresh user and then uses it to reach the order; the other
 * checks that a logged-out claim only asks for a login.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivio.zyp.mycar.mvp.activity.CouponCenterActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coupons of a combo, on the combo page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class ShopServiceCouponListTest {

    @Before
    public void setUp() {
        Backend.get();
        Start.placeDevice(RuntimeEnvironment.getApplication(), 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
        // A car of the seed's catalogue, kept as the car list keeps the chosen one.
        new BasePresenter<>().baseSaveMyCarToData(new Gson().fromJson("{\"cartypeid\":11111,\"brandname\":\"星驰\",\"seriesname\":\"星驰A3\","
                + "\"displacement\":\"1.5L\",\"year\":\"2018\",\"name\":\"2018款 1.5L 手动舒适型\",\"oiltype\":2}", MyCarBean.DataBean.class));
    }

    /** Opens the first combo of the nearest shop where the maintenance coupon applies, as that list does. */
    private static ShopServiceDetailsActivity openCombo() {
        // Without a saved car, this list's combo button opens the car chooser instead, so
        // openCombo depends on the car that setUp saves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsableShopActivity.class).putExtra("ticketid", 2);
        UsableShopActivity shops = Robolectric.buildActivity(UsableShopActivity.class, intent).setup().get();
        SmartRefreshLayout layout = shops.findViewById(R.id.refreshLayout);
        // The list is filled only after the refresh layout returns to None; clicking row 0 earlier
        // would find no row.
        Backend.await(() -> layout.getState() == RefreshState.None);
        row(shops.findViewById(R.id.rv_usableShop), 0).findViewById(R.id.ll_mLoadingOne).performClick();
        // The shadow application records started activities, so the combo page is built from the
        // very intent the row click started, extras included.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShopServiceDetailsActivity combo = Robolectric.buildActivity(ShopServiceDetailsActivity.class, next).setup().get();
        // The page is ready once tv_quanName holds a coupon line starting with 满; only then can
        // the tests read both coupon lines.
        Backend.await(() -> combo.tv_quanName != null && combo.tv_quanName.getText().toString().startsWith("满"));
        return combo;
    }

    /** Opens the coupon dialog from the header and returns its list. */
    private static RecyclerView coupons(ShopServiceDetailsActivity combo) {
        combo.ll_lingquan.performClick();
        // The sheet is the latest dialog shown, and it must be showing before its list is read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.rv_coupon_center);
    }

    private static TextView button(RecyclerView list, int position) {
        // tv_item_lingqu is the row's button; its text switches between 立即领取 (claim) and 立即使用
        // (use) with the coupon's state.
        return row(list, position).findViewById(R.id.tv_item_lingqu);
    }

    @Test
    public void aCouponIsClaimedFromTheDialogAndThenLeadsToTheOrder() throws Exception {
        // A fresh user owns none of the combo's coupons, so row 1 starts out claimable.
        Backend.newUser();
        ShopServiceDetailsActivity combo = openCombo();
        assertEquals("满100.0减20.0", combo.tv_quanName.getText().toString());
        assertEquals("满200.0减30.0", combo.tv_quanName2.getText().toString());
        RecyclerView list = coupons(combo);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("立即领取", button(list, 1).getText().toString());
        button(list, 1).performClick();
        // The claim is done when the success toast has shown and the page's datas has reloaded
        // with the second coupon in state 1; the claim also closes the sheet.
        Backend.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()) && combo.datas.size() > 1 && combo.datas.get(1).getState() == 1);
        assertFalse(first.isShowing());

        // Reopening builds the sheet from the reloaded datas, so row 1 now offers use instead of
        // claim.
        list = coupons(combo);
        assertEquals("立即使用", button(list, 1).getText().toString());
        button(list, 1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Using the claimed coupon opens the order screen with the combo's detail bean as an
        // extra.
        assertTrue(next.hasExtra("shopComboDetailBean"));
    }

    @Test
    public void loggedOutAClaimOnlyAsksForALogin() {
        ShopServiceDetailsActivity combo = openCombo();
        RecyclerView list = coupons(combo);
        // No user was logged in, so tapping row 0 only brings a toast asking for a login.
        button(list, 0).performClick();
        assertEquals("请登录后领取！", ShadowToast.getTextOfLatestToast());
        // A null intent means the tap started no activity, and the button keeps its claim text.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("立即领取", button(list, 0).getText().toString());
    }
}
