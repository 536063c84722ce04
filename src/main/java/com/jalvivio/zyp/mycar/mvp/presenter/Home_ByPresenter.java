/*
 * Finds recommended shops near a location for Home_ByView, filtered by combo type, level and oil
 * type. findTherebyShop builds a flat map of the search terms plus a device id and, when a car is
 * on record, its car type id, then posts it as JSON. A reply with code 400 and a failed request
 * both produce the same network error message.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.BaoyangTherebyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.view.Home_ByView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.AndroidIDUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class Home_ByPresenter extends BasePresenter<Home_ByView> {
    public Home_ByPresenter(Home_ByView mvpview) {
        attachView(mvpview);
    }

    private FileCache mCache;

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    private void firstToNearbyShop() {
    }

    /**
     * Sends one JSON object such as {longitude, latitude, page=1, combolevel, phoneMark,
     * combotype, oiltype}, with cartypeid added only when getMyCarData() returns a car.
     */
    public void findTherebyShop(double longitude, double latitude, int page, int combotype, int combolevel, int oiltype) {
        checkACache();

        HashMap<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("page", page);
        params.put("combolevel", combolevel);
        // phoneMark carries the device's Android ID, read through AndroidIDUtil.
        params.put("phoneMark", AndroidIDUtil.getAndroidId(App.getmContext()));
        MyCarDataBean myCarData = getMyCarData();
        if (myCarData != null) {
            params.put("cartypeid", myCarData.getCartypeid());
        }

        params.put("combotype", combotype);
        params.put("oiltype", oiltype);
        // The body is built here with org.json and an explicit UTF-8 JSON media type instead of
        // getRequestBody; each map entry becomes a top-level field of the object.
        JSONObject jobj = new JSONObject(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jobj.toString()
        );
        addSubscription(apiStores.findRecommendShop(body), new ResponseCallback<BaoyangTherebyShopBean>() {
            @Override
            public void onSuccess(BaoyangTherebyShopBean baoyangTherebyShopBean) {
                // hideLoading runs although this method never calls showLoading.
                mvpView.hideLoading();
                // Only 400 is treated as an error; every other code, 200 or not, is passed to the
                // view, which has to check the code itself.
                if (baoyangTherebyShopBean.getCode() == 400) {//无网络
                    mvpView.LoadingError("网络请求失败，请检查您的网络设置");
                } else {
                    mvpView.toBaoyangThereShopData(baoyangTherebyShopBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.LoadingError("网络请求失败，请检查您的网络设置");
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
