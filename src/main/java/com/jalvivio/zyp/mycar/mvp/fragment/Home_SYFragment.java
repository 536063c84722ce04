/*
 * Runs the app's home screen: it binds the views, loads ads, the feed, the user's car and an
 * update check, and shows up to three claim dialogs built from the presenter's gift-bag and ticket
 * result. initData registers for EventBus, builds the views and dialogs, and starts mLoadData
 * either at once or after storage permission is granted. mLoadData asks for a location fix, saves
 * it in the presenter, then reloads the feed unless a nearby-shop result arrived within the last
 * 3000 ms. The presenter answers through the Home_SyView callbacks below, which fill the dialog
 * views. Claim clicks go back to the presenter, and its replies close the matching dialog.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.telnevan.fast.permission.PermissionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.LocationEvent;
import com.jalvivio.zyp.mycar.event.LoginEvent;
import com.jalvivio.zyp.mycar.event.TextEvent;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.activity.CouponsActivity;
import com.jalvivio.zyp.mycar.mvp.activity.HomeBrower_Activity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.SelectAddressByMapActivity;
import com.jalvivio.zyp.mycar.mvp.activity.ShopServiceDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.SY_LB_Dialog_Adapter;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.adapter.SyViewItemAdapter;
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
import com.jalvivio.zyp.mycar.mvp.mvpbean.SyItemListDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TestLocation;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UpdateCardStatusBean;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_SyPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_SyView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.AppVersionUtil;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.LayoutManager.WZMLinearLayoutManager;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.decoration.ColorDividerDecoration;
import com.jalvivio.zyp.mycar.zbar.CaptureActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class Home_SYFragment extends MvpFragment<Home_SyPresenter> implements Home_SyView {

    /**
     * Feed list bound by ButterKnife. It is driven by syAdapter, whose backing list is also handed
     * to the presenter when the feed is loaded.
     */
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Only assigned on API 23 and above, where it holds the storage permissions asked for before
     * mLoadData may run.
     */
    String[] permissionList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_status_bar)
    View view_status_bar;

    private TextView mLocationText;
    private Disposable busDisposable;
    private TextView config_hidden;
    private EditText sy_edSearch;
    /**
     * Reset to 1 on every pull-to-refresh, before mLoadData runs again.
     */
    private int initShopPage = 1;
    /**
     * Starts true and is set false once the first nearby-shop result has arrived in
     * toNearShopData.
     */
    private boolean isLoading = true;
    /**
     * True only until the first mLoadData call, so the update check runs once per fragment
     * instance.
     */
    private boolean isCheckUpdate = true;
    /**
     * Time in epoch milliseconds of the last nearby-shop result. It starts at 0, so the 3000 ms
     * test in mLoadData passes on the first location fix.
     */
    private long loadTime = 0;
    /**
     * Request code matched in onActivityResult to recognise the scanner's result.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_sy;
    }

    /**
     * Disposes the RxBus subscription first so that no later location event writes into
     * mLocationText. The EventBus unregister is guarded, so it only runs when initData actually
     * registered this fragment.
     */
    @Override
    public void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Order matters here. EventBus is registered first so login and card events are not missed,
     * and the handler exists before appCheckUpdate needs it. The views and all three dialogs are
     * built before any request is sent, because the presenter callbacks write into them.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        //沉浸式状态栏
        thisStatusViewAttr();
        handler = new Handler();
        initViews();
        initHbDialog();
        initYhDialog();
        initLbDialog();
        // From API 23 on, mLoadData waits for the storage permission callback. Below that it runs
        // at once, and any exception it throws becomes a toast instead of a crash.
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
        // Subscribed after initViews because the consumer writes into mLocationText.
        operateBus();
        // Not gated on permissions. Its answer arrives in togetHomeGiftbagTicket, which may show
        // one or more dialogs.
        mvpPresenter.findHomeGiftbagTicket();
    }

    /**
     * These lookups go through the host activity rather than the fragment's own layout, so the ids
     * must exist in the activity's view tree.
     */
    private void initViews() {
        mLocationText = getActivity().findViewById(R.id.tv_sy_top_location);
        config_hidden = getActivity().findViewById(R.id.config_hidden);
        sy_edSearch = getActivity().findViewById(R.id.sy_search);

        // Giving focus to this hidden view takes it away from sy_edSearch. The same step is
        // repeated after a search and in onStop.
        config_hidden.requestFocus();
        //给首页edittext添加图标
        Drawable drawable = getResources().getDrawable(R.mipmap.sousuotubiao);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so a 50 by 50
        // pixel box is set first.
        drawable.setBounds(0, 0, 50, 50);//左、上、右、下边界
        sy_edSearch.setCompoundDrawables(drawable, null, null, null);

        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // A pull-to-refresh resets the page counter and reruns the whole load, including a new
        // location fix. The spinner is stopped either by hideLoading or by the short-interval
        // branch in mLoadData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initShopPage = 1;
                mLoadData();
            }
        });

        rcv.setLayoutManager(new WZMLinearLayoutManager(1));
        rcv.addItemDecoration(new ColorDividerDecoration(getActivity(), R.color.white));
        // The list is created once, and this same instance is later passed with this adapter to
        // the presenter's getAdvertisingAllList.
        syAdapter = new SyViewItemAdapter(mActivity, syItemListDataBeans);
        syAdapter.setBottomImageInterface(new SyViewItemAdapter.BottomImageInterface() {

            /**
             * 监听底部menu的 点击事件
             *
             * @param i
             */
            @Override
            public void BottomImageOnClickListener(int i) {
                // Looks up a fresh location before asking for the combo detail, because that
                // request needs coordinates.
                toComboDetail(i);
            }
        });
        rcv.setAdapter(syAdapter);
        // With load-more off, a pull-to-refresh is the only gesture that reloads. The Loading
        // branches in hideLoading and mLoadData are kept as a guard.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
    }

    /**
     * Delivered on the main thread because it ends in view updates. After a login, the gift-bag
     * request and the full home load are sent again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent loginEvent) {
        if (null != loginEvent) {
            mvpPresenter.findHomeGiftbagTicket();
            mLoadData();
        }
    }

    /**
     * A non-empty card number from a logged-in user starts the chain getDetailByCardnum, then
     * togetDetailByCardnum, then updateCardStatus, then toupdateCardStatus. Without a login, the
     * number is forwarded to LoginActivity as the "cardnum" extra. Null or empty text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CardNunEvent(TextEvent textEvent) {
        if (null != textEvent && !NullUtil.isEmpty(textEvent.getText())) {
            if (mvpPresenter.initLogin()) {
                mvpPresenter.getDetailByCardnum(textEvent.getText());
            } else {
                ToastUtil.setToast("请登录后领取");
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("cardnum", textEvent.getText());
                baseStartActivity(intent);
            }

        }
    }

    private TextView tv_hb_lingqu;
    private Dialog hbDialog;
    private TextView hb_Name;

    /**
     * Built once and reused for every result. The transparent window background lets the inflated
     * layout's own shape show through. The claim button's listener is attached later, in
     * togetHomeGiftbagTicket, because it needs the bean.
     */
    private void initHbDialog() {
        hbDialog = new Dialog(mActivity, R.style.Theme_AppCompat_Dialog_Alert);
        View view = View.inflate(mActivity, R.layout.sy_hb_dialog, null);
        hbDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        hb_Name = view.findViewById(R.id.tv_hb_name);
        tv_hb_lingqu = view.findViewById(R.id.tv_hb_lingqu);
        ImageView close = view.findViewById(R.id.iv_hb_close);
        close.setOnClickListener(view1 -> {
            if (hbDialog != null) {
                hbDialog.dismiss();
            }
        });
        hbDialog.setContentView(view);
    }

    /**
     * Same pattern as the dialog above. The six text views kept here are refilled from yhqBean
     * each time a gift-bag result arrives.
     */
    private void initYhDialog() {
        yhDialog = new Dialog(mActivity, R.style.Theme_AppCompat_Dialog_Alert);
        View view = View.inflate(mActivity, R.layout.sy_yh_dialog, null);
        yhDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_item_pirce = view.findViewById(R.id.tv_item_pirce);
        tv_item_title = view.findViewById(R.id.tv_item_title);
        tv_item_type = view.findViewById(R.id.tv_item_type);
        tv_item_name = view.findViewById(R.id.tv_item_name);
        tv_item_time = view.findViewById(R.id.tv_item_time);
        tv_item_lingqu = view.findViewById(R.id.tv_item_lingqu);
        ImageView close = view.findViewById(R.id.iv_hb_close);
        close.setOnClickListener(view1 -> {
            if (yhDialog != null) {
                yhDialog.dismiss();
            }
        });
        yhDialog.setContentView(view);
    }

    private RecyclerView ll_lb_item;
    private SY_LB_Dialog_Adapter syLbDialogAdapter;
    private Dialog lbDialog;
    private TextView tv_lb_name;
    private TextView tv_lb_lingqu;

    /**
     * The dialog's list is backed by lbDatas, which the adapter holds. lbDatas must therefore be
     * cleared and refilled in place, never reassigned, or the adapter would keep showing the old
     * list.
     */
    private void initLbDialog() {
        lbDialog = new Dialog(mActivity, R.style.Theme_AppCompat_Dialog_Alert);
        View view = View.inflate(mActivity, R.layout.sy_lb_dialog, null);
        lbDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView close = view.findViewById(R.id.iv_hb_close);
        tv_lb_name = view.findViewById(R.id.tv_lb_name);
        tv_lb_lingqu = view.findViewById(R.id.tv_lb_lingqu);
        ll_lb_item = view.findViewById(R.id.ll_lb_item);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        ll_lb_item.setLayoutManager(linearLayoutManager);
        ll_lb_item.addItemDecoration(new SpacesItemDecoration(15));
        syLbDialogAdapter = new SY_LB_Dialog_Adapter(R.layout.sy_lb_dialog_item, lbDatas);
        ll_lb_item.setAdapter(syLbDialogAdapter);
        close.setOnClickListener(view1 -> {
            if (lbDialog != null) {
                lbDialog.dismiss();
            }
        });
        lbDialog.setContentView(view);
    }

    /**
     * Listens on the app's RxBus for LocationEvent objects. The map step only casts them. An event
     * with an empty address is dropped, so the label keeps its previous text.
     */
    private void operateBus() {
        busDisposable = RxBus.getInstance()
                .observe(LocationEvent.class)
                .map(new Function<Object, LocationEvent>() {
                    @Override
                    public LocationEvent apply(Object s) {
                        return (LocationEvent) s;
                    }
                }).subscribe(new Consumer<LocationEvent>() {
                    @Override
                    public void accept(LocationEvent event) {
                        if (!NullUtil.isEmpty(event.getAddress())) {
                            mLocationText.setText(event.getAddress());
                        }
                    }
                });
    }

    /**
     * Only the IME search action is consumed: it hides the keyboard, clears the field and moves
     * focus away. Any other action returns false, so the system handles it as usual.
     */
    @Override
    public void initListener() {
        super.initListener();
        //给控件添加事件
        sy_edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput();
                    //把软键盘关闭
                    ToastUtil.setToast("");
                    sy_edSearch.setText("");///把搜索的内容置空而已
                    config_hidden.requestFocus();
                    return true;
                }

                return false;
            }
        });
        //定位
        mLocationText.setOnClickListener(view -> baseStartActivity(SelectAddressByMapActivity.class));
        //二维码扫描跳转
        getActivity().findViewById(R.id.ll_saoma).setOnClickListener(v -> goScan());
    }

    /**
     * Moves focus back to the hidden view, so the search field does not hold focus when the page
     * is next shown.
     */
    @Override
    public void onStop() {
        super.onStop();
        config_hidden.requestFocus();
    }

    @Override
    public void toFindLatitudeAndLongitude(TestLocation testLocation) {

    }

    /**
     * These three hold the most recent gift-bag result. They are cleared at the start of every
     * togetHomeGiftbagTicket call.
     */
    private HomeGiftbagTicketBean.DataBean.TicketlistBean yhqBean;
    private HomeGiftbagTicketBean.DataBean.TicketlistBean hbBean;
    private HomeGiftbagTicketBean.DataBean.GiftbagMapBean lbBean;
    private TextView tv_item_pirce;
    private TextView tv_item_title;
    private TextView tv_item_type;
    private TextView tv_item_name;
    private TextView tv_item_time;
    private TextView tv_item_lingqu;
    private Dialog yhDialog;

    /**
     * Shared with syLbDialogAdapter. See initLbDialog for why it is only changed in place.
     */
    List<HomeGiftbagTicketBean.DataBean.GiftbagMapBean.TicketListBean> lbDatas = new ArrayList<>();

    private List<SyItemListDataBean> syItemListDataBeans = new ArrayList<>();//首页的数据集
    private SyViewItemAdapter syAdapter;
    /**
     * Replaced by every mLoadData and toComboDetail call. Each location callback stops whichever
     * client is current when it fires.
     */
    LocationClient locationClient = null;

    /**
     * Sorts the ticket list by discountstype: 1 goes to yhqBean, 2 goes to hbBean, and other
     * values are skipped. When a type repeats, the later entry wins. For example, types [1, 2, 1]
     * leave yhqBean as the third ticket and hbBean as the second. Each bean that was found fills
     * and shows its own dialog, so several dialogs can open at once.
     */
    @Override
    public void togetHomeGiftbagTicket(HomeGiftbagTicketBean data) {
        yhqBean = null;
        hbBean = null;
        lbBean = null;
        for (HomeGiftbagTicketBean.DataBean.TicketlistBean temp : data.getData().getTicketlist()) {
            if (temp.getDiscountstype() == 1) {
                yhqBean = temp;
                continue;
            }
            if (temp.getDiscountstype() == 2) {
                hbBean = temp;
                continue;
            }
        }
        if (data.getData().getGiftbagMap() != null) {
            lbBean = data.getData().getGiftbagMap();
        }
        if (yhqBean != null) {
            // Numbers are concatenated with an empty string so that the String overload of setText
            // is used. The int overload would treat the number as a resource id.
            tv_item_pirce.setText(yhqBean.getDiscountsmoney() + "");
            tv_item_title.setText(yhqBean.getAstrictmoney() + "");
            // Only types 1 to 3 set the label. Any other type leaves whatever text an earlier
            // result put there.
            switch (yhqBean.getType()) {
                case 1:
                    tv_item_type.setText("");
                    break;
                case 2:
                    tv_item_type.setText("");
                    break;
                case 3:
                    tv_item_type.setText("");
                    break;
            }
            tv_item_name.setText(yhqBean.getName() + "");
            tv_item_time.setText(DateTimeUtil.CC_formatDateTime(yhqBean.getGetbegintime()) + "" + DateTimeUtil.CC_formatDateTime(yhqBean.getGetendtime()) + "");
            // The lambda reads the yhqBean field when clicked, not a copy taken now, so a newer
            // result changes what a click claims. Without a login it opens LoginActivity and
            // leaves the dialog open.
            tv_item_lingqu.setOnClickListener(view -> {
                if (mvpPresenter.initLogin()) {
                    mvpPresenter.saveCoupon(yhqBean.getId(), yhqBean.getDiscountstype());
                } else {
                    baseStartActivity(LoginActivity.class);
                }

            });
            yhDialog.show();
        }

        if (hbBean != null) {
            hb_Name.setText(hbBean.getName() + "");
            // Same rule as the coupon claim above: it reads the current hbBean field at click
            // time, or sends the user to log in.
            tv_hb_lingqu.setOnClickListener(view -> {
                if (mvpPresenter.initLogin()) {
                    mvpPresenter.saveCoupon(hbBean.getId(), hbBean.getDiscountstype());
                } else {
                    baseStartActivity(LoginActivity.class);
                }
            });
            hbDialog.show();
        }
        // The gift-bag dialog opens only if its ticket list has at least one entry. A null ticket
        // list skips both the dialog and the claim listener.
        if (lbBean != null) {
            lbDatas.clear();
            tv_lb_name.setText(NullUtil.isEmpty(lbBean.getName()) ? "" : lbBean.getName());
            syLbDialogAdapter.notifyDataSetChanged();
            if (lbBean.getTicketList() != null) {
                for (HomeGiftbagTicketBean.DataBean.GiftbagMapBean.TicketListBean temp : lbBean.getTicketList()) {
                    lbDatas.add(temp);
                }
                if (lbDatas.size() > 0) {
                    lbDialog.show();
                }
                // The id is copied into a local variable so the listener keeps this result's id.
                // If the id is 0 or below, no new listener is set, and any listener from an
                // earlier result stays on the button.
                if (lbBean.getId() > 0) {
                    int id = lbBean.getId();
                    tv_lb_lingqu.setOnClickListener(view -> {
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

    private int getColor(int Resouce) {
        return mActivity.getResources().getColor(Resouce);
    }

    /**
     * dicountType is the discountstype that was passed to saveCoupon: 1 closes yhDialog and 2
     * closes hbDialog. The server message is toasted whether or not the claim succeeded.
     */
    @Override
    public void setSaveCoupon(SaveCouponBean bean, int dicountType) {
        if (!NullUtil.isEmpty(bean.getMsg())) {
            ToastUtil.setToast(bean.getMsg());
        }
        if (dicountType == 1 && yhDialog.isShowing()) {
            yhDialog.dismiss();
        }
        if (dicountType == 2 && hbDialog.isShowing()) {
            hbDialog.dismiss();
        }
    }

    /**
     * Reply to a gift-bag claim: any server message is toasted and the gift-bag dialog is closed
     * if it is open.
     */
    @Override
    public void saveGiftbagid(SaveCouponBean bean) {
        if (!NullUtil.isEmpty(bean.getMsg())) {
            ToastUtil.setToast(bean.getMsg());
        }
        if (lbDialog.isShowing()) {
            lbDialog.dismiss();
        }
    }

    /**
     * Asks for confirmation first. On confirm, the card number is sent with the logged-in user's
     * id, and the reply arrives in toupdateCardStatus.
     */
    @Override
    public void togetDetailByCardnum(String cardNum, DetailByCardnumBean detailByCardnumBean) {
        //确认后更新卡券状态
        showIosDialog("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mvpPresenter.updateCardStatus(cardNum, mvpPresenter.initLoginBean().getData().getId());
            }
        }, 1);
    }

    /**
     * Final step of the card chain: confirming the dialog opens the coupon list.
     */
    @Override
    public void toupdateCardStatus(UpdateCardStatusBean updateCardStatusBean) {
        showIosDialog("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseStartActivity(CouponsActivity.class);
            }
        }, 0);
    }

    /**
     * The whole detail object is serialised to JSON with Gson so that the next screen can rebuild
     * it, alongside the shop id and the service id that was requested.
     */
    @Override
    public void toComboDetail1(ShopComboDetailBean data, int id) {
        Intent intent = new Intent(mActivity, ShopServiceDetailsActivity.class);//通过Intent来实现活动的跳转
        intent.putExtra("shopid", data.getData().getShopid());
        intent.putExtra("serviceId", id);
        intent.putExtra("", true);
        intent.putExtra("shopDetailsBean", new Gson().toJson(data.getData()));
        baseStartActivity(intent);
    }

    /**
     * peekDecorView returns null if the window's decor view has not been created yet, so the
     * keyboard is only hidden once a window token exists.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = mActivity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Request code 1 must match case 1 in onRequestPermissionsResult. With the permission granted,
     * the scanner opens, and the user id is added only when the stored login bean has data.
     */
    private void goScan() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 1);//权限管理，安卓6.0适配步骤
        } else {
            LoginBean loginBean = mvpPresenter.initLoginBean();
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            if (null != loginBean && null != loginBean.getData()) {
                intent.putExtra("userid", loginBean.getData().getId());
            }
            baseStartActivity(intent);
        }
    }

    /**
     * A grant retries goScan, which now passes the permission check. A denial or an empty result
     * only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    Toast.makeText(mActivity, "你拒绝了权限申请，可能无法打开相机扫码哟！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * On a successful scan the decoded string is only logged, and HomeBrower_Activity is opened
     * without it. Cancelled or empty results do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                if (Activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        String content = data.getExtras().getString("extra_string");
                        baseStartActivity(new Intent(mActivity, HomeBrower_Activity.class));
                        LogUtils.e(content);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    /**
     * Stops whichever refresh gesture is in progress, then hides the shared loading indicator. The
     * check on the state means a call with no gesture active only hides the indicator.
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
    public void onFailure(String failure) {
        toastShow(failure);
    }

    @Override
    public void toFindAdvertisingList(AdvertisingListBean data, int index) {
    }

    /**
     * Stamps the time that mLoadData's 3000 ms test compares against, and marks the first load as
     * done.
     */
    @Override
    public void toNearShopData(NearbyShopBean data) {
        loadTime = System.currentTimeMillis();
        isLoading = false;
    }

    @Override
    protected Home_SyPresenter createPresenter() {
        return new Home_SyPresenter(this);
    }

    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private String fragmengtName = "";

    /**
     * A grant runs mLoadData. A denial shows a dialog whose positive button asks again for only
     * the denied permissions, so the method can repeat until they are granted. The negative button
     * just closes it, and mLoadData does not run.
     */
    private void requestPermission(String[] permissions) {
        PermissionHelper.request(this, new com.telnevan.fast.permission.callback.PermissionCallback() {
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
                                String[] array_perm = new String[perms.size()];
                                for (int i = 0; i < perms.size(); i++) {
                                    array_perm[i] = perms.get(i);
                                }
                                requestPermission(array_perm);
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
     * Sends the three ad requests and, the first time only, the update check, then starts a new
     * location request. On a fix with a city, the client is stopped, the label and presenter
     * location are updated, and the full feed loads if more than 3000 ms have passed since
     * loadTime. For example, if loadTime is 10000 and the fix arrives at 11500, the gap is 1500,
     * so the feed is skipped and only the refresh spinner is closed.
     */
    private void mLoadData() {
        //广告
        mvpPresenter.findAdvertisingList(1);
        mvpPresenter.findAdvertisingList(2);
        mvpPresenter.findAdvertisingList(3);
        //检查app是否需更新
        if (isCheckUpdate) {
            mvpPresenter.appCheckUpdate();
        }
        locationClient = new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (null != location && !NullUtil.isEmpty(location.getCity())) {
                    if (locationClient != null) {
                        locationClient.stop();
                    }
                    String[] cityArray = location.getCity().toString().split("");
                    if (cityArray.length > 0) {
                        mLocationText.setText(cityArray[0]);
                    }
                    MyLocationInfo myLocationInfo = new MyLocationInfo();
                    myLocationInfo.setLatitude(location.getLatitude());//纬度
                    myLocationInfo.setLongitude(location.getLongitude());//经度
                    myLocationInfo.setAddress(location.getAddrStr());//地址
                    myLocationInfo.setCountry(location.getCountry());//国家
                    myLocationInfo.setProvince(location.getProvince());//省份
                    myLocationInfo.setCity(location.getCity());//城市
                    myLocationInfo.setDistrict(location.getDistrict());//地区
                    myLocationInfo.setStreet(location.getStreet());//街道
                    mvpPresenter.setMyLocationInfo(myLocationInfo);
                    //用来判断是否总轮播加载
                    if (System.currentTimeMillis() - loadTime > 3000L) {
                        mvpPresenter.getAdvertisingAllList(syAdapter, syItemListDataBeans, refreshLayout);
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
        // Cleared right after the location request starts, without waiting for the fix, so later
        // reloads skip the update check.
        isCheckUpdate = false;
        // Its reply arrives in tofindMyCar.
        mvpPresenter.findMyCar();
    }

    /**
     * 跳转系列服务详情
     *
     * @param serviceId
     */
    private void toComboDetail(int serviceId) {
        // Uses the same location flow as mLoadData, but without the feed reload. It passes
        // longitude before latitude, and the reply arrives in toComboDetail1. It replaces
        // locationClient, so the client it replaced is no longer referenced here.
        locationClient = new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (null != location && !NullUtil.isEmpty(location.getCity())) {
                    if (locationClient != null) {
                        locationClient.stop();
                    }
                    String[] cityArray = location.getCity().toString().split("");
                    if (cityArray.length > 0) {
                        mLocationText.setText(cityArray[0]);
                    }
                    MyLocationInfo myLocationInfo = new MyLocationInfo();
                    myLocationInfo.setLatitude(location.getLatitude());//纬度
                    myLocationInfo.setLongitude(location.getLongitude());//经度
                    myLocationInfo.setAddress(location.getAddrStr());//地址
                    myLocationInfo.setCountry(location.getCountry());//国家
                    myLocationInfo.setProvince(location.getProvince());//省份
                    myLocationInfo.setCity(location.getCity());//城市
                    myLocationInfo.setDistrict(location.getDistrict());//地区
                    myLocationInfo.setStreet(location.getStreet());//街道
                    mvpPresenter.setMyLocationInfo(myLocationInfo);
                    mvpPresenter.getComboDetail1(serviceId, location.getLongitude(), location.getLatitude());
                } else {
                    ToastUtil.setToast("");
                }
            }
        });
    }

    @Override
    public void tofindMyCar(MyCarBean myCarBean) {
        // Every entry with carstatus 1 is saved in list order, so if there are several, each one
        // is passed to baseSaveMyCarToData.
        for (MyCarBean.DataBean Temp : myCarBean.getData()) {
            if (Temp.getCarstatus() == 1) {//1是我的爱车
                mvpPresenter.baseSaveMyCarToData(Temp);
            }
        }
    }

    @Override
    public void appCheckUpdate(AppVersionBean appVersionBean) {
        // Runs only when both the download URL and the version string are present. The string is
        // parsed as a double and compared with the integer version code. For example, "12" becomes
        // 12.0, which is greater than 11, so the update flow starts. A string that does not parse
        // is only logged.
        if (!NullUtil.isEmpty(appVersionBean.getData().getUrl()) && !NullUtil.isEmpty(appVersionBean.getData().getVersionsnum())) {
            String versionsnum = appVersionBean.getData().getVersionsnum();
            int versionCode = AppVersionUtil.getVersionCode(mActivity);
            try {
                if (Double.parseDouble(versionsnum) > versionCode) {
                    AppVersionUtil appVersionUtil = new AppVersionUtil(mActivity, handler, appVersionBean);
                    appVersionUtil.toSDK_INT_Version_Update();
                }
            } catch (Exception e) {
                LogUtils.e("" + e.toString());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the page-end call in onPause so analytics records each visit to this page.
        MobclickAgent.onPageStart(fragmengtName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmengtName);
    }
}
