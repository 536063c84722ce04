/*
 * Adds the same pixel gap on the left, right and bottom of every item, plus a top gap on the first
 * item only.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

//RecyclerView的ItemDecoration类 设置item之间的间隔 (通过构造方法传递px)
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left=space;
        outRect.right=space;
        outRect.bottom=space;

        //只有第一个item额外设置顶部间距
        if(parent.getChildAdapterPosition(view)==0){
            outRect.top=space;
        }
    }
}
