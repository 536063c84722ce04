/*
 * Sets the status bar to a colour, or makes it translucent black with content drawn beneath it and
 * pushes a given View down by the status bar height. setStatusBarColor needs API 21, and neither
 * method checks the level. OFFSET_VIEWS is shared across calls so that a View already pushed down
 * is not pushed again. Its weak keys let Views of closed screens be garbage collected.
 */
package com.jalvivio.zyp.mycar.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 状态栏颜色；图片顶到状态栏下（沉浸式）时给标题栏让出状态栏高度
 */
public class StatusBarUtil {

    /**
     * 已经下移过状态栏高度的 View，重复调用时不再叠加
     */
    private static final Set<View> OFFSET_VIEWS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /**
     * 状态栏设为指定颜色（可带透明度）
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 内容延伸到状态栏下，状态栏为半透明黑色
     *
     * @param statusBarAlpha  状态栏黑色的透明度 0~255
     * @param needOffsetView  需要下移状态栏高度的 View（如标题栏），可为 null
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Alpha 0 is fully transparent and 255 is opaque black; for example, 112 gives a black
        // tint of about 44 percent.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        // Only MarginLayoutParams can carry the offset; a View with other params is neither moved
        // nor recorded.
        if (needOffsetView != null && !OFFSET_VIEWS.contains(needOffsetView)
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Example: with a 72-pixel status bar, topMargin goes from 0 to 72, and a second call
            // with the same View is skipped because it is already in the set.
            params.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
            OFFSET_VIEWS.add(needOffsetView);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimen.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
