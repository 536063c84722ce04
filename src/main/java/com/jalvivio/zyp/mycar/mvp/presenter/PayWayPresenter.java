/*
 * Places a payment order through either Alipay or WeChat Pay and hands the server's order reply to
 * the attached view, which goes on to start the payment. aliPay and wxPay build the same "data"
 * map and differ only in the paytype value (1 or 2) and the response bean. Each wraps that map
 * with getBaseInfo() under "base", turns it into a request body with getRequestBody and subscribes
 * through addSubscription. Replies are routed by code: 200 goes to the view, 401 clears the saved
 * login and shows a toast, and any other code shows the server's message. The constructor attaches
 * the view before any call, because every callback uses mvpView.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AliPayBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WXPayBean;
import com.jalvivio.zyp.mycar.mvp.view.PayWayView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式
 */
public class PayWayPresenter extends BasePresenter<PayWayView> {
    /**
     * Created lazily by checkACache at the start of each payment call, then kept for the life of
     * the presenter.
     */
    private FileCache mCache;

    public PayWayPresenter(PayWayView view) {
        attachView(view);
    }

    /**
     * Fetches the FileCache instance with the application context only on the first call; later
     * calls keep the instance already held.
     */
    public void checkACache() {
        if (mCache == null)
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
    }

    /***
     * 支付宝支付下订单
     *
     * @param type        套餐id
     * @param sOrderTypes 订单类型，为2时传商品id
     * @param mobile      联系人电话
     * @param addres      联系人地址
     * @param name        联系人名字
     * @param specialId   商品id
     * @param centerId    商家id
     * @param id          车id
     */
    public void aliPay(int type, int sOrderTypes, String mobile, String addres, String name, int specialId, int centerId, int id) {
        checkACache();
        final Map<String, Object> mapData = new HashMap<>();
        mapData.put("paytype", 1);
        // Only order type 2 carries the goods id under "subsgoodsid". For example, sOrderTypes=1
        // with specialId=5 sends no subsgoodsid key, and specialId is ignored.
        if (sOrderTypes == 2) {
            mapData.put("subsgoodsid", specialId);
        }
        mapData.put("ordertype", sOrderTypes);
        mapData.put("carid", id);
        mapData.put("comboid", type);
        mapData.put("contactsphone", mobile);
        mapData.put("contactsaddress", addres);
        mapData.put("contactsname", name);
        mapData.put("shopid", centerId);
        // Request envelope sent to the server, shaped as {"base": getBaseInfo(), "data": mapData}.
        final Map<String, Object> mapBase = new HashMap<>();
        mapBase.put("base", getBaseInfo());
        mapBase.put("data", mapData);
        addSubscription(apiStores.getAliPayBeanBean(getRequestBody(mapBase)), new ResponseCallback<AliPayBean>() {
            @Override
            public void onSuccess(AliPayBean model) {
                mvpView.hideLoading();
                // Code 200 passes the whole bean to toAliPay, and the view uses it to open the
                // payment.
                if (model.getCode() == 200 && model != null) {
                    mvpView.toAliPay(model);
                } else if (model.getCode() == 401) {
                    // Code 401 means the login has expired, so the stored login is cleared before
                    // the user is told to log in again.
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    // Any other code shows the message text returned by the server.
                    ToastUtil.setToast( model.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure is logged and shown to the user as a toast, as wxPay does.
                LogUtils.e("" + msg);
                ToastUtil.setToast("" + msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /***
     * 微信支付下订单
     *
     * @param type        套餐id
     * @param sOrderTypes 订单类型，为2时传商品id
     * @param mobile      联系人电话
     * @param addres      联系人地址
     * @param name        联系人名字
     * @param specialId   商品id
     * @param centerId    商家id
     * @param id          车id
     */
    public void wxPay(int type, int sOrderTypes, String mobile, String addres, String name, int specialId, int centerId, int id) {
        checkACache();
        final Map<String, Object> mapData = new HashMap<>();
        // paytype 2 asks for a WeChat Pay order. Apart from this value, the request is built
        // exactly as in aliPay.
        mapData.put("paytype", 2);
        if (sOrderTypes == 2) {
            mapData.put("subsgoodsid", specialId);
        }
        mapData.put("ordertype", sOrderTypes);
        mapData.put("carid", id);
        mapData.put("comboid", type);
        mapData.put("contactsphone", mobile);
        mapData.put("contactsaddress", addres);
        mapData.put("contactsname", name);
        mapData.put("shopid", centerId);
        final Map<String, Object> mapBase = new HashMap<>();
        mapBase.put("base", getBaseInfo());
        mapBase.put("data", mapData);
        addSubscription(apiStores.getWXPayBeanBean(getRequestBody(mapBase)), new ResponseCallback<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean model) {
                mvpView.hideLoading();
                if (model.getCode() == 200 && model != null) {
                    // Code 200 passes the whole bean to toWxPay, and the view starts the WeChat
                    // payment with it.
                    mvpView.toWxPay(model);
                } else if (model.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast( model.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Unlike aliPay, a failure here is only shown as a toast and is not logged.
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
