/*
 * Loads the pending-refund order list for a view, sending the coordinates, page and type as "data"
 * next to getBaseInfo() under "base". A code of 400 goes to LoadingError, and 401 calls
 * removeLoginBean with a login-expired toast. Any other code is cached as Gson JSON under
 * ApiUrls.stayRefundOrderUrl and shown. When the request fails, the cached copy is parsed and
 * shown if one exists; otherwise the failure message goes to LoadingError.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayRefundListBean;
import com.jalvivio.zyp.mycar.mvp.view.StayRefundView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class StayRefundPresenter extends BasePresenter<StayRefundView> {
    /**
     * Created lazily by checkACache. The callbacks read it, so findMyOrder must initialise it
     * before subscribing.
     */
    private FileCache mCache;

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    public StayRefundPresenter(StayRefundView stayPayView) {
        attachView(stayPayView);
    }

    /**
     * This method calls mvpView directly, so a view must be attached when it runs.
     */
    public void findMyOrder(double longitude, double latitude, int page, int type) {
        checkACache();
        mvpView.showLoading(" ");
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("page", page);
        params.put("type", type);
        HashMap<String, Object> map = new HashMap<>();
        map.put("base", getBaseInfo());
        map.put("data", params);
        addSubscription(apiStores.findStayRefundList(getRequestBody(map)), new ResponseCallback<StayRefundListBean>() {
            @Override
            public void onSuccess(StayRefundListBean stayPayListBean) {
                mvpView.hideLoading();
                if (stayPayListBean.getCode() == 400) {
                    mvpView.LoadingError(stayPayListBean.getMsg());
                } else if (stayPayListBean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    // The cache key is fixed, so the entry holds the most recent successful list
                    // for any page or type.
                    mCache.putWithExpiry(ApiUrls.stayRefundOrderUrl, new Gson().toJson(stayPayListBean), AppConfig.maxValue);
                    mvpView.toFindMyOrder(stayPayListBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                String repo = mCache.getAsString(ApiUrls.stayRefundOrderUrl);
                if (!TextUtils.isEmpty(repo)) {
                    StayRefundListBean stayPayListBean = (StayRefundListBean) new JsonParser<StayRefundListBean>().parse(repo, StayRefundListBean.class);
                    // A cached string that parses to null makes the callback return without
                    // updating the view.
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
