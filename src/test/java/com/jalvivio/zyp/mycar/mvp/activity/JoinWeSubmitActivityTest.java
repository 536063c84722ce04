/*
 * Robolectric tests of the shop application form, plus helpers that other tests import. open
 * builds the form and drains the main looper, and tap clicks a view and drains it. fill sets the
 * four text fields, and pick answers the image chooser with a picture written by picture() or with
 * a cancel. One test submits a full application with two labels and one photo per picker. It reads
 * the application back from the backend over OkHttp and downloads the first photo to compare its
 * bytes. The other test walks the field checks in order and feeds the picker a cancel and a
 * missing file.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.DeviceGeocoder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class JoinWeSubmitActivityTest {

    /**
     * Fixed image bytes. picture() writes them to disk, and the download of the uploaded photo is
     * compared against them byte for byte.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Before
    public void setUp() throws Exception {
        Backend.clicksReady();
        Backend.get();
        // The application's area comes from this placement. The stored area is the province, city
        // and district names joined with no separator, as asserted in the submit test.
        Start.placeDevice(RuntimeEnvironment.getApplication(), 26.6030, 106.7150, "贵州省", "贵阳市", "云岩区", "中华北路");
    }

    static JoinWeSubmitActivity open() {
        JoinWeSubmitActivity form = Robolectric.buildActivity(JoinWeSubmitActivity.class).setup().get();
        // Drains the tasks posted during setup so the form is settled before fields are filled or
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void fill(Activity activity, String name, String address, String owner, String phone) {
        ((EditText) activity.findViewById(R.id.et_shopName)).setText(name);
        ((EditText) activity.findViewById(R.id.et_shopAddress)).setText(address);
        ((EditText) activity.findViewById(R.id.et_shopCreateName)).setText(owner);
        ((EditText) activity.findViewById(R.id.et_shopPhone)).setText(phone);
    }

    /** Taps an image picker and answers the chooser with this picture (or a cancel when null). */
    static void pick(Activity activity, int picker, Uri picture) {
        tap(activity, picker);
        // The picker must start a chooser for result. The result is delivered back for that same
        // request intent: RESULT_OK with the picture URI, or RESULT_CANCELED when picture is null.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().setData(picture));
    }

    static Uri picture() throws Exception {
        // Always the same file name in the app's files dir, so each call overwrites it and returns
        // the same URI.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void theApplicationIsSentWithItsLabelsAreaAndUploadedPhotos() throws Exception {
        Backend.newUser();
        JoinWeSubmitActivity form = open();
        fill(form, "新开汽修店", "中华北路1号", "张三", "13912000001");
        // Two label boxes are ticked; they are stored as one comma-joined shoplabel, checked
        // below.
        tap(form, R.id.checkbox1);
        tap(form, R.id.checkbox3);
        pick(form, R.id.m_image_view, picture());
        RecyclerView shopPhotos = form.findViewById(R.id.recyclerview_horizontal1);
        // Each pick must add exactly one photo to its own horizontal list. The test waits for it
        // before the next pick or the submit.
        Backend.await(() -> shopPhotos.getAdapter().getItemCount() == 1);
        pick(form, R.id.m_bl_image_view, picture());
        RecyclerView licence = form.findViewById(R.id.recyclerview_horizontal2);
        Backend.await(() -> licence.getAdapter().getItemCount() == 1);

        tap(form, R.id.btn_backLogin);
        Backend.await(form::isFinishing);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());

        // A fresh presenter supplies the logged-in user's base info in the same request shape the
        // app uses, so the raw call returns this user's applications.
        BasePresenter<Object> presenter = new BasePresenter<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("base", presenter.getBaseInfo());
        JsonObject mine = post("mycarAPP/iShop/getMyApplyShop", presenter.getRequestBody(params));
        JsonObject application = mine.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("新开汽修店", application.get("shopname").getAsString());
        assertEquals("保养,美容", application.get("shoplabel").getAsString());
        assertEquals("贵州省贵阳市云岩区", application.get("area").getAsString());
        JsonArray photos = application.getAsJsonArray("photos");
        // One photo from the shop picker and one from the licence picker.
        assertEquals(2, photos.size());
        String photo = photos.get(0).getAsJsonObject().get("photo").getAsString();
        // Downloads the stored photo URL and checks that the server holds exactly the bytes that
        // were picked.
        assertArrayEquals("the picked picture was uploaded", PNG, new OkHttpClient().newCall(new Request.Builder().url(photo).build()).execute().body().bytes());
    }

    private static JsonObject post(String path, RequestBody body) throws Exception {
        // Posts to the backend's baseUrl plus the path and parses the body as a JSON object; a
        // body that is not a JSON object makes this throw.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(Backend.get().baseUrl() + path).post(body).build()).execute();
        return new JsonParser().parse(response.body().string()).getAsJsonObject();
    }

    @Test
    public void eachFieldIsCheckedInTurnAndAnUnreadablePictureIsReported() throws Exception {
        JoinWeSubmitActivity form = open();
        // Each row fills all four fields, submits, and expects the toast of the first failing
        // check. Every field before the one under test is therefore filled. The last row's phone
        // has ten digits, one short of the eleven needed.
        String[][] cases = {
                {"", "", "", "", "请输入店铺名称"},
                {"店", "", "", "", "请输入店铺地址"},
                {"店", "路", "", "", "请输入负责人姓名"},
                {"店", "路", "人", "", "请输入手机号"},
                {"店", "路", "人", "1391200000", "手机号格式错误"},
        };
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2], c[3]);
            tap(form, R.id.btn_backLogin);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }

        // A cancel first, then a path to a file that does not exist. Only the second must toast
        // the read failure, and neither may add a photo or finish the form.
        pick(form, R.id.m_image_view, null);
        pick(form, R.id.m_image_view, Uri.fromFile(new File("/no/such/picture.png")));
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.recyclerview_horizontal1)).getAdapter().getItemCount());
        assertFalse(form.isFinishing());
    }
}
