/*
 * Sends the car requests of a MyCarManageView to the server and routes each reply back to the
 * view. findMyCar, saveMyCar and deleteMyCar each show a loading indicator, build a request map
 * whose "base" entry comes from getBaseInfo, and subscribe a ResponseCallback through
 * addSubscription. A reply with code 200 goes to the view, 401 clears the stored login and shows
 * an expiry toast, and any other code shows the server message. checkACache fills mCache lazily,
 * and of the three requests only findMyCar calls it.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.view.MyCarManageView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class MyCarManagePresenter extends BasePresenter<MyCarManageView> {

    private FileCache mCache;

    public MyCarManagePresenter(MyCarManageView view) {
        attachView(view);
    }

    //查询我的车辆
    public void findMyCar() {
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> m = new HashMap<>();
        m.put("base", getBaseInfo());
        // The body holds only the "base" entry and no "data" map, unlike the save and delete
        // requests.
        addSubscription(apiStores.getMyCarBean(getRequestBody(m)), new ResponseCallback<MyCarBean>() {
            @Override
            public void onSuccess(MyCarBean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 200 && bean != null) {
                    mvpView.tofindMyCar(bean);
                } else if (bean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + bean.getMsg().toString());
                }

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast("" + msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                // hideLoading is also called in onSuccess and onFailure, so it may run twice for
                // one request and the view must tolerate repeated calls.
                mvpView.hideLoading();
            }
        });

    }

    //添加车辆、修改车辆信息
    public void saveMyCar(int id, int carid, int carstatus) {
        mvpView.showLoading(" ");
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        // The caller's carid is sent under the key "cartypeid"; e.g. saveMyCar(5, 12, 1) sends
        // data {"id":5,"cartypeid":12,"carstatus":1} next to the base info.
        data.put("cartypeid", carid);
        data.put("carstatus", carstatus);

        HashMap<String, Object> m = new HashMap<>();
        m.put("base", getBaseInfo());
        m.put("data", data);
        addSubscription(apiStores.saveMyCar(getRequestBody(m)), new ResponseCallback<AddCarBean>() {
            @Override
            public void onSuccess(AddCarBean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 200 && bean != null) {
                    mvpView.toAddCarData(bean);
                } else if (bean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + bean.getMsg().toString());

                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed save only hides the indicator; no toast is shown, so the user gets no
                // message.
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    //删除车辆
    public void deleteMyCar(int id) {
        mvpView.showLoading(" ");
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);

        HashMap<String, Object> m = new HashMap<>();
        m.put("base", getBaseInfo());
        m.put("data", data);
        addSubscription(apiStores.deleteMyCar(getRequestBody(m)), new ResponseCallback<AddCarBean>() {
            @Override
            public void onSuccess(AddCarBean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 200 && bean != null) {
                    // On success removeMyCarToData runs before the view is told, and the view is
                    // told through toAddCarData, the same callback a save uses.
                    removeMyCarToData();
                    mvpView.toAddCarData(bean);
                } else if (bean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + bean.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed delete is only logged, not shown to the user.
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
     * 检查是否初始化过缓存
     */
    public void checkACache() {
        // mCache is created only once per presenter; later calls keep the same instance.
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }
}
