/*
 * Drives the car selection screen through a chain of lookups against the car-type endpoints. The
 * chain is: brand list, then type list, then three displacement levels, then a fourth level from a
 * separate endpoint, and finally saveMyCar to store the choice. Each lookup fills a data map only
 * with positive ids or a non-empty name and hands the result to a matching view method. The brand
 * list is written to the FileCache on success and read back from it on failure. Every lookup
 * method calls checkACache before its request. Only saveMyCar attaches base info and checks the
 * response code.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarBrandListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBeanThree;
import com.jalvivio.zyp.mycar.mvp.view.CarChooseView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class CarChoosePresenter extends BasePresenter<CarChooseView> {
    /**
     * Created lazily by checkACache. getCarBrand's callbacks use it, so that method must call
     * checkACache before subscribing.
     */
    private FileCache mCache;

    public CarChoosePresenter(CarChooseView mvpView) {
        attachView(mvpView);
    }

    public void checkACache(){
        if (mCache==null){
            mCache= FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * Only the name filter goes in "data"; this request sends no "base" entry. For example, a null
     * or empty name gives {"data": {}}.
     */
    public void getCarBrand(String name) {
        checkACache();
        mvpView.showLoading("");

        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, Object> base = new HashMap<>();
        if (!NullUtil.isEmpty(name)) {
            data.put("name", name);
        }
        base.put("data", data);

        addSubscription(apiStores.getCarBrandList(getRequestBody(base)), new ResponseCallback<CarBrandListBean>() {
            @Override
            public void onSuccess(CarBrandListBean data) {
                LogUtils.e("onSuccess");
                mvpView.toBrandData(data);
                // The brand list is serialized with Gson and stored under ApiUrls.carBrandListUrl
                // with AppConfig.maxValue as the expiry argument. onFailure reads this same key.
                mCache.putWithExpiry(ApiUrls.carBrandListUrl,new Gson().toJson(data),AppConfig.maxValue);
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e(msg);
                // fall back to the cached brand list
                String cache=mCache.getAsString(ApiUrls.carBrandListUrl);
                // With nothing cached, no data reaches the view and only hideLoading runs. If the
                // cached text parses to null, the method returns before hideLoading.
                if (!TextUtils.isEmpty(cache)){
                    CarBrandListBean bean=(CarBrandListBean) new JsonParser<CarBrandListBean>().parse(cache,CarBrandListBean.class);
                    if(bean ==null){
                        return;
                    }
                    mvpView.toBrandData(bean);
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
     * logo and brand are not sent to the server. They travel through unchanged to toTypeData
     * together with the response.
     */
    public void getCarType(int parent_id, String logo, String brand) {
        checkACache();
        mvpView.showLoading("");

        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, Object> base = new HashMap<>();
        // A parent_id of 0 or below leaves the key out, so the server gets an empty filter.
        if (parent_id > 0) {
            data.put("parent_id", parent_id);
        }
        base.put("data", data);

        addSubscription(apiStores.getCarTypeListBean(getRequestBody(base)), new ResponseCallback<CarTypeListBean>() {
            @Override
            public void onSuccess(CarTypeListBean data) {
                LogUtils.e("onSuccess");
                mvpView.toTypeData(data, logo, brand);
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Sends parent_id and categoryid, each only when it is positive, to the same type-list
     * endpoint; the callback logs the result and hands nothing to the view.
     */
    public void getCarTypeList(int parent_id, int categoryid) {
        checkACache();
        mvpView.showLoading("");

        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, Object> base = new HashMap<>();
        if (parent_id > 0) {
            data.put("parent_id", parent_id);
        }
        if (categoryid > 0) {
            data.put("categoryid", categoryid);
        }
        base.put("data", data);

        addSubscription(apiStores.getCarTypeListBean(getRequestBody(base)), new ResponseCallback<CarTypeListBean>() {
            @Override
            public void onSuccess(CarTypeListBean data) {
                LogUtils.e("onSuccess");
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * This method and its Two and Three forms send the same request to getCarTypeListBean. The
     * only difference is the view method that receives the result: toCarDisplacementData,
     * toCarDisplacementDataTwo or toCarDisplacementDataThree.
     */
    public void getCarDisplacementList(int parent_id) {
        checkACache();
        mvpView.showLoading("");

        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, Object> base = new HashMap<>();
        if (parent_id > 0) {
            data.put("parent_id", parent_id);
        }
        base.put("data", data);

        addSubscription(apiStores.getCarTypeListBean(getRequestBody(base)), new ResponseCallback<CarTypeListBean>() {
            @Override
            public void onSuccess(CarTypeListBean data) {
                mvpView.toCarDisplacementData(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    public void getCarDisplacementListTwo(int parent_id) {
        checkACache();
        mvpView.showLoading("");

        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, Object> base = new HashMap<>();
        if (parent_id > 0) {
            data.put("parent_id", parent_id);
        }
        base.put("data", data);

        addSubscription(apiStores.getCarTypeListBean(getRequestBody(base)), new ResponseCallback<CarTypeListBean>() {
            @Override
            public void onSuccess(CarTypeListBean data) {
                mvpView.toCarDisplacementDataTwo(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    public void getCarDisplacementListThree(int parent_id) {
        checkACache();
        mvpView.showLoading("");

        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, Object> base = new HashMap<>();
        if (parent_id > 0) {
            data.put("parent_id", parent_id);
        }
        base.put("data", data);

        addSubscription(apiStores.getCarTypeListBean(getRequestBody(base)), new ResponseCallback<CarTypeListBean>() {
            @Override
            public void onSuccess(CarTypeListBean data) {
                mvpView.toCarDisplacementDataThree(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * The fourth level uses getCarTypeListBeanThree and parses into CarTypeListBeanThree. It is
     * the only lookup that sends both parent_id and categoryid and also passes the result to the
     * view.
     */
    public void getCarDisplacementListFour(int parent_id, int categoryid) {
        checkACache();
        mvpView.showLoading("");

        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, Object> base = new HashMap<>();
        if (parent_id > 0) {
            data.put("parent_id", parent_id);
        }
        if (categoryid > 0) {
            data.put("categoryid", categoryid);
        }
        base.put("data", data);

        addSubscription(apiStores.getCarTypeListBeanThree(getRequestBody(base)), new ResponseCallback<CarTypeListBeanThree>() {
            @Override
            public void onSuccess(CarTypeListBeanThree data) {
                mvpView.toCarDisplacementDataFour(data);
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Includes base info, unlike the lookups above. The cartype argument is sent under the key
     * "cartypeid".
     */
    public void saveMyCar(int id, int cartype, int carstatus) {
        HashMap<String, Object> data = new HashMap<>();
        // Only a positive id is sent. With 0 the request carries just cartypeid and carstatus.
        if (id > 0) {
            data.put("id", id);
        }
        data.put("cartypeid", cartype);
        data.put("carstatus", carstatus);

        HashMap<String, Object> base = new HashMap<>();
        base.put("base", getBaseInfo());
        base.put("data", data);

        addSubscription(apiStores.saveMyCar(getRequestBody(base)), new ResponseCallback<AddCarBean>() {
            @Override
            public void onSuccess(AddCarBean data) {
                mvpView.hideLoading();
                // Same status handling as the other presenters: 200 forwards the bean, 401 clears
                // the login and shows the expiry toast, and any other code toasts getMsg().
                if (data.getCode() == 200 && data != null) {
                    mvpView.toAddCarData(data);
                } else if (data.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + data.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network failures are only logged here; no toast is shown.
                LogUtils.e("" + msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Passes the text straight to the view, with no request and no cache access.
     */
    public void setCarBrand(String content) {
        mvpView.toCarBrand(content);
    }


}
