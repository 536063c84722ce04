package com.jalvivio.zyp.mycar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener of every scroll change, and whether the scroll now rests
 * at the bottom of the content (onToButtom) or somewhere above it (onToBackButtom).
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

        /** The view has been scrolled to the bottom of its content. */
        void onToButtom();

        /** The view is scrolled, and not at the bottom of its content. */
        void onToBackButtom();
    }

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener == null) {
            return;
        }
        scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        View content = getChildAt(0);
        if (content != null && y + getHeight() >= content.getHeight() + getPaddingTop() + getPaddingBottom()) {
            scrollViewListener.onToButtom();
        } else {
            scrollViewListener.onToBackButtom();
        }
    }
}
