/*
 * Tests for the settings screen: logout started from the Me tab, saving the QR code and keeping
 * the push switch, clearing the cache, the update check with its download progress and install
 * step, the update prompt on the home feed, and the about page. A shadow DownloadManager stands in
 * for the system download service so that progress queries return the sizes a test sets on each
 * request. setUp prepares Backend before every test; open() builds the screen as the Me tab starts
 * it, idle() runs the main looper, and confirm() checks and accepts the latest AlertDialog.
 * Download progress reaches the screen only when the test sets sizes and then notifies the
 * downloads URI.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.ui.HomeActivity;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, clear cache, update check, about, logout and the push switch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceGeocoder.class, SettingActivityTest.DeviceDownloads.class})
public class SettingActivityTest {

    /** The device's download service, whose query answers the sizes in any number type as the platform's does. */
    @Implements(DownloadManager.class)
    public static class DeviceDownloads extends ShadowDownloadManager {
        /**
         * Builds a cursor with the two size columns, one row per request made so far, in id order
         * from 0; the query's filter is not applied, so every request appears in the answer.
         */
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
            for (long id = 0; id < getRequestCount(); id++) {
                ShadowRequest request = shadowOf(getRequest(id));
                // Sizes go in as boxed longs, and MatrixCursor converts them for whichever numeric
                // getter the screen calls.
                cursor.addRow(new Object[]{request.getTotalSize(), request.getBytesSoFar()});
            }
            return cursor;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        Backend.get();
        Backend.clicksReady();
        app = RuntimeEnvironment.getApplication();
    }

    /** Started as the Me tab's iv_mySetting starts it. */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Idles first so the dialog has appeared, checks its message, presses the positive button and
    // idles again so the click's work is done before returning.
    private static AlertDialog confirm(String message) {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void logoutFromTheMeTabClearsTheLogin() {
        // Only the location permissions are granted, enough for the home screen to get the placed
        // position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
        Backend.login("13800000000", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rd_me).performClick();
        idle();
        TextView name = home.findViewById(R.id.tv_wd_name);
        // The Me tab shows the logged-in user's name; the same TextView is checked again after
        // logout.
        assertEquals("车主小王", name.getText().toString());
        home.findViewById(R.id.iv_mySetting).performClick();
        idle();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View logout = setting.findViewById(R.id.btn_backLogin);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        idle();
        Dialog sweet = ShadowDialog.getLatestDialog();
        // The logout prompt is a SweetAlert dialog rather than an AlertDialog, so it is found
        // through ShadowDialog and read through that library's view ids.
        assertEquals("是否确定退出？", ((TextView) sweet.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        sweet.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertTrue(setting.isFinishing());
        assertFalse(new BasePresenter<>().initLogin());
        assertEquals("", SharedPreferencesUtil.getUSER_MESSAGE(app, "username"));
        // After logout the Me tab's name label, still the view captured earlier, reads the login
        // prompt.
        assertEquals("请登录", name.getText().toString());
        // A fresh settings screen hides the logout button once no one is logged in.
        assertEquals(View.GONE, open().findViewById(R.id.btn_backLogin).getVisibility());
    }

    @Test
    public void theQrCodeIsSavedToTheGalleryAndThePushSwitchIsKept() {
        SettingActivity a = open();
        ImageView qr = a.findViewById(R.id.iv_settingErweima);
        // The QR code is drawn as a bitmap 800 pixels wide.
        assertEquals(800, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        qr.performLongClick();
        confirm("是否保存？");
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功！"));
        // The toast is the prefix followed by the saved file's path; dropping the five prefix
        // characters leaves the path.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("保存成功！".length()));
        assertTrue(saved.getParent().endsWith("DCIM"));
        assertTrue(saved.length() > 0);

        Switch push = a.findViewById(R.id.st_isPush);
        // Push starts off; one click stores isPush as true, and a newly opened screen reads it
        // back as checked.
        assertFalse(push.isChecked());
        push.performClick();
        assertTrue(SharedPreferencesUtil.getBoolean(app, "isPush", false));
        assertTrue(((Switch) open().findViewById(R.id.st_isPush)).isChecked());
    }

    @Test
    public void clearingTheCacheEmptiesItAndDropsTheCarOfALoggedOutUser() throws Exception {
        FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.tmp"));
        // 2048 bytes in the cache directory are 2048 / 1024 = 2.00 KB, the size the confirm
        // message quotes.
        out.write(new byte[2048]);
        out.close();
        BasePresenter<Object> presenter = new BasePresenter<>();
        presenter.baseSaveMyCarToData(new Gson().fromJson("{\"id\":3,\"cartypeid\":41,\"name\":\"N\"}", MyCarBean.DataBean.class));
        SettingActivity a = open();
        a.findViewById(R.id.ll_clearCache).performClick();
        confirm("将会清除本地数据约2.00KB,是否确认？");
        assertEquals(0, app.getCacheDir().list().length);
        // With no user logged in, clearing the cache also removes the saved car.
        assertNull(presenter.getMyCarData());
    }

    @Test
    public void updateCheckComparesTheServerVersionAndDownloadsWithProgress() {
        SettingActivity a = open();
        a.findViewById(R.id.ll_appCheckUpdate).performClick();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With the package's real version code, the server's version is not newer.
        assertEquals("已是最新版本！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Dropping the installed version code to 0 makes the server's version count as newer on
        // the next check.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        idle();
        a.findViewById(R.id.ll_appCheckUpdate).performClick();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "版本更新".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertEquals("发现新的app版本，请及时更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        DownloadManager.Request request = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0);
        // Download request 0 fetches the apk from the backend's base URL plus img/app-release.apk.
        assertEquals(Backend.get().baseUrl() + "img/app-release.apk", shadowOf(request).getUri().toString());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(request).setTotalSize(4 * 1024 * 1024);
        shadowOf(request).setBytesSoFar(1024 * 1024);
        // Notifying the downloads URI makes the screen query the download again, and
        // DeviceDownloads answers with the sizes just set.
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        idle();
        // 1 MiB of 4 MiB is 1048576 / 4194304 = 25.0%, and the total is shown as 4M.
        assertEquals("25.0%", ((TextView) progress.findViewById(R.id.tv_precent)).getText().toString());
        assertEquals("总大小：4M", ((TextView) progress.findViewById(R.id.mComplete)).getText().toString());
        shadowOf(request).setBytesSoFar(4 * 1024 * 1024);
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        idle();
        // Once the bytes so far reach the total, the progress dialog closes.
        assertFalse(progress.isShowing());

        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
        app.sendBroadcast(done);
        idle();
        assertEquals("  升级新版本安装应用需要打开未知来源权限，请前往开启权限！", ShadowToast.getTextOfLatestToast());
        // Without permission to install unknown apps, completion shows a toast and opens the
        // system screen for that permission.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).getNextStartedActivity().getAction());
        // The finished download's receiver is gone; with the permission on, a new download installs.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        app.sendBroadcast(done);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        a.findViewById(R.id.ll_appCheckUpdate).performClick();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The second download is request 1, so its completion is broadcast with id 1.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the apk MIME type and a content URI from the app's provider
        // rather than a file path.
        assertEquals("content://com.jalvivio.zyp.mycar.provider/download/MyCar1.apk", install.getData().toString());
    }

    @Test
    public void theHomeFeedOffersANewerVersionOnItsFirstLoad() throws Exception {
        // All requested permissions are granted so the home screen can load its feed without
        // prompting.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Start.placeDevice(app, 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
        // The version code is lowered before the home screen is built, so the feed's first load
        // already sees a newer version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Robolectric.buildActivity(HomeActivity.class).setup();
        // String.valueOf keeps the check from failing while the latest dialog has no title yet.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "版本更新".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals("发现新的app版本，请及时更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aboutShowsTheVersionNameAndPatchVersion() {
        SettingActivity a = open();
        a.findViewById(R.id.ll_about).performClick();
        idle();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The about page shows the version name followed by the patch version, here 0.
        assertEquals("V1.0 补丁版本号：0", ((TextView) about.findViewById(R.id.tv_appCode)).getText().toString());
    }
}
