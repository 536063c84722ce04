/*
 * Robolectric tests of the car picker: from the brand list to a series, then through
 * ToCarChooseActivity's steps to a style. With a user from Backend.newUser(), the chosen car is
 * saved, a toast shows, both screens close, and the car appears both in the cached car and in the
 * user's car list. After plain Backend.get() the car is only cached and posted on EventBus. The
 * back arrow steps back through the steps, and the brands come from a cache when the server cannot
 * be reached. The static helpers tap, step, drain and back are package-visible for other tests to
 * reuse.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarChooseActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens CarChooseActivity as its callers do and waits for the brands. */
    private CarChooseActivity open() {
        // Opens with an explicit intent, as its callers do.
        CarChooseActivity choose = Robolectric.buildActivity(CarChooseActivity.class,
                new Intent(app, CarChooseActivity.class)).setup().get();
        RecyclerView brands = choose.findViewById(R.id.rv);
        // Waits for the adapter to fill. idleFor then moves the main looper's clock on by a
        // second, so tasks posted with a delay up to that run before any row is read.
        Backend.await(() -> brands.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return choose;
    }

    private static String brandAt(CarChooseActivity choose, int position) {
        RecyclerView brands = choose.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // on screen can be read this way.
        return ((TextView) brands.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_carBrandItemName)).getText().toString();
    }

    static void tap(ListView list, int position) {
        // Builds the row through the adapter's own getView and passes position as the id too, so
        // the item-click listener sees what a real tap would give it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits until the list shows first as its first row, then taps the row at position. */
    static void step(ListView list, String first, int position) {
        // Waiting for the expected first row, not only for a count, keeps the tap from landing on
        // the previous step's rows while the list still shows them.
        Backend.await(() -> list.getCount() > 0 && first.equals(list.getAdapter().getItem(0)));
        tap(list, position);
    }

    /** Taps brand 星驰 and its series 星驰A3, then steps through ToCarChooseActivity to its 4th step. */
    private ActivityController<ToCarChooseActivity> toStyle(CarChooseActivity choose, int style) {
        assertEquals("星驰", brandAt(choose, 1));
        ((RecyclerView) choose.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The left menu holds the series of the tapped brand, and tapping one starts
        // ToCarChooseActivity.
        step(choose.findViewById(R.id.lv_left_menu), "星驰A3", 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Brand 星驰 goes on as carbrandid 11.
        assertEquals(11, next.getIntExtra("carbrandid", 0));
        ActivityController<ToCarChooseActivity> controller = Robolectric.buildActivity(ToCarChooseActivity.class, next).setup();
        ListView list = controller.get().findViewById(R.id.lv_cc);
        // The three waits follow the displacement list, then the year list, then the style list.
        // The style argument picks the row in the style list.
        step(list, "1.5L", 0);
        step(list, "2018", 0);
        step(list, "2018款 1.5L 手动舒适型", style);
        // After a style is tapped, the list shrinks to one row, the car to confirm.
        Backend.await(() -> list.getCount() == 1);
        return controller;
    }

    @Test
    public void aLoggedInUserAddsTheCarChosenThroughTheFourSteps() throws Exception {
        Backend.newUser();
        CarChooseActivity choose = open();
        ActivityController<ToCarChooseActivity> controller = toStyle(choose, 1);
        ListView list = controller.get().findViewById(R.id.lv_cc);
        assertEquals("2018款 1.5L 自动豪华型", list.getAdapter().getItem(0));
        tap(list, 0);
        // Tapping the confirm row saves the car, and the test waits until the step screen
        // finishes.
        Backend.await(() -> controller.get().isFinishing());

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue("the chooser closes on \"199\"", choose.isFinishing());
        // The cached car is read through BasePresenter, the same way the app reads it.
        MyCarDataBean cached = new BasePresenter<>().getMyCarData();
        assertEquals("2018款 1.5L 自动豪华型", cached.getName());
        assertEquals(11112, cached.getCarid());
        MyCarBean mine = MyCarManageActivityTest.myCars();
        assertEquals(1, mine.getData().size());
        // On the server's list, the chosen style's carid 11112 shows as cartypeid, with carstatus
        // 1.
        assertEquals(11112, mine.getData().get(0).getCartypeid());
        assertEquals(1, mine.getData().get(0).getCarstatus());
    }

    /** Receives what ToCarChooseActivity posts on EventBus when it closes. */
    public static class Listener {
        /**
         * Holds the last MyCarDataBean posted, or null if none was posted.
         */
        Object got;

        @Subscribe
        public void on(MyCarDataBean bean) {
            got = bean;
        }
    }

    /** Lets the requests that screens left open by earlier tests made on an event end within this test. */
    static void drain() throws InterruptedException {
        // 20 rounds of a 25 ms sleep, about half a second of real time. Idling the main looper
        // after each sleep runs whatever background replies posted back to it.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void back(android.app.Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, and every such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void theBackArrowStepsBackAndALoggedOutUsersCarIsOnlyCached() throws Exception {
        // No newUser here, so this is the logged-out case.
        Backend.get();
        CarChooseActivity choose = open();
        ActivityController<ToCarChooseActivity> controller = toStyle(choose, 0);
        ToCarChooseActivity steps = controller.get();
        ListView list = steps.findViewById(R.id.lv_cc);
        back(steps);
        // One back goes from the confirm row to the style list of two rows. Two more go back to
        // the displacement list, and the screen stays open.
        assertEquals(2, list.getCount());
        back(steps);
        back(steps);
        assertEquals("1.5L", list.getAdapter().getItem(0));
        assertFalse(steps.isFinishing());
        step(list, "1.5L", 1);
        step(list, "2019", 0);
        step(list, "2019款 1.4T 自动运动型", 0);
        // ll_top04 turning visible shows the last step has been reached.
        Backend.await(() -> steps.findViewById(R.id.ll_top04).getVisibility() == View.VISIBLE);

        Listener listener = new Listener();
        // The listener is registered before the tap so the post is caught. It is unregistered in
        // finally so it cannot receive events in later tests.
        EventBus.getDefault().register(listener);
        try {
            tap(list, 0);
            assertTrue(steps.isFinishing());
            assertTrue(choose.isFinishing());
            // The step screen is destroyed, and drain lets pending requests end inside this test.
            controller.pause().stop().destroy();
            drain();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        MyCarDataBean cached = new BasePresenter<>().getMyCarData();
        assertEquals(11211, cached.getCarid());
        assertEquals("2019款 1.4T 自动运动型", ((MyCarDataBean) listener.got).getName());
    }

    @Test
    public void theBrandsAreIndexedByLetterAndShownFromTheCacheWhenOffline() {
        Backend.get();
        CarChooseActivity online = open();
        // The brands are in letter order: 山岳, then 星驰, then 远航.
        assertEquals("山岳", brandAt(online, 0));
        assertEquals("远航", brandAt(online, 2));
        // Points the base URL at a local port where the request fails. The second open then shows
        // the three brands kept from the first.
        System.setProperty("mycar.baseUrl", "http://127.0.0.1:9/");
        try {
            CarChooseActivity offline = open();
            assertEquals(3, ((RecyclerView) offline.findViewById(R.id.rv)).getAdapter().getItemCount());
            assertEquals("星驰", brandAt(offline, 1));
        } finally {
            // Backend.get() runs again even if an assertion above fails.
            Backend.get();
        }
    }
}
