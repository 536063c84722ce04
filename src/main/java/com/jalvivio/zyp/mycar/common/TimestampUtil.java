/*
 * Appends the current time in epoch milliseconds to a string; a null input yields only that
 * millisecond value.
 */
package com.jalvivio.zyp.mycar.common;

public class TimestampUtil {

    public static String appendTimestamp(String url) {
        url = (url == null) ? String.valueOf(System.currentTimeMillis()) : url + System.currentTimeMillis();
        return url;
    }
}
