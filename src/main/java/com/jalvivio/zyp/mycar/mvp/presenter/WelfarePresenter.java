/*
 * Loads nearby and searched shop lists, action details, and coupon or gift-bag claims for a
 * WelfareView. Each method builds a JSON body, shows a loading indicator and subscribes through
 * the base presenter's apiStores. Shop-list responses are written to a FileCache and read back
 * when the request fails. The callbacks read and write that lazily created cache without checking
 * it, so each public method calls checkACache first. List callbacks also end the caller's
 * SmartRefreshLayout, as load-more for a page above 1 and as refresh otherwise.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ActionDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WelfareBean;
import com.jalvivio.zyp.mycar.mvp.view.WelfareView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.AndroidIDUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The view is attached once in the constructor, and the cache field stays null until checkACache
 * runs.
 */
public class WelfarePresenter extends BasePresenter<WelfareView> {
    private FileCache mCache;

    public WelfarePresenter(WelfareView myrepaircarView) {
        attachView(myrepaircarView);
    }

    /**
     * Creates the cache on first use only; the response callbacks below use mCache directly and
     * depend on this having run before the request was sent.
     */
    public void checkACache() {
        // 创建本地储存缓存管理类  实例化
        if (mCache==null){
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * 我的 ----优惠活动列表
     * nearby 附近
     */
    public void findNearbyShop(final SmartRefreshLayout srl_fjRefresh, double longitude, double latitude, final int page, String shopName,
                               int distance, int actionId) {
        checkACache();
        mvpView.showLoading(" ");
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("shopname", shopName);
        map.put("actionid", actionId);
        map.put("phoneMark", AndroidIDUtil.getAndroidId(App.getmContext()));
        // A distance of zero or below leaves the key out, so no distance filter is sent; e.g.
        // distance 0 sends no "distance" field while 5000 sends 5000.
        if (distance>0)
            map.put("distance", distance);
        MyCarDataBean carData = getMyCarData();
        // The car type is sent only when a stored car exists with a positive car id; otherwise the
        // key is left out of the body.
        if (carData != null && carData.getCarid()>0)
            map.put("cartypeid", carData.getCartypeid()); //车型
        map.put("page", page);
        // org.json turns the map into one flat JSON object, whose text is posted with the JSON
        // UTF-8 content type.
        JSONObject mData = new JSONObject(map);
        String description = mData.toString();
        //        创建请求申明的类型和JSON
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"),description);
        addSubscription(apiStores.findActionShops(requestBody), new ResponseCallback<WelfareBean>() {

            @Override
            public void onSuccess(WelfareBean data) {
                // Page 2 and beyond come from a load-more gesture and lower pages from
                // pull-to-refresh, so the matching indicator is ended; e.g. page 3 calls
                // finishLoadMore(true).
                if (page > 1)
                    srl_fjRefresh.finishLoadMore(true);
                else
                    srl_fjRefresh.finishRefresh(true);
                mvpView.hideLoading();
                // A code of 400 is neither cached nor passed to the view, which gets LoadingError.
                // Any other code replaces the cached copy.
                if (data.getCode() != 400) {
                    // One fixed key holds the cache, so each success overwrites whatever page,
                    // location or action was stored before.
                    mCache.putWithExpiry(ApiUrls.actionShopUrl,new Gson().toJson(data),AppConfig.maxValue);
                    mvpView.toNearShopData(data);
                } else {
                    mvpView.LoadingError();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (page > 1)
                    srl_fjRefresh.finishLoadMore(false);
                else
                    srl_fjRefresh.finishRefresh(false);
                // 获取到  储存数据的 字符串
                String stringdata = mCache.getAsString(ApiUrls.actionShopUrl);
                // On failure the last stored list is parsed back and shown; an empty or missing
                // entry gives LoadingError instead.
                if (!TextUtils.isEmpty(stringdata)) {
                    JsonParser<WelfareBean> parser = new JsonParser<>();
                    WelfareBean data = parser.parse(stringdata, WelfareBean.class);
                    // If parsing yields null the method returns here, so neither data nor
                    // LoadingError reaches the view and the hideLoading below is skipped.
                    if (data == null) return;
                    mvpView.toNearShopData(data);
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

    /*
     *
     * 获取活动详情
     * */
    public void getActionDetail(int actionid) {
        checkACache();
        mvpView.showLoading(" ");
        Map<String, Object> map = new HashMap<>();
        map.put("actionid", actionid);
        LoginBean loginBean = initLoginBean();
        // The user id is added only when a login record is stored, so an anonymous request carries
        // just actionid.
        if (loginBean != null)
            map.put("userid", loginBean.getData().getId());
        JSONObject mData = new JSONObject(map);
        String description = mData.toString();
        //        创建请求申明的类型和JSON
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"),description);
        addSubscription(apiStores.getActionDetail(requestBody), new ResponseCallback<ActionDetailBean>() {
            @Override
            public void onSuccess(ActionDetailBean data) {
                mvpView.hideLoading();
                // Code 200 delivers the detail, 401 clears the stored login and asks the user to
                // sign in again, and any other code shows the server's message as a toast.
                if (data.getCode() == 200) {
                    mvpView.toGetActionDetail(data);
                } else if (data.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + data.getMsg().toString());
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

    /**
     * Search variant of findNearbyShop using the same endpoint, filtered by category instead of
     * action and distance. A successful answer is cached here and passed to the view; on failure
     * the view receives the cached copy.
     */
    public void findNearbyShopToSeach(final SmartRefreshLayout srl_fjRefresh, double longitude, double latitude, final int page, String shopname,
                                      int categoryid, int categorylevel) {
        checkACache();
        mvpView.showLoading(" ");
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("shopname", shopname);
        map.put("categoryid", categoryid);
        map.put("categorylevel", categorylevel);
        map.put("phoneMark", AndroidIDUtil.getAndroidId(App.getmContext())); //获取 用户身份id
        MyCarDataBean carData = getMyCarData();
        if (carData != null && carData.getCarid()>0)
            map.put("cartypeid", carData.getCartypeid()); //车型
        map.put("page", page);
        JSONObject mData = new JSONObject(map);
        String description = mData.toString();
        //        创建请求申明的类型和JSON
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"),description);
        addSubscription(apiStores.findActionShops(requestBody), new ResponseCallback<WelfareBean>() {
            @Override
            public void onSuccess(WelfareBean data) {
                if (page > 1)
                    srl_fjRefresh.finishLoadMore(true);
                else
                    srl_fjRefresh.finishRefresh(true);
                mvpView.hideLoading();
                if (data.getCode() == 400) {
                    mvpView.LoadingError();
                } else {
                    // The key appends the shop name, so each search term keeps its own entry; a
                    // null shopname becomes the text "null" through string concatenation.
                    mCache.putWithExpiry(ApiUrls.nearbyShopSearchUrl+shopname,new Gson().toJson(data),AppConfig.maxValue);
                    mvpView.toNearShopData(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (page > 1)
                    srl_fjRefresh.finishLoadMore(false);
                else
                    srl_fjRefresh.finishRefresh(false);
                // 获取到  储存数据的 字符串
                String stringdata = mCache.getAsString(ApiUrls.nearbyShopSearchUrl+shopname);
                if (!TextUtils.isEmpty(stringdata)) {
                    JsonParser<WelfareBean> parser = new JsonParser<>();
                    WelfareBean data = parser.parse(stringdata, WelfareBean.class);
                    // As in findNearbyShop, a null parse returns without notifying the view or
                    // hiding the loading indicator here.
                    if (data == null) return;
                    mvpView.toNearShopData(data);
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

    /*
     *
     * 领券    保存优惠劵
     * */
    public void saveCoupon(int ticketid) {
        checkACache();
        mvpView.showLoading(" ");
        Map<String,Object> params = new HashMap<>();
        // When no base info is available, a base map holding userid 0 is sent, so the body always
        // has the shape {"base": {...}, "data": {"ticketid": n}}.
        if (getBaseInfo()==null){
            Map<String,Object> base = new HashMap<>();
            base.put("userid", 0);
            params.put("base", base);
        }else {
            params.put("base",getBaseInfo());
        }
        Map<String,Object> data = new HashMap<>();
        data.put("ticketid", ticketid);
        params.put("data", data);
        RequestBody body = getRequestBody(params);
        addSubscription(apiStores.saveCoupon(body), new ResponseCallback<SaveCouponBean>() {
            @Override
            public void onSuccess(SaveCouponBean data) {
                mvpView.hideLoading();
                // The whole response is passed to the view whatever its code, so the view decides
                // between success and error.
                mvpView.setSaveCoupon(data);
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

    /*
     *
     * 领取 礼包     保存领取成功的礼包
     * */
    public void saveGiftbagid(int giftbagid) {
        checkACache();
        mvpView.showLoading(" ");
        Map<String,Object> params = new HashMap<>();
        if (getBaseInfo()==null){
            Map<String,Object> base = new HashMap<>();
            base.put("userid", 0);
            params.put("base", base);
        }else {
            params.put("base",getBaseInfo());
        }
        Map<String,Object> data = new HashMap<>();
        data.put("giftbagid", giftbagid);
        params.put("data", data);
        RequestBody body = getRequestBody(params);
        // Gift bags are claimed through the same saveCoupon endpoint; only the "giftbagid" key in
        // data and the view callback differ from saveCoupon.
        addSubscription(apiStores.saveCoupon(body), new ResponseCallback<SaveCouponBean>() {
            @Override
            public void onSuccess(SaveCouponBean data) {
                mvpView.hideLoading();
                mvpView.saveGiftbagid(data);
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
