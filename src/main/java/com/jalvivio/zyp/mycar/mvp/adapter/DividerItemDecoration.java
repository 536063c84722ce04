/*
 * Draws the theme's `listDivider` drawable after each attached child of a RecyclerView laid out as
 * a vertical or horizontal list. `getItemOffsets` reserves a gap the size of the drawable below or
 * to the right of every item. `onDraw` paints the drawable into that gap. The constructor reads
 * the drawable from the context's theme and then validates the orientation, which picks the axis
 * for both methods.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    //分割线属性，我们利用系统的分割线来达到效果
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    //定义两个方向，水平和垂直
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    //Drawable
    private Drawable mDivider;
    //方向
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        //通过分割线属性能够得到的TypedArray
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        //我们是通过系统获取的那么他这里面返回的值其实是一个Drawable
        mDivider = a.getDrawable(0);
        //资源回收
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only `LinearLayoutManager.HORIZONTAL` or `VERTICAL` is accepted; any other value throws
        // before the field changes.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // `setOrientation` admits just two values, so every non-vertical orientation here is
        // horizontal.
        if (mOrientation == VERTICAL_LIST) {
            //画出Y轴
            drawVertical(c, parent);
        } else {
            //画出X轴
            drawHorizontal(c, parent);
        }
    }

    //画出Y轴
    public void drawVertical(Canvas c, RecyclerView parent) {
        //拿出左边距
        final int left = parent.getPaddingLeft();
        //拿出右边的
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Only children currently attached to the RecyclerView are visited, so dividers are drawn
        // for on-screen rows, including the last.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            //拿到当前的每个Child
            final View child = parent.getChildAt(i);
            RecyclerView v = new RecyclerView(parent.getContext());
            //把每个child的参数传过去
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //通过设置好的参数，拿出top和bottom
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            //设置分割线的四个边界
            mDivider.setBounds(left, top, right, bottom);
            //把其画出来
            mDivider.draw(c);
        }
    }

    //画出X轴
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        //拿出上边距
        final int top = parent.getPaddingTop();
        //拿出下边
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            //拿出每个Child
            final View child = parent.getChildAt(i);
            //拿出Child的参数传到当前的params
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //拿出当前View的右侧
            final int left = child.getRight() + params.rightMargin;
            //当前Left加上Drawable的宽度
            final int right = left + mDivider.getIntrinsicWidth();

            //设置四个参数的边距
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * This older signature, like the two-argument `onDraw`, is still called by RecyclerView's
     * default decoration methods. The gap reserved here matches the strip `drawVertical` or
     * `drawHorizontal` paints.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        //假如是垂直的方向
        if (mOrientation == VERTICAL_LIST) {
            //在底部留出分割线的高度
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            //在右侧留出分割线的宽度
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
