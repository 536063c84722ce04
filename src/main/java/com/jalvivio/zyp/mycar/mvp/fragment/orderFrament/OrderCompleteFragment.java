/*
 * Shows a paged, pull-to-refresh list of orders fetched with order type 4. The adapter is given
 * the presenter, and deletes and detail loads come back to this view through its callbacks. Every
 * load goes through mLoadingData, which needs a stored login bean and a location (cached with a
 * street, or freshly requested) before asking the presenter for a page. Results arrive in
 * toFindMyOrder or LoadingError. The refresh, scroll, bus and callback paths all share
 * initDataPage and isLoading: refresh and bus events reset the page to 1, scrolling advances it,
 * and empty or failed later pages step it back.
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
import com.jalvivio.zyp.mycar.mvp.adapter.OrderComplete_ItemAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayPayListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.OrderCompletePresenter;
import com.jalvivio.zyp.mycar.mvp.ui.LocationActivity;
import com.jalvivio.zyp.mycar.mvp.view.OrderCompleteView;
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

public class OrderCompleteFragment extends MvpFragment<OrderCompletePresenter> implements OrderCompleteView {

    /**
     * 1-based page sent with each request. The callbacks read it when they run, so it must still
     * hold the page that was asked for.
     */
    private int initDataPage = 1;
    /**
     * Order type passed unchanged to every findMyOrder call.
     */
    private int initType = 4;

    private OrderComplete_ItemAdapter stayPay_itemAdapter;
    /**
     * Backing list handed to the adapter by reference. It is only cleared and appended in place,
     * so notifyDataSetChanged shows its contents, and the field must not be reassigned.
     */
    private List<StayPayListBean.DataBean.OrderListBean> listBeans = new ArrayList<>();

    @BindView(R.id.srl_stayPayRefresh)  SwipeRefreshLayout srl_stayPayRefresh;   //下拉刷新

    @BindView(R.id.rv_stayPay)    RecyclerView rv_stayPay;

    /**
     * Starts true, so load-more is ignored until the first response or error clears it.
     */
    private boolean isLoading = true;//判断是否在加载中

    /**
     * Page name reported to analytics in onResume and onPause.
     */
    private String fragmengtName = "dd_orderComplete_f";

    /**
     * Subscription created by operateBus and disposed in onDestroyView.
     */
    private Disposable busDisposable;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_stay_pay;
    }

    @Override
    public void initData() {

        stayPay_itemAdapter = new OrderComplete_ItemAdapter(R.layout.order_complete_list_item,listBeans,mvpPresenter);
        rv_stayPay.setLayoutManager(LinearLayoutManagerUtil.LinearLayoutManagerUtil(mActivity));
        rv_stayPay.setHasFixedSize(true);
        rv_stayPay.setNestedScrollingEnabled(false);
        rv_stayPay.setAdapter(stayPay_itemAdapter);

        // Layout the adapter shows while listBeans is empty.
        stayPay_itemAdapter.setEmptyView(R.layout.order_error,rv_stayPay);

        srl_stayPayRefresh.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary, R.color.colorPrimaryDark);

        //下拉刷新
        srl_stayPayRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Going back to page 1 makes toFindMyOrder clear the list before appending, so a
                // refresh replaces rows instead of duplicating them.
                initDataPage = 1;
                mLoadingData();   //下拉刷新触发的事件
            }
        });

        //上拉加载更多
        rv_stayPay.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Needs at least 10 loaded rows; for example, a first page of 8 orders never
                // triggers page 2. Setting isLoading before the request stops repeated scroll
                // events from skipping pages.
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


    @Override
    public void initListener() {
        super.initListener();

    }


    @Override
    public void toFindMyOrder(StayPayListBean bean) {

        srl_stayPayRefresh.setRefreshing(false);//刷新结束，隐藏刷新进度条
        isLoading = false;//加载结束

        // Together with the next check, page 1 always clears the list whatever the result size, so
        // old rows vanish even when the server returns none.
        if (initDataPage == 1 && bean.getData().getOrderList().size() > 0) {

            listBeans.clear();
            stayPay_itemAdapter.notifyDataSetChanged();
        }

        if (initDataPage == 1 && bean.getData().getOrderList().size() == 0) {
            listBeans.clear();
            stayPay_itemAdapter.notifyDataSetChanged();
        }

        // An empty page after the first means no more data. A toast is shown and the increment is
        // undone: an empty page 3 sets initDataPage back to 2, so the next scroll asks for page 3
        // again.
        if (bean.getData().getOrderList().size() == 0 && initDataPage > 1) {

            ToastUtil.setToast("\u6682\u65e0\u66f4\u591a\u4e86\uff01");
            initDataPage--;

        } else {
            for (StayPayListBean.DataBean.OrderListBean bean1 : bean.getData().getOrderList()) {

                listBeans.add(bean1);

            }

            // The whole response is posted to other RxBus subscribers, but only on this branch,
            // where page 1 was loaded or rows were appended.
            RxBus.getInstance().post(bean);  //通过RxBus发送订单数据

            stayPay_itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteOrder(Publicbean publicbean, int i) {
        //删除订单后提示删除成功
        new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("\u6e29\u99a8\u63d0\u793a")
                .setContentText("\u5220\u9664\u6210\u529f")
                .setConfirmText("\u786e\u5b9a")
                .show();

        // Reloads the list from page 1 and also removes the deleted row locally at adapter
        // position i.
        initDataPage = 1;
        mLoadingData();
        stayPay_itemAdapter.remove(i);  //移除刚刚选中的哪一项item
        // This string event tells reminder-count listeners to update.
        RxBus.getInstance().post("remindRemove"); //通知更新提醒数量
    }

    @Override
    public void orderDetail(OrderDetailBean bean) {
        Intent intent = new Intent(mActivity, OrderPayActivity.class);
        // The bean travels as an intent extra, so it must be Serializable or Parcelable.
        intent.putExtra("orderDetailBean",bean);
        baseStartActivity(intent);
    }

    @Override
    public void LoadingError(String msg) {
        // The spinner is stopped only when the view field is still set.
        if (srl_stayPayRefresh != null) {
            srl_stayPayRefresh.setRefreshing(false);
        }
        // Only a page advanced by load-more is rolled back (isLoading true and page above 1). For
        // example, a failed page 2 leaves initDataPage at 1, so the next scroll retries page 2.
        if (isLoading && initDataPage > 1) {
            initDataPage--;
        }
        isLoading = false;
    }

    /**
     * 同步位置信息，加载数据，防止位置未获取
     */
    void mLoadingData() {

        // Without a stored login bean, nothing is requested and the login screen opens.
        if (mvpPresenter.initLoginBean() != null) {        //判断是否存在本地登陆信息

            MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();

            // A cached location is used only if it has a non-empty street; otherwise a fresh fix
            // is requested.
            if (myLocationInfo != null && (!NullUtil.isEmpty(myLocationInfo.getStreet()))) {

                // If initLogin reports no usable session, the spinner is stopped and login opens
                // instead of a request.
                if (mvpPresenter.initLogin()) {

                    mvpPresenter.findMyOrder(myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, initType);
                } else {

                    if (srl_stayPayRefresh != null) {
                        srl_stayPayRefresh.setRefreshing(false);
                    }

                    baseStartActivity(LoginActivity.class);
                }

            } else {

                // The fresh fix is copied into a new MyLocationInfo used only for this request.
                // The callback reads initDataPage when the fix arrives, not when it was asked for.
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

                        if (mvpPresenter.initLogin()) {

                            mvpPresenter.findMyOrder(myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, initType);

                        } else {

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

        // Each event the bus delivers for this fragment class is cast to the fragment and, when
        // non-null, reloads page 1.
        busDisposable = RxBus.getInstance().observe(OrderCompleteFragment.class)
                .map(new Function<Object, OrderCompleteFragment>() {
                    @Override
                    public OrderCompleteFragment apply(Object o) throws Exception {
                        return (OrderCompleteFragment) o;
                    }
                })
                .subscribe(new Consumer<OrderCompleteFragment>() {
                    @Override
                    public void accept(OrderCompleteFragment listBeanHashMap) throws Exception {
                        if (listBeanHashMap != null) {
                            initDataPage = 1;
                            mLoadingData();
                        }
                    }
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
    protected OrderCompletePresenter createPresenter() {
        return new OrderCompletePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause so analytics records how long the page is visible.
        MobclickAgent.onPageStart(fragmengtName);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(fragmengtName);
    }

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView, so bus events stop calling mLoadingData once the
        // view is torn down.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroyView();
    }
}
