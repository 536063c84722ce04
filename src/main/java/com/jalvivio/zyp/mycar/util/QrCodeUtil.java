/*
 * Builds a square QR code bitmap with an optional logo painted over its centre. The content is
 * encoded by ZXing with UTF-8, the highest error correction and a one-module margin.
 * ZXingUtils.toBitmap turns the result into a bitmap, and the logo is drawn onto that same bitmap.
 */
package com.jalvivio.zyp.mycar.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 Logo 的分享二维码
 */
public class QrCodeUtil {

    /**
     * 二维码边长（像素）。ImageUtil.compoundBitmap 把它画在底图右边缘左侧 800、底边上方 1100 处，
     * 在 1080 宽的底图上左右各留 280，居中
     */
    private static final int QR_SIZE = 520;

    /**
     * 生成中间带 Logo 的二维码（高容错，Logo 占边长的五分之一）
     *
     * @param content 二维码内容
     * @param logo    中间的 Logo，为 null 时不画
     */
    public static Bitmap createCode(String content, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets the code still scan while the logo covers its centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        Bitmap bitmap = ZXingUtils.toBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (logo != null) {
            // For a 520-pixel bitmap, logoSize = 104 and left = top = (520 - 104) / 2 = 208, so
            // the logo covers 208 to 312 on both axes.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            Canvas canvas = new Canvas(bitmap);
            // A null source rect draws the whole logo, scaled into the destination square whatever
            // its own size.
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }
}
