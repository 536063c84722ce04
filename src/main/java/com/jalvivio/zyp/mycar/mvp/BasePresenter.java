/*
 * Base presenter for the MVP screens. It binds a view, builds two ApiService clients from two
 * Retrofit instances, and runs RxJava requests on the io scheduler with results delivered on the
 * main thread. Every subscriber is tracked in one CompositeDisposable so that detaching cancels
 * them all. It also stores the login result, the chosen car, the chosen address and the located
 * position as Gson JSON strings in FileCache under fixed keys, and reads them back through
 * JsonParser. Call attachView before any request, because that is where the service clients are
 * created.
 */
package com.jalvivio.zyp.mycar.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBeanThree;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.retrofit.ApiService;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.retrofit.RetrofitClient;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.util.TokenKeyUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class BasePresenter<V> {

    /**
     * Set by attachView and cleared by detachView, so callbacks that run after detaching see null
     * here.
     */
    public V mvpView;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Built from RetrofitClient.getRetrofit(); apiStores1 comes from the second Retrofit. Both
     * stay null until attachView runs.
     */
    public ApiService apiStores;
    public ApiService apiStores1;
    /**
     * Taken once at construction and nulled by detachView. Every cache method below fetches it
     * again when it is null, so those methods still work after detaching.
     */
    public FileCache mCache = FileCache.getInstance(App.getmContext());


    /**
     * 将 P 与 V 进行依附绑定
     */
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        // A new pair of service proxies is created on each attach, replacing any from an earlier
        // attach.
        apiStores = RetrofitClient.getRetrofit().create(ApiService.class);
        apiStores1 = RetrofitClient.getSecondRetrofit().create(ApiService.class);
    }

    /**
     * 分离
     */
    public void detachView() {
        mvpView = null;
        // Only the cache reference is dropped, since each helper fetches the instance again on
        // demand.
        mCache = null;
        onUnSubscribe();
    }

    //Rxjava取消注册，以避免内存泄露
    public void onUnSubscribe() {
        if (mCompositeDisposable != null) {
            // The composite is disposed but not replaced. By RxJava's rules, any subscriber added
            // to it later is disposed as soon as it is added.
            mCompositeDisposable.dispose();
        }
    }

    /**
     * 网络请求中加入Rxjava 生命周期管理
     */
    public void addSubscription(Observable observable, io.reactivex.observers.DisposableObserver subscriber) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The subscriber is registered before subscribing so that onUnSubscribe can also cancel a
        // request that is still in flight.
        mCompositeDisposable.add(subscriber);
        // Work runs on the io scheduler and the callbacks run on the Android main thread, so the
        // observer may touch views directly.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**************************************************************************************************************************************
     * 获取LoginBean
     ***************************************************************************************************************************************/

    public Boolean initLogin() {
        // Returns true only when a cached login parses and its data id is non-zero. A missing
        // entry, a parse failure, or an exception while reading getData() all give false.
        LoginBean loginBean = initLoginBean();
        if (loginBean != null) {
            try {
                if (loginBean.getData().getId() != 0) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;

    }


    public LoginBean initLoginBean() {
        LoginBean loginBean = null;
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        // The key is ApiUrls.loginUrl plus the stored "username" preference. toBaseLogin writes
        // the key with the phone it was given, so a login is found only when that preference holds
        // the same phone.
        String phone = SharedPreferencesUtil.getUSER_MESSAGE(App.getmContext(), "username");
        String asString = mCache.getAsString(ApiUrls.loginUrl + phone);
        // An empty or missing cache string leaves loginBean null.
        if (!TextUtils.isEmpty(asString)) {
            JsonParser<LoginBean> jsonParser = new JsonParser<>();
            loginBean = jsonParser.parse(asString, LoginBean.class);
            if (loginBean == null) {
                return loginBean;
            }
        }
        return loginBean;
    }


    public void removeLoginBean() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        String phone = SharedPreferencesUtil.getUSER_MESSAGE(App.getmContext(), "username");
        // The login entry is removed under the same username-derived key that initLoginBean reads.
        mCache.remove(ApiUrls.loginUrl + phone);
        SharedPreferencesUtil.putUSER_MESSAGE(App.getmContext(), "", "");
        SharedPreferencesUtil.putUSER_MESSAGE_ISBANK(App.getmContext(), true);
    }

    /**
     * Returns null when there is no cached login. Otherwise it returns userid, timeStamp (the
     * current epoch milliseconds as a string) and tokenKey.
     */
    public HashMap<String, Object> getBaseInfo() {
        LoginBean loginBean = initLoginBean();
        // One timestamp is read and used both for the timeStamp field and as the tokenKey input,
        // so the two values sent always agree.
        long nowDateLong = new Date().getTime();
        HashMap<String, Object> param = null;
        if (loginBean != null) {
            param = new HashMap<>();
            param.put("userid", loginBean.getData().getId());
            param.put("timeStamp", nowDateLong + "");
            // The token key is derived from the cached token, the timestamp string and the user
            // id. A cached bean with null data throws here.
            String tokenKey = TokenKeyUtil.getTokenKey(loginBean.getData().getToken(), nowDateLong + "", loginBean.getData().getId());
            param.put("tokenKey", tokenKey);
        }
        return param;
    }

    /**
     * Serializes the map as a JSON object, for example {"userid":5}, and wraps it in a request
     * body with the application/json UTF-8 media type.
     */
    public RequestBody getRequestBody(Map<String, Object> p) {
        JSONObject json = new JSONObject(p);
        RequestBody r = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return r;
    }

    /**
     * Posts phone, pwd and a fixed phoneMark value as JSON. A response with code 200 is cached
     * under loginUrl plus phone with AppConfig.maxValue expiry; any other code logs the server
     * message. The view is not notified in either case.
     */
    public void toBaseLogin(final String phone, String psd) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("phone", phone);
        p.put("pwd", psd);
        p.put("phoneMark", "phoneMark");
        JSONObject json = new JSONObject(p);
        RequestBody r = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        addSubscription(apiStores.getLoginBean(r), new ResponseCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                if (loginBean.getCode() == 200 && loginBean != null) {
                    // This write is what initLogin and getBaseInfo later read back.
                    mCache.putWithExpiry(ApiUrls.loginUrl + phone.toString(), new Gson().toJson(loginBean), AppConfig.maxValue);
                    LogUtils.e(loginBean.getData().toString() + "");
                } else {
                    LogUtils.e(loginBean.getMsg().toString() + "");
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the cached login for this phone is read, and msg is logged only when
                // a cached string exists but does not parse.
                String asString = mCache.getAsString(ApiUrls.loginUrl + phone.toString());
                if (!TextUtils.isEmpty(asString)) {
                    JsonParser<LoginBean> jsonParser = new JsonParser<>();
                    LoginBean loginBean = jsonParser.parse(asString, LoginBean.class);
                    if (loginBean == null) {
                        LogUtils.e(msg + "");
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**************************************************************************************************************************************
     * 保存用户已选择的汽车信息
     ***************************************************************************************************************************************/


    /**
     * 获取用户已选择的汽车信息
     */
    public MyCarDataBean getMyCarData() {
        MyCarDataBean loginBean = null;
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        String asString = mCache.getAsString(ApiUrls.myCarDataBeanName);
        if (!TextUtils.isEmpty(asString)) {
            JsonParser<MyCarDataBean> jsonParser = new JsonParser<>();
            loginBean = jsonParser.parse(asString, MyCarDataBean.class);
            if (loginBean == null) {
                return loginBean;
            }
        }
        return loginBean;
    }

    /**
     * 保存车型信息，车型id取自cartypeid
     */
    public void baseSaveMyCarToData(CarTypeListBeanThree.CarBrandBean carBrandBean) {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        MyCarDataBean myCarDataBean = new MyCarDataBean(carBrandBean.getGastype(), carBrandBean.getCreatetime(), carBrandBean.getYear(), carBrandBean.getBrandname(), carBrandBean.getCartypeid(), carBrandBean.getSeriesname(), carBrandBean.getVatnum(), carBrandBean.getPrice(), carBrandBean.getName(), carBrandBean.getDisplacement(), 0, carBrandBean.getCategoryid(), carBrandBean.getOiltype(), carBrandBean.getOilsize(), carBrandBean.getPhoto(), carBrandBean.getOilparam1(), carBrandBean.getOilparam2(), carBrandBean.getOilparam3());
        mCache.putWithExpiry(ApiUrls.myCarDataBeanName, new Gson().toJson(myCarDataBean), AppConfig.maxValue);

    }

    /**
     * 保存车型信息，车型id取自id
     */
    public void baseSaveMyCarToDataTocc(CarTypeListBeanThree.CarBrandBean carBrandBean) {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        MyCarDataBean myCarDataBean = new MyCarDataBean(carBrandBean.getGastype(), carBrandBean.getCreatetime(),
                carBrandBean.getYear(), carBrandBean.getBrandname(), carBrandBean.getId(), carBrandBean.getSeriesname(),
                carBrandBean.getVatnum(), carBrandBean.getPrice(), carBrandBean.getName(), carBrandBean.getDisplacement(), 0, carBrandBean.getCategoryid(),
                carBrandBean.getOiltype(), carBrandBean.getOilsize(), carBrandBean.getPhoto(), carBrandBean.getOilparam1(), carBrandBean.getOilparam2(), carBrandBean.getOilparam3());
        mCache.putWithExpiry(ApiUrls.myCarDataBeanName, new Gson().toJson(myCarDataBean), AppConfig.maxValue);

    }


    /**
     * 删除用户已选择的汽车信息
     */
    public void removeMyCarToData() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        mCache.remove(ApiUrls.myCarDataBeanName);
    }

    /**
     * 保存车库信息
     */
    public void baseSaveMyCarToData(MyCarBean.DataBean dataBean) {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        MyCarDataBean myCarDataBean = new MyCarDataBean("", dataBean.getCreatetime(),
                dataBean.getYear(), dataBean.getBrandname(), dataBean.getCartypeid(), dataBean.getSeriesname(),
                "", "", dataBean.getName(), dataBean.getDisplacement(), dataBean.getId(), 0,
                dataBean.getOiltype(), dataBean.getOilsize(), dataBean.getPhoto(), dataBean.getOilparam1(), dataBean.getOilparam2(), dataBean.getOilparam3());
        mCache.putWithExpiry(ApiUrls.myCarDataBeanName, new Gson().toJson(myCarDataBean), AppConfig.maxValue);

    }

    /**
     * 保存用户选择的地址信息
     */
    public void baseSaveMyLocationToData(int id,
                                         double latitude,
                                         double longitude,
                                         String area, String address, String phone, int sex, String name) {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        MyLocationBean myLocationBean = new MyLocationBean();
        myLocationBean.setId(id);
        myLocationBean.setLatitude(latitude);
        myLocationBean.setLongitude(longitude);
        myLocationBean.setArea(area);
        myLocationBean.setAddress(address);
        myLocationBean.setPhone(phone);
        myLocationBean.setSex(sex);
        myLocationBean.setName(name);
        mCache.putWithExpiry(ApiUrls.myLocationDataBeanName, new Gson().toJson(myLocationBean), AppConfig.maxValue);
    }

    /**
     * 删除用户选择的地址信息
     */
    public void baseSaveNullMyLocationToData() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        mCache.remove(ApiUrls.myLocationDataBeanName);
    }


    /**
     * Returns null when nothing is stored or the stored text does not parse.
     */
    public MyLocationBean baseGetMyLocationData() {
        MyLocationBean myLocationBean = null;
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        String asString = mCache.getAsString(ApiUrls.myLocationDataBeanName);
        if (!TextUtils.isEmpty(asString)) {
            JsonParser<MyLocationBean> jsonParser = new JsonParser<>();
            myLocationBean = jsonParser.parse(asString, MyLocationBean.class);
        }
        return myLocationBean;
    }

    /**
     * 保存或更新定位信息
     */
    public void setMyLocationInfo(MyLocationInfo myLocationInfo) {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        // Uses the literal key "MyLocationInfo" with AppConfig.ONE_DAY as its expiry, whereas the
        // other entries use AppConfig.maxValue.
        mCache.putWithExpiry("MyLocationInfo", new Gson().toJson(myLocationInfo), AppConfig.ONE_DAY);

    }

    /**
     * 获取定位信息
     */
    public MyLocationInfo getMyLocationInfo() {
        // Reads back what setMyLocationInfo stored, giving null when nothing is stored or it
        // cannot be parsed.
        MyLocationInfo myLocationInfo = null;
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getmContext());
        }
        String asString = mCache.getAsString("MyLocationInfo");
        if (!TextUtils.isEmpty(asString)) {
            JsonParser<MyLocationInfo> jsonParser = new JsonParser<>();
            myLocationInfo = jsonParser.parse(asString, MyLocationInfo.class);
            if (myLocationInfo == null) {
                return myLocationInfo;
            }
        }
        return myLocationInfo;
    }

}
