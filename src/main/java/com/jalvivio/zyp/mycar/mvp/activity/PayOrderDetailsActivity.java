/*
 * Shows the details of one order. initView reads the order id, type and isPay extras, builds the
 * QR-code and customer-service dialogs, and subscribes to the RxBus; initData then asks the
 * presenter for the order, and the result comes back through orderDetail, the PayOrderDetailsView
 * callback. orderDetail fills the screen by order status (1, 2–4, 5–7, 8–10) and by order type (1,
 * or any other type, which shows the driver section). It also adds one row per goods item and
 * wires the click handlers for copy, call, map, cancel and pay. A confirmed cancel goes to the
 * presenter and returns through deleteOrder, which posts a SubmitOrderBean on the RxBus and closes
 * the screen.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.VisibilityEvent;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GPS;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.QRCodeBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SubmitOrderBean;
import com.jalvivio.zyp.mycar.mvp.presenter.PayOrderDetailsPresenter;
import com.jalvivio.zyp.mycar.mvp.view.PayOrderDetailsView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GPSConverterUtils;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.MapUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.RegexUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.util.ZXingUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PayOrderDetailsActivity extends MvpActivity<PayOrderDetailsPresenter> implements PayOrderDetailsView{
    @BindView(R.id.iv_orderCombonameIco)
    ImageView iv_orderCombonameIco;
    /**
     * Not bound by ButterKnife: initView assigns it from the QR dialog's own inflated layout, so
     * it is usable only after initView has run.
     */
    ImageView iv_orderCombonameTicketnumDialogErweima;
    @BindView(R.id.tv_orderCombonameName)
    TextView tv_orderCombonameName;
    @BindView(R.id.tv_orderCombonameName1)
    TextView tv_orderCombonameName1;
    @BindView(R.id.tv_orderCombonamePrice)
    TextView tv_orderCombonamePrice;
    @BindView(R.id.tv_orderCombonameTicketnum)
    TextView tv_orderCombonameTicketnum;
    /**
     * Also taken from the QR dialog layout in initView; it shows the formatted ticket number under
     * the QR image.
     */
    TextView tv_orderCombonameTicketnumDialog;
    @BindView(R.id.tv_orderCombonameOrdernum)
    TextView tv_orderCombonameOrdernum;
    @BindView(R.id.tv_orderCombonameSerialnum)
    TextView tv_orderCombonameSerialnum;
    @BindView(R.id.tv_orderCombonameOrderTime)
    TextView tv_orderCombonameOrderTime;
    @BindView(R.id.tv_orderCombonameOrderPayTime)
    TextView tv_orderCombonameOrderPayTime;
    @BindView(R.id.tv_contactsName)
    TextView tv_contactsName;
    @BindView(R.id.tv_contactsPhone)
    TextView tv_contactsPhone;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_order_PayStayServicerPayType)
    TextView tv_order_PayStayServicerPayType;
    @BindView(R.id.tv_order_details_car_brand)
    TextView tv_order_details_car_brand;
    @BindView(R.id.tv_order_details_car_type)
    TextView tv_order_details_car_type;
    @BindView(R.id.ll_service_goods_details_item)
    LinearLayout ll_service_goods_details_item;
    @BindView(R.id.tv_goods_details_zongjia)
    TextView tv_goods_details_zongjia;
    @BindView(R.id.tv_goods_details_youhui_zongjia)
    TextView tv_goods_details_youhui_zongjia;
    @BindView(R.id.ll_daijiaName)
    LinearLayout ll_daijiaName;
    @BindView(R.id.tv_daijiaName)
    TextView tv_daijiaName;
    @BindView(R.id.ll_daijiaPhone)
    LinearLayout ll_daijiaPhone;
    @BindView(R.id.tv_daijiaPhone)
    TextView tv_daijiaPhone;
    @BindView(R.id.tv_daijiaChakan)
    TextView tv_daijiaChakan;
    @BindView(R.id.tv_daijiaApai)
    TextView tv_daijiaApai;
    @BindView(R.id.tv_service_shop_name)
    TextView tv_service_shop_name;
    @BindView(R.id.tv_service_shop_distance)
    TextView tv_service_shop_distance;
    @BindView(R.id.tv_service_shop_area)
    TextView tv_service_shop_area;
    @BindView(R.id.ll_quan)
    LinearLayout ll_quan;
    @BindView(R.id.ll_chakanerweima)
    LinearLayout ll_chakanerweima;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.ll_startTime)
    LinearLayout ll_startTime;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
    @BindView(R.id.ll_endTime)
    LinearLayout ll_endTime;
    @BindView(R.id.ll_payTime)
    LinearLayout ll_payTime;
    @BindView(R.id.ll_payType)
    LinearLayout ll_payType;
    @BindView(R.id.ll_payNum)
    LinearLayout ll_payNum;
    @BindView(R.id.ll_payText)
    LinearLayout ll_payText;
    @BindView(R.id.ll_call_phone)
    LinearLayout ll_call_phone;
    @BindView(R.id.ll_goMapShop)
    LinearLayout ll_goMapShop;
    /**
     * Cancel button inside the QR dialog layout; initView points it at mDialog.dismiss().
     */
    TextView tv_cancleDialog;
    /**
     * QR-code dialog, built once in initView and reused. orderDetail shows it automatically for
     * statuses 2–4, and the ll_chakanerweima button shows it on demand.
     */
    private Dialog mDialog;
    @BindView(R.id.ll_CombonameDetails)
    LinearLayout ll_CombonameDetails;
    @BindView(R.id.tv_orderCombonameOrdernumCopy)
    TextView tv_orderCombonameOrdernumCopy;
    @BindView(R.id.ll_orderTopBtn)
    LinearLayout ll_orderTopBtn;
    @BindView(R.id.tv_CencelOrder)
    TextView tv_CencelOrder;
    @BindView(R.id.tv_xufukuan)
    TextView tv_xufukuan;
    @BindView(R.id.tv_PayOrder)
    TextView tv_PayOrder;
    @BindView(R.id.ll_daijia)
    LinearLayout ll_daijia;
    @BindView(R.id.ll_orderDaijia)
    LinearLayout ll_orderDaijia;
    @BindView(R.id.ll_daijiaJingdu)
    LinearLayout ll_daijiaJingdu;
    @BindView(R.id.tv_daijiaJTime)
    TextView tv_daijiaJTime;
    @BindView(R.id.tv_daijiaJAddress)
    TextView tv_daijiaJAddress;
    @BindView(R.id.tv_daijiaHAddress)
    TextView tv_daijiaHAddress;
    @BindView(R.id.order_daijiaName)
    TextView order_daijiaName;
    @BindView(R.id.order_daijiaPrice)
    TextView order_daijiaPrice;

    /**
     * Order id from the "orderid" extra. It defaults to 0, which initView treats as "no order",
     * and it is passed to the presenter for both loading and cancelling.
     */
    private int mOrderId = 0;
    /**
     * "type" extra; a value of 1 makes orderDetail forward the loaded order to OrderPayActivity
     * and close this screen.
     */
    private int mType = 0;
    /**
     * "isPay" extra; any value above 0 hides the top button row when the order arrives.
     */
    private int mIsPay = 0;
    /**
     * Status and type copied from the loaded detail; together they choose which sections
     * orderDetail reveals.
     */
    private int mOrderStatus = 0;
    private int mOrderType = 0;
    /**
     * Driver id from the detail's substituteid. It is set only in the branches for order types
     * other than 1, and tv_daijiaChakan opens the identity screen only while it is above 0.
     */
    private int mDaijiaId = 0;
    /**
     * Running totals that the goods loop in orderDetail adds to: mZongPrice and mMenshiPrice sum
     * the ordinary items, while mYhMoney and mHbMoney hold the amounts of goods types 4 and 5.
     */
    private double mZongPrice = 0.0;
    private double mMenshiPrice = 0.0;
    private double mYouhuiPrice = 0.0;
    private double mYhMoney = 0.0;
    private double mHbMoney = 0.0;
    /**
     * Clipboard service fetched in initView; the copy handlers check it for null before use.
     */
    private ClipboardManager myClipboard = null;
    /**
     * Customer-service dialog built by initKefuDialog and opened from the tv_sqtuikuan click.
     */
    private Dialog kefuDialog;
    /**
     * RxBus subscription from operateBus; onDestroy disposes it.
     */
    private Disposable busDisposable;
    /**
     * Shop name, package name and icon kept from the detail so the progress-row click can pass
     * them to AubstituteDrivingFlowActivity.
     */
    private String mShopName = "";
    private String mOrderName = "";
    private String mOrderIco = "";

    /**
     * Call Intent waiting for the CALL_PHONE permission. goPhone sets it, and
     * onRequestPermissionsResult replays it after a grant.
     */
    private Intent mIntent = null;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_order_details;
    }

    @Override
    public void initView() {
        // Each extra defaults to 0 when absent, so a missing "orderid" takes the finish path
        // below.
        mOrderId = getIntent().getIntExtra("orderid",0);
        mType = getIntent().getIntExtra("type",0);
        mIsPay = getIntent().getIntExtra("isPay",0);
        // The title and dialog are set up before the id check, so they exist even on the closing
        // path.
        mTitleWhiteOrBlack("");
        initKefuDialog();
        // finish only schedules the close. The dialog and bus setup below still run during this
        // call.
        if(mOrderId == 0){
            ToastUtil.setToast("");
            finish();
        }
        // The dialog views are looked up here and stored in fields, so orderDetail and the QR
        // button can fill them in later without inflating the layout again.
        mDialog = new Dialog(mActivity, R.style.Theme_AppCompat_Dialog_Alert);
        View view = View.inflate(mActivity,R.layout.pay_order_erweima_dialog,null);
        iv_orderCombonameTicketnumDialogErweima = view.findViewById(R.id.iv_orderCombonameTicketnumDialogErweima);
        tv_cancleDialog = view.findViewById(R.id.tv_cancleDialog);
        tv_orderCombonameTicketnumDialog = view.findViewById(R.id.tv_orderCombonameTicketnumDialog);
        tv_cancleDialog.setOnClickListener(v -> mDialog.dismiss());
        mDialog.setContentView(view);
        // getSystemService can hand back null. Both copy handlers test myClipboard and show a
        // toast instead of copying when it is null.
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        operateBus();
    }

    @Override
    protected PayOrderDetailsPresenter createPresenter() {
        return new PayOrderDetailsPresenter(this);
    }

    @Override
    public void initData() {
        // Starts the single load of the order; everything shown on screen comes from the resulting
        // orderDetail call.
        mvpPresenter.getOrderDetail(mOrderId);
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @OnClick({R.id.ll_daijiaJingdu, R.id.tv_daijiaChakan, R.id.tv_sqtuikuan})
    void onClick(View view){
        switch (view.getId()){
            // Opens the driving-progress screen with the order id and the shop, package and icon
            // values that orderDetail stored.
            case R.id.ll_daijiaJingdu:
                Intent intent = new Intent(mActivity,AubstituteDrivingFlowActivity.class);
                intent.putExtra("orderid",mOrderId);
                intent.putExtra("mShopName",mShopName);
                intent.putExtra("mOrderName",mOrderName);
                intent.putExtra("mOrderIco",mOrderIco);
                baseStartActivity(intent);

                break;
            case R.id.tv_daijiaChakan:
                Intent intentC = new Intent(mActivity,AubstituteDrivingIdentityActivity.class);
                // mDaijiaId is still 0 until orderDetail has set it, or when the order type is 1,
                // so a dialog is shown instead of opening the identity screen.
                if(mDaijiaId > 0){
                    intentC.putExtra("",mDaijiaId);
                    baseStartActivity(intentC);
                }else{
                    showIosDialog("");
                }
                break;
            // This id has no bound field; it is reached only through the @OnClick list and opens
            // the customer-service dialog.
            case R.id.tv_sqtuikuan:
                if(kefuDialog != null){
                    kefuDialog.show();
                }
                break;
        }
    }

    /**
     * 初始化客服弹窗
     */
    private void initKefuDialog(){
        kefuDialog = new Dialog(mActivity, R.style.Theme_AppCompat_Dialog_Alert);
        View view = View.inflate(mActivity,R.layout.dialog_kefu,null);
        // Color 0 is fully transparent, so only the layout's own drawing shows, not the theme's
        // dialog frame.
        kefuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView tv_kefu_title = view.findViewById(R.id.tv_kefu_title);
        tv_kefu_title.setText("");
        LinearLayout ll_kefuItem01 = view.findViewById(R.id.ll_kefuItem01);
        LinearLayout ll_kefuItem02 = view.findViewById(R.id.ll_kefuItem02);
        // The first item puts a plain-text clip labelled "text" on the system clipboard and
        // confirms with a toast.
        ll_kefuItem01.setOnClickListener(v -> {
            if(myClipboard != null){
                //创建新的粘贴数据对象
                ClipData myClip =
                        ClipData.newPlainText("text", "");
                //将创建的粘贴对象复制进系统的粘贴板，粘贴板——指的是系统服务，可以进行复制和粘贴
                myClipboard.setPrimaryClip(myClip);
                ToastUtil.setToast("\u5df2\u590d\u5236\u5fae\u4fe1\u53f7\uff0c\u8bf7\u81f3\u5fae\u4fe1\u6dfb\u52a0\u597d\u53cb\uff01");
            }else{
                ToastUtil.setToast("");
            }
        });
        ll_kefuItem02.setOnClickListener(v -> {
            // Without CALL_PHONE this item only shows a dialog. Unlike goPhone, it never asks for
            // the permission, so a grant has to come from somewhere else.
            if (ActivityCompat.checkSelfPermission(PayOrderDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //授权失败
                showIosDialog("");
            } else {
                // The call is placed only when the presenter has location info with a non-empty
                // street; otherwise the tap does nothing. The province check then picks one of two
                // ACTION_CALL targets.
                MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
                if(myLocationInfo != null && !NullUtil.isEmpty(myLocationInfo.getStreet())){
                    if(!myLocationInfo.getProvince().equals("")){
                        // 用intent启动拨打电话
                        Intent intent1 = new Intent(Intent.ACTION_CALL);
                        Uri data_tel = Uri.parse("");
                        intent1.setData(data_tel);
                        // Starts the call directly with startActivity, not with baseStartActivity
                        // as the rest of the screen does.
                        startActivity(intent1);

                    }else{
                        Intent intent1 = new Intent(Intent.ACTION_CALL);
                        Uri data_tel = Uri.parse("");
                        intent1.setData(data_tel);
                        startActivity(intent1);
                    }
                }
            }

        });
        // The close icon only dismisses the dialog; the dialog object stays in kefuDialog for
        // reuse.
        ImageView iv_kefu_close = view.findViewById(R.id.iv_kefu_close);
        iv_kefu_close.setOnClickListener(v -> {
            if(kefuDialog != null){
                kefuDialog.dismiss();
            }
        });
        kefuDialog.setContentView(view);
    }


    /**
     * 订单获取成功
     * @param dataBean
     */
    @Override
    public void orderDetail(OrderDetailBean dataBean) {

        OrderDetailBean.DataBean.DetailBean detailBean = dataBean.getData().getDetail();
        // The isPay extra hides the top buttons, but the status 1 branch below sets the row
        // visible again, so for unpaid orders that branch wins.
        if(mIsPay > 0){
            ll_orderTopBtn.setVisibility(View.GONE);
        }
        if(dataBean.getData().getDetail() != null){
            // For type 1, the whole bean goes to OrderPayActivity as an extra and this screen
            // closes. The lines after finish still fill the views during this call.
            if(mType == 1){
                Intent intent = new Intent(mActivity,OrderPayActivity.class);
                intent.putExtra("orderDetailBean",dataBean);
                baseStartActivity(intent);
                finish();
            }
            mOrderStatus = detailBean.getOrderstatus();
            mOrderType = detailBean.getOrdertype();
            mShopName = detailBean.getShopname();
            mOrderName = detailBean.getComboname();
            mOrderIco = detailBean.getComboico();

            // A paytype above 1 selects the first label and anything else the second.
            tv_payType.setText(detailBean.getPaytype() > 1 ? "":"");
            // Status 1 shows the top buttons. For type 1 it fills only the contacts; other types
            // reveal the driver section but hide its progress row and assign label.
            if(mOrderStatus == 1){
                ll_orderTopBtn.setVisibility(View.VISIBLE);
                tv_order_PayStayServicerPayType.setText("");
                if(mOrderType == 1){
                    tv_contactsName.setText(detailBean.getContactsname());
                    tv_contactsPhone.setText(detailBean.getContactsphone());
                }else{
                    tv_daijiaApai.setVisibility(View.GONE);
                    ll_daijiaJingdu.setVisibility(View.GONE);
                    ll_daijia.setVisibility(View.VISIBLE);
                    ll_orderDaijia.setVisibility(View.VISIBLE);
                    tv_contactsName.setText(detailBean.getContactsname());
                    tv_contactsPhone.setText(detailBean.getContactsphone());
                    mDaijiaId = detailBean.getSubstituteid();
                    tv_daijiaName.setText(detailBean.getName());
                    tv_daijiaPhone.setText(detailBean.getPhone());
                    tv_daijiaJTime.setText(detailBean.getReceptiontime());
                    tv_daijiaJAddress.setText(detailBean.getBeginaddress());
                    tv_daijiaHAddress.setText(detailBean.getEndaddress());
                }
            }else if(mOrderStatus == 2 || mOrderStatus == 3 || mOrderStatus == 4){
                ll_payTime.setVisibility(View.VISIBLE);
                ll_payNum.setVisibility(View.VISIBLE);
                ll_payType.setVisibility(View.VISIBLE);
                tv_contactsName.setText(detailBean.getContactsname());
                tv_contactsPhone.setText(detailBean.getContactsphone());
                if(mOrderType == 1){
                    tv_order_PayStayServicerPayType.setText("");
                    ll_quan.setVisibility(View.VISIBLE);
                }else{
                    ll_daijia.setVisibility(View.VISIBLE);
                    tv_daijiaApai.setVisibility(View.VISIBLE);
                    ll_orderDaijia.setVisibility(View.VISIBLE);
                    tv_daijiaJTime.setText(detailBean.getReceptiontime());
                    tv_daijiaJAddress.setText(detailBean.getBeginaddress());
                    tv_daijiaHAddress.setText(detailBean.getEndaddress());
                    mDaijiaId = detailBean.getSubstituteid();
                    tv_daijiaName.setText(detailBean.getName());
                    tv_daijiaPhone.setText(detailBean.getPhone());
                }
                // Shows the QR dialog automatically, but only if it is not already open. The image
                // is drawn only when a serial number exists; otherwise the ticket text appears
                // above an empty image view.
                if(mDialog != null && !mDialog.isShowing()) {
                    if(!NullUtil.isEmpty(detailBean.getSerialnum())){
                        // The QR payload is the Gson JSON of a QRCodeBean built from the order id,
                        // shop id and ticket number, drawn as a 300×300 bitmap by ZXingUtils.
                        QRCodeBean qrCodeBean = new QRCodeBean(1,3,detailBean.getId(),new QRCodeBean.DataBean(detailBean.getShopid(),0,detailBean.getTicketnum()));
                        Gson gson = new Gson();
                        String qrcodesContent = gson.toJson(qrCodeBean);
                        Bitmap qrcodes = ZXingUtils.createQRImage(qrcodesContent.toString(), 300, 300);
                        iv_orderCombonameTicketnumDialogErweima.setImageBitmap(qrcodes);
                    }
                    // A null ticket number becomes empty text. Otherwise every match of
                    // RegexUtil.regex is replaced with RegexUtil.T before display.
                    tv_orderCombonameTicketnumDialog.setText((detailBean.getTicketnum() == null ? "" : detailBean.getTicketnum().replaceAll(RegexUtil.regex,RegexUtil.T)));
                    mDialog.show();
                }
            }else if(mOrderStatus == 5 || mOrderStatus == 6 || mOrderStatus == 7){


                tv_contactsName.setText(detailBean.getContactsname());
                tv_contactsPhone.setText(detailBean.getContactsphone());
                if(mOrderType == 1){
                    tv_order_PayStayServicerPayType.setText("");
                    ll_quan.setVisibility(View.VISIBLE);
                    tv_orderCombonameTicketnum.getPaint().setAntiAlias(true);
                    // OR-ing STRIKE_THRU_TEXT_FLAG into the current flags keeps the paint's other
                    // flags, such as the anti-alias flag set just before.
                    tv_orderCombonameTicketnum.getPaint().setFlags(tv_orderCombonameTicketnum.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ll_chakanerweima.setVisibility(View.GONE);
                }else{
                    ll_daijia.setVisibility(View.VISIBLE);
                    ll_orderDaijia.setVisibility(View.VISIBLE);
                    ll_daijiaName.setVisibility(View.VISIBLE);
                    ll_daijiaPhone.setVisibility(View.VISIBLE);
                    tv_daijiaApai.setVisibility(View.GONE);
                    tv_daijiaJTime.setText(detailBean.getReceptiontime());
                    tv_daijiaJAddress.setText(detailBean.getBeginaddress());
                    tv_daijiaHAddress.setText(detailBean.getEndaddress());
                    mDaijiaId = detailBean.getSubstituteid();
                    tv_daijiaName.setText(detailBean.getName());
                    tv_daijiaPhone.setText(detailBean.getPhone());
                }
                ll_payType.setVisibility(View.VISIBLE);
                ll_payNum.setVisibility(View.VISIBLE);
                ll_payTime.setVisibility(View.VISIBLE);
                ll_startTime.setVisibility(View.VISIBLE);
                tv_startTime.setText(detailBean.getBeginupkeeptime());
            }else if(mOrderStatus == 8 || mOrderStatus == 9 || mOrderStatus == 10){


                tv_contactsName.setText(detailBean.getContactsname());
                tv_contactsPhone.setText(detailBean.getContactsphone());
                ll_payTime.setVisibility(View.VISIBLE);
                ll_payNum.setVisibility(View.VISIBLE);
                ll_payType.setVisibility(View.VISIBLE);
                if(mOrderType == 1){
                    tv_order_PayStayServicerPayType.setText("");
                    ll_quan.setVisibility(View.VISIBLE);
                    tv_orderCombonameTicketnum.getPaint().setAntiAlias(true);
                    tv_orderCombonameTicketnum.getPaint().setFlags(tv_orderCombonameTicketnum.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ll_chakanerweima.setVisibility(View.GONE);
                    tv_startTime.setText(detailBean.getBeginupkeeptime());
                    tv_endTime.setText(detailBean.getEndupkeeptime());
                    ll_startTime.setVisibility(View.VISIBLE);
                    ll_endTime.setVisibility(View.VISIBLE);
                }else{
                    ll_daijia.setVisibility(View.VISIBLE);
                    ll_daijiaName.setVisibility(View.VISIBLE);
                    ll_daijiaPhone.setVisibility(View.VISIBLE);
                    ll_startTime.setVisibility(View.VISIBLE);
                    ll_endTime.setVisibility(View.VISIBLE);
                    ll_orderDaijia.setVisibility(View.VISIBLE);
                    tv_daijiaApai.setVisibility(View.GONE);
                    tv_daijiaJTime.setText(detailBean.getReceptiontime());
                    tv_daijiaJAddress.setText(detailBean.getBeginaddress());
                    tv_daijiaHAddress.setText(detailBean.getEndaddress());
                    tv_startTime.setText(detailBean.getBeginupkeeptime());
                    tv_endTime.setText(detailBean.getEndupkeeptime());

                    mDaijiaId = detailBean.getSubstituteid();
                    tv_daijiaName.setText(detailBean.getName());
                    tv_daijiaPhone.setText(detailBean.getPhone());
                }

            }


            else if(mOrderStatus == 9){
                tv_order_PayStayServicerPayType.setText("");
            }


            // The header fields below are filled for every status, including statuses that no
            // branch above covers.
            ImgDataUtil.loadImage(mActivity,detailBean.getComboico()+"",iv_orderCombonameIco);
            tv_orderCombonameName.setText(detailBean.getComboname());
            tv_orderCombonameName1.setText(detailBean.getComboname());
            tv_orderCombonamePrice.setText(detailBean.getPaymoney()+"");
            tv_orderCombonameTicketnum.setText((detailBean.getTicketnum() == null ? "" : detailBean.getTicketnum().replaceAll(RegexUtil.regex,RegexUtil.T)));
            tv_orderCombonameOrdernum.setText(detailBean.getOrdernum());
            tv_orderCombonameOrderTime.setText(detailBean.getCreatetime());
            tv_orderCombonameOrderPayTime.setText(detailBean.getPaytime());
            tv_orderCombonameSerialnum.setText(detailBean.getSerialnum());
            // Without car data the tap goes to CarChooseActivity. Otherwise
            // ShopServiceDetailsActivity gets the shop id, package id and the order as a JSON
            // string, not as the bean object sent to OrderPayActivity.
            ll_CombonameDetails.setOnClickListener(v -> {
                if(mvpPresenter.getMyCarData() == null){
                    baseStartActivity(CarChooseActivity.class);
                    return;
                }else{
                    Intent intent = new Intent(mActivity, ShopServiceDetailsActivity.class);
                    intent.putExtra("shopid",dataBean.getData().getDetail().getShopid());
                    intent.putExtra("serviceId",dataBean.getData().getDetail().getComboid());
                    intent.putExtra("orderDetailBean", new Gson().toJson(dataBean));
                    baseStartActivity(intent);
                }
            });
            // An empty shop phone only shows a toast. Otherwise a confirmation dialog leads to
            // goPhone, which asks for CALL_PHONE when it is missing.
            ll_call_phone.setOnClickListener(v -> {
                if(NullUtil.isEmpty(dataBean.getData().getDetail().getShopphone())){
                    ToastUtil.setToast("");
                }else{
                    showIosDialog("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data_tel = Uri.parse("" + dataBean.getData().getDetail().getShopphone());
                            intent.setData(data_tel);
                            goPhone(intent);
                        }
                    },1);
                }
            });
            // Passes latitude first and longitude second, matching goMap's parameter order.
            ll_goMapShop.setOnClickListener(view -> {

                goMap(dataBean.getData().getDetail().getLatitude(), dataBean.getData().getDetail().getLongitude(), dataBean.getData().getDetail().getShopname());
            });
            // Types 4 and 5 replace, not add to, their amount, so only the last such item counts.
            // Other types add to both totals: items of money 50 and 30 give mZongPrice 80.
            for(OrderDetailBean.DataBean.GoodsListBean itemlist:dataBean.getData().getGoodsList()){
                if(itemlist.getGoodstype() == 4){
                    mYhMoney = itemlist.getGoodsmoney();
                }else if(itemlist.getGoodstype() == 5){
                    mHbMoney = itemlist.getGoodsmoney();
                }else{
                    mZongPrice += itemlist.getGoodsmoney();
                    mMenshiPrice += itemlist.getGoodsshopmoney();
                }

                // Type 3 fills only the driver line and gets no row. Types 4 and 5 get a row whose
                // second column shows "- amount", while other types show the quantity there.
                if(itemlist.getGoodstype() == 3){
                    order_daijiaName.setText(itemlist.getGoodsname());
                    order_daijiaPrice.setText(itemlist.getGoodsmoney()+"");
                }else if(itemlist.getGoodstype() == 4 || itemlist.getGoodstype() == 5){

                    View itemView = LayoutInflater.from(mActivity).inflate(R.layout.pay_order_details_goods_item,ll_service_goods_details_item,false);
                    TextView tv_goods_details_title = itemView.findViewById(R.id.tv_goods_details_title);
                    TextView tv_goods_details_count = itemView.findViewById(R.id.tv_goods_details_count);
                    ImageView img = itemView.findViewById(R.id.iv_goods_ico);
                    ImgDataUtil.loadImage(mActivity,itemlist.getGoodsico()+"",img);
                    TextView tv_goods_details_price = itemView.findViewById(R.id.tv_goods_details_price);
                    // The price column is shop price times quantity: a shop price of 25 and a
                    // quantity of 2 prints 50, formatted by Java string concatenation.
                    tv_goods_details_price.setText(itemlist.getGoodsshopmoney() * itemlist.getGoodsnum() +"");
                    tv_goods_details_title.setText(itemlist.getGoodsname());
                    tv_goods_details_count.setText("- " + itemlist.getGoodsmoney());
                    ll_service_goods_details_item.addView(itemView);
                }else{
                    View itemView = LayoutInflater.from(mActivity).inflate(R.layout.pay_order_details_goods_item,ll_service_goods_details_item,false);
                    TextView tv_goods_details_title = itemView.findViewById(R.id.tv_goods_details_title);
                    TextView tv_goods_details_count = itemView.findViewById(R.id.tv_goods_details_count);
                    ImageView img = itemView.findViewById(R.id.iv_goods_ico);
                    ImgDataUtil.loadImage(mActivity,itemlist.getGoodsico()+"",img);
                    TextView tv_goods_details_price = itemView.findViewById(R.id.tv_goods_details_price);
                    tv_goods_details_price.setText(itemlist.getGoodsshopmoney() * itemlist.getGoodsnum() +"");
                    tv_goods_details_title.setText(itemlist.getGoodsname());
                    tv_goods_details_count.setText(itemlist.getGoodsnum()+"");
                    ll_service_goods_details_item.addView(itemView);
                }
            }
            // The total comes straight from the detail's combomoney, not from the loop's sums. The
            // discount line adds the two doubles, so 5 and 3 print as "8.0".
            tv_goods_details_zongjia.setText(dataBean.getData().getDetail().getCombomoney()+"");
            tv_goods_details_youhui_zongjia.setText((mYhMoney + mHbMoney)+"");
            tv_service_shop_name.setText(dataBean.getData().getDetail().getShopname());
            tv_service_shop_area.setText(dataBean.getData().getDetail().getAddress());
            // split("") breaks the car detail into single characters, so any detail of two or more
            // characters sets the full text as the car type; a shorter detail leaves the view as
            // it was.
            String[] spilt = dataBean.getData().getDetail().getCardetail().split("");
            if(spilt.length > 1){
                String carNumDetails = "";
                for(int i = 1; i < spilt.length; i++){
                    carNumDetails = carNumDetails+" "+spilt[i];
                }
                tv_order_details_car_type.setText(dataBean.getData().getDetail().getCardetail());
            }

            // Builds the same QR content as the automatic path on every tap, so the image always
            // matches the order this listener captured.
            ll_chakanerweima.setOnClickListener(view -> {
                if(!NullUtil.isEmpty(detailBean.getSerialnum())){
                    QRCodeBean qrCodeBean = new QRCodeBean(1,3,detailBean.getId(),new QRCodeBean.DataBean(detailBean.getShopid(),0,detailBean.getTicketnum()));
                    Gson gson = new Gson();
                    String qrcodesContent = gson.toJson(qrCodeBean);
                    Bitmap qrcodes = ZXingUtils.createQRImage(qrcodesContent.toString(), 300, 300);
                    iv_orderCombonameTicketnumDialogErweima.setImageBitmap(qrcodes);
                }
                tv_orderCombonameTicketnumDialog.setText((detailBean.getTicketnum() == null ? "" : detailBean.getTicketnum().replaceAll(RegexUtil.regex,RegexUtil.T)));
                mDialog.show();
            });
            // Copies the order number under the label "text" and toasts; a null clipboard gives a
            // toast only.
            tv_orderCombonameOrdernumCopy.setOnClickListener(view -> {
                if(myClipboard != null){
                    //创建新的粘贴数据对象
                    ClipData myClip =
                            ClipData.newPlainText("text", detailBean.getOrdernum());
                    //将创建的粘贴对象复制进系统的粘贴板，粘贴板——指的是系统服务，可以进行复制和粘贴
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtil.setToast("");
                }else{
                    ToastUtil.setToast("");
                }
            });
            // Shows a warning dialog with a cancel button. Confirming dismisses it and asks the
            // presenter to delete the order, and success arrives in deleteOrder.
            tv_CencelOrder.setOnClickListener(view -> new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("").setContentText("\u662f\u5426\u53d6\u6d88\u8ba2\u5355\uff1f")
                    .setCancelText("").showCancelButton(true)
                    .setConfirmText("").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            //确认取消订单
                            mvpPresenter.deleteOrder(mOrderId);
                        }
                    }).show());
            // Opens the payment screen with the bean as an extra. Unlike the mType 1 path, this
            // screen stays open underneath.
            tv_PayOrder.setOnClickListener(view -> {
                Intent intent = new Intent(mActivity,OrderPayActivity.class);
                intent.putExtra("orderDetailBean",dataBean);
                baseStartActivity(intent);
            });
        }
    }

    /**
     * 取消订单成功
     * @param dataBean
     */
    @Override
    public void deleteOrder(Publicbean dataBean) {
        // After the toast, a SubmitOrderBean is posted on the RxBus so other subscribers can react
        // to the cancellation, and then the screen closes.
        ToastUtil.setToast("\u53d6\u6d88\u8ba2\u5355\u6210\u529f!");
        RxBus.getInstance().post(new SubmitOrderBean(""));
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result code of 999 from any activity started for a result closes this screen as well;
        // all other codes are ignored.
        if(resultCode == 999){
            finish();
        }
    }


    /**
     * 跳转地图
     */
    private void goMap(final double mLatitude, final double mLongitude, final String title) {
        // Offers three map choices. The tapped index (0, 1 or 2) selects the matching MapUtil
        // install check, and a missing app gives a toast instead of navigation.
        new AlertDialog.Builder(mActivity)
                .setTitle("")
                .setItems(new String[]{"", "", ""},new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        if(which==0){
                            if (MapUtil.isGdMapInstalled()) {
                                // bd09_To_Gcj02 takes longitude before latitude, the reverse of
                                // goMap's parameters. All three choices run the same conversion
                                // before handing the point to MapUtil.
                                GPS latLonPoint = GPSConverterUtils.bd09_To_Gcj02(mLongitude, mLatitude);
                                MapUtil.openGaoDeNavi(mActivity, 0,0 ,null, latLonPoint.getLon(), latLonPoint.getLat(), title);
                            } else {
                                Toast.makeText(mActivity, "\u5c1a\u672a\u5b89\u88c5\u9ad8\u5fb7\u5730\u56fe", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if(which==1){
                            if (MapUtil.isBaiduMapInstalled()) {
                                GPS latLonPoint = GPSConverterUtils.bd09_To_Gcj02(mLongitude, mLatitude);
                                MapUtil.openBaiDuNavi(mActivity, 0,0 ,null, latLonPoint.getLon(), latLonPoint.getLat(), title);
                            } else {
                                Toast.makeText(mActivity, "\u5c1a\u672a\u5b89\u88c5\u767e\u5ea6\u5730\u56fe", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if(which==2){
                            if (MapUtil.isTencentMapInstalled()) {
                                GPS latLonPoint = GPSConverterUtils.bd09_To_Gcj02(mLongitude, mLatitude);
                                MapUtil.openTencentMap(mActivity, 0,0 ,null, latLonPoint.getLon(), latLonPoint.getLat(), title);
                            } else {
                                Toast.makeText(mActivity, "\u5c1a\u672a\u5b89\u88c5\u817e\u8baf\u5730\u56fe", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).create().show();
    }

    /**
     * 响应式编程
     */
    @Override
    protected void onDestroy() {
        // Disposing the subscription stops RxBus from calling finish on an activity that is
        // already destroyed.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    private void operateBus() {
        // Listens only for VisibilityEvent. The map step casts the raw bus object, and any
        // non-null event closes this screen.
        busDisposable = RxBus.getInstance().observe(VisibilityEvent.class).map(new Function<Object, VisibilityEvent>() {
            @Override
            public VisibilityEvent apply(Object o) throws Exception {
                return (VisibilityEvent) o;
            }
        }).subscribe(new Consumer<VisibilityEvent>() {
            @Override
            public void accept(VisibilityEvent clickEvent) throws Exception {
                if (null != clickEvent) {
                    finish();
                }
            }
        });
    }

    /**
     * 拨打电话
     * @param intent
     */
    private void goPhone(Intent intent) {
        // Stores the Intent before the permission request so the result callback can replay it.
        // Request code 1 here matches case 1 in onRequestPermissionsResult.
        mIntent = intent;
        if(ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(mActivity,new String[]{Manifest.permission.CALL_PHONE},1);
        }else{
            // With the permission already held, the call starts right away through
            // baseStartActivity.
            baseStartActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 1:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked first. After a grant, goPhone runs again, re-checks the permission and
                // starts the stored call.
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    goPhone(mIntent);
                }else{
                    Toast.makeText(mActivity,"\u4f60\u62d2\u7edd\u4e86\u6743\u9650\u7533\u8bf7\uff0c\u53ef\u80fd\u65e0\u6cd5\u62e8\u6253\u7535\u8bdd\uff01",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
