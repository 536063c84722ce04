/*
 * Runs the requests behind the all-orders list: a paged order search, deleting an order, and
 * loading one order's details, each reporting back to the attached StayAllOrderView. Each request
 * wraps its fields as {base: getBaseInfo(), data: {...}}, and all three share the same code
 * handling. A 400 shows the server message, a 401 clears the saved login and toasts that it
 * expired, and any other code counts as success. Only the search writes to the lazily created
 * FileCache, and it reads that entry back as a fallback when the network call fails.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AllOrderListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.view.StayAllOrderView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

/**
 * 待办->全部订单的presenter层
 */

public class StayAllOrderPresenter extends BasePresenter<StayAllOrderView> {
    /**
     * Attaching here ensures mvpView is set before the request methods call showLoading.
     */
    public StayAllOrderPresenter(StayAllOrderView view) {
        attachView(view);
    }

    /* 开启缓存机制 */
    private FileCache mCache;

    /**
     * 检查缓存准备，如果缓存未实例化，则初始化缓存
     */
    public void checkACache() {
        // Lazily fetches the FileCache singleton; the search callbacks use mCache, so it must be
        // set before that request is sent.
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * 根据状态搜索所有订单
     *
     * @param longitude
     * @param latitude
     * @param page
     * @param type
     */
    public void findMyOrder(double longitude, double latitude, int page, int type) {
        checkACache();
        // The loading view is shown before the request, and the callbacks hide it again.
        mvpView.showLoading(" ");
        HashMap<String, Object> dataBase = new HashMap<>();
        dataBase.put("longitude", longitude);
        dataBase.put("latitude", latitude);
        dataBase.put("page", page);
        dataBase.put("type", type);

        // The envelope puts whatever getBaseInfo supplies under base and the search fields under
        // data, e.g. {base: ..., data: {longitude, latitude, page: 1, type: 0}}.
        HashMap<String, Object> data = new HashMap<>();
        data.put("base", getBaseInfo());
        data.put("data", dataBase);

        addSubscription(apiStores.findAllOrderList(getRequestBody(data)), new ResponseCallback<AllOrderListBean>() {
            @Override
            public void onSuccess(AllOrderListBean result) {
                mvpView.hideLoading();
                // Codes are checked as 400, then 401; every other code, 200 or not, is treated as
                // a list and cached.
                if (result.getCode() == 400) {
                    mvpView.LoadingError(result.getMsg());
                } else if (result.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");//表示登录过期
                } else {
                    Gson gson = new Gson();
                    // The key is the fixed URL with no page or type, so the cache holds only the
                    // most recent successful list, and the failure path returns that list for
                    // whatever page or type was asked for.
                    mCache.putWithExpiry(ApiUrls.allOrderUrl, gson.toJson(result), AppConfig.maxValue);
                    mvpView.toFindMyOrder(result);
                }
            }

            @Override
            public void onFailure(String msg) {
                String gsonCache = mCache.getAsString(ApiUrls.allOrderUrl);
                if (!TextUtils.isEmpty(gsonCache)) {
                    AllOrderListBean intGuidBaen = (AllOrderListBean) new JsonParser<AllOrderListBean>().parse(gsonCache,
                            AllOrderListBean.class);
                    // An unreadable cache entry returns without calling the view or hideLoading in
                    // this callback.
                    if (intGuidBaen == null) {
                        return;
                    }
                    mvpView.toFindMyOrder(intGuidBaen);
                } else {
                    // With no cached list, the failure message goes to the view's error state.
                    mvpView.LoadingError(msg);
                }
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 删除订单
     *
     * @param id  订单id
     * @param position 列表当前的位置
     */
    public void deleteOrder(int id, int position, int orderStatus) {
        // Only id is sent to the server; position and orderStatus are handed back to the view
        // unchanged with the result.
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> dataBase = new HashMap<>();
        dataBase.put("id", id);

        HashMap<String, Object> data = new HashMap<>();
        data.put("base", getBaseInfo());
        data.put("data", dataBase);

        addSubscription(apiStores.deleteOrder(getRequestBody(data)), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean result) {
                mvpView.hideLoading();
                if (result.getCode() == 400) {
                    ToastUtil.setToast(result.getMsg());
                } else if (result.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");//表示登录过期
                } else {
                    mvpView.deleteOrder(result, position, orderStatus);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Deleting has no cache fallback, so a network failure only toasts.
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
     * 获取订单详情
     *
     * @param id  订单id
     */
    public void getOrderDetail(int id) {
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> dataBase = new HashMap<>();
        dataBase.put("id", id);

        HashMap<String, Object> data = new HashMap<>();
        data.put("base", getBaseInfo());
        data.put("data", dataBase);

        // Order details are never cached; on success the bean goes straight to the view.
        addSubscription(apiStores.getOrderDetailBean(getRequestBody(data)), new ResponseCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean result) {
                mvpView.hideLoading();
                if (result.getCode() == 400) {
                    ToastUtil.setToast(result.getMsg());
                } else if (result.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");//表示登录过期
                } else {
                    mvpView.orderDetail(result);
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
}
