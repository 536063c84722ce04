/*
 * Loads the pending-service order list for a view, sending the coordinates, page and type as
 * "data" beside getBaseInfo() under "base". A code of 400 goes to LoadingError, and 401 calls
 * removeLoginBean with a login-expired toast. Any other code is stored as Gson JSON in FileCache
 * and shown. A failed request shows the stored copy when one exists and parses, and otherwise
 * passes the message to LoadingError.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayServiceListBean;
import com.jalvivio.zyp.mycar.mvp.view.StayServiceView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class StayServicePresenter extends BasePresenter<StayServiceView> {
    /**
     * Lazily created by checkACache, which findMyOrder calls before any callback can read it.
     */
    private FileCache mCache;

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    public StayServicePresenter(StayServiceView view) {
        attachView(view);
    }

    public void findMyOrder(double longitude, double latitude, int page, int type) {
        checkACache();
        // Nothing is requested, and no loading indicator appears, while no view is attached.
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
            addSubscription(apiStores.findStayServiceList(getRequestBody(map)), new ResponseCallback<StayServiceListBean>() {
                @Override
                public void onSuccess(StayServiceListBean serviceListBean) {
                    mvpView.hideLoading();
                    if (serviceListBean.getCode() == 400) {
                        mvpView.LoadingError(serviceListBean.getMsg());
                    } else if (serviceListBean.getCode() == 401) {
                        removeLoginBean();
                        ToastUtil.setToast("登录已过期,请重新登录！");
                    } else {
                        // The entry is written under ApiUrls.myOrderUrl, the same key onFailure
                        // reads back, so the two must stay in step. The key ignores page and type.
                        mCache.putWithExpiry(ApiUrls.myOrderUrl, new Gson().toJson(serviceListBean), AppConfig.maxValue);
                        mvpView.toFindMyOrder(serviceListBean);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // An empty or missing entry leads to LoadingError with the network message.
                    String repo = mCache.getAsString(ApiUrls.myOrderUrl);
                    if (!TextUtils.isEmpty(repo)) {
                        StayServiceListBean serviceListBean = (StayServiceListBean) new JsonParser<StayServiceListBean>().parse(repo, StayServiceListBean.class);
                        // If the cached JSON parses to null, the callback returns without telling
                        // the view anything.
                        if (serviceListBean == null) {
                            return;
                        }
                        mvpView.toFindMyOrder(serviceListBean);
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
}
