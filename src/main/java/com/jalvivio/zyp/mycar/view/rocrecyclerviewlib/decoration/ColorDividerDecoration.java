/*
 * Reserves a gap of `size` pixels after each child of a RecyclerView and paints a rectangle in the
 * chosen colour into that gap. `getItemOffsets` and `onDraw` both ask `isVertical`, so the space
 * and the drawing always fall on the same side: below a row in a vertical list, right of it in a
 * horizontal one.
 */
package com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1dp line of one colour after every row of a linear list: below each row in a vertical list,
 * right of each row in a horizontal one.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    /** colorRes is a colour resource, e.g. R.color.white. */
    public ColorDividerDecoration(Context context, int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        // The size is the display density rounded to whole pixels, kept at least 1: density 1.5
        // rounds to 2 px, and density 0.4 rounds to 0 but is raised to 1, so the line never
        // vanishes.
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Managers that are not a LinearLayoutManager or a subclass of it, and a missing manager,
        // count as vertical.
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isVertical(parent)) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // Drawing starts past the child's bottom margin, which is where the offset from
                // getItemOffsets lies, so the rectangle fills that offset exactly.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }
}
