/*
 * Styles an Activity's status bar and sizes a placeholder View to the system status bar height.
 * There are three styles: transparent with content drawn beneath it, white with dark icons, and
 * transparent with dark icons. Each style step is guarded by API level: transparency needs
 * Lollipop (21) and dark icons need Marshmallow (23), and on older devices those steps do nothing.
 * The combined methods run the transparency or colour step first, then add the icon flags or the
 * placeholder height.
 */
package com.jalvivio.zyp.mycar.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明、浅色底深色字，以及给顶部占位 View 设成状态栏高度
 */
public class MyStatusBarUtil {

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both flag changes come before the colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void ActivityStatusBarTransparent(Activity activity) {
        setStatusBarTransparent(activity);
    }

    /**
     * 白色状态栏、深色图标
     */
    public static void setStatusViewAttr(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // setSystemUiVisibility replaces the whole flag set, so any other system UI flags set
            // earlier on the decor view are cleared here.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusViewAttr(Activity activity, View bar) {
        setStatusViewAttr(activity);
        setStatusBarHeight(activity, bar);
    }

    /**
     * 透明状态栏、深色图标
     */
    public static void setStatusViewAttrTransparent(Activity activity) {
        setStatusBarTransparent(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LAYOUT_FULLSCREEN lets content extend under the now transparent bar, and
            // LIGHT_STATUS_BAR darkens the icons so they stay readable over a light background
            // showing through.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * @param on  是否给状态栏占位
     * @param bar 顶部占位 View，高度设为状态栏高度
     */
    public static void initSystemBar(boolean on, View bar, Activity activity) {
        if (on && bar != null) {
            setStatusBarHeight(activity, bar);
        }
    }

    private static void setStatusBarHeight(Activity activity, View bar) {
        // Reads the platform's "status_bar_height" dimen. If the lookup returns id 0, the height
        // becomes 0 and the placeholder collapses.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        // A View with no LayoutParams yet, for example one not added to a parent, keeps its
        // current height.
        if (params != null) {
            params.height = height;
            bar.setLayoutParams(params);
        }
    }
}
