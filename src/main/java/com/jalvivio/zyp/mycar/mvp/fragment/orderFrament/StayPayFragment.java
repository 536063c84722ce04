/*
 * Shows the user's unpaid orders in a paged RecyclerView with pull-to-refresh, with rows held in
 * listBeans. mLoadingData checks login and location and asks the presenter for page initDataPage.
 * Results return through toFindMyOrder, which also reposts each response on RxBus, and failures
 * return through LoadingError. Refresh, a successful delete and three kinds of RxBus event reset
 * the page to 1, while scrolling to the end advances it under the isLoading guard. orderDetail
 * opens the payment screen with the order it receives, and onDestroyView clears all bus
 * subscriptions together.
 */
package com.jalvivio.zyp.mycar.mvp.fragment.orderFrament;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.FlagEvent;
import com.jalvivio.zyp.mycar.listener.LoadMoreListener;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.OrderPayActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.StayPay_ItemAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.OrderDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayPayListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SubmitOrderBean;
import com.jalvivio.zyp.mycar.mvp.presenter.StayPayPresenter;
import com.jalvivio.zyp.mycar.mvp.ui.LocationActivity;
import com.jalvivio.zyp.mycar.mvp.view.StayPayView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.LinearLayoutManagerUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 待支付
 */

public class StayPayFragment extends MvpFragment<StayPayPresenter> implements StayPayView {
    @BindView(R.id.ll_stayPay)
    LinearLayout ll_stayPay;
    @BindView(R.id.srl_stayPayRefresh)
    SwipeRefreshLayout srl_stayPayRefresh;
    @BindView(R.id.rv_stayPay)
    RecyclerView rv_stayPay;

