/*
 * Shows one service package of a shop. It reads the shop or order data from the launching intent
 * and asks the presenter for the package details near the user's location. Each presenter reply
 * arrives through a view callback here and triggers the next request: package details, then the
 * detail content, then the coupon list. When the detail content arrives, the list is built with a
 * header holding the banner, prices, goods, shop and car. A scroll listener tracks the list offset
 * to fade in the title bar and to highlight one of three title tabs; clicking a tab scrolls to an
 * offset reported by the detail adapter.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.PlayEvent;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.ShopServiceCouponListAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Bd09ToGcj02Bean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.DetailsBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GPS;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopDetailsBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TestBean;
import com.jalvivio.zyp.mycar.mvp.presenter.ShopServiceDetailsPresenter;
import com.jalvivio.zyp.mycar.mvp.view.ShopServiceDetailsView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GPSConverterUtils;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.GlideImageLoader;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.MapUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.util.StatusBarUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.util.slide.DetailsAdapter;
import com.jalvivio.zyp.mycar.view.SharePopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view side of the MVP pair: mvpPresenter, mActivity and the loading and dialog
 * helpers used below come from MvpActivity, and the presenter is built by createPresenter.
 */
public class ShopServiceDetailsActivity extends MvpActivity<ShopServiceDetailsPresenter> implements ShopServiceDetailsView {

    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titlel)
    TextView titlel;
    @BindView(R.id.titler)
    TextView titler;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.button)
    LinearLayout title_button;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.iv_fanhuidingbu)
    ImageView iv_fanhuidingbu;

    @BindView(R.id.tv_comboshopmoney_details)
    TextView tv_comboshopmoney_details;
    @BindView(R.id.tv_combomoney_details)
    TextView tv_combomoney_details;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.ll_kefu)
    LinearLayout ll_kefu;
    @BindView(R.id.rl_shopDetails)
    RelativeLayout rl_shopDetails;

    /**
     * Four placeholder entries with types 1 to 4, built in initDatas and handed to the detail
     * adapter together with the fetched content.
     */
    private List<DetailsBean> DetailsBeanList;

    /**
     * Accumulated-scroll offsets in pixels, filled in by the adapter's height listener. The scroll
     * listener treats offsets below item1 as the first tab, offsets between item1 and item2 as the
     * second, and offsets above item2 as the third. Zero means not yet measured, and the tab
     * clicks do nothing while their offset is zero.
     */
    private int item1 = 0;
    private int item2 = 0;
    private int item3 = 0;


    private LinearLayoutManager manager;
    /**
     * Running sum of every dy passed to onScrolled, so it holds the list's current vertical offset
     * from the top. Programmatic scrollBy calls also pass through onScrolled, which keeps it in
     * step.
     */
    private float totaldy;
    private Resources res;
    private SharePopupWindow mMoreWindow;

    /**
     * mComboId comes from the "serviceId" extra and is used for both the detail and the
     * detail-content requests. mShopId comes from "shopid". mServiceId is filled from whichever
     * bean is passed in.
     */
    private int mComboId = 0;
    private int mShopId = 0;
    private int mServiceId = 0;

    /**
     * Chooses between getComboDetail1 and getComboDetail in mLoadingData.
     */
    private boolean isToCombo = false;

    /**
     * Set to the package id in toComboDetailData and placed into the share link.
     */
    private int mOrderId = 0;

    /**
     * After initTitle it holds a pixel height. The title bar fades from transparent to white over
     * this much scrolling, and the first tab scrolls back to just above it.
     */
    private float mRecyclerFactor;// RecyclerView矫正值

    //banner布局里面的控件对象
    Banner shop_service_details_top_banner;
    /**
     * Banner photo addresses, appended in initHeadData.
     */
    List<String> images = new ArrayList<>();
    TextView service_title;
    TextView service_deputy_title;
    TextView tv_combo_sellnum;
    LinearLayout ll_lingquan;
    TextView tv_quanName;
    TextView tv_quanName2;
    /**
     * Stays null until toComboDetailData runs. The header, share, pay and coupon code all read it.
     */
    private ShopComboDetailBean shopComboDetailBean = null;
    //底部dialog布局里面的控件对象
    private ShopServiceCouponListAdapter adapter = null;
    //车辆信息布局里面的控件对象
    ImageView iv_marCarLogo;
    TextView tv_marCarBrand;
    TextView tv_marCarType;
    LinearLayout ll_shop_service_mycar;

    LinearLayout ll_service_goods_details_item;
    LinearLayout ll_shopDetailsLocation;
    TextView tv_service_shop_name;
    TextView tv_service_shop_area;
    TextView tv_service_shop_distance;
    LinearLayout ll_call_phone;
    LinearLayout ll_gotoHere;

    /**
     * Parsed from the "shopDetailsBean" JSON extra and forwarded unchanged to the order screen.
     */
    private ShopDetailsBean.DataBean.ComboListBean shopDetailsBean = null;
    private OrderDetailBean orderDetailBean = null;

    /**
     * One map per good, with "id" and "num" keys. The whole list is sent with every package detail
     * request, so it must be filled before mLoadingData runs.
     */
    HashMap<String, Object> picParams = new HashMap<>();
    List<HashMap> list = new ArrayList<>();

    /**
     * Holds the first banner photo address. It is only set while still empty and is downloaded
     * when the share popup opens.
     */
    private String imgUrl = "";
    /**
     * Bitmap decoded on the download thread and read on the main thread in handler case 1.
     */
    Bitmap map = null;

    /**
     * Backing list shared with the coupon adapter; cleared and refilled in getComboPopup.
     */
    List<ComboPopupBean.DataBean> datas = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shop_service_details;
    }

    /**
     * The extras are parsed before initTitle because the fade height depends on them. The goods
     * list is built before each mLoadingData call because the request sends it. The EventBus
     * registration is guarded because registering the same subscriber twice throws.
     */
    @Override
    public void initView() {
        ActivityStatusBarTransparent();//设置状态栏透明
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Built before initListeners so the support button's click already finds a dialog.
        initKefuDialog();
        mComboId = getIntent().getIntExtra("serviceId", 0);
        mShopId=getIntent().getIntExtra("shopid", 0);
        isToCombo = getIntent().getBooleanExtra("isToCombo", false);
        String shopDetailsBeanString = getIntent().getStringExtra("shopDetailsBean");
        String orderDetailStringBean = getIntent().getStringExtra("orderDetailBean");
        // Gson returns null for a null JSON string, so a missing extra leaves the bean null and
        // its loop below is skipped.
        shopDetailsBean = new Gson().fromJson(shopDetailsBeanString, ShopDetailsBean.DataBean.ComboListBean.class);
        orderDetailBean = new Gson().fromJson(orderDetailStringBean, OrderDetailBean.class);

        initTitle();
        initListeners();
        // Shop-side entry: every good becomes an id/num map, and the package's serviceid becomes
        // mServiceId before loading starts.
        if (shopDetailsBean != null && shopDetailsBean.getGoodsList() != null) {
            for (ShopDetailsBean.DataBean.ComboListBean.GoodsListBean g : shopDetailsBean.getGoodsList()) {
                picParams = new HashMap<>();
                picParams.put("id", g.getId());
                picParams.put("num", g.getNum());
                list.add(picParams);
            }
            mServiceId = shopDetailsBean.getServiceid();
            mLoadingData();
        }

        // Order-side entry: goods of type 1 become id/num maps, and a type 2 entry supplies the
        // service id (the last one wins if there are several). Other types are ignored. Loading
        // runs once for each bean that is supplied.
        if (orderDetailBean != null && orderDetailBean.getData().getGoodsList() != null) {
            for (OrderDetailBean.DataBean.GoodsListBean g : orderDetailBean.getData().getGoodsList()) {
                if (g.getGoodstype() == 1) {
                    picParams = new HashMap<>();
                    picParams.put("id", g.getGoodsid());
                    picParams.put("num", g.getGoodsnum());
                    list.add(picParams);
                } else if (g.getGoodstype() == 2) {
                    mServiceId = g.getGoodsid();
                }
            }
            mLoadingData();
        }
        operateBus();
    }

    @Override
    public void initData() {

    }

    /**
     * Picks the fade height in dp: 700 with no goods list, 1000 with a goods list, 800 if that
     * list is empty. The order bean is checked second, so it overrides the shop bean. The dp value
     * is then converted to pixels and the status bar height is subtracted; for example, 3000 px
     * minus a 75 px bar leaves 2925.
     */
    private void initTitle() {
        res = getResources();

        // Same call the scroll listener repeats with a growing alpha; alpha 0 here matches the top
        // of the list.
        StatusBarUtil.setTranslucentForImageView(this, 0, titleBar);
        left.setBackgroundResource(R.mipmap.dainpuxiangqingfanhui);

        right.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        mRecyclerFactor = 700;
        if (shopDetailsBean != null && shopDetailsBean.getGoodsList() != null) {
            mRecyclerFactor = 1000;
            if (shopDetailsBean.getGoodsList().size() == 0) {
                mRecyclerFactor = 800;
            }
        }
        if (orderDetailBean != null && orderDetailBean.getData() != null && orderDetailBean.getData().getGoodsList() != null) {
            mRecyclerFactor = 1000;
            if (orderDetailBean.getData().getGoodsList().size() == 0) {
                mRecyclerFactor = 800;
            }
        }
        // 矫正 RecyclerView 的高度
        mRecyclerFactor = com.jalvivio.zyp.mycar.util.DisplayUtil.dp2px(ShopServiceDetailsActivity.this, mRecyclerFactor) - com.jalvivio.zyp.mycar.util.DisplayUtil.getStatusBarHeight(ShopServiceDetailsActivity.this);
    }

    /**
     * @param list 标题列表
     * @param data 内容
     */
    private void setAdapter(final List<DetailsBean> list, String data) {
        recyclerView.setNestedScrollingEnabled(false);
        DetailsAdapter adapter = new DetailsAdapter(this, data, shopComboDetailBean, mvpPresenter, this);
        adapter.setDataList(list);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        final View header = View.inflate(this, R.layout.details_head, null);
        initHeadView(header);
        initHeadData();

        lRecyclerViewAdapter.addHeaderView(header);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh and load-more are off because the content is one fixed page.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter.setListener(new DetailsAdapter.OnItemHeightListener() {
            @Override
            public void setOnItemHeightListener(int itemHeight, int type) {
                // Type 1001 sets item1 to the height plus the fade height, for example 1200 + 2925
                // = 4125. It then pushes item2 and item3 at least 200 dp further out, so the three
                // stay in ascending order until their real heights arrive. Type 1002 places item2
                // after item1, less the action bar height. Any other type places item3 after
                // item2.
                if (itemHeight != 0) {
                    if (type == 1001) {
                        item1 = (int) (itemHeight + mRecyclerFactor);
                        if (item2 == 0 || (item2 <= item1)) {
                            item2 = item1 + com.jalvivio.zyp.mycar.util.DisplayUtil.dp2px(mActivity, 200);
                        }
                        if (item3 == 0 || (item3 <= item2)) {
                            item3 = item2 + com.jalvivio.zyp.mycar.util.DisplayUtil.dp2px(mActivity, 200);
                        }
                    } else if (type == 1002) {
                        item2 = item1 + (itemHeight - com.jalvivio.zyp.mycar.util.DisplayUtil.getActionBarHeight(mActivity));
                    } else {
                        item3 = item2 + itemHeight;
                    }
                    LogUtils.e("type>" + type + "    item1>" + item1 + "    item2>" + item2 + "    item3>" + item3);
                }
            }
        });
    }

    /**
     * Looks up the header's child views; must run before initHeadData, which writes into them.
     */
    private void initHeadView(View header) {
        shop_service_details_top_banner = header.findViewById(R.id.shop_service_details_top_banner);
        service_title = header.findViewById(R.id.service_title);
        service_deputy_title = header.findViewById(R.id.service_deputy_title);
        tv_combo_sellnum = header.findViewById(R.id.tv_combo_sellnum);
        ll_lingquan = header.findViewById(R.id.ll_lingquan);
        tv_quanName = header.findViewById(R.id.tv_quanName);
        tv_quanName2 = header.findViewById(R.id.tv_quanName2);

        iv_marCarLogo = header.findViewById(R.id.iv_marCarLogo);
        tv_marCarBrand = header.findViewById(R.id.tv_marCarBrand);
        tv_marCarType = header.findViewById(R.id.tv_marCarType);
        ll_shop_service_mycar = header.findViewById(R.id.ll_shop_service_mycar);

        ll_service_goods_details_item = header.findViewById(R.id.ll_service_goods_details_item);
        ll_service_goods_details_item = header.findViewById(R.id.ll_service_goods_details_item);

        ll_shopDetailsLocation = header.findViewById(R.id.ll_shopDetailsLocation);
        tv_service_shop_name = header.findViewById(R.id.tv_service_shop_name);
        tv_service_shop_area = header.findViewById(R.id.tv_service_shop_area);
        tv_service_shop_distance = header.findViewById(R.id.tv_service_shop_distance);
        ll_call_phone = header.findViewById(R.id.ll_call_phone);
        ll_gotoHere = header.findViewById(R.id.ll_gotoHere);

    }

    /**
     * 初始化绑定数据到头部控件
     */
    private void initHeadData() {
        //轮播图
        for (ShopComboDetailBean.DataBean.PhotoListBean p : shopComboDetailBean.getData().getPhotoList()) {
            if (NullUtil.isEmpty(imgUrl)) {
                imgUrl = p.getPhoto() + "";
            }
            images.add(p.getPhoto() + "");
        }
        shop_service_details_top_banner.setImageLoader(new GlideImageLoader());
        // The delay is in milliseconds, so 99999999 is about 27.7 hours between automatic slides.
        shop_service_details_top_banner.setDelayTime(99999999);
        shop_service_details_top_banner.setImages(images);
        shop_service_details_top_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {

            }
        });
        shop_service_details_top_banner.start();
        //美容标题及美容详情
        service_title.setText(shopComboDetailBean.getData().getComboname());
        service_deputy_title.setText(shopComboDetailBean.getData().getTitle());

        // The package price is shown plain, and the shop price gets a ¥ sign and a strike-through.
        tv_combomoney_details.setText(shopComboDetailBean.getData().getCombomoney() + "");
        tv_comboshopmoney_details.setText("¥" + shopComboDetailBean.getData().getComboshopmoney());
        tv_comboshopmoney_details.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces every paint flag, which is why anti-alias is passed again in the same
        // call. The total price below ORs onto the existing flags instead.
        tv_comboshopmoney_details.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tv_combo_sellnum.setText("已售：" + shopComboDetailBean.getData().getSellnum());



        // One row per good: the price is unit price times count, and a click opens the goods
        // screen with the good's id and the whole package bean.
        for (ShopComboDetailBean.DataBean.GoodsListBean g : shopComboDetailBean.getData().getGoodsList()) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_goods_details_item, ll_service_goods_details_item, false);
            TextView tv_goods_details_title = view.findViewById(R.id.tv_goods_details_title);
            TextView tv_goods_details_count = view.findViewById(R.id.tv_goods_details_count);
            TextView tv_goods_details_price = view.findViewById(R.id.tv_goods_details_price);
            tv_goods_details_price.setText(g.getGoodsshopmoney()*g.getNum() + "元");
            ImageView iv_goods_ico = view.findViewById(R.id.iv_goods_ico);
            ImgDataUtil.loadImage(mActivity, g.getIco() + "", iv_goods_ico);
            tv_goods_details_title.setText(g.getGoodsname());
            tv_goods_details_count.setText("×" + g.getNum());
            view.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, GoodsActivity.class);
                intent.putExtra("id", g.getId());
                intent.putExtra("shopComboDetailBean", shopComboDetailBean);
                baseStartActivity(intent);
            });
            ll_service_goods_details_item.addView(view);
        }

        // Services reuse the goods row layout, with a fixed count of 1 and no click handler.
        for (ShopComboDetailBean.DataBean.ServiceListBean g : shopComboDetailBean.getData().getServiceList()) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_goods_details_item, ll_service_goods_details_item, false);
            ImageView iv_goods_ico = view.findViewById(R.id.iv_goods_ico);
            ImgDataUtil.loadImage(mActivity, g.getIco() + "", iv_goods_ico);
            TextView tv_goods_details_title = view.findViewById(R.id.tv_goods_details_title);
            TextView tv_goods_details_count = view.findViewById(R.id.tv_goods_details_count);
            TextView tv_goods_details_price = view.findViewById(R.id.tv_goods_details_price);
            tv_goods_details_title.setText(g.getServicename());
            tv_goods_details_count.setText("×1");
            tv_goods_details_price.setText(g.getShopmoney() + "元");
            ll_service_goods_details_item.addView(view);
        }

        // The price summary row is appended after all goods and service rows, so it always sits
        // last.
        View view2 = LayoutInflater.from(mActivity).inflate(R.layout.ll_service_goods_details_price, ll_service_goods_details_item, false);
        TextView tv_goods_zongprice = view2.findViewById(R.id.tv_goods_zongprice);
        TextView tv_goods_youhuiprice = view2.findViewById(R.id.tv_goods_youhuiprice);
        tv_goods_zongprice.setText("总价：" + shopComboDetailBean.getData().getComboshopmoney() + "元");
        tv_goods_zongprice.getPaint().setAntiAlias(true);//抗锯齿
        tv_goods_zongprice.getPaint().setFlags(tv_goods_zongprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_goods_youhuiprice.setText("优惠价：" + shopComboDetailBean.getData().getCombomoney() + "元");
        ll_service_goods_details_item.addView(view2);


        //店铺信息
        tv_service_shop_name.setText(shopComboDetailBean.getData().getShopname());
        tv_service_shop_area.setText(shopComboDetailBean.getData().getAddress());
        // The distance is truncated to an int and shown in metres up to 999. From 1000 on it is
        // shown in kilometres with one decimal: 999 gives "999 m", and 2345 goes through
        // division(2345, 1000) to give "2.3 km".
        int distanceInt = (int) shopComboDetailBean.getData().getDistance();

        if (distanceInt > 999) {
            tv_service_shop_distance.setText("距您 " + division(distanceInt, 1000) + " km");
        } else {
            tv_service_shop_distance.setText("距您 " + distanceInt + " m");
        }

        // An empty phone number shows a toast. A missing CALL_PHONE permission shows a dialog and
        // makes no request. Otherwise ACTION_CALL dials the shop directly.
        ll_call_phone.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View view) {
                if (NullUtil.isEmpty(shopComboDetailBean.getData().getPhone())) {
                    ToastUtil.setToast("店铺暂未留下电话！");
                } else if (ActivityCompat.checkSelfPermission(ShopServiceDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showIosDialog("请打开拨打电话权限！");
                } else {
                    Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + shopComboDetailBean.getData().getPhone()));
                    startActivity(phoneIntent);
                }
            }
        });
        // Opens the shop screen for mShopId and closes this one.
        ll_shopDetailsLocation.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, ShopDetailsActivity.class);
            intent.putExtra("shopid", mShopId);
            baseStartActivity(intent);
            ShopServiceDetailsActivity.this.finish();
        });

        // With no car data it opens car selection. With car data and a login it opens car
        // management; otherwise it opens the login screen.
        ll_shop_service_mycar.setOnClickListener(v -> {
            if (mvpPresenter.getMyCarData() == null) {
                baseStartActivity(CarChooseActivity.class);
            } else {
                if (mvpPresenter.initLoginBean() != null) {
                    baseStartActivity(MyCarManageActivity.class);
                } else {
                    baseStartActivity(LoginActivity.class);
                }
            }
        });

        // Hands the package, the shop bean and both ids to the order screen; the coupon dialog's
        // use button does the same.
        tv_pay.setOnClickListener(v -> {
            if (shopComboDetailBean != null) {
                Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
                intent.putExtra("shopComboDetailBean", shopComboDetailBean);
                intent.putExtra("shopDetailsBean", shopDetailsBean);
                intent.putExtra("shopid", mShopId);
                intent.putExtra("mServiceId", mServiceId);
                baseStartActivity(intent);
            } else {
                ToastUtil.setToast("发生了一点小错误，请重试");
                onCreate(null);
            }
        });

        // Fills the car row from stored car data. When there is none, it immediately opens car
        // management with a prompt.
        MyCarDataBean data = mvpPresenter.getMyCarData();
        if (data != null) {
            ImgDataUtil.loadImage(mActivity, data.getPhoto() + "", iv_marCarLogo);
            tv_marCarBrand.setText(data.getBrandname() + "-" + data.getSeriesname());
            tv_marCarType.setText(data.getYear().toString() + "款 " + data.getName());
        } else {
            baseStartActivity(MyCarManageActivity.class);
            ToastUtil.setToast(" 请选择车辆！");
        }

        // latx holds the latitude and laty the longitude, so the conversions receive longitude
        // first. The first and third choices convert through the presenter with flags 1 and 2,
        // which toBd09ToGcj02 reads. The second choice converts locally and opens navigation
        // directly.
        ll_gotoHere.setOnClickListener(v -> {
            double latx = shopComboDetailBean.getData().getLatitude();
            double laty = shopComboDetailBean.getData().getLongitude();
            String mAddress = shopComboDetailBean.getData().getShopname();
            try {
                final String[] list = {"高德地图", "百度地图", "腾讯地图"};
                new AlertDialog.Builder(mActivity)
                        .setTitle("请选择导航！")
                        .setItems(list, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    if (MapUtil.isGdMapInstalled()) {
                                        mvpPresenter.bd09ToGcj02(laty, latx, mAddress, 1);
                                    } else {
                                        Toast.makeText(mActivity, "尚未安装高德地图", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (which == 1) {
                                    if (MapUtil.isBaiduMapInstalled()) {
                                        GPS gps = GPSConverterUtils.bd09_To_Gcj02(laty, latx);
                                        try {
                                            MapUtil.openBaiDuNavi(mActivity, 0, 0, null, gps.getLon(), gps.getLat(), mAddress);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtil.setToast("尚未安装百度地图或者地图版本过低，请检查！");
                                        }
                                    } else {
                                        Toast.makeText(mActivity, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (which == 2) {
                                    if (MapUtil.isTencentMapInstalled()) {
                                        mvpPresenter.bd09ToGcj02(laty, latx, mAddress, 2);
                                    } else {
                                        Toast.makeText(mActivity, "尚未安装腾讯地图", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }).create().show();
            } catch (Exception e) {
                ToastUtil.setToast(e.toString());
            }
        });
        // Coupon lookup for this package id and price, issued last because its reply fills header
        // views that must already be bound; the answer arrives in getComboPopup.
        mvpPresenter.findComboTicket(shopComboDetailBean.getData().getId(), shopComboDetailBean.getData().getCombomoney());
    }

    /**
     * Created without a Looper argument during activity construction, so it is bound to the main
     * thread. Messages from the download thread are handled on the UI thread: 0 shows progress,
     * and 1 dismisses it and opens the share popup.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showProgressDialog("正在处理图片");
                    break;
                case 1:
                    dismissProgressDialog();
                    if (!SharedPreferencesUtil.getUSER_MESSAGE_ISBANK(mActivity)) {
                        if (mvpPresenter.initLogin()) {
                            int id = mvpPresenter.initLoginBean().getData().getId();
                        }
                    }

                    try {
                        // Shares a title, a text built from the package title and its two prices,
                        // the downloaded bitmap, and a link carrying mOrderId and both prices. Any
                        // exception here becomes a toast asking the user to reopen the page.
                        mMoreWindow.showShare(rl_shopDetails, "示例汽车app优质套餐", shopComboDetailBean.getData().getTitle() + "门市价¥:" + shopComboDetailBean.getData().getComboshopmoney() + "套餐价¥:" + shopComboDetailBean.getData().getCombomoney(), map, "http://www.share-host.example/mycarAPP/uploadPhoto/shareDetail?id=" + mOrderId + "&type=3&shopmoney=" + shopComboDetailBean.getData().getComboshopmoney() + "&money=" + shopComboDetailBean.getData().getCombomoney(), "newSummary", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.setToast("页面已过期，请重新打开后重试！");
                    }

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Rebuilt on every successful coupon reply; the coupon row always shows the latest one.
     */
    Dialog bgSetDialog = null;

    /**
     * 客服Dialog
     */
    Dialog kefuDialog;
    private ClipboardManager myClipboard;

    /**
     * The first item copies a fixed account name to the clipboard, or reports failure if no
     * clipboard manager is available. The second item needs CALL_PHONE, a stored location and a
     * non-empty street. The stored province then picks which of two fixed numbers is dialled; if
     * any condition fails, nothing happens.
     */
    private void initKefuDialog() {
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); //获取剪贴板管理器
        kefuDialog = new Dialog(mActivity, R.style.Theme_AppCompat_Dialog_Alert);
        View view = View.inflate(mActivity, R.layout.dialog_kefu, null);
        kefuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_kefu_title = view.findViewById(R.id.tv_kefu_title);
        tv_kefu_title.setText("如果您有任何疑问建议，请添加微信客服或电话客服联系咨询");
        LinearLayout ll_kefuItem01 = view.findViewById(R.id.ll_kefuItem01);
        LinearLayout ll_kefuItem02 = view.findViewById(R.id.ll_kefuItem02);
        ll_kefuItem01.setOnClickListener(v -> {
            if (myClipboard != null) {    //复制文本到粘贴板
                ClipData clip = ClipData.newPlainText("text", "service_wechat_0001");    //要复制的文本
                myClipboard.setPrimaryClip(clip);    ///将复制的文本设置到粘贴板中
                ToastUtil.setToast("已复制微信号，请至微信添加好友！");
            } else {
                ToastUtil.setToast("复制失败！");
            }
        });
        ll_kefuItem02.setOnClickListener(v -> {
            if (ActivityCompat.checkSelfPermission(ShopServiceDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                showIosDialog("请打开拨打电话权限！");
            } else {
                MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
                if (myLocationInfo != null) {
                    if (!NullUtil.isEmpty(myLocationInfo.getStreet())) {
                        String string = myLocationInfo.getProvince();
                        if (!string.equals("贵州省")) {
                            Intent phoneintent = new Intent("android.intent.action.CALL", Uri.parse("tel:01234567890"));
                            startActivity(phoneintent);
                        } else {
                            Intent phoneintent = new Intent("android.intent.action.CALL", Uri.parse("tel:12345678"));
                            startActivity(phoneintent);
                        }
                    }
                }
            }
        });
        ImageView iv_kefu_close = view.findViewById(R.id.iv_kefu_close);
        iv_kefu_close.setOnClickListener(v -> {
            if (kefuDialog != null) {
                kefuDialog.dismiss();
            }
        });

        kefuDialog.setContentView(view);
    }

    private void initListeners() {
        ll_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kefuDialog != null) {
                    kefuDialog.show();
                }
            }
        });

        // Scrolls back to 20 px above the fade height. For example, totaldy 5000 with a fade
        // height of 2925 gives scrollBy(-2095), leaving totaldy at 2905.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item1 != 0) {
                    recyclerView.scrollBy(0, (int) (-(totaldy - mRecyclerFactor)) - 20);
                    title.setTextColor(res.getColor(R.color.orange));
                    titlel.setTextColor(res.getColor(R.color.black));
                    titler.setTextColor(res.getColor(R.color.black));
                }

            }
        });

        titlel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches work out item1 minus totaldy, so the list lands exactly on item1.
                // For example, 6000 against 4125 scrolls by -1875.
                if (item2 != 0) {
                    if (totaldy > item1) {
                        recyclerView.scrollBy(0, (int) (-(totaldy - item1)));
                    } else {
                        recyclerView.scrollBy(0, (int) (item1 - totaldy));
                    }

                    titlel.setTextColor(res.getColor(R.color.orange));
                    title.setTextColor(res.getColor(R.color.black));
                    titler.setTextColor(res.getColor(R.color.black));
                    if (iv_fanhuidingbu.getVisibility() == View.GONE) {
                        iv_fanhuidingbu.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        titler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lands on item2, the start of the third tab's range.
                if (item3 != 0) {
                    recyclerView.scrollBy(0, (int) (item2 - totaldy));

                    titler.setTextColor(res.getColor(R.color.orange));
                    title.setTextColor(res.getColor(R.color.black));
                    titlel.setTextColor(res.getColor(R.color.black));
                    if (iv_fanhuidingbu.getVisibility() == View.GONE) {
                        iv_fanhuidingbu.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // A boundary value exactly equal to item1 or item2 matches no branch and leaves the tab
        // colours unchanged. The back-to-top button is only ever shown here and in the tab clicks,
        // and only its own click hides it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totaldy = totaldy + dy;
                if (totaldy < item1) {
                    title.setTextColor(res.getColor(R.color.orange));
                    titlel.setTextColor(res.getColor(R.color.black));
                    titler.setTextColor(res.getColor(R.color.black));
                } else if (totaldy > item1 && totaldy < item2) {
                    titlel.setTextColor(res.getColor(R.color.orange));
                    title.setTextColor(res.getColor(R.color.black));
                    titler.setTextColor(res.getColor(R.color.black));
                    if (totaldy > 0 && item1 > 0 && item2 > 0) {
                        if (iv_fanhuidingbu.getVisibility() == View.GONE) {
                            iv_fanhuidingbu.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (totaldy > item2) {
                    titler.setTextColor(res.getColor(R.color.orange));
                    title.setTextColor(res.getColor(R.color.black));
                    titlel.setTextColor(res.getColor(R.color.black));
                    if (totaldy > 0 && item1 > 0 && item2 > 0) {
                        if (iv_fanhuidingbu.getVisibility() == View.GONE) {
                            iv_fanhuidingbu.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Alpha grows linearly with scroll: 255 × totaldy / fade height. With a fade
                // height of 2925, totaldy 1462 gives about 127, which is below 160, so the title
                // buttons stay hidden and the status bar stays translucent. At 2000 it gives about
                // 174, so the buttons appear and the status bar turns white with that alpha. Past
                // the fade height the bar is solid white.
                if (totaldy <= mRecyclerFactor) {
                    float scale = totaldy / mRecyclerFactor;
                    float alpha = (255 * scale);
                    if (alpha < 160) {
                        title_button.setVisibility(View.GONE);
                        StatusBarUtil.setTranslucentForImageView(mActivity, (int) alpha, titleBar);
                    } else {
                        title_button.setVisibility(View.VISIBLE);
                        StatusBarUtil.setColor(mActivity, Color.argb((int) alpha, 255, 255, 255));
                    }
                    titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
                    title_button.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Section types run from 1 to 4 in list order, and the fetched content string goes to the
     * adapter unchanged.
     */
    private void initDatas(TestBean bean) {

        DetailsBeanList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            DetailsBean detailsBean = new DetailsBean();
            detailsBean.setType(i + 1);
            DetailsBeanList.add(detailsBean);
        }

        setAdapter(DetailsBeanList, bean.getData());
    }

    /**
     * Back-to-top scrolls by minus totaldy, which returns the offset to 0 and the title tab to the
     * first section.
     */
    @OnClick({R.id.left, R.id.iv_fanhuidingbu, R.id.icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhuidingbu:
                recyclerView.scrollBy(0, (int) (-totaldy));
                iv_fanhuidingbu.setVisibility(View.GONE);
                break;
            case R.id.left:
                finish();
                break;
            case R.id.icon:
                showMoreWindow();
                break;
        }
    }

    /**
     * 分享操作
     */
    private void showMoreWindow() {
        if (mMoreWindow == null) {
            mMoreWindow = new SharePopupWindow(mActivity);
            mMoreWindow.setup(rl_shopDetails);
        }
        new Thread() {
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
                InputStream is = null;
                try {
                    URL url = new URL(imgUrl);
                    URLConnection conn = url.openConnection();
                    conn.connect();
                    is = conn.getInputStream();
                    map = BitmapFactory.decodeStream(is);
                    Message rmsg = new Message();
                    rmsg.what = 1;
                    handler.sendMessage(rmsg);
                } catch (IOException e) {
                    // The fallback address is only stored for the next attempt. This download
                    // continues to the share popup with whatever bitmap it already holds.
                    imgUrl = "https://images.example/upload/image/else/logo.png";
                    Message rmsg = new Message();
                    rmsg.what = 1;
                    handler.sendMessage(rmsg);
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Any non-null car data posted on EventBus closes this screen. The subscription lasts from
     * initView until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CategoryIdEvent(MyCarDataBean event) {
        if (event != null) {
            ShopServiceDetailsActivity.this.finish();
        }
    }

    /**
     * Second step of the load chain: stores the package, keeps its id for sharing, then requests
     * the detail content that eventually builds the list.
     */
    @Override
    public void toComboDetailData(ShopComboDetailBean bean) {
        shopComboDetailBean = bean;
        mOrderId = bean.getData().getId();
        mvpPresenter.getComboDetailTuWen(mComboId);
    }

    /**
     * Only a 200 reply with data builds a new bottom dialog; any other reply just hides both
     * coupon labels. The adapter is attached before datas is refilled, and notifyDataSetChanged
     * then shows the new entries.
     */
    @Override
    public void getComboPopup(ComboPopupBean bean) {
        datas.clear();
        if (bean.getData() != null && bean.getCode() == 200) {
            bgSetDialog = new Dialog(mActivity, R.style.BottomDialogStyle);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_bottom_dialog, null);
            RecyclerView rv_coupon_center = view.findViewById(R.id.rv_coupon_center);
            ImageView iv_close = view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(v -> {
                if (bgSetDialog != null && bgSetDialog.isShowing()) {
                    bgSetDialog.dismiss();
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_coupon_center.setLayoutManager(manager);
            rv_coupon_center.addItemDecoration(new SpacesItemDecoration(15));
            adapter = new ShopServiceCouponListAdapter(R.layout.shop_service_coupon_item, datas, mvpPresenter);
            //当没有数据时的占位图
            adapter.setEmptyView(R.layout.not_coupon_error, rv_coupon_center);
            adapter.setOnUseListener(new ShopServiceCouponListAdapter.onUseListener() {
                @Override
                public void toUse() {
                    if (shopComboDetailBean != null) {
                        Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
                        intent.putExtra("shopComboDetailBean", shopComboDetailBean);
                        intent.putExtra("shopDetailsBean", shopDetailsBean);
                        intent.putExtra("shopid", mShopId);
                        intent.putExtra("mServiceId", mServiceId);
                        baseStartActivity(intent);
                    } else {
                        ToastUtil.setToast("发生了一点小错误，请重试");
                        onCreate(null);
                    }
                }
            });
            rv_coupon_center.setAdapter(adapter);

            datas.clear();

            // One coupon fills only the first label. Two or more fill both labels from the first
            // two entries, each shown as the threshold and discount amount.
            if (bean.getData().size() > 0) {
                tv_quanName.setVisibility(View.VISIBLE);
                if (bean.getData().size() == 1) {
                    tv_quanName.setText("满" + bean.getData().get(0).getAstrictmoney() + "减" + bean.getData().get(0).getDiscountsmoney());
                    tv_quanName2.setVisibility(View.GONE);
                } else if (bean.getData().size() >= 2) {
                    tv_quanName.setText("满" + bean.getData().get(0).getAstrictmoney() + "减" + bean.getData().get(0).getDiscountsmoney());
                    tv_quanName2.setText("满" + bean.getData().get(1).getAstrictmoney() + "减" + bean.getData().get(1).getDiscountsmoney());
                    tv_quanName2.setVisibility(View.VISIBLE);
                }
            } else {
                tv_quanName.setVisibility(View.GONE);
                tv_quanName2.setVisibility(View.GONE);
            }

            for (ComboPopupBean.DataBean dataBean : bean.getData()) {
                datas.add(dataBean);
            }
            adapter.notifyDataSetChanged();
            bgSetDialog.setContentView(view);
            Window window = bgSetDialog.getWindow();
            window.setGravity(Gravity.BOTTOM); // 设置重力
            // Each reply replaces this click handler, so the row opens the newest dialog.
            ll_lingquan.setOnClickListener(v -> bgSetDialog.show());
        } else {
            tv_quanName.setVisibility(View.GONE);
            tv_quanName2.setVisibility(View.GONE);
        }
    }

    /**
     * Both branches build the list, so a failed reply still shows the page, only with a toast
     * added.
     */
    @Override
    public void togetComboDetailTuWen(TestBean bean) {
        if (bean.getCode() == 200) {
            initDatas(bean);
        } else {
            ToastUtil.setToast("获取详情失败！");
            initDatas(bean);
        }
    }

    /**
     * A non-empty message is always toasted. On success the dialog closes and the coupons are
     * queried again, which refreshes the labels and rebuilds the dialog.
     */
    @Override
    public void setSaveCoupon(SaveCouponBean bean) {
        if (!NullUtil.isEmpty(bean.getMsg())) {
            ToastUtil.setToast(bean.getMsg());
        }
        if (bean.getCode() == 200) {
            if (bgSetDialog != null && bgSetDialog.isShowing()) {
                bgSetDialog.dismiss();
            }
            mvpPresenter.findComboTicket(shopComboDetailBean.getData().getId(), shopComboDetailBean.getData().getCombomoney());
        }
    }

    /**
     * b is the flag chosen in the navigation dialog: 1 or 2 opens the matching map app with the
     * converted latitude and longitude, and any other value does nothing.
     */
    @Override
    public void toBd09ToGcj02(Bd09ToGcj02Bean bean, String mAddress, int b) {
        if (b == 1) {
            try {
                MapUtil.openGaoDeNavi(mActivity, 0, 0, null, bean.getData().getLatitude(), bean.getData().getLongitude(), mAddress);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.setToast("尚未安装高德地图或者地图版本过低，请检查！");
            }
        } else if (b == 2) {
            try {
                MapUtil.openTencentMap(mActivity, 0, 0, null, bean.getData().getLatitude(), bean.getData().getLongitude(), mAddress);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.setToast("尚未安装腾讯地图或者地图版本过低，请检查！");
            }
        }
    }

    @Override
    public void showLoading(String tag) {
        showBaseLoading(tag);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    public void LoadingError() {
    }

    @Override
    protected ShopServiceDetailsPresenter createPresenter() {
        return new ShopServiceDetailsPresenter(this);
    }

    /*数据加载*/
    void mLoadingData() {
        showLoading(" ");
        MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
        if (myLocationInfo != null) {
            if (isToCombo) {
                mvpPresenter.getComboDetail1(mShopId, mComboId, mServiceId, list, myLocationInfo.getLongitude(), myLocationInfo.getLatitude());
            } else {
                mvpPresenter.getComboDetail(mShopId, mComboId, mServiceId, list, myLocationInfo.getLongitude(), myLocationInfo.getLatitude());
            }
        } else {
            GetLocation getLocation = new GetLocation();
            getLocation.getLocationInfo(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    MyLocationInfo mMyLocationInfo = new MyLocationInfo();
                    mMyLocationInfo.setLatitude(bdLocation.getLatitude());
                    mMyLocationInfo.setLongitude(bdLocation.getLongitude());
                    mMyLocationInfo.setAddress(bdLocation.getAddrStr());
                    mMyLocationInfo.setCountry(bdLocation.getCountry());
                    mMyLocationInfo.setProvince(bdLocation.getProvince());
                    mMyLocationInfo.setCity(bdLocation.getCity());
                    mMyLocationInfo.setDistrict(bdLocation.getDistrict());
                    mMyLocationInfo.setStreet(bdLocation.getStreet());
                    mvpPresenter.setMyLocationInfo(mMyLocationInfo);
                    if (isToCombo) {
                        mvpPresenter.getComboDetail1(mShopId, mComboId, mServiceId, list, mMyLocationInfo.getLongitude(), mMyLocationInfo.getLatitude());
                    } else {
                        mvpPresenter.getComboDetail(mShopId, mComboId, mServiceId, list, mMyLocationInfo.getLongitude(), mMyLocationInfo.getLatitude());
                    }
                }
            });
        }
    }

    private void operateBus() {

    }

    /**
     * Unregisters only if registered, matching the guarded registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts a STOP event on RxBus whenever the screen is no longer visible.
        RxBus.getInstance().post(new PlayEvent(PlayEvent.Action.STOP, null));//停止视频播放
    }

    /**
     * Divides as floats and formats with one decimal, for example 2345 and 1000 give 2.345, shown
     * as "2.3". A zero divisor yields infinity, which DecimalFormat prints as the infinity sign.
     */
    public static String division(int i, int j) {
        float ii = (float) i;
        float jj = (float) j;
        float num = ii / jj;
        DecimalFormat df = new DecimalFormat("0.0");
        String s = df.format(num);
        return s;
    }
}
