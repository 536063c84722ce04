/*
 * Runs the order form for one service package. initData reads the package from the intent, lists
 * its goods and services, and asks the presenter for coupons and red packets. The presenter's
 * callbacks (togetComboPopupToYh/Hb, then toYhCheckIndexId/toHbCheckIndexId) update the shared
 * discount fields mYhId, mYhMoney, mHbId and mHbMoney and recompute the total shown. A radio group
 * switches on the pick-up-and-return option, whose fee arrives through toSubstituteData once both
 * addresses are set. A logged-in user goes straight to OrderPayActivity. A guest first logs in by
 * SMS code, and tofindMyCar then opens the pay screen. Bus subscriptions made in initView follow
 * login and address events and are cleared in onDestroy.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.event.PickAndSendAddressEvent;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.OrderHbCouponListAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.OrderYhCouponListAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GetSubstituteBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderHbComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderYhComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.presenter.OrderDetailsPresenter;
import com.jalvivio.zyp.mycar.mvp.view.OrderDetailsView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.AndroidIDUtil;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.PhoneFormatCheckUtils;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页
 */
public class OrderDetailsActivity extends MvpActivity<OrderDetailsPresenter> implements OrderDetailsView {

    /**
     * Bottom sheets built once in initView and reused; each tap on a coupon or red packet row
     * reloads the list behind them before showing.
     */
    Dialog yhDialog = null;
    Dialog hbDialog = null;
    /**
     * 1 while radioButton_01 is checked, 2 while radioButton_02 is checked; 2 shows the address
     * rows, makes both addresses and a loaded pick-up price required on submit, and is forwarded
     * to the pay screen.
     */
    private int  car_selector = 1;
    @BindView(R.id.iv_myLocationInfo)
    ImageView iv_myLocationInfo;
    @BindView(R.id.ll_orderDetailsServiceList)
    LinearLayout ll_orderDetailsServiceList;


