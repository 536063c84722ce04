/*
 * Drives the registration screen: one request asks for an SMS verification code, and another
 * registers the account with the login code, password and that SMS code. mPostStudentRegister
 * builds a flat JSON body that includes the appkey, with no base/data envelope. getPhone_msg_send
 * passes the mobile number and login type straight to the API. Both methods show a loading
 * indicator before sending and hide it in onFinish. A reply bean goes to the view, and a failure
 * message is shown through the view's toastShow.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.RegisterBean;
import com.jalvivio.zyp.mycar.mvp.view.RegisterView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    private FileCache mCache;

    public RegisterPresenter(RegisterView view) {
        attachView(view);
    }


    public void mPostStudentRegister(String userNameText, String userPwdText, String smsCodeText) {
        if (mCache == null)
            mCache = FileCache.getInstance(App.getmContext());
        mvpView.showLoading("");
        Map<String, Object> map = new HashMap<>();
        // The appkey is sent inside the registration body itself, because this request is not
        // wrapped with getBaseInfo().
        map.put("appkey", "YOUR_APP_KEY");
        map.put("logincode", userNameText);
        map.put("pwd", userPwdText);
        map.put("sms", smsCodeText);
        /** 创建JSONObject对象，传入Map集合键值对 */
        JSONObject jsonObject = new JSONObject(map);
        /**需要进行封装的JSON格式的字符串*/
        RequestBody requestBody = FormBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The body is plain JSON built from the map, for example
        // {"logincode":…,"pwd":…,"sms":…,"appkey":…}. Key order can vary, because the source is a
        // HashMap.
        addSubscription(apiStores.getRegister(requestBody), new ResponseCallback<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean model) {
                // The bean reaches the view without any code check, so callbackRegister has to
                // decide whether registration succeeded.
                mvpView.callbackRegister(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.toastShow(msg);
                LogUtils.e(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    public void getPhone_msg_send(String mobile, int logintype) {
        if (mCache == null)
            mCache = FileCache.getInstance(App.getmContext());
        mvpView.showLoading("");
        // logintype is passed unchanged to getSmsCode. No JSON body is built for this request.
        addSubscription(apiStores.getSmsCode( mobile , logintype ), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean model) {
                LogUtils.e("onSuccess>>"+model);
                // The reply is logged first and then handed to the view, which reacts to the code
                // being sent.
                mvpView.sendCode(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.toastShow(msg);
                LogUtils.e(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
