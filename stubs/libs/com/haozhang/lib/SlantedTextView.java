// Stand-in for android-slanted-textview's com.haozhang.lib.SlantedTextView (the library is not served here):
// a corner label, a coloured band across the view's top-right corner with its text written along the band.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SlantedTextView extends View {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(0xFFFF0000);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float thickness = Math.min(w, h) / 3;
        // The band runs from the top edge to the right edge, so its outer corner is the view's top-right.
        band.reset();
        band.moveTo(0, 0);
        band.lineTo(thickness, 0);
        band.lineTo(w, h - thickness);
        band.lineTo(w, h);
        band.close();
        canvas.drawPath(band, bandPaint);

        canvas.save();
        float centreX = (w + thickness / 2) / 2;
        float centreY = (h - thickness / 2) / 2;
        canvas.rotate((float) Math.toDegrees(Math.atan2(h, w)), centreX, centreY);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, centreX, centreY - (metrics.ascent + metrics.descent) / 2, textPaint);
        canvas.restore();
    }
}
