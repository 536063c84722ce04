/*
 * Loads one page of the user's recent orders near a given location and passes the response to the
 * attached view. The presenter first obtains the shared FileCache lazily and shows a loading
 * indicator. It then posts a body that nests the common base info and the query fields, and routes
 * the result by response code. Code 200 goes to the view. Code 401 clears the stored login and
 * shows an expiry toast. Any other code shows the server's message.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyRecentlyOrderDataBean;
import com.jalvivio.zyp.mycar.mvp.view.Home_DDView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class Home_DDPresenter extends BasePresenter<Home_DDView> {
    private FileCache mCache;



    public Home_DDPresenter(Home_DDView view) {
        attachView(view);
    }



    /**
     * Fetches the FileCache from the application context on the first call; later calls keep the
     * same reference.
     */
    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    public void findMyRecentlyOrder(int page, double longitude, double latitude) {
        checkACache();
        mvpView.showLoading(" ");
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("page", page);
        data.put("longitude", longitude);
        data.put("latitude", latitude);
        // The body is nested, not flat: "base" carries getBaseInfo's common fields and "data" the
        // query, e.g. {"base": {...}, "data": {"page": 1, "longitude": ..., "latitude": ...}}.
        params.put("base", getBaseInfo());
        params.put("data", data);
        addSubscription(apiStores.findMyRecentlyOrder(getRequestBody(params)), new ResponseCallback<MyRecentlyOrderDataBean>() {
            @Override
            public void onSuccess(MyRecentlyOrderDataBean myRecentlyOrderDataBean) {
                // hideLoading is also called from onFailure and onFinish, so it may run more than
                // once for one request.
                mvpView.hideLoading();
                if (myRecentlyOrderDataBean.getCode() == 200 && myRecentlyOrderDataBean != null) {
                    mvpView.toFindMyRecentlyOrder(myRecentlyOrderDataBean);
                } else if (myRecentlyOrderDataBean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + myRecentlyOrderDataBean.getMsg().toString());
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
}
