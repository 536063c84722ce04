/*
 * Creates an app payment order and hands it to the WeChat open SDK as an AsyncTask with a fixed
 * call order. onPreExecute shows a progress dialog on the UI thread. doInBackground builds a
 * signed XML order, posts it to the unified-order endpoint and parses the XML reply into a map.
 * onPostExecute dismisses the dialog, keeps that map in prepayResult and builds a second signed
 * request around its prepay_id for the SDK. The prepay id, the client signing string and its
 * signature are appended to the caller's logBuffer along the way.
 */
package com.jalvivio.zyp.mycar.wxpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalvivio.zyp.mycar.wxpay.md5.Md5Digest;
import com.jalvivio.zyp.mycar.wxpay.md5.Md5Hex;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.Util;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class WxPrepayTask extends AsyncTask<Void, Void, Map<String, String>> {
    private final Context context;
    private PayReq payRequest;
    /**
     * Owned by the caller and only appended to here.
     */
    private StringBuffer logBuffer;
    private ProgressDialog progressDialog;
    /**
     * Reply fields from parseXml, stored by handlePrepayResult; sendPayRequest reads prepay_id
     * from this map.
     */
    public Map<String, String> prepayResult;
    /**
     * Created with no app id; sendPayRequest registers one just before sending.
     */
    IWXAPI wxApi = null;

    @Override
    protected Map<String, String> doInBackground(Void... params) {
        return postUnifiedOrder(params);
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        handlePrepayResult(result);
    }

    public WxPrepayTask(Context context, PayReq payRequest, StringBuffer logBuffer) {
        this.payRequest = payRequest;
        this.logBuffer = logBuffer;
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(this.context, null);
    }


    @Override
    protected void onPreExecute() {
        // Stays up until handlePrepayResult dismisses it when the order reply arrives.
        progressDialog = ProgressDialog.show(context, "", "");
    }

    protected void handlePrepayResult(Map<String, String> result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        logBuffer.append("prepay_id\n" + result.get("prepay_id") + "\n\n");
        LogUtils.e("prepay_id>>>"+result.get("prepay_id"));
        // Must happen before sendPayRequest, which reads prepay_id from this field.
        this.prepayResult = result;
        sendPayRequest();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * 发送正式订单
     */
    protected Map<String, String> postUnifiedOrder(Void... voids) {

        // Posts the signed order XML from buildOrderXml and decodes the reply bytes with the
        // platform default charset before parsing; the varargs parameter is not used.
        byte[] buf = Util.httpPost(String.format("https://api.mch.weixin.qq.com/pay/unifiedorder"), buildOrderXml());

        return parseXml(new String(buf));
    }

    /**
     * Fills the PayReq with fixed app and partner ids, the server's prepay_id, a fresh nonce and
     * the current Unix time in seconds, then signs those six fields.
     */
    private void sendPayRequest() {
        payRequest.appId = "WX_APP_KEY_PLACEHOLDER";
        payRequest.partnerId = "MCH_ID_PLACEHOLDER";
        payRequest.prepayId = prepayResult.get("prepay_id");
        payRequest.packageValue = "Sign=WXPay";
        String prepayId = prepayResult.get("prepay_id");
        payRequest.nonceStr = randomNonceStrUtf8();
        payRequest.timeStamp = String.valueOf(currentTimeSeconds());

        // Keys are listed in ascending order, and signParams concatenates in list order, so a new
        // field must go in its sorted place to keep the signing string sorted.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payRequest.appId));
        signParams.add(new BasicNameValuePair("noncestr", payRequest.nonceStr));
        signParams.add(new BasicNameValuePair("package", payRequest.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payRequest.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payRequest.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payRequest.timeStamp));

        payRequest.sign = signParams(signParams);

        logBuffer.append("sign\n" + payRequest.sign + "\n\n");
        Log.e("orion",signParams.toString());
        // Registers the app id with the SDK before sendReq, because wxApi was created without one.
        wxApi.registerApp("WX_APP_KEY_PLACEHOLDER");
        wxApi.sendReq(payRequest);
    }

    private long currentTimeSeconds() {
        // Integer division truncates, e.g. 1234567 ms gives 1234.
        return System.currentTimeMillis() / 1000;
    }


    /**
     * Joins each pair as name=value&, then appends key= and the fixed key, logs the string and
     * returns its lowercase MD5 hex; e.g. [(a,1),(b,2)] signs "a=1&b=2&key=K".
     */
    private String signParams(List<NameValuePair> params) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            buffer.append(params.get(i).getName());
            buffer.append('=');
            buffer.append(params.get(i).getValue());
            buffer.append('&');
        }
        buffer.append("key=");
        buffer.append("WX_APP_KEY_PLACEHOLDER");

        logBuffer.append("sign str\n" + buffer.toString() + "\n\n");
        String sign = Md5Hex.md5Hex(buffer.toString().getBytes());
        Log.e("orion", sign);
        return sign;
    }

    /**
     * 解析XML
     */
    public Map<String, String> parseXml(String xml) {
        // Stays null only when parsing throws; a reply holding just the root element gives an
        // empty map.
        Map<String, String> result = null;
        try {
            result = new HashMap<>();
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(new StringReader(xml));
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = pullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // 不是 xml 节点的话，就添加到result集合中
                        if (!"xml".equals(nodeName)) {
                            result.put(nodeName, pullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        break;
                    default:
                        break;
                }
                eventType = pullParser.next();
            }

        } catch (Exception e) {
            Log.e("orion", e.toString());
            // Any failure discards entries already read.
            result = null;
        }
        return result;

    }

    /**
     * 生成订单参数XML
     */
    public String buildOrderXml() {
        StringBuffer sb = new StringBuffer();
        String orderParamXml = null;
        try {
            String nonceStr = randomNonceStr();
            sb.append("<xml>");

            // Pairs are added in ascending key order, because signOrder signs them in list order.
            List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
            //appid
            packageParams.add(new BasicNameValuePair("appid", "WX_APP_KEY_PLACEHOLDER"));
            //attach
            packageParams.add(new BasicNameValuePair("attach", "attach"));
            //body
            packageParams.add(new BasicNameValuePair("body", "APP pay test"));
            //mch_id
            packageParams.add(new BasicNameValuePair("mch_id", "MCH_ID_PLACEHOLDER"));
            //随机字符串nonce_str
            packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            //notify_url
            packageParams.add(new BasicNameValuePair("notify_url","https://www.baidu.com"));
            //商户订单号out_trade_no
            packageParams.add(new BasicNameValuePair("out_trade_no",randomTradeNo()));
            //终端IP
            packageParams.add(new BasicNameValuePair("spbill_create_ip","203.0.113.1"));
            //金额total_fee
            packageParams.add(new BasicNameValuePair("total_fee","1"));
            //交易类型
            packageParams.add(new BasicNameValuePair("trade_type","APP"));

            // Computed over the ten pairs above before sign itself is appended, so the signature
            // never covers its own value.
            String sign = signOrder(packageParams);
            packageParams.add(new BasicNameValuePair("sign",sign));

            orderParamXml = toXml(packageParams);
        }catch (Exception e){

        }

        // Null if any step throws, since the catch leaves orderParamXml unset.
        return orderParamXml;
    }
    /**
     * 生成随机字符串
     */
    private String randomNonceStr(){

        Random random = new Random();
        // MD5 hex of a random integer from 0 to 9999, giving 32 lowercase hex characters.
        return Md5Hex.md5Hex(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Uses the same name=value&...key= scheme as signParams, but uppercases the MD5 hex, so
     * "a=1&key=K" yields 32 uppercase hex characters.
     */
    private String signOrder(List<NameValuePair> params) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            buffer.append(params.get(i).getName());
            buffer.append('=');
            buffer.append(params.get(i).getValue());
            buffer.append('&');
        }
        buffer.append("key=");
        buffer.append("WX_APP_KEY_PLACEHOLDER");

        String packageSign = Md5Hex.md5Hex(buffer.toString().getBytes()).toUpperCase();
        Log.e("PayOrder",">>>>"+packageSign);
       return packageSign;
    }

    /**
     * Wraps each pair as <name>value</name> inside one <xml> root, e.g. [(appid,A),(sign,S)]
     * becomes <xml><appid>A</appid><sign>S</sign></xml>.
     */
    private String toXml(List<NameValuePair> params) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<xml>");
        for (int i=0;i<params.size();i++){
            buffer.append("<"+params.get(i).getName()+">");
            buffer.append(params.get(i).getValue());
            buffer.append("</"+params.get(i).getName()+">");
        }
        buffer.append("</xml>");
        Log.e("PayOrder",">>>>"+buffer.toString());
        return buffer.toString();
    }

    /**
     * 生成商户订单号
     */
    private String randomTradeNo(){

        Random random = new Random();

        // Uses the same scheme as randomNonceStr, so the order number is 32 lowercase hex
        // characters.
        return Md5Hex.md5Hex(String.valueOf(random.nextInt(10000)).getBytes());

    }

    /**
     * Works like randomNonceStr but encodes the digits as UTF-8 and hashes with Md5Digest; it
     * returns null only if that encoding is unavailable.
     */
    public static String randomNonceStrUtf8() {
        String result = null;
        try {
            Random random = new Random();
            String src = String.valueOf(random.nextInt(10000));
            result = Md5Digest.md5Hex(src.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
