/*
 * Loads, saves and deletes the user's addresses for a MyLocationInfoView, and clears the local
 * copy of the address data. Each network method shows a loading indicator, puts its fields in a
 * "data" map beside a "base" map from getBaseInfo, and subscribes a ResponseCallback that hands a
 * 200 reply to the matching view method. findMyLocation and saveMyAddress also treat 401 as an
 * expired login, while deleteMyAddress does not. deleteLocalMyCarData and findMyLocation call
 * checkACache first, so mCache is ready when used.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.view.MyLocationInfoView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class MyLocationInfoPresenter extends BasePresenter<MyLocationInfoView> {
    private FileCache mCache;

    public MyLocationInfoPresenter(MyLocationInfoView view) {
        attachView(view);
    }

    /**
     * 检查是否初始化过缓存
     */
    public void checkACache() {
        // The cache is fetched only on the first call, so deleteLocalMyCarData can rely on mCache
        // being non-null right after calling this.
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    //查询我的地址
    public void findMyLocation() {
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> m = new HashMap<>();
        m.put("base", getBaseInfo());
        // Only the base info is sent; no data map is added for this lookup.
        addSubscription(apiStores.getMyLocationDataBean(getRequestBody(m)), new ResponseCallback<MyLocationDataBean>() {
            @Override
            public void onSuccess(MyLocationDataBean bean) {
                mvpView.hideLoading();
                if(bean.getCode()==200 && bean!=null){
                    mvpView.tofindMyLocation(bean);
                }else if(bean.getCode()==401){
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                }else {
                    ToastUtil.setToast(""+bean.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failures show the callback's message as a toast before hiding the indicator.
                ToastUtil.setToast(""+msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });

    }

    //添加地址 、 修改地址信息
    public void saveMyAddress(int id, String area, String address, int addressstatus, int addresstype,int sex, double latitude, double longitude,String phone,String name) {
        mvpView.showLoading(" ");
        HashMap<String, Object> data = new HashMap<>();
        // An id of 0 leaves the "id" key out of the data map; any other id, e.g. 7, is sent as
        // "id": 7 together with the other fields.
        if(id!=0){
            data.put("id", id);
        }
        data.put("area", area);
        data.put("address", address);
        data.put("addressstatus", addressstatus);
        data.put("addresstype", addresstype);
        data.put("sex", sex);
        // latitude and longitude are sent as the given doubles, with no rounding or range check.
        data.put("latitude", latitude);
        data.put("longitude", longitude);
        data.put("name", name);
        data.put("phone", phone);

        HashMap<String, Object> m = new HashMap<>();
        m.put("base", getBaseInfo());
        m.put("data", data);
        addSubscription(apiStores.getSaveMyAddress(getRequestBody(m)), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean bean) {
                mvpView.hideLoading();
                if(bean.getCode()==200 && bean!=null){
                    mvpView.toAddLocationData(bean);
                }else if(bean.getCode()==401){
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                }else {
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

    //删除地址
    public void deleteMyAddress(int id) {
        // deleteMyAddress does not call checkACache, as it never reads mCache.
        mvpView.showLoading(" ");
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);

        HashMap<String, Object> m = new HashMap<>();
        m.put("base", getBaseInfo());
        m.put("data", data);
        addSubscription(apiStores.deleteMyAddress(getRequestBody(m)), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean bean) {
                mvpView.hideLoading();
                if(bean.getCode()==200 && bean!=null){
                    mvpView.toDeleteMyAddress(bean);
                }else {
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
    //删除本地地址信息
    public void deleteLocalMyCarData() {
        checkACache();
        // Only the cached entry keyed by ApiUrls.myLocationDataBeanName is removed; no request is
        // made.
        mCache.remove(ApiUrls.myLocationDataBeanName);
    }

}
