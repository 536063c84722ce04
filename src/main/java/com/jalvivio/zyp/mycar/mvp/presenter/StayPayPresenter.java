/*
 * Loads the pending-payment order list for a view, deletes an order, and fetches one order's
 * detail. Each call wraps its parameters as "data" beside getBaseInfo() under "base" and passes
 * the API call to addSubscription. Responses are sorted by code: 400 is an error, 401 calls
 * removeLoginBean and shows a login-expired toast, and any other code goes to the view. Only the
 * list call keeps its last good response in FileCache, and it replays that copy when the request
 * fails.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayPayListBean;
import com.jalvivio.zyp.mycar.mvp.view.StayPayView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class StayPayPresenter extends BasePresenter<StayPayView> {
    /**
     * File cache read and written by the callbacks. It stays null until checkACache runs, so each
     * public request method calls that first.
     */
    private FileCache mCache;

    /**
     * Fetches the FileCache singleton with the application context on the first call only; later
     * calls keep the same reference.
     */
    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    public StayPayPresenter(StayPayView stayPayView) {
        attachView(stayPayView);
    }

    /**
     * When no view is attached, the whole request is skipped, including the loading indicator.
     * page and type go to the server unchanged alongside the coordinates.
     */
    public void findMyOrder(double longitude, double latitude, int page, int type) {
        checkACache();
        if (mvpView != null) {
            mvpView.showLoading(" ");
            Map<String, Object> params = new HashMap<>();
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("page", page);
            params.put("type", type);
            HashMap<String, Object> map = new HashMap<>();
            map.put("base", getBaseInfo());
            map.put("data", params);
            addSubscription(apiStores.findStayPayList(getRequestBody(map)), new ResponseCallback<StayPayListBean>() {
                @Override
                public void onSuccess(StayPayListBean stayPayListBean) {
                    mvpView.hideLoading();
                    // A code of 200, or any value other than 400 and 401, reaches the else branch
                    // and counts as success.
                    if (stayPayListBean.getCode() == 400) {
                        mvpView.LoadingError(stayPayListBean.getMsg());
                    } else if (stayPayListBean.getCode() == 401) {
                        removeLoginBean();
                        ToastUtil.setToast("登录已过期,请重新登录！");
                    } else {
                        // The key does not depend on page or type, so a later failure replays
                        // whichever list was stored last.
                        mCache.putWithExpiry(ApiUrls.myStayPayOrderUrl, new Gson().toJson(stayPayListBean), AppConfig.maxValue);
                        mvpView.toFindMyOrder(stayPayListBean);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // If the cache entry is absent or empty, the network message goes to
                    // LoadingError; if an entry is stored, it is shown in place of an error.
                    String repo = mCache.getAsString(ApiUrls.myStayPayOrderUrl);
                    if (!TextUtils.isEmpty(repo)) {
                        StayPayListBean stayPayListBean = (StayPayListBean) new JsonParser<StayPayListBean>().parse(repo, StayPayListBean.class);
                        // If the cached JSON parses to null, the callback returns without calling
                        // the view.
                        if (stayPayListBean == null) {
                            return;
                        }
                        mvpView.toFindMyOrder(stayPayListBean);
                    } else {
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
    }

    /**
     * position is not sent to the server; it is only handed back to mvpView.deleteOrder so the
     * view can match the result to its item. There is no cache fallback here: a failure just shows
     * msg as a toast.
     */
    public void deleteOrder(int id, int position) {
        checkACache();
        mvpView.showLoading(" ");
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HashMap<String, Object> map = new HashMap<>();
        map.put("base", getBaseInfo());
        map.put("data", params);
        addSubscription(apiStores.deleteOrder(getRequestBody(map)), new ResponseCallback<Publicbean>() {

            @Override
            public void onSuccess(Publicbean publicbean) {
                mvpView.hideLoading();
                // Here a 400 is shown as a toast rather than through LoadingError.
                if (publicbean.getCode() == 400) {
                    ToastUtil.setToast(publicbean.getMsg());
                } else if (publicbean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    mvpView.deleteOrder(publicbean, position);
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
     * Requests one order by id. The response reaches orderDetail only when its code is neither 400
     * nor 401.
     */
    public void getOrderDetail(int orderId) {
        checkACache();
        mvpView.showLoading(" ");
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("base", getBaseInfo());
        map.put("data", params);
        addSubscription(apiStores.getOrderDetailBean(getRequestBody(map)), new ResponseCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                mvpView.hideLoading();
                if (orderDetailBean.getCode() == 400) {
                    ToastUtil.setToast(orderDetailBean.getMsg());
                } else if (orderDetailBean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    mvpView.orderDetail(orderDetailBean);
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
