/*
 * Drives the app's home screen: a header of category entries, two ad carousels and two ad images
 * sits above a paged list of nearby shops. initData builds the views and the coupon, red-packet
 * and gift-bag dialogs, and only then calls mLoadData, directly below API 23 or once storage
 * permission is granted. mLoadData asks the presenter for ads, the user's cars and (once) an
 * update check, and starts a location request. The first location fix with a city stores a
 * MyLocationInfo in the presenter and requests the first shop page. The presenter answers through
 * the Home_SyView callbacks, which fill the shared lists and adapters, and initShopPage and
 * loadTime govern paging and repeat requests.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.telnevan.fast.permission.PermissionHelper;
import com.telnevan.fast.permission.callback.PermissionCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.LocationEvent;
import com.jalvivio.zyp.mycar.event.LoginEvent;
import com.jalvivio.zyp.mycar.event.ProgressEvent;
import com.jalvivio.zyp.mycar.event.TextEvent;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.activity.Brower_Activity;
import com.jalvivio.zyp.mycar.mvp.activity.CouponCenterActivity;
import com.jalvivio.zyp.mycar.mvp.activity.CouponsActivity;
import com.jalvivio.zyp.mycar.mvp.activity.HomeBrower_Activity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.SelectAddressByMapActivity;
import com.jalvivio.zyp.mycar.mvp.activity.WelfareActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.SY_LB_Dialog_Adapter;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.adapter.SyAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AdvertisingListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AppVersionBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.DetailByCardnumBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.HomeGiftbagTicketBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TestLocation;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UpdateCardStatusBean;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_SyPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_SyView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.AppVersionUtil;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.GlideImageLoader;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.LayoutManager.WZMLinearLayoutManager;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.decoration.ColorDividerDecoration;
import com.jalvivio.zyp.mycar.zbar.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the Home_SyView for its presenter: each request made through mvpPresenter comes back
 * through one of the overridden to/set callbacks below, which update the views held in the fields.
 */
public class Home_SY_BackUp_Fragment extends MvpFragment<Home_SyPresenter> implements Home_SyView {

    /**
     * Request code checked in onActivityResult to recognise a returning scan result.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private TextView mLocationText;
    private EditText sy_edSearch;
    /**
     * Page name passed to both the page-start and page-end analytics calls, so the two stay paired
     * under the same key.
     */
    private String fragmengtName = "";
    private LinearLayout ll_syCategoryid01;
    private LinearLayout ll_syCategoryid02;
    private LinearLayout ll_syCategoryid03;
    private LinearLayout ll_syCategoryid04;
    private LinearLayout ll_syCategoryid05;
    private LinearLayout ll_syCategoryid06;
    private LinearLayout ll_syCategoryid07;
    private LinearLayout ll_syCategoryid08;
    private LinearLayout ll_syCentralImage01;
    private LinearLayout ll_syCentralImage02;

    //首页顶部Banner
    private Banner sy_top_banner;
    private Banner sy_top_banner1;
    private TextView config_hidden;
    private LinearLayout ll_saoma;

    /**
     * Parallel lists for the top carousel: index i of images, imagesInt and imagesLink all
     * describe the same ad, which is why the click handler can look all three up by the clicked
     * position.
     */
    List<String> images = new ArrayList<>();
    List<Integer> imagesInt = new ArrayList<>();
    List<String> imagesLink = new ArrayList<>();

    /**
     * Parallel image and link lists for the central carousel, filled in the same order as its ad
     * data.
     */
    List<String> images1 = new ArrayList<>();
    List<String> imagesLink1 = new ArrayList<>();

    @BindView(R.id.rcv)
    RecyclerView rcv;

    @BindView(R.id.tv_syXuanfulingjuan)
    ImageView tv_syXuanfulingjuan;

    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SyAdapter syAdapter;
    private Handler handler;
    /**
     * One-based shop page number, incremented by load-more and reset to 1 by pull-to-refresh;
     * toNearShopData clears the list only when this is 1.
     */
    private int initShopPage = 1;//附近商家分页
    /**
     * Backing list handed to syAdapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    List<NearbyShopBean.DataBean> list_HomeListBean = new ArrayList<>();
    private boolean isLoading = true;//是否可以加载
    /**
     * Limits the app update check to the first mLoadData call; mLoadData sets it to false after
     * that call.
     */
    private boolean isCheckUpdate = true;
    /**
     * Time in milliseconds of the last nearby-shop response, used by the location callback to skip
     * a repeat request within three seconds; starting at 0 lets the first fix always request.
     */
    private long loadTime = 0L;

