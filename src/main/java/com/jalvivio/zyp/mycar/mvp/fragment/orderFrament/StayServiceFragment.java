/*
 * Shows a paginated, pull-to-refresh list of the signed-in user's orders that are still waiting
 * for service, and keeps it in step with login, submit and push events. mLoadingData checks login,
 * takes coordinates either from a stored location or from a fresh Baidu location fix, and asks the
 * presenter for page initDataPage. The presenter answers through toFindMyOrder or LoadingError.
 * toFindMyOrder rebuilds or extends the adapter's groups from the result. initDataPage is the
 * shared state between these steps: refresh, RxBus events and EventBus push messages reset it to
 * 1, load-more raises it, and an empty later page lowers it again.
 */
package com.jalvivio.zyp.mycar.mvp.fragment.orderFrament;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.FlagEvent;
import com.jalvivio.zyp.mycar.listener.LoadMoreListener;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.PushMessageBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayServiceListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SubmitOrderBean;
import com.jalvivio.zyp.mycar.mvp.presenter.StayServicePresenter;
import com.jalvivio.zyp.mycar.mvp.ui.LocationActivity;
import com.jalvivio.zyp.mycar.mvp.view.StayServiceView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.producer.HeaderViewProducer;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.adapter.PayServiceAdapter;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.adapter.ShopOrderGroup;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.adapter.TicketGroup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：待服务列表
 */
public class StayServiceFragment extends MvpFragment<StayServicePresenter> implements StayServiceView {
    public static final String BAIDU_PACKAGENAME = "com.baidu.BaiduMap";
    public static final String GAODE_PACKAGENAME = "com.autonavi.minimap";
    public static final String TENCENT_PACKAGENAME = "com.tencent.map";

    /**
     * Assigned by the generated binding class and set back to null by unbind, which is why
     * mLoadingData checks for null before stopping the spinner.
     */
    @BindView(R.id.srl_stayService)
    SwipeRefreshLayout srl_byRefresh;
    @BindView(R.id.rv_stayService)
    RecyclerView rv_byRecyclerview;

    private PayServiceAdapter adapter;
    /**
     * Groups handed to the adapter: emptied when page 1 arrives, appended to for later pages.
     */
    List<ShopOrderGroup> list = new ArrayList<>();
    /**
     * Error and empty-state views added as adapter headers, newest first; toFindMyOrder hides them
     * all once orders arrive.
     */
    private ArrayList<View> headerViews = new ArrayList<>();
    private View view_Error;
    /**
     * Holds every RxBus subscription made in operateBus so that onDestroyView can dispose of them
     * together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    /**
     * Page requested next, starting at 1; load-more raises it and an empty later page lowers it
     * back.
     */
    private int initDataPage = 1;
    /**
     * Order type passed to every findMyOrder call; nothing in this class changes it.
     */
    private int initType = 2;

