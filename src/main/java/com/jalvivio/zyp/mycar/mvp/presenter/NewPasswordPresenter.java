/*
 * Resets a password for a NewPasswordView: register sends the phone number, new password and SMS
 * code to the server and reports the reply to the view. The view gets toRegister on code 200 and
 * toastShow with the server message otherwise, and the same toastShow is used for network
 * failures.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.view.NewPasswordView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;

import java.util.HashMap;

public class NewPasswordPresenter extends BasePresenter<NewPasswordView> {

    private FileCache mCache;

    public NewPasswordPresenter(NewPasswordView view) {
        attachView(view);
    }

    /**
     * 检查是否初始化过缓存
     */
    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     *  忘记密码
     */
    public void register(String phone,String pwd, String sms) {
        checkACache();
        mvpView.showLoading("正在重置...");
        // Unlike the other presenters' requests, this body is a flat map of phone, pwd and sms
        // with no "base" or "data" entry.
        HashMap<String, Object> m = new HashMap<>();
        m.put("phone", phone);
        m.put("pwd", pwd);
        m.put("sms", sms);
        // Posts to iUser/register (getRegisterBean), which sets the new password of a known phone.
        // A 200 reply goes to toRegister, and any other code shows the server message through the
        // view.
        addSubscription(apiStores.getRegisterBean(getRequestBody(m)), new ResponseCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                mvpView.hideLoading();
                if(bean.getCode()==200){
                    mvpView.toRegister(bean);
                }else {
                    mvpView.toastShow(bean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure is reported through the view's own toastShow rather than ToastUtil,
                // and hiding the indicator is left to onFinish.
                mvpView.toastShow(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });

    }

}
