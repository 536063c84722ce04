/*
 * Fetches car type lists at up to four levels and saves a chosen car for a ToCarChooseView. The
 * first three list methods send the same request and differ only in which view callback receives
 * the CarTypeListBean. The fourth also sends categoryid and expects a CarTypeListBeanThree. The
 * list requests send only a "data" map, without the getBaseInfo() section that saveMyCar adds.
 * setCarBrand makes no request and just forwards a string to the view.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBeanThree;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ToCarChoosePresenter extends BasePresenter<ToCarChooseView> {
    /**
     * FileCache handle created on demand by checkACache. The list methods call it; saveMyCar does
     * not.
     */
    private FileCache mCache;

    /**
     * Gets the FileCache singleton from the application context on the first call only.
     */
    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance()
                    .getApplicationContext());
        }
    }

    public ToCarChoosePresenter(ToCarChooseView toCarChooseView) {
        attachView(toCarChooseView);
    }

    /**
     * 汽车排量列表
     */
    public void getCarDisplacementList(int type) {
        checkACache();
        mvpView.showLoading("");
        Map<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> maps = new HashMap<String, Object>();
        // A type of 0 or below leaves parent_id out and the data map stays empty; type 5 puts
        // parent_id 5.
        if (type > 0) {
            map.put("parent_id", type);
        }
        maps.put("data", map);
        addSubscription(apiStores.getCarTypeListBean(getRequestBody(maps)),
                new ResponseCallback<CarTypeListBean>() {
                    @Override
                    public void onSuccess(CarTypeListBean carTypeListBean) {
                        // Every response, whatever its code, goes straight to the view with no
                        // check for 400 or 401.
                        mvpView.toCarDisplacementData(carTypeListBean);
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
     * 汽车排量列表Two
     */
    public void getCarDisplacementListTwo(int type) {
        checkACache();
        mvpView.showLoading("");
        Map<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> maps = new HashMap<String, Object>();
        if (type > 0) {
            map.put("parent_id", type);
        }

        maps.put("data", map);
        addSubscription(apiStores.getCarTypeListBean(getRequestBody(maps)),
                new ResponseCallback<CarTypeListBean>() {
                    @Override
                    public void onSuccess(CarTypeListBean carTypeListBean) {
                        mvpView.toCarDisplacementDataTwo(carTypeListBean);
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
     * 汽车排量列表Three
     */
    public void getCarDisplacementListThree(int type) {
        checkACache();
        mvpView.showLoading("");
        Map<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> maps = new HashMap<String, Object>();
        if (type > 0) {
            map.put("parent_id", type);
        }

        maps.put("data", map);
        addSubscription(apiStores.getCarTypeListBean(getRequestBody(maps)),
                new ResponseCallback<CarTypeListBean>() {
                    @Override
                    public void onSuccess(CarTypeListBean carTypeListBean) {
                        mvpView.toCarDisplacementDataThree(carTypeListBean);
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
     * 汽车排量列表Four
     */
    public void getCarDisplacementListFour(int type, int categoryid) {
        checkACache();
        mvpView.showLoading("");
        Map<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> maps = new HashMap<String, Object>();
        if (type > 0) {
            map.put("parent_id", type);
        }

        if (categoryid > 0) {
            map.put("categoryid", categoryid);
        }

        maps.put("data", map);
        addSubscription(apiStores.getCarTypeListBeanThree(getRequestBody(maps)),
                new ResponseCallback<CarTypeListBeanThree>() {
                    @Override
                    public void onSuccess(
                            CarTypeListBeanThree carTypeListBeanThree) {
                        mvpView.toCarDisplacementDataFour(carTypeListBeanThree);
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
     * 保存我的爱车
     */
    public void saveMyCar(int carid, int cartypeid, int carstatus) {
        Map<String, Object> map = new HashMap<String, Object>();
        // With carid 0 or below no id key is sent; carid 7 adds id 7.
        if (carid > 0) {
            map.put("id", carid);
        }
        map.put("cartypeid", cartypeid);
        map.put("carstatus", carstatus);
        HashMap<String, Object> maps = new HashMap<String, Object>();
        maps.put("base", getBaseInfo());
        maps.put("data", map);
        addSubscription(apiStores.saveMyCar(getRequestBody(maps)),
                new ResponseCallback<AddCarBean>() {
                    @Override
                    public void onSuccess(AddCarBean addCarBean) {
                        mvpView.hideLoading();
                        // Only code 200 reaches toAddCarData. 401 calls removeLoginBean with a
                        // login-expired toast, and every other code shows the server message as a
                        // toast.
                        if (addCarBean.getCode() == 200 && addCarBean != null) {
                            mvpView.toAddCarData(addCarBean);
                        } else if (addCarBean.getCode() == 401) {
                            removeLoginBean();
                            ToastUtil.setToast("登录已过期,请重新登录！");
                        } else {
                            ToastUtil.setToast("" + addCarBean.getMsg().toString());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures are only logged; the user sees no toast.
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
     * Forwards the brand string straight to the view with no request or check.
     */
    public void setCarBrand(String carBrand) {
        mvpView.toCarBrand(carBrand);
    }

}
