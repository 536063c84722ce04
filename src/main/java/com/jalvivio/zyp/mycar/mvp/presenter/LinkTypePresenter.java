/*
 * Loads nearby shops into a list driven by a SmartRefreshLayout and falls back to the file cache
 * when the network fails. findNearbyShop and findNearbyShopToSeach build almost the same JSON
 * query: location, name, category, optional car type and page. Both post it to one endpoint and
 * close either the refresh indicator or the load-more indicator depending on the page. Responses
 * whose code is not 400 are saved to the cache, and on a failure the last saved response is
 * replayed to the view. The two methods use different cache keys and different view callbacks, so
 * filter results and search results never overwrite each other.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.mvp.view.LinkTypeView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LinkTypePresenter extends BasePresenter<LinkTypeView> {

    /**
     * Holds the last shop responses. Both query methods call checkACache first, so this field is
     * set before any callback reads it.
     */
    private FileCache mCache;

    public LinkTypePresenter(LinkTypeView view) {
        attachView(view);
    }

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }


    /**
     * 根据筛选条件找店铺
     */
    public void findNearbyShop(final SmartRefreshLayout srl_fjRefresh, final double longitude, final double latitude, final int page, String shopname, int distance, int categoryid, int categorylevel) {
        // checkACache must run before subscribing, because onSuccess and onFailure both
        // dereference mCache.
        checkACache();
        mvpView.showLoading(" ");

        HashMap<String, Object> data = new HashMap<>();
        data.put("longitude", longitude);
        data.put("latitude", latitude);
        data.put("shopname", shopname);
        data.put("categoryid", categoryid);
        data.put("categorylevel", categorylevel);

        // distance is optional. A value of 0 or below leaves the key out entirely, so distance 0
        // sends no distance field while 5 sends distance:5.
        if (distance > 0) {
            data.put("distance", distance);
        }

        // The stored car is used only for its type. cartypeid is added when a car record exists
        // and its carid is positive; otherwise the query carries no car filter.
        MyCarDataBean myCarData = getMyCarData();
        if (myCarData != null) {
            if (myCarData.getCarid() > 0) {
                data.put("cartypeid", myCarData.getCartypeid());
            }
        }


        data.put("page", page);

        // The map is turned into a JSON object string and posted as the raw body with a JSON media
        // type, without the base wrapper that getRequestBody callers use.
        JSONObject jsonObject = new JSONObject(data);
        String jsonStr = jsonObject.toString();
        RequestBody body =
                FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        addSubscription(apiStores.getNearbyShopBean(body), new ResponseCallback<NearbyShopBean>() {
            @Override
            public void onSuccess(NearbyShopBean model) {
                // A page above 1 closes the load-more indicator and any other page closes the
                // refresh indicator; true marks the load as successful.
                if (page > 1) {
                    srl_fjRefresh.finishLoadMore(true);
                } else {
                    srl_fjRefresh.finishRefresh(true);
                }

                mvpView.hideLoading();
                // Code 400 responses are neither cached nor shown; the view gets LoadingError. Any
                // other code overwrites the cache and reaches the view.
                if (model.getCode() != 400) {
                    // The cache key is the endpoint constant alone, so page, filters and location
                    // are not part of it. The latest successful response, whatever its page,
                    // replaces the stored copy.
                    mCache.putWithExpiry(ApiUrls.nearbyShopUrl, new Gson().toJson(model), AppConfig.maxValue);
                    mvpView.toNearShopData(model);
                } else {
                    mvpView.LoadingError();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (page > 1) {
                    srl_fjRefresh.finishLoadMore(false);
                } else {
                    srl_fjRefresh.finishRefresh(false);
                }
                // On failure the cached JSON is parsed back into a NearbyShopBean and shown as if
                // it were fresh, and an empty cache gives LoadingError. A null parse result
                // returns without calling the view.
                String cacheAsBitmap = mCache.getAsString(ApiUrls.nearbyShopUrl);
                if (!TextUtils.isEmpty(cacheAsBitmap)) {
                    NearbyShopBean bean = new JsonParser<NearbyShopBean>().parse(cacheAsBitmap, NearbyShopBean.class);
                    if (bean == null) return;
                    mvpView.toNearShopData(bean);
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


    /**
     * 根据筛选条件和搜索文字找店铺
     */
    public void findNearbyShopToSeach(final SmartRefreshLayout srl_fjRefresh, final double longitude, final double latitude, final int page, final String shopname, int categoryid, int categorylevel) {
        // The query matches findNearbyShop except that no distance field is ever sent.
        checkACache();
        mvpView.showLoading(" ");

        HashMap<String, Object> data = new HashMap<>();
        data.put("longitude", longitude);
        data.put("latitude", latitude);
        data.put("shopname", shopname);
        data.put("categoryid", categoryid);
        data.put("categorylevel", categorylevel);

        MyCarDataBean myCarData = getMyCarData();
        if (myCarData != null) {
            if (myCarData.getCarid() > 0) {
                data.put("cartypeid", myCarData.getCartypeid());
            }
        }

        data.put("page", page);

        JSONObject jsonObject = new JSONObject(data);
        String jsonStr = jsonObject.toString();
        RequestBody body =
                FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        addSubscription(apiStores.getNearbyShopBean(body), new ResponseCallback<NearbyShopBean>() {
            @Override
            public void onSuccess(NearbyShopBean model) {
                if (page > 1) {
                    srl_fjRefresh.finishLoadMore(true);
                } else {
                    srl_fjRefresh.finishRefresh(true);
                }
                mvpView.hideLoading();
                if (model.getCode() == 400) {
                    mvpView.LoadingError();
                } else {
                    // Search results are cached under the search URL plus the shopname. For
                    // example, shopname wash gives the key nearbyShopSearchUrl + wash, so each
                    // search term keeps its own copy.
                    mCache.putWithExpiry(ApiUrls.nearbyShopSearchUrl + shopname, new Gson().toJson(model), AppConfig.maxValue);
                    mvpView.toNearbyShopToSeach(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (page > 1) {
                    srl_fjRefresh.finishLoadMore(false);
                } else {
                    srl_fjRefresh.finishRefresh(false);
                }
                // The fallback reads the same term-specific key, so a failed search only replays a
                // cached result for exactly the same shopname. A null shopname makes the key end
                // in the text null.
                String cacheAsBitmap = mCache.getAsString(ApiUrls.nearbyShopSearchUrl + shopname);
                if (!TextUtils.isEmpty(cacheAsBitmap)) {
                    NearbyShopBean bean = new JsonParser<NearbyShopBean>().parse(cacheAsBitmap, NearbyShopBean.class);
                    if (bean == null) return;
                    mvpView.toNearbyShopToSeach(bean);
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