    /**
     * Page number sent to findMyOrder, starting at 1. Refresh, delete and bus events reset it to
     * 1, and load-more raises it. It steps back when a later page comes back empty or fails.
     */
    private int initDataPage=1;
    /**
     * Sent unchanged as the last argument of every findMyOrder call made here.
     */
    private int initType=1;
    /**
     * Built in initData over listBeans and mvpPresenter. It is refreshed with notifyDataSetChanged
     * after each list change, and deleteOrder removes rows from it by position.
     */
    private StayPay_ItemAdapter stayPay_itemAdapter;
    /**
     * Row data for the adapter. toFindMyOrder clears and appends to it in place, and its size
     * gates load-more.
     */
    private List<StayPayListBean.DataBean.OrderListBean> listBeans=new ArrayList<>();
    /**
     * Starts true so load-more stays off until the first response arrives. A load-more request
     * sets it true until its response or error sets it back to false.
     */
    private boolean isLoading=true;
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private String fragmengtName="dd_stayPay_f";
    /**
     * Collects the three subscriptions from operateBus. clear() in onDestroyView disposes them but
     * leaves the container usable, so a later initData can add new ones.
     */
    private CompositeDisposable compositeDisposable=new CompositeDisposable();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_stay_pay;
    }

    @Override
    public void initData() {
        stayPay_itemAdapter = new StayPay_ItemAdapter(R.layout.stay_pay_list_item, listBeans,mvpPresenter);
        rv_stayPay.setLayoutManager(LinearLayoutManagerUtil.LinearLayoutManagerUtil(mActivity));
        rv_stayPay.setHasFixedSize(true);
        // Stops the RecyclerView from passing its scrolls on to a nested-scrolling parent.
        rv_stayPay.setNestedScrollingEnabled(false);
        rv_stayPay.setAdapter(stayPay_itemAdapter);
        stayPay_itemAdapter.setEmptyView(R.layout.order_error,rv_stayPay);
        //进度条颜色
        srl_stayPayRefresh.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary,R.color.colorPrimaryDark);
        //下拉刷新
        srl_stayPayRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1, so toFindMyOrder replaces the rows instead
                // of appending to them.
                initDataPage = 1;
                mLoadingData();
            }
        });
        //上拉加载
        rv_stayPay.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Needs no request in flight and at least 10 rows shown. For example, 7 rows do
                // nothing, while 10 rows move the page from 1 to 2 and set isLoading until a
                // response or error arrives.
                if(!isLoading && listBeans.size()>9) {
                    isLoading=true;
                    initDataPage++;
                    mLoadingData();
                }
            }
        });
        // The first load starts here. isLoading stays true until it answers, so scrolling cannot
        // start a load-more earlier.
        mLoadingData();
        operateBus();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void toFindMyOrder(StayPayListBean stayPayListBean) {
        //取消进度条
        srl_stayPayRefresh.setRefreshing(false);
        isLoading=false;

        // Every response is reposted on RxBus before the list changes, including empty pages and
        // load-more pages.
        RxBus.getInstance().post(stayPayListBean);

        // Clearing before the append below makes page 1 replace the earlier rows. For example, a
        // refresh returning 4 orders leaves exactly 4 rows.
        if(initDataPage==1 && stayPayListBean.getData().getOrderList().size()>0) {
            listBeans.clear();
        }

        // An empty first page still clears and notifies, so old rows disappear. The else branch
        // below then appends nothing.
        if(initDataPage==1 && stayPayListBean.getData().getOrderList().size()==0) {
            listBeans.clear();
            stayPay_itemAdapter.notifyDataSetChanged();
        }

        // Example: page 2 returns 0 orders, so the page drops back to 1 and the next load-more
        // asks for 2 again.
        if(stayPayListBean.getData().getOrderList().size()==0 && initDataPage>1) {
            ToastUtil.setToast("暂无更多了！");
            initDataPage--;
        }else{
            for(StayPayListBean.DataBean.OrderListBean orderListBean : stayPayListBean.getData().getOrderList()){
                listBeans.add(orderListBean);
            }
            stayPay_itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteOrder(Publicbean publicbean,int position) {
        new SweetAlertDialog(mActivity, 2)
                .setTitleText("温馨提示")
                .setContentText("删除成功")
                .setConfirmText("确定")
                .show();
        initDataPage=1;
        mLoadingData();
        stayPay_itemAdapter.remove(position);
        // Announces the deletion on RxBus as a plain String event, after the adapter row is
        // removed.
        RxBus.getInstance().post("remindRemove");
    }

    @Override
    public void orderDetail(OrderDetailBean orderDetailBean) {
        //进入支付页面
        Intent intent = new Intent(mActivity, OrderPayActivity.class);
        // The payment screen must read the order back under this same extra key.
        intent.putExtra("orderDetailBean",orderDetailBean);
        baseStartActivity(intent);
    }

    @Override
    public void LoadingError(String err) {
        // The binding's unbind sets this field to null, so this check skips the widget once the
        // view is unbound.
        if(srl_stayPayRefresh!=null) {
            srl_stayPayRefresh.setRefreshing(false);
        }
        if(isLoading && initDataPage>1) {
            initDataPage--;
        }
        isLoading=false;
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
    protected StayPayPresenter createPresenter() {
        // Hands this fragment to the presenter as its StayPayView.
        return new StayPayPresenter(this);
    }

    //加载数据
    void mLoadingData(){
        // Requests page initDataPage after three checks. Without a login bean, the login screen
        // opens. A cached location with a non-empty street is used directly; otherwise a fresh
        // location is requested first. Finally, initLogin must be true, or the spinner stops and
        // the login screen opens.
        if(mvpPresenter.initLoginBean()!=null) {
            MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
            if(myLocationInfo!=null && !NullUtil.isEmpty(myLocationInfo.getStreet())) {
                if(mvpPresenter.initLogin()){
                    //通过经纬度加载我的订单。
                    mvpPresenter.findMyOrder(myLocationInfo.getLongitude(),myLocationInfo.getLatitude(),initDataPage,initType);
                }else{
                    // Stops the spinner so a pull-to-refresh does not keep spinning behind the
                    // login screen.
                    if(srl_stayPayRefresh!=null) {
                        //取消进度条
                        srl_stayPayRefresh.setRefreshing(false);
                    }
                    baseStartActivity(LoginActivity.class);
                }
            }else{
                //立即请求定位
                new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // The fresh location fills a MyLocationInfo local to this callback. Only
                        // its coordinates go to findMyOrder, and the cached location read above is
                        // left unchanged.
                        MyLocationInfo myLocationInfo = new MyLocationInfo();
                        myLocationInfo.setLatitude(bdLocation.getLatitude());//纬度
                        myLocationInfo.setLongitude(bdLocation.getLongitude());//经度
                        myLocationInfo.setAddress(bdLocation.getAddrStr());//详细地址
                        myLocationInfo.setCountry(bdLocation.getCountry());//国家
                        myLocationInfo.setProvince(bdLocation.getProvince());//省
                        myLocationInfo.setCity(bdLocation.getCity());//城市
                        myLocationInfo.setDistrict(bdLocation.getDistrict());//乡镇
                        myLocationInfo.setStreet(bdLocation.getStreet());//街道

                        if(mvpPresenter.initLogin()){
                            mvpPresenter.findMyOrder(myLocationInfo.getLongitude(),myLocationInfo.getLatitude(),initDataPage,initType);
                        }else{
                            if(srl_stayPayRefresh!=null) {
                                //取消进度条
                                srl_stayPayRefresh.setRefreshing(false);
                            }
                            baseStartActivity(LoginActivity.class);
                        }

                    }
                });
            }
        }else{
            baseStartActivity(LoginActivity.class);
        }
    }

    @Override
    public void onResume() {
        // onResume and onPause use the same page name, so each onPageStart is paired with an
        // onPageEnd.
        super.onResume();
        //统计传参
        MobclickAgent.onPageStart(fragmengtName);
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计传参
        MobclickAgent.onPageEnd(fragmengtName);

    }

    @Override
    public void onDestroyView() {
        // Clears before the view goes away so bus events stop calling mLoadingData on unbound
        // views.
        compositeDisposable.clear();
        super.onDestroyView();
    }


    //RxBus事件监听
    private void operateBus(){
        // This subscription and the SubmitOrderBean one both reload from page 1 whenever a
        // non-null event of that type is posted.
        compositeDisposable.add(RxBus.getInstance().
                observe(StayPayFragment.class).
                map(new Function<Object, StayPayFragment>() {
                    // Each map casts the bus item to its subscribed type, relying on observe to
                    // pass only items of that class.
                    @Override
                    public StayPayFragment apply(Object o) throws Exception {
                        return (StayPayFragment)o;
                    }
                }).
                subscribe(new Consumer<StayPayFragment>() {
                    @Override
                    public void accept(StayPayFragment stayPayFragment) throws Exception {
                        if(stayPayFragment!=null){
                            initDataPage = 1;
                            mLoadingData();
                        }
                    }
                }));
        compositeDisposable.add(RxBus.getInstance().
                observe(SubmitOrderBean.class).
                map(new Function<Object, SubmitOrderBean>() {
                    @Override
                    public SubmitOrderBean apply(Object o) throws Exception {
                        return (SubmitOrderBean)o;
                    }
                }).
                subscribe(new Consumer<SubmitOrderBean>() {
                    @Override
                    public void accept(SubmitOrderBean bean) throws Exception {
                        if(bean!=null){
                            initDataPage = 1;
                            mLoadingData();
                        }
                    }
                }));
        // FlagEvent reloads from page 1 only when getEnabled() is true. Events carrying false are
        // ignored.
        compositeDisposable.add(RxBus.getInstance().
                observe(FlagEvent.class).
                map(new Function<Object, FlagEvent>() {
                    @Override
                    public FlagEvent apply(Object o) throws Exception {
                        return (FlagEvent)o;
                    }
                }).
                subscribe(new Consumer<FlagEvent>() {
                    @Override
                    public void accept(FlagEvent flagEvent) throws Exception {
                        if(flagEvent.getEnabled()){
                            initDataPage = 1;
                            mLoadingData();
                        }
                    }
                }));
    }

}
