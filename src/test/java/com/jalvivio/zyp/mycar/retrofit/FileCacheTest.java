/*
 * Tests the file-backed cache: entries expire by their own lifetime, and a size-limited cache
 * counts a rewritten key once and evicts only stored entries. The second test uses its own temp
 * directory and a 10-byte limit, room for two 5-byte values.
 */
package com.jalvivio.zyp.mycar.retrofit;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void keepsAnEntryUntilItExpires() throws Exception {
        FileCache cache = FileCache.getInstance(App.getmContext());
        cache.putWithExpiry("live", "v1", AppConfig.ONE_DAY);
        // An expiry of 0 is already past after the 5 ms sleep, so this entry reads back as null.
        cache.putWithExpiry("gone", "v2", 0);
        // Embedded and trailing newlines must come back unchanged.
        cache.putWithExpiry("lines", "a\nb\n", AppConfig.ONE_DAY);
        Thread.sleep(5);
        assertEquals("v1", cache.getAsString("live"));
        assertNull(cache.getAsString("gone"));
        assertEquals("a\nb\n", cache.getAsString("lines"));
    }

    /** Room for two 5-byte values: rewrites, removals and misses must not use it up. */
    @Test
    public void aFullCacheCountsEachKeyOnce() throws Exception {
        FileCache cache = FileCache.getInstanceForDir(
                java.nio.file.Files.createTempDirectory("cache").toFile(), 10, Integer.MAX_VALUE);
        Thread.sleep(200);
        // Writing the same key three times must use the space for one value.
        cache.put("a", "12345");
        cache.put("a", "12345");
        cache.put("a", "12345");
        assertEquals("12345", cache.getAsString("a"));

        cache.remove("a");
        assertNull(cache.getAsString("missing"));
        Thread.sleep(5);
        cache.put("b", "12345");
        cache.put("c", "12345");
        assertEquals("12345", cache.getAsString("b"));
        assertEquals("12345", cache.getAsString("c"));
        // A third value evicts a stored one, not the key that was never stored.
        Thread put = new Thread(() -> cache.put("d", "12345"));
        put.setDaemon(true);
        put.start();
        put.join(5000);
        assertFalse("the put never ends", put.isAlive());
        assertEquals("12345", cache.getAsString("d"));
    }
}
