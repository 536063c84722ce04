/*
 * Drives a nearby-shops screen with a filtered, paged shop query, a search variant of it, a
 * shop-area lookup, and caching of the user's location. Both shop queries build a flat JSON body
 * from coordinates, shop name, category, device id, category level and page. When a stored car has
 * a positive id, its car type is added too. On the reply, they end either the refresh layout's
 * refresh or its load-more, depending on page. Code 400 is reported to the view as a load error,
 * and any other code passes the bean on. Location info is stored as Gson JSON in the FileCache
 * with an expiry and read back through JsonParser.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopAreaListBean;
import com.jalvivio.zyp.mycar.mvp.view.Home_FjView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.AndroidIDUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class Home_FjPresenter extends BasePresenter<Home_FjView> {
    /**
     * Set lazily by checkACache, which every method here calls before it touches the cache.
     */
    private FileCache mCache;

    public Home_FjPresenter(Home_FjView view) {
        attachView(view);
    }

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * 查询推荐附近商家
     */
    public void findNearbyShop(SmartRefreshLayout srl_fjRefresh, double longitude, double latitude, int page, String contentData, int distance, int brand, int classLeve, String findAreaName) {
        checkACache();

        // Unlike findNearbyShopToSeach, this method never calls showLoading, yet each callback
        // still calls hideLoading.
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("shopname", contentData);
        params.put("categoryid", brand);
        params.put("phoneMark", AndroidIDUtil.getAndroidId(App.getmContext()));
        params.put("categorylevel", classLeve);
        // Distance and area name are optional filters. A distance of 0 or below, or an area name
        // that NullUtil.isEmpty reports as empty, leaves the key out of the body instead of
        // sending it.
        if (distance > 0) {
            params.put("distance", distance);
        }
        if (!NullUtil.isEmpty(findAreaName)) {
            params.put("areafindname", findAreaName);
        }
        MyCarDataBean myCarData = getMyCarData();
        // The car type is sent only when a stored car exists with carid above 0. For example,
        // carid 0 sends no cartypeid even if the bean holds one.
        if (myCarData != null && myCarData.getCarid() > 0) {
            params.put("cartypeid", myCarData.getCartypeid());
        }
        params.put("page", page);
        // Unlike findMyRecentlyOrder's body, this one is a flat JSON object with no "base"
        // wrapper, built directly with JSONObject instead of getRequestBody.
        JSONObject paramObject = new JSONObject(params);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString());
        addSubscription(apiStores.getNearbyShopBean(requestBody), new ResponseCallback<NearbyShopBean>() {
            @Override
            public void onSuccess(NearbyShopBean nearbyShopBean) {
                // The first page goes to finishRefresh and later pages to finishLoadMore. Both get
                // true on success and false on failure, so page must start at 1.
                if (page > 1) {
                    srl_fjRefresh.finishLoadMore(true);
                } else {
                    srl_fjRefresh.finishRefresh(true);
                }
                mvpView.hideLoading();
                // Only code 400 counts as an error. Every other code, including non-200 ones, is
                // handed to toNearShopData.
                if (nearbyShopBean.getCode() == 400) {
                    mvpView.LoadingError();
                } else {
                    mvpView.toNearShopData(nearbyShopBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Mirrors onSuccess: page 1 ends the pull-to-refresh and later pages end
                // load-more, both marked as failed so the layout stops its animation.
                if (page > 1) {
                    srl_fjRefresh.finishLoadMore(false);
                } else {
                    srl_fjRefresh.finishRefresh(false);
                }
                mvpView.LoadingError();
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * 查询推荐附近商家单个搜索
     */

    public void findNearbyShopToSeach(SmartRefreshLayout srl_fjRefresh, double longitude, double latitude, int page, String contentData, int brand, int classLeve) {
        // Builds the same body as findNearbyShop but without the distance and area filters. It
        // shows a loading indicator first and delivers the result to toNearbyShopToSeach, so the
        // view can tell a search apart from a normal listing.
        checkACache();
        mvpView.showLoading(" ");

        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("shopname", contentData);
        params.put("categoryid", brand);
        params.put("phoneMark", AndroidIDUtil.getAndroidId(App.getmContext()));
        params.put("categorylevel", classLeve);
        MyCarDataBean myCarData = getMyCarData();
        if (myCarData != null && myCarData.getCarid() > 0) {
            params.put("cartypeid", myCarData.getCartypeid());
        }
        params.put("page", page);
        JSONObject paramObject = new JSONObject(params);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString());
        addSubscription(apiStores.getNearbyShopBean(requestBody), new ResponseCallback<NearbyShopBean>() {
            @Override
            public void onSuccess(NearbyShopBean nearbyShopBean) {
                if (page > 1) {
                    srl_fjRefresh.finishLoadMore(true);
                } else {
                    srl_fjRefresh.finishRefresh(true);
                }
                mvpView.hideLoading();
                if (nearbyShopBean.getCode() == 400) {
                    mvpView.LoadingError();
                } else {
                    mvpView.toNearbyShopToSeach(nearbyShopBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (page > 1) {
                    srl_fjRefresh.finishLoadMore(false);
                } else {
                    srl_fjRefresh.finishRefresh(false);
                }
                mvpView.LoadingError();
                mvpView.hideLoading();

            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * 展示周边商家(查询店铺所在地区)
     */

    public void findShopAreaList() {
        checkACache();
        mvpView.showLoading("正在加载地区");
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map through getRequestBody, so the request carries no filter
        // fields of its own.
        addSubscription(apiStores.getShopAreaListBean(getRequestBody(params)), new ResponseCallback<ShopAreaListBean>() {
            @Override
            public void onSuccess(ShopAreaListBean shopAreaListBean) {
                // A non-200 reply only shows the server message as a toast. Unlike onFailure, it
                // does not call LoadingError, so the view gets no error callback on this path.
                if (shopAreaListBean.getCode() == 200) {
                    mvpView.toFindShopAreaList(shopAreaListBean);
                } else {
                    ToastUtil.setToast(shopAreaListBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast(msg);
                mvpView.LoadingError();
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * Serializes the whole location bean with Gson and stores it under the key "MyLocationInfo"
     * with AppConfig.CACHE_TIME as its expiry. getMyLocationInfo reads the same key, so the two
     * must stay in step.
     */
    @Override
    public void setMyLocationInfo(MyLocationInfo mMyLocationInfo) {
        checkACache();
        Gson gson = new Gson();
        String setMyLocationInfo = gson.toJson(mMyLocationInfo);
        mCache.putWithExpiry("MyLocationInfo", setMyLocationInfo, AppConfig.CACHE_TIME);
    }

    @Override
    public MyLocationInfo getMyLocationInfo() {
        checkACache();
        // If the cached string is null or empty, parsing is skipped and the method returns null. A
        // parse that yields null also returns null.
        String mGetMyLocationInfo = mCache.getAsString("MyLocationInfo");
        MyLocationInfo mMyLocationInfo = null;
        if (!TextUtils.isEmpty(mGetMyLocationInfo)) {
            mMyLocationInfo = new JsonParser<MyLocationInfo>().parse(mGetMyLocationInfo, MyLocationInfo.class);
        }
        if (mMyLocationInfo == null) {
            return null;
        }
        return mMyLocationInfo;
    }


}
