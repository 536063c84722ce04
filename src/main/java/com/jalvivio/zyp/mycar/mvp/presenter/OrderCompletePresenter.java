/*
 * Loads the user's order list for an OrderCompleteView, deletes orders and fetches order details,
 * keeping a cached copy of the last list so it can still be shown when the network fails. Each
 * request builds a "base" map from getBaseInfo plus a "data" map and subscribes a
 * ResponseCallback; code 400 is treated as an error, 401 clears the login and shows an expiry
 * toast, and every other code counts as success. findMyOrder writes each successful list into
 * mCache and its onFailure reads it back, so checkACache must run before either.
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
import com.jalvivio.zyp.mycar.mvp.view.OrderCompleteView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class OrderCompletePresenter extends BasePresenter<OrderCompleteView> {
    private FileCache mCache;

    public OrderCompletePresenter(OrderCompleteView view) {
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

    public void findMyOrder(double longitude, double latitude, int page, int type) {
        checkACache();
        // Only findMyOrder checks for a null view; if none is attached, nothing is shown and no
        // request is sent.
        if (mvpView != null) {
            mvpView.showLoading(" ");
            // page and type go into the data map with the coordinates, but the cache key used
            // below depends on neither.
            HashMap<String, Object> data = new HashMap<>();
            data.put("longitude", longitude);
            data.put("latitude", latitude);
            data.put("page", page);
            data.put("type", type);

            HashMap<String, Object> m = new HashMap<>();
            m.put("base", getBaseInfo());
            m.put("data", data);
            addSubscription(apiStores.findStayPayList(getRequestBody(m)), new ResponseCallback<StayPayListBean>() {
                @Override
                public void onSuccess(StayPayListBean bean) {
                    mvpView.hideLoading();
                    // Any code besides 400 and 401 reaches the last branch, so a reply with e.g.
                    // 500 is cached and shown like a 200.
                    if (bean.getCode() == 400) {
                        mvpView.LoadingError(bean.getMsg());
                    } else if (bean.getCode() == 401) {
                        removeLoginBean();
                        ToastUtil.setToast("登录已过期,请重新登录！");
                    } else {
                        // The whole bean is stored as Gson JSON under one fixed key with
                        // AppConfig.maxValue passed as the expiry, so each new list replaces the
                        // previous one.
                        mCache.putWithExpiry(ApiUrls.myStayPayOrderUrl, new Gson().toJson(bean), AppConfig.maxValue);
                        mvpView.toFindMyOrder(bean);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // fall back to the cached order list when the request fails
                    String amapPaipaiPlan = mCache.getAsString(ApiUrls.myStayPayOrderUrl);
                    // Because the key ignores page and type, a failed request for page 2 shows
                    // whatever list was last stored, e.g. page 1 of another type.
                    if (!TextUtils.isEmpty(amapPaipaiPlan)) {
                        StayPayListBean bean = new JsonParser<StayPayListBean>().parse(amapPaipaiPlan, StayPayListBean.class);
                        // If parsing yields null the method returns before hideLoading and without
                        // any error callback, leaving the indicator to onFinish.
                        if (bean == null) return;
                        mvpView.toFindMyOrder(bean);
                    } else {
                        // With nothing cached, the failure message goes to LoadingError.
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

    //根据订单ID，删除订单
    public void deleteOrder(int id, int position) {
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        HashMap<String, Object> m = new HashMap<>();
        m.put("base", getBaseInfo());
        m.put("data", data);
        addSubscription(apiStores.deleteOrder(getRequestBody(m)), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 400) {
                    ToastUtil.setToast(bean.getMsg());
                } else if (bean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    // position is not sent to the server; it is passed back with the reply so the
                    // view can tell which row the deletion applies to.
                    mvpView.deleteOrder(bean,position);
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

    //订单详情
    public void getOrderDetail(int id) {
        // The same status handling as deleteOrder applies: 400 toasts the message, 401 clears the
        // login, anything else goes to orderDetail.
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        HashMap<String, Object> m = new HashMap<>();
        m.put("base", getBaseInfo());
        m.put("data", data);
        addSubscription(apiStores.getOrderDetailBean(getRequestBody(m)), new ResponseCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 400) {
                    ToastUtil.setToast(bean.getMsg());
                } else if (bean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    mvpView.orderDetail(bean);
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
