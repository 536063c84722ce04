/*
 * Checks for an app update: appCheckUpdate shows a "正在检查..." loading indicator and requests
 * version information with no request body. The returned AppVersionBean goes unchanged to the
 * view's appCheckUpdate, while a failure is logged and shown as a toast.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AppVersionBean;
import com.jalvivio.zyp.mycar.mvp.view.SettingView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

/**
 * 设置
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    private FileCache mCache;

    public SettingPresenter(SettingView view) {
        attachView(view);
    }

    public void checkACache() {
        if (mCache == null)
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
    }
    /****
     *检测更新接口
     */
    public void appCheckUpdate() {
        checkACache();
        mvpView.showLoading("正在检查...");
        // This call sends no parameters, unlike the payment calls that wrap getBaseInfo().
        addSubscription(apiStores.getAppVersionBean(), new ResponseCallback<AppVersionBean>() {
            @Override
            public void onSuccess(AppVersionBean model) {
                mvpView.hideLoading();
                // The view compares the returned version information itself and decides whether to
                // offer an update.
                mvpView.appCheckUpdate(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.hideLoading();
                LogUtils.e(msg);
                ToastUtil.setToast(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
