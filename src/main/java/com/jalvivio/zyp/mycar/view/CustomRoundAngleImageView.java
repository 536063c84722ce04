/*
 * An ImageView that clips its drawing to a rectangle with 8 dp rounded corners. onDraw rebuilds
 * the clip path from the view's current size, clips the canvas, lets ImageView draw, then restores
 * the canvas.
 */
package com.jalvivio.zyp.mycar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to a rectangle with rounded corners (the banner pages).
 */
public class CustomRoundAngleImageView extends ImageView {

    private static final float RADIUS_DP = 8f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public CustomRoundAngleImageView(Context context) {
        super(context);
        // Converts dp to pixels; at density 3.0 the radius is 24 pixels.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilding the path on every draw keeps the clip in step with any size change.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring drops the clip, so drawing done after this method is not cut to the rounded
        // shape.
        canvas.restoreToCount(save);
    }
}
