/*
 * Shows one shop's details and lets the user navigate to it, call it, share it, play a voice
 * comment and open its service packages. initView reads the shop id and the "other" flag from the
 * intent, hides the content and starts PlayerService. initData then runs mLoadingData, which asks
 * the presenter for the shop using a cached or freshly located position. Results arrive through
 * the Shop_DetailsView callbacks toShopDetailsData and toBd09ToGcj02. Sharing downloads the first
 * photo on a worker thread and hands control back to the main thread through a Handler.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.PlayEvent;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Bd09ToGcj02Bean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GPS;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopDetailsBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Song;
import com.jalvivio.zyp.mycar.mvp.presenter.Shop_DetailsPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Shop_DetailsView;
import com.jalvivio.zyp.mycar.player.PlayerService;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GPSConverterUtils;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.GlideImageLoader;
import com.jalvivio.zyp.mycar.util.LogUtils;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 店铺详情页
 */
public class ShopDetailsActivity extends MvpActivity<Shop_DetailsPresenter> implements Shop_DetailsView {
    /**
     * Root layout: the share popup is anchored to it, and LoadingError inserts its error view into
     * it at index 0.
     */
    @BindView(R.id.rl_shopDetails)
    RelativeLayout rl_shopDetails;
    /**
     * Stays hidden from initView until toShopDetailsData shows it, and is hidden again by
     * LoadingError.
     */
    @BindView(R.id.osv_shopDetailsScrollView)
    ObservableScrollView osv_shopDetailsScrollView;

