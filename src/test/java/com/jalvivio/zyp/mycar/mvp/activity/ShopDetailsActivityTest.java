/*
 * Tests for the shop details page, opened by shop id with an optional "other" extra, covering the
 * combos offered for the user's car, the hours and comment screens, folding the combo list, the
 * share sheet, calling the shop, a shop with no number, and a shop id the server does not know.
 * open() is public and static so other tests can reuse it, and it returns only once the page shows
 * either its content or its error view. Rows are found by their text with Home_FjFragmentTest.row,
 * and next() pops the intents the page starts, so stale intents are cleared before clicks whose
 * intents are checked.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.row;
import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop details, its opening hours and its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class, qualifiers = "h1600dp")
public class ShopDetailsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The shop page as a shop list row opens it. */
    public static ShopDetailsActivity open(int shopid, int other) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class);
        i.putExtra("shopid", shopid);
        // "other" is put only when positive, so 0 means the extra is absent, not present with
        // value 0.
        if (other > 0) {
            i.putExtra("other", other);
        }
        ShopDetailsActivity page = Robolectric.buildActivity(ShopDetailsActivity.class, i).setup().get();
        // Either outcome ends the wait, which lets open() also serve the unknown-shop case.
        Backend.await(() -> page.findViewById(R.id.osv_shopDetailsScrollView).isShown()
                || page.findViewById(R.id.ll_load_error_ref) != null);
        return page;
    }

    private static String text(Activity a) {
        return Start.visibleText(a.getWindow().getDecorView());
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shopWithTheCombosForTheCarItsHoursAndComments() throws Exception {
        // The home set-up comes first so the page has the user's car to choose combos for.
        Home_FjFragmentTest.home(true);
        ShopDetailsActivity page = open(2, 0);
        View root = page.getWindow().getDecorView();
        String shown = text(page);
        assertTrue(shown, shown.contains("快修养护(南明店)"));
        assertTrue(shown.contains("营业时间：09:00 - 18:30"));
        assertTrue(shown.contains("中型专业服务店"));
        assertTrue(shown.contains("距您 2.6 km"));
        // The car asks for grade two or better: the mineral-oil combo is not offered.
        assertNotNull(row(root, "全合成机油小保养"));
        assertNotNull(row(root, "前刹车片更换"));
        assertNull(row(root, "矿物机油小保养"));
        // The link counts the shop's two comments.
        assertTrue(shown.contains("查看全部评价（2条）"));

        // Pops every intent started so far, so each next() below returns what the following click
        // started.
        while (next() != null) { }
        page.findViewById(R.id.ll_shop_message).performClick();
        Activity hours = Robolectric.buildActivity(ShopDetailsMessageActivity.class, next()).setup().get();
        assertTrue(text(hours).contains("周一至周日 09:00 - 18:30"));

        page.findViewById(R.id.ll_commentTotal).performClick();
        Intent sent = next();
        assertEquals(2, sent.getIntExtra("shopid", 0));
        Activity comments = Robolectric.buildActivity(CommentListActivity.class, sent).setup().get();
        Backend.await(() -> text(comments).contains("车主小周"));
        assertTrue(text(comments).contains("车主小陈"));
        // The comment list puts one commenter before the other, checked by where each name sits in
        // the visible text.
        assertTrue(text(comments).indexOf("车主小周") < text(comments).indexOf("车主小陈"));

        up(row(root, "全合成机油小保养"), R.id.ll_service_item).performClick();
        Intent combo = next();
        assertEquals(ShopServiceDetailsActivity.class.getName(), combo.getComponent().getClassName());
        // Tapping a combo row passes its service id and the shop's id on to the service detail
        // page.
        assertEquals(105, combo.getIntExtra("serviceId", 0));
        assertEquals(2, combo.getIntExtra("shopid", 0));
    }

    @Test
    public void moreCombosCallsAndAShopThatIsNotThere() throws Exception {
        Backend.get();
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
        // From a list's "all items" row: every combo shown, then folded back to two.
        ShopDetailsActivity page = open(1, 1);
        View root = page.getWindow().getDecorView();
        assertNotNull(row(root, "精致洗车"));
        assertNotNull(row(root, "收起"));
        page.findViewById(R.id.ll_addxiangmu).performClick();
        assertNull(row(root, "精致洗车"));
        assertNotNull(row(root, "查看更多项目"));

        // Share: the shop's first photo is fetched for the card, then the share sheet opens.
        Backend.clicksReady();
        page.findViewById(R.id.iv_share).performClick();
        // The share sheet is a private PopupWindow field, read by reflection because the page
        // exposes no other way to reach it.
        java.lang.reflect.Field sheet = ShopDetailsActivity.class.getDeclaredField("mMoreWindow");
        sheet.setAccessible(true);
        Backend.await(() -> ((android.widget.PopupWindow) sheet.get(page)).isShowing());
        // map has been set once the share path has run.
        assertNotNull(page.map);

        page.findViewById(R.id.ll_call_phone).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL dials directly, and the URI is the shop's number after "tel:".
        assertEquals("tel:085155501001", call.getDataString());

        // A shop that left no number.
        open(3, 0).findViewById(R.id.ll_call_phone).performClick();
        assertEquals("店铺暂未留下电话！", ShadowToast.getTextOfLatestToast());

        // A shop the server does not know: the error view, whose retry asks again.
        ShopDetailsActivity gone = open(99, 0);
        // An unknown shop keeps the scroll view hidden and shows only the error view.
        assertTrue(!gone.findViewById(R.id.osv_shopDetailsScrollView).isShown());
        gone.findViewById(R.id.ll_load_error_ref).performClick();
        // Retrying fails again and adds a second error view, so the wait ends when rl_shopDetails
        // holds two.
        Backend.await(() -> ((android.view.ViewGroup) gone.findViewById(R.id.rl_shopDetails)).getChildCount() > 0
                && countErrors(gone) == 2);
    }

    /**
     * Counts only the direct children of rl_shopDetails that carry the error view's id; nested
     * views are not searched.
     */
    private static int countErrors(Activity a) {
        android.view.ViewGroup parent = a.findViewById(R.id.rl_shopDetails);
        int n = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            n += parent.getChildAt(i).getId() == R.id.ll_load_error_ref ? 1 : 0;
        }
        return n;
    }
}
