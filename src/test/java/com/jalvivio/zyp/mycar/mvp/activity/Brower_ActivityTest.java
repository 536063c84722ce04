/*
 * Robolectric tests that open Brower_Activity and HomeBrower_Activity with the intents their
 * callers build. They check which URL the web view loads, which screen a button or an ad type
 * starts next, and that back goes through the web view's history before the screen finishes. Each
 * started intent is read back from the shadow application in the order it was started, so every
 * check takes the next one. setUp calls Backend.get() before every test, and the page URLs below
 * are built from its baseUrl().
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.jalvivio.zyp.mycar.Backend;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.Start;
import com.jalvivio.zyp.mycar.view.ProgressWebview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages, each loading its URL; back steps through the page history first. */
@RunWith(RobolectricTestRunner.class)
public class Brower_ActivityTest {
    /**
     * Its shadow records every activity the screens start, and getNextStartedActivity hands those
     * intents back one at a time.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.get();
    }

    private Brower_Activity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first page load has been requested before any assertion.
        return Robolectric.buildActivity(Brower_Activity.class, intent).setup().get();
    }

    /**
     * Builds the ad JSON by plain concatenation, so link is inserted as it stands. For example,
     * ad(3, 1, 0, 0, "") gives
     * {"id":3,"title":"广告3","link":"","gototype":1,"correlationid":0,"levels":0}.
     */
    private Intent ad(int id, int gototype, int correlationid, int levels, String link) {
        Intent i = new Intent(app, Brower_Activity.class);
        i.putExtra("advertisingListBeanStr", "{\"id\":" + id + ",\"title\":\"广告" + id + "\",\"link\":\"" + link
                + "\",\"gototype\":" + gototype + ",\"correlationid\":" + correlationid + ",\"levels\":" + levels + "}");
        return i;
    }

    private static String text(android.app.Activity a) {
        // Reads the text of the whole decor view, so toolbar titles count as well as the page
        // body.
        return Start.visibleText(a.getWindow().getDecorView());
    }

    @Test
    public void agreementFromLoginLoadsItsPageAndBackWalksTheHistory() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_xieyi).performClick();
        // The intent started by tapping the agreement link is the one the browser page is opened
        // with.
        Intent sent = shadowOf(app).getNextStartedActivity();
        Brower_Activity page = open(sent);
        WebView web = page.findViewById(R.id.wv_loading);
        assertTrue(text(page).contains("用户服务协议"));
        assertEquals("https://api.agreement.example/app/iAgreement/documentShow?id=2", shadowOf(web).getLastLoadedUrl());

        // A link followed inside the page, then back: the web view steps back, the screen stays.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // Two history entries give the web view somewhere to go back to. The first back is spent
        // on goBack, and the second one closes the screen.
        shadowOf(web).pushEntryToHistory(Backend.get().baseUrl() + "img/article-4.html");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void adPagesFollowTheirGototype() {
        // 1: the ad's document page, no buttons.
        Brower_Activity page = open(ad(3, 1, 0, 0, ""));
        // Type 1 builds the document URL from the ad's id, so id 3 ends in documentShow?id=3.
        assertEquals("https://api.autoshop.example/mycarAPP/iAdvertising/documentShow?id=3",
                shadowOf((WebView) page.findViewById(R.id.wv_loading)).getLastLoadedUrl());
        // isShown is false if the button bar or any of its parents is hidden.
        assertFalse(page.findViewById(R.id.ll_mFab).isShown());

        // 2: the same page with a button to the category's shops.
        page = open(ad(5, 2, 201, 2, ""));
        // For type 2, correlationid 201 and levels 2 come back out as the categoryid and
        // categorylevel extras.
        page.findViewById(R.id.tv_pushOrder).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(201, next.getIntExtra("categoryid", 0));
        assertEquals(2, next.getIntExtra("categorylevel", 0));

        // 4: the ad's own link.
        String link = Backend.get().baseUrl() + "img/article-4.html";
        page = open(ad(4, 4, 0, 0, link));
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.wv_loading)).getLastLoadedUrl());
        // The ad's title field, 广告4, is what the screen shows.
        assertTrue(text(page).contains("广告4"));

        // 5: straight on to the shop, leaving no page behind.
        page = open(ad(7, 5, 3, 0, ""));
        // Type 5 starts the shop during setup, with correlationid 3 passed on as shopid.
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("shopid", 0));
        assertTrue(page.isFinishing());

        // Any other type: the error page in place of the web view.
        page = open(ad(1, 6, 1, 0, ""));
        assertTrue(text(page).contains("加载失败"));
        // No view with the web view's id is left in the hierarchy.
        assertEquals(null, page.findViewById(R.id.wv_loading));
    }

    @Test
    public void comboPageHasABuyBarToTheOrder() {
        Intent i = new Intent(app, Brower_Activity.class);
        i.putExtra("shopid", 1);
        i.putExtra("mServiceId", 2001);
        i.putExtra("title", "图文详情");
        i.putExtra("url", Backend.get().baseUrl() + "img/article-4.html");
        i.putExtra("shopComboDetailBean", new com.google.gson.Gson().fromJson(
                "{\"code\":200,\"data\":{\"id\":101,\"shopid\":1,\"combomoney\":333.0,\"comboshopmoney\":433.0}}",
                com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean.class));
        Brower_Activity page = open(i);
        // Both prices show with a ¥ prefix and one decimal place: comboshopmoney 433.0 and
        // combomoney 333.0.
        assertTrue(text(page).contains("¥433.0"));
        assertTrue(text(page).contains("¥333.0"));
        // The buy button passes shopid 1 and mServiceId 2001 through unchanged, along with the
        // bean.
        page.findViewById(R.id.tv_pushOrdertoPay).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("shopid", 0));
        assertEquals(2001, next.getIntExtra("mServiceId", 0));
        assertNotNull(next.getSerializableExtra("shopComboDetailBean"));
    }

    @Test
    public void homeBrowserLoadsItsUrlAndBackWalksTheHistory() {
        String url = Backend.get().baseUrl() + "img/article-4.html";
        Intent i = new Intent(app, HomeBrower_Activity.class);
        i.putExtra("url", url);
        HomeBrower_Activity page = Robolectric.buildActivity(HomeBrower_Activity.class, i).setup().get();
        // Here wv_loading is a ProgressWebview wrapper, and getView returns the WebView inside it,
        // which is what the shadow inspects.
        WebView web = (WebView) ((ProgressWebview) page.findViewById(R.id.wv_loading)).getView();
        assertTrue(text(page).contains("详情"));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "#more");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());

        // A download is handed to whatever browses such links.
        shadowOf(web).getDownloadListener().onDownloadStart(url + "app.apk", "", "", "application/octet-stream", 1);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // An ACTION_VIEW intent with CATEGORY_BROWSABLE carries the download URL as its data.
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(url + "app.apk", view.getDataString());
    }
}
