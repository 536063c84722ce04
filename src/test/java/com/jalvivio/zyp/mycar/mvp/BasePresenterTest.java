/*
 * Checks how BasePresenter finds the logged-in user. cacheLogin writes a minimal login response
 * into FileCache under loginUrl plus a phone, as Backend.login does. The tests then vary the saved
 * username and the bean's id, and check initLogin, getBaseInfo and what removeLoginBean clears. In
 * these cases a login counts only when the saved username equals the cached phone and the id is
 * non-zero.
 */
package com.jalvivio.zyp.mycar.mvp;

import android.content.Context;

import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.util.TokenKeyUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    private BasePresenter<Object> presenter;

    @Before
    public void setUp() {
        presenter = new BasePresenter<>();
    }

    private void cacheLogin(String phone, int id) {
        Context ctx = App.getmContext();
        // The token "tk" is reused below to recompute the expected tokenKey.
        String json = "{\"code\":200,\"data\":{\"id\":" + id + ",\"token\":\"tk\",\"phone\":\"" + phone + "\"}}";
        FileCache.getInstance(ctx).putWithExpiry(ApiUrls.loginUrl + phone, json, AppConfig.maxValue);
    }

    @Test
    public void loginIsTheBeanCachedUnderTheSavedUsername() {
        Context ctx = App.getmContext();
        // With nothing cached or saved, there is no login, and getBaseInfo gives null, not an
        // empty map.
        assertFalse(presenter.initLogin());
        assertNull(presenter.getBaseInfo());

        cacheLogin("13800000000", 7);
        SharedPreferencesUtil.putUSER_MESSAGE(ctx, "13900000000", "pw");
        // The bean is cached for 13800000000, but the saved username is 13900000000, so the lookup
        // key misses.
        assertFalse("another saved username finds no login", presenter.initLogin());

        SharedPreferencesUtil.putUSER_MESSAGE(ctx, "13800000000", "pw");
        assertTrue(presenter.initLogin());
        HashMap<String, Object> base = presenter.getBaseInfo();
        assertEquals(7, base.get("userid"));
        // The time stamp is read back from the map because the presenter picks it. The key is
        // recomputed from token "tk", that stamp and id 7.
        String timeStamp = (String) base.get("timeStamp");
        assertEquals(TokenKeyUtil.getTokenKey("tk", timeStamp, 7), base.get("tokenKey"));

        // Logging out empties the username, makes the ISBANK check true and removes the cached
        // bean, so a later initLogin finds nothing.
        presenter.removeLoginBean();
        assertFalse(presenter.initLogin());
        assertEquals("", SharedPreferencesUtil.getUSER_MESSAGE(ctx, "username"));
        assertTrue(SharedPreferencesUtil.getUSER_MESSAGE_ISBANK(ctx));
        assertNull(FileCache.getInstance(ctx).getAsString(ApiUrls.loginUrl + "13800000000"));
    }

    @Test
    public void aBeanWithIdZeroIsNotALogin() {
        // The username matches and the bean is cached, so only id 0 makes initLogin false.
        cacheLogin("13700000000", 0);
        SharedPreferencesUtil.putUSER_MESSAGE(App.getmContext(), "13700000000", "");
        assertFalse(presenter.initLogin());
    }
}
