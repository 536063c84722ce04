/*
 * Fetches the current user's shop application for a JoinWeView. getMyApplyShop ensures the
 * FileCache exists, shows loading, and posts the base info from getBaseInfo. It then routes the
 * reply by code: 200 goes to toGetMyApply, 401 clears the stored login with a sign-in prompt, and
 * any other code shows the server's message.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyApplyShopBean;
import com.jalvivio.zyp.mycar.mvp.view.JoinWeView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class JoinWePresenter extends BasePresenter<JoinWeView> {
    private FileCache mCache;

    public JoinWePresenter(JoinWeView view) {
        attachView(view);
    }

    public void checkACache() {
        // The singleton is looked up only while mCache is null; later calls reuse it.
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    public void getMyApplyShop(){
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> map = new HashMap<>();
        // The body holds only "base", so the server identifies the user from the base info alone.
        map.put("base", getBaseInfo());
        addSubscription(apiStores.getMyApplyShop(getRequestBody(map)), new ResponseCallback<MyApplyShopBean>() {

            @Override
            public void onSuccess(MyApplyShopBean b) {
                mvpView.hideLoading();
                // Only code 200 reaches the view. Errors end in a toast, so the view is not told
                // that the request finished without data.
                if (b.getCode() == 200 && b!=null) {
                    mvpView.toGetMyApply(b);
                }else if (b.getCode() == 401){
                    //登录过期
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast(""+b.getMsg().toString());
                }

            }

            @Override
            public void onFailure(String msg) {
                // Failures show the raw error text. onFinish hides the loading again, so
                // hideLoading may run twice.
                ToastUtil.setToast(""+msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
