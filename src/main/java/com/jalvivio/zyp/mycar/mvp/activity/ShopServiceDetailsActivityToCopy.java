/*
 * Shows the detail page for a shop's service package (combo) and lets the user buy it, collect
 * coupons for it, call or open the shop, and share it. initView decodes the intent extras into
 * goods id/quantity maps and a service id, then mLoadingData hands them with the user's location
 * to the presenter. The presenter answers through toComboDetailData, which fills the page and asks
 * for coupons; getComboPopup builds the coupon sheet, and setSaveCoupon refreshes it after a
 * claim. Sharing downloads an image on a worker thread and hands control to the Handler. An
 * EventBus MyCarDataBean event closes the page.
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

public class ShopServiceDetailsActivityToCopy extends MvpActivity<ShopServiceDetailsPresenter> implements ShopServiceDetailsView {


    @BindView(R.id.rl_shopDetails)
    RelativeLayout rl_shopDetails;
    @BindView(R.id.osv_shopDetailsScrollView)
    ObservableScrollView osv_shopDetailsScrollView;
    @BindView(R.id.shop_service_details_top_banner)
    Banner shop_service_details_top_banner;
    @BindView(R.id.service_title)
    TextView service_title;
    @BindView(R.id.service_deputy_title)
    TextView service_deputy_title;
    @BindView(R.id.ll_service_goods_item)
    LinearLayout ll_service_goods_item;
    @BindView(R.id.ll_service_goods_details_item)
    LinearLayout ll_service_goods_details_item;
    @BindView(R.id.tv_comboshopmoney_details)
    TextView tv_comboshopmoney_details;
    @BindView(R.id.tv_combomoney_details)
    TextView tv_combomoney_details;
    @BindView(R.id.tv_combo_sellnum)
    TextView tv_combo_sellnum;
    @BindView(R.id.ll_shopDetailsLocation)
    LinearLayout ll_shopDetailsLocation;
    @BindView(R.id.tv_service_shop_name)
    TextView tv_service_shop_name;
    @BindView(R.id.tv_service_shop_area)
    TextView tv_service_shop_area;
    @BindView(R.id.tv_service_shop_distance)
    TextView tv_service_shop_distance;
    @BindView(R.id.ll_call_phone)
    LinearLayout ll_call_phone;
    @BindView(R.id.ll_Comment)
    LinearLayout ll_Comment;
    @BindView(R.id.tv_commentTotal)
    TextView tv_commentTotal;
    @BindView(R.id.ll_notComment)
    LinearLayout ll_notComment;
    @BindView(R.id.ll_service_comment)
    LinearLayout ll_service_comment;
    @BindView(R.id.iv_marCarLogo)
    ImageView iv_marCarLogo;
    @BindView(R.id.tv_marCarBrand)
    TextView tv_marCarBrand;
    @BindView(R.id.tv_marCarType)
    TextView tv_marCarType;
    @BindView(R.id.ll_shop_service_mycar)
    LinearLayout ll_shop_service_mycar;
    @BindView(R.id.ll_lingquan)
    LinearLayout ll_lingquan;
    @BindView(R.id.tv_quanName)
    TextView tv_quanName;

    /**
     * Share popup, created once on the first share tap and reused by later taps.
     */
    private SharePopupWindow mMoreWindow;

    /**
     * Combo id read from the intent's "serviceId" extra and passed to getComboDetail; 0 when the
     * extra is missing.
     */
    private int mComboId = 0;
    private int mShopId = 0;
    /**
     * Service id taken from the shop combo bean, or from a type-2 order line, before the detail
     * request is sent.
     */
    private int mServiceId = 0;
    /**
     * Set to the loaded combo's id in toComboDetailData and used in the image-text and share
     * links, so it stays 0 until the detail arrives.
     */
    private int mOrderId = 0;

    /**
     * Banner image URLs, filled from the combo's photo list; entries are only added, never
     * cleared.
     */
    List<String> images = new ArrayList<>();
    /**
     * Loaded combo detail; null until toComboDetailData runs, which is why the buy, share and
     * coupon-refresh paths depend on it.
     */
    private ShopComboDetailBean shopComboDetailBean = null;
    /**
     * Combo bean decoded from JSON in the "shopDetailsBean" extra and passed on to the order page.
     */
    private ShopDetailsBean.DataBean.ComboListBean shopDetailsBean = null;
    private OrderDetailBean orderDetailBean = null;//订单详情接收
    /**
     * Scratch map reused while building list; each goods line gets a fresh map, so entries in list
     * are never shared.
     */
    HashMap<String, Object> picParams = new HashMap<>();
    /**
     * Goods as {"id", "num"} maps, sent with every getComboDetail request.
     */
    List<HashMap> list = new ArrayList<>();
    /**
     * URL of the first combo photo, used as the share image; replaced by a default logo URL when
     * the download fails.
     */
    private String imgUrl = "";
    /**
     * Share bitmap, written by the download thread and read when the Handler shows the share
     * window.
     */
    Bitmap map = null;
    /**
     * Backing list handed to the coupon adapter; it is refilled in place, so the adapter sees new
     * coupons only after notifyDataSetChanged.
     */
    List<ComboPopupBean.DataBean> datas = new ArrayList<>();

    /**
     * Bottom coupon sheet, rebuilt on each successful coupon response and dismissed after a coupon
     * is claimed.
     */
    Dialog bgSetDialog = null;

    /**
     * Runs on the main thread for any posted MyCarDataBean; a non-null event closes this page. It
     * only fires while registered, between initView and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CategoryIdEvent(MyCarDataBean result) {
        if (result != null) {
            finish();
        }
    }

    @Override
    public void toComboDetailData(ShopComboDetailBean shopComboDetailBean) {
        // Shows the scroll view again, which also undoes the hiding done by LoadingError after a
        // retry succeeds.
        osv_shopDetailsScrollView.setVisibility(View.VISIBLE);
        // Coupon lookup for this combo id and price starts here; its answer arrives in
        // getComboPopup.
        mvpPresenter.findComboTicket(shopComboDetailBean.getData().getId(), shopComboDetailBean.getData().getCombomoney());
        this.shopComboDetailBean = shopComboDetailBean;
        // The first photo becomes the share image only while imgUrl is empty, so a later response
        // does not replace it.
        for (ShopComboDetailBean.DataBean.PhotoListBean dec : shopComboDetailBean.getData().getPhotoList()) {
            if (NullUtil.isEmpty(imgUrl))
                imgUrl = "" + dec.getPhoto();
            images.add("" + dec.getPhoto());
        }
        // The combo id is kept for the image-text link and the share link.
        mOrderId = shopComboDetailBean.getData().getId();
        /***---------------Banner START----------------*/
        shop_service_details_top_banner.setImageLoader(new GlideImageLoader());
        //Banner滚动时间
        shop_service_details_top_banner.setDelayTime(99999999);
        shop_service_details_top_banner.setImages(images);
        shop_service_details_top_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // The delay set above is 99999999 ms, about 27.8 hours, so the banner in effect stays on
        // one image until the user swipes.
        shop_service_details_top_banner.start();
        /****--------------Banner END------------------*/
        // 套餐名字
        service_title.setText(shopComboDetailBean.getData().getComboname());
        //副标题
        service_deputy_title.setText(shopComboDetailBean.getData().getTitle());
        //优惠金额
        tv_combomoney_details.setText("" + shopComboDetailBean.getData().getCombomoney());
        //门市价
        tv_comboshopmoney_details.setText("门市价：¥" + shopComboDetailBean.getData().getComboshopmoney());
        //已售
        tv_combo_sellnum.setText("已售：" + shopComboDetailBean.getData().getSellnum());
        //套餐商品
        for (ShopComboDetailBean.DataBean.GoodsListBean dec : shopComboDetailBean.getData().getGoodsList()) {
            // One row per goods item; inflating with attachToRoot false keeps the container's
            // layout params, and addView then appends the row. Rows are added, never replaced, so
            // each response adds more rows.
            View inflate_item = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_goods_item, ll_service_goods_item, false);

            ImageView iv_goods_ico = inflate_item.findViewById(R.id.iv_goods_ico);
            LinearLayout ll_goods_item = inflate_item.findViewById(R.id.ll_goods_item);

            TextView tv_goods_title = inflate_item.findViewById(R.id.tv_goods_title);
            ImgDataUtil.loadImage(mActivity, "" + dec.getIco(), iv_goods_ico);
            tv_goods_title.setText(dec.getGoodsname());
            // Tapping a goods row opens its detail page with the goods id and the whole combo
            // bean.
            ll_goods_item.setOnClickListener(view -> {
                Intent intent = new Intent(mActivity, GoodsActivity.class);
                intent.putExtra("id", dec.getId());
                intent.putExtra("shopComboDetailBean", shopComboDetailBean);
                baseStartActivity(intent);
            });
            ll_service_goods_item.addView(inflate_item);
        }
        //套餐检测项
        for (ShopComboDetailBean.DataBean.ServiceListBean dec : shopComboDetailBean.getData().getServiceList()) {
            // Service (inspection) rows reuse the goods row layout, but hide iv_gd and get no
            // click handler.
            View inflate_item = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_goods_item, ll_service_goods_item, false);

            ImageView iv_goods_ico = inflate_item.findViewById(R.id.iv_goods_ico);
            ((ImageView) inflate_item.findViewById(R.id.iv_gd)).setVisibility(View.GONE);

            TextView tv_goods_title = inflate_item.findViewById(R.id.tv_goods_title);
            ImgDataUtil.loadImage(mActivity, "" + dec.getIco(), iv_goods_ico);
            tv_goods_title.setText(dec.getServicename());
            ll_service_goods_item.addView(inflate_item);
        }
        // The price breakdown lists goods first, then services, then one totals row.
        for (ShopComboDetailBean.DataBean.GoodsListBean dec : shopComboDetailBean.getData().getGoodsList()) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_goods_details_item, ll_service_goods_details_item, false);
            TextView tv_goods_details_title = inflate.findViewById(R.id.tv_goods_details_title);
            TextView tv_goods_details_count = inflate.findViewById(R.id.tv_goods_details_count);
            TextView tv_goods_details_price = inflate.findViewById(R.id.tv_goods_details_price);
            tv_goods_details_title.setText(dec.getGoodsname());
            tv_goods_details_count.setText("×" + dec.getNum());
            // Line price is unit shop price times quantity; for example a unit price of 30 with
            // num 2 shows "60元".
            tv_goods_details_price.setText(dec.getGoodsshopmoney() * dec.getNum() + "元");
            ll_service_goods_details_item.addView(inflate);
        }
        // A service always shows a count of 1 and its own shop price.
        for (ShopComboDetailBean.DataBean.ServiceListBean dec : shopComboDetailBean.getData().getServiceList()) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_goods_details_item, ll_service_goods_details_item, false);
            TextView tv_goods_details_title = inflate.findViewById(R.id.tv_goods_details_title);
            TextView tv_goods_details_count = inflate.findViewById(R.id.tv_goods_details_count);
            TextView tv_goods_details_price = inflate.findViewById(R.id.tv_goods_details_price);
            tv_goods_details_title.setText(dec.getServicename());
            tv_goods_details_count.setText("×" + 1);
            tv_goods_details_price.setText(dec.getShopmoney() + "元");
            ll_service_goods_details_item.addView(inflate);
        }

        // The totals row uses the combo-level shop price and offer price from the server, not a
        // sum of the rows above.
        View inflate2 = LayoutInflater.from(mActivity).inflate(R.layout.ll_service_goods_details_price, ll_service_goods_details_item, false);
        TextView tv_goods_zongprice = inflate2.findViewById(R.id.tv_goods_zongprice);
        TextView tv_goods_youhuiprice = inflate2.findViewById(R.id.tv_goods_youhuiprice);
        tv_goods_zongprice.setText("总价：" + shopComboDetailBean.getData().getComboshopmoney() + "元");
        tv_goods_youhuiprice.setText("优惠价：" + shopComboDetailBean.getData().getCombomoney() + "元");
        ll_service_goods_details_item.addView(inflate2);

        //门店位置
        tv_service_shop_name.setText(shopComboDetailBean.getData().getShopname());
        tv_service_shop_area.setText(shopComboDetailBean.getData().getAddress());
        // The distance is truncated to whole metres. Above 999 it shows whole kilometres by
        // integer division: 1500 shows "1 km", 999 shows "999 m".
        int distance = (int) shopComboDetailBean.getData().getDistance();
        if (distance > 999)
            tv_service_shop_distance.setText("距您 " + distance / 1000 + " km");
        else
            tv_service_shop_distance.setText("距您 " + distance + " m");


        ll_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("MissingPermission")

            public void onClick(View view) {
                // An empty phone number only shows a toast. ACTION_CALL dials without a
                // confirmation screen and needs the CALL_PHONE permission granted at runtime;
                // otherwise the dial screen opens with the number instead.
                if (NullUtil.isEmpty(shopComboDetailBean.getData().getPhone())) {
                    ToastUtil.setToast("店铺暂未留下电话！");
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + shopComboDetailBean.getData().getPhone()));
                    try {
                        startActivity(intent);
                    } catch (SecurityException e) {
                        startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
                    }
                }
            }
        });
        // Opens the shop page with the shop id from the intent, not one from the combo data.
        ll_shopDetailsLocation.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, ShopDetailsActivity.class);
            intent.putExtra("shopid", mShopId);
            baseStartActivity(intent);
        });

        //本地没有车辆信息时先选择车型，否则已登录进入我的车辆管理，未登录进入登录页
        ll_shop_service_mycar.setOnClickListener(view -> {
            // With no local car data the user picks a model first; otherwise a logged-in user goes
            // to car management and anyone else to login.
            if (mvpPresenter.getMyCarData() == null)
                baseStartActivity(CarChooseActivity.class);
            else {
                if (mvpPresenter.initLoginBean() != null)
                    baseStartActivity(MyCarManageActivity.class);
                else
                    baseStartActivity(LoginActivity.class);
            }
        });
        // The star rating is set only for a positive level, so unrated combos keep the layout's
        // default stars.
        if (shopComboDetailBean.getData().getCommentLevel() > 0.0)
            mvpPresenter.setCommentLevel(mActivity, shopComboDetailBean.getData().getCommentLevel());
        tv_commentTotal.setText(shopComboDetailBean.getData().getCommentTotal() + "条评论");
        // With no comments the list area is swapped for the empty-state view, and the click
        // handler below shows a toast instead of opening the list.
        if (shopComboDetailBean.getData().getCommentTotal() > 0) {
            ll_Comment.setVisibility(View.VISIBLE);
            ll_notComment.setVisibility(View.GONE);
        } else {
            ll_Comment.setVisibility(View.GONE);
            ll_notComment.setVisibility(View.VISIBLE);
        }
        ll_service_comment.setOnClickListener(view -> {
            if (shopComboDetailBean.getData().getCommentTotal() > 0) {
                Intent intent = new Intent(mActivity, CommentListActivity.class);
                intent.putExtra("comboid", shopComboDetailBean.getData().getId());
                baseStartActivity(intent);
            }else{
                ToastUtil.setToast("暂无更多评论！");
            }
        });

    }

    @Override
    public void getComboPopup(ComboPopupBean bean) {
        // The shared adapter list is emptied before the response is checked, so a failed response
        // also leaves the sheet with no coupons.
        datas.clear();
        // Only a code of 200 with non-null data builds the sheet; anything else hides the coupon
        // label and leaves ll_lingquan's listener as it was.
        if(bean.getData()!=null&&bean.getCode()==200) {
            bgSetDialog = new Dialog(mActivity, R.style.BottomDialogStyle);
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.shop_service_bottom_dialog, null);
            RecyclerView rv_coupon_center = inflate.findViewById(R.id.rv_coupon_center);
            ImageView iv_close = inflate.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(view -> {
                if (bgSetDialog != null && bgSetDialog.isShowing())
                    bgSetDialog.dismiss();
            });
            LinearLayoutManager _LLM = new LinearLayoutManager(mActivity);
            _LLM.setOrientation(LinearLayoutManager.VERTICAL);
            rv_coupon_center.setLayoutManager(_LLM);
            rv_coupon_center.addItemDecoration(new SpacesItemDecoration(15));
            // The adapter gets the presenter so a coupon row can start the claim request, whose
            // result comes back through setSaveCoupon.
            ShopServiceCouponListAdapter adapter = new ShopServiceCouponListAdapter(R.layout.shop_service_coupon_item, datas, mvpPresenter);
            adapter.setEmptyView(R.layout.not_coupon_error, rv_coupon_center);
            rv_coupon_center.setAdapter(adapter);
            datas.clear();
            // The label shows only the first coupon as "满<limit>减<discount>", for example limit
            // 100 and discount 10 gives "满100减10"; an empty list hides the label.
            if(bean.getData().size() > 0) {
                tv_quanName.setText("满" + bean.getData().get(0).getAstrictmoney() + "减" + bean.getData().get(0).getDiscountsmoney());
            }else{
                tv_quanName.setVisibility(View.GONE);
            }
            for (ComboPopupBean.DataBean dec : bean.getData()) {

                datas.add(dec);
            }
            // datas was filled after setAdapter, so this call is what makes the rows appear.
            adapter.notifyDataSetChanged();
            bgSetDialog.setContentView(inflate);
            bgSetDialog.getWindow().setGravity(Gravity.BOTTOM);
            // The coupon row only opens the sheet built here; the sheet is never shown until a
            // coupon response has succeeded.
            ll_lingquan.setOnClickListener(view -> {
                bgSetDialog.show();
            });
        }else {
            tv_quanName.setVisibility(View.GONE);
        }
    }

    @Override
    public void togetComboDetailTuWen(TestBean bean) {

    }

    @Override
    public void setSaveCoupon(SaveCouponBean bean) {
        // The server message is shown whether the claim worked or not.
        if(!NullUtil.isEmpty(bean.getMsg())){
            ToastUtil.setToast(bean.getMsg());
        }
        // On success the sheet closes and the coupons are fetched again, so getComboPopup rebuilds
        // the sheet with the updated list.
        if(bean.getCode()==200){
            if (bgSetDialog != null && bgSetDialog.isShowing())
                bgSetDialog.dismiss();
            mvpPresenter.findComboTicket(shopComboDetailBean.getData().getId(), shopComboDetailBean.getData().getCombomoney());
        }
    }

    @Override
    public void toBd09ToGcj02(Bd09ToGcj02Bean obj, String longitude, int type) {

    }


    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_tuwen, R.id.tv_pay})
    public void onClick(View view) {
        // Back, share, image-text detail and buy are bound through ButterKnife's @OnClick.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showMoreWindow();
                break;
            case R.id.ll_tuwen://图文详情
                Intent intent = new Intent(mActivity, Brower_Activity.class);
                intent.putExtra("title", "图文详情");
                // The detail page is keyed by mOrderId, so before the combo loads it opens with id
                // 0.
                intent.putExtra("url", "https://api.carshop.example/mycarAPP/iShop/showDetail?type=3&id=" + mOrderId);
                intent.putExtra("shopComboDetailBean", shopComboDetailBean);
                intent.putExtra("shopid", mShopId);
                intent.putExtra("mServiceId", mServiceId);
                baseStartActivity(intent);
                break;
            case R.id.tv_pay://立即购买
                // Buying needs the loaded combo; the order page gets both the combo and the shop
                // combo bean plus the shop and service ids.
                if (shopComboDetailBean != null) {
                    Intent intent2 = new Intent(mActivity, OrderDetailsActivity.class);
                    intent2.putExtra("shopComboDetailBean", shopComboDetailBean);
                    intent2.putExtra("shopDetailsBean", shopDetailsBean);
                    intent2.putExtra("shopid", mShopId);
                    intent2.putExtra("mServiceId", mServiceId);
                    baseStartActivity(intent2);
                } else {
                    ToastUtil.setToast("发生了一点小错误，请重试");
                    onCreate(null);
                }
                break;
        }
    }

    /**
     * 点击分享时，下载分享图片后显示分享窗口
     */
    private void showMoreWindow() {
        // The popup is anchored to the root layout once and kept for later taps.
        if (mMoreWindow == null) {
            mMoreWindow = new SharePopupWindow(mActivity);
            mMoreWindow.setup(rl_shopDetails);
        }
        // The image is fetched off the main thread; every UI step goes through the Handler.
        // Message 0 shows a progress dialog before the download, and message 1 follows both
        // success and IOException, so the dialog is always dismissed.
        new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
                try {
                    URL url = new URL(imgUrl);// 创建URL对象
                    URLConnection con = url.openConnection();// 创建连接对象conn
                    con.connect();
                    // 建立连接
                    InputStream is = con.getInputStream();// 得到网络返回的输入流
                    try {
                        // decodeStream returns null when the bytes are not an image, and the share
                        // window then gets a null bitmap.
                        map = BitmapFactory.decodeStream(is);
                    } finally {
                        is.close();
                    }
                    Message message2 = new Message();
                    message2.what = 1;
                    handler.sendMessage(message2);
                } catch (IOException e) {
                    // After an IO failure only imgUrl changes; the bitmap keeps whatever an
                    // earlier tap left in it.
                    imgUrl = "https://images.carshop.example/upload/image/else/logo.png";
                    Message message2 = new Message();
                    message2.what = 1;
                    handler.sendMessage(message2);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity,
     * the main thread, which lets it show dialogs.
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
                    // Message 1 closes the progress dialog and opens the share window.
                    dismissProgressDialog();
                    if (!SharedPreferencesUtil.getUSER_MESSAGE_ISBANK(mActivity)
                            && mvpPresenter.initLogin()) {
                        int id = mvpPresenter.initLoginBean().getData().getId();
                    }
                    // Combo title, shop price, offer price and a share link built from mOrderId
                    // and both prices. If the combo has not loaded yet, getData throws and the
                    // catch shows the "page expired" toast.
                    try {
                        mMoreWindow.showShare(rl_shopDetails, "示例汽车app优质套餐", shopComboDetailBean.getData().getTitle() + "门市价¥:" + shopComboDetailBean.getData().getComboshopmoney() + "套餐价¥:" + shopComboDetailBean.getData().getCombomoney(), map
                                , "http://www.carshop.example/mycarAPP/uploadPhoto/shareDetail?id="+mOrderId+"&type=3&shopmoney="+
                                        shopComboDetailBean.getData().getComboshopmoney()+"&money="+shopComboDetailBean.getData().getCombomoney(), "newSummary", 0);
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

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shop_service_details;
    }

    @Override
    public void initView() {
        // Registers for MyCarDataBean events; the isRegistered check stops EventBus from throwing
        // on a second registration.
        ActivityStatusBarTransparent();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The combo id is read from the "serviceId" extra, while mServiceId is filled from the
        // beans below.
        mComboId = getIntent().getIntExtra("serviceId", 0);
        mShopId = getIntent().getIntExtra("shopid", 0);
        // Both beans come as JSON strings; Gson returns null for a missing extra, so either branch
        // below may be skipped.
        String shopDetailsBeat = getIntent().getStringExtra("shopDetailsBean");
        String orderDetailBeat = getIntent().getStringExtra("orderDetailBean");
        shopDetailsBean = new Gson().fromJson(shopDetailsBeat, ShopDetailsBean.DataBean.ComboListBean.class);
        orderDetailBean = new Gson().fromJson(orderDetailBeat, OrderDetailBean.class);


        // From a shop combo, every goods line becomes an id/num map and the service id comes from
        // the bean.
        if (shopDetailsBean != null && shopDetailsBean.getGoodsList() != null) {
            for (ShopDetailsBean.DataBean.ComboListBean.GoodsListBean dec : shopDetailsBean.getGoodsList()) {
                picParams = new HashMap<>();
                picParams.put("id", dec.getId());
                picParams.put("num", dec.getNum());
                list.add(picParams);
            }
            mServiceId = shopDetailsBean.getServiceid();
            mLoadingData();
        }
        // From an order, type 1 lines are goods, type 2 supplies the service id, and other types
        // are ignored.
        if (orderDetailBean != null && orderDetailBean.getData().getGoodsList() != null) {
            for (OrderDetailBean.DataBean.GoodsListBean dec : orderDetailBean.getData().getGoodsList()) {
                if (dec.getGoodstype() == 1) {
                    picParams = new HashMap<>();
                    picParams.put("id", dec.getGoodsid());
                    picParams.put("num", dec.getGoodsnum());
                    list.add(picParams);
                } else if (dec.getGoodstype() == 2) {
                    mServiceId = dec.getGoodsid();
                }
            }
            // Each extra that is present sends its own detail request, so with both extras list
            // holds goods from both sources.
            mLoadingData();
        }
        operateBus();
    }

    @Override
    public void initData() {
        // With no saved car the user is sent to car management and the car header stays unfilled.
        MyCarDataBean myCarData = mvpPresenter.getMyCarData();
        if (myCarData != null) {
            ImgDataUtil.loadImage(mActivity, "" + myCarData.getPhoto(), iv_marCarLogo);
            tv_marCarBrand.setText(myCarData.getBrandname() + "-" + myCarData.getSeriesname());
            tv_marCarType.setText(myCarData.getYear().toString() + "款" + " " + myCarData.getName());
        } else {
            baseStartActivity(MyCarManageActivity.class);
            ToastUtil.setToast(" 请选择车辆！");
        }
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    protected ShopServiceDetailsPresenter createPresenter() {
        return new ShopServiceDetailsPresenter(this);
    }

    @Override
    public void LoadingError() {
        // The error view is put at index 0 of the root layout so it sits under the other children,
        // and the scroll view is hidden; toComboDetailData shows it again.
        View view = getLoadingErrorView(rl_shopDetails);
        LinearLayout ll_load_error_ref = view.findViewById(R.id.ll_load_error_ref);
        osv_shopDetailsScrollView.setVisibility(View.GONE);
        rl_shopDetails.addView(view, 0);
        // Retry sends the same request again with the current ids and goods list.
        ll_load_error_ref.setOnClickListener(view1 -> {
            mLoadingData();
        });
    }

    /**
     * 加载函数
     */
    void mLoadingData() {
        // The loading indicator is hidden through hideLoading, which is called outside this class.
        showLoading(" ");
        MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
        // A stored location is used directly; otherwise a fresh fix is requested, and its result
        // is saved to the presenter so later loads skip the lookup.
        if (myLocationInfo != null) {
            mvpPresenter.getComboDetail(mShopId, mComboId, mServiceId, list, myLocationInfo.getLongitude(), myLocationInfo.getLatitude());
        } else {
            new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(final BDLocation location) {
                    MyLocationInfo info = new MyLocationInfo();
                    info.setLatitude(location.getLatitude());
                    info.setLongitude(location.getLongitude());
                    info.setAddress(location.getAddrStr());
                    info.setCountry(location.getCountry()); //国家
                    info.setProvince(location.getProvince());    //省份
                    info.setCity(location.getCity());    //城市
                    info.setDistrict(location.getDistrict());    //区县
                    info.setStreet(location.getStreet());    //街道
                    mvpPresenter.setMyLocationInfo(info);

                    // The detail request leaves from the location callback, so the page stays on
                    // the loading indicator until a fix arrives.
                    mvpPresenter.getComboDetail(mShopId, mComboId, mServiceId, list, info.getLongitude(), info.getLatitude());
                }
            });
        }
    }


    private void operateBus() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
