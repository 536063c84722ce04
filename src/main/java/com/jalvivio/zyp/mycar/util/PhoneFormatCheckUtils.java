/*
 * Checks whether a string is an 11-digit mainland China mobile number whose second digit is 3 to
 * 9.
 */
package com.jalvivio.zyp.mycar.util;

import java.util.regex.Pattern;

/**
 * 手机号格式校验
 */
public class PhoneFormatCheckUtils {

    /**
     * 大陆手机号：11 位，以 13~19 开头
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isChinaPhoneLegal(String str) {
        // null gives false; "13812345678" passes, while "12812345678" fails.
        return str != null && CHINA_PHONE.matcher(str).matches();
    }
}