    @BindView(R.id.shop_top_banner)
    Banner shop_top_banner;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_linkageStatus)
    TextView tv_linkageStatus;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.ll_shopDetailsLocation)
    LinearLayout ll_shopDetailsLocation;
    @BindView(R.id.ll_call_phone)
    LinearLayout ll_call_phone;

    @BindView(R.id.tv_beginAndEndTime)
    TextView tv_beginAndEndTime;
    @BindView(R.id.tv_shopType)
    TextView tv_shopType;
    @BindView(R.id.tv_zh_pingfen)
    TextView tv_zh_pingfen;
    @BindView(R.id.tv_list_pingfen)
    TextView tv_list_pingfen;
    @BindView(R.id.ll_Comment)
    LinearLayout ll_Comment;
    @BindView(R.id.tv_shop_details_comment)
    TextView tv_shop_details_comment;
    @BindView(R.id.tv_shop_details_commentName)
    TextView tv_shop_details_commentName;
    @BindView(R.id.tv_shop_details_commentTime)
    TextView tv_shop_details_commentTime;
    @BindView(R.id.ll_commentTotal)
    LinearLayout ll_commentTotal;
    @BindView(R.id.tv_commentTotal)
    TextView tv_commentTotal;
    @BindView(R.id.iv_audio)
    ImageView iv_audio;
    @BindView(R.id.ll_notComment)
    LinearLayout ll_notComment;

    @BindView(R.id.ll_shop_message)
    LinearLayout ll_shop_message;

    @BindView(R.id.ll_addview)
    LinearLayout ll_addview;
    @BindView(R.id.ll_addxiangmu)
    LinearLayout ll_addxiangmu;
    @BindView(R.id.tv_addxiangmu)
    TextView tv_addxiangmu;
    @BindView(R.id.iv_addxiangmu)
    ImageView iv_addxiangmu;
    /**
     * Photo URLs in response order, handed to the banner as its image list.
     */
    List<String> images = new ArrayList<>();
    List<String> service_item = new ArrayList<>();
    List<View> viewList = new ArrayList<>();
    /**
     * Holds the extra package rows (index 2 and up) now attached to ll_addview, so collapsing can
     * remove exactly those views and nothing else.
     */
    List<View> serviceItemList = new ArrayList<>();
    @BindView(R.id.group_item_title)
    TextView group_item_title;
    int count = 3;
    /**
     * shopid starts as the "shopid" intent extra (default 0) and is replaced by the id in the
     * response; other == 1 makes the extra packages open already expanded.
     */
    private int shopid = 0, other = 0;
    /**
     * True while the extra package rows are on screen; the ll_addxiangmu toggle and the "other"
     * path flip it.
     */
    private boolean isInitServiceItem = false;
    /**
     * Created on the first share and reused for later shares.
     */
    private SharePopupWindow mMoreWindow;

    /**
     * Last loaded shop, kept so the share handler can read the shop name after this method
     * returns.
     */
    private ShopDetailsBean sdb;

    /**
     * First non-empty photo URL, used as the share thumbnail; showMoreWindow replaces it with a
     * fixed logo URL if the download fails.
     */
    private String imgUrl = "";

    /**
     * Fills the whole page from the loaded bean, wires every click listener, and then shows the
     * scroll view that initView hid.
     */
    @Override
    public void toShopDetailsData(final ShopDetailsBean sdb) {
        this.sdb = sdb;
        shopid = sdb.getData().getId();
        osv_shopDetailsScrollView.setVisibility(View.VISIBLE);
        group_item_title.setText(sdb.getData().getShopname());
        // Once imgUrl is non-empty the check fails, so it keeps the first photo while every photo
        // still goes into the banner list.
        for (ShopDetailsBean.DataBean.PhotoListBean pl : sdb.getData().getPhotoList()) {
            if (NullUtil.isEmpty(imgUrl)) {
                imgUrl = "" + pl.getPhoto();
            }
            images.add("" + pl.getPhoto());
        }
        shop_top_banner.setImageLoader(new GlideImageLoader());
        shop_top_banner.setDelayTime(5000);
        shop_top_banner.setIndicatorGravity(6);
        shop_top_banner.setImages(images);
        shop_top_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // start() comes after the loader, delay, indicator, images and listener are set, so the
        // banner begins with that configuration.
        shop_top_banner.start();
        tv_area.setText(sdb.getData().getAddress());

        if (sdb.getData().isLinkageStatus()) {
            tv_linkageStatus.setVisibility(View.VISIBLE);
        } else {
            tv_linkageStatus.setVisibility(View.GONE);
        }

        // The distance is truncated to whole metres. Above 999 it is shown in km with one decimal:
        // 1234 becomes "1.2 km", while 999 stays "999 m".
        int dis = (int) sdb.getData().getDistance();
        if (dis > 999) {
            tv_distance.setText("距您 " + division(dis, 1000) + " km");
        } else {
            tv_distance.setText("距您 " + dis + " m");
        }
        // Opens a chooser with three map apps. The stored latitude and longitude are captured as
        // latx and laty and passed longitude first to the conversions below.
        ll_shopDetailsLocation.setOnClickListener(v -> {
            double latx = sdb.getData().getLatitude();
            double laty = sdb.getData().getLongitude();
            String mAddress = sdb.getData().getShopname();
            LogUtils.e("old>" + latx);
            LogUtils.e("old>" + laty);
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("请选择导航！")
                        .setItems(new String[]{"高德地图", "百度地图", "腾讯地图"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 sends the coordinates to the presenter with type 1; when
                                // the converted result comes back, toBd09ToGcj02 opens that app's
                                // navigation.
                                if (which == 0) {
                                    if (MapUtil.isGdMapInstalled()) {
                                        mvpPresenter.bd09ToGcj02(laty, latx, mAddress, 1);
                                    } else {
                                        Toast.makeText(mActivity, "尚未安装高德地图", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (which == 1) {
                                    if (MapUtil.isBaiduMapInstalled()) {
                                        // Item 1 converts locally with GPSConverterUtils instead
                                        // of going through the presenter, then passes longitude
                                        // and latitude with a 0.0/0.0/null origin.
                                        GPS gps = GPSConverterUtils.bd09_To_Gcj02(laty, latx);
                                        try {
                                            MapUtil.openBaiDuNavi(mActivity,
                                                    0.0,
                                                    0.0,
                                                    null,
                                                    gps.getLon(),
                                                    gps.getLat(),
                                                    mAddress);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtil.setToast("尚未安装百度地图或者地图版本过低，请检查！");
                                        }

                                    } else {
                                        Toast.makeText(mActivity, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // Item 2 follows the same presenter path as item 0, tagged with
                                // type 2 so toBd09ToGcj02 picks the other branch.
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
                // Any exception while building or showing the dialog becomes a toast with the
                // exception text.
                ToastUtil.setToast(e.toString());
            }
        });
        // Call button: an empty phone number gives a toast. Otherwise it places the call, and if
        // the platform refuses ACTION_CALL with a SecurityException it opens the dialer with the
        // number filled in.
        ll_call_phone.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                if (NullUtil.isEmpty(sdb.getData().getPhone())) {
                    ToastUtil.setToast("店铺暂未留下电话！");
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL); // 用intent启动拨打电话
                    intent.setData(Uri.parse("tel:" + sdb.getData().getPhone()));
                    try {
                        startActivity(intent);
                    } catch (SecurityException e) {
                        startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
                    }
                }
            }
        });
        tv_beginAndEndTime.setText("营业时间：" + sdb.getData().getBeginshoptime() + " - " + sdb.getData().getEndshoptime());

        // Passes only the opening and closing times to the message page.
        ll_shop_message.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ShopDetailsMessageActivity.class);
                intent.putExtra("beginTime", sdb.getData().getBeginshoptime());
                intent.putExtra("endTime", sdb.getData().getEndshoptime());
                baseStartActivity(intent);
            }
        });
        // Always tries indices 0 and 1. A null list, a list shorter than two, or a null element
        // throws or hits continue and skips that slot; a one-item list shows one row.
        for (int i = 0; i < 2; i++) {//填充服务项目
            try {
                if (sdb.getData().getComboList().get(i) == null) {
                    continue;
                }
            } catch (Exception e) {
                continue;
            }
            View selectView = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_details_service, ll_addview, false);
            ((TextView) selectView.findViewById(R.id.details_item_title)).setText("" + sdb.getData().getComboList().get(i).getComboname());
            ((TextView) selectView.findViewById(R.id.tv_combomoney_details)).setText("¥ " + sdb.getData().getComboList().get(i).getCombomoney());
            ((TextView) selectView.findViewById(R.id.tv_comboshopmoney_details)).setText("门市价：¥" + sdb.getData().getComboList().get(i).getComboshopmoney());
            ((TextView) selectView.findViewById(R.id.tv_sellnum_details)).setText("已售：" + sdb.getData().getComboList().get(i).getSellnum());
            // Copied into a final local so the lambda keeps this row's index.
            final int comboId = i;
            selectView.findViewById(R.id.ll_service_item).setOnClickListener(v -> {
                // With no car data from the presenter, tapping a row sends the user to
                // CarChooseActivity instead of the package page.
                if (mvpPresenter.getMyCarData() == null) {
                    baseStartActivity(CarChooseActivity.class);
                } else {
                    Intent intent = new Intent(mActivity, ShopServiceDetailsActivity.class);
                    intent.putExtra("shopid", shopid);
                    // The package page gets the shop id, the package id and the whole package
                    // serialized to JSON with Gson under "shopDetailsBean".
                    intent.putExtra("serviceId", sdb.getData().getComboList().get(comboId).getId());

                    ShopDetailsBean.DataBean.ComboListBean cb = sdb.getData().getComboList().get(comboId);
                    Gson gson = new Gson();
                    String dataString = gson.toJson(cb);
                    intent.putExtra("shopDetailsBean", dataString);

                    baseStartActivity(intent);
                }
            });
            ll_addview.addView(selectView);
        }
        // More than two packages shows the toggle in its collapsed state, with the "view more"
        // text and icon.
        if (sdb.getData().getComboList() != null && sdb.getData().getComboList().size() > 2) {
            ll_addxiangmu.setVisibility(View.VISIBLE);
            isInitServiceItem = false;
            tv_addxiangmu.setText("查看更多项目");
            iv_addxiangmu.setImageResource(R.mipmap.gengduotaocan);
        }
        // When opened with other == 1, packages from index 2 on are added at once and recorded,
        // and the toggle is put in its collapse state, so the first tap removes them.
        if (other == 1 && sdb.getData().getComboList() != null && sdb.getData().getComboList().size() > 2) {
            for (int i = 2; i < sdb.getData().getComboList().size(); i++) {//添加更多服务项目
                View selectView = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_details_service, ll_addview, false);
                ((TextView) selectView.findViewById(R.id.details_item_title)).setText("" + sdb.getData().getComboList().get(i).getComboname());
                ((TextView) selectView.findViewById(R.id.tv_combomoney_details)).setText("¥ " + sdb.getData().getComboList().get(i).getCombomoney());
                ((TextView) selectView.findViewById(R.id.tv_comboshopmoney_details)).setText("门市价：¥" + sdb.getData().getComboList().get(i).getComboshopmoney());
                ((TextView) selectView.findViewById(R.id.tv_sellnum_details)).setText("已售：" + sdb.getData().getComboList().get(i).getSellnum());
                final int comboId = i;
                selectView.findViewById(R.id.ll_service_item).setOnClickListener(v -> {
                    Intent intent = new Intent(mActivity, ShopServiceDetailsActivity.class);
                    intent.putExtra("shopid", shopid);
                    intent.putExtra("serviceId", sdb.getData().getComboList().get(comboId).getId());
                    ShopDetailsBean.DataBean.ComboListBean cb = sdb.getData().getComboList().get(comboId);
                    Gson gson = new Gson();
                    String dataString = gson.toJson(cb);
                    intent.putExtra("shopDetailsBean", dataString);
                    baseStartActivity(intent);
                });
                serviceItemList.add(selectView);
                ll_addview.addView(selectView);
            }
            tv_addxiangmu.setText("收起");
            iv_addxiangmu.setImageResource(R.mipmap.shouqi);
            isInitServiceItem = true;
        }
        // Toggle: when collapsed it inflates fresh rows for index 2 up to the end and records
        // them; when expanded it removes the recorded rows and empties the list. Each expand
        // therefore builds new views.
        ll_addxiangmu.setOnClickListener(v -> {
            if (!isInitServiceItem) {
                for (int i = 2; i < sdb.getData().getComboList().size(); i++) {//添加更多服务项目
                    View selectView = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_details_service, ll_addview, false);
                    ((TextView) selectView.findViewById(R.id.details_item_title)).setText("" + sdb.getData().getComboList().get(i).getComboname());
                    ((TextView) selectView.findViewById(R.id.tv_combomoney_details)).setText("¥ " + sdb.getData().getComboList().get(i).getCombomoney());
                    ((TextView) selectView.findViewById(R.id.tv_comboshopmoney_details)).setText("门市价：¥" + sdb.getData().getComboList().get(i).getComboshopmoney());
                    ((TextView) selectView.findViewById(R.id.tv_sellnum_details)).setText("已售：" + sdb.getData().getComboList().get(i).getSellnum());
                    final int comboId = i;
                    selectView.findViewById(R.id.ll_service_item).setOnClickListener(v2 -> {
                        Intent intent = new Intent(mActivity, ShopServiceDetailsActivity.class);
                        intent.putExtra("shopid", shopid);
                        intent.putExtra("serviceId", sdb.getData().getComboList().get(comboId).getId());
                        ShopDetailsBean.DataBean.ComboListBean cb = sdb.getData().getComboList().get(comboId);
                        Gson gson = new Gson();
                        String dataString = gson.toJson(cb);
                        intent.putExtra("shopDetailsBean", dataString);
                        baseStartActivity(intent);
                    });
                    serviceItemList.add(selectView);
                    ll_addview.addView(selectView);
                }
                tv_addxiangmu.setText("收起");
                iv_addxiangmu.setImageResource(R.mipmap.shouqi);
                isInitServiceItem = true;
            } else {
                isInitServiceItem = false;
                for (View v2 : serviceItemList) {
                    ll_addview.removeView(v2);
                }
                serviceItemList.clear();
                tv_addxiangmu.setText("查看更多项目");
                iv_addxiangmu.setImageResource(R.mipmap.gengduotaocan);
            }
        });
        // Maps level 1–5 to a small, medium or large professional or comprehensive shop label; any
        // other level hides the label.
        if (sdb.getData().getLevel() == 1) {
            tv_shopType.setText("小型专业服务店");
        } else if (sdb.getData().getLevel() == 2) {
            tv_shopType.setText("中型专业服务店");
        } else if (sdb.getData().getLevel() == 3) {
            tv_shopType.setText("大型专业服务店");
        } else if (sdb.getData().getLevel() == 4) {
            tv_shopType.setText("中型综合服务店");
        } else if (sdb.getData().getLevel() == 5) {
            tv_shopType.setText("大型综合服务店");
        } else {
            tv_shopType.setVisibility(View.GONE);
        }
        // The overall rating goes to the presenter whether or not a comment exists.
        mvpPresenter.setZHCommentLevel(mActivity, sdb.getData().getCommentLevel());
        final ShopDetailsBean.DataBean.CommentBean commentBean = sdb.getData().getComment();
        // With a null comment, neither the comment block nor the "no comment" block is made
        // visible, and ll_commentTotal gets no listener.
        if (commentBean != null) {
            //评论
            if (NullUtil.isEmpty(commentBean.getComboname()) || sdb.getData().getCommentTotal() <= 0.1) {
                ll_notComment.setVisibility(View.VISIBLE);//暂无评论
            } else {
                ll_Comment.setVisibility(View.VISIBLE);
                // The voice comment button shows a fixed duration label, not one taken from the
                // data.
                tv_shop_details_comment.setText("  10''");
                tv_shop_details_commentName.setText(commentBean.getNice());
                tv_shop_details_commentTime.setText("" + commentBean.getCommenttime());
                // The per-comment stars are set only for a level above zero, but the score text
                // below is always written.
                if (commentBean.getLevel() > 0) {
                    mvpPresenter.setListCommentLevel(mActivity, sdb.getData().getComment().getLevel());
                }
                tv_list_pingfen.setText(sdb.getData().getComment().getLevel() + "分");
                tv_zh_pingfen.setText(sdb.getData().getCommentLevel() + "分");
                tv_commentTotal.setText("查看全部评价（" + sdb.getData().getCommentTotal() + "条）");
                // Tapping posts a PLAY PlayEvent on the RxBus carrying the comment's audio URL and
                // iv_audio; onStop posts the matching STOP.
                tv_shop_details_comment.setOnClickListener(v -> {
                    // 发送播放语音评论事件
                    RxBus.getInstance().post(new PlayEvent(PlayEvent.Action.PLAY, new Song("" + commentBean.getUrl(), iv_audio)));
                });
            }
            // Opens the full comment list for this shop only when the total is positive; otherwise
            // it shows a toast.
            ll_commentTotal.setOnClickListener(v -> {
                if (sdb.getData().getCommentTotal() > 0) {
                    Intent intent = new Intent(mActivity, CommentListActivity.class);
                    intent.putExtra("shopid", sdb.getData().getId());
                    baseStartActivity(intent);
                } else {
                    ToastUtil.setToast("暂无更多评论！");
                }
            });
        }
    }

    /**
     * Float division formatted with pattern "0.0", always one decimal: 1960/1000 gives "2.0". The
     * only caller passes 1000 as num2.
     */
    public static String division(int num1, int num2) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format((float) num1 / num2);
    }

    /**
     * Finishes the navigation chosen in the dialog: type 1 and type 2 open the matching map with
     * the converted coordinates, and any other type does nothing. Launch failures become toasts.
     */
    @Override
    public void toBd09ToGcj02(Bd09ToGcj02Bean bd, String mAddress, int type) {
        if (type == 1) {
            try {
                MapUtil.openGaoDeNavi(mActivity, 0.0, 0.0, null,
                        bd.getData().getLatitude(),
                        bd.getData().getLongitude(),
                        mAddress);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.setToast("尚未安装高德地图或者地图版本过低，请检查！");
            }

        } else if (type == 2) {
            try {
                MapUtil.openTencentMap(mActivity, 0.0, 0.0, null,
                        bd.getData().getLatitude(),
                        bd.getData().getLongitude(),
                        mAddress);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.setToast("尚未安装腾讯地图或者地图版本过低，请检查！");
            }
        }

    }

    /**
     * Handles the back and share icons bound by ButterKnife; back closes the page.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showMoreWindow();
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shop_details;
    }

    /**
     * The scroll view is hidden here so nothing shows before data arrives. PlayerService is
     * started with this app's package set on the intent.
     */
    @Override
    public void initView() {
        ActivityStatusBarTransparent();
        shopid = getIntent().getIntExtra("shopid", 0);
        other = getIntent().getIntExtra("other", 0);
        osv_shopDetailsScrollView.setVisibility(View.GONE);
        Intent intent = new Intent(mActivity, PlayerService.class);
        intent.setPackage(getPackageName());
        startService(intent);
    }

    /**
     * Loading is kept in mLoadingData so the error view's retry button can call it again.
     */
    @Override
    public void initData() {
        mLoadingData();
    }

    /**
     * The popup is built once and anchored to the root layout. The download runs on a new thread
     * because network access is not allowed on the main thread. Message 0 shows the progress
     * dialog and message 1 opens the share sheet. An empty imgUrl throws MalformedURLException, an
     * IOException, so it lands in the catch; the fallback URL is only read by a later share, and
     * map keeps whatever value it had.
     */
    private void showMoreWindow() {
        if (mMoreWindow == null) {
            mMoreWindow = new SharePopupWindow(mActivity);
            mMoreWindow.setup(rl_shopDetails);
        }
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
                try {
                    // 根据url获取输入流
                    URL url = new URL(imgUrl);
                    //建立链接
                    URLConnection conn = url.openConnection();
                    conn.connect();
                    //获取输入
                    try (InputStream inputStream = conn.getInputStream()) {
                        //通过输入流获取图片
                        map = BitmapFactory.decodeStream(inputStream);
                    }
                    Message msg2 = new Message();
                    msg2.what = 1;
                    handler.sendMessage(msg2);
                } catch (IOException e) {
                    imgUrl = "https://images.example/upload/image/else/logo.png";
                    Message msg2 = new Message();
                    msg2.what = 1;
                    handler.sendMessage(msg2);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Written by the download thread before message 1 is sent and read by the handler. It stays
     * null until one download succeeds.
     */
    Bitmap map = null;
    /**
     * Created while the activity is built, so it runs on the main thread's Looper and may touch
     * views and dialogs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showProgressDialog("正在处理图片");
                    break;

                // userId stays 0 unless SharedPreferencesUtil.getUSER_MESSAGE_ISBANK is false and
                // the presenter reports a login; the id goes into the shared link. A failure while
                // sharing, such as sdb still null, becomes a toast.
                case 1:
                    dismissProgressDialog();
                    int userId = 0;
                    if (!SharedPreferencesUtil.getUSER_MESSAGE_ISBANK(mActivity) &&
                                    mvpPresenter.initLogin()) {
                        userId = mvpPresenter.initLoginBean().getData().getId();
                    }
                    try {
                        mMoreWindow.showShare(rl_shopDetails, "示例app优质店铺", sdb.getData().getShopname(), map,
                                "http://www.carshop.example/mycarAPP/uploadPhoto/list?userid=" + userId, "newSummary", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.setToast("页面已过期，请重新打开重试！");
                    }
                    break;

            }
        }

    };


    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    protected Shop_DetailsPresenter createPresenter() {
        return new Shop_DetailsPresenter(this);
    }

    /**
     * Hides the content, puts the error view at the bottom of the root's children, and wires its
     * retry area back to mLoadingData.
     */
    @Override
    public void LoadingError() {
        View errorView = getLoadingErrorView(rl_shopDetails);
        LinearLayout ll_load_error_ref = errorView.findViewById(R.id.ll_load_error_ref);
        osv_shopDetailsScrollView.setVisibility(View.GONE);
        rl_shopDetails.addView(errorView, 0);
        ll_load_error_ref.setOnClickListener(v -> mLoadingData());
    }

    /**
     * Uses the presenter's cached location if it has one. Otherwise it locates once, stores the
     * result in the presenter so later loads skip locating, and then requests the shop with
     * longitude before latitude.
     */
    void mLoadingData() {
        showLoading(" ");

        MyLocationInfo mli = mvpPresenter.getMyLocationInfo();
        if (mli != null) {
            mvpPresenter.getRecommendShopDetails(shopid, mli.getLongitude(), mli.getLatitude());
        } else {
            GetLocation gl = new GetLocation();
            gl.getLocationInfo(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    MyLocationInfo myLocationInfo = new MyLocationInfo();
                    myLocationInfo.setLatitude(location.getLatitude());
                    myLocationInfo.setLongitude(location.getLongitude());
                    myLocationInfo.setAddress(location.getAddrStr());
                    myLocationInfo.setCountry(location.getCountry());
                    myLocationInfo.setProvince(location.getProvince());
                    myLocationInfo.setCity(location.getCity());
                    myLocationInfo.setDistrict(location.getDistrict());
                    myLocationInfo.setStreet(location.getStreet());
                    mvpPresenter.setMyLocationInfo(myLocationInfo);
                    mvpPresenter.getRecommendShopDetails(shopid, myLocationInfo.getLongitude(), myLocationInfo.getLatitude());
                }
            });
        }
    }

    /**
     * Posts a STOP PlayEvent with no song whenever the page stops, so playback started by a
     * comment tap is asked to stop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        RxBus.getInstance().post(new PlayEvent(PlayEvent.Action.STOP, null));
    }
}
