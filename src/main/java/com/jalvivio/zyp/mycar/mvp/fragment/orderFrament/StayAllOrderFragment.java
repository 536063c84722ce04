/*
 * Shows a paged, pull-to-refresh list of orders fetched with order type 0. The adapter gets the
 * presenter, whose delete and detail results return through this view. Refresh, scroll-to-end and
 * bus events all funnel into mLoadingData. That method checks for a stored login bean and a usable
 * location before requesting initDataPage. toFindMyOrder and LoadingError clear isLoading and keep
 * the page counter in step with what was actually loaded.
 */
package com.jalvivio.zyp.mycar.mvp.fragment.orderFrament;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.listener.LoadMoreListener;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.AllOrder_ItemAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AllOrderListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.presenter.StayAllOrderPresenter;
import com.jalvivio.zyp.mycar.mvp.ui.LocationActivity;
import com.jalvivio.zyp.mycar.mvp.view.StayAllOrderView;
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

public class StayAllOrderFragment extends MvpFragment<StayAllOrderPresenter> implements StayAllOrderView {

    private int initDataPage = 1;
    /**
     * Order type 0, sent with every findMyOrder call.
     */
    private int initType = 0;

    private AllOrder_ItemAdapter stayPay_itemAdapter;
    /**
     * Owned here but shared with the adapter by reference. It is mutated only in place, so adapter
     * notifications reflect it.
     */
    private List<AllOrderListBean.DataBean.OrderListBean> listBeans = new ArrayList<>();

    @BindView(R.id.srl_allOrderRefresh) SwipeRefreshLayout srl_allOrderRefresh;   //下拉刷新
    @BindView(R.id.rv_allOrder)        RecyclerView rv_allOrder;

    /**
     * True until the first callback, which blocks load-more during the initial request.
     */
    private boolean isLoading = true;//判断是否在加载中

    /**
     * Created in operateBus and released in onDestroyView.
     */
    private Disposable busDisposable;

