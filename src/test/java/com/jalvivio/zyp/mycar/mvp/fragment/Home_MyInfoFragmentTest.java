/*
 * Robolectric tests of the Me tab in HomeActivity, found under fragment tag "mMeFragment", and of
 * several screens it opens. setUp prepares the backend, grants every manifest permission and
 * places the device in the same province before each test. openMe builds the home screen, switches
 * to the tab and drains any intents started on the way. tap clicks a view, runs the main looper
 * and returns the next started intent, which assertOpens compares by class name. Dialog checks
 * read the latest AlertDialog's message exactly, and the customer-service tests vary the stored
 * province to show how the dialled number is chosen.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.activity.CouponsActivity;
import com.jalvivio.zyp.mycar.mvp.activity.EvaluationActivity;
import com.jalvivio.zyp.mycar.mvp.activity.FeedbackActivity;
import com.jalvivio.zyp.mycar.mvp.activity.InviteFriendsActivity;
import com.jalvivio.zyp.mycar.mvp.activity.JoinWeActivity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MeInformationActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MyCarManageActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MyLocationInfoActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MyMessagesActivity;
import com.jalvivio.zyp.mycar.mvp.activity.SettingActivity;
import com.jalvivio.zyp.mycar.mvp.activity.ShopServiceDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopDetailsBean;
import com.jalvivio.zyp.mycar.retrofit.ApiService;
import com.jalvivio.zyp.mycar.retrofit.RetrofitClient;
import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.ui.HomeActivity;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

import org.json.JSONObject;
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

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, personal info, contact service, messages, evaluations, points and invoices. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class Home_MyInfoFragmentTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.get();
        Backend.clicksReady();
        app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS lists every permission the manifest requests, and all of them are
        // granted at once.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
    }

    private static void idle() {
        // Runs every task queued on the main looper, so work posted by a click is done before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Me tab of the home screen as the user does and returns its view. */
    private View openMe() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rd_me).performClick();
        idle();
        // Intents started while the tab opens are drained, with an idle between pulls so work
        // those starts queue also runs; later taps then see only their own intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            idle();
        }
        return home.getSupportFragmentManager().findFragmentByTag("mMeFragment").getView();
    }

    private Intent tap(View me, int id) {
        me.findViewById(id).performClick();
        idle();
        // Returns null when the click started no activity, as for the rows that only show a
        // dialog.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertOpens(View me, int id, Class<?> screen) {
        assertEquals(screen.getName(), tap(me, id).getComponent().getClassName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Matches the latest alert dialog's message by exact string and returns the dialog so a
        // button can be pressed.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void aLoggedOutUserIsSentToTheLoginGate() {
        View me = openMe();
        assertEquals("请登录", text(me, R.id.tv_wd_name));
        // While logged out, each of these nine rows must lead to LoginActivity.
        for (int id : new int[]{R.id.iv_wd_ico, R.id.ll_wd_message_setting, R.id.ll_my_car, R.id.ll_my_lcation,
                R.id.ll_meYouhui, R.id.ll_meBangzhu, R.id.ll_messages, R.id.ll_mePingjia, R.id.ll_meRuzhu}) {
            assertOpens(me, id, LoginActivity.class);
        }
        // Settings and invite open without a login.
        assertOpens(me, R.id.iv_mySetting, SettingActivity.class);
        assertOpens(me, R.id.ll_meInvite, InviteFriendsActivity.class);
        // These two rows start no screen; they only show the not-yet-available dialog.
        tap(me, R.id.ll_meJfen);
        dialog("暂未开通，敬请期待！");
        tap(me, R.id.ll_meFapiao);
        dialog("暂未开通，敬请期待！");
    }

    @Test
    public void aLoggedInUserSeesTheHeaderAndEachRowsScreen() {
        // The login happens before the tab is built, so the header shows the logged-in name and
        // phone.
        Backend.login("13800000000", "123456");
        View me = openMe();
        assertEquals("车主小王", text(me, R.id.tv_wd_name));
        assertEquals("13800000000", text(me, R.id.tv_wd_phone));
        assertOpens(me, R.id.ll_my_car, MyCarManageActivity.class);
        assertOpens(me, R.id.ll_my_lcation, MyLocationInfoActivity.class);
        assertOpens(me, R.id.ll_meYouhui, CouponsActivity.class);
        assertOpens(me, R.id.ll_meBangzhu, FeedbackActivity.class);
        assertOpens(me, R.id.ll_meRuzhu, JoinWeActivity.class);

        // The info screen is built from the intent the tap returned, so it receives the extras the
        // tab put in.
        Activity info = Robolectric.buildActivity(MeInformationActivity.class, tap(me, R.id.tv_wd_name)).setup().get();
        View root = info.getWindow().getDecorView();
        assertEquals("车主小王", text(root, R.id.tv_meNice));
        assertEquals("13800000000", text(root, R.id.tv_mePhone));
        assertEquals("男", text(root, R.id.tv_meSex));
        Activity messages = Robolectric.buildActivity(MyMessagesActivity.class, tap(me, R.id.ll_messages)).setup().get();
        assertEquals("我的消息", text(messages.getWindow().getDecorView(), R.id.toolbar_title));
        Activity evaluations = Robolectric.buildActivity(EvaluationActivity.class, tap(me, R.id.ll_mePingjia)).setup().get();
        assertEquals("评价列表", text(evaluations.getWindow().getDecorView(), R.id.toolbar_title));
    }

    @Test
    public void contactServiceDialsTheNumberForTheProvince() {
        View me = openMe();
        BasePresenter<Object> presenter = new BasePresenter<>();
        // The call dialog reads the stored location, so the test waits until one is readable.
        Backend.await(() -> presenter.getMyLocationInfo() != null);
        tap(me, R.id.ll_meKefu);
        // With the province as placed in setUp, the number carries no prefix; the positive button
        // then starts an ACTION_CALL intent.
        dialog("是否拨打客服电话：12345678？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345678", call.getDataString());

        // Changing the stored province to another one adds the area code: 0851 + 12345678 gives
        // 085112345678.
        MyLocationInfo elsewhere = presenter.getMyLocationInfo();
        elsewhere.setProvince("四川省");
        presenter.setMyLocationInfo(elsewhere);
        tap(me, R.id.ll_meKefu);
        dialog("是否拨打客服电话：085112345678？");

        // With no stored location the province is unknown, so the dialog asks about the prefix;
        // the negative button dials the bare number.
        FileCache.getInstance(app).remove("MyLocationInfo");
        tap(me, R.id.ll_meKefu);
        dialog("如您在贵州省外拨打客服电话请在号码前加拨 0851 ,是否确认加拨？").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("tel:12345678", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aComboPageCopiesTheWeChatIdAndCallsWithPermission() throws Exception {
        HashMap<String, Object> query = new HashMap<>();
        query.put("id", 1);
        query.put("longitude", 106.7150);
        query.put("latitude", 26.6030);
        // Fetches shop 1's details for the placed coordinates and takes its first combo.
        ShopDetailsBean shop = RetrofitClient.getRetrofit().create(ApiService.class).getRecommendShopDetails(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new JSONObject(query).toString())).blockingFirst();
        ShopDetailsBean.DataBean.ComboListBean combo = shop.getData().getComboList().get(0);
        // The page gets shopid, serviceId and the combo as Gson JSON under shopDetailsBean.
        Intent intent = new Intent(app, ShopServiceDetailsActivity.class).putExtra("shopid", 1)
                .putExtra("serviceId", combo.getId()).putExtra("shopDetailsBean", new Gson().toJson(combo));
        ShopServiceDetailsActivity page = Robolectric.buildActivity(ShopServiceDetailsActivity.class, intent).setup().get();
        MyLocationInfo here = new MyLocationInfo();
        here.setProvince("贵州省");
        here.setStreet("中华北路");
        // The location is stored after the page was built; the service dialog opened below runs
        // after this.
        new BasePresenter<>().setMyLocationInfo(here);

        page.findViewById(R.id.ll_kefu).performClick();
        Dialog kefu = ShadowDialog.getLatestDialog();
        // The first item copies an id to the clipboard and shows a toast; both are checked.
        kefu.findViewById(R.id.ll_kefuItem01).performClick();
        assertEquals("已复制微信号，请至微信添加好友！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service_wechat_0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // CALL_PHONE is denied through the shadow at runtime, so the same call item can be tapped
        // once denied and once granted.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        kefu.findViewById(R.id.ll_kefuItem02).performClick();
        idle();
        dialog("请打开拨打电话权限！");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        kefu.findViewById(R.id.ll_kefuItem02).performClick();
        assertEquals("tel:12345678", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
