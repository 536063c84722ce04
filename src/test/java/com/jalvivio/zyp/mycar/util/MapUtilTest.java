package com.jalvivio.zyp.mycar.util;

import android.app.AlertDialog;
import android.app.Application;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.activity.ShopDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.activity.ShopDetailsActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Navigating to a shop in one of the map apps. MapUtil counts an app as installed when its
 * /data/data folder exists, and this host has none, so each choice ends in the code's own toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class MapUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShopDetailsActivity shop;

    @Before
    public void openShop() {
        Backend.get();
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
        shop = ShopDetailsActivityTest.open(1, 0);
    }

    /** Taps the shop's address row and picks one app from the chooser. */
    private void choose(int which) {
        shop.findViewById(R.id.ll_shopDetailsLocation).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, chooser.getListView().getAdapter().getCount());
        shadowOf(chooser).clickOnItem(which);
    }

    @Test
    public void withoutMapAppsItSaysWhichIsMissing() {
        choose(0);
        assertEquals("尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        choose(1);
        assertEquals("尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        choose(2);
        assertEquals("尚未安装腾讯地图", ShadowToast.getTextOfLatestToast());
    }
}
