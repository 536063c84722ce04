/*
 * Robolectric tests of the car management list. Cars are added through the Retrofit ApiService
 * with addCar and read back with myCars, both using the logged-in user's base info. The screen is
 * then opened to check order, selection, deletion and the empty state. In the backend, carstatus 1
 * marks the selected car, and BasePresenter.getMyCarData gives the locally cached selection, which
 * the tests compare with the list. The last test caches a login with a replaced token in FileCache
 * and checks that the screen drops it.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.retrofit.ApiService;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCarManageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    static ApiService api() {
        return RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /** The logged-in user's cars as the backend keeps them. */
    static MyCarBean myCars() {
        BasePresenter<Object> presenter = new BasePresenter<>();
        HashMap<String, Object> body = new HashMap<>();
        body.put("base", presenter.getBaseInfo());
        // blockingFirst waits on the calling thread for the first emission, so the backend's
        // answer is in hand before this returns.
        return api().getMyCarBean(presenter.getRequestBody(body)).blockingFirst();
    }

    /** Adds a car of the given style for the logged-in user, as the car chooser saves it. */
    static void addCar(int cartypeid, int carstatus) {
        BasePresenter<Object> presenter = new BasePresenter<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("cartypeid", cartypeid);
        data.put("carstatus", carstatus);
        HashMap<String, Object> body = new HashMap<>();
        body.put("base", presenter.getBaseInfo());
        body.put("data", data);
        // The test fails here unless the save answers with code 200.
        assertEquals(200, api().saveMyCar(presenter.getRequestBody(body)).blockingFirst().getCode());
    }

    private static View row(RecyclerView list, int position) {
        // Runs one second of main-looper time so the rows get laid out.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // itemView access would then throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private MyCarManageActivity open() {
        return Robolectric.buildActivity(MyCarManageActivity.class, new Intent(app, MyCarManageActivity.class)).setup().get();
    }

    @Test
    public void theSelectedCarComesFirstAndAnotherCanBeSelectedAndDeleted() {
        Backend.newUser();
        // Added with carstatus 0 and then 1, so the second car is the selected one and must be
        // listed first.
        addCar(11111, 0);
        addCar(21112, 1);
        MyCarManageActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_myCar);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);

        // The selected car first, and it is the cached one.
        View first = row(list, 0);
        assertEquals("远航-远航轿跑", text(first, R.id.tv_marCarBrand));
        assertEquals("2017款 2017款 1.6L 自动时尚型", text(first, R.id.tv_marCarType));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_isXuanzhong).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_isWeiXuanzhong).getVisibility());
        // The cached car's carid equals 21112, the style id addCar sent as cartypeid for the
        // selected car.
        assertEquals(21112, new BasePresenter<>().getMyCarData().getCarid());

        // Selecting the other car saves it as the default and reloads with it first.
        row(list, 1).findViewById(R.id.tv_isWeiXuanzhong).performClick();
        Backend.await(() -> "星驰-星驰A3".equals(text(row(list, 0), R.id.tv_marCarBrand)));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(11111, new BasePresenter<>().getMyCarData().getCarid());
        // In the backend, the first car now has carstatus 1.
        assertEquals(1, myCars().getData().get(0).getCarstatus());

        // Deleting the selected car; the one left becomes the selected and cached one.
        row(list, 0).findViewById(R.id.tv_isShanchu).performClick();
        // Waits until the row is gone and the backend reports the remaining car as selected.
        // showedToast checks every toast shown, not only the latest.
        Backend.await(() -> list.getAdapter().getItemCount() == 1 && myCars().getData().get(0).getCarstatus() == 1);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(21112, myCars().getData().get(0).getCartypeid());
        // The cache is filled again after the delete, so the test waits for it to be non-null
        // before reading its carid.
        Backend.await(() -> new BasePresenter<>().getMyCarData() != null);
        assertEquals(21112, new BasePresenter<>().getMyCarData().getCarid());
    }

    @Test
    public void withNoSelectedCarTheFirstIsSelectedAndWithNoCarTheAddPanelShows() {
        Backend.newUser();
        MyCarManageActivity empty = open();
        // With no cars the add panel shows, and its button must open CarChooseActivity.
        Backend.await(() -> empty.findViewById(R.id.ll_addCar).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.btn_addCar).performClick();
        assertEquals(CarChooseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        addCar(12111, 0);
        addCar(31111, 0);
        MyCarManageActivity screen = open();
        // Both cars were added with carstatus 0, so opening the screen must mark the first one
        // selected in the backend and cache it.
        Backend.await(() -> myCars().getData().get(0).getCarstatus() == 1 && new BasePresenter<>().getMyCarData() != null);
        assertEquals(0, myCars().getData().get(1).getCarstatus());
        assertEquals(12111, new BasePresenter<>().getMyCarData().getCarid());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_addCar).getVisibility());
    }

    @Test
    public void anExpiredLoginIsDroppedWithItsMessage() {
        LoginBean login = Backend.newUser();
        JsonObject stale = new Gson().toJsonTree(login).getAsJsonObject();
        // Copies the real login, swaps in a different token and caches it under the same key with
        // AppConfig.maxValue as its expiry. The cached login is therefore still present locally
        // when the screen sends it.
        stale.getAsJsonObject("data").addProperty("token", "stale");
        FileCache.getInstance(app).putWithExpiry(ApiUrls.loginUrl + login.getData().getPhone(), stale.toString(), AppConfig.maxValue);
        open();
        Backend.await(() -> "登录已过期,请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, initLogin returns false: the stored login is no longer usable.
        assertFalse(new BasePresenter<>().initLogin());
    }
}
