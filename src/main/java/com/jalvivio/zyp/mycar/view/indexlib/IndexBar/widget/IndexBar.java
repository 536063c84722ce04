package com.jalvivio.zyp.mycar.view.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.view.indexlib.IndexBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The letter column beside a letter-indexed list. Touching or sliding over a letter shows it in
 * the hint view and scrolls the list so the first row filed under that letter is at the top.
 * setSourceDatas sorts the given rows by letter in place, so the list adapter and the decoration
 * that share the same List see the same order.
 */
public class IndexBar extends View {

    private static final List<String> ALL_INDEXES = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", IndexBean.OTHER);
    private static final int MAX_CELL_DP = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxCellHeight;
    private List<String> indexes = ALL_INDEXES;
    private boolean needRealIndex;
    private List<? extends IndexBean> sourceDatas = new ArrayList<>();
    private TextView hintTextView;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        maxCellHeight = MAX_CELL_DP * density;
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view that shows the touched letter while the bar is pressed. */
    public IndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    /** Same as setHintTextView. */
    public IndexBar setPressedShowTextView(TextView pressedShowTextView) {
        return setHintTextView(pressedShowTextView);
    }

    /** true: show only the letters the rows are filed under; false: always A to Z and "#". */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexes();
        return this;
    }

    /** The layout manager of the list this bar scrolls. */
    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setSourceDatas(List<? extends IndexBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        Collections.sort(sourceDatas, IndexBean.BY_TAG);
        updateIndexes();
        return this;
    }

    private void updateIndexes() {
        if (!needRealIndex) {
            indexes = ALL_INDEXES;
            return;
        }
        List<String> real = new ArrayList<>();
        for (IndexBean bean : sourceDatas) {
            if (!real.contains(bean.getIndexTag())) {
                real.add(bean.getIndexTag());
            }
        }
        indexes = real;
    }

    private float cellHeight() {
        int usable = getHeight() - getPaddingTop() - getPaddingBottom();
        return indexes.isEmpty() ? 0 : Math.min(maxCellHeight, (float) usable / indexes.size());
    }

    /** Top of the first cell: the letters sit as a block in the middle of the bar. */
    private float firstCellTop() {
        int usable = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (usable - cellHeight() * indexes.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        float top = firstCellTop();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineOffset = (cell - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < indexes.size(); i++) {
            canvas.drawText(indexes.get(i), getWidth() / 2f, top + cell * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                if (cell <= 0) {
                    return true;
                }
                int index = (int) ((event.getY() - firstCellTop()) / cell);
                index = Math.max(0, Math.min(indexes.size() - 1, index));
                showIndex(indexes.get(index));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (hintTextView != null) {
                    hintTextView.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void showIndex(String letter) {
        if (hintTextView != null) {
            hintTextView.setText(letter);
            hintTextView.setVisibility(View.VISIBLE);
        }
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).getIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
