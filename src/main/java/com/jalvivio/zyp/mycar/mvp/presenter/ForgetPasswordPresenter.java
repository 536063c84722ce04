/*
 * Runs the two steps of password recovery by SMS: getPhone_msg_send asks the server to send a code
 * to a phone, and mPostCheckSmsCode then checks the code the user typed. Both calls carry the
 * phone and a type value. Every result and error goes through the view, with sendCode or
 * checkSmsCodeData on code 200 and toastShow otherwise, rather than through ToastUtil.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.view.ForgetPasswordView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;

import java.util.HashMap;

/**
 * 忘记密码的处理类
 */

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {
    public ForgetPasswordPresenter(ForgetPasswordView mvpview) {
        attachView(mvpview);
    }

    private FileCache mCache;

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    public void getPhone_msg_send(String phone, int type) {
        checkACache();
        mvpView.showLoading("正在获取验证码...");
        // phone and type go straight to getSmsCode as arguments, not in a JSON body built by
        // getRequestBody as in the check call below.
        addSubscription(apiStores.getSmsCode(phone, type), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean publicbean) {
                mvpView.hideLoading();
                if (publicbean.getCode() == 200) {
                    mvpView.sendCode(publicbean);
                } else {
                    mvpView.toastShow(publicbean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // onFailure only reports the message; the loading indicator is hidden in onFinish,
                // not here.
                mvpView.toastShow(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    public void mPostCheckSmsCode(String phone, String smsCode, int type) {
        checkACache();
        mvpView.showLoading("正在验证...");
        // The body is flat, {phone, type, sms}, with no base block from getBaseInfo().
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        params.put("sms", smsCode);
        addSubscription(apiStores.checkSmsCode(getRequestBody(params)), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean publicbean) {
                mvpView.hideLoading();
                // Only code 200 reaches checkSmsCodeData; any other code shows the server message
                // through toastShow.
                if (publicbean.getCode() == 200) {
                    mvpView.checkSmsCodeData(publicbean);
                } else {
                    mvpView.toastShow(publicbean.getMsg());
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
