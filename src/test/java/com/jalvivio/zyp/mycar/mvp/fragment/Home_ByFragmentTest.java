/*
 * Robolectric tests of the home screen's maintenance tab, which lists shops and combos for the
 * saved car and the chosen oil grade. The tests reach the tab through the home and tab helpers of
 * Home_FjFragmentTest. They read TextViews with text and switch grades with grade, which clicks a
 * grade box and waits for the refresh to end. The tests cover switching grades, a login that must
 * not list shops twice, a car whose maker needs grade three, and the car prompt when no car is
 * saved.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.event.LoginEvent;
import com.jalvivio.zyp.mycar.mvp.activity.CarChooseActivity;
import com.jalvivio.zyp.mycar.mvp.activity.ShopDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.ui.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.home;
import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.refreshing;
import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.row;
import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.tab;
import static com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragmentTest.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The maintenance tab, shops and combos for the selected car and oil grade. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class, qualifiers = "h1600dp")
public class Home_ByFragmentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void grade(View root, int radio) {
        // Each grade click reloads the list, so rows are read only after refreshing stops.
        root.findViewById(radio).performClick();
        Backend.await(() -> !refreshing(root));
    }

    @Test
    public void shopsFollowTheCarAndTheChosenGrade() throws Exception {
        HomeActivity home = home(true);
        View root = tab(home, R.id.rd_daily, "mDailyFragment").getView();
        // home(true) starts with a saved car, whose brand, series and year fill the header.
        assertEquals("星驰-星驰A3 2018款", text(root, R.id.tv_headerMyCar));
        // The oil line gives the viscosity and amount for the car, and grade 2 starts out checked.
        assertEquals("爱车原厂参考机油粘度为5W-30，用量为4L。", text(root, R.id.tv_youyongliang));
        assertTrue(((CheckBox) root.findViewById(R.id.radio2)).isChecked());
        assertNotNull(row(root, "悦途汽车服务中心(观山湖店)"));
        assertNotNull(row(root, "轮胎专家(花溪店)"));
        assertNotNull(row(root, "半合成机油小保养"));

        // Grade 3 changes both the viscosity line and the list: the semi-synthetic combo goes away
        // and another shop appears.
        grade(root, R.id.radio3);
        assertEquals("爱车原厂参考机油粘度为0W-20，用量为4L。", text(root, R.id.tv_youyongliang));
        assertNotNull(row(root, "快修养护(南明店)"));
        assertNull(row(root, "半合成机油小保养"));

        // Below the grade the car's maker asks for: no shops, and the reason.
        grade(root, R.id.radio1);
        assertTrue(root.findViewById(R.id.ll_wushujupipei).isShown());
        assertEquals("爱车原厂不建议使用该类机油", text(root, R.id.tv_wushujupipei));
        assertNull(row(root, "快修养护(南明店)"));

        // Back on grade 3, the shop row opens that shop's page with its id.
        grade(root, R.id.radio3);
        up(row(root, "快修养护(南明店)"), R.id.ll_near_shop).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("shopid", 0));
    }

    @Test
    public void aLoginListsEachShopOnce() throws Exception {
        // The list size is taken before the login so it can be compared afterwards.
        Home_ByFragment by = (Home_ByFragment) tab(home(true), R.id.rd_daily, "mDailyFragment");
        int shops = by.list.size();
        // Posting a LoginEvent on the default EventBus is what the tab reacts to with a reload.
        EventBus.getDefault().post(new LoginEvent(Backend.login("13800000000", "123456")));
        long posted = System.currentTimeMillis();
        // Waiting more than a second, and until refreshing stops, lets any reload the event set
        // off finish; an unchanged size then shows that no shop was added twice.
        Backend.await(() -> System.currentTimeMillis() - posted > 1000 && !refreshing(by.getView()));
        assertEquals(shops, by.list.size());
    }

    @Test
    public void aCarThatNeedsGradeThreeStartsOnGradeThree() throws Exception {
        // pickCar chooses another car before the home screen opens with home(false).
        Home_FjFragmentTest.pickCar(1112, 11121);
        HomeActivity home = home(false);
        View root = tab(home, R.id.rd_daily, "mDailyFragment").getView();
        assertEquals("星驰-星驰A3 2020款", text(root, R.id.tv_headerMyCar));
        // That car starts on grade 3 alone, so the full-synthetic combo is listed and the
        // semi-synthetic one is not.
        assertTrue(((CheckBox) root.findViewById(R.id.radio3)).isChecked());
        assertFalse(((CheckBox) root.findViewById(R.id.radio2)).isChecked());
        assertNotNull(row(root, "全合成机油小保养"));
        assertNull(row(root, "半合成机油小保养"));
    }

    @Test
    public void withoutACarItAsksForOne() throws Exception {
        HomeActivity home = home(false);
        // The intents the home screen started are drained so that the next one read comes from the
        // tab.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        Fragment by = tab(home, R.id.rd_daily, "mDailyFragment");
        // Without a car, the oil line asks for one, the no-car view is shown, and the tab starts
        // the car chooser.
        assertEquals("请先选择您的爱车", text(by.getView(), R.id.tv_youyongliang));
        assertTrue(by.getView().findViewById(R.id.ll_wuxuanzeaiche).isShown());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarChooseActivity.class.getName(), next.getComponent().getClassName());
    }
}
