/*
 * Draws a grey title strip with the index letter above each row that begins a new letter.
 * getItemOffsets opens titleHeight pixels of space above such a row, and onDraw paints the strip
 * into that space. Both decide with startsSection, which reads datas by adapter position, so datas
 * must hold the rows in the order the adapter shows them.
 */
package com.jalvivio.zyp.mycar.view.indexlib.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvivio.zyp.mycar.view.indexlib.IndexBean;

import java.util.List;

/**
 * Draws a title bar with the index letter above the first row of each letter in a
 * letter-indexed list. The rows are read from the list given (the same List the adapter shows).
 */
public class IndexDecoration extends RecyclerView.ItemDecoration {

    private List<? extends IndexBean> datas;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int textLeft;

    public IndexDecoration(Context context, List<? extends IndexBean> datas) {
        this.datas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        textLeft = (int) (16 * density);
        backgroundPaint.setColor(Color.parseColor("#f2f2f2"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDatas(List<? extends IndexBean> datas) {
        this.datas = datas;
    }

    /** Whether the row at position is the first of its letter. */
    private boolean startsSection(int position) {
        // Positions outside datas, such as RecyclerView.NO_POSITION (-1) for a view that is being
        // removed, get no title and no space.
        if (position < 0 || position >= datas.size()) {
            return false;
        }
        // A row starts a section when its letter differs from the row before it. This relies on
        // rows being grouped by letter (IndexBar.setSourceDatas sorts them so); with tags A, A, B,
        // positions 0 and 2 get titles, but with A, B, A the letter A would get two.
        return position == 0 || !datas.get(position).getIndexTag().equals(datas.get(position - 1).getIndexTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top is offset; this is the gap onDraw fills with the strip.
        outRect.set(0, startsSection(parent.getChildAdapterPosition(view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsSection(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip ends where the row's top margin begins, so it fills exactly the offset
            // space above the margin.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - titleHeight;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            // FontMetrics.top is negative, so this centres the text in the strip: with titleHeight
            // 90, top -30 and bottom 8, the baseline is 56 below the strip's top.
            float baseline = top + (titleHeight - metrics.bottom - metrics.top) / 2;
            c.drawText(datas.get(position).getIndexTag(), parent.getPaddingLeft() + textLeft, baseline, textPaint);
        }
    }
}
