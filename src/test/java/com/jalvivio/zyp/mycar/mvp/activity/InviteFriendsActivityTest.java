/*
 * Robolectric tests of the invite-friends screen, with a login made through Backend before setUp
 * builds the activity. A long press on the QR image must ask for confirmation. The positive button
 * must then save a non-empty image under a DCIM folder and send a media-scanner broadcast naming
 * it. The share sheet is reached either through the share button or by building a SharePopupWindow
 * directly. Each app's button is tapped, and tapFor returns the resulting toast. The QQ request is
 * read back from the sheet's private params field.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.view.SharePopupWindow;
import com.tencent.connect.share.QQShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends and the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    private Application app;
    private InviteFriendsActivity a;

    @Before
    public void setUp() {
        Backend.get();
        app = RuntimeEnvironment.getApplication();
        // The login happens before buildActivity because setup() runs the activity's create, start
        // and resume at once, and the session must already exist then.
        Backend.login("13800000000", "123456");
        a = Robolectric.buildActivity(InviteFriendsActivity.class, new Intent(app, InviteFriendsActivity.class)).setup().get();
    }

    /** The request the sheet last built for QQ. */
    private static Bundle qqRequest(SharePopupWindow sheet) throws Exception {
        // The field is read by reflection, so renaming params in SharePopupWindow fails this
        // helper at run time with NoSuchFieldException, not at compile time.
        Field params = SharePopupWindow.class.getDeclaredField("params");
        params.setAccessible(true);
        return (Bundle) params.get(sheet);
    }

    /**
     * Clicks the view with this id inside the sheet, drains the main looper so a toast posted by
     * the click is shown, and returns the latest toast text. If the click posts no toast, it
     * returns an older one.
     */
    private static String tapFor(PopupWindow sheet, int id) {
        sheet.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theInviteCodeIsSavedToTheGallery() {
        ImageView qr = a.findViewById(R.id.iv_settingErweima);
        assertNotNull(qr.getDrawable());
        qr.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is saved on the long press itself. A confirm dialog must come first, and only
        // its positive button starts the save.
        assertEquals("是否保存？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success toast is awaited rather than checked at once, since the save may complete
        // later.
        Backend.await(() -> "图片保存至相册！".equals(ShadowToast.getTextOfLatestToast()));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last broadcast must be the scan request. The path of its data URI is the saved file,
        // which must sit in a DCIM folder and be non-empty.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.getParent().endsWith("DCIM"));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void theCodeIsSharedAsAnImageAndTheAppsAnswerTheyAreAbsent() throws Exception {
        a.findViewById(R.id.iv_share).performClick();
        // The sheet is taken as the application's most recently shown popup, so no other popup may
        // open between the click and this lookup.
        Backend.await(() -> shadowOf(app).getLatestPopupWindow() != null);
        SharePopupWindow sheet = (SharePopupWindow) shadowOf(app).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // No share client is installed. The first target answers with its install prompt. QQ
        // answers with a failure toast ending in its not-installed message, yet the QQ request has
        // already been built and stored on the sheet.
        assertEquals("请先安装微信", tapFor(sheet, R.id.tv_course));
        assertEquals("分享失败：QQ is not installed", tapFor(sheet, R.id.tv_sbs));
        Bundle request = qqRequest(sheet);
        // An invite is shared as a local image, so the type must be image and the local URL must
        // name a non-empty file.
        assertEquals(QQShare.SHARE_TO_QQ_TYPE_IMAGE, request.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE));
        assertTrue(new File(request.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL)).length() > 0);
    }

    @Test
    public void aWebPageShareCarriesItsTitleSummaryAndLink() throws Exception {
        View root = a.findViewById(R.id.rl_shopDetails);
        // The sheet is built directly with a shop screen's root view to cover a web-page share.
        // setup(root) is called before showShare.
        SharePopupWindow sheet = new SharePopupWindow(a);
        sheet.setup(root);
        // The image is null, and the last two arguments are an empty string and 0. The title,
        // summary and link are checked below in the QQ request.
        sheet.showShare(root, "悦途汽车服务中心", "保养,洗车", null, "http://127.0.0.1/shop?id=1", "", 0);
        assertEquals("请先安装微信", tapFor(sheet, R.id.tv_task));
        // The toast of the QQ tap is ignored; only the request it leaves on the sheet is checked.
        tapFor(sheet, R.id.tv_search);
        Bundle request = qqRequest(sheet);
        assertEquals(QQShare.SHARE_TO_QQ_TYPE_DEFAULT, request.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE));
        assertEquals("悦途汽车服务中心", request.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals("保养,洗车", request.getString(QQShare.SHARE_TO_QQ_SUMMARY));
        assertEquals("http://127.0.0.1/shop?id=1", request.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        // The extra int must equal the library's Qzone auto-open flag.
        assertEquals(QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN, request.getInt(QQShare.SHARE_TO_QQ_EXT_INT));
    }
}
