/*
 * Shows a goods detail page. initView reads the goods id and the shop bean from the intent,
 * initData asks the presenter for details, and toGoodsDetailData fills in the title, prices, photo
 * banner and shop info and wires up the call and navigation buttons. If loading fails, an error
 * view is inserted, and tapping it repeats the request. Sharing goes through showMoreWindow: it
 * downloads the first photo on a background thread and posts messages to a main-thread handler,
 * which shows progress and then opens the share popup.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GPS;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GoodsDetailsBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.presenter.GoodsPresenter;
import com.jalvivio.zyp.mycar.mvp.view.GoodsView;
import com.jalvivio.zyp.mycar.util.GPSConverterUtils;
import com.jalvivio.zyp.mycar.util.GlideImageLoader;
import com.jalvivio.zyp.mycar.util.MapUtil;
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
import java.util.List;

public class GoodsActivity extends MvpActivity<GoodsPresenter> implements GoodsView {

    @BindView(R.id.ll_call_phone)
    LinearLayout ll_call_phone;
    @BindView(R.id.tv_service_shop_distance)
    TextView tv_service_shop_distance;
    @BindView(R.id.ll_shopDetailsLocation)
    LinearLayout ll_shopDetailsLocation;
    @BindView(R.id.tv_service_shop_area)
    TextView tv_service_shop_area;
    @BindView(R.id.tv_service_shop_name)
    TextView tv_service_shop_name;
    @BindView(R.id.service_title)
    TextView service_title;
    @BindView(R.id.shop_service_details_top_banner)
    Banner shop_service_details_top_banner;
    @BindView(R.id.rl_shopDetails)
    RelativeLayout rl_shopDetails;
    @BindView(R.id.osv_shopDetailsScrollView)
    ObservableScrollView osv_shopDetailsScrollView;
    @BindView(R.id.tv_combomoney_details)
    TextView tv_combomoney_details;
    @BindView(R.id.tv_comboshopmoney_details)
    TextView tv_comboshopmoney_details;

    private SharePopupWindow mMoreWindow;
    private GoodsDetailsBean gdb;
    private ShopComboDetailBean shopComboDetailBean;
    /**
     * Stays 0 when the intent has no "id"; the request is still made with 0.
     */
    private int goodId = 0;
    private GoodsDetailsBean goodsDetails;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initView() {
        ActivityStatusBarTransparent();
        goodId = getIntent().getIntExtra("id", 0);
        // toGoodsDetailData reads this bean without a null check, so callers must supply it.
        shopComboDetailBean = (ShopComboDetailBean) getIntent().getSerializableExtra("shopComboDetailBean");
    }

    @Override
    public void initData() {
        mvpPresenter.getComboDetail(goodId);
    }

    @Override
    protected GoodsPresenter createPresenter() {
        return new GoodsPresenter(this);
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
    public void LoadingError() {
        // The error view goes in at index 0 of the container while the scroll view is hidden. A
        // tap repeats the same request, and success makes the scroll view visible again.
        View loadingErrorView = getLoadingErrorView(rl_shopDetails);
        LinearLayout ll_load_error = loadingErrorView.findViewById(R.id.ll_load_error_ref);
        osv_shopDetailsScrollView.setVisibility(View.GONE);
        rl_shopDetails.addView(loadingErrorView, 0);
        ll_load_error.setOnClickListener(view -> mvpPresenter.getComboDetail(goodId));
    }


    @Override
    public void toGoodsDetailData(GoodsDetailsBean gdb) {
        // Once this is non-null, showMoreWindow will allow sharing.
        this.gdb = gdb;
        osv_shopDetailsScrollView.setVisibility(View.VISIBLE);
        service_title.setText(gdb.getData().getGoodsname());
        goodsDetails = gdb;
        // Appending "" turns the numeric price into text.
        tv_combomoney_details.setText(gdb.getData().getGoodsmoney() + "");
        tv_comboshopmoney_details.setText("门市价：¥" + gdb.getData().getGoodsmoney());
        // Photos are appended to the shared images list, which is not cleared here. The first
        // photo becomes imgUrl, the image used when sharing.
        for (GoodsDetailsBean.DataBean.PhotosBean photo : gdb.getData().getPhotos()) {
            if (NullUtil.isEmpty(imgUrl)) {
                imgUrl = photo.getPhoto() + "";
            }
            images.add(photo.getPhoto() + "");
        }
        shop_service_details_top_banner.setImageLoader(new GlideImageLoader());
        // 99999999 ms is roughly 27.8 hours, so the banner does not auto-advance during normal
        // viewing.
        shop_service_details_top_banner.setDelayTime(99999999);
        shop_service_details_top_banner.setImages(images);
        shop_service_details_top_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        shop_service_details_top_banner.start();
        tv_service_shop_name.setText(shopComboDetailBean.getData().getShopname());
        tv_service_shop_area.setText(shopComboDetailBean.getData().getArea());
        // The cast drops fractions of a metre. Integer division then gives, for example, 1500 as
        // "1 km" and 999 as "999 m".
        int ii = (int) shopComboDetailBean.getData().getDistance();
        if (ii > 999) {
            tv_service_shop_distance.setText("距您 " + ii / 1000 + " km");
        } else {
            tv_service_shop_distance.setText("距您 " + ii + " m");
        }
        ll_call_phone.setOnClickListener(new View.OnClickListener() {
            // ACTION_CALL dials without going through the dialer's confirmation and needs the
            // CALL_PHONE permission at run time; without it the dialer opens instead.
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View view) {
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
        ll_shopDetailsLocation.setOnClickListener(view -> {
            // latx holds the latitude and laty the longitude. The conversion is passed laty first,
            // and every choice converts from BD-09 to GCJ-02 before opening the app.
            double latx = shopComboDetailBean.getData().getLatitude();
            double laty = shopComboDetailBean.getData().getLongitude();
            String mAddress = shopComboDetailBean.getData().getShopname();
            new AlertDialog.Builder(mActivity).setTitle("请选择导航！").setItems(new String[]{"高德地图", "百度地图", "腾讯地图"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the index in the three-item array. Each branch checks that its app
                    // is installed before opening it, and shows a toast if not.
                    if (which == 0) {
                        if (MapUtil.isGdMapInstalled()) {
                            GPS gps = GPSConverterUtils.bd09_To_Gcj02(laty, latx);
                            MapUtil.openGaoDeNavi(mActivity, 0, 0, null, gps.getLon(), gps.getLat(), mAddress);
                        } else {
                            Toast.makeText(mActivity,
                                    "尚未安装高德地图", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (which == 1) {
                        if (MapUtil.isBaiduMapInstalled()) {
                            GPS gps = GPSConverterUtils.bd09_To_Gcj02(laty, latx);
                            MapUtil.openBaiDuNavi(mActivity, 0, 0, null, gps.getLon(), gps.getLat(), mAddress);
                        } else {
                            Toast.makeText(mActivity,
                                    "尚未安装百度地图", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (which == 2) {
                        if (MapUtil.isTencentMapInstalled()) {
                            GPS gps = GPSConverterUtils.bd09_To_Gcj02(laty, latx);
                            MapUtil.openTencentMap(mActivity, 0, 0, null, gps.getLon(), gps.getLat(), mAddress);
                        } else {
                            Toast.makeText(mActivity,
                                    "尚未安装腾讯地图", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }).create().show();
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_tuwen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showMoreWindow();
                break;
            case R.id.ll_tuwen:
                Intent intent = new Intent(mActivity, Brower_Activity.class);
                intent.putExtra("title", "图文详情");
                intent.putExtra("url", "https://api.carshop.example/mycarAPP/iShop/showDetail?type=2&id=" + goodId);
                baseStartActivity(intent);
                break;
        }
    }

    List<String> images = new ArrayList<>();


    private String imgUrl = "";

    Bitmap map = null;

    private void showMoreWindow() {
        // Sharing does nothing until the details have loaded.
        if (gdb == null) {
            return;
        }
        // The popup is built once and reused on later shares.
        if (mMoreWindow == null) {
            // 创建更多窗口
            mMoreWindow = new SharePopupWindow(mActivity);
            mMoreWindow.setup(rl_shopDetails);
        }
        new Thread() {
            @Override
            public void run() {
                // Message 0 is posted first so the progress dialog is up during the download.
                Message message1 = new Message();
                message1.what = 0;
                handler.sendMessage(message1);
                try {
                    // With no photos imgUrl is "", and new URL throws MalformedURLException, an
                    // IOException, so control goes to the fallback branch.
                    URL imageurl = new URL(imgUrl);
                    URLConnection conn = imageurl.openConnection();
                    conn.connect();
                    try (InputStream is = conn.getInputStream()) {
                        map = BitmapFactory.decodeStream(is);
                    }
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    // After any I/O failure, message 1 is still sent so the popup opens; map keeps
                    // its earlier value, which is null on a first failure.
                    imgUrl = "http://www.gy12316.com/";
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }


            }
        }.start();

    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * touch views.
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
                    // uid stays 0 unless the stored flag is false and the presenter reports a
                    // login; the user id is then put into the share link.
                    int uid = 0;
                    if (!SharedPreferencesUtil.getUSER_MESSAGE_ISBANK(mActivity)) {
                        if (mvpPresenter.initLogin()) {
                            uid = mvpPresenter.initLoginBean().getData().getId();
                        }
                    }
                    // map may be null here if no download has succeeded.
                    mMoreWindow.showShare(rl_shopDetails, "悦途app优质商品", gdb.getData().getGoodsname(), map,
                            "http://www.carshare.example/mycarAPP/uploadPhoto/list?userid=" + uid, "newSummary", 0);
                    break;

            }
        }

    };
}