    /**
     * Page name reported to analytics on resume and pause.
     */
    private String fragmengtName = "dd_stayAllOrder_f";
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_all_order;
    }

    @Override
    public void initData() {


        stayPay_itemAdapter = new AllOrder_ItemAdapter(R.layout.all_order_list_item,listBeans,mvpPresenter);
        rv_allOrder.setLayoutManager(LinearLayoutManagerUtil.LinearLayoutManagerUtil(mActivity));
        rv_allOrder.setHasFixedSize(true);
        rv_allOrder.setNestedScrollingEnabled(false);
        rv_allOrder.setAdapter(stayPay_itemAdapter);

        // Layout the adapter shows while the list is empty.
        stayPay_itemAdapter.setEmptyView(R.layout.order_error,rv_allOrder);

        srl_allOrderRefresh.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary, R.color.colorPrimaryDark);

        //下拉刷新
        srl_allOrderRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Page 1 makes the response replace the list rather than extend it.
                initDataPage = 1;
                mLoadingData();   //下拉刷新触发的事件
            }
        });

        //上拉加载更多
        rv_allOrder.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // For example, after a page-1 response of 10 rows, a scroll sets page 2 and
                // isLoading true. Further scrolls are ignored until toFindMyOrder or LoadingError
                // clears the flag.
                if (isLoading != true && listBeans.size() > 9) {    //不在加载中时才加载下一页
                    initDataPage++;
                    isLoading = true;
                    mLoadingData();
                }
            }
        });

        // Loads page 1 first, then starts listening for bus-triggered reloads.
        mLoadingData();
        operateBus();
    }

    /*
    网络请求回调
     */
    @Override
    public void toFindMyOrder(AllOrderListBean bean) {

        srl_allOrderRefresh.setRefreshing(false);//刷新结束，隐藏刷新进度条
        isLoading = false;//加载结束

        // Page 1 always clears the list. When rows come back, the notify after appending also
        // covers this clear.
        if (initDataPage == 1 && bean.getData().getOrderList().size() > 0) {

            listBeans.clear();
        }

        if (initDataPage == 1 && bean.getData().getOrderList().size() == 0) {
            listBeans.clear();
            stayPay_itemAdapter.notifyDataSetChanged();
        }

        // An empty later page shows a toast and steps the counter back. For example, an empty page
        // 4 leaves initDataPage at 3, so the next scroll requests page 4 again.
        if (bean.getData().getOrderList().size() == 0 && initDataPage > 1) {

            ToastUtil.setToast("\u6682\u65e0\u66f4\u591a\u4e86\uff01");
            initDataPage--;

        } else {

            for (AllOrderListBean.DataBean.OrderListBean bean1 : bean.getData().getOrderList()) {

                listBeans.add(bean1);
            }

            // Refreshes the adapter after page-1 data or appended rows.
            stayPay_itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void LoadingError(String msg) {
        srl_allOrderRefresh.setRefreshing(false);
        // Rolls back only a page advanced by load-more; a failed page 2 returns to 1, so the next
        // scroll retries page 2.
        if (isLoading && initDataPage > 1) initDataPage--;
        isLoading = false;
    }

    @Override
    public void deleteOrder(Publicbean publicbean, int i, int i1) {
        //删除订单后提示删除成功
        new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("\u6e29\u99a8\u63d0\u793a")
                .setContentText("\u5220\u9664\u6210\u529f")
                .setConfirmText("\u786e\u5b9a")
                .show();

        // Reloads from page 1 after a delete so the list matches the server.
        initDataPage = 1;
        mLoadingData();

        // Only when i1 is 1 are reminder-count listeners told to recount; any other value skips
        // the post.
        if (i1 == 1) RxBus.getInstance().post("remindRemove"); //通知更新提醒数量

        // Removes the tapped row at adapter position i straight away, before the reload arrives.
        stayPay_itemAdapter.remove(i);  //移除刚刚选中的哪一项item
    }

    @Override
    public void orderDetail(OrderDetailBean bean) {
        Intent intent = new Intent(mActivity, OrderPayActivity.class);
        // The detail bean is passed as an extra, so it must be Serializable or Parcelable.
        intent.putExtra("orderDetailBean",bean);
        baseStartActivity(intent);
    }



    /**
     * 同步位置信息，加载数据，防止位置未获取
     */
    void mLoadingData() {

        // With no stored login bean, no request is made and the login screen opens.
        if (mvpPresenter.initLoginBean() != null) {        //判断是否存在本地登陆信息

            MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();

            // A cached location counts only when its street is non-empty; otherwise a fresh fix is
            // requested below.
            if (myLocationInfo != null && (!NullUtil.isEmpty(myLocationInfo.getStreet()))) {

                // If initLogin reports no usable session, the spinner is stopped and login opens
                // instead of a request.
                if (mvpPresenter.initLogin()) {

                    mvpPresenter.findMyOrder(myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, initType);

                } else {

                    if(srl_allOrderRefresh!=null) {
                         srl_allOrderRefresh.setRefreshing(false);
                    }

                    baseStartActivity(LoginActivity.class);
                }

            } else {

                // The fix is copied into a new MyLocationInfo used only for this request.
                // initDataPage is read when the fix arrives, not when it was asked for.
                GetLocation getLocation = new GetLocation();

                getLocation.getLocationInfo(new BDAbstractLocationListener() {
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

                        // Same session check as the cached branch, including stopping the spinner
                        // before opening login.
                        if (mvpPresenter.initLogin()) {

                            mvpPresenter.findMyOrder(myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, initType);

                        } else {

                            if(srl_allOrderRefresh!=null) {
                                 srl_allOrderRefresh.setRefreshing(false);
                            }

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
     * 监听rxbus事件
     */
    private void operateBus() {

        // Any event the bus delivers for this fragment class is cast to the fragment and triggers
        // a page-1 reload.
        busDisposable = RxBus.getInstance().observe(StayAllOrderFragment.class)
                .map(new Function<Object, StayAllOrderFragment>() {
                    @Override
                    public StayAllOrderFragment apply(Object o) throws Exception {
                        return (StayAllOrderFragment) o;
                    }
                })
                .subscribe(new Consumer<StayAllOrderFragment>() {
                    @Override
                    public void accept(StayAllOrderFragment listBeanHashMap) throws Exception {

                            initDataPage = 1;
                            mLoadingData();
                    }
                });

    }
    @Override
    public void initListener() {
        super.initListener();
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
    protected StayAllOrderPresenter createPresenter() {
        return new StayAllOrderPresenter(this);
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops bus-triggered reloads once the view is gone.
        if (busDisposable != null) busDisposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause to mark when the page is visible for analytics.
        MobclickAgent.onPageStart(fragmengtName);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(fragmengtName);
    }
}
