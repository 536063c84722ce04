package com.jalvivio.zyp.mycar.retrofit;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void keepsAnEntryUntilItExpires() throws Exception {
        FileCache cache = FileCache.getInstance(App.getmContext());
        cache.putWithExpiry("live", "v1", AppConfig.ONE_DAY);
        cache.putWithExpiry("gone", "v2", 0);
        Thread.sleep(5);
        assertEquals("v1", cache.getAsString("live"));
        assertNull(cache.getAsString("gone"));
    }
}
