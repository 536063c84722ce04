/*
 * Runs the order payment screen: it reads order data from intent extras, shows price lines, gets
 * an order id, and then starts an Alipay or WeChat payment for that id. With a package
 * (shopComboDetailBean) it builds the goods list and submits a new order, first fetching the
 * user's cars through findMyCar when no stored car id exists; toSubmitOrder then stores the
 * returned id. With an existing order (orderDetailBean) it takes the id straight from the order
 * details and submits nothing. The pay button needs mOrderId above zero. Alipay results come back
 * through mHandler, and StateEvent posts come through EventBus; both paths lead to
 * isShowPayDialog, which reads orderDetailBean and submitOrderBean to pick the next screen.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.alipay.AliPayResult;
import com.jalvivio.zyp.mycar.wxpay.WxPrepayTask;
import com.jalvivio.zyp.mycar.event.FlagEvent;
import com.jalvivio.zyp.mycar.event.StateEvent;
import com.jalvivio.zyp.mycar.event.VisibilityEvent;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AliPayBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GetSubstituteBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SubmitOrderBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WXPayBean;
import com.jalvivio.zyp.mycar.mvp.presenter.OrderPayPresenter;
import com.jalvivio.zyp.mycar.mvp.view.OrderPayView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.wxapi.WXPayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the OrderPayView for its presenter, which calls back into the to* methods with server
 * responses.
 */
public class OrderPayActivity extends MvpActivity<OrderPayPresenter> implements OrderPayView {

