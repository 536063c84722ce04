package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;

/**
 * 类描述：关于界面接口类
 */
public interface AboutView extends BaseView {
    /**
     * 吐（toastShow）：显示错误信息的Toast
     *
     * @param result 错误信息
     */
    void toastShow(String result);
}
