/*
 * Presenter for a placed order's detail screen that deletes an order or loads its details by id.
 * Both methods send base info plus {"id": orderid} and route the reply the same way. Code 400
 * toasts the server message, and 401 clears the stored login and shows the session-expired toast.
 * Every other code, including 200, goes to the view callback.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.view.PayOrderDetailsView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class PayOrderDetailsPresenter  extends BasePresenter<PayOrderDetailsView> {

    private FileCache mCache;
    public PayOrderDetailsPresenter(PayOrderDetailsView mainView) {
        attachView(mainView);
    }

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * The view's deleteOrder is reached by any code other than 400 and 401. Code 200 gets there,
     * but so would 500, so the view must check the code itself. A transport failure toasts the
     * message and hides loading.
     */
    public void deleteOrder(int orderid) {//删除订单
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> pdata = new HashMap<>();
        pdata.put("id",orderid);
        HashMap<String, Object> params = new HashMap<>();
        params.put("base", getBaseInfo());
        params.put("data",pdata);
        addSubscription(apiStores.deleteOrder(getRequestBody(params)), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean bean) {

                mvpView.hideLoading();
                // 400 is checked before 401, and the else branch is the only path that reaches the
                // view.
                if (bean.getCode() == 400) {
                    ToastUtil.setToast(bean.getMsg());
                }else if (bean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {

                    mvpView.deleteOrder(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
    /**
     * Uses the same id payload and the same 400 / 401 / else routing as deleteOrder. Only the
     * endpoint differs, and the bean goes to the view's orderDetail.
     */
    public void getOrderDetail(int orderid) {//查询订单详情
        checkACache();
        mvpView.showLoading(" ");
        HashMap<String, Object> pdata = new HashMap<>();
        pdata.put("id",orderid);
        HashMap<String, Object> params = new HashMap<>();
        params.put("base", getBaseInfo());
        params.put("data",pdata);
        addSubscription(apiStores.getOrderDetailBean(getRequestBody(params)), new ResponseCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean bean) {

                mvpView.hideLoading();
                if (bean.getCode() == 400) {
                    ToastUtil.setToast(bean.getMsg());
                }else if (bean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {

                    mvpView.orderDetail(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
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