    @BindView(R.id.osv_shopDetailsScrollView)
    ScrollView osv_shopDetailsScrollView;
    @BindView(R.id.service_title)
    TextView service_title;
    @BindView(R.id.service_deputy_title)
    TextView service_deputy_title;
    //请选择优惠券
    @BindView(R.id.tv_yh_money)
    TextView tv_yh_money;
    //请选择优惠券按钮
    @BindView(R.id.ll_order_youhui)
    LinearLayout ll_order_youhui;
    //请选择红包
    @BindView(R.id.tv_hb_money)
    TextView tv_hb_money;
    //请选择红包按钮
    @BindView(R.id.ll_order_hongbao)
    LinearLayout ll_order_hongbao;
    @BindView(R.id.ll_order_details_car_selector)
    LinearLayout ll_order_details_car_selector;
    @BindView(R.id.tv_pickCar)
    TextView tv_pickCar;
    @BindView(R.id.tv_sendCar)
    TextView tv_sendCar;
    @BindView(R.id.tv_carTime)
    TextView tv_carTime;
    @BindView(R.id.tv_myLocationName)
    EditText tv_myLocationName;
    @BindView(R.id.tv_myLocationPhone)
    EditText tv_myLocationPhone;
    @BindView(R.id.ll_tv_myLocationPhone)
    LinearLayout ll_tv_myLocationPhone;
    @BindView(R.id.ll_quickLogin)
    LinearLayout ll_quickLogin;
    @BindView(R.id.ll_quickInLogin)
    LinearLayout ll_quickInLogin;
    @BindView(R.id.tv_myLocationName_quick)
    EditText tv_myLocationName_quick;
    @BindView(R.id.tv_myLocationPhone_quick)
    EditText tv_myLocationPhone_quick;
    @BindView(R.id.tv_sendCode_quick)
    TextView tv_sendCode_quick;
    //接送车价格
    @BindView(R.id.tv_oreder_details_jiesongche_price)
    TextView tv_oreder_details_jiesongche_price;
    //商品价格
    @BindView(R.id.tv_oreder_details_goods_price)
    TextView tv_oreder_details_goods_price;
    //订单金额
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_order_details_car_brand)
    TextView tv_order_details_car_brand;
    @BindView(R.id.tv_order_details_car_type)
    TextView tv_order_details_car_type;

    /**
     * Read from intent extras in initData (0 when absent) and forwarded unchanged to
     * OrderPayActivity.
     */
    private int mShopId=0;
    private int mServiceId=0;
    /**
     * Package id taken from shopComboDetailBean; every coupon and red packet query is keyed by it.
     */
    private int  mComboid=0;
    private boolean isPickSend=false;
    private MyLocationBean myLocationBean = null;
    /**
     * Set only by toSubstituteData when the server returns a positive id; while null, the pick-up
     * fee is not added and submitting with car_selector 2 is refused.
     */
    private GetSubstituteBean.DataBean.DetailtBean detailtBean=null;
    /**
     * Null means no logged-in user: the title reads as quick order and the coupon, red packet and
     * phone rows are hidden in favour of the SMS login block.
     */
    private LoginBean loginBean = null;
    /**
     * Package passed in by the caller; read again in onRestart and forwarded to the pay screen.
     */
    private ShopComboDetailBean shopComboDetailBean=null;
    /**
     * Time picker built by initOptionPicker and shown from the ll_carTime row.
     */
    private OptionsPickerView pvOptions;
    @BindView(R.id.radioGroup_gender)
    RadioGroup radioGroup_gender;
    @BindView(R.id.btn_quickLogin)
    Button btn_quickLogin;

    @BindView(R.id.button2)
    LinearLayout button2;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_details;
    }
    /**
     * Used when the contact name is empty, both on entry and when a submit fails that check.
     */
    public  void  showSoftInputFromWindow(EditText editText)
    {
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
    /**
     * Compares the child's and the scroll view's on-screen tops and adds the gap to the current
     * scroll offset. Example: child top at 1400, scroll view top at 200, scrollY 300 gives a
     * target of 300 + 1400 - 200 = 1500, which brings the child to the top edge.
     */
    private void scrollToChild(View child)
    {
        int[] childLocation = new int[2];
        int[] scrollLocation = new int[2];
        child.getLocationOnScreen(childLocation);
        osv_shopDetailsScrollView.getLocationOnScreen(scrollLocation);
        osv_shopDetailsScrollView.smoothScrollTo(0, osv_shopDetailsScrollView.getScrollY() + childLocation[1] - scrollLocation[1]);
    }
    /**
     * Login state is read first because the title depends on it. The coupon adapters created here
     * are used by the presenter callbacks, so those callbacks rely on this having run.
     */
    @Override
    public void initView() {
        loginBean= mvpPresenter.initLoginBean();
        if(loginBean!=null)
        {
            mTitleWhiteOrBlack("订单详情");
        }else{
            mTitleWhiteOrBlack("快捷下单");
        }
        initOptionPicker();
        operateBus();
        // Starts the reception time at the current time until the picker overwrites it.
        tv_carTime.setText(""+ DateTimeUtil.getCurrentDateHHMM());
        initYhDialog();
        initHbDialog();
    }
    /**
     * The adapter is bound to the yhDatas list itself, so togetComboPopupToYh refreshes it by
     * clearing and refilling that same list; replacing the list object would detach it. The
     * presenter is passed in so taps in the list can reach it.
     */
    void initYhDialog()
    {
        yhDialog = new Dialog(mActivity, R.style.BottomDialogStyle);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.order_yh_bottom_dialog, null);
        RecyclerView rv_coupon_center=dialogView.findViewById(R.id.rv_coupon_center);
        ImageView iv_close =dialogView.findViewById(R.id.iv_close);
        // Closing only dismisses the sheet; the current selection and amounts stay as they were.
        iv_close.setOnClickListener(v->{
            if (yhDialog != null && yhDialog.isShowing()) {
                yhDialog.dismiss();
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(mActivity);
        layout.setOrientation(LinearLayoutManager.VERTICAL); // 设置 RecyclerView 布局方向
        rv_coupon_center.setLayoutManager(layout);
        rv_coupon_center.addItemDecoration(new SpacesItemDecoration(15));
        // The empty layout shows whenever yhDatas is empty, including after a failed load.
        yhAdapter = new OrderYhCouponListAdapter(R.layout.order_yh_coupon_item, yhDatas,mvpPresenter);
        //设置空布局
        yhAdapter.setEmptyView(R.layout.not_coupon_error, rv_coupon_center);
        rv_coupon_center.setAdapter(yhAdapter);
        yhDialog.setContentView(dialogView);
        yhDialog.getWindow().setGravity(Gravity.BOTTOM);

    }

    /**
     * Same structure as initYhDialog, for red packets: hbAdapter is bound to hbDatas, which
     * togetComboPopupToHb clears and refills.
     */
    void initHbDialog()
    {
        hbDialog = new Dialog(mActivity, R.style.BottomDialogStyle);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.order_hb_bottom_dialog, null);
        RecyclerView rv_coupon_center=dialogView.findViewById(R.id.rv_coupon_center);
        ImageView iv_close =dialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v->{
            if (hbDialog != null && hbDialog.isShowing()) {
                hbDialog.dismiss();
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(mActivity);
        layout.setOrientation(LinearLayoutManager.VERTICAL); // 设置 RecyclerView 布局方向
        rv_coupon_center.setLayoutManager(layout);
        rv_coupon_center.addItemDecoration(new SpacesItemDecoration(15));
        hbAdapter = new OrderHbCouponListAdapter(R.layout.order_hb_coupon_item, hbDatas,mvpPresenter);
        //设置空布局
        hbAdapter.setEmptyView(R.layout.not_coupon_hb_error, rv_coupon_center);
        rv_coupon_center.setAdapter(hbAdapter);
        hbDialog.setContentView(dialogView);
        hbDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Package price from the intent bean; the base of every total.
     */
    private double mComboMoney=0.0;
    /**
     * Pick-up service fee; added to the total only while car_selector is 2 and detailtBean is
     * loaded, zero otherwise.
     */
    private double mTcGoodsMoney=0.0;
    /**
     * Selected coupon and red packet ids; 0 means none and is what gets forwarded when nothing is
     * chosen.
     */
    private int mYhId=0;
    private int mHbId=0;
    /**
     * Amounts subtracted from the total; whole numbers, shown as "-" followed by the value.
     */
    private int mYhMoney=0;
    private int mHbMoney=0;
    /**
     * Beans stored through setYhBean/setHbBean; the index 3 logic compares their discount amounts
     * and the red packet's astricttype to decide which discount survives.
     */
    private OrderYhComboPopupBean.DataBean yhItem;
    private OrderHbComboPopupBean.DataBean hbItem;
    /**
     * With any index other than 1 this fills the coupon sheet. A response whose code is not 200,
     * or that has no data, shows a message and closes the sheet instead.
     */
    @Override
    public void togetComboPopupToYh(OrderYhComboPopupBean bean,int index) {
        // Index 1 is the automatic load after opening. It preselects the first coupon that the list
        // below offers, then asks for red packets, so the red packet check runs with yhItem already set.
        if(index==1)
        {
            //第一次进来：选优惠里面第一条数据
            if(bean.getData()!=null)
            {
                for(OrderYhComboPopupBean.DataBean item:bean.getData())
                {
                    // Strict comparison: a coupon whose threshold equals the package price is not
                    // eligible. Price 100 with threshold 100 is skipped; threshold 99 is taken.
                    if(mComboMoney>item.getAstrictmoney())
                    {
                        mvpPresenter.setYhBean(item);
                        // Index 3 marks an automatic pick, which toYhCheckIndexId weighs against
                        // any red packet already stored.
                        mvpPresenter.YhCheckIndexId(item.getId(),item.getDiscountsmoney(),3);
                        break;
                    }
                }
            }
            if(shopComboDetailBean.getData()!=null)
                mvpPresenter.getComboPopupToHb(mComboid,shopComboDetailBean.getData().getCombomoney(),1);//红包
        }else{
            // Cleared before refilling so repeated opens don't pile up entries; on a failed
            // response the list stays empty.
            yhDatas.clear();
            if(bean.getCode()==200&&bean.getData()!=null)
            {
                for(OrderYhComboPopupBean.DataBean item:bean.getData())
                {
                    // Same threshold filter as the automatic pick, so the sheet only offers
                    // coupons the price qualifies for.
                    if(mComboMoney>item.getAstrictmoney()) yhDatas.add(item);
                }
                yhAdapter.notifyDataSetChanged();
            }else{
                showIosDialog("暂无可用优惠券！");
                if (yhDialog != null && yhDialog.isShowing()) {
                    yhDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void togetComboPopupToHb(OrderHbComboPopupBean bean,int index) {
        // Index 1 takes the first red packet as returned, with no threshold check, then hands it
        // to toHbCheckIndexId with index 3 to settle any clash with the coupon. Other indexes fill
        // the red packet sheet.
        if(index==1)
        {
            //第一次进来：选红包里面第一条数据
            if(bean.getData()!=null&&bean.getData().size()>0)
            {
                OrderHbComboPopupBean.DataBean item=bean.getData().get(0);
                mvpPresenter.setHbBean(item);
                mvpPresenter.HbCheckIndexId(item.getId(),item.getDiscountsmoney(),3);
            }
        }else{
            // Cleared before refilling; an error code or missing data shows a message and closes
            // the sheet.
            hbDatas.clear();
            if(bean.getCode()==200&&bean.getData()!=null)
            {
                for(OrderHbComboPopupBean.DataBean item:bean.getData())
                {
                      hbDatas.add(item);
                }
                hbAdapter.notifyDataSetChanged();
            }else{
                showIosDialog("暂无可用红包！");
                if (hbDialog != null && hbDialog.isShowing()) {
                    hbDialog.dismiss();
                }
            }
        }
    }

    /**
     * Index 1 shows the given amount as is. Index 2 is a pick from the sheet, where id 0 clears
     * the coupon. Index 3 is an automatic pick that resolves clashes with a stored red packet. The
     * parameters shadow the fields, so "this." decides which one each line touches.
     */
    @Override
    public void toYhCheckIndexId(int mYhId, int mYhMoney,int index) {
        this.mYhId=mYhId;
        // Reset first so any branch that doesn't set it, such as index 3 with no stored coupon,
        // leaves no coupon discount in the total.
        this.mYhMoney=0;
        if(index==1)
        {
                tv_yh_money.setText("-"+mYhMoney);
                this.mYhMoney=mYhMoney;
        }else if(index==2){
            if(mYhId==0)
            {
                tv_yh_money.setText("请选择优惠券");
                // Clears the highlighted row so the sheet matches the cleared selection.
                yhAdapter.clearIndex();
            }else {
                this.mYhMoney=mYhMoney;
                // A red packet with astricttype 1 cannot be combined with a coupon. Choosing a
                // coupon drops it: HbCheckIndexId(0,0,2) comes back through toHbCheckIndexId,
                // which resets the red packet label and amount.
                if(hbItem!=null&&hbItem.getAstricttype()==1)
                {
                    if(hbItem!=null)
                    {
                        ToastUtil.setToast("该红包不能与优惠券叠加使用");
                        hbItem=null;
                        hbAdapter.clearIndex();
                        hbAdapter.isFistCheck = false;
                        mvpPresenter.HbCheckIndexId(0,0,2);
                    }
                }
                tv_yh_money.setText("-"+mYhMoney);
            }
            // Selecting or clearing from the sheet closes it.
            if (yhDialog != null && yhDialog.isShowing()) {
                yhDialog.dismiss();
            }
        }else if(index==3)
        {
            // When both are stored, the coupon is kept if its discount is at least the red
            // packet's, and the red packet is cleared. Example: coupon 20, red packet 15 keeps the
            // coupon; coupon 10, red packet 15 leaves the coupon amount at 0. This branch does not
            // look at astricttype.
            if(hbItem!=null&&yhItem!=null)
            {
                if(yhItem.getDiscountsmoney()>=hbItem.getDiscountsmoney()) //优惠券>=红包 [看优惠券是否符合红包]
                {
                    this.mYhId=yhItem.getId();
                    this.mYhMoney=yhItem.getDiscountsmoney();
                    tv_yh_money.setText("-"+ this.mYhMoney);
                    hbAdapter.clearIndex();
                    hbAdapter.isFistCheck = false;
                    mvpPresenter.HbCheckIndexId(0,0,2);
                    hbItem=null;
                }else{
                    // Lets the coupon adapter drop its first-item preselection.
                    yhAdapter.isFistCheck = false;
                    this.mYhId=0;
                    this.mYhMoney=0;
                }
            }else{
                // Only a coupon stored: apply it and push a cleared red packet state through
                // HbCheckIndexId(0,0,2).
                if(yhItem!=null)
                {
                    this.mYhId=yhItem.getId();
                    this.mYhMoney=yhItem.getDiscountsmoney();
                    tv_yh_money.setText("-"+yhItem.getDiscountsmoney());
                    mvpPresenter.HbCheckIndexId(0,0,2);
                }
            }
        }
        // Total = package price - coupon - red packet + pick-up fee. Example: 200 - 20 - 10 + 50
        // shows "¥ 190.0"; the sum is a double, so the text carries a decimal part.
        tv_order_price.setText("¥ "+(mComboMoney-this.mYhMoney-mHbMoney+mTcGoodsMoney));
    }

    /**
     * Mirror of toYhCheckIndexId for red packets, with the same index meanings; clashes are
     * decided by the stored hbItem's astricttype and the two discount amounts.
     */
    @Override
    public void toHbCheckIndexId(int mHbId, int mHbMoney,int index) {
        this.mHbId=mHbId;
        // Reset first so branches that don't assign it leave no red packet discount in the total.
        this.mHbMoney=0;
        if(index==1){
            tv_hb_money.setText("-"+mHbMoney);
            this.mHbMoney=mHbMoney;
        }else if(index==2){
            // Id 0 from the sheet, or from the clearing calls above, resets the label and
            // highlighted row.
            if(this.mHbId==0)
            {
                tv_hb_money.setText("请选择红包");
                hbAdapter.clearIndex();
            }else {
                this.mHbMoney= mHbMoney;
                // The check reads the stored hbItem, not the id just passed, so setHbBean must
                // already hold the chosen packet. With astricttype 1 the coupon is cleared through
                // YhCheckIndexId(0,0,2).
                if(hbItem!=null&&hbItem.getAstricttype()==1)
                {
                    if(yhItem!=null)
                    {
                       ToastUtil.setToast("该红包不能与优惠券叠加使用");
                       yhItem=null;
                    }
                    yhAdapter.clearIndex();
                    yhAdapter.isFistCheck = false;
                    mvpPresenter.YhCheckIndexId(0,0,2);
                }
                tv_hb_money.setText("-"+mHbMoney);
            }
            if (hbDialog != null && hbDialog.isShowing()) {
                hbDialog.dismiss();
            }
        }else if(index==3)
        {
            if(hbItem!=null&&yhItem!=null)
            {
                // A red packet whose astricttype is not 1 stacks with the coupon. Otherwise the
                // larger discount wins and a tie goes to the coupon: coupon 10 against red packet
                // 15 keeps the red packet; 15 against 15 drops it.
                if(hbItem.getAstricttype()!=1)
                {
                    this.mHbId=hbItem.getId();
                    this.mHbMoney= hbItem.getDiscountsmoney();
                    tv_hb_money.setText("-"+hbItem.getDiscountsmoney());
                }else{
                    if(yhItem.getDiscountsmoney()<hbItem.getDiscountsmoney())
                    {
                        this.mHbId=hbItem.getId();
                        yhAdapter.clearIndex();
                        yhAdapter.isFistCheck = false;
                        this.mHbMoney= hbItem.getDiscountsmoney();
                        tv_hb_money.setText("-"+hbItem.getDiscountsmoney());
                        mvpPresenter.YhCheckIndexId(0,0,2);
                        yhItem=null;
                    }else{
                        this.mHbId=0;
                        this.mHbMoney=0;
                        hbAdapter.isFistCheck = false;
                    }
                }
            }else{
                // Only a red packet stored: apply it as is.
                if(hbItem!=null)
                {
                    this.mHbId=hbItem.getId();
                    this.mHbMoney=hbItem.getDiscountsmoney();
                    tv_hb_money.setText("-"+hbItem.getDiscountsmoney());
                }
            }
        }
        // Same total formula as in toYhCheckIndexId, here reading the field mYhMoney and the
        // freshly set this.mHbMoney.
        tv_order_price.setText("¥ "+(mComboMoney-mYhMoney-this.mHbMoney+mTcGoodsMoney));
    }

    /**
     * Holds the red packet bean so the index 2 and index 3 checks can read its astricttype and
     * amount.
     */
    @Override
    public void setHbBean(OrderHbComboPopupBean.DataBean hbItem) {
        this.hbItem= hbItem;
    }

    /**
     * Holds the coupon bean for the index 3 comparison against the red packet.
     */
    @Override
    public void setYhBean(OrderYhComboPopupBean.DataBean yhItem) {
        this.yhItem= yhItem;
    }

    /**
     * Fills the page from the intent bean, starts the automatic coupon load for logged-in users,
     * wires the coupon and red packet rows, shows the current car, and sets up the service radio
     * group and contact fields. The package section is skipped when no bean was passed.
     */
    @Override
    public void initData() {
        mShopId= getIntent().getIntExtra("shopid",0);
        mServiceId=getIntent().getIntExtra("mServiceId",0);
        shopComboDetailBean=(ShopComboDetailBean)getIntent().getSerializableExtra("shopComboDetailBean");
        if(shopComboDetailBean!=null)
        {
            mComboid=shopComboDetailBean.getData().getId();
            service_title.setText(""+shopComboDetailBean.getData().getComboname());
            service_deputy_title.setText(""+shopComboDetailBean.getData().getTitle());
             // One row per goods item with its quantity, then one row per service with a fixed
             // count of 1, all in the same container.
             for(ShopComboDetailBean.DataBean.GoodsListBean bean: shopComboDetailBean.getData().getGoodsList())
             {
                 View view= LayoutInflater.from(mActivity).inflate(R.layout.order_details_goods_item,ll_orderDetailsServiceList,false);
                 TextView tv_goods_details_title=view.findViewById(R.id.tv_goods_details_title);
                 TextView tv_goods_details_count=view.findViewById(R.id.tv_goods_details_count);
                 ImageView iv_goods_ico=view.findViewById(R.id.iv_goods_ico);
                 ImgDataUtil.loadImage(mActivity,""+bean.getIco(),iv_goods_ico);
                 tv_goods_details_title.setText(bean.getGoodsname());
                 tv_goods_details_count.setText("× "+bean.getNum());
                 ll_orderDetailsServiceList.addView(view);
             }

            for(ShopComboDetailBean.DataBean.ServiceListBean bean: shopComboDetailBean.getData().getServiceList())
            {
                View view= LayoutInflater.from(mActivity).inflate(R.layout.order_details_goods_item,ll_orderDetailsServiceList,false);
                TextView tv_goods_details_title=view.findViewById(R.id.tv_goods_details_title);
                TextView tv_goods_details_count=view.findViewById(R.id.tv_goods_details_count);
                ImageView iv_goods_ico=view.findViewById(R.id.iv_goods_ico);
                ImgDataUtil.loadImage(mActivity,""+bean.getIco(),iv_goods_ico);
                tv_goods_details_title.setText(bean.getServicename());
                tv_goods_details_count.setText("× "+1);
                ll_orderDetailsServiceList.addView(view);
            }

            // With no discount yet, the goods price, total and pay button all start at the package
            // price.
            tv_oreder_details_goods_price.setText("¥ "+shopComboDetailBean.getData().getCombomoney());
            tv_order_price.setText("¥ "+shopComboDetailBean.getData().getCombomoney());
            mComboMoney=shopComboDetailBean.getData().getCombomoney();
            btn_quickLogin.setText("去支付 ¥ "+shopComboDetailBean.getData().getCombomoney());

            // Only logged-in users trigger the automatic coupon, then red packet, preselection
            // (index 1); guests have these rows hidden.
            if(loginBean!=null)
            {
                mvpPresenter.getComboPopupToYh(mComboid,shopComboDetailBean.getData().getCombomoney(),1);//优惠
            }
            // Each tap asks again with index 2 and shows the sheet straight away; the list updates
            // when the response reaches togetComboPopupToYh.
            ll_order_youhui.setOnClickListener(v->{
                ((OrderDetailsPresenter)mvpPresenter).getComboPopupToYh(mComboid,shopComboDetailBean.getData().getCombomoney(),2);//优惠
                yhDialog.show();
            });
            ll_order_hongbao.setOnClickListener(v->{
                ((OrderDetailsPresenter)mvpPresenter).getComboPopupToHb(mComboid,shopComboDetailBean.getData().getCombomoney(),2);//红包
                hbDialog.show();
            });
        }

        // Without a saved car the user is sent to car management with a toast, while this page
        // stays open underneath.
        MyCarDataBean myCarData=mvpPresenter.getMyCarData();
        if(myCarData!=null) {
            tv_order_details_car_type.setText("" + myCarData.getBrandname() + " " + myCarData.getSeriesname() + " " + myCarData.getYear() + "款 " + myCarData.getName());
        }else{
            baseStartActivity(MyCarManageActivity.class);
            ToastUtil.setToast(" 请选择车辆！");
        }


        // The first button drops the pick-up fee and hides the address rows. The second shows them
        // and adds the fee only if detailtBean has already been loaded; otherwise the fee comes in
        // later through toSubstituteData. The pay button text uses the package price without
        // discounts.
        radioGroup_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radioButton_01:
                        mTcGoodsMoney=0;
                        ll_order_details_car_selector.setVisibility(View.GONE);
                        tv_order_price.setText("¥ "+(mComboMoney-mYhMoney-mHbMoney));
                        btn_quickLogin.setText("去支付 ¥ "+shopComboDetailBean.getData().getCombomoney());
                        car_selector=1;
                        break;
                    case R.id.radioButton_02:
                        ll_order_details_car_selector.setVisibility(View.VISIBLE);
                        if(detailtBean!=null)
                        {
                            mTcGoodsMoney=detailtBean.getGoodsmoney();
                            tv_order_price.setText("¥ "+(mComboMoney-mYhMoney-mHbMoney+mTcGoodsMoney));
                            btn_quickLogin.setText("去支付 ¥ "+(shopComboDetailBean.getData().getCombomoney()+mTcGoodsMoney));
                        }
                        car_selector=2;
                        break;
                }
            }
        });
        // The contact name is prefilled from the "order_name" preference, which each successful
        // submit writes; if it is empty, the keyboard is opened on that field.
        myLocationBean=mvpPresenter.baseGetMyLocationData();
        tv_myLocationName.setText(SharedPreferencesUtil.getPString(mActivity,"order_name"));
        if(NullUtil.isEmpty(tv_myLocationName.getText().toString().trim()))
            showSoftInputFromWindow(tv_myLocationName);
        tv_myLocationPhone.setText(SharedPreferencesUtil.getUSER_MESSAGE(mActivity,"username"));
        // Guest layout: hide the submit bar, phone row, coupon and red packet rows, and show the
        // SMS login block.
        if(loginBean==null)
        {
            button2.setVisibility(View.GONE);
            ll_tv_myLocationPhone.setVisibility(View.GONE);
            ll_quickLogin.setVisibility(View.VISIBLE);
            ll_order_youhui.setVisibility(View.GONE);
            ll_order_hongbao.setVisibility(View.GONE);
        }
    }
    /**
     * On return from another screen, car, contact and package are refreshed, and every coupon and
     * red packet selection is reset to none. The total becomes package price plus any pick-up fee,
     * e.g. 200 + 50 gives "¥ 250.0". The coupon sheets are only reloaded when reopened.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        MyCarDataBean myCarData=mvpPresenter.getMyCarData();
        if(myCarData!=null&&!NullUtil.isEmpty(myCarData.getName()))
            tv_order_details_car_type.setText(""+myCarData.getBrandname()+" "+myCarData.getSeriesname()+" "+myCarData.getYear()+"款 "+ myCarData.getName());

        myLocationBean=mvpPresenter.baseGetMyLocationData();
        tv_myLocationName.setText(SharedPreferencesUtil.getPString(mActivity,"order_name"));
        if(NullUtil.isEmpty(tv_myLocationName.getText().toString().trim()))
            showSoftInputFromWindow(tv_myLocationName);
        tv_myLocationPhone.setText(SharedPreferencesUtil.getUSER_MESSAGE(mActivity,"username"));
        shopComboDetailBean=(ShopComboDetailBean)getIntent().getSerializableExtra("shopComboDetailBean");
        //数据刷新
        this.mYhId=0;
        this.mYhMoney=0;
        this.mHbId=0;
        this.mHbMoney=0;
        tv_yh_money.setText("请选择优惠券");
        tv_hb_money.setText("请选择红包");
        tv_order_price.setText("¥ "+(mComboMoney+mTcGoodsMoney));

    }
    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    /**
     * Starts the one-minute resend countdown once the presenter reports the code request; the
     * response body is not inspected.
     */
    @Override
    public void sendCode(Publicbean publicbean) {
                myCountDownTimer.start();
    }

    /**
     * Hides the loading shown before the address map screen opens, since leaving this page stops
     * it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hideLoading();
    }

    /**
     * Cancels the countdown and drops the bus subscriptions, so neither touches this page's views
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        myCountDownTimer.cancel();
        busDisposables.clear();
        super.onDestroy();
    }

    /**
     * 60 000 ms total with a tick every 1 000 ms, so the label counts down in whole seconds.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    @OnClick({R.id.btn_quickLogin, R.id.iv_myLocationInfo, R.id.tv_pushOrder, R.id.ll_kefu, R.id.tv_xieyi, R.id.tv_yisi,R.id.ll_pickCar, R.id.ll_sendCar, R.id.ll_carTime,R.id.ll_quickInLogin,R.id.tv_sendCode_quick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_kefu:
                // If the call permission is missing, a dialog asks the user to enable it and
                // nothing is dialled. With permission, no dialog appears when location info is
                // null or its street is empty. Otherwise the province decides which of two numbers
                // is offered.
                int phoneCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                if (phoneCheck != PackageManager.PERMISSION_GRANTED) {
                    showIosDialog("请打开拨打电话权限！");
                    return;
                }
                MyLocationInfo myLocationInfo= mvpPresenter.getMyLocationInfo();
                if(myLocationInfo!=null)
                {
                    if(!NullUtil.isEmpty(myLocationInfo.getStreet()))
                    {
                        if(myLocationInfo.getProvince().equals("贵州省"))
                        {
                            showIosDialog("是否拨打客服电话：55550100？" , v -> {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + "55550100");
                                intent.setData(data);
                                startActivity(intent);
                            }, 1);
                        }else{
                            showIosDialog("是否拨打客服电话：01055550100？" , v -> {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + "01055550100");
                                intent.setData(data);
                                startActivity(intent);
                            }, 1);
                        }
                    }
                }
                break;
            case R.id.iv_myLocationInfo:
                // Login is read again so a login made elsewhere decides between the location page
                // and the login page.
                loginBean=mvpPresenter.initLoginBean();
                if(loginBean!=null)
                {
                    baseStartActivity(MyLocationInfoActivity.class);
                }else{
                    baseStartActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_xieyi: //用户服务协议
                Intent service= new Intent(mActivity, Brower_Activity.class);
                service.putExtra("url", "https://api.carapp.example/mycarAPP/iAgreement/documentShow?id=2");
                service.putExtra("title", "用户服务协议");
                baseStartActivity(service);
                break;
            case R.id.tv_yisi://用户隐私政策
                Intent yisi= new Intent(mActivity, Brower_Activity.class);
                yisi.putExtra("url", "https://api.carapp.example/mycarAPP/iAgreement/documentShow?id=3");
                yisi.putExtra("title", "隐私政策");
                baseStartActivity(yisi);
                break;
            case R.id.ll_carTime:
                pvOptions.show();
                break;
            case R.id.ll_pickCar:
                // Both address rows open the map screen with request code 998; an extra named
                // "pick" or "send" tells it which address is wanted. The result is handled in
                // onActivityResult.
                Intent intent = new Intent(mActivity, SelectAddressByMapActivity.class);
                intent.putExtra("pick",998);
                startActivityForResult(intent,998);
                showLoading("");
                break;
            case R.id.ll_sendCar:
                Intent intent1 = new Intent(mActivity, SelectAddressByMapActivity.class);
                intent1.putExtra("send",998);
                startActivityForResult(intent1,998);
                showLoading("");
                break;
            // Checks run in this order: a saved car with a name, contact name, phone, and, for
            // car_selector 2, both addresses (placeholder text counts as unset) and a loaded
            // pick-up price. The name is saved only after all checks pass. Reception time is
            // DateTimeUtil.getCurrentTime() joined by a space to the picked "hour:minute".
            case R.id.tv_pushOrder: //提交订单
                String mNamePush = tv_myLocationName.getText().toString().trim();
                String mPhonePush = tv_myLocationPhone.getText().toString().trim();
                MyCarDataBean myCarData1=mvpPresenter.getMyCarData();
                String pickAddress=tv_pickCar.getText().toString().trim();
                String sendAddress=tv_sendCar.getText().toString().trim();
                String carTime= tv_carTime.getText().toString().trim();

                if(myCarData1!=null&&!NullUtil.isEmpty(myCarData1.getName()))
                {
                    if (NullUtil.isEmpty(mNamePush)) {
                        toastShow("请填写联系人");
                        showSoftInputFromWindow(tv_myLocationName);
                        tv_myLocationName.setHintTextColor(getResources().getColor(R.color.service_goumai));
                        scrollToChild(tv_myLocationName);
                        return;
                    }
                    if (NullUtil.isEmpty(mPhonePush)) {
                        toastShow("请输入联系人电话");
                        return;
                    }
                    if(car_selector==2)
                    {
                        // The row texts "接车地址" and "还车地址" are treated as not chosen, like empty
                        // text.
                        if (NullUtil.isEmpty(pickAddress)||pickAddress.equals("接车地址")) {
                            toastShow("请选择接车地址");
                            return;
                        }
                        if (NullUtil.isEmpty(sendAddress)||sendAddress.equals("还车地址")) {
                            toastShow("请选择还车地址");
                            return;
                        }
                       if(detailtBean==null)
                       {
                           toastShow("暂无接送车服务或其他原因，无法使用！");
                           return;
                       }
                    }
                        SharedPreferencesUtil.putPString(mActivity,"order_name",mNamePush);

                        Intent intentPushOrder = new Intent(mActivity, OrderPayActivity.class);
                        intentPushOrder.putExtra("shopComboDetailBean",shopComboDetailBean);
                        intentPushOrder.putExtra("car_selector",car_selector);
                        intentPushOrder.putExtra("detailtBean",detailtBean);
                        intentPushOrder.putExtra("orderName",""+mNamePush);
                        intentPushOrder.putExtra("orderPhone",""+mPhonePush);
                        intentPushOrder.putExtra("beginaddress",""+pickAddress);
                        intentPushOrder.putExtra("endaddress",""+sendAddress);
                        intentPushOrder.putExtra("mYhId",mYhId);
                        intentPushOrder.putExtra("mHbId",mHbId);
                        intentPushOrder.putExtra("mYhMoney",mYhMoney);
                        intentPushOrder.putExtra("mHbMoney",mHbMoney);
                        intentPushOrder.putExtra("shopid",mShopId);
                        intentPushOrder.putExtra("mServiceId",mServiceId);
                        intentPushOrder.putExtra("receptiontime",DateTimeUtil.getCurrentTime()+" "+carTime);
                        intentPushOrder.putExtra("lot1",lot1);
                        intentPushOrder.putExtra("lot2",lot2);
                        intentPushOrder.putExtra("lat1",lat1);
                        intentPushOrder.putExtra("lat2",lat2);
                        baseStartActivity(intentPushOrder);
                }else{
                    baseStartActivity(MyCarManageActivity.class);
                    ToastUtil.setToast(" 请选择车辆！");
                }

                break;
            // Guest order. The phone number is read from tv_myLocationName_quick and the code from
            // tv_myLocationPhone_quick, as the toasts show. Unlike the logged-in path, the name is
            // saved before the address checks. The SMS login result arrives in toCallbackSmsLogin.
            // With no car, CarChooseActivity opens instead.
            case R.id.btn_quickLogin: //快捷下单登录
                String mquickName = tv_myLocationName.getText().toString().trim();
                String mquickPhone = tv_myLocationName_quick.getText().toString().trim();
                String pickquickAddress=tv_pickCar.getText().toString().trim();
                String sendquickAddress=tv_sendCar.getText().toString().trim();
                MyCarDataBean myCarData3=mvpPresenter.getMyCarData();
                if (myCarData3!=null&&!NullUtil.isEmpty(myCarData3.getName())) {
                    if (NullUtil.isEmpty(mquickName)) {
                        toastShow("请填写联系人");
                        showSoftInputFromWindow(tv_myLocationName);
                        tv_myLocationName.setHintTextColor(getResources().getColor(R.color.service_goumai));
                        scrollToChild(tv_myLocationName);
                        return;
                    }

                    if (NullUtil.isEmpty(mquickPhone)) {
                        toastShow("手机号不能为空");
                        return;
                    }
                    SharedPreferencesUtil.putPString(mActivity,"order_name",mquickName);
                    if(car_selector==2)
                    {
                        if (NullUtil.isEmpty(pickquickAddress)||pickquickAddress.equals("接车地址")) {
                            toastShow("请选择接车地址");
                            return;
                        }
                        if (NullUtil.isEmpty(sendquickAddress)||sendquickAddress.equals("还车地址")) {
                            toastShow("请选择还车地址");
                            return;
                        }
                        if(detailtBean==null){
                            toastShow("暂无接送车服务或其他原因，无法使用！");
                            return;
                        }
                    }
                    //验证码
                    String mquickCode = tv_myLocationPhone_quick.getText().toString().trim();
                    mvpPresenter.mPostSmsLogin(mquickPhone, mquickCode, AndroidIDUtil.getAndroidId(mActivity));
                }else{
                    baseStartActivity(CarChooseActivity.class);
                    ToastUtil.setToast(" 请选择车辆！");
                }
                break;
            case R.id.ll_quickInLogin: //快捷登录并下单
                baseStartActivity(LoginActivity.class);
                break;
            case R.id.tv_sendCode_quick: //验证码
                // The number is validated, then kept in username, which the login callbacks later
                // store, use as the push alias and show as the contact phone.
                String codePhone = tv_myLocationName_quick.getText().toString().trim();
                if (NullUtil.isEmpty(codePhone)) {
                    toastShow("手机号不能为空");
                    return;
                }
                if (!PhoneFormatCheckUtils.isChinaPhoneLegal(codePhone)) {
                    toastShow("手机号格式错误");
                    return;
                }
                username = codePhone;
                mvpPresenter.getPhone_msg_send(codePhone, 1);
                break;
        }
    }

    /**
     * Longitude and latitude of the pick-up (1) and return (2) addresses; 0 until set by
     * onActivityResult, and forwarded as is to the pay screen.
     */
    private double lot1=0;
    private double lot2=0;
    private double lat1=0;
    private double lat2=0;
    /**
     * Keys on the result code 998, not the request code. Both labels are read before either is
     * updated, so when one address arrives, the other side's existing text decides whether both
     * are now set and the pick-up price can be requested through getSubstitute.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String pickAddress=tv_pickCar.getText().toString().trim();
        String sendAddress=tv_sendCar.getText().toString().trim();
        if(resultCode==998) {
            PickAndSendAddressEvent serializableExtra =(PickAndSendAddressEvent) data.getSerializableExtra("PickAndSendAddressEvent");
            if (serializableExtra != null) {
                if(serializableExtra.getAddressAtion()== PickAndSendAddressEvent.AddressAtion.PICK)
                {
                    tv_pickCar.setText(serializableExtra.getAddress());
                    lot1=serializableExtra.getLongitude();
                    lat1=serializableExtra.getLatitude();
                    if(!NullUtil.isEmpty(sendAddress)&&!sendAddress.equals("还车地址"))
                    {
                        mvpPresenter.getSubstitute();
                    }
                }else if(serializableExtra.getAddressAtion()== PickAndSendAddressEvent.AddressAtion.SEND)
                {
                    tv_sendCar.setText(serializableExtra.getAddress());
                    lot2=serializableExtra.getLongitude();
                    lat2=serializableExtra.getLatitude();
                    if(!NullUtil.isEmpty(pickAddress)&&!pickAddress.equals("接车地址"))
                    {
                        mvpPresenter.getSubstitute();
                    }
                }
            }
        }
    }
    /**
     * Picker columns: a single "今天" day entry plus hour and minute lists from DateTimeUtil; the
     * selection handler ignores the day column.
     */
    List<String> mDay=new ArrayList<>();
    List<String>  mHour= new ArrayList<>();
    List<String>  mMinute= new ArrayList<>();

    /**
     * The three columns are independent lists (setNPicker), so any hour pairs with any minute.
     * setSelectOptions(0,1) starts on the first day and the second hour entry. Touching outside
     * does not cancel.
     */
    private void  initOptionPicker(){
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_carTime.setText(mHour.get(option2)+":"+mMinute.get(options3));
            }
        })
                .setTitleText("选择时间")//标题
                .setContentTextSize(20)
                .setDividerColor(0xFF000000)
                .setSelectOptions(0,1)
                .setBgColor(0xFFffffff)
                .setTitleColor(0xFF000000)
                .setCancelColor(0xFFcccccc)
                .setSubmitColor(0xFFff0000)
                .setTextColorCenter(0xFF000000)
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .setBackgroundId(0)
                .build();
        mDay.add("今天");
        mHour = DateTimeUtil.getListHour();
        mMinute= DateTimeUtil.getListMinute();
        pvOptions.setNPicker(mDay,mHour, mMinute);
    }

    //计时器
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            tv_sendCode_quick.setClickable(false);
            // Integer division truncates: 59 400 ms remaining shows 59.
            tv_sendCode_quick.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
        }
        @Override
        public void onFinish() {
            tv_sendCode_quick.setText("重新发送");
            tv_sendCode_quick.setClickable(true);
        }
    }
    /**
     * Phone number for which the last code was requested; empty until then.
     */
    private String username = "";
    /**
     * A positive user id counts as success. It stores the phone, the login bean and a flag, saves
     * the current car to the account with saveMyCar, and posts the bean so the login subscriber in
     * operateBus switches the layout. tofindMyCar, the car-list callback, then completes the
     * order.
     */
    @Override
    public void toCallbackSmsLogin(LoginBean bean) {
        if (bean.getData().getId() > 0) {
            SharedPreferencesUtil.putUSER_MESSAGE(mActivity, username, "");
            SharedPreferencesUtil.putBean(mActivity, "LoginBean", bean);
            SharedPreferencesUtil.putUSER_MESSAGE_ISBANK(mActivity,false);
            MyCarDataBean myCarData3=  mvpPresenter.getMyCarData();
            mvpPresenter.saveMyCar(0, myCarData3.getCarid(), 1);
            RxBus.getInstance().post(bean);
        }
    }

    @Override
    public void tofindMyCar(MyCarBean bean) {
        // Each car with carstatus 1 is saved as the local car; if several match, the last one is
        // what remains.
        for (MyCarBean.DataBean item : bean.getData()) {
            if (item.getCarstatus() == 1) {
                mvpPresenter.baseSaveMyCarToData(item);
            }
        }
        App.getInstance().toSetPushAlisa(username);
        RxBus.getInstance().post(bean);
        ll_quickLogin.setVisibility(View.GONE);
        ll_tv_myLocationPhone.setVisibility(View.VISIBLE);
        button2.setVisibility(View.VISIBLE);
        tv_myLocationPhone.setText(username);
        // Opens the pay screen with the same order extras as the logged-in submit, except that no
        // coupon or red packet id or amount is passed, and the phone is the one typed into the
        // quick block.
        Intent intentPushOrder = new Intent(mActivity, OrderPayActivity.class);
        String mNamePush = tv_myLocationName.getText().toString().trim();
        String mPhonePush = tv_myLocationName_quick.getText().toString().trim();//快速下单的手机号
        String pickAddress=tv_pickCar.getText().toString().trim();
        String sendAddress=tv_sendCar.getText().toString().trim();
        String carTime= tv_carTime.getText().toString().trim();
        intentPushOrder.putExtra("shopComboDetailBean",shopComboDetailBean);
        intentPushOrder.putExtra("car_selector",car_selector);
        intentPushOrder.putExtra("orderName",""+mNamePush);
        intentPushOrder.putExtra("orderPhone",""+mPhonePush);
        intentPushOrder.putExtra("detailtBean",detailtBean);
        intentPushOrder.putExtra("beginaddress",""+pickAddress);
        intentPushOrder.putExtra("mServiceId",mServiceId);
        intentPushOrder.putExtra("endaddress",""+sendAddress);
        intentPushOrder.putExtra("shopid",mShopId);
        intentPushOrder.putExtra("receptiontime",DateTimeUtil.getCurrentTime()+" "+carTime);
        intentPushOrder.putExtra("lot1",lot1);
        intentPushOrder.putExtra("lot2",lot2);
        intentPushOrder.putExtra("lat1",lat1);
        intentPushOrder.putExtra("lat2",lat2);
        baseStartActivity(intentPushOrder);
    }

    /**
     * A detail id above 0 means the pick-up service is available. The fee is added to
     * mTcGoodsMoney only while car_selector is 2. The price label, total and pay button add this
     * response's fee directly. Example: 200 - 0 - 0 + 50 shows "¥ 250.0".
     */
    @Override
    public void toSubstituteData(GetSubstituteBean bean) {
        if (bean.getData().getDetailt().getId() > 0) {
            detailtBean=bean.getData().getDetailt();
            if(car_selector==2) mTcGoodsMoney=detailtBean.getGoodsmoney();
            tv_oreder_details_jiesongche_price.setText("¥ "+bean.getData().getDetailt().getGoodsmoney());
            tv_order_price.setText("¥ "+(mComboMoney-mYhMoney-mHbMoney+bean.getData().getDetailt().getGoodsmoney()));
            btn_quickLogin.setText("去支付 ¥ "+(shopComboDetailBean.getData().getCombomoney()+bean.getData().getDetailt().getGoodsmoney()));
        }else{
            ToastUtil.setToast("暂无代驾信息，无法使用此服务！");
        }
    }
    /**
     * These lists are the adapters' backing lists and are refilled in place by the popup
     * callbacks.
     */
    List<OrderYhComboPopupBean.DataBean> yhDatas=new ArrayList<>();
    OrderYhCouponListAdapter yhAdapter=null;
    OrderHbCouponListAdapter hbAdapter=null;
    List<OrderHbComboPopupBean.DataBean> hbDatas=new ArrayList<>();
    private final CompositeDisposable busDisposables = new CompositeDisposable();
    /**
     * Two subscriptions. A LoginBean with data switches this page to the logged-in layout. An
     * address event updates the matching label and requests the pick-up price once the other
     * address is already set. Unlike onActivityResult, the address path does not update the
     * coordinates.
     */
    private void operateBus()
    {
        busDisposables.add(RxBus.getInstance().observe(LoginBean.class)
                .map(new Function<Object, LoginBean>() {
                    @Override
                    public LoginBean apply(Object o) throws Exception {
                        // observe is keyed by class, so the cast only narrows the type for the
                        // subscriber.
                        return (LoginBean)o;
                    }
                })
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean s) throws Exception {
                        if(s.getData()!=null)
                        {
                            mTitleWhiteOrBlack("订单详情");
                            button2.setVisibility(View.VISIBLE);
                            ll_tv_myLocationPhone.setVisibility(View.VISIBLE);
                            ll_quickLogin.setVisibility(View.GONE);
                            ll_order_youhui.setVisibility(View.VISIBLE);
                            ll_order_hongbao.setVisibility(View.VISIBLE);
                        }
                    }
                }));
        busDisposables.add(RxBus.getInstance().observe(PickAndSendAddressEvent.class)
                .map(new Function<Object, PickAndSendAddressEvent>() {
                    @Override
                    public PickAndSendAddressEvent apply(Object o) throws Exception {
                        return (PickAndSendAddressEvent)o;
                    }
                })
                .subscribe(new Consumer<PickAndSendAddressEvent>() {
                    @Override
                    public void accept(PickAndSendAddressEvent pickAndSendAddressEvent) {
                        String pickAddress=tv_pickCar.getText().toString().trim();
                        String sendAddress=tv_sendCar.getText().toString().trim();
                        if(pickAndSendAddressEvent!=null)
                        {
                            if(pickAndSendAddressEvent.getAddressAtion()== PickAndSendAddressEvent.AddressAtion.PICK)
                            {
                                tv_pickCar.setText(pickAndSendAddressEvent.getAddress());
                                if (!NullUtil.isEmpty(sendAddress)&&!sendAddress.equals("还车地址"))
                                {
                                    mvpPresenter.getSubstitute();
                                }
                            }else if(pickAndSendAddressEvent.getAddressAtion()== PickAndSendAddressEvent.AddressAtion.SEND)
                            {
                                tv_sendCar.setText(pickAndSendAddressEvent.getAddress());
                                if(!NullUtil.isEmpty(pickAddress)&&!pickAddress.equals("接车地址"))
                                {
                                    mvpPresenter.getSubstitute();
                                }
                            }
                        }
                    }
                }));
    }
}
