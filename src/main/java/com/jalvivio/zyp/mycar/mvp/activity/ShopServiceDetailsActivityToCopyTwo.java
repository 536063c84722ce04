/*
 * Shows one combo's detail screen. It reads a shop id, a combo id and optional JSON-encoded combo
 * or order beans from the intent, and turns their goods into "id"/"num" maps for the detail
 * request. It then asks the presenter for the combo detail, using the stored location or a fresh
 * fix, and for the rich-text body. Presenter callbacks fill the banner, item rows, price
 * breakdown, distance, comment panels, coupon dialog and web view, and keep shopComboDetailBean,
 * mOrderId and imgUrl for the pay, rich-text and share actions. Sharing downloads the first banner
 * photo on a worker thread that reports through handler, and any MyCarDataBean event closes the
 * screen.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.ShopServiceCouponListAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Bd09ToGcj02Bean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ComboPopupBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopDetailsBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TestBean;
import com.jalvivio.zyp.mycar.mvp.presenter.ShopServiceDetailsPresenter;
import com.jalvivio.zyp.mycar.mvp.view.ShopServiceDetailsView;
import com.jalvivio.zyp.mycar.util.CommonUtil;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.GlideImageLoader;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.view.ObservableScrollView;
import com.jalvivio.zyp.mycar.view.SharePopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view callbacks the presenter calls back into (toComboDetailData, getComboPopup,
 * togetComboDetailTuWen, setSaveCoupon, toBd09ToGcj02); the presenter comes from createPresenter
 * and is reached as mvpPresenter.
 */
public class ShopServiceDetailsActivityToCopyTwo extends MvpActivity<ShopServiceDetailsPresenter> implements ShopServiceDetailsView {

