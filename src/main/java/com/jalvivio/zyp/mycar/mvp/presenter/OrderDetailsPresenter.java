/*
 * Presenter for an order-details screen that requests SMS codes, logs in with a code, saves and
 * reloads the user's cars, fetches substitute data, and queries coupon (type 2) and red-packet
 * (type 3) lists for a combo. Each network method builds a HashMap body and subscribes a
 * ResponseCallback. Its onSuccess routes the reply by response code, either to an OrderDetailsView
 * callback or to a toast. The loading indicator is hidden in both the success path and onFinish.
 * The lazily created mCache is written only by the SMS-login path, and a successful saveMyCar
 * chains into findMyCar. The index and bean setters at the end skip the network and forward
 * straight to the view.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GetSubstituteBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderHbComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderYhComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.view.OrderDetailsView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {

    /**
     * Null until checkACache runs. The login success callback writes to it without a null check,
     * so the checkACache call at the start of mPostSmsLogin must stay ahead of the subscription.
     */
    private FileCache mCache;
    public OrderDetailsPresenter(OrderDetailsView mainView) {
        attachView(mainView);
    }
    /**
     * Fetches the FileCache instance with the application context on the first call only. Later
     * calls keep the reference already held.
     */
    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }


    /**
     * flg is passed through unchanged to getSmsCode. A reply with code 200 goes to the view's
     * sendCode, and any other code shows the server's msg as a toast. A transport failure only
     * toasts, and onFinish hides the loading indicator.
     */
    public void getPhone_msg_send(final String phone,int flg) {//打印进度条

        checkACache();
        mvpView.showLoading("正在获取验证码...");

        addSubscription(apiStores.getSmsCode(phone,flg), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 200) {
                    mvpView.sendCode(bean);
                } else {
                    mvpView.toastShow(bean.getMsg());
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

    /**
     * Unlike the other requests here, this body is a flat JSON object with no "base"/"data"
     * wrapper. It is built from the phone, the SMS code, the device mark and the static
     * App.mPushdeviceToken, and is sent with a JSON media type. On code 200 the whole LoginBean is
     * cached as JSON before the view is told. Any other code toasts the server message.
     */
    public void mPostSmsLogin(final String phone, String sms,String phoneMark) {
        checkACache();
        mvpView.showLoading("正在登录...");

        HashMap<String, Object> params = new HashMap<>();

        params.put("phone", phone);
        params.put("sms", sms);
        params.put("phoneMark", phoneMark);
        params.put("pushtoken", App.mPushdeviceToken);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addSubscription(apiStores.getloginWithCodeBean(body), new ResponseCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                if (bean.getCode() == 200) {
                    if(bean != null){
                        // The cache key is ApiUrls.loginUrl followed by the phone text, so each
                        // phone number gets its own cached login. The entry is stored with the
                        // AppConfig.maxValue expiry.
                        mCache.putWithExpiry(ApiUrls.loginUrl + phone.toString(), new Gson().toJson(bean), AppConfig.maxValue);
                        mvpView.toCallbackSmsLogin(bean);
                        LogUtils.e(""+bean.getData().toString());
                    }

                } else {
                    ToastUtil.setToast(bean.getMsg().toString());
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
     * id is sent only when carid is positive: carid 0 leaves the key out entirely, while carid 7
     * sends "id":7. The reply is judged by the id inside its data rather than by a code. A
     * positive id triggers findMyCar to reload the list. An id of 0 or less clears the stored
     * login and shows the session-expired toast.
     */
    public void saveMyCar( int carid,int cartypeid,int carstatus) {//编辑修改车辆

        HashMap<String, Object> pdata = new HashMap<>();
        if(carid>0){
            pdata.put("id", carid);
        }

        pdata.put("cartypeid", cartypeid);
        pdata.put("carstatus", carstatus);

        HashMap<String, Object> params = new HashMap<>();
        // The request has two parts: "base" from getBaseInfo, and the car fields under "data".
        params.put("base", getBaseInfo());
        params.put("data", pdata);

        addSubscription(apiStores.saveMyCar(getRequestBody(params)), new ResponseCallback<AddCarBean>() {
            @Override
            public void onSuccess(AddCarBean bean) {
                mvpView.hideLoading();
                if (bean.getData().getId()>0) {

                    findMyCar();
                } else {

                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                }
            }

            // A failure is only logged; the user sees no toast here.
            @Override
            public void onFailure(String msg) {
                LogUtils.e("" + msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }

        });
    }

    /**
     * Sends only the base info. Code 200 hands the bean to tofindMyCar, and 401 clears the stored
     * login and shows the session-expired toast. Any other code toasts the server message. This
     * method shows no loading indicator of its own, but it still hides one, which covers the
     * indicator when it runs after saveMyCar.
     */
    public void findMyCar() {//查询我的车辆
        checkACache();
        HashMap<String, Object> params = new HashMap<>();
        params.put("base", getBaseInfo());
        addSubscription(apiStores.getMyCarBean(getRequestBody(params)), new ResponseCallback<MyCarBean>() {
            @Override
            public void onSuccess(MyCarBean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 200) {
                    if (bean != null) {
                        mvpView.tofindMyCar(bean);
                    }
                } else if(bean.getCode() == 401){
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast(""+bean.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast(""+msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });

    }

    /**
     * The request map is empty, with no base info. The reply's code and message are read from
     * bean.getData() rather than from the bean itself, with the same 200 / 401 / other routing as
     * findMyCar.
     */
    public void getSubstitute() {
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> params = new HashMap<>();
        addSubscription(apiStores.getSubstitute(getRequestBody(params)), new ResponseCallback<GetSubstituteBean>() {

            @Override
            public void onSuccess(GetSubstituteBean bean) {
                mvpView.hideLoading();
                if (bean.getData().getCode() == 200) {
                    if (bean != null) {
                        mvpView.toSubstituteData(bean);
                    }
                } else if(bean.getData().getCode() == 401){
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast(""+bean.getData().getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast(""+msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * userid is the logged-in user's id only when a stored LoginBean exists and initLogin()
     * returns true; otherwise it is 0. The server type is fixed at 2, and shopid is sent under the
     * "comboid" key. The caller's type argument is not sent; it is handed back with the result to
     * togetComboPopupToYh. Replies with any code other than 200 are dropped without a toast.
     */
    public void getComboPopupToYh(int shopid,double comboPrice,int type) {// 弹框查询优惠券
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> pdata = new HashMap<>();
        LoginBean loginBean = initLoginBean();
        if (loginBean!=null&&initLogin()==true){
            pdata.put("userid",loginBean.getData().getId());
        }else{
            pdata.put("userid",0);
        }
        pdata.put("type",2);// 优惠券填入 2，红包填入 3
        pdata.put("comboid",shopid);
        pdata.put("combomoney",comboPrice);
        // pdata is sent directly, without the "base"/"data" wrapper that saveMyCar and findMyCar
        // use.
        addSubscription(apiStores.findOrderYhComboTicket(getRequestBody(pdata)), new ResponseCallback<OrderYhComboPopupBean>() {

            @Override
            public void onSuccess(OrderYhComboPopupBean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 200) {
                    if (bean != null) {
                       mvpView.togetComboPopupToYh(bean,type);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast(""+msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Mirrors getComboPopupToYh with server type 3, the red-packet endpoint, and the
     * togetComboPopupToHb callback. It uses the same userid fallback to 0, and non-200 replies are
     * dropped without a toast.
     */
    public void getComboPopupToHb(int shopid,double comboPrice,int type) {// 弹框查询红包
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> pdata = new HashMap<>();
        LoginBean loginBean = initLoginBean();
        if (loginBean!=null&&initLogin()==true){
            pdata.put("userid",loginBean.getData().getId());
        }else{
            pdata.put("userid",0);
        }
        pdata.put("type",3);// 优惠券填入 2，红包填入 3
        pdata.put("comboid",shopid);
        pdata.put("combomoney",comboPrice);
        addSubscription(apiStores.findOrderHbComboTicket(getRequestBody(pdata)), new ResponseCallback<OrderHbComboPopupBean>() {

            @Override
            public void onSuccess(OrderHbComboPopupBean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 200) {
                    if (bean != null) {
                        mvpView.togetComboPopupToHb(bean,type);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast(""+msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Makes no request; the three indices are forwarded unchanged to the view.
     */
    public void YhCheckIndexId(int flg, int rightI, int i) {
        mvpView.toYhCheckIndexId(flg,rightI,i);
    }

    public void HbCheckIndexId(int flg, int rightI, int i) {
        mvpView.toHbCheckIndexId(flg,rightI,i);
    }

    /**
     * Passes the chosen red-packet item straight to the view; setYhBean below does the same for a
     * coupon item.
     */
    public void setHbBean(OrderHbComboPopupBean.DataBean hbBean) {
        mvpView.setHbBean(hbBean);
    }

    public void setYhBean(OrderYhComboPopupBean.DataBean yhbean) {
        mvpView.setYhBean(yhbean);
    }
}
