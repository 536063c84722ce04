/*
 * Shows a paged, pull-to-refresh list of orders fetched through StayRefundPresenter, loading page
 * 1 at start, on swipe and on bus events. mLoadingData gets a location and checks login, then
 * calls findMyOrder. The presenter reports back through toFindMyOrder or LoadingError.
 * initDataPage, isLoading and listBeans are shared by these paths: load-more advances the page,
 * and each callback either merges the response or rolls the page back. initData must run after the
 * views are bound, since it wires the adapter and listeners to them.
 */
package com.jalvivio.zyp.mycar.mvp.fragment.orderFrament;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.listener.LoadMoreListener;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.StayRefund_ItemAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayRefundListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.StayRefundPresenter;
import com.jalvivio.zyp.mycar.mvp.ui.LocationActivity;
import com.jalvivio.zyp.mycar.mvp.view.StayRefundView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.LinearLayoutManagerUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class StayRefundFragment extends MvpFragment<StayRefundPresenter> implements StayRefundView {
    /**
     * Page sent with the next findMyOrder call; starts at 1 and is set back to 1 by swipe refresh
     * and by bus events.
     */
    private int initDataPage = 1;
    /**
     * Passed unchanged as the type argument of every findMyOrder call.
     */
    private int initType = 5;
    /**
     * Backing list shared with the adapter, so edits here show only after notifyDataSetChanged.
     */
    private List<StayRefundListBean.DataBean.OrderListBean> listBeans = new ArrayList<>();
    /**
     * Starts true so scrolling cannot request page 2 before the first response arrives; only
     * toFindMyOrder and LoadingError clear it.
     */
    private boolean isLoading = true;

    @BindView(R.id.ll_stayStayRefund)
    LinearLayout ll_stayStayRefund;
    @BindView(R.id.srl_stayStayRefund)
    SwipeRefreshLayout srl_stayStayRefund;
    @BindView(R.id.rv_stayStayRefund)
    RecyclerView rv_stayStayRefund;
    /**
     * Page name given to MobclickAgent in onResume and onPause, so time on this screen is tracked
     * under it.
     */
    private String fragmengtName = "dd_stayRefund_f";
    private Disposable busDisposable;
    private StayRefund_ItemAdapter stayPay_itemAdapter;


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_stay_refund;
    }

    @Override
    public void initData() {
        stayPay_itemAdapter = new StayRefund_ItemAdapter(R.layout.stay_refund_list_item, listBeans);
        rv_stayStayRefund.setLayoutManager(LinearLayoutManagerUtil.LinearLayoutManagerUtil(mActivity));
        rv_stayStayRefund.setHasFixedSize(true);
        rv_stayStayRefund.setNestedScrollingEnabled(false);
        rv_stayStayRefund.setAdapter(stayPay_itemAdapter);
        // While listBeans is empty the adapter shows the order_error layout instead of rows.
        stayPay_itemAdapter.setEmptyView(R.layout.order_error, rv_stayStayRefund);
        srl_stayStayRefund.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        srl_stayStayRefund.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting over from page 1 makes toFindMyOrder replace the list instead of
                // appending.
                initDataPage = 1;
                mLoadingData();
            }
        });
        // Loads the next page when the list is scrolled to its end
        rv_stayStayRefund.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Needs more than 9 rows, so a first page with fewer, such as 4, never asks for
                // page 2; isLoading blocks a second request while one is pending.
                if (!isLoading && listBeans.size() > 9) {
                    isLoading = true;
                    initDataPage++;
                    mLoadingData();
                }
            }
        });
        // Initial load of page 1; operateBus then subscribes for later reloads.
        mLoadingData();
        operateBus();
    }

    @Override
    public void initListener() {
        super.initListener();
    }


    /**
     * Applies a response for initDataPage: page 1 replaces the list and later pages append. For
     * example, a page-1 response with 3 orders clears the list and adds those 3. A page-3 response
     * with none shows a toast and moves initDataPage back to 2, so the next scroll asks for page 3
     * again.
     */
    @Override
    public void toFindMyOrder(StayRefundListBean bean) {
        srl_stayStayRefund.setRefreshing(false);
        isLoading = false;
        // Clearing before the append below is what makes a page-1 response replace the old rows.
        if (initDataPage == 1 && bean.getData().getOrderList().size() > 0) {
            listBeans.clear();
        }
        // An empty page 1 still reaches the else branch but adds nothing, so the list is cleared
        // and redrawn here.
        if (initDataPage == 1 && bean.getData().getOrderList().size() == 0) {
            listBeans.clear();
            stayPay_itemAdapter.notifyDataSetChanged();
        }
        if (bean.getData().getOrderList().size() == 0 && initDataPage > 1) {
            ToastUtil.setToast("暂无更多了！");
            initDataPage = initDataPage - 1;
        } else {
            for (StayRefundListBean.DataBean.OrderListBean dataList : bean.getData().getOrderList()) {
                listBeans.add(dataList);
            }
            stayPay_itemAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Rolls back the page advanced by onLoadMore so the failed page is asked for again, while page
     * 1 stays at 1. The null check matters because unbind sets the view fields to null.
     */
    @Override
    public void LoadingError(String s) {
        if (srl_stayStayRefund != null) {
            srl_stayStayRefund.setRefreshing(false);
        }
        isLoading = false;
        if (initDataPage > 1) {
            initDataPage = initDataPage - 1;
        }
    }

    @Override
    public void showLoading(String s) {
        showBaseLoading(s);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }


    @Override
    protected StayRefundPresenter createPresenter() {
        return new StayRefundPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(fragmengtName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmengtName);
    }

    /**
     * Disposing the bus subscription stops events from reloading into views that are being torn
     * down.
     */
    @Override
    public void onDestroyView() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Sends findMyOrder only after three steps pass: the presenter has a login bean, a location is
     * known and initLogin succeeds. A failed login step opens LoginActivity instead, and
     * refreshing is stopped so the spinner does not stay on.
     */
    void mLoadingData() {
        if (mvpPresenter.initLoginBean() != null) {
            MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
            // A cached location counts only if it has a non-empty street. Otherwise a new one is
            // fetched asynchronously and the request is sent from the listener.
            if (myLocationInfo == null || NullUtil.isEmpty(myLocationInfo.getStreet())) {
                GetLocation getLocation = new GetLocation();
                getLocation.getLocationInfo(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        // This fetched location supplies only the longitude and latitude for this
                        // one request.
                        MyLocationInfo myLocationInfo = new MyLocationInfo();
                        myLocationInfo.setLatitude(location.getLatitude());
                        myLocationInfo.setLongitude(location.getLongitude());
                        myLocationInfo.setAddress(location.getAddrStr());
                        myLocationInfo.setCountry(location.getCountry());
                        myLocationInfo.setProvince(location.getProvince());
                        myLocationInfo.setCity(location.getCity());
                        myLocationInfo.setDistrict(location.getDistrict());
                        myLocationInfo.setStreet(location.getStreet());
                        // Login is checked only after the location arrives, and failing this check
                        // opens LoginActivity.
                        if (mvpPresenter.initLogin()) {
                            mvpPresenter.findMyOrder(myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, initType);
                        } else {
                            if (srl_stayStayRefund != null) {
                                srl_stayStayRefund.setRefreshing(false);
                            }
                            baseStartActivity(LoginActivity.class);
                        }
                    }
                });
            } else {
                // Same login check as in the listener, here using the cached coordinates.
                if (mvpPresenter.initLogin()) {
                    mvpPresenter.findMyOrder(myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, initType);
                } else {
                    if (srl_stayStayRefund != null) {
                        srl_stayStayRefund.setRefreshing(false);
                    }
                    baseStartActivity(LoginActivity.class);
                }
            }
        } else {
            baseStartActivity(LoginActivity.class);
        }
    }

    // Reloads the list whenever an event for this fragment is posted on the bus
    private void operateBus() {
        // Each event is cast to StayRefundFragment. The reload resets the page number to 1 so the
        // response replaces the list.
        if (busDisposable != null) {
            // Disposing an earlier subscription keeps only one listener, so each event causes only
            // one reload.
            busDisposable.dispose();
        }
        busDisposable = RxBus.getInstance().observe(StayRefundFragment.class).map(new Function<Object, StayRefundFragment>() {
            @Override
            public StayRefundFragment apply(Object o) throws Exception {
                return (StayRefundFragment) o;
            }
        }).subscribe((new Consumer<StayRefundFragment>() {
            @Override
            public void accept(StayRefundFragment stayRefundFragment) throws Exception {
                initDataPage = 1;
                mLoadingData();
            }
        }));
    }
}
