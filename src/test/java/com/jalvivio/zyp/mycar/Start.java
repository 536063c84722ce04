package com.jalvivio.zyp.mycar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mycar.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part only. It starts the backend stand-in, points the app's base-URL
 * setting (mycar.baseUrl) at it and runs the app under Robolectric from its manifest: the
 * launcher activity and each screen that a timed hand-off reaches, printing each screen with its
 * visible text. The device is one on which the app was opened before (first_open cleared), whose
 * user granted the permissions the manifest asks for, and which has a position fix.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("mycar.baseUrl", server.baseUrl());
        Result result = JUnitCore.runClasses(Run.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = DeviceGeocoder.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            launch(System.out);
        }
    }

    /**
     * Launches the manifest's launcher activity and follows its hand-offs; returns the last screen.
     */
    public static Activity launch(PrintStream out) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        SharedPreferencesUtil.putBoolean(app, SharedPreferencesUtil.FIRST_OPEN, false);
        placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            // The screen's requests are answered on background threads, its timers by the clock.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            out.println("== " + screen.getSimpleName());
            out.println(visibleText(activity.getWindow().getDecorView()));
            intent = shadowOf(app).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * The device's position fix and the address its geocoder (DeviceGeocoder) gives for it.
     */
    public static void placeDevice(Application app, double latitude, double longitude,
                                   String province, String city, String district, String street) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setThoroughfare(street);
        address.setAddressLine(0, province + city + district + street);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        DeviceGeocoder.addresses.clear();
        DeviceGeocoder.addresses.add(address);
    }

    /**
     * The text of every shown TextView (buttons and edit fields included), one per line.
     */
    public static String visibleText(View root) {
        List<String> lines = new ArrayList<>();
        collect(root, lines);
        return String.join("\n", lines);
    }

    private static void collect(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                lines.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }
}