    @BindView(R.id.ll_call_phone)
    LinearLayout ll_call_phone;
    @BindView(R.id.tv_service_shop_name)
    TextView tv_service_shop_name;
    @BindView(R.id.tv_service_shop_area)
    TextView tv_service_shop_area;
    @BindView(R.id.tv_service_shop_distance)
    TextView tv_service_shop_distance;
    @BindView(R.id.tv_combomoney_details)
    TextView tv_combomoney_details;
    @BindView(R.id.tv_comboshopmoney_details)
    TextView tv_comboshopmoney_details;
    @BindView(R.id.tv_combo_sellnum)
    TextView tv_combo_sellnum;
    @BindView(R.id.ll_service_goods_item)
    LinearLayout ll_service_goods_item;
    @BindView(R.id.ll_service_goods_details_item)
    LinearLayout ll_service_goods_details_item;
    @BindView(R.id.iv_goToTop)
    ImageView iv_goToTop;
    @BindView(R.id.shop_service_details_top_banner)
    Banner shop_service_details_top_banner;
    @BindView(R.id.service_title)
    TextView service_title;
    @BindView(R.id.service_deputy_title)
    TextView service_deputy_title;
    @BindView(R.id.ll_shopDetailsLocation)
    LinearLayout ll_shopDetailsLocation;
    @BindView(R.id.ll_shop_service_mycar)
    LinearLayout ll_shop_service_mycar;
    @BindView(R.id.iv_marCarLogo)
    ImageView iv_marCarLogo;
    @BindView(R.id.tv_marCarBrand)
    TextView tv_marCarBrand;
    @BindView(R.id.tv_marCarType)
    TextView tv_marCarType;
    /**
     * radio1 to radio3 form a three-tab strip: initData puts them in radios, and each click
     * unchecks all three before checking itself, so exactly one of the web view, ll_xuzhi or
     * ll_pingjia is visible.
     */
    @BindView(R.id.radio1)
    CheckBox radio1;
    @BindView(R.id.radio2)
    CheckBox radio2;
    @BindView(R.id.radio3)
    CheckBox radio3;
    /**
     * Renders the HTML body from togetComboDetailTuWen; it is visible while the first tab is
     * selected.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_xuzhi)
    LinearLayout ll_xuzhi;
    @BindView(R.id.ll_pingjia)
    LinearLayout ll_pingjia;
    @BindView(R.id.rl_shopDetails)
    RelativeLayout rl_shopDetails;
    /**
     * Hidden by LoadingError and made visible again in toComboDetailData when a detail response
     * arrives.
     */
    @BindView(R.id.osv_shopDetailsScrollView)
    ObservableScrollView osv_shopDetailsScrollView;
    /**
     * Shows the first coupon as threshold and discount, or is hidden when the coupon reply is
     * empty or not code 200.
     */
    @BindView(R.id.tv_quanName)
    TextView tv_quanName;
    /**
     * Gets its click listener only in getComboPopup after a successful coupon reply; the listener
     * opens the coupon dialog built there.
     */
    @BindView(R.id.ll_lingquan)
    LinearLayout ll_lingquan;
    //我的评论
    @BindView(R.id.ll_Comment)
    LinearLayout ll_Comment;
    //暂无评论
    @BindView(R.id.ll_notComment)
    LinearLayout ll_notComment;
    @BindView(R.id.tv_commentTotal)
    TextView tv_commentTotal;
    @BindView(R.id.ll_zanwu)
    LinearLayout ll_zanwu;
    /**
     * Opens the comment list only when the loaded combo has at least one comment; otherwise a
     * toast is shown.
     */
    @BindView(R.id.ll_service_comment)
    LinearLayout ll_service_comment;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shop_service_details;
    }
    /**
     * Filled in initData; each tab click passes it to CommonUtil.unCheck before checking the
     * clicked box.
     */
    List<CheckBox> radios = new ArrayList<>();

    //类型数据
    private int mComboId = 0;
    private int mShopId = 0;
    /**
     * Service id sent with the detail request: taken from shopDetailsBean.getServiceid(), or from
     * the order's goodstype-2 items, where a later one overwrites an earlier one; it stays 0 when
     * neither source sets it.
     */
    private int mServiceId = 0;
    /**
     * Set to the id in the detail response; the rich-text link and the share link are built from
     * it, so both use 0 until a response arrives.
     */
    private int mOrderId = 0;//分享的id


    //    安卓初始化UI
    @Override
    public void initView() {
        //沉浸式布局
        ActivityStatusBarTransparent();
        //订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded because EventBus throws when the same subscriber is registered twice.
            EventBus.getDefault().register(this);
        }

        // Missing int extras default to 0; note that the combo id is read from the "serviceId"
        // key.
        mComboId = getIntent().getIntExtra("serviceId", 0);
        mShopId = getIntent().getIntExtra("shopid", 0);
        // Both JSON extras are optional; Gson.fromJson returns null for a null string, so an
        // absent extra leaves its bean null and its block below is skipped.
        String json = getIntent().getStringExtra("shopDetailsBean");
        String orderDetailJson = getIntent().getStringExtra("orderDetailBean");
        shopDetailsBean = new Gson().fromJson(json, ShopDetailsBean.DataBean.ComboListBean.class);
        orderDetailBean = new Gson().fromJson(orderDetailJson, OrderDetailBean.class);
        if (shopDetailsBean != null && shopDetailsBean.getGoodsList() != null) {
            for (ShopDetailsBean.DataBean.ComboListBean.GoodsListBean goodsListBean : shopDetailsBean.getGoodsList()) {
                // A new map per item is needed because goodsParams keeps references; refilling one
                // map would leave every entry holding the last item's id and num.
                picParams = new HashMap<>();
                picParams.put("id", goodsListBean.getId());
                picParams.put("num", goodsListBean.getNum());
                goodsParams.add(picParams);
            }
            mServiceId = shopDetailsBean.getServiceid();
            // When both the combo extra and the order extra are present, mLoadingData runs twice
            // and goodsParams holds the goods from both sources.
            mLoadingData();
        }

        //订单详情  1商品 2服务
        if (orderDetailBean != null && orderDetailBean.getData().getGoodsList() != null) {
            for (OrderDetailBean.DataBean.GoodsListBean goodsListBean : orderDetailBean.getData().getGoodsList()) {
                // Type 1 items become "id"/"num" maps like the combo goods; type 2 only sets
                // mServiceId; other types are ignored.
                if (goodsListBean.getGoodstype() == 1) {
                    picParams = new HashMap<>();
                    picParams.put("id", goodsListBean.getGoodsid());
                    picParams.put("num", goodsListBean.getGoodsnum());
                    goodsParams.add(picParams);
                } else if (goodsListBean.getGoodstype() == 2) {
                    mServiceId = goodsListBean.getGoodsid();
                }
            }
            mLoadingData();
        }
        //订阅处理
        operateBus();
        //监听滚动监听显现    iv_goToTop
        osv_shopDetailsScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

            }

            @Override
            public void onToButtom() {
                iv_goToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onToBackButtom() {
                if (iv_goToTop.getVisibility() == View.VISIBLE) {
                    iv_goToTop.setVisibility(View.GONE);
                }
            }

        });

    }

    /**
     * Stays null until toComboDetailData runs; tv_pay, the coupon refresh and the share text all
     * read it.
     */
    private ShopComboDetailBean shopComboDetailBean = null;
    /**
     * Combo handed in by the caller; forwarded unchanged to OrderDetailsActivity on pay.
     */
    private ShopDetailsBean.DataBean.ComboListBean shopDetailsBean = null;
    private OrderDetailBean orderDetailBean = null;
    /**
     * Scratch map that is replaced with a new instance for each goods item before being added to
     * goodsParams.
     */
    HashMap<String, Object> picParams = new HashMap<>();
    /**
     * Each entry maps "id" and "num" for one goods item and is passed as-is to getComboDetail.
     */
    List<HashMap> goodsParams = new ArrayList<>();

    /**
     * Holds the first banner photo's URL; the share thread downloads it and, on IOException,
     * replaces it with a fixed logo URL.
     */
    private String imgUrl = "";//分享图片
    /**
     * Written on the share worker thread and read in handler after message 1; it stays null if the
     * download throws or the data cannot be decoded.
     */
    Bitmap shareBitmap = null;//分享图片bitmap

    private void operateBus() {
    }





    //安卓初始化数据
    @Override
    public void initData() {
        // With no stored car the user is sent to car management and toasted, but the rest of
        // initData still runs, so the tabs are wired either way.
        MyCarDataBean myCarDataBean = mvpPresenter.getMyCarData();
        if (myCarDataBean != null) {
            ImgDataUtil.loadImage(mActivity, "" + myCarDataBean.getPhoto(), iv_marCarLogo);
            tv_marCarBrand.setText(myCarDataBean.getBrandname() + "-" + myCarDataBean.getSeriesname());
            tv_marCarType.setText(myCarDataBean.getYear().toString() + "款 " + myCarDataBean.getName());
        } else {
            baseStartActivity(MyCarManageActivity.class);
            ToastUtil.setToast(" 请选择车辆！");
        }
        radios.add(radio1);
        radios.add(radio2);
        radios.add(radio3);
        // Each tab click first unchecks the whole group and then checks itself, so a second tap on
        // a selected tab leaves it checked.
        radio1.setOnClickListener(view -> {
            CommonUtil.unCheck(radios);
            radio1.setChecked(true);
            webView.setVisibility(View.VISIBLE);
            ll_xuzhi.setVisibility(View.GONE);
            ll_pingjia.setVisibility(View.GONE);
        });
        radio2.setOnClickListener(view -> {
            CommonUtil.unCheck(radios);
            radio2.setChecked(true);
            webView.setVisibility(View.GONE);
            ll_xuzhi.setVisibility(View.VISIBLE);
            ll_pingjia.setVisibility(View.GONE);
        });
        radio3.setOnClickListener(view -> {
            CommonUtil.unCheck(radios);
            radio3.setChecked(true);
            webView.setVisibility(View.GONE);
            ll_xuzhi.setVisibility(View.GONE);
            ll_pingjia.setVisibility(View.VISIBLE);
        });
    }


    @Override
    public void showLoading(String title) {
        showBaseLoading(title);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }


    @Override
    protected ShopServiceDetailsPresenter createPresenter() {
        return new ShopServiceDetailsPresenter(this);
    }

    /**
     * Adds the error view at index 0 of rl_shopDetails and hides the scroll content; tapping its
     * refresh area reruns mLoadingData, which sends the detail and rich-text requests again.
     */
    @Override
    public void LoadingError() {
        View loadingErrorView = getLoadingErrorView(rl_shopDetails);
        LinearLayout ll_load_error_ref = loadingErrorView.findViewById(R.id.ll_load_error_ref);
        osv_shopDetailsScrollView.setVisibility(View.GONE);
        rl_shopDetails.addView(loadingErrorView, 0);
        //错误重新加载数据
        ll_load_error_ref.setOnClickListener(view -> mLoadingData());
    }

    //加载套餐详情数据
    void mLoadingData() {
        // Shows a loading dialog with a blank title while the requests are in flight.
        showLoading(" ");
        //重新加载数据
        MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
        // A stored location is used directly. Otherwise a fix is requested, saved through the
        // presenter so later loads reuse it, and only then is the detail request sent. The
        // rich-text request below goes out at once in both cases, so its reply may come back
        // first.
        if (myLocationInfo != null) {
            mvpPresenter.getComboDetail(mShopId, mComboId, mServiceId, goodsParams, myLocationInfo.getLongitude(), myLocationInfo.getLatitude());
        } else {
            GetLocation getLocation = new GetLocation();
            getLocation.getLocationInfo(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    MyLocationInfo myLocation = new MyLocationInfo();
                    myLocation.setLatitude(location.getLatitude());
                    myLocation.setLongitude(location.getLongitude());
                    myLocation.setAddress(location.getAddrStr());
                    myLocation.setCountry(location.getCountry());
                    myLocation.setProvince(location.getProvince());
                    myLocation.setCity(location.getCity());
                    myLocation.setDistrict(location.getDistrict());
                    myLocation.setStreet(location.getStreet());
                    //位置信息
                    mvpPresenter.setMyLocationInfo(myLocation);
                    mvpPresenter.getComboDetail(mShopId, mComboId, mServiceId, goodsParams, myLocation.getLongitude(), myLocation.getLatitude());
                }
            });
        }
        //加载图文数据
        mvpPresenter.getComboDetailTuWen(mComboId);
    }


    /**
     * Banner photo URLs in photo-list order, appended in toComboDetailData.
     */
    List<String> images = new ArrayList<>();

    //   商品列表加载完成数据
    @Override
    public void toComboDetailData(ShopComboDetailBean bean) {
        osv_shopDetailsScrollView.setVisibility(View.VISIBLE);
        //查看优惠券
        mvpPresenter.findComboTicket(bean.getData().getId(),bean.getData().getCombomoney());
        // Stored here because the pay button, the coupon refresh after saving and the share text
        // all need the loaded detail.
        shopComboDetailBean = bean;
        // Only the first photo sets imgUrl, because the assignment is guarded by the empty check;
        // for photos p1 and p2, imgUrl becomes p1 and images becomes [p1, p2].
        for (ShopComboDetailBean.DataBean.PhotoListBean photoListBean : bean.getData().getPhotoList()) {
            if (NullUtil.isEmpty(imgUrl)) {
                imgUrl = photoListBean.getPhoto() + "";
            }
            images.add(photoListBean.getPhoto() + "");
        }
        // From here on, the share and rich-text links use the response's id.
        mOrderId = bean.getData().getId();
        //设置图片加载器
        shop_service_details_top_banner.setImageLoader(new GlideImageLoader());
        //设置循环时间
        shop_service_details_top_banner.setDelayTime(99999999);
        //设置图片集合
        shop_service_details_top_banner.setImages(images);
        //设置banner点击
        shop_service_details_top_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //开始轮播。。。
        shop_service_details_top_banner.start();
        service_title.setText(bean.getData().getComboname());
        service_deputy_title.setText(bean.getData().getTitle());
        // Combo price is shown bare; the shop price line adds its own label and currency sign.
        tv_combomoney_details.setText(bean.getData().getCombomoney() + "");
        tv_comboshopmoney_details.setText("门市价：¥" + bean.getData().getComboshopmoney());
        tv_combo_sellnum.setText(""+"已售："+bean.getData().getSellnum());
        //动态拼接加购的项目
        for (ShopComboDetailBean.DataBean.GoodsListBean goodsListBeanItem : bean.getData().getGoodsList()) {
            // Inflated with attachToRoot false, so the row gets the container's layout params but
            // is only added by the explicit addView below.
            View shop_service_item = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_goods_item, ll_service_goods_item, false);
            ImageView iv_ico = shop_service_item.findViewById(R.id.iv_goods_ico);
            LinearLayout ll_goods_item = shop_service_item.findViewById(R.id.ll_goods_item);
            TextView tv_tile = shop_service_item.findViewById(R.id.tv_goods_title);
            ImgDataUtil.loadImage(mActivity, goodsListBeanItem.getIco() + "", iv_ico);
            tv_tile.setText(goodsListBeanItem.getGoodsname());
            // Goods rows are clickable and pass the goods id plus the whole detail bean to
            // GoodsActivity; service rows below get no listener.
            ll_goods_item.setOnClickListener(v -> {
                Intent intent1 = new Intent(mActivity, GoodsActivity.class);
                intent1.putExtra("id", goodsListBeanItem.getId());
                intent1.putExtra("shopComboDetailBean", bean);
                baseStartActivity(intent1);
            });
            ll_service_goods_item.addView(shop_service_item);
        }
        // Service rows reuse the goods-row layout in the same container, with the iv_gd image
        // hidden.
        for (ShopComboDetailBean.DataBean.ServiceListBean serviceListBeanItem : bean.getData().getServiceList()) {
            View shop_service_item = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_goods_item, ll_service_goods_item, false);
            ImageView iv_ico = shop_service_item.findViewById(R.id.iv_goods_ico);
            ImageView iv_gd = shop_service_item.findViewById(R.id.iv_gd);
            iv_gd.setVisibility(View.GONE);
            TextView tv_tile = shop_service_item.findViewById(R.id.tv_goods_title);
            ImgDataUtil.loadImage(mActivity, serviceListBeanItem.getIco() + "", iv_ico);
            tv_tile.setText(serviceListBeanItem.getServicename());
            ll_service_goods_item.addView(shop_service_item);
        }
        // The breakdown lists goods first and then services, and a summary row is appended after
        // both.
        for (ShopComboDetailBean.DataBean.GoodsListBean goodsListBeanItem : bean.getData().getGoodsList()) {
            View shop_service_goods_details_item = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_goods_details_item, ll_service_goods_details_item, false);
            TextView tv_goods_details_title = shop_service_goods_details_item.findViewById(R.id.tv_goods_details_title);
            TextView tv_goods_details_count = shop_service_goods_details_item.findViewById(R.id.tv_goods_details_count);
            TextView tv_goods_details_price = shop_service_goods_details_item.findViewById(R.id.tv_goods_details_price);
            tv_goods_details_title.setText(goodsListBeanItem.getGoodsname());
            tv_goods_details_count.setText("×" + goodsListBeanItem.getNum());
            // Line price is unit shop price times quantity; for example, a unit price of 30 with
            // num 2 prints 60 followed by 元.
            tv_goods_details_price.setText(goodsListBeanItem.getGoodsshopmoney() * goodsListBeanItem.getNum() + "元");
            ll_service_goods_details_item.addView(shop_service_goods_details_item);
        }
        for (ShopComboDetailBean.DataBean.ServiceListBean serviceListBeanItem : bean.getData().getServiceList()) {
            View shop_service_goods_details_item = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_goods_details_item, ll_service_goods_details_item, false);
            TextView tv_goods_details_title = shop_service_goods_details_item.findViewById(R.id.tv_goods_details_title);
            TextView tv_goods_details_count = shop_service_goods_details_item.findViewById(R.id.tv_goods_details_count);
            TextView tv_goods_details_price = shop_service_goods_details_item.findViewById(R.id.tv_goods_details_price);
            tv_goods_details_title.setText(serviceListBeanItem.getServicename());
            // Services always show a quantity of one, with their shop price as the line price.
            tv_goods_details_count.setText("×1");
            tv_goods_details_price.setText(serviceListBeanItem.getShopmoney() + "元");
            ll_service_goods_details_item.addView(shop_service_goods_details_item);
        }
        // The summary row shows the combo's shop total and its discounted price; it is added last,
        // so it sits under every item line.
        View shop_service_goods_details_price = LayoutInflater.from(mActivity).inflate(R.layout.ll_service_goods_details_price, ll_service_goods_details_item, false);
        TextView tv_goods_zongprice = shop_service_goods_details_price.findViewById(R.id.tv_goods_zongprice);
        TextView tv_goods_youhuiprice = shop_service_goods_details_price.findViewById(R.id.tv_goods_youhuiprice);
        tv_goods_zongprice.setText("总价：" + bean.getData().getComboshopmoney() + "元");
        tv_goods_youhuiprice.setText("优惠价：" + bean.getData().getCombomoney() + "元");
        ll_service_goods_details_item.addView(shop_service_goods_details_price);

        tv_service_shop_name.setText(bean.getData().getShopname());
        tv_service_shop_area.setText(bean.getData().getAddress());
        // The cast drops fractional metres. Values up to 999 print in metres, larger ones in km by
        // integer division: 850 gives 850 m, 1999 gives 1 km.
        int ksCar_juli = (int) bean.getData().getDistance();
        if (ksCar_juli > 999) {
            tv_service_shop_distance.setText("距您 " + ksCar_juli / 1000 + " km");
        } else {
            tv_service_shop_distance.setText("距您 " + ksCar_juli + " m");
        }

        ll_call_phone.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                if (NullUtil.isEmpty(bean.getData().getPhone())) {
                    ToastUtil.setToast("店铺暂未留下电话！");
                } else {
                    // ACTION_CALL needs the call permission; if the system refuses with
                    // SecurityException, ACTION_DIAL opens the dialer with the number filled in
                    // instead.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + bean.getData().getPhone()));
                    try {
                        startActivity(intent);
                    } catch (SecurityException e) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + bean.getData().getPhone()));
                        startActivity(dialIntent);
                    }
                }
            }
        });
        // 跳转店铺详情
        ll_shopDetailsLocation.setOnClickListener(v -> {
            // Passes mShopId from the intent, not a shop id taken from the response.
            Intent gotoShopDetailesIntent = new Intent(mActivity, ShopDetailsActivity.class);
            gotoShopDetailesIntent.putExtra("shopid", mShopId);
            baseStartActivity(gotoShopDetailesIntent);
        });

        // 跳转车辆列表
        ll_shop_service_mycar.setOnClickListener(v -> {
            // With no stored car this goes to car choice; with a car it goes to car management
            // when logged in, otherwise to login.
            if (mvpPresenter.getMyCarData() == null) {
                baseStartActivity(CarChooseActivity.class);
            } else if (mvpPresenter.initLoginBean() != null) {
                baseStartActivity(MyCarManageActivity.class);
            } else {
                baseStartActivity(LoginActivity.class);
            }
        });
        // The star level is only passed on when positive; a zero level leaves the presenter's
        // comment level unchanged.
        if (bean.getData().getCommentLevel()>0)
        mvpPresenter.setCommentLevel(mActivity,bean.getData().getCommentLevel());
        tv_commentTotal.setText(bean.getData().getCommentTotal()+"条评论");

        // Exactly one of the comment panel and the no-comment panel is visible, chosen by the
        // response's comment total.
        if (bean.getData().getCommentTotal()>0){
            ll_Comment.setVisibility(View.VISIBLE);
            ll_notComment.setVisibility(View.GONE);
        }else {
            ll_Comment.setVisibility(View.GONE);
            ll_notComment.setVisibility(View.VISIBLE);
        }

        ll_service_comment.setOnClickListener(v -> {
            // The same bean's total is checked again at click time, so a zero total gives a toast
            // instead of opening the list.
            if (bean.getData().getCommentTotal()>0){
                Intent intent = new Intent(mActivity, CommentListActivity.class);
                intent.putExtra("comboid",bean.getData().getId());
                baseStartActivity(intent);
            }else{
                ToastUtil.setToast("暂无更多评论！");
            }
        });
    }

    /**
     * Rows for the coupon adapter: each reply creates an adapter over this same list, then clears
     * and refills it and calls notifyDataSetChanged.
     */
    List<ComboPopupBean.DataBean> datas = new ArrayList<>();
    /**
     * Rebuilt on each successful coupon reply; ll_lingquan shows the latest one, and setSaveCoupon
     * dismisses it.
     */
    Dialog bgSetDialog = null;
    @Override
    public void getComboPopup(ComboPopupBean bean) {
        // 清除所有数据
        datas.clear();
        // The dialog is built only for non-null data with code 200; any other reply just hides the
        // coupon label and leaves ll_lingquan's listener as it was.
        if (bean.getData()!=null && bean.getCode()==200){
            bgSetDialog = new Dialog(mActivity, R.style.BottomDialogStyle);
            // 获得dialog的view:
            View contentView2 = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_bottom_dialog, null);
            RecyclerView mcoupon = contentView2.findViewById(R.id.rv_coupon_center);
            ImageView iv_cloose = contentView2.findViewById(R.id.iv_close);
            // 关闭
            iv_cloose.setOnClickListener(v -> {
                if (bgSetDialog != null && bgSetDialog.isShowing()) {
                    bgSetDialog.dismiss();
                }
            });
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mcoupon.setLayoutManager(mLayoutManager);
            mcoupon.addItemDecoration(new SpacesItemDecoration(15));
            ShopServiceCouponListAdapter adapter = new ShopServiceCouponListAdapter(R.layout.shop_service_coupon_item, datas, mvpPresenter);
            // The not_coupon_error layout is shown in the list when datas has no rows.
            adapter.setEmptyView(R.layout.not_coupon_error, mcoupon);
            mcoupon.setAdapter(adapter);
            datas.clear();
            // 显示第一张优惠券的满减信息
            if (bean.getData().size()>0){
                // For example, an astrictmoney of 100 and a discountsmoney of 20 show 满100减20.
                tv_quanName.setText("满"+bean.getData().get(0).getAstrictmoney()+"减"+bean.getData().get(0).getDiscountsmoney());
            }else{
                tv_quanName.setVisibility(View.GONE);
            }
            for (ComboPopupBean.DataBean data:bean.getData()) {
                datas.add(data);
            }
            // Needed because the rows were added after setAdapter; without it the list would still
            // show the earlier cleared state.
            adapter.notifyDataSetChanged();
            bgSetDialog.setContentView(contentView2);
            // Anchors the dialog window to the bottom of the screen.
            bgSetDialog.getWindow().setGravity(Gravity.BOTTOM);
            // Replaced on every successful reply, so the tap always shows the most recently built
            // dialog.
            ll_lingquan.setOnClickListener(v -> {
                bgSetDialog.show();
            });
        }else{
            tv_quanName.setVisibility(View.GONE);
        }
    }

    @Override
    public void togetComboDetailTuWen(TestBean bean) {
        // Code 200 renders the returned HTML; any other code hides the web view and shows the
        // ll_zanwu panel.
        if (bean.getCode() == 200) {
            String body = bean.getData();
            //支持javascript切换
            WebSettings ws = webView.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setBlockNetworkImage(false);
            ws.setBuiltInZoomControls(true);
            ws.setSupportZoom(false);
            // Every <img tag gets an inline width of 100%, so images fit the web view's width;
            // replaceAll takes a regex, but this pattern has no special characters.
            body = body.replaceAll("<img", "<img style='width:100%'");
            // With a null base URL, WebView uses about:blank, so relative links in the body have
            // no site to resolve against.
            webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
        } else {
            webView.setVisibility(View.GONE);
            ll_zanwu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSaveCoupon(SaveCouponBean bean) {
        // Any message is toasted, whether or not the save succeeded.
        if (!NullUtil.isEmpty(bean.getMsg())) {
            ToastUtil.setToast(bean.getMsg());
        }
        // On success the dialog closes and coupons are queried again with the current combo's id
        // and price; the reply then rebuilds the dialog and the label.
        if (bean.getCode()==200){
            if (bgSetDialog != null && bgSetDialog.isShowing()) {
                bgSetDialog.dismiss();
            }
            //查看优惠券
            mvpPresenter.findComboTicket(shopComboDetailBean.getData().getId(),shopComboDetailBean.getData().getCombomoney());
        }
    }

    @Override
    public void toBd09ToGcj02(Bd09ToGcj02Bean bean, String longitude, int market) {

    }

    /**
     * ButterKnife routes these five ids here; all other clickable views get listeners in code.
     */
    @OnClick({R.id.iv_share, R.id.iv_back, R.id.iv_goToTop, R.id.ll_tuwen, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                //更多
                showMoreWindow();
                break;
            case R.id.iv_goToTop:
                osv_shopDetailsScrollView.smoothScrollTo(0, 0);
                break;
            //查看图文详情
            case R.id.ll_tuwen:
                // Opens the rich-text page built with mOrderId and passes along the detail bean,
                // the shop id and the service id.
                Intent intent = new Intent(mActivity, Brower_Activity.class);
                intent.putExtra("title", "图文详情");
                intent.putExtra("url", "https://api.shop-host.example/mycarAPP/iShop/showDetail?type=3&id=" + mOrderId);
                intent.putExtra("shopComboDetailBean", shopComboDetailBean);
                intent.putExtra("shopid", mShopId);
                intent.putExtra("mServiceId", mServiceId);
                baseStartActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                // Paying needs the loaded detail. Without it the code toasts and calls
                // onCreate(null) to run the setup again.
                if (shopComboDetailBean != null) {
                    Intent intent1 = new Intent(mActivity, OrderDetailsActivity.class);
                    intent1.putExtra("shopComboDetailBean", shopComboDetailBean);
                    intent1.putExtra("shopDetailsBean", shopDetailsBean);
                    intent1.putExtra("shopid", mShopId);
                    intent1.putExtra("mServiceId", mServiceId);
                    baseStartActivity(intent1);
                } else {
                    ToastUtil.setToast("发生了一点小错误，请重试");
                    //数据请求异常刷新
                    onCreate(null);
                }
                break;
        }
    }

    private SharePopupWindow mMoreWindow;

    /**
     * 弹出分享更多window
     */
    private void showMoreWindow() {
        // The popup is created once and anchored to rl_shopDetails, then reused on later shares.
        if (mMoreWindow == null) {
            mMoreWindow = new SharePopupWindow(mActivity);
            mMoreWindow.setup(rl_shopDetails);
        }

        // The download runs on a plain thread because network I/O is not allowed on the main
        // thread. It reaches the UI only through handler: message 0 shows the progress dialog, and
        // message 1, sent on success or IOException, dismisses it and opens the share popup.
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
                InputStream inputStream = null;
                try {
                    // An empty imgUrl (no photos) makes new URL throw MalformedURLException, which
                    // is an IOException, so the catch path runs.
                    URL url = new URL(imgUrl);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // 获取输入流
                    inputStream = connection.getInputStream();

                    // decodeStream returns null when the data is not an image, and the popup then
                    // gets a null bitmap.
                    shareBitmap = BitmapFactory.decodeStream(inputStream);

                    Message msg2 = new Message();
                    msg2.what = 1;
                    handler.sendMessage(msg2);

                } catch (IOException e) {
                    // Only imgUrl changes here, and shareBitmap keeps its earlier value (null on a
                    // first share); message 1 is still sent, so the popup opens anyway.
                    imgUrl = "https://image-bucket.example/upload/image/else/logo.png";
                    Message msg1 = new Message();
                    msg1.what = 1;
                    handler.sendMessage(msg1);
                    e.printStackTrace();
                } finally {
                    // Closes the stream in finally so it is released on both the success and the
                    // failure path.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }.start();
    }


    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread creating the
     * activity, the main thread; that lets handleMessage touch views.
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
                    if (!SharedPreferencesUtil.getUSER_MESSAGE_ISBANK(mActivity) && mvpPresenter.initLogin()) {
                        mvpPresenter.initLoginBean().getData().getId();
                    }
                    // Any exception while building the share call is caught and reported as an
                    // expired page, for example when shopComboDetailBean is still null.
                    try {
                        // The share link carries the combo id, type 3, the shop price and the
                        // combo price, and the summary text repeats the two prices.
                        mMoreWindow.showShare(rl_shopDetails, "样板车行app优质套餐", shopComboDetailBean.getData().getTitle() + "门市价¥:" + shopComboDetailBean.getData().getComboshopmoney() + "套餐价¥:" + shopComboDetailBean.getData().getCombomoney(), shareBitmap, "http://www.share-host.example/mycarAPP/uploadPhoto/shareDetail?id=" + mOrderId + "&type=3&shopmoney=" + shopComboDetailBean.getData().getComboshopmoney() + "&money=" + shopComboDetailBean.getData().getCombomoney(), "newSummary", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.setToast("页面已过期，请重新打开后重试！");
                    }
                    break;
            }
        }
    };

    //监听车辆数据事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CategoryIdEvent(MyCarDataBean mMyCarBeanDb) {
        // Any posted MyCarDataBean closes this screen; delivery happens on the main thread because
        // of ThreadMode.MAIN.
        if (mMyCarBeanDb != null) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so destroying an activity that never registered does not ask EventBus to
        // unregister an unknown subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解除注册
        }
    }
}
