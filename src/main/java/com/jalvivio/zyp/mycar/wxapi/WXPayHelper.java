/*
 * Sends a WeChat app payment request built from caller-supplied order fields. Callers fill a
 * PayParams through its chained setters, call build to get a helper, then call pay. pay registers
 * the app id with a new IWXAPI and sends a PayReq from a background thread. The outcome is not
 * returned by pay.
 */
package com.jalvivio.zyp.mycar.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayHelper {

    private IWXAPI api;

    private PayParams payParams;

    /**
     * Private, so instances come only from PayParams.build; the params object is kept by
     * reference, so changing its fields after build changes what pay sends.
     */
    private WXPayHelper(PayParams payParams) {
        this.payParams = payParams;
    }

    public void pay(Context context) {
        // A new api is made on every call and stored in the field the worker thread reads.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(payParams.getAppId());

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {// 构造PayReq对象
                // Fields are read when the thread runs, not when pay is called.
                PayReq req = new PayReq();
                req.appId = payParams.getAppId();// 应用APPID
                req.partnerId = payParams.getPartnerId();// 商户号
                req.prepayId = payParams.getPrepayId();// 预支付订单号
                req.packageValue = payParams.getPackageValue();
                req.nonceStr = payParams.getNonceStr();// 随机串
                req.timeStamp = payParams.getTimeStamp();// 时间戳
                req.sign = payParams.getSign();// 签名

                api.sendReq(req);    // 发起支付请求
            }
        };

        // Each call starts its own thread, so pay returns at once and two quick calls send two
        // requests.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Mutable holder that doubles as the builder. Each setter returns this so calls chain, and the
     * public fields can also be set directly. No field is checked, so an unset one goes into the
     * request as null.
     */
    public static class PayParams {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;

        /**
         * Each build makes a new helper that shares this same params object.
         */
        public WXPayHelper build() {
            return new WXPayHelper(this);
        }

        public String getAppId() {
            return appId;
        }

        public PayParams setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public PayParams setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;

        }

        public String getPrepayId() {
            return prepayId;
        }

        public PayParams setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public PayParams setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public PayParams setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public PayParams setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public String getSign() {
            return sign;
        }

        public PayParams setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