    /**
     * Page name reported to MobclickAgent, paired between onResume and onPause.
     */
    private String fragmengtName = "dd_stayService_f";

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_stay_service;
    }

    @Override
    public void initData() {
        // Needed for toLoginEvent to receive push messages; onDestroy removes this registration.
        EventBus.getDefault().register(this);
        adapter = new PayServiceAdapter(mActivity, mActivity);
        rv_byRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_byRecyclerview.setAdapter(adapter);
        // 设置加载刷新控件的背景颜色
        srl_byRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置进度动画的颜色
        srl_byRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // 下拉刷新数据
        srl_byRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes toFindMyOrder replace the list rather than append to
                // it.
                initDataPage = 1;
                mLoadingData();
            }
        });

        /**
         * 加载更多
         */
        rv_byRecyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // A next page is requested only once more than 9 groups are loaded, so a first
                // page of, for example, 4 orders never asks for page 2.
                if (list.size() > 9) {
                    initDataPage++;
                    mLoadingData();
                }
            }
        });

        // 首次进来，加载数据
        mLoadingData();
        operateBus();

    }

    /**
     * 加载页面数据
     * 如果没有登录就登录
     * 如果有登录直接请求数据
     */
    void mLoadingData() {

        // Three outcomes: no login bean opens the login screen with no request; a stored location
        // with a street queries at once; otherwise a location fix is requested first.
        if (mvpPresenter.initLoginBean() != null) {
            // 存有本地LBS数据 及查询订单
            MyLocationInfo locInfo = mvpPresenter.getMyLocationInfo();
            // A stored location counts only if its street is non-empty; a null or street-less
            // location falls through to a fresh fix.
            if (locInfo != null && !NullUtil.isEmpty(locInfo.getStreet())) {
                // A second login check apart from initLoginBean; if it fails, the spinner is
                // stopped and the login screen opens instead of querying.
                if (mvpPresenter.initLogin()) {
                    mvpPresenter.findMyOrder(locInfo.getLongitude(), locInfo.getLatitude(), initDataPage, initType);
                } else {
                    // 关闭刷新提示
                    if (srl_byRefresh != null)
                        srl_byRefresh.setRefreshing(false);
                    baseStartActivity(LoginActivity.class);
                }
            } else {
                // 百度LBS定位获取当前经纬度，及查询列表
                GetLocation location = new GetLocation();
                // The fix arrives asynchronously in this listener and is used only for this query,
                // so the page number read is whatever initDataPage holds when the callback runs.
                location.getLocationInfo(new BDAbstractLocationListener() {

                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        MyLocationInfo myLocationInfo = new MyLocationInfo();
                        myLocationInfo.setLatitude(bdLocation.getLatitude());
                        myLocationInfo.setLongitude(bdLocation.getLongitude());
                        myLocationInfo.setAddress(bdLocation.getAddrStr());
                        myLocationInfo.setCountry(bdLocation.getCountry());
                        myLocationInfo.setProvince(bdLocation.getProvince());
                        myLocationInfo.setCity(bdLocation.getCity());
                        myLocationInfo.setDistrict(bdLocation.getDistrict());
                        myLocationInfo.setStreet(bdLocation.getStreet());
                        if (mvpPresenter.initLogin()) {
                            mvpPresenter.findMyOrder(myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, initType);
                        } else {
                            // 关闭刷新提示
                            if (srl_byRefresh != null)
                                srl_byRefresh.setRefreshing(false);
                            baseStartActivity(LoginActivity.class);
                        }
                    }
                });
            }

        } else {
            baseStartActivity(LoginActivity.class);
        }
    }

    /**
     * Called by the presenter with a findMyOrder result; each order becomes one ShopOrderGroup
     * holding one TicketGroup.
     */
    @Override
    public void toFindMyOrder(StayServiceListBean stayServiceListBean) {
        srl_byRefresh.setRefreshing(false);
        // The raw result is posted to RxBus for other subscribers before any checks, including
        // when it is empty.
        RxBus.getInstance().post(stayServiceListBean);
        // A null data block or an empty order list counts as empty. On a later page the increment
        // is undone, so page 3 coming back empty returns initDataPage to 2. On page 1 the list is
        // cleared and the "no orders" header is shown.
        if (stayServiceListBean.getData() == null || stayServiceListBean.getData().getOrderList().size() == 0) {
            if (initDataPage > 1) {
                initDataPage--;
            } else {
                list.clear();
                adapter.setGroups(list);
                LoadingError("暂无订单~");
                adapter.notifyDataSetChanged();
            }
        } else {
            if (initDataPage == 1 && stayServiceListBean.getData().getOrderList().size() == 0) {
                list.clear();
                LoadingError("暂无订单~");
                adapter.notifyDataSetChanged();
            }
            // Headers are hidden, not removed, so earlier error views stay in headerViews.
            for (View headerView : headerViews)
                headerView.setVisibility(View.GONE);
            // Page 1 replaces the list; any later page appends to what is already shown.
            if (initDataPage <= 1) {
                list.clear();
            }
            for (int i = 0; i < stayServiceListBean.getData().getOrderList().size(); i++) {

                // Every order gets the same four fixed status messages, each carrying that order's
                // creation time, shop, package name, icon and id.
                List<TicketGroup.TicketItem> ticketItemList = new ArrayList<>();
                ticketItemList.add(new TicketGroup.TicketItem("您已经提交了订单，等待您付款", stayServiceListBean.getData().getOrderList().get(i).getCreatetime(),
                        stayServiceListBean.getData().getOrderList().get(i).getShopname(), stayServiceListBean.getData().getOrderList().get(i).getComboname(),
                        stayServiceListBean.getData().getOrderList().get(i).getComboico(), stayServiceListBean.getData().getOrderList().get(i).getId()));
                ticketItemList.add(new TicketGroup.TicketItem("您已经付款成功，等待商家接受预定", stayServiceListBean.getData().getOrderList().get(i).getCreatetime(),
                        stayServiceListBean.getData().getOrderList().get(i).getShopname(), stayServiceListBean.getData().getOrderList().get(i).getComboname(),
                        stayServiceListBean.getData().getOrderList().get(i).getComboico(), stayServiceListBean.getData().getOrderList().get(i).getId()));
                ticketItemList.add(new TicketGroup.TicketItem("您的订单商家已接受预定", stayServiceListBean.getData().getOrderList().get(i).getCreatetime(),
                        stayServiceListBean.getData().getOrderList().get(i).getShopname(), stayServiceListBean.getData().getOrderList().get(i).getComboname(),
                        stayServiceListBean.getData().getOrderList().get(i).getComboico(), stayServiceListBean.getData().getOrderList().get(i).getId()));
                ticketItemList.add(new TicketGroup.TicketItem("您的订单商家正在安排代驾员", stayServiceListBean.getData().getOrderList().get(i).getCreatetime(),
                        stayServiceListBean.getData().getOrderList().get(i).getShopname(), stayServiceListBean.getData().getOrderList().get(i).getComboname(),
                        stayServiceListBean.getData().getOrderList().get(i).getComboico(), stayServiceListBean.getData().getOrderList().get(i).getId()));
                StayServiceListBean.DataBean.OrderListBean goodsBean = stayServiceListBean.getData().getOrderList().get(i);
                List<TicketGroup> ticketGroupList = new ArrayList<>();
                // The single ticket group carries the order's ticket count and order type together
                // with its id and shop id.
                ticketGroupList.add(new TicketGroup(stayServiceListBean.getData().getOrderList().get(i).getTicketnum(),
                        stayServiceListBean.getData().getOrderList().get(i).getOrdertype(), ticketItemList, goodsBean.getId(), goodsBean.getShopid()));
                // The group row takes its fields straight from the order, including distance and
                // coordinates.
                ShopOrderGroup shopOrderGroup = new ShopOrderGroup(ticketGroupList, goodsBean.getComboname(), goodsBean.getCreatetime(),
                        goodsBean.getSerialnum(), goodsBean.getOrderstatus(), goodsBean.getComboico(),
                        goodsBean.getPaymoney(), goodsBean.getComboid(), goodsBean.getPaytime(),
                        goodsBean.getOrdernum(), goodsBean.getId(), goodsBean.getDistance(),
                        goodsBean.getLongitude(), goodsBean.getLatitude(), goodsBean.getShopname());
                list.add(shopOrderGroup);
                adapter.addGroup(shopOrderGroup);
            }
            // After the loop the whole accumulated list is handed to the adapter.
            adapter.setGroups(list);
        }

    }

    /**
     * Puts an error or empty-state view at the top of the list and stops the spinner; used by the
     * presenter and by this fragment.
     */
    @Override
    public void LoadingError(String err) {
        srl_byRefresh.setRefreshing(false);
        // An empty message falls back to a default text about no car model being chosen or a
        // server error.
        if (NullUtil.isEmpty(err)) {
            view_Error = getByOrderErrorView(rv_byRecyclerview, "暂未选择车型\n或服务器错误");
        } else {
            view_Error = getByOrderErrorView(rv_byRecyclerview, err);
        }
        LinearLayout ll_ByLoadError = view_Error.findViewById(R.id.ll_load_error_ref);
        // Index 0 keeps the newest error view first among the headers that toFindMyOrder later
        // hides.
        headerViews.add(0, view_Error); // 设置错误布局居顶部
        if (headerViews.size() > 0) {
            // The producer reads the view_Error field when it builds its holder, so it shows
            // whichever error view was built most recently.
            adapter.addHeaderViewProducer(new HeaderViewProducer() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
                    return new HeaderViewHolder(view_Error);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {

                }
            });
        }
        // 点击重新获取数据
        ll_ByLoadError.setOnClickListener(view -> {

            // Tapping the error view reloads using the current initDataPage, which is not reset
            // first.
            mLoadingData();

        });
    }

    /**
     * Subscribes to four RxBus event types; each subscription casts the posted object to its type
     * and, in most cases, reloads from page 1.
     */
    private void operateBus() {
        try {
            // 接受登录信息
            busDisposables.add(RxBus.getInstance().observe(String.class)
                    .map(new Function<Object, String>() {
                        @Override
                        public String apply(Object aLong) throws Exception {
                            return (String) aLong;
                        }
                    }).subscribe(new Consumer<String>() {
                @Override
                public void accept(final String str) throws Exception {
                    // Only this exact string reloads; any other String posted on the bus shows a
                    // "please log in" error header instead.
                    if (str.equals("StayServiceFragment_Login")) {
                        initDataPage = 1;
                        mLoadingData();
                    } else {
                        LoadingError("请登录");
                    }
                }
            }));
            busDisposables.add(RxBus.getInstance().observe(FlagEvent.class)
                    .map(new Function<Object, FlagEvent>() {
                        @Override
                        public FlagEvent apply(Object aLong) throws Exception {
                            return (FlagEvent) aLong;
                        }
                    }).subscribe(new Consumer<FlagEvent>() {
                @Override
                public void accept(final FlagEvent flagEvent) throws Exception {
                    // Only an enabled flag reloads; a disabled one is ignored.
                    if (flagEvent.getEnabled()) {
                        initDataPage = 1;
                        mLoadingData();
                    }
                }
            }));
            // A posted StayServiceFragment instance acts only as a reload signal; the instance
            // itself is not used.
            busDisposables.add(RxBus.getInstance().observe(StayServiceFragment.class)
                    .map(new Function<Object, StayServiceFragment>() {
                        @Override
                        public StayServiceFragment apply(Object aLong) throws Exception {
                            return (StayServiceFragment) aLong;
                        }
                    }).subscribe(new Consumer<StayServiceFragment>() {
                @Override
                public void accept(final StayServiceFragment fragment) throws Exception {
                    initDataPage = 1;
                    mLoadingData();
                }
            }));
            // Each submitted order reloads page 1 so that it shows up in the list.
            busDisposables.add(RxBus.getInstance().observe(SubmitOrderBean.class)
                    .map(new Function<Object, SubmitOrderBean>() {
                        @Override
                        public SubmitOrderBean apply(Object aLong) throws Exception {
                            return (SubmitOrderBean) aLong;
                        }
                    }).subscribe(new Consumer<SubmitOrderBean>() {
                @Override
                public void accept(final SubmitOrderBean submitOrderBean) throws Exception {
                    initDataPage = 1;
                    mLoadingData();
                }
            }));
        } catch (Exception e) {
            // A failure while subscribing is only printed; subscriptions added before it stay
            // active.
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread; any push message reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toLoginEvent(PushMessageBean messageBean) {
        initDataPage = 1;
        mLoadingData();
    }

    /**
     * This and the lifecycle overrides below only log around the base behaviour.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.e("onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e("onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.e("onStop");
    }

    @Override
    public void onDestroyView() {
        // Disposes every bus subscription before the views go away while leaving the container
        // usable for new ones.
        busDisposables.clear();
        super.onDestroyView();
        LogUtils.e("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when initData never ran and so never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * Both loading methods pass straight through to the base fragment's dialog.
     */
    @Override
    public void showLoading(String err) {
        showBaseLoading(err);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    /**
     * The presenter receives this fragment as its view, through which it calls toFindMyOrder and
     * LoadingError.
     */
    @Override
    protected StayServicePresenter createPresenter() {
        return new StayServicePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so that the time spent on the page is counted.
        MobclickAgent.onPageStart(fragmengtName); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmengtName);
    }
}
