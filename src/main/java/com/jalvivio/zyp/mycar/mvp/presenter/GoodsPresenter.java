/*
 * Loads the detail of one combo for GoodsView and keeps a copy per combo in the file cache.
 * getComboDetail posts {id: comboid}; a 200 reply is stored as JSON and shown, and a network
 * failure falls back to the stored copy. LoadingError is the view's single signal for a non-200
 * reply, a missing copy, or a copy that does not parse.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GoodsDetailsBean;
import com.jalvivio.zyp.mycar.mvp.view.GoodsView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;

import java.util.HashMap;

public class GoodsPresenter extends BasePresenter<GoodsView> {

    public GoodsPresenter(GoodsView mvpview) {
        attachView(mvpview);
    }

    private FileCache mCache;

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    public void getComboDetail(int comboid) {
        checkACache();
        // params is final because both callbacks rebuild the cache key from it: the key is
        // recommendShopDetailsUrl plus the map's text, so comboid 7 gives the URL followed by
        // {id=7}, and each combo has its own entry.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("id", comboid);
        addSubscription(apiStores.getGoodsDetailBean(getRequestBody(params)), new ResponseCallback<GoodsDetailsBean>() {
            @Override
            public void onSuccess(GoodsDetailsBean goodsDetailsBean) {
                // hideLoading is called although getComboDetail never calls showLoading, so any
                // indicator the caller showed is closed here.
                mvpView.hideLoading();
                if (goodsDetailsBean.getCode() == 200 && goodsDetailsBean != null) {
                    mCache.putWithExpiry(ApiUrls.recommendShopDetailsUrl + params.toString(), new Gson().toJson(goodsDetailsBean), AppConfig.maxValue);
                    mvpView.toGoodsDetailData(goodsDetailsBean);
                } else {
                    mvpView.LoadingError();
                }
            }
            @Override
            public void onFailure(String msg) {
                String cacheJson = mCache.getAsString(ApiUrls.recommendShopDetailsUrl + params.toString());
                if (!TextUtils.isEmpty(cacheJson)) {
                    JsonParser<GoodsDetailsBean> parser = new JsonParser<>();
                    GoodsDetailsBean bean = parser.parse(cacheJson, GoodsDetailsBean.class);
                    // A copy that parses to null is reported as an error, and the early return
                    // skips the hideLoading call at the end of this method.
                    if (bean == null) {
                        mvpView.LoadingError();
                        return;
                    }
                    mvpView.toGoodsDetailData(bean);
                } else {
                    mvpView.LoadingError();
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
