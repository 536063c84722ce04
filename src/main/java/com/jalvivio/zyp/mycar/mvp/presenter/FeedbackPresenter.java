/*
 * Submits a user's help or feedback text and reports the outcome to FeedbackView. saveHelp posts
 * {base: getBaseInfo(), data: {content, phone}}, with phone read from stored user data. A 200
 * reply goes to toSaveHelp, 401 clears the stored login, and other codes or network failures are
 * toasted.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView mvpview) {
        attachView(mvpview);
    }

    private FileCache mCache;

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    public void saveHelp(String content) {
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> params = new HashMap<>();
        params.put("base", getBaseInfo());
        HashMap<String, Object> data = new HashMap<>();
        data.put("content", content);
        // The phone field takes the value stored under the key username rather than a separate
        // phone entry.
        data.put("phone", SharedPreferencesUtil.getUSER_MESSAGE(App.getmContext(), "username"));
        params.put("data", data);
        addSubscription(apiStores.saveHelp(getRequestBody(params)), new ResponseCallback<Publicbean>() {

            @Override
            public void onSuccess(Publicbean publicbean) {
                mvpView.hideLoading();
                if (publicbean.getCode() == 200) {
                    mvpView.toSaveHelp(publicbean);
                } else if (publicbean.getCode() == 401) {
                    // The 401 branch clears the stored login and only toasts; toSaveHelp is not
                    // called, so the view receives no result for that submission.
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + publicbean.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast("" + msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
