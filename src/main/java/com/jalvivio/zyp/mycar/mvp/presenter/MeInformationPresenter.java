/*
 * Handles password login and car saving from the profile screen, using the same request shapes as
 * LoginPresenter. toLogin posts the phone, password, device mark and push token as raw JSON. On
 * code 200 it caches the response under the login URL plus the phone before calling
 * toCallbackLogin. saveMyCar posts a car record wrapped with base info and reacts only to an
 * expired login.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.view.MeInformationView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MeInformationPresenter extends BasePresenter<MeInformationView> {

    /**
     * Set by checkACache. toLogin needs it in onSuccess to cache the login response.
     */
    private FileCache mCache;

    public MeInformationPresenter(MeInformationView view) {
        attachView(view);
    }

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    //登录
    public void toLogin(final String phone, String pwd, String phoneMark) {
        // checkACache must run first, because the success callback writes to mCache.
        checkACache();
        mvpView.showLoading("正在登录...");
        HashMap<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("pwd", pwd);
        data.put("phoneMark", phoneMark);
        data.put("pushtoken", App.mPushdeviceToken);
        JSONObject jsonObject = new JSONObject(data);
        String jsonStr = jsonObject.toString();
        RequestBody body =
                FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(apiStores.getLoginBean(body), new ResponseCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean model) {
                // The cache key is loginUrl plus phone, the same key expression that
                // LoginPresenter uses. Loading is hidden by onFinish, not here.
                if (model.getCode() == 200 && model != null) {
                    mCache.putWithExpiry(ApiUrls.loginUrl + phone.toString(), new Gson().toJson(model), AppConfig.maxValue);
                    mvpView.toCallbackLogin(model);
                    LogUtils.e(ApiUrls.loginUrl + phone.toString());
                } else {
                    ToastUtil.setToast(model.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure toasts the message and hides the spinner; the view gets no callback.
                ToastUtil.setToast(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }




    /**
     * The id is sent only when it is positive, giving a body of {base, data: {id if positive,
     * cartypeid, carstatus}}.
     */
    public void saveMyCar(int id,int cartypeid,int carstatus) {
        HashMap<String, Object> data = new HashMap<>();
        if (id>0){
            data.put("id", id);
        }
        data.put("cartypeid", cartypeid);
        data.put("carstatus", carstatus);
        HashMap<String, Object> params = new HashMap<>();
        params.put("base", getBaseInfo());
        params.put("data", data);
        addSubscription(apiStores.saveMyCar(getRequestBody(params)), new ResponseCallback<AddCarBean>() {
            @Override
            public void onSuccess(AddCarBean model) {
                mvpView.hideLoading();
                if (model.getCode() == 200 && model != null) {
                } else if (model.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                }
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e(""+msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
