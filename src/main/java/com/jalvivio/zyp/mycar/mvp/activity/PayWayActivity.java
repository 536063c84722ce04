/*
 * Lets the user choose between two payment methods and then starts an order and payment. Tapping
 * ll_zfb or ll_wx sets mPayType to 1 or 2 and shows only the matching check image. btn_apply then
 * asks PayWayPresenter to create an order for its car data through aliPay or wxPay. toAliPay and
 * toWxPay are the PayWayView callbacks that receive the created order. toAliPay runs PayTask.payV2
 * on a new thread and returns the result through mHandler to the main thread as a toast. toWxPay
 * builds payment parameters from the bean and launches pay.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.alipay.AliPayResult;
import com.jalvivio.zyp.mycar.wxpay.WxPrepayTask;
import com.jalvivio.zyp.mycar.wxapi.WXPayHelper;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AliPayBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WXPayBean;
import com.jalvivio.zyp.mycar.mvp.presenter.PayWayPresenter;
import com.jalvivio.zyp.mycar.mvp.view.PayWayView;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.Map;

public class PayWayActivity extends MvpActivity<PayWayPresenter> implements PayWayView {
    @BindView(R.id.ll_confirm_message)
    LinearLayout ll_confirm_message;
    @BindView(R.id.btn_apply)
    Button btn_apply;
    @BindView(R.id.iv_zfb)
    ImageView iv_zfb;
    @BindView(R.id.iv_wx)
    ImageView iv_wx;

    /**
     * Starts at 1, so pressing btn_apply without any choice takes the aliPay path. Any value other
     * than 1 takes the wxPay path.
     */
    private int mPayType = 1;
    /**
     * Replaced on every toWxPay call and handed to WxPrepayTask together with sb.
     */
    PayReq req;
    StringBuffer sb;

    @Override
    protected int provideContentViewId() {
        return R.layout.payway;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("支付选择");
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.btn_apply, R.id.ll_zfb, R.id.ll_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                // For example, after tapping ll_wx mPayType is 2, so this test fails and the wxPay
                // branch below runs.
                if (mPayType == 1) {
                    MyCarDataBean myCarData = mvpPresenter.getMyCarData();
                    // An order is requested only when the presenter returns car data with a
                    // non-null name, and the car's id is sent with it. Otherwise a toast reports
                    // the failure and nothing reaches the presenter.
                    if (myCarData != null && myCarData.getName() != null) {
                        mvpPresenter.aliPay(15, 1, "13000000000", "地址", "张三", 0, 10000000, myCarData.getId());
                    } else {
                        ToastUtil.setToast("车辆错误，生成订单失败！");
                    }
                } else {
                    // 微信支付
                    MyCarDataBean myCarData = mvpPresenter.getMyCarData();
                    if (myCarData != null && myCarData.getName() != null) {
                        mvpPresenter.wxPay(15, 1, "13000000000", "地址", "张三", 0, 10000000, myCarData.getId());
                    } else {
                        ToastUtil.setToast("车辆错误，生成订单失败！");
                    }
                }
                break;
            case R.id.ll_zfb:
                // Each choice updates both the type and the two indicator images, so only the
                // selected method's image stays visible.
                mPayType = 1;
                iv_zfb.setVisibility(View.VISIBLE);
                iv_wx.setVisibility(View.GONE);
                break;
            case R.id.ll_wx:
                mPayType = 2;
                iv_wx.setVisibility(View.VISIBLE);
                iv_zfb.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected PayWayPresenter createPresenter() {
        return new PayWayPresenter(this);
    }

    @Override
    public void showLoading(String message) {
        showBaseLoading(message);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    /**
     * Tags messages from the payment thread so that handleMessage recognizes them. Messages with
     * any other what value fall through to default and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only this status string decides which toast appears. For example, a status
                    // of "6001" or null fails the equality test and shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.setToast("支付成功");
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        ToastUtil.setToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void toAliPay(AliPayBean model) {
        // 实现Runnable接口
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment flow returns a result map, which is why this runs
                // on a worker thread rather than the main thread.
                Map<String,String> result = new PayTask(mActivity).payV2(model.getData().getPayparams(),
                        true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is passed back through mHandler so the toast is shown on the
                // handler's thread and not on this worker thread.
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void toWxPay(WXPayBean bean) {
        req = new PayReq();
        sb = new StringBuffer();
        // Runs WxPrepayTask with a freshly created req and sb before the payment parameters below
        // are built from the bean.
        WxPrepayTask prepay = new WxPrepayTask(mActivity, req, sb);
        prepay.execute();

        WXPayHelper.PayParams params = new WXPayHelper.PayParams();
        // Prepay id, nonce, timestamp and sign are taken from the bean's payparams, and the
        // package value is fixed. build() creates the parameter object and pay starts the payment
        // from mActivity.
        params.setAppId("YOUR_WX_APP_ID")
                .setPartnerId("YOUR_WX_PARTNER_ID")
                .setPrepayId(bean.getData().getPayparams().getPrepayid())
                .setPackageValue("Sign=WXPay")
                .setNonceStr(bean.getData().getPayparams().getNoncestr())
                .setTimeStamp(bean.getData().getPayparams().getTimestamp())
                .setSign(bean.getData().getPayparams().getSign())
                .build().pay(mActivity);
    }
}
