/*
 * Robolectric tests for the nearby-shops tab of HomeActivity, which is reached through the
 * rd_educationadmin radio button and found under the fragment tag "mEducationalAdminFragment". The
 * public static helpers set up the app state: they grant the manifest's permissions, place the
 * device, optionally log in and reset the App.FJ_LOAD_* statics. They then open a tab and wait
 * until its refresh layout stops refreshing. Tests find rows by their exact visible text, climb to
 * the clickable container and click it. They read the fragment's private fields popMenu,
 * popMenuArea, list and initDataPage by reflection, and drain started intents before a click so
 * that the next intent read belongs to that click.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.activity.CarChooseActivity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivityTest;
import com.jalvivio.zyp.mycar.mvp.activity.ShopDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.activity.ShopServiceDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBeanThree;
import com.jalvivio.zyp.mycar.mvp.ui.HomeActivity;
import com.jalvivio.zyp.mycar.retrofit.ApiService;
import com.jalvivio.zyp.mycar.retrofit.RetrofitClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby shops with the type and area filters and paging; search by name. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class, qualifiers = "h1600dp")
public class Home_FjFragmentTest {

    /**
     * The app as its user has it: permissions granted, a position fix, logged in as the demo user
     * or not; the home screen with its feed loaded.
     */
    public static HomeActivity home(boolean login) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.get();
        // GET_PERMISSIONS fills requestedPermissions with every permission the manifest declares,
        // so the single grant below covers all of them, location included.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Fixes latitude, longitude, province, city, district and street; the nearest-first order
        // and the area popup checked later depend on this position.
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
        if (login) {
            Backend.login("13800000000", "123456");
        }
        // A freshly started app: no category picked on the home screen yet.
        App.FJ_LOAD_TYPE = 0;
        App.FJ_LOAD_LEVEN = 0;
        App.FJ_LOAD_TYPEINDEX = 0;
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // exist before the waits below.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A new BasePresenter is built only so the wait condition can call getMyCarData.
        BasePresenter<Object> p = new BasePresenter<>();
        // Waits until the home feed has filled App.centerImageDataBeanArrayList and, only when
        // logged in, until a car record is readable; with login false the !login short circuit
        // drops the car check.
        Backend.await(() -> !App.centerImageDataBeanArrayList.isEmpty() && (!login || p.getMyCarData() != null));
        return home;
    }

    /** Picks a car style (id) while logged out, as CarChooseActivity keeps it. */
    public static void pickCar(int yearId, int styleId) throws Exception {
        Backend.get();
        // The request body is {"data":{"parent_id":yearId}}, sent as UTF-8 JSON; blockingFirst
        // holds the thread until the first response arrives.
        JSONObject body = new JSONObject().put("data", new JSONObject().put("parent_id", yearId));
        CarTypeListBeanThree list = RetrofitClient.getRetrofit().create(ApiService.class).getCarTypeListBeanThree(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).blockingFirst();
        // Every style whose id equals styleId is saved, so an unknown id saves nothing and raises
        // no error.
        for (CarTypeListBeanThree.CarBrandBean style : list.getCarBrand()) {
            if (style.getId() == styleId) {
                new BasePresenter<>().baseSaveMyCarToData(style);
            }
        }
    }

    /** Opens a tab of the home screen and waits for its first result; returns the tab's fragment. */
    public static Fragment tab(HomeActivity home, int radio, String tag) {
        // A click on the radio button switches tabs just as a tap would.
        home.findViewById(radio).performClick();
        // The fragment can be found by tag before its view is created, so the condition requires
        // both before f is read.
        Backend.await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
        // Only after the first load finishes is the fragment handed back, so callers see the first
        // page and not the spinner.
        Backend.await(() -> !refreshing(f.getView()));
        return f;
    }

    public static boolean refreshing(View root) {
        // Reads the refreshing state of the view with id refreshLayout inside the tab's root.
        return ((android.support.v4.widget.SwipeRefreshLayout) root.findViewById(R.id.refreshLayout)).isRefreshing();
    }

    public static String text(Activity a) {
        return Start.visibleText(a.getWindow().getDecorView());
    }

    /** The shown list row (or view) holding the given text. */
    public static View row(View root, String text) {
        // The match is an exact equality on the trimmed text, not a substring match, and hidden
        // views are skipped through isShown.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth first in child order: the first shown match wins, so duplicate texts resolve
            // to the earliest one in the tree.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = row(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        // A null result lets await conditions test that a shop has left the list, as in row(root,
        // name) == null.
        return null;
    }

    /** The nearest enclosing view with the given id. */
    public static View up(View v, int id) {
        // Starts at v itself and walks through parents; the caller must pass a view that has such
        // an ancestor, because above the root the cast or getId fails.
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, so the name must
        // be declared on the fragment class itself.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A finger drag up the list, as for loading more. */
    public static void dragUp(View layout) {
        // A 300-pixel upward drag at x = 100: down at y 600, a move to y 300 after 50 ms and an up
        // there after 100 ms.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    private static Intent next() {
        // Each call removes one intent from the shadow's queue and returns null once it is empty,
        // which is why while (next() != null) drains it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void nearbyShopsByTypeAndAreaOpenShopsAndCombos() throws Exception {
        HomeActivity home = home(true);
        Fragment fj = tab(home, R.id.rd_educationadmin, "mEducationalAdminFragment");
        View root = fj.getView();
        // Default type 保养, nearest first; the type popup opens after the first page.
        String shown = text(home);
        assertTrue(shown, shown.contains("星驰-星驰A3 2018款"));
        // The nearer shop must come earlier in the visible text, which checks the nearest-first
        // order.
        assertTrue(shown.indexOf("车美汇洗车美容(云岩店)") < shown.indexOf("快修养护(南明店)"));
        assertFalse(shown.contains("精致洗车"));
        // The type popup is a private field, so it is read by reflection to see whether it opened
        // after the first page.
        PopupWindow types = (PopupWindow) field(fj, "popMenu");
        assertTrue(types.isShowing());

        ListView typeList = types.getContentView().findViewById(R.id.popwin_supplier_list_lv);
        // Picks the second row of the type list, position 1.
        shadowOf(typeList).performItemClick(1);
        // Waits for a service name that only the newly chosen type's results contain, and for the
        // refresh to end.
        Backend.await(() -> !refreshing(root) && row(root, "打蜡镀晶") != null);
        assertEquals("美容", ((TextView) home.findViewById(R.id.supplier_list_type_tv)).getText().toString());
        assertTrue(text(home).contains("悦途汽车服务中心(观山湖店)"));

        // The area popup: 观山湖区 keeps the one shop there.
        home.findViewById(R.id.supplier_list_distance).performClick();
        PopupWindow areas = (PopupWindow) field(fj, "popMenuArea");
        Backend.await(areas::isShowing);
        ListView areaList = areas.getContentView().findViewById(R.id.rv_popwinArea01);
        // The area list must hold 5 rows.
        assertEquals(5, areaList.getAdapter().getCount());
        shadowOf(areaList).performItemClick(1);
        // The area pick is complete once the 云岩 shop is gone and the 观山湖 shop is still listed.
        Backend.await(() -> !refreshing(root) && row(root, "车美汇洗车美容(云岩店)") == null && row(root, "悦途汽车服务中心(观山湖店)") != null);
        assertEquals("观山湖区", ((TextView) home.findViewById(R.id.supplier_list_distance_tv)).getText().toString());

        // Drains earlier intents so the next() calls below return the ones these clicks started.
        while (next() != null) { }
        up(row(root, "悦途汽车服务中心(观山湖店)"), R.id.ll_near_shop).performClick();
        Intent shop = next();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing extra fails the assert instead of throwing.
        assertEquals(1, shop.getIntExtra("shopid", 0));
        up(row(root, "精致洗车"), R.id.ll_mLoadingOne).performClick();
        Intent combo = next();
        assertEquals(ShopServiceDetailsActivity.class.getName(), combo.getComponent().getClassName());
        assertEquals(103, combo.getIntExtra("serviceId", 0));
        // The combo extra is JSON text, so a substring check confirms the service id inside it.
        assertTrue(combo.getStringExtra("shopDetailsBean").contains("\"serviceid\":2002"));
    }

    @Test
    public void searchByNameThenPullToRefreshClearsIt() throws Exception {
        HomeActivity home = home(true);
        View root = tab(home, R.id.rd_educationadmin, "mEducationalAdminFragment").getView();
        EditText search = home.findViewById(R.id.near_shop_search);
        search.setText("快修");
        // onEditorAction with IME_ACTION_SEARCH runs the same path as the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> row(root, "车美汇洗车美容(云岩店)") == null);
        assertTrue(text(home).contains("快修养护(南明店)"));

        // A name no shop has: the list empties.
        search.setText("没有这家店");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> text(home).contains("附近暂无商户"));

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        Backend.await(() -> row(root, "车美汇洗车美容(云岩店)") != null);
        assertEquals("", search.getText().toString());
        assertTrue(text(home).contains("快修养护(南明店)"));
    }

    @Test
    public void aLoginReloadsTheShopsOnce() throws Exception {
        HomeActivity home = home(false);
        Fragment fj = tab(home, R.id.rd_educationadmin, "mEducationalAdminFragment");
        // Holds the fragment's list object itself, so the later size checks see changes made to
        // that same object.
        List<?> groups = (List<?>) field(fj, "list");
        int shops = groups.size();
        LoginActivity login = LoginActivityTest.start();
        login.findViewById(R.id.tv_passwordLogin).performClick();
        LoginActivityTest.type(login, R.id.et_pwdLoginPhone, "13800000000");
        LoginActivityTest.type(login, R.id.et_pwdLoginPwd, "123456");
        login.findViewById(R.id.btn_passwordLogin).performClick();
        // The size check waits for the reload to repopulate the list after login, in case it was
        // emptied on the way.
        Backend.await(() -> login.isFinishing() && groups.size() > 0);
        // The sleep gives background work time to post its results, and idle then runs everything
        // queued on the main looper, so a second reload would show up before the assert.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An equal count shows the login triggered one reload and not two.
        assertEquals(shops, groups.size());
    }

    @Test
    public void loadingPastTheLastPageAddsOneEndRowAndCombosAskForACar() throws Exception {
        HomeActivity home = home(false);
        Fragment fj = tab(home, R.id.rd_educationadmin, "mEducationalAdminFragment");
        ((PopupWindow) field(fj, "popMenu")).dismiss();
        View layout = fj.getView().findViewById(R.id.refreshLayout);
        List<?> groups = (List<?>) field(fj, "list");
        int shops = groups.size();
        dragUp(layout);
        // Loading past the last page adds exactly one entry: shops + 1.
        Backend.await(() -> ((List<?>) field(fj, "list")).size() == shops + 1);
        assertTrue(text(home).contains("查看更多"));
        // The page counter, read by reflection, is 1 after this load.
        assertEquals(1, field(fj, "initDataPage"));
        dragUp(layout);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A second drag past the end adds no further entry, so the count stays at shops + 1.
        assertEquals(shops + 1, ((List<?>) field(fj, "list")).size());

        // No car chosen: a combo leads to choosing one first.
        while (next() != null) { }
        // Clicking a combo row with no car chosen must open CarChooseActivity.
        up(row(fj.getView(), "全合成机油小保养"), R.id.ll_mLoadingTwo).performClick();
        assertEquals(CarChooseActivity.class.getName(), next().getComponent().getClassName());
    }
}
