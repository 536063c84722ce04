/*
 * Robolectric tests of the action page that a home banner opens, with its ticket or gift bag, its
 * rules and the shops taking part. open builds the page from categoryid and title and waits until
 * the refresh has ended and either a toast has appeared or the name is filled. text reads a
 * TextView, button tells which image the claim button shows, and message reads the latest alert
 * and clears it. The tests cover a ticket claimed twice, a gift bag claimed from its dialog and
 * shown as claimed on reopening, and a logged-out claim together with an unknown action.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalvivio.zyp.mycar.mvp.activity.CouponCenterActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class WelfareActivityTest {

    @Before
    public void setUp() {
        Backend.get();
        Start.placeDevice(RuntimeEnvironment.getApplication(), 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
    }

    /** Opens the page as a home banner of gototype 6 does, once the detail and the shops arrived. */
    private static WelfareActivity open(int actionid, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelfareActivity.class)
                .putExtra("categoryid", actionid).putExtra("title", title);
        WelfareActivity page = Robolectric.buildActivity(WelfareActivity.class, intent).setup().get();
        SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        // Either a toast or a filled name ends the wait, so the same helper serves an unknown
        // action, which only toasts, as well as a known one.
        Backend.await(() -> layout.getState() == RefreshState.None
                && (ShadowToast.getTextOfLatestToast() != null || text(page, R.id.tv_name).length() > 0));
        return page;
    }

    private static String text(WelfareActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The claim button's image: the layout's lingqu until a claim sets ling_btn. */
    private static int button(WelfareActivity page) {
        ImageView image = page.findViewById(R.id.iv_lingqu);
        // Returns 0 when no drawable is set; otherwise returns the resource id the drawable was
        // created from, which the tests compare with R.mipmap ids.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The message of the latest dialog, once it is shown. */
    private static String message() {
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the dialog is dismissed.
        String text = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        // reset clears the latest alert dialog, so the next call waits for a new one rather than
        // returning this message again.
        ShadowAlertDialog.reset();
        return text;
    }

    @Test
    public void theTicketIsClaimedOnceAndTheShopsOfTheActionAreListed() throws Exception {
        Backend.newUser();
        // A fresh user has claimed nothing, so the first claim succeeds.
        WelfareActivity page = open(2, "洗车美容季");
        assertEquals("洗车美容季", text(page, R.id.toolbar_title));
        assertEquals("洗车红包", text(page, R.id.tv_name));
        page.findViewById(R.id.tv_topGuize).performClick();
        // The rules dialog shows the rule lines, each ending in a line break; it is dismissed so
        // that later reads of the latest dialog see newer dialogs.
        assertEquals("活动期间领取洗车红包。\n限指定门店使用。\n", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_guize)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // This action lists two shops, and row 1 opens its shop with that shop's id.
        assertEquals(2, page.list.size());
        View shop = row(page.findViewById(R.id.rv_linkType), 1);
        assertEquals("车美汇洗车美容(云岩店)", ((TextView) shop.findViewById(R.id.group_item_title)).getText().toString());
        shop.findViewById(R.id.ll_near_shop).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("shopid", 0));

        // Before a claim the button shows lingqu; a successful claim swaps in ling_btn.
        assertEquals(R.mipmap.lingqu, button(page));
        page.findViewById(R.id.iv_lingqu).performClick();
        assertEquals("领取成功", message());
        assertEquals(R.mipmap.ling_btn, button(page));
        // A second claim is refused with an already-claimed message.
        page.findViewById(R.id.iv_lingqu).performClick();
        assertEquals("您已领取过该券", message());
    }

    @Test
    public void theGiftBagIsClaimedFromItsDialogAndShowsAsClaimedLater() throws Exception {
        Backend.newUser();
        WelfareActivity page = open(1, "新用户专享福利");
        assertEquals("新人大礼包", text(page, R.id.tv_name));
        // For the gift bag, the claim button opens a dialog listing the bag's coupons instead of
        // claiming at once.
        page.findViewById(R.id.iv_lingqu).performClick();
        Dialog bag = ShadowDialog.getLatestDialog();
        assertTrue(bag.isShowing());
        assertEquals(2, ((RecyclerView) bag.findViewById(R.id.ll_lb_item)).getAdapter().getItemCount());
        // Claiming from the dialog closes it and switches the page's button to the claimed image.
        bag.findViewById(R.id.tv_lb_lingqu).performClick();
        assertEquals("礼包领取成功", message());
        assertFalse(bag.isShowing());
        assertEquals(R.mipmap.ling_btn, button(page));
        // Opened again, the bag lists its two coupons once.
        page.findViewById(R.id.iv_lingqu).performClick();
        assertEquals(2, ((RecyclerView) bag.findViewById(R.id.ll_lb_item)).getAdapter().getItemCount());

        // A newly built page also shows the bag as claimed, so the state does not depend on the
        // earlier page.
        assertEquals(R.mipmap.ling_btn, button(open(1, "新用户专享福利")));
    }

    @Test
    public void loggedOutTheClaimIsRefusedAndAnUnknownActionIsReported() {
        WelfareActivity page = open(2, null);
        // With a null title the toolbar falls back to 活动.
        assertEquals("活动", text(page, R.id.toolbar_title));
        page.findViewById(R.id.iv_lingqu).performClick();
        // Without a login the claim is refused and the image stays lingqu.
        assertEquals("请先登录", message());
        assertEquals(R.mipmap.lingqu, button(page));

        WelfareActivity unknown = open(99, "x");
        // An unknown action only toasts and lists no shops.
        assertEquals("活动不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, unknown.list.size());
    }
}
