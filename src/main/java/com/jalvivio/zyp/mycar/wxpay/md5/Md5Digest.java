/*
 * Computes the MD5 digest of a byte array and renders it as lowercase hex, two characters per
 * digest byte, so 16 bytes give 32 characters. Any exception leaves the result null.
 */
package com.jalvivio.zyp.mycar.wxpay.md5;

import java.security.MessageDigest;

public class Md5Digest {
    public static final String md5Hex(byte[] src) {
        char[] hex = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(src);
            byte[] mdRes = md5.digest();
            int total = mdRes.length;
            char[] tec = new char[total * 2];
            int k = 0;
            for (int i = 0; i < total; i++) {
                byte dd = mdRes[i];
                // The mask is needed because the byte is sign-extended: 0xA7 becomes int
                // 0xFFFFFFA7, >>> 4 gives 0x0FFFFFFA, and & 0x0F gives 0xA, so the output is 'a'
                // then '7'.
                tec[k++] = hex[(dd >>> 4) & 0x0F];
                tec[k++] = hex[dd & 0x0F];
            }
            result = new String(tec);
        } catch (Exception e) {
        }
        return result;
    }
}
