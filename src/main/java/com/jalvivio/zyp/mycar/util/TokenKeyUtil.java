/*
 * Builds a token as the lowercase hexadecimal MD5 of "key&sign&time". For example, key "a", sign
 * "b" and time 5 hash the text "a&b&5", and the result is always 32 characters.
 */
package com.jalvivio.zyp.mycar.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 根据 key、签名 以及 时间 组建成 token
 */

public class TokenKeyUtil {

    /**
     * 根据传递的参数 生成对应的 token值（md5，32位十六进制）
     *
     * @param key
     * @param mySign
     * @param time
     * @return
     */
    public static String getTokenKey(String key, String mySign, long time) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(key + "&");
        buffer.append(mySign + "&");
        buffer.append(time);
        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            // getBytes uses the platform default charset, so non-ASCII keys hash in that encoding.
            byte[] result = digest.digest(buffer.toString().getBytes());
            // BigInteger drops leading zero digits, so a digest starting with byte 0x0f prints as
            // "f…" with only 31 digits, which the loop below pads back to 32.
            md5 = new BigInteger(1, result).toString(16);
            // 前面补0到32位
            if (md5.length() < 32) {
                int lessIndex = 32 - md5.length();
                for (int a = 0; a < lessIndex; a++) {
                    md5 = "0" + md5;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }
        return md5;
    }
}
