/*
 * Robolectric tests for the home screen's tabs, its category shortcuts and its exit on back. setUp
 * grants every requested permission, places the device at a fixed spot, then builds HomeActivity
 * through create, start and resume. tearDown drives the same controller to destroy. The helper
 * shown() checks that exactly one fragment in the fl container is visible. tap() and the shortcut
 * clicks drain the main looper before checking, so fragment transactions have run.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.event.ProgressEvent;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_ByFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_DDFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_MyInfoFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_SYFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main tabs: the five tabs, the category shortcuts of the home feed, and back twice to exit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Called only for its effect; the returned instance is dropped, and every setUp in these
        // tests does this first.
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions from the manifest, so the next line grants
        // every one of them and no permission request interrupts the screen.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Fixes the device position and address parts before the activity exists, so the screen's
        // first location lookup already has them.
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
        // setup() drives create, start, postCreate, resume and visible, so the tab fragments are
        // attached by the time the tests run.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        home = controller.get();
    }

    @After
    public void tearDown() {
        // Runs the lifecycle down to destroy so the activity is not left running into the next
        // test.
        controller.pause().stop().destroy();
    }

    /**
     * Returns the single visible fragment in the fl container, or null if none is visible; the
     * assertion fails if two tab fragments are visible at once.
     */
    private Fragment shown() {
        Fragment visible = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only the tabs are in fl.
            if (f.getId() == R.id.fl && f.isVisible()) {
                assertTrue("one tab at a time", visible == null);
                visible = f;
            }
        }
        return visible;
    }

    private void tap(RadioButton tab) {
        // The click only schedules the fragment switch; idling the main looper runs those posted
        // tasks before the caller checks the result.
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFiveTabsSwitchByHideAndShow() {
        // Kept so the last assertion can compare identities after a full round of tabs.
        Fragment feed = shown();
        assertTrue(feed instanceof Home_SYFragment);
        tap(home.rd_educationadmin);
        assertTrue(shown() instanceof Home_FjFragment);
        tap(home.rd_daily);
        assertTrue(shown() instanceof Home_ByFragment);
        tap(home.rd_finance);
        assertTrue(shown() instanceof Home_DDFragment);
        tap(home.rd_me);
        assertTrue(shown() instanceof Home_MyInfoFragment);
        tap(home.rd_analysis);
        // The home feed is shown again, not made anew: it kept its rows.
        assertSame(feed, shown());
        // Counting fragments in fl proves each tab was created once: after six selections there
        // are still exactly 5, one per tab.
        int tabs = 0;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            tabs += f.getId() == R.id.fl ? 1 : 0;
        }
        assertEquals(5, tabs);
    }

    /** The category icon of the home feed with this name. */
    private View category(String name) {
        // The feed fills its rows asynchronously, so it waits until the icon is in the view tree,
        // then searches again to return it.
        Backend.await(() -> find(home.getWindow().getDecorView(), name) != null);
        return find(home.getWindow().getDecorView(), name);
    }

    /**
     * Depth-first search from the given view: a view with id ll_typeItem matches when its
     * iv_typeName label equals name. Children are tried in order and the first match wins; null if
     * none matches.
     */
    private static View find(View view, String name) {
        if (view.getId() == R.id.ll_typeItem
                && name.equals(((TextView) view.findViewById(R.id.iv_typeName)).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCategoryShortcutSelectsTheMaintenanceOrTheNearbyTab() {
        // The first category (1, level 1, position 0) opens the maintenance tab.
        category("保养").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.rd_daily.isChecked());
        assertTrue(shown() instanceof Home_ByFragment);
        // App.FJ_LOAD_TYPE is a static field, so the value the shortcut set is read straight from
        // the app class.
        assertEquals(1, App.FJ_LOAD_TYPE);

        // Returns to the home feed tab, so the second shortcut is tapped from the same starting
        // screen as the first.
        tap(home.rd_analysis);
        // Any other category opens the nearby tab with that category chosen.
        category("美容").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.rd_educationadmin.isChecked());
        assertTrue(shown() instanceof Home_FjFragment);
        // For the second shortcut the three static fields read 2, 1 and 1: type, level and the
        // category's position in the row.
        assertEquals(2, App.FJ_LOAD_TYPE);
        assertEquals(1, App.FJ_LOAD_LEVEN);
        assertEquals(1, App.FJ_LOAD_TYPEINDEX);
    }

    @Test
    public void aShortcutHeardWhileStoppedShowsItsTabOnReturn() {
        // State is saved before stop, as the system does, so the event below arrives after the
        // activity has saved its state.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // The same three values as the first category shortcut, so the screen it leads to on
        // return is the maintenance tab.
        EventBus.getDefault().post(new ProgressEvent(1, 1, 0));
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof Home_ByFragment);
    }

    @Test
    public void backTwiceExits() {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the hint toast; the activity keeps running.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The UP completes the first press; the second DOWN follows at once, inside the exit
        // window, and finishes the activity.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
