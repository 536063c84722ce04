/*
 * Fetches the coupon center list and claims single coupons, reporting results to CouponCenterView.
 * Every request body has the shape {base: ..., data: {...}}, where base is getBaseInfo() or, when
 * that is null, a map holding only userid 0. getDiscountsTicket and getDiscountsTicketToPage send
 * the same request and differ only in which view method receives the list, so the view can handle
 * the two cases apart. Replies with code 401 clear the stored login through removeLoginBean and
 * tell the user to log in again.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CouponCenterListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.view.CouponCenterView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class CouponCenterPresenter extends BasePresenter<CouponCenterView> {
    private FileCache mCache;

    public CouponCenterPresenter(CouponCenterView mvpview) {
        attachView(mvpview);
    }

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * Page 2 with no base info sends {base={userid=0}, data={page=2}}; a 200 reply goes to
     * getCouponsList, 401 clears the login, and any other code toasts the server message.
     */
    public void getDiscountsTicket(int page) {//获取优惠券
        checkACache();
        mvpView.showLoading(" ");
        final HashMap<String, Object> params = new HashMap<>();
        // A null base info is replaced by userid 0 so the request still carries a base block.
        if (getBaseInfo() == null) {
            HashMap<String, Object> info = new HashMap<>();
            info.put("userid", 0);
            params.put("base", info);
        } else {
            params.put("base", getBaseInfo());
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", page);
        params.put("data", data);
        addSubscription(apiStores.getDiscountsTicket(getRequestBody(params)), new ResponseCallback<CouponCenterListBean>() {

            @Override
            public void onSuccess(CouponCenterListBean couponCenterListBean) {
                mvpView.hideLoading();
                if (couponCenterListBean.getCode() == 200 && couponCenterListBean != null) {
                    mvpView.getCouponsList(couponCenterListBean);
                } else if (couponCenterListBean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + couponCenterListBean.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network failure only toasts the message; nothing is cached or read back in
                // this class, so there is no offline fallback.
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
     * Builds the same request as getDiscountsTicket but delivers the list to getCouponsListToPage;
     * a change to the request shape has to be made in both methods.
     */
    public void getDiscountsTicketToPage(int page) {//获取优惠券
        checkACache();
        mvpView.showLoading(" ");
        final HashMap<String, Object> params = new HashMap<>();
        if (getBaseInfo() == null) {
            HashMap<String, Object> info = new HashMap<>();
            info.put("userid", 0);
            params.put("base", info);
        } else {
            params.put("base", getBaseInfo());
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", page);
        params.put("data", data);
        addSubscription(apiStores.getDiscountsTicket(getRequestBody(params)), new ResponseCallback<CouponCenterListBean>() {

            @Override
            public void onSuccess(CouponCenterListBean couponCenterListBean) {
                mvpView.hideLoading();
                if (couponCenterListBean.getCode() == 200 && couponCenterListBean != null) {
                    mvpView.getCouponsListToPage(couponCenterListBean);
                } else if (couponCenterListBean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + couponCenterListBean.getMsg().toString());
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
     * Claims coupon ticketid with the same base fallback; the reply goes to setSaveCoupon whatever
     * its code, so checking for 200 or 401 is left to the view.
     */
    public void saveCoupon(int ticketid) {
        checkACache();
        mvpView.showLoading(" ");
        final HashMap<String, Object> params = new HashMap<>();
        if (getBaseInfo() == null) {
            HashMap<String, Object> info = new HashMap<>();
            info.put("userid", 0);
            params.put("base", info);
        } else {
            params.put("base", getBaseInfo());
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("ticketid", ticketid);
        params.put("data", data);
        addSubscription(apiStores.saveCoupon(getRequestBody(params)), new ResponseCallback<SaveCouponBean>() {

            @Override
            public void onSuccess(SaveCouponBean saveCouponBean) {
                mvpView.hideLoading();
                mvpView.setSaveCoupon(saveCouponBean);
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
     * Forwards state to the view without sending any request.
     */
    public void toUsableShopActivity(int state) {
        mvpView.toUsableShopActivity(state);
    }
}
