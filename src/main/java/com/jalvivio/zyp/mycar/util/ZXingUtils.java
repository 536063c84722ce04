/*
 * Turns text into a black-and-white QR code bitmap. createQRImage encodes the text with UTF-8
 * through ZXing. toBitmap, which QrCodeUtil also uses, turns each cell of the encoded matrix into
 * one opaque pixel.
 */
package com.jalvivio.zyp.mycar.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片生成
 */
public class ZXingUtils {

    /**
     * 生成黑白二维码
     *
     * @param content 二维码内容
     * @param width   图片宽（像素）
     * @param height  图片高（像素）
     * @return 二维码图片；内容为空或编码失败时为 null
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        if (content == null || "".equals(content)) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // No margin hint is given, so ZXing's default quiet zone surrounds the code.
            return toBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints));
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 黑白位图，一个模块点一个像素
     */
    static Bitmap toBitmap(BitMatrix bitMatrix) {
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // One int per pixel: a 520 by 520 matrix needs 270,400 ints, about 1 MB.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The row-major index y * width + x matches setPixels with a stride of width; set
                // cells become opaque black and all others opaque white.
                pixels[y * width + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