    @BindView(R.id.btn_apply)
    Button btn_apply;
    @BindView(R.id.iv_zfb)
    ImageView iv_zfb;
    @BindView(R.id.iv_wx)
    ImageView iv_wx;
    @BindView(R.id.ll_comment01)
    LinearLayout ll_comment01;
    @BindView(R.id.ll_comment02)
    LinearLayout ll_comment02;
    @BindView(R.id.ll_comment03)
    LinearLayout ll_comment03;
    @BindView(R.id.ll_comment_name01)
    TextView ll_comment_name01;
    @BindView(R.id.ll_comment_price01)
    TextView ll_comment_price01;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.ll_comment_name02)
    TextView ll_comment_name02;
    @BindView(R.id.ll_comment_price02)
    TextView ll_comment_price02;
    @BindView(R.id.ll_comment_price03)
    TextView ll_comment_price03;
    @BindView(R.id.tv_payShopMoney)
    TextView tv_payShopMoney;

    /**
     * 支付宝支付1   微信支付2
     **/
    private int mPayType = 1;
    /**
     * Message tag that the Alipay worker thread sets and mHandler checks before reading the result
     * map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private ShopComboDetailBean shopComboDetailBean = null;
    private GetSubstituteBean.DataBean.DetailtBean detailtBean = null;
    private OrderDetailBean orderDetailBean = null;
    /**
     * Sum of getGoodsshopmoney over the package goods, rebuilt in initData.
     */
    private double mZongPrice = 0;
    /**
     * Sum of getGoodsmoney over the package goods; it fills the first price line until
     * toSubmitOrder replaces it with the server's package amount.
     */
    private double mYouhuiPrice = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("支付订单");
        // The default pay type 1 must match the icons set below, which mark the zfb row as
        // selected.
        mPayType = 1;
        iv_zfb.setImageResource(R.mipmap.order_datailse_xaunzhong);
        iv_wx.setImageResource(R.mipmap.order_details_weixuanzhong);
        operateBus();
        // Lets Event(StateEvent) receive posts; onDestroy undoes this.
        EventBus.getDefault().register(this);
        tv_payShopMoney.getPaint().setAntiAlias(true);//抗锯齿
        // OR-ing keeps the paint's existing flags and adds strike-through, so the shop price shows
        // crossed out.
        tv_payShopMoney.getPaint().setFlags(tv_payShopMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
    }

    @Override
    public void initData() {
        super.initData();
        // Any exception while reading extras or beans, such as a bad cast or a null getData(), is
        // caught below and closes the screen.
        try {
            shopComboDetailBean = (ShopComboDetailBean) getIntent().getSerializableExtra("shopComboDetailBean");
            orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");

            order_name = getIntent().getStringExtra("orderName");
            order_phone = getIntent().getStringExtra("orderPhone");
            beginaddress = getIntent().getStringExtra("beginaddress");
            endaddress = getIntent().getStringExtra("endaddress");
            receptiontime = getIntent().getStringExtra("receptiontime");
            detailtBean = (GetSubstituteBean.DataBean.DetailtBean) getIntent().getSerializableExtra("detailtBean");
            // Missing extras fall back to these defaults: car_selector 1, and ids and coordinates
            // 0.
            car_selector = getIntent().getIntExtra("car_selector", 1);
            mShopId = getIntent().getIntExtra("shopid", 0);
            mServiceId = getIntent().getIntExtra("mServiceId", 0);
            lot1 = getIntent().getDoubleExtra("lot1", 0);
            lot2 = getIntent().getDoubleExtra("lot2", 0);
            lat1 = getIntent().getDoubleExtra("lat1", 0);
            lat2 = getIntent().getDoubleExtra("lat2", 0);

            mYhId = getIntent().getIntExtra("mYhId", 0);
            mHbId = getIntent().getIntExtra("mHbId", 0);
            // Amounts are read as ints, so the discount rows show whole numbers only.
            mYhMoney = getIntent().getIntExtra("mYhMoney", 0);
            mHbMoney = getIntent().getIntExtra("mHbMoney", 0);


            // A package bean takes precedence over an order bean; with neither present, the screen
            // toasts and closes.
            if (shopComboDetailBean != null) {
                //套餐
                if (shopComboDetailBean != null) {
                    for (ShopComboDetailBean.DataBean.GoodsListBean goodsListBean : shopComboDetailBean.getData().getGoodsList()) {
                        // A fresh map for each goods item keeps the list entries distinct; reusing
                        // one map would make every entry hold the last item's values.
                        mParams = new HashMap<>();
                        mParams.put("id", goodsListBean.getId());
                        mParams.put("num", goodsListBean.getNum());
                        mParams.put("goodsshopmoney", goodsListBean.getGoodsshopmoney());
                        mParams.put("goodsmoney", goodsListBean.getGoodsmoney());
                        mList.add(mParams);
                    }
                }
                mZongPrice = 0;
                mYouhuiPrice = 0;
                // Example: goods priced 100 and 50 in goodsshopmoney and 80 and 40 in goodsmoney
                // give mZongPrice 150.0 and mYouhuiPrice 120.0, shown as "¥ 120.0".
                for (ShopComboDetailBean.DataBean.GoodsListBean goodsListBean : shopComboDetailBean.getData().getGoodsList()) {
                    mZongPrice += goodsListBean.getGoodsshopmoney();
                    mYouhuiPrice += goodsListBean.getGoodsmoney();
                }
                ll_comment01.setVisibility(View.VISIBLE);
                ll_comment_name01.setText(shopComboDetailBean.getData().getComboname());
                ll_comment_price01.setText("¥ " + mYouhuiPrice);
                // These rows are only made visible here when the matching id is positive, and a
                // missing extra leaves the id at 0.
                if (mYhId > 0) {
                    ll_comment02.setVisibility(View.VISIBLE);
                    ll_comment_price02.setText("-¥" + mYhMoney);
                }
                if (mHbId > 0) {
                    ll_comment03.setVisibility(View.VISIBLE);
                    ll_comment_price03.setText("-¥" + mHbMoney);
                }

                MyCarDataBean myCarDataBean = mvpPresenter.getMyCarData();
                // A stored car id of 0 means no car is cached, so the order is submitted from
                // tofindMyCar after the cars arrive. Both submitOrder calls take the same
                // arguments and must be changed together.
                if (myCarDataBean.getId() == 0) {
                    mvpPresenter.findMyCar();
                } else {
                    mvpPresenter.submitOrder(
                            mShopId, //门店id
                            mServiceId,
                            shopComboDetailBean.getData().getId(),
                            car_selector,
                            subsgoodsid, //被替班商品id
                            myCarDataBean.getId(), //车辆id
                            order_name,  //预约人
                            order_phone,  //联系方式
                            beginaddress,  //开始地址
                            endaddress,   //终点地址
                            receptiontime,  //上门服务预约时间
                            lot1,
                            lot2,
                            lat1,
                            lat2,
                            mList,    //套餐商品数据
                            mYhId,
                            mHbId
                    );
                }

            } else if (orderDetailBean != null) {

                // Goods entries of type 4 and 5 overwrite the ids and amounts read from the
                // extras; if several entries share a type, the last one wins.
                for (OrderDetailBean.DataBean.GoodsListBean goodsListBean : orderDetailBean.getData().getGoodsList()){
                    if(goodsListBean.getGoodstype()==4) {
                        mYhId = goodsListBean.getGoodsid();
                        // The cast drops the fractional part, so 9.9 becomes 9.
                        mYhMoney =  (int) goodsListBean.getGoodsmoney();
                    }
                    if(goodsListBean.getGoodstype()==5) {
                        mHbId = goodsListBean.getGoodsid();
                        mHbMoney =  (int) goodsListBean.getGoodsmoney();
                    }
                }

                ll_comment01.setVisibility(View.VISIBLE);
                ll_comment_name01.setText(orderDetailBean.getData().getDetail().getComboname());
                ll_comment_price01.setText("¥ " + orderDetailBean.getData().getDetail().getCombomoney());
                // This path shows the server's stored pay amount and computes no price locally.
                tv_pay_price.setText(""+orderDetailBean.getData().getDetail().getPaymoney());

                if (mYhId > 0) {
                    ll_comment02.setVisibility(View.VISIBLE);
                    ll_comment_price02.setText("-¥" + mYhMoney);
                }
                if (mHbId > 0) {
                    ll_comment03.setVisibility(View.VISIBLE);
                    ll_comment_price03.setText("-¥" + mHbMoney);
                }
                car_selector = orderDetailBean.getData().getDetail().getOrdertype();
                // The order already exists, so the pay button works at once without toSubmitOrder.
                mOrderId = orderDetailBean.getData().getDetail().getId();
            } else {
                ToastUtil.setToast("商品选择出错，生成订单失败！");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Stays 0 until an order id is known; onViewClicked refuses to pay while it is not positive.
     */
    private int mOrderId = 0;
    private String order_name = "";
    private String order_phone = "";
    private int mShopId = 0;
    private int mServiceId = 0;
    /**
     * This initial map is replaced for each goods item in initData.
     */
    HashMap<String, Object> mParams = new HashMap<>();
    /**
     * One map per package goods item, sent to submitOrder as the order's goods data.
     */
    List<HashMap> mList = new ArrayList<>();

    private int mYhId = 0;
    private int mHbId = 0;
    private int mYhMoney = 0;
    private int mHbMoney = 0;

    @OnClick({R.id.btn_apply, R.id.ll_zfb, R.id.ll_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                // Any pay type other than 1 takes the WeChat branch.
                if (mPayType == 1) {
                    if (mOrderId > 0) {
                        mvpPresenter.aliPay(mOrderId);// 支付宝支付
                    } else {
                        ToastUtil.setToast("生成订单失败,支付不成功！");
                    }
                } else {
                    if (mOrderId > 0) {
                        mvpPresenter.wxPay(mOrderId);  //微信支付
                    } else {
                        ToastUtil.setToast("生成订单失败,支付不成功！");
                    }
                }
                break;
            case R.id.ll_zfb:
                // Each selection sets the type and swaps the two icons, so only one of them shows
                // as selected.
                mPayType = 1;
                iv_zfb.setImageResource(R.mipmap.order_datailse_xaunzhong);
                iv_wx.setImageResource(R.mipmap.order_details_weixuanzhong);
                break;
            case R.id.ll_wx:
                mPayType = 2;
                iv_wx.setImageResource(R.mipmap.order_datailse_xaunzhong);
                iv_zfb.setImageResource(R.mipmap.order_details_weixuanzhong);
                break;
        }
    }

    @Override
    public void toAliPay(final AliPayBean model) {

        /**
         * SDK 支付
         */
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(model.getData().getPayparams(), true);
                Log.i("msp", result.toString());

                // The message carries the raw result map, which handleMessage wraps in
                // AliPayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // isShowPayDialog(true) also posts a FlagEvent(true), so the success path
                        // posts that event twice.
                        isShowPayDialog(true);
                        RxBus.getInstance().post(new FlagEvent(true));

                    } else {
                        // Any status other than 9000, including a cancelled payment, shows the
                        // failure dialog.
                        isShowPayDialog(false);

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Replaced on each toWxPay call and handed to WxPrepayTask together with sb.
     */
    private PayReq req;
    private StringBuffer sb;

    @Override
    public void toWxPay(WXPayBean model) {
        req = new PayReq();
        sb = new StringBuffer();

        new WxPrepayTask(mActivity, req, sb).execute();

        // The prepay id, nonce, timestamp and sign come from the server response; the app id,
        // partner id and package value are fixed. pay(mActivity) starts the payment.
        new WXPayHelper.PayParams()
                .setAppId("YOUR_WX_APP_ID")
                .setPartnerId("YOUR_WX_PARTNER_ID")
                .setPrepayId(model.getData().getPayparams().getPrepayid())
                .setPackageValue("Sign=WXPay")
                .setNonceStr(model.getData().getPayparams().getNoncestr())
                .setTimeStamp(model.getData().getPayparams().getTimestamp())
                .setSign(model.getData().getPayparams().getSign())
                .build()
                .pay(mActivity);

    }

    /**
     * Set only on a code 200 response; the success dialog reads its id on the new-order path.
     */
    private SubmitOrderBean submitOrderBean = null;
    @Override
    public void toSubmitOrder(SubmitOrderBean model) {
        // Code 200 stores the order, 401 clears the saved login and closes, and any other code
        // shows the server message and closes.
        if (model.getCode() == 200) {
            submitOrderBean = model;
            mOrderId = submitOrderBean.getData().getId();
            // The server's amounts replace the locally summed package price.
            tv_pay_price.setText(""+submitOrderBean.getData().getPaymoney());
            ll_comment_price01.setText(""+submitOrderBean.getData().getCombomoney());
            tv_payShopMoney.setText("¥ "+model.getData().getComboshopmoney()+" ");
            // The whole response is posted to RxBus subscribers.
            RxBus.getInstance().post(model);
        } else if (model.getCode() == 401) {
            mvpPresenter.removeLoginBean();
            ToastUtil.setToast("登录已过期,请重新登录！");
            finish();
        } else {
            toastShow(model.getMsg() + "生成订单失败");
            finish();
        }
    }


    /**
     * Overwritten from the extra in initData, or with the existing order's ordertype.
     */
    private int car_selector = 1;
    //被替班商品id
    private int subsgoodsid = 0;
    //开始地址
    private String beginaddress = "";
    //终点地址
    private String endaddress = "";
    //上门接送服务时间
    private String receptiontime = "";
    private double lot1 = 0;
    private double lot2 = 0;
    private double lat1 = 0;
    private double lat2 = 0;

    @Override
    public void tofindMyCar(MyCarBean model) {
        for (MyCarBean.DataBean dataBean : model.getData()) {
            if (dataBean.getCarstatus() == 1) {
                mvpPresenter.baseSaveMyCarToData(dataBean);
            }
        }
        MyCarDataBean myCarDataBean = mvpPresenter.getMyCarData();
        mvpPresenter.submitOrder(
                mShopId, //门店id
                mServiceId,
                shopComboDetailBean.getData().getId(),
                car_selector,
                subsgoodsid, //被替班商品id
                myCarDataBean.getId(), //车辆id
                order_name,  //预约人
                order_phone,  //联系方式
                beginaddress,  //开始地址
                endaddress,   //终点地址
                receptiontime,  //上门服务预约时间
                lot1,
                lot2,
                lat1,
                lat2,
                mList,    //套餐商品数据
                mYhId,
                mHbId
        );
    }


    @Override
    protected OrderPayPresenter createPresenter() {
        return new OrderPayPresenter(this);
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    private void operateBus() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StateEvent state) {
        isShowPayDialog(state.getActive());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so a destroy without initView having run does not call
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void isShowPayDialog(boolean isSuccess) {
        // Success also tells RxBus subscribers through FlagEvent(true).
        if (isSuccess) {
            RxBus.getInstance().post(new FlagEvent(true));
            SweetAlertDialog dialog = new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("温馨提示").setContentText("支付成功！").setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            // For an existing order it posts VisibilityEvent and closes. For a new
                            // order it opens PayOrderDetailsActivity with the submitted order's id
                            // and isPay 1, which needs submitOrderBean from toSubmitOrder.
                            if (orderDetailBean != null) {
                                RxBus.getInstance().post(new VisibilityEvent(true));
                                finish();
                            }else {
                                Intent intent = new Intent(mActivity, PayOrderDetailsActivity.class);
                                intent.putExtra("orderid", submitOrderBean.getData().getId());
                                intent.putExtra("isPay", 1);
                                baseStartActivity(intent);
                                finish();
                            }
                        }
                    });
            // Together with the key listener, which returns true and so consumes every key
            // including back, this leaves the confirm button as the only way out of the success
            // dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    LogUtils.e("onKey");
                    return true;
                }
            });
            dialog.show();
        } else {
            // Confirm closes the screen; the separate cancel button has no listener set here.
            new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("温馨提示")
                    .setContentText("支付失败，请重新发起支付！")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            finish();
                        }
                    })
                    .show();
        }

    }
}
