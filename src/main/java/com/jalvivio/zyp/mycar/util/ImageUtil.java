/*
 * Draws one bitmap over a mutable ARGB_8888 copy of another and returns the copy, leaving the
 * first input untouched.
 */
package com.jalvivio.zyp.mycar.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ImageUtil {
    //图片合成

    public static Bitmap compoundBitmap(Bitmap bitmap1,Bitmap bitmap2) {

        // The copy is requested as mutable because a Canvas can only draw into a mutable bitmap.
        Bitmap mutableBitmap = bitmap1.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        int bitwidth1 = bitmap1.getWidth();
        int bitheight1 = bitmap1.getHeight();
        int bitwidth2 = bitmap2.getWidth();
        int bitheight2 = bitmap2.getHeight();
        int bitheight3 = bitmap1.getHeight();
        // The overlay's top-left corner sits 800 px left of the base's right edge and 1100 px
        // above its bottom; for a 1080x1920 base that is (280, 820).
        canvas.drawBitmap(bitmap2,bitwidth1-800,bitheight1-1100, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return mutableBitmap;
    }
}
