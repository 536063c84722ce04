/*
 * Sends a body by HTTP POST and returns the response bytes, and compresses a Bitmap to PNG bytes.
 * httpPost writes the body as UTF-8 XML and reads the whole response into memory. Its finally
 * block disconnects any connection it opened.
 */
package com.jalvivio.zyp.mycar.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信支付、分享用到的网络与图片工具
 */
public class Util {

    /**
     * POST 请求，返回响应体；请求失败或状态码不是 200 时返回空数组（调用方直接把结果当文本解析）
     */
    public static byte[] httpPost(String url, String entity) {
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Connecting and reading each wait at most 10 seconds; a timeout throws and lands in
            // the catch, which returns an empty array.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // A null entity sends the POST with no body.
            if (entity != null) {
                OutputStream out = connection.getOutputStream();
                out.write(entity.getBytes("utf-8"));
                out.close();
            }
            // Any status other than 200, including other 2xx codes, yields an empty array.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.e("httpPost fail, status code = " + connection.getResponseCode());
                return new byte[0];
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            in.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            LogUtils.e("httpPost exception, e = " + e.getMessage());
            return new byte[0];
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 图片压缩为 PNG 字节
     *
     * @param needRecycle 转换后是否回收原图
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, which still needs the pixels; with needRecycle true, the
        // caller must not use bmp again.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
