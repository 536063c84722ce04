/*
 * Runs the requests behind the list of orders awaiting evaluation: a paged search and deleting an
 * order, both reporting to the attached StayEvaluateView. Requests use the {base, data} envelope
 * and the same code handling: 400 shows the server message, 401 clears the saved login and toasts,
 * and anything else counts as success. The search caches each successful list under a fixed key in
 * a lazily created FileCache and falls back to it when the call fails.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayEvaluateListBean;
import com.jalvivio.zyp.mycar.mvp.view.StayEvaluateView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

/**
 * 待办->待评价的presenter层
 */

public class StayEvaluatePresenter extends BasePresenter<StayEvaluateView> {
    public StayEvaluatePresenter(StayEvaluateView view) {
        attachView(view);
    }

    /* 开启缓存机制 */
    private FileCache mCache;

    /**
     * 检查缓存准备，如果缓存未实例化，则初始化缓存
     */
    public void checkACache() {
        // Lazily fetches the FileCache singleton; the search callbacks dereference mCache, so this
        // must run before the request.
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }


    /**
     * 根据状态搜索待评价订单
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

        HashMap<String, Object> data = new HashMap<>();
        data.put("base", getBaseInfo());
        data.put("data", dataBase);

        // The body has the same shape as the all-orders search but is posted to
        // findStayEvaluateList.
        addSubscription(apiStores.findStayEvaluateList(getRequestBody(data)), new ResponseCallback<StayEvaluateListBean>() {
            @Override
            public void onSuccess(StayEvaluateListBean result) {
                mvpView.hideLoading();
                // A 400 goes to the view's error state with the server message, and a 401 clears
                // the login instead.
                if (result.getCode() == 400) {
                    mvpView.LoadingError(result.getMsg());
                } else if (result.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");//表示登录过期
                } else {
                    Gson gson = new Gson();
                    // The key is the fixed myStayEvaluateUrl with no page or type, so only the
                    // last successful list is kept, and any failed request gets that list back.
                    mCache.putWithExpiry(ApiUrls.myStayEvaluateUrl, gson.toJson(result), AppConfig.maxValue);
                    mvpView.toFindMyOrder(result);
                }
            }

            @Override
            public void onFailure(String msg) {
                String gsonCache = mCache.getAsString(ApiUrls.myStayEvaluateUrl);
                if (!TextUtils.isEmpty(gsonCache)) {
                    StayEvaluateListBean intGuidBaen = (StayEvaluateListBean) new JsonParser<StayEvaluateListBean>().parse(gsonCache,
                            StayEvaluateListBean.class);
                    // Unreadable cached JSON returns early, skipping both the view and hideLoading
                    // in this callback.
                    if (intGuidBaen == null) {
                        return;
                    }
                    mvpView.toFindMyOrder(intGuidBaen);
                } else {
                    // With no cached list, the failure text goes to the error view.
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
    public void deleteOrder(int id, int position) {
        // Only the id is sent; position is handed back to the view unchanged through
        // deleteOrder(result, position).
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
                // Here a 400 shows the message as a toast rather than the error view used by the
                // search.
                if (result.getCode() == 400) {
                    ToastUtil.setToast(result.getMsg());
                } else if (result.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");//表示登录过期
                } else {
                    mvpView.deleteOrder(result, position);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Deleting has no cache fallback; a failure only toasts.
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