    //dialog
    private Dialog hbDialog;
    /**
     * Built once in initData and reused on every gift-ticket response, so the text views below
     * keep pointing at the dialogs' content.
     */
    private Dialog yhDialog;
    private Dialog lbDialog;

    private TextView tv_item_pirce;
    private TextView tv_item_title;
    private TextView tv_item_type;
    private TextView tv_item_name;
    private TextView tv_item_time;
    private TextView tv_item_lingqu;
    private TextView hb_Name;
    private TextView tv_hb_lingqu;
    /**
     * Picks from the latest gift-ticket response, reset to null at the start of each
     * togetHomeGiftbagTicket; click listeners read these fields when clicked.
     */
    private HomeGiftbagTicketBean.DataBean.TicketlistBean yhqBean;
    private HomeGiftbagTicketBean.DataBean.TicketlistBean hbBean;
    /**
     * Backing list for syLbDialogAdapter, shared by reference and refilled in place for each gift
     * bag.
     */
    List<HomeGiftbagTicketBean.DataBean.GiftbagMapBean.TicketListBean> lbDatas = new ArrayList<>();
    private RecyclerView ll_lb_item;
    private TextView tv_lb_name;
    private TextView tv_lb_lingqu;
    private SY_LB_Dialog_Adapter syLbDialogAdapter;
    private HomeGiftbagTicketBean.DataBean.GiftbagMapBean lbBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_sy;
    }

    @Override
    protected Home_SyPresenter createPresenter() {
        return new Home_SyPresenter(this);
    }

    @Override
    public void showLoading(String loading) {
        showBaseLoading(loading);
    }

    /**
     * Ends whichever indicator is active: a pull-to-refresh or a load-more spinner, then the base
     * loading dialog, so one call serves both gestures.
     */
    @Override
    public void hideLoading() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        dismissBaseLoading();
    }

    @Override
    public void onFailure(String message) {
        toastShow(message);
    }

    @Override
    public void toComboDetail1(ShopComboDetailBean shopComboDetailBeans, int i) {
    }

    //扫码后详情
    @Override
    public void togetDetailByCardnum(String cardNum,DetailByCardnumBean bean) {
        // Shows the confirm dialog in mode 1; confirming updates the card's status for the
        // logged-in user's id. The id lookup expects a logged-in user, which CardNunEvent checks
        // before requesting the card detail.
        showIosDialog("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        mvpPresenter.updateCardStatus(cardNum,mvpPresenter.initLoginBean().getData().getId());
            }
        },1);
    }

    @Override
    public void toupdateCardStatus(UpdateCardStatusBean bean) {
        // After the card status update succeeds, a mode-0 dialog offers a jump to the coupon list.
        showIosDialog("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity(CouponsActivity.class);
            }
        },0);
    }

    /**
     * Receives a scanned card number on the main thread. A null event or empty text is ignored. A
     * logged-in user gets the card detail fetched; otherwise the login screen opens with the
     * number in the cardnum extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CardNunEvent(TextEvent event){
        if (event!=null){
            if (!NullUtil.isEmpty(event.getText())){
                if (mvpPresenter.initLogin()){
                    mvpPresenter.getDetailByCardnum(event.getText());
                }else {
                    ToastUtil.setToast("请登录后领取");
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("cardnum",event.getText());
                    baseStartActivity(intent);
                }
            }
        }
    }


    @Override
    public void initData() {
        // Registered before anything can post, so the @Subscribe methods receive events; onDestroy
        // removes the registration.
        EventBus.getDefault().register(this);
        thisStatusViewAttr();
        // Created on the thread running initData and passed to AppVersionUtil when an update is
        // found.
        handler = new Handler();
        // Views and dialogs must exist before any presenter response, because
        // togetHomeGiftbagTicket and the ad callbacks write straight into them.
        initPullToLoadRecyclerView();
        initHbDialog();
        initYhDialog();
        initLbDialog();
        // From API 23 storage access is a runtime permission, so data loading waits for
        // requestPermission's grant callback; older versions load at once.
        if (Build.VERSION.SDK_INT >= 23) {
            permissionList = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            requestPermission(permissionList);
        } else {
            try {
                mLoadData();
            } catch (Exception e) {
                ToastUtil.setToast("");
            }
        }

        // Gift-ticket lookup runs regardless of the permission result, so the coupon dialogs can
        // still appear when loading is deferred.
        operateBus();
        mvpPresenter.findHomeGiftbagTicket();
    }

    /**
     * After a login, reloads gift tickets and all home data so login-dependent results refresh.
     * The update check is not repeated, because isCheckUpdate is already false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        if (event!=null){
            mvpPresenter.findHomeGiftbagTicket();
            mLoadData();
        }
    }

    /**
     * 订阅位置事件，更新顶部定位文字
     */
    private void operateBus() {
        // The bus emits plain Objects, so each is cast to LocationEvent. Only a non-empty address
        // replaces the location text, so an event without an address keeps the current label.
        RxBus.getInstance().observe(LocationEvent.class)
                .map(new Function<Object, LocationEvent>() {
                    @Override
                    public LocationEvent apply(Object o) throws Exception {
                        return (LocationEvent) o;
                    }
                })
                .subscribe(new Consumer<LocationEvent>() {
                    @Override
                    public void accept(LocationEvent locationEvent) throws Exception {
                        if (!NullUtil.isEmpty(locationEvent.getAddress())) {
                            mLocationText.setText(locationEvent.getAddress());
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        super.initListener();
        // The floating coupon image opens the coupon center whether or not the user is logged in.
        tv_syXuanfulingjuan.setOnClickListener(v -> {
            baseStartActivity(CouponCenterActivity.class);
        });
    }

    /**
     * Red-packet dialog. The zero ColorDrawable makes the window background transparent so only
     * the inflated layout is visible; the close icon just dismisses, and the claim button gets its
     * listener per response.
     */
    private void initHbDialog() {
        hbDialog = new Dialog(mActivity, R.style.Theme_AppCompat_Dialog_Alert);
        View root = View.inflate(mActivity, R.layout.sy_hb_dialog, null);
        hbDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        hb_Name = root.findViewById(R.id.tv_hb_name);
        tv_hb_lingqu = root.findViewById(R.id.tv_hb_lingqu);
        ImageView iv_hb_close = root.findViewById(R.id.iv_hb_close);
        iv_hb_close.setOnClickListener(v -> {
            if (hbDialog != null) {
                hbDialog.dismiss();
            }
        });
        hbDialog.setContentView(root);
    }

    /**
     * Coupon dialog; its text views are kept in fields and filled later from yhqBean.
     */
    private void initYhDialog() {
        yhDialog = new Dialog(mActivity, R.style.Theme_AppCompat_Dialog_Alert);
        View root = View.inflate(mActivity, R.layout.sy_yh_dialog, null);
        yhDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        tv_item_pirce = root.findViewById(R.id.tv_item_pirce);
        tv_item_title = root.findViewById(R.id.tv_item_title);
        tv_item_type = root.findViewById(R.id.tv_item_type);
        tv_item_name = root.findViewById(R.id.tv_item_name);
        tv_item_time = root.findViewById(R.id.tv_item_time);
        tv_item_lingqu = root.findViewById(R.id.tv_item_lingqu);
        ImageView iv_hb_close = root.findViewById(R.id.iv_hb_close);
        iv_hb_close.setOnClickListener(v -> {
            if (yhDialog != null) {
                yhDialog.dismiss();
            }
        });
        yhDialog.setContentView(root);
    }

    /**
     * Gift-bag dialog with a vertical list of the bag's tickets. The adapter holds lbDatas itself,
     * so later refills show after a notify.
     */
    private void initLbDialog() {
        lbDialog = new Dialog(mActivity, R.style.Theme_AppCompat_Dialog_Alert);
        View root = View.inflate(mActivity, R.layout.sy_lb_dialog, null);
        lbDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView iv_hb_close = root.findViewById(R.id.iv_hb_close);
        tv_lb_name = root.findViewById(R.id.tv_lb_name);
        tv_lb_lingqu = root.findViewById(R.id.tv_lb_lingqu);
        ll_lb_item = root.findViewById(R.id.ll_lb_item);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        ll_lb_item.setLayoutManager(manager);
        ll_lb_item.addItemDecoration(new SpacesItemDecoration(15));
        syLbDialogAdapter = new SY_LB_Dialog_Adapter(R.layout.sy_lb_dialog_item, lbDatas);
        ll_lb_item.setAdapter(syLbDialogAdapter);
        iv_hb_close.setOnClickListener(v -> {
            if (lbDialog != null) {
                lbDialog.dismiss();
            }
        });
        lbDialog.setContentView(root);
    }

    /**
     * Sorts the response's tickets by discountstype: 1 goes to the coupon dialog, 2 to the
     * red-packet dialog, others are ignored. When a type repeats, the last one wins, e.g. [2:A,
     * 1:B, 1:C] gives coupon C and packet A. Each found kind shows its own dialog, so several can
     * be open together.
     */
    @Override
    public void togetHomeGiftbagTicket(HomeGiftbagTicketBean bean) {
        yhqBean = null;
        hbBean = null;
        lbBean = null;
        for (HomeGiftbagTicketBean.DataBean.TicketlistBean ticketlistBean : bean.getData().getTicketlist()) {
            if (ticketlistBean.getDiscountstype() == 1) {
                yhqBean = ticketlistBean;
            } else if (ticketlistBean.getDiscountstype() == 2) {
                hbBean = ticketlistBean;
            }
        }
        if (bean.getData().getGiftbagMap() != null) {
            //有礼包
            lbBean = bean.getData().getGiftbagMap();
        }
        if (yhqBean != null) {
            tv_item_pirce.setText(yhqBean.getDiscountsmoney() + "");
            tv_item_title.setText(yhqBean.getAstrictmoney() + "");
            int type = yhqBean.getType();
            if (type == 1) {
                tv_item_type.setText("");
            } else if (type == 2) {
                tv_item_type.setText("");
            } else if (type == 3) {
                tv_item_type.setText("");
            }
            tv_item_name.setText(yhqBean.getName() + "");
            // Validity period shown as the formatted begin and end times joined in one string.
            tv_item_time.setText(DateTimeUtil.CC_formatDateTime(yhqBean.getGetbegintime()) + "" + DateTimeUtil.CC_formatDateTime(yhqBean.getGetendtime()));
            tv_item_lingqu.setOnClickListener(v -> {
                if (mvpPresenter.initLogin()) {
                    // Passing discountstype lets setSaveCoupon know which dialog to close when the
                    // claim returns.
                    mvpPresenter.saveCoupon(yhqBean.getId(), yhqBean.getDiscountstype());
                } else {
                    baseStartActivity(LoginActivity.class);
                }
            });
            yhDialog.show();
        }
        if (hbBean != null) {
            hb_Name.setText(hbBean.getName() + "");
            tv_hb_lingqu.setOnClickListener(v -> {
                if (mvpPresenter.initLogin()) {
                    mvpPresenter.saveCoupon(hbBean.getId(), hbBean.getDiscountstype());
                } else {
                    baseStartActivity(LoginActivity.class);
                }
            });
            hbDialog.show();
        }
        if (lbBean != null) {
            // Empties the old bag's tickets and notifies the adapter before refilling from the new
            // bag.
            lbDatas.clear();
            tv_lb_name.setText(NullUtil.isEmpty(lbBean.getName()) ? "" : lbBean.getName());
            syLbDialogAdapter.notifyDataSetChanged();
            if (lbBean.getTicketList() != null) {
                for (HomeGiftbagTicketBean.DataBean.GiftbagMapBean.TicketListBean m : lbBean.getTicketList()) {
                    lbDatas.add(m);
                }
                // The gift dialog appears only when the bag holds at least one ticket.
                if (lbDatas.size() > 0) {
                    lbDialog.show();
                }
                // The claim button is wired only for a positive bag id, copied to a local so the
                // listener keeps this response's id.
                if (lbBean.getId() > 0) {
                    int id = lbBean.getId();
                    tv_lb_lingqu.setOnClickListener(v -> {
                        if (mvpPresenter.initLogin()) {
                            mvpPresenter.saveGiftbagid(id);
                        } else {
                            baseStartActivity(LoginActivity.class);
                        }
                    });
                }
            }
        }
    }

    /**
     * Resolves a color resource through the host activity's resources.
     */
    private int getColor(int colorRes) {
        return mActivity.getResources().getColor(colorRes);
    }

    /**
     * 领取红包优惠券之后反馈
     */
    @Override
    public void setSaveCoupon(SaveCouponBean bean, int type) {
        // type is the discountstype sent with saveCoupon: 1 closes the coupon dialog, 2 the
        // red-packet dialog, each only if it is still showing.
        if (!NullUtil.isEmpty(bean.getMsg())) {
            ToastUtil.setToast(bean.getMsg());
        }
        if (type == 1 && yhDialog.isShowing()) {
            yhDialog.dismiss();
        }
        if (type == 2 && hbDialog.isShowing()) {
            hbDialog.dismiss();
        }
    }

    @Override
    public void saveGiftbagid(SaveCouponBean bean) {
        // Shows the server message if any, then closes the gift-bag dialog if open.
        if (!NullUtil.isEmpty(bean.getMsg())) {
            ToastUtil.setToast(bean.getMsg());
        }
        if (lbDialog.isShowing()) {
            lbDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Moves focus to the hidden view so the search box loses focus when the screen stops.
        config_hidden.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so every visible period is reported as one page
        // session.
        MobclickAgent.onPageStart(fragmengtName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmengtName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the registration in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Location text, hidden focus view, scan button and search box are looked up in the host
     * activity's layout, not the fragment's. The header is inflated with rcv as parent but not
     * attached, so it gets RecyclerView layout params before addHeaderView.
     */
    protected void initPullToLoadRecyclerView() {
        mLocationText = getActivity().findViewById(R.id.tv_sy_top_location);
        config_hidden = getActivity().findViewById(R.id.config_hidden);
        ll_saoma = getActivity().findViewById(R.id.ll_saoma);
        sy_edSearch = getActivity().findViewById(R.id.sy_search);
        syAdapter = new SyAdapter(R.layout.item_test, list_HomeListBean);
        rcv.setLayoutManager(new WZMLinearLayoutManager(OrientationHelper.VERTICAL));

        View view = getLayoutInflater().inflate(R.layout.homepage_topview, rcv, false);
        config_hidden.requestFocus();
        ll_syCategoryid01 = view.findViewById(R.id.ll_syCategoryid01);
        ll_syCategoryid02 = view.findViewById(R.id.ll_syCategoryid02);
        ll_syCategoryid03 = view.findViewById(R.id.ll_syCategoryid03);
        ll_syCategoryid04 = view.findViewById(R.id.ll_syCategoryid04);
        ll_syCategoryid05 = view.findViewById(R.id.ll_syCategoryid05);
        ll_syCategoryid06 = view.findViewById(R.id.ll_syCategoryid06);
        ll_syCategoryid07 = view.findViewById(R.id.ll_syCategoryid07);
        ll_syCategoryid08 = view.findViewById(R.id.ll_syCategoryid08);

        //分类入口点击后发送分类事件
        ll_syCategoryid01.setOnClickListener(v -> {
            // Each category entry posts a ProgressEvent with its own fixed triple of values; the
            // handler decides what they select.
            EventBus.getDefault().post(new ProgressEvent(4, 2, 1));
        });
        ll_syCategoryid02.setOnClickListener(v -> {
            EventBus.getDefault().post(new ProgressEvent(7, 2, 1));
        });
        ll_syCategoryid03.setOnClickListener(v -> {
            EventBus.getDefault().post(new ProgressEvent(9, 3, 2));
        });
        ll_syCategoryid04.setOnClickListener(v -> {
            EventBus.getDefault().post(new ProgressEvent(19, 3, 3));
        });
        ll_syCategoryid05.setOnClickListener(v -> {
            EventBus.getDefault().post(new ProgressEvent(13, 3, 7));
        });

        ll_syCategoryid06.setOnClickListener(v -> {
            EventBus.getDefault().post(new ProgressEvent(33, 3, 8));
        });

        ll_syCategoryid07.setOnClickListener(v -> {
            EventBus.getDefault().post(new ProgressEvent(29, 3, 6));
        });


        ll_syCategoryid08.setOnClickListener(v -> {
            EventBus.getDefault().post(new ProgressEvent(1, 1, 0));
        });


        ll_syCentralImage01 = view.findViewById(R.id.ll_syCentralImage01);
        ll_syCentralImage02 = view.findViewById(R.id.ll_syCentralImage02);

        // Consumes only the IME search action: hides the keyboard, clears the box and moves focus
        // away. Returning false for other actions lets the default handling run.
        sy_edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput();
                    ToastUtil.setToast("");
                    sy_edSearch.setText("");
                    config_hidden.requestFocus();
                    return true;
                }
                return false;
            }
        });

        mLocationText.setOnClickListener(v ->
                baseStartActivity(SelectAddressByMapActivity.class)
        );
        //二维码扫描跳转
        ll_saoma.setOnClickListener(v -> {
            goScan();
        });

        /*--------------------  首页轮播图 ---------------------*/
        sy_top_banner = view.findViewById(R.id.sy_top_banner);
        sy_top_banner1 = view.findViewById(R.id.sy_top_banner1);

        // setCompoundDrawables draws the icon at its bounds, so the 50-by-50 pixel bounds must be
        // set first or nothing shows.
        Drawable drawable = getResources().getDrawable(R.mipmap.sousuotubiao);
        drawable.setBounds(0, 0, 50, 50);
        sy_edSearch.setCompoundDrawables(drawable, null, null, null);
        // The header goes into the adapter before it is attached to the RecyclerView.
        syAdapter.addHeaderView(view);
        rcv.addItemDecoration(new ColorDividerDecoration(getActivity(), R.color.white));
        rcv.setAdapter(syAdapter);
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // The refresh layout's own load-more is off; paging comes only from the adapter's
        // load-more listener below.
        refreshLayout.setEnableLoadMore(false);
        //上拉加载
        syAdapter.setOnLoadMoreListener(() -> {
            // The page is incremented before requesting. Without a stored location, a full reload
            // runs, and the location callback then requests this incremented page.
            initShopPage++;
            MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
            if (myLocationInfo != null) {
                mvpPresenter.findNearbyShop(myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initShopPage);
            } else {
                mLoadData();
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新
            initShopPage = 1;
            // Resetting to page 1 first makes toNearShopData replace the list instead of
            // appending.
            mLoadData();
        });
    }

    protected void hideInput() {
        // Hides the keyboard using the decor view's window token; peekDecorView returns null when
        // no decor view exists yet, hence the check.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
        View v = this.mActivity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 跳转扫码
     */
    private void goScan() {
        // Without camera permission, asks for it with request code 1, which
        // onRequestPermissionsResult handles by calling goScan again. Otherwise opens the scanner,
        // adding the user id only when login data exists.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            LoginBean loginBean = mvpPresenter.initLoginBean();
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            if (loginBean != null && loginBean.getData() != null) {
                intent.putExtra("userid", loginBean.getData().getId());
            }
            baseStartActivity(intent);
        }
    }

    /**
     * Only request code 1, the camera request, is handled. The length check covers an empty grant
     * array, which occurs when the request is interrupted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    Toast.makeText(mActivity,
                            "你拒绝了权限申请，可能无法打开相机扫码哟！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("requestCode:" + requestCode);
        LogUtils.e("resultCode:" + resultCode);
        /**
         * 处理二维码扫描结果
         */
        switch (requestCode) {
            // A successful scan with data reads the extra_string result, logs it and opens the
            // home browser screen; cancelled or empty results do nothing.
            case REQUEST_CODE_SCAN:
                Activity activity = mActivity;
                if (resultCode == activity.RESULT_OK) {
                    if (data != null) {
                        //处理扫描结果
                        String result = data.getExtras().getString("extra_string");
                        baseStartActivity(new Intent(mActivity, HomeBrower_Activity.class));
                        LogUtils.e(result);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void toFindLatitudeAndLongitude(TestLocation location) {
    }

    /**
     * type matches the three requests in mLoadData: 1 the top carousel, 2 the two central images,
     * 3 the central carousel. Carousel lists are cleared before refilling so positions line up
     * with getData().
     */
    @Override
    public void toFindAdvertisingList(AdvertisingListBean advertisingListBean, int type) {
        //轮播图
        if (type == 1) {
            images.clear();
            imagesInt.clear();
            imagesLink.clear();
            for (AdvertisingListBean.DataBean dataBean : advertisingListBean.getData()) {
                images.add(dataBean.getUrl() + "");
                imagesLink.add(dataBean.getLink());
                imagesInt.add(dataBean.getGototype());
            }
            sy_top_banner.setImageLoader(new GlideImageLoader());
            sy_top_banner.setDelayTime(8000);
            sy_top_banner.setIndicatorGravity(7);
            sy_top_banner.setImages(images);
            sy_top_banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    // Ads whose gototype is 6 open the welfare screen with the ad's correlation
                    // id; any other value opens the browser at the ad's link.
                    if (imagesInt.get(i) == 6) {
                        Intent intent1 = new Intent(mActivity, WelfareActivity.class);
                        intent1.putExtra("categoryid", advertisingListBean.getData().get(i).getCorrelationid());
                        intent1.putExtra("title", advertisingListBean.getData().get(i).getTitle());
                        baseStartActivity(intent1);

                    } else {
                        Intent intent1 = new Intent(mActivity, Brower_Activity.class);
                        intent1.putExtra("url", imagesLink.get(i));
                        intent1.putExtra("advertisingListBean", (Serializable) advertisingListBean.getData().get(i));
                        intent1.putExtra("title", advertisingListBean.getData().get(i).getTitle());
                        baseStartActivity(intent1);
                    }
                }
            });
            sy_top_banner.start();

            //中央广告图
        } else if (type == 2) {
            // Both central images share one Intent; each click overwrites the same extras before
            // starting, so a click never carries the other image's data.
            Intent intent = new Intent(mActivity, Brower_Activity.class);
            ll_syCentralImage01.setOnClickListener(v -> ll_syCentralImage01Listener(advertisingListBean, intent));
            ll_syCentralImage02.setOnClickListener(v -> ll_syCentralImage02Listener(advertisingListBean, intent));
            //中央轮播图
        } else if (type == 3) {
            // The central carousel is made visible only once its ads arrive.
            sy_top_banner1.setVisibility(View.VISIBLE);
            images1.clear();
            imagesLink1.clear();
            for (AdvertisingListBean.DataBean dataBean : advertisingListBean.getData()) {
                images1.add(dataBean.getUrl() + "");
                imagesLink1.add(dataBean.getLink());
            }
            sy_top_banner1.setImageLoader(new GlideImageLoader());
            sy_top_banner1.setDelayTime(5000);
            sy_top_banner1.setIndicatorGravity(6);
            sy_top_banner1.setImages(images1);
            sy_top_banner1.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    Intent intent1 = new Intent(mActivity, WelfareActivity.class);
                    intent1.putExtra("categoryid", advertisingListBean.getData().get(i).getCorrelationid());
                    intent1.putExtra("title", advertisingListBean.getData().get(i).getTitle());
                    baseStartActivity(intent1);
                }
            });
            sy_top_banner1.start();
        }
    }

    /**
     * Only index 0 matches, so this opens the first ad when the list has at least one entry and
     * does nothing on an empty list.
     */
    void ll_syCentralImage01Listener(AdvertisingListBean advertisingListBean, Intent intent) {
        for (int i = 0; i < advertisingListBean.getData().size(); i++) {
            if (i == 0) {
                intent.putExtra("url", advertisingListBean.getData().get(i).getLink() + "");
                intent.putExtra("title", advertisingListBean.getData().get(i).getTitle() + "");
                intent.putExtra("advertisingListBean", (Serializable) advertisingListBean.getData().get(i));
                baseStartActivity(intent);
            }
        }
    }

    /**
     * Only index 1 matches, so it needs at least two ads; with a single ad this image does nothing
     * on click.
     */
    void ll_syCentralImage02Listener(AdvertisingListBean advertisingListBean, Intent intent) {
        for (int i = 0; i < advertisingListBean.getData().size(); i++) {
            if (i == 1) {
                intent.putExtra("url", advertisingListBean.getData().get(i).getLink() + "");
                intent.putExtra("title", advertisingListBean.getData().get(i).getTitle() + "");
                intent.putExtra("advertisingListBean", (Serializable) advertisingListBean.getData().get(i));
                baseStartActivity(intent);
            }
        }
    }

    @Override
    public void toNearShopData(NearbyShopBean nearbyShopBean) {
        // Recorded before anything else so the location callback's three-second check measures
        // from this response.
        loadTime = System.currentTimeMillis();
        syAdapter.loadMoreComplete();
        //关闭刷新
        hideLoading();
        // A non-empty page appends. Page 1 first clears the list and turns load-more back on. An
        // empty page turns load-more off. Example: page 1 with 10 shops shows 10, page 2 with 8
        // shows 18, and an empty page 3 stops paging.
        if (nearbyShopBean.getData().size() > 0) {
            //如果等于1 就清空数据
            if (initShopPage == 1) {
                syAdapter.setEnableLoadMore(true);
                list_HomeListBean.clear();
            }
            for (NearbyShopBean.DataBean datum : nearbyShopBean.getData()) {
                list_HomeListBean.add(datum);
            }
            syAdapter.notifyDataSetChanged();
            isLoading = false;
        } else {
            syAdapter.setEnableLoadMore(false);
            toastShow("暂无更多信息了~");
        }
    }

    String[] permissionList;

    /**
     * Kept in a field so the location callback can stop the client after its first usable fix.
     */
    LocationClient locationClient = null;


    /**
     * Loads data once granted. On denial a dialog can ask again for just the denied permissions by
     * calling this method recursively, while the negative button leaves data unloaded.
     */
    private void requestPermission(String[] permissions) {
        PermissionHelper.request(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                try {
                    mLoadData();
                } catch (Exception e) {
                    ToastUtil.setToast("");
                }
            }

            @Override
            public void onDenied(final List<String> perms) {

                new AlertDialog.Builder(getActivity())
                        .setTitle("")
                        .setMessage("")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Copies the denied list into an array for the next request.
                                String[] ss1 = new String[perms.size()];
                                for (int i = 0; i < perms.size(); i++) {
                                    ss1[i] = perms.get(i);
                                }
                                requestPermission(ss1);
                            }
                        })
                        .setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();
            }
        }, permissions);
    }

    /**
     * 加载首页数据
     */
    private void mLoadData() {
        // Ads, update check, location and cars are requested independently; their responses come
        // back through separate callbacks in any order.
        mvpPresenter.findAdvertisingList(1);
        mvpPresenter.findAdvertisingList(2);
        mvpPresenter.findAdvertisingList(3);
        if (isCheckUpdate) {
            mvpPresenter.appCheckUpdate();
        }
        // The first fix with a non-empty city stops the client, shows the place name, stores
        // coordinates and address in the presenter for load-more, then requests shops.
        locationClient = new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                //取到了位置
                if (bdLocation != null && !NullUtil.isEmpty(bdLocation.getCity())) {
                    if (locationClient != null) {
                        locationClient.stop();
                    }
                    String newCity = bdLocation.getCity().toString();
                    String[] s = newCity.split("");
                    if (s.length > 0) {
                        mLocationText.setText(s[0]);
                    }
                    MyLocationInfo myLocationInfo = new MyLocationInfo();
                    myLocationInfo.setLatitude(bdLocation.getLatitude());
                    myLocationInfo.setLongitude(bdLocation.getLongitude());
                    myLocationInfo.setAddress(bdLocation.getAddrStr());
                    myLocationInfo.setCountry(bdLocation.getCountry());
                    myLocationInfo.setProvince(bdLocation.getProvince());
                    myLocationInfo.setCity(bdLocation.getCity());
                    myLocationInfo.setDistrict(bdLocation.getDistrict());
                    myLocationInfo.setStreet(bdLocation.getStreet());
                    mvpPresenter.setMyLocationInfo(myLocationInfo);
                    //距上次加载超过3秒才重新请求附近商家
                    if (System.currentTimeMillis() - loadTime > 1000 * 3) {
                        // Requests shops only if the last shop response is over 3000 ms old, e.g.
                        // a response at 10000 and a fix at 11500 (1500 ms) skips, while a fix at
                        // 14000 (4000 ms) requests. A skip still ends any refresh or load-more
                        // spinner.
                        mvpPresenter.findNearbyShop(bdLocation.getLongitude(), bdLocation.getLatitude(), initShopPage);
                    } else {
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.getState() == RefreshState.Loading) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    ToastUtil.setToast("");
                }
            }
        });
        // Cleared right after the first call, whether or not the update check succeeds.
        isCheckUpdate = false;

        mvpPresenter.findMyCar();
    }

    @Override
    public void tofindMyCar(MyCarBean bean) {
        // Every car whose carstatus is 1 is saved through the presenter, in list order.
        for (MyCarBean.DataBean dataBean : bean.getData()) {
            if (dataBean.getCarstatus() == 1) {
                mvpPresenter.baseSaveMyCarToData(dataBean);
            }
        }
    }

    @Override
    public void appCheckUpdate(AppVersionBean appVersionBean) {
        // Needs both a download URL and a version string. The server version is parsed as a double
        // and compared with the installed integer version code, e.g. 12 > 11 starts the update. A
        // non-numeric version throws NumberFormatException, which is caught and logged with no
        // update.
        if (!NullUtil.isEmpty(appVersionBean.getData().getUrl()) && !NullUtil.isEmpty(appVersionBean.getData().getVersionsnum())) {
            String versionsnum = appVersionBean.getData().getVersionsnum();
            int versionCode = AppVersionUtil.getVersionCode(mActivity);
            try {
                if (Double.parseDouble(versionsnum) > versionCode) {
                    //有新版本
                    new AppVersionUtil(mActivity, handler, appVersionBean).toSDK_INT_Version_Update();
                }
            } catch (Exception e) {
                LogUtils.e("" + e.toString());
            }
        }
    }


}
