/*
 * Pattern and replacement meant for String.replaceAll: "12345678" becomes "1234\t\t5678\t\t", with
 * two tabs after each four characters.
 */
package com.jalvivio.zyp.mycar.util;

/**
 * 每四位一加空格的处理
 */

public class RegexUtil {
    public static String regex = "(.{4})";

    public static String T = "$1\t\t";
}
