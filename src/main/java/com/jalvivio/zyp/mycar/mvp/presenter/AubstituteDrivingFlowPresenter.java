/*
 * Queries the service details for an order. getQueryService sends {"base": base info, "data":
 * {"orderid": orderid}} and then reads the status from the nested getData() of the response, not
 * from a top-level code. A 200 passes the whole bean to the view, a 401 clears the login and shows
 * a login-expired toast, and any other code toasts the nested message.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GetQueryServiceBean;
import com.jalvivio.zyp.mycar.mvp.view.AubstituteDrivingFlowView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class AubstituteDrivingFlowPresenter extends BasePresenter<AubstituteDrivingFlowView> {
    private FileCache mCache;

    public AubstituteDrivingFlowPresenter(AubstituteDrivingFlowView mvpView) {
        attachView(mvpView);
    }

    public void checkACache(){
        if (mCache==null){
            mCache= FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * checkACache runs first so that mCache exists. Unlike CarChoosePresenter, this method never
     * reads the cache.
     */
    public void getQueryService(int orderid) {
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> req = new HashMap<>();
        req.put("base", getBaseInfo());
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderid", orderid);
        req.put("data", data);

        addSubscription(apiStores.getQueryService(getRequestBody(req)), new ResponseCallback<GetQueryServiceBean>() {
            @Override
            public void onSuccess(GetQueryServiceBean getQueryServiceBean) {
                mvpView.hideLoading();
                // The code and message come from getData(), so the response must carry that nested
                // object for these checks.
                if (getQueryServiceBean.getData().getCode() == 200) {
                    mvpView.toGetQueryServiceBean(getQueryServiceBean);
                } else if (getQueryServiceBean.getData().getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + getQueryServiceBean.getData().getMsg().toString());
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
