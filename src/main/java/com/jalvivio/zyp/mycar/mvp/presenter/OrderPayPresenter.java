/*
 * Presenter for the order payment screen: it submits an order, asks for Alipay or WeChat payment
 * data for an order id, and loads the user's cars. Every request wraps getBaseInfo() under "base"
 * and the method's fields under "data". The methods differ in how they check replies. submitOrder
 * passes every successful reply to the view unchecked. The two pay methods route codes 200, 401
 * and others separately, and findMyCar forwards only code 200. mCache is created lazily by
 * checkACache but never read or written here.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AliPayBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SubmitOrderBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WXPayBean;
import com.jalvivio.zyp.mycar.mvp.view.OrderPayView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class OrderPayPresenter extends BasePresenter<OrderPayView> {

    private FileCache mCache;
    public OrderPayPresenter(OrderPayView mainView) {
        attachView(mainView);
    }

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * The fields from subsgoodsid through the four coordinates are sent only when serverType is 2.
     * For serverType 1, for example, the body carries only the common fields from ordertype
     * onward. goodsList is put into the map as is, and ticketID and redPacketID are sent whatever
     * their value.
     */
    public void submitOrder(int shopid, int serviceid, int comboId, int serverType, int beforeServiceID, int carID, String name, String phone, String address, String address2, String callServiceTime, double longt, double longt2, double lat, double lat2, List<HashMap> goodsList, int ticketID, int redPacketID) {//提交订单
        checkACache();
        mvpView.showLoading("生成订单中~");

        HashMap<String, Object> pdata = new HashMap<>();
        if (serverType == 2) {//ordertype 为 2 时附带地址、接车时间和坐标
            pdata.put("subsgoodsid", beforeServiceID);

            pdata.put("beginaddress", address);
            pdata.put("endaddress", address2);
            pdata.put("receptiontime", callServiceTime);

            // longt and lat travel as lot1/lat1, and longt2 and lat2 as lot2/lat2.
            pdata.put("lot1", longt);
            pdata.put("lot2", longt2);
            pdata.put("lat1", lat);
            pdata.put("lat2", lat2);

        }
        pdata.put("ordertype", serverType);
        pdata.put("mycarid", carID);
        pdata.put("comboid", comboId);
        pdata.put("contactsphone", phone);
        pdata.put("contactsname", name);
        pdata.put("shopid", shopid);
        pdata.put("serviceid", serviceid);
        pdata.put("goodsList", goodsList);
        pdata.put("ticketid", ticketID);
        pdata.put("redpacketid", redPacketID);

        HashMap<String, Object> params = new HashMap<>();
        params.put("base", getBaseInfo());
        params.put("data", pdata);


        addSubscription(apiStores.getSubmitOrderBean(getRequestBody(params)), new ResponseCallback<SubmitOrderBean>() {
            @Override
            public void onSuccess(SubmitOrderBean bean) {
                mvpView.hideLoading();

                // No response-code check is made, so OrderPayView.toSubmitOrder receives error
                // replies as well and must inspect the code itself.
                mvpView.toSubmitOrder(bean);
            }

            @Override
            public void onFailure(String msg) {
                // A failure is logged and shown to the user as a toast.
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

    /**
     * paytype 1 selects the Alipay endpoint path. Code 200 gives the bean to toAliPay, and 401
     * clears the stored login and shows the session-expired toast. Any other code toasts the
     * server's msg. Failures are both logged and toasted.
     */
    public void aliPay(int id) {//支付宝支付
        mvpView.showLoading("支付订单中~");
        checkACache();

        HashMap<String, Object> pdata = new HashMap<>();
        pdata.put("paytype", 1);//支付方式1 支付宝；2 微信
        pdata.put("id", id);//订单ID

        HashMap<String, Object> params = new HashMap<>();
        params.put("base", getBaseInfo());
        params.put("data", pdata);

        addSubscription(apiStores.getAliPayBeanBean(getRequestBody(params)), new ResponseCallback<AliPayBean>() {
            @Override
            public void onSuccess(AliPayBean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 200) {
                    if (bean != null) {
                        mvpView.toAliPay(bean);

                    }
                } else if (bean.getCode() == 401) {
                   removeLoginBean();
                   ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + bean.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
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

    /**
     * Same flow as aliPay, but with paytype 2 and the wxPay endpoint. As in aliPay, a failure is
     * shown to the user as a toast.
     */
    public void wxPay(int id) {//微信支付
        // The loading indicator is shown before checkACache, the same order as in aliPay.
        mvpView.showLoading("支付订单中~");

        checkACache();
        HashMap<String, Object> pdata = new HashMap<>();
        pdata.put("paytype", 2);//支付方式1 支付宝；2 微信
        pdata.put("id", id);//订单ID

        HashMap<String, Object> params = new HashMap<>();
        params.put("base", getBaseInfo());
        params.put("data", pdata);

        addSubscription(apiStores.getWXPayBeanBean(getRequestBody(params)), new ResponseCallback<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 200) {
                    if (bean != null) {
                        mvpView.toWxPay(bean);
                    }
                } else if(bean.getCode() == 401){
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + bean.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Unlike aliPay's failure path, this one toasts without writing to the log.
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
     * Code 200 reaches tofindMyCar. Every other code, and every failure, only hides the loading
     * indicator, with no toast and no login reset, which differs from findMyCar in
     * OrderDetailsPresenter.
     */
    public void findMyCar() {//查询我的车辆
        checkACache();
        mvpView.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("base", getBaseInfo());
        addSubscription(apiStores.getMyCarBean(getRequestBody(params)), new ResponseCallback<MyCarBean>() {
            @Override
            public void onSuccess(MyCarBean bean) {
                mvpView.hideLoading();
                if (bean.getCode() == 200) {
                    if (bean != null) {
                        mvpView.tofindMyCar(bean);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });

    }
}
