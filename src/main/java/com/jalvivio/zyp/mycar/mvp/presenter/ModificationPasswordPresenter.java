/*
 * Supports a verification flow with two server steps: sending an SMS code to a phone, then
 * checking that code. Each step shows a loading message. A Publicbean with code 200 goes to the
 * view's matching callback, and any other code shows the server msg.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.view.ModificationPasswordView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ModificationPasswordPresenter extends BasePresenter<ModificationPasswordView> {

    private FileCache mCache;

    public ModificationPasswordPresenter(ModificationPasswordView view) {
        attachView(view);
    }

    /**
     * Lazily obtains the shared FileCache; both methods call this first.
     */
    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * 获取短信验证码
     */
    public void getPhone_msg_send(String phone, int type) {
        checkACache();
        mvpView.showLoading("正在获取验证码...");
        // type is forwarded unchanged to getSmsCode, and sendCode fires only for code 200.
        addSubscription(apiStores.getSmsCode(phone, type), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean phone) {
                mvpView.hideLoading();
                if (phone.getCode() == 200) {
                    mvpView.sendCode(phone);
                } else {
                    mvpView.toastShow(phone.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // This callback does not hide loading itself; onFinish does that.
                mvpView.toastShow(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * 检查短信验证码
     */
    public void mPostCheckSmsCode(String phone, String sms, int type) {
        checkACache();
        mvpView.showLoading("正在验证...");
        HashMap<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("type", type);
        data.put("sms", sms);

        // The body holds phone, type and sms directly, without the base wrapper that other
        // presenters add around data.
        RequestBody body =getRequestBody(data);
        addSubscription(apiStores.checkSmsCode(body), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean modle) {
                mvpView.hideLoading();
                // Only code 200 reaches checkSmsCodeData, and other codes show the server msg. A
                // transport failure only toasts.
                if (modle.getCode() == 200) {
                    mvpView.checkSmsCodeData(modle);
                } else {
                    mvpView.toastShow(modle.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.toastShow(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
