/*
 * Loading-indicator contract for MVP views: show with a message, then hide.
 */
package com.jalvivio.zyp.mycar.mvp;

/**
 * view的基类，包含显示加载条、隐藏加载条等公共方法
 */

public interface BaseView {
    void showLoading(String message);

    void hideLoading();

}
