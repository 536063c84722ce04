// Stand-in for the LoadingView library's com.ldoublem.loadingviewlib.view.LVBlock (the library is not served
// here): a loading animation of three blocks, each rising in turn, between startAnim and stopAnim.
package com.ldoublem.loadingviewlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LVBlock extends View {

    private static final int BLOCKS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** Runs from 0 to BLOCKS over one cycle. */
    private float phase;

    public LVBlock(Context context) {
        this(context, null);
    }

    public LVBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2099FF);
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofFloat(0, BLOCKS);
        animator.setDuration(900);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width / (BLOCKS * 2 - 1), height / 2);
        float left = getPaddingLeft() + (width - size * (BLOCKS * 2 - 1)) / 2;
        float baseTop = getPaddingTop() + height / 2;
        for (int i = 0; i < BLOCKS; i++) {
            // The block whose turn it is rises by up to half its size and falls back.
            float distance = Math.abs(phase - i - 0.5f);
            float lift = distance < 0.5f ? (0.5f - distance) * size : 0;
            float top = baseTop - lift;
            float x = left + i * size * 2;
            canvas.drawRect(x, top, x + size, top + size, paint);
        }
    }
}
