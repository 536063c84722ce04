package com.jalvivio.zyp.mycar.util;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L3: navigating to a shop (悦途, BD-09 26.6330, 106.6320) in one of the map apps. */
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

    private static double param(Uri uri, String name) {
        return Double.parseDouble(uri.getQueryParameter(name));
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

    @Test
    public void eachInstalledAppGetsTheShopInItsCoordinates() {
        for (String pkg : new String[]{MapUtil.PN_GAODE_MAP, MapUtil.PN_BAIDU_MAP, MapUtil.PN_TENCENT_MAP}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        while (shadowOf(app).getNextStartedActivity() != null) { }

        // Gaode: converted to GCJ-02 by the server, about 0.006 south-west of the Baidu point.
        choose(0);
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent gaode = shadowOf(app).getNextStartedActivity();
        assertEquals(MapUtil.PN_GAODE_MAP, gaode.getPackage());
        Uri uri = gaode.getData();
        assertEquals("amapuri", uri.getScheme());
        assertEquals(26.6270, param(uri, "dlat"), 0.0005);
        assertEquals(106.6255, param(uri, "dlon"), 0.0005);
        assertEquals("悦途汽车服务中心(观山湖店)", uri.getQueryParameter("dname"));

        // Baidu: the app's own coordinates again.
        choose(1);
        Intent baidu = shadowOf(app).getNextStartedActivity();
        assertEquals(MapUtil.PN_BAIDU_MAP, baidu.getPackage());
        String destination = baidu.getData().getQueryParameter("destination");
        String[] latLng = destination.substring("latlng:".length(), destination.indexOf('|')).split(",");
        assertEquals(26.6330, Double.parseDouble(latLng[0]), 0.001);
        assertEquals(106.6320, Double.parseDouble(latLng[1]), 0.001);
        assertTrue(destination.endsWith("|name:悦途汽车服务中心(观山湖店)"));

        choose(2);
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent tencent = shadowOf(app).getNextStartedActivity();
        assertEquals(MapUtil.PN_TENCENT_MAP, tencent.getPackage());
        String[] to = tencent.getData().getQueryParameter("tocoord").split(",");
        assertEquals(26.6270, Double.parseDouble(to[0]), 0.0005);
        assertEquals(106.6255, Double.parseDouble(to[1]), 0.0005);
    }
}
