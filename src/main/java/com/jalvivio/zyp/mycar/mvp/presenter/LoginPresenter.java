/*
 * Backs the login screen: requesting an SMS code, logging in by password or by SMS code, then
 * loading and saving the user's car. Both login paths post the same kind of JSON with the push
 * token taken from App. On code 200 they cache the response under the login URL plus the phone
 * number and then hand it to the view. findMyCar and saveMyCar take a LoginBean that is never sent
 * to the server and pass it back to the view unchanged with their result. Code 401 on either car
 * request clears the stored login.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.view.LoginView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Created lazily by checkACache. Both login callbacks write into it, so each login method
     * calls checkACache before subscribing.
     */
    private FileCache mCache;

    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * 获取短信验证码
     */
    public void getPhone_msg_send(String phone, int type) {
        // type is forwarded unchanged to getSmsCode.
        checkACache();
        mvpView.showLoading("正在获取验证码...");
        addSubscription(apiStores.getSmsCode(phone, type), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean phone) {
                mvpView.hideLoading();
                // Only code 200 reaches sendCode, and any other code shows the server msg.
                // onFailure does not hide loading itself; onFinish does that.
                if (phone.getCode() == 200) {
                    mvpView.sendCode(phone);
                } else {
                    mvpView.toastShow(phone.getMsg());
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

    //登录
    public void toLogin(final String phone, String pwd, String phoneMark) {
        checkACache();
        mvpView.showLoading("正在登录...");
        HashMap<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("pwd", pwd);
        data.put("phoneMark", phoneMark);
        data.put("pushtoken", App.mPushdeviceToken);
        // The fields are serialized with org.json and posted as a raw JSON body rather than
        // through getRequestBody, so no base info is attached.
        JSONObject jsonObject = new JSONObject(data);
        String jsonStr = jsonObject.toString();
        RequestBody body =
                FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(apiStores.getLoginBean(body), new ResponseCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean model) {
                // The response is cached under loginUrl plus the phone, so phone p gives the key
                // loginUrl + p and each account keeps its own copy. Loading is not hidden in this
                // callback; onFinish does that.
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
                ToastUtil.setToast(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    //验证码登录
    public void mPostSmsLogin(final String phone, String sms, String phoneMark) {
        checkACache();
        mvpView.showLoading("正在登录...");
        HashMap<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("sms", sms);
        data.put("phoneMark", phoneMark);
        data.put("pushtoken", App.mPushdeviceToken);
        JSONObject jsonObject = new JSONObject(data);
        String jsonStr = jsonObject.toString();
        RequestBody body =
                FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // Follows the same flow as toLogin, but the body carries sms instead of pwd, goes to the
        // code-login endpoint and reports through toCallbackSmsLogin. It writes the same cache
        // key, so either login path replaces the other's entry for that phone.
        addSubscription(apiStores.getloginWithCodeBean(body), new ResponseCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean model) {
                if (model.getCode() == 200 && model != null) {
                    mCache.putWithExpiry(ApiUrls.loginUrl + phone.toString(), new Gson().toJson(model), AppConfig.maxValue);
                    mvpView.toCallbackSmsLogin(model);
                    LogUtils.e("" + model.getData().toString());
                } else {
                    ToastUtil.setToast(model.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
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
     * 获取爱车信息
     */
    public void findMyCar(LoginBean loginBean) {
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> params = new HashMap<>();
        // The request carries only base info. loginBean is not sent and is only returned to the
        // view with the result.
        params.put("base", getBaseInfo());
        addSubscription(apiStores.getMyCarBean(getRequestBody(params)), new ResponseCallback<MyCarBean>() {
            @Override
            public void onSuccess(MyCarBean model) {
                mvpView.hideLoading();
                // Code 200 passes the car list and the loginBean to tofindMyCar. Code 401 clears
                // the stored login and shows a login-expired toast, and other codes toast the
                // server msg.
                if (model.getCode() == 200 && model != null) {
                    mvpView.tofindMyCar(model, loginBean);
                } else if (model.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + model.getMsg().toString());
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


    /**
     * Saves one car record. A positive id is included, while 0 or a negative id leaves the key
     * out; cartypeid and carstatus are always sent under data beside base info.
     */
    public void saveMyCar(int id,int cartypeid,int carstatus,LoginBean loginBean) {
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
                // Code 200 passes the result with the unchanged loginBean to toSaveMyCar, and 401
                // clears the login. Any other code produces no message, and transport failures are
                // only logged.
                if (model.getCode() == 200 && model != null) {
                    mvpView.toSaveMyCar(model,loginBean);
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
