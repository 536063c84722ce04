// Stand-in for QMUI's com.qmuiteam.qmui.widget.QMUIProgressBar (the library is not served here): a
// horizontal bar that fills to its progress, out of 100.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class QMUIProgressBar extends View {

    /**
     * Fixed at 100 in this stub, while QMUIProgressBar lets the maximum be changed with
     * setMaxValue.
     */
    private static final int MAX = 100;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFDDDDDD);
        progressPaint.setColor(0xFF2099FF);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2;
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, backgroundPaint);
        float end = left + (right - left) * progress / MAX;
        if (end > left) {
            canvas.drawRoundRect(left, top, end, bottom, radius, radius, progressPaint);
        }
    }
}
