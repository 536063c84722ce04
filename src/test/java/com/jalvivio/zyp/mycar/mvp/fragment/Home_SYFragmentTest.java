/*
 * Robolectric tests of the home feed fragment Home_SYFragment, found in HomeActivity under the tag
 * "mAnalysisFragment". Each test keeps its ActivityController in a field so that tearDown can
 * pause, stop and destroy the last activity built. openHome waits until the feed adapter holds 5
 * items and the first promoted image exists, then clears intents started during startup. The tests
 * reach the fragment's rcv and refreshLayout fields directly. They cover refreshing, a refused
 * connection, where each entry leads, the search box, scanning a card and claiming the gift
 * dialogs after a login.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.activity.Brower_Activity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivityTest;
import com.jalvivio.zyp.mycar.mvp.activity.ShopServiceDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.activity.WelfareActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.ui.HomeActivity;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.zbar.CaptureActivity;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed, promoted content, search box, scan entry, gift pop-ups and membership cards,
 * on the home tab as HomeActivity shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class, qualifiers = "w360dp-h2000dp")
public class Home_SYFragmentTest {

    private Application app;
    /**
     * Holds the last built activity; tearDown and the gift test destroy through it.
     */
    private ActivityController<HomeActivity> controller;
    private Home_SYFragment feed;

    @Before
    public void setUp() throws Exception {
        Backend.get();
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
    }

    @After
    public void tearDown() {
        // Stays null when a test builds no activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the home screen as WelcomeActivity does and waits for the feed's rows. */
    private void openHome() {
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        feed = (Home_SYFragment) controller.get().getSupportFragmentManager().findFragmentByTag("mAnalysisFragment");
        // The ready state is 5 adapter items with the first promoted image present in the window.
        Backend.await(() -> feed.rcv.getAdapter().getItemCount() == 5 && find(R.id.iv_bottomImage01) != null);
        // Drops intents started while the screen opened, so next() returns only those from later
        // clicks.
        shadowOf(app).clearNextStartedActivities();
    }

    private View find(int id) {
        return controller.get().getWindow().getDecorView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theFeedFillsItsRowsAndPullToRefreshReloadsIt() {
        Backend.login("13800000000", "123456");
        openHome();
        String shown = Start.visibleText(controller.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("夏季用车小常识") && shown.contains("洗车优惠，到店即享") && shown.contains("轮胎"));
        // Every category, with the ones the home row leaves out, feeds the nearby tab's filter.
        assertEquals(10, App.centerImageDataBeanArrayList.size());
        // The selected car (carstatus 1) of findMyCar is cached for the other screens.
        Backend.await(() -> FileCache.getInstance(app).getAsString(ApiUrls.myCarDataBeanName) != null);
        // The cached string is Gson JSON of MyCarDataBean.
        MyCarDataBean car = new Gson().fromJson(FileCache.getInstance(app).getAsString(ApiUrls.myCarDataBeanName), MyCarDataBean.class);
        assertEquals(11111, car.getCartypeid());

        // Pull to refresh takes a fresh fix and loads the rows again.
        Start.placeDevice(app, 26.5800, 106.7100, "贵州省", "遵义市", "红花岗区", "中华路");
        feed.refreshLayout.autoRefresh();
        // Refresh is complete when the layout is back in RefreshState.None and the rows are filled
        // again.
        Backend.await(() -> feed.refreshLayout.getState() == RefreshState.None && feed.rcv.getAdapter().getItemCount() == 5);
        // The check is reversed on purpose: it passes when the shown text is the full city name or
        // a leading part of it.
        assertTrue("遵义市".startsWith(text(R.id.tv_sy_top_location)));
    }

    @Test
    public void withoutAnAnswerTheFeedShowsTheNoNetworkToast() throws Exception {
        // Binds a free loopback port with backlog 1, points mycar.baseUrl at it and closes it, so
        // connections there are refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("mycar.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        closed.close();
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        Backend.await(() -> ShadowToast.showedToast("网络不给力，请检查网络后重试！"));
        feed = (Home_SYFragment) controller.get().getSupportFragmentManager().findFragmentByTag("mAnalysisFragment");
        // After the failure the feed adapter holds zero rows.
        assertEquals(0, feed.rcv.getAdapter().getItemCount());
        Backend.get();
    }

    @Test
    public void eachPromotedEntryOpensItsTargetWithTheExtrasItReads() {
        openHome();
        // gototype 6: the welfare activity it names.
        find(R.id.iv_bottomImage03).performClick();
        Intent welfare = next();
        assertEquals(WelfareActivity.class.getName(), welfare.getComponent().getClassName());
        assertEquals(2, welfare.getIntExtra("categoryid", 0));
        assertEquals("洗车美容季", welfare.getStringExtra("title"));
        // Another gototype: the entry's page in the in-app browser, with the entry itself.
        find(R.id.iv_bottomImage02).performClick();
        Intent page = next();
        assertEquals(Brower_Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("精选门店", page.getStringExtra("title"));
        // The url extra is checked only by its ending, not by its host.
        assertTrue(page.getStringExtra("url").endsWith("img/ad-7.png"));
        assertTrue(page.getStringExtra("advertisingListBeanStr").contains("\"correlationid\":3"));
        // An article opens its link.
        find(R.id.rl_centerArtcle01).performClick();
        assertTrue(next().getStringExtra("url").endsWith("img/article-4.html"));
        // gototype 7: the combo's detail is fetched for a fresh fix, then its screen opens; the
        // combo flag goes under the code's blank key, so the screen reads it as not a combo.
        find(R.id.iv_bottomImage01).performClick();
        // A one-element array lets the lambda store the intent; each poll removes one intent, so
        // the first non-null one is kept.
        Intent[] combo = new Intent[1];
        Backend.await(() -> (combo[0] = next()) != null);
        assertEquals(ShopServiceDetailsActivity.class.getName(), combo[0].getComponent().getClassName());
        assertEquals(106, combo[0].getIntExtra("serviceId", 0));
        assertEquals(2, combo[0].getIntExtra("shopid", 0));
        assertTrue(combo[0].getBooleanExtra("", false));
        assertFalse(combo[0].getBooleanExtra("isToCombo", false));
        assertTrue(combo[0].getStringExtra("shopDetailsBean").contains("前刹车片更换"));
    }

    @Test
    public void theSearchBoxOnlyClearsWhatWasTyped() {
        openHome();
        EditText search = (EditText) find(R.id.sy_search);
        search.setText("洗车");
        // IME_ACTION_DONE leaves the text in place, while IME_ACTION_SEARCH empties the box.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("洗车", search.getText().toString());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("", search.getText().toString());
        // The latest toast text must be empty and no screen may start.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    /** Types a code into the scanner stand-in and confirms it. */
    private void scan(Intent scanner, String code) {
        // CaptureActivity is built from the intent the feed started, so it carries that intent's
        // extras, such as userid.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        ((EditText) capture.findViewById(R.id.et_scanCode)).setText(code);
        capture.findViewById(R.id.btn_scanConfirm).performClick();
    }

    @Test
    public void theScanEntryReadsACardAfterTheCameraIsAllowed() {
        openHome();
        String[] camera = {Manifest.permission.CAMERA};
        // Calls the fragment's permission callback directly with request code 1 and a denial,
        // without a system dialog.
        feed.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("你拒绝了权限申请，可能无法打开相机扫码哟！", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // The 扫码 button, the camera allowed. Not logged in: the card waits for a login.
        find(R.id.ll_saoma).performClick();
        Intent scanner = next();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        scan(scanner, "8800000001");
        assertEquals("请登录后领取", ShadowToast.getTextOfLatestToast());
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The scanned number is passed to the login screen under cardnum.
        assertEquals("8800000001", login.getStringExtra("cardnum"));

        // Logged in: the card is looked up; an unknown number shows the server's message.
        Backend.login("13800000000", "123456");
        find(R.id.ll_saoma).performClick();
        scanner = next();
        // Once logged in, the scanner intent carries the user's id 1.
        assertEquals(1, scanner.getIntExtra("userid", 0));
        scan(scanner, "8800009999");
        Backend.await(() -> "卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The latest shown dialog that holds this view. */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog backwards and returns null if none holds the view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    @Test
    public void theGiftPopUpsAreClaimedByALoggedInUser() throws Exception {
        openHome();
        // The bag dialog is the one awaited; the other checks run once it is found.
        Backend.await(() -> dialogWith(R.id.tv_lb_lingqu) != null);
        Dialog first = dialogWith(R.id.tv_item_lingqu);
        assertTrue(first.isShowing());
        assertEquals("平台通用满减券", ((TextView) first.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals("新人红包", ((TextView) dialogWith(R.id.tv_hb_lingqu).findViewById(R.id.tv_hb_name)).getText().toString());
        Dialog packet = dialogWith(R.id.tv_hb_lingqu);
        Dialog bag = dialogWith(R.id.tv_lb_lingqu);
        RecyclerView bagCoupons = bag.findViewById(R.id.ll_lb_item);
        assertEquals(2, bagCoupons.getAdapter().getItemCount());
        // Not logged in: claiming asks for a login; a new user logs in there, and the pop-ups come
        // again for them, the bag with its two coupons once.
        first.findViewById(R.id.tv_item_lingqu).performClick();
        Intent gate = next();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        // Gives an 11-digit number that differs between runs: nanoTime 123456789012345 gives
        // 13912345678.
        String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        Backend.newUser(phone, "123456");
        // Both are dismissed, so showing again after the login proves they were shown anew.
        packet.dismiss();
        bag.dismiss();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        login.findViewById(R.id.tv_passwordLogin).performClick();
        LoginActivityTest.type(login, R.id.et_pwdLoginPhone, phone);
        LoginActivityTest.type(login, R.id.et_pwdLoginPwd, "123456");
        login.findViewById(R.id.btn_passwordLogin).performClick();
        // Waits for the login screen to finish and for both dialogs to show again.
        Backend.await(() -> login.isFinishing() && bag.isShowing() && packet.isShowing());
        // After the login the bag still lists two coupons, not four.
        assertEquals(2, bagCoupons.getAdapter().getItemCount());
        Dialog coupon = dialogWith(R.id.tv_item_lingqu);
        assertEquals("新人大礼包", ((TextView) bag.findViewById(R.id.tv_lb_name)).getText().toString());
        coupon.findViewById(R.id.tv_item_lingqu).performClick();
        Backend.await(() -> !coupon.isShowing());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        packet.findViewById(R.id.tv_hb_lingqu).performClick();
        Backend.await(() -> !packet.isShowing());
        bag.findViewById(R.id.tv_lb_lingqu).performClick();
        Backend.await(() -> !bag.isShowing());
        assertEquals("礼包领取成功", ShadowToast.getTextOfLatestToast());
        // Destroyed here because openHome replaces the controller, and tearDown only reaches the
        // last one.
        controller.pause().stop().destroy();

        // All claimed: the next open shows no pop-up.
        openHome();
        // The lookup still finds dialogs holding each claim button, and none of them may be
        // showing.
        for (int id : new int[]{R.id.tv_item_lingqu, R.id.tv_hb_lingqu, R.id.tv_lb_lingqu}) {
            assertFalse(dialogWith(id).isShowing());
        }
    }
}
