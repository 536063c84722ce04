/*
 * Shows the user's orders awaiting evaluation in a paged RecyclerView with pull-to-refresh, with
 * rows held in listBeans. Every load goes through mLoadingData, which checks login, uses a cached
 * or freshly requested location, and asks the presenter for page initDataPage. The presenter
 * answers through toFindMyOrder or LoadingError. Pull-to-refresh, a successful delete and any
 * StayEvaluateFragment posted on RxBus reset the page to 1. Scrolling to the end advances the
 * page, guarded by isLoading. initData needs the bound views to be set, and onDestroyView disposes
 * the bus subscription that initData starts.
 */
package com.jalvivio.zyp.mycar.mvp.fragment.orderFrament;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.listener.LoadMoreListener;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.StayEvaluate_ItemAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayEvaluateListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.StayEvaluatePresenter;
import com.jalvivio.zyp.mycar.mvp.ui.LocationActivity;
import com.jalvivio.zyp.mycar.mvp.view.StayEvaluateView;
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

/**
 * 待评价
 */

public class StayEvaluateFragment extends MvpFragment<StayEvaluatePresenter> implements StayEvaluateView {
    @BindView(R.id.ll_stayStayEvaluate)
    LinearLayout ll_stayStayEvaluate;
    @BindView(R.id.srl_StayEvaluate)
    SwipeRefreshLayout srl_StayEvaluate;
    @BindView(R.id.rv_StayEvaluate)
    RecyclerView rv_StayEvaluate;

    /**
     * Page number sent to findMyOrder, starting at 1. Refresh, delete and bus events reset it to
     * 1, and load-more raises it. It steps back when a later page comes back empty or fails, so
     * the next scroll asks for the same page again.
     */
    private int initDataPage=1;
    /**
     * Sent unchanged as the last argument of every findMyOrder call made from this fragment.
     */
    private int initType=3;
    /**
     * Built in initData over listBeans and mvpPresenter. Each list change below ends with
     * notifyDataSetChanged or remove on it.
     */
    private StayEvaluate_ItemAdapter stayPay_itemAdapter;
    /**
     * Row data for the adapter. toFindMyOrder clears and appends to it in place, and its size
     * gates load-more.
     */
    private List<StayEvaluateListBean.DataBean.OrderListBean> listBeans=new ArrayList<>();
    /**
     * Starts true so load-more stays off until the first response arrives. Load-more sets it true
     * while its request is in flight; toFindMyOrder and LoadingError set it back to false.
     */
    private boolean isLoading=true;
    /**
     * Handle for the RxBus subscription made in operateBus. onDestroyView disposes it and sets it
     * to null.
     */
    private Disposable busDisposable;
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private String fragmengtName="dd_stayEvaluate_f";


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_stay_evaluate;
    }

    @Override
    public void initData() {
        stayPay_itemAdapter = new StayEvaluate_ItemAdapter(R.layout.stay_evalute_list_item, listBeans,mvpPresenter);
        rv_StayEvaluate.setLayoutManager(LinearLayoutManagerUtil.LinearLayoutManagerUtil(mActivity));
        rv_StayEvaluate.setHasFixedSize(true);
        // Stops the RecyclerView from passing its scrolls on to a nested-scrolling parent.
        rv_StayEvaluate.setNestedScrollingEnabled(false);
        rv_StayEvaluate.setAdapter(stayPay_itemAdapter);
        stayPay_itemAdapter.setEmptyView(R.layout.order_error,rv_StayEvaluate);
        //进度条颜色
        srl_StayEvaluate.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary,R.color.colorPrimaryDark);
        //下拉刷新
        srl_StayEvaluate.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1, so toFindMyOrder replaces the rows instead
                // of appending to them.
                initDataPage = 1;
                mLoadingData();
            }
        });
        //上拉加载
        rv_StayEvaluate.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Needs no request in flight and at least 10 rows shown. For example, with 7 rows
                // nothing happens. With 10 rows the page goes from 1 to 2, and isLoading blocks
                // further triggers until a response or error arrives.
                if(!isLoading && listBeans.size()>9) {
                    isLoading=true;
                    initDataPage++;
                    mLoadingData();
                }
            }
        });
        // The first load starts here. Until it answers, isLoading stays true, so scrolling cannot
        // start a load-more.
        mLoadingData();
        operateBus();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * Handles one page of results. A non-empty page 1 replaces the rows, an empty page 1 empties
     * them, an empty later page shows the no-more toast and steps the page back, and any other
     * page is appended.
     */
    @Override
    public void toFindMyOrder(StayEvaluateListBean bean) {
        //取消进度条
        srl_StayEvaluate.setRefreshing(false);
        isLoading=false;

        // Clearing before the append below makes page 1 replace the earlier rows. For example, a
        // refresh returning 5 orders leaves exactly 5 rows.
        if(initDataPage==1 && bean.getData().getOrderList().size()>0) {
            listBeans.clear();
        }

        // An empty first page still clears and notifies, so rows from an earlier load disappear.
        // The else branch below then appends nothing.
        if(initDataPage==1 && bean.getData().getOrderList().size()==0) {
            listBeans.clear();
            stayPay_itemAdapter.notifyDataSetChanged();
        }

        // Example: page 3 returns 0 orders, so the page drops back to 2 and the next load-more
        // asks for 3 again.
        if(bean.getData().getOrderList().size()==0 && initDataPage>1) {
            ToastUtil.setToast("暂无更多了！");
            initDataPage--;
        }else{
            for(StayEvaluateListBean.DataBean.OrderListBean orderListBean : bean.getData().getOrderList()){
                listBeans.add(orderListBean);
            }
            stayPay_itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a confirmation dialog, reloads from page 1, and removes the row at position from the
     * adapter.
     */
    @Override
    public void deleteOrder(Publicbean publicbean,int position) {
        new SweetAlertDialog(mActivity, 2)
                .setTitleText("温馨提示")
                .setContentText("删除成功")
                .setConfirmText("确定")
                .show();
        initDataPage = 1;
        mLoadingData();
        stayPay_itemAdapter.remove(position);
    }

    /**
     * Rolls back a failed load-more. For example, if a request for page 2 fails, initDataPage
     * returns to 1 and isLoading is cleared, so the next scroll retries page 2. When isLoading is
     * false the page is left unchanged.
     */
    @Override
    public void LoadingError(String err) {
        // The binding's unbind sets this field to null, so this check skips the widget once the
        // view is unbound.
        if(srl_StayEvaluate!=null) {
            srl_StayEvaluate.setRefreshing(false);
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
    protected StayEvaluatePresenter createPresenter() {
        // Hands this fragment to the presenter as its StayEvaluateView.
        return new StayEvaluatePresenter(this);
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
                    // Stops the pull-to-refresh spinner so it does not keep running behind the
                    // login screen.
                    if(srl_StayEvaluate!=null) {
                        //取消进度条
                        srl_StayEvaluate.setRefreshing(false);
                    }
                    baseStartActivity(LoginActivity.class);
                }
            }else{
                //立即请求定位
                new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // The fresh location fills a MyLocationInfo local to this callback. Only
                        // its longitude and latitude reach findMyOrder, and the cached location
                        // read above is not changed here.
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
                            if(srl_StayEvaluate!=null) {
                                srl_StayEvaluate.setRefreshing(false);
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

    //RxBus事件监听
    private void operateBus(){
        // Any StayEvaluateFragment posted on the bus reloads from page 1.
        busDisposable = RxBus.getInstance().
                observe(StayEvaluateFragment.class).
                map(new Function<Object, StayEvaluateFragment>() {
                    // Casts each bus item to the fragment type, relying on observe to pass only
                    // items of that class.
                    @Override
                    public StayEvaluateFragment apply(Object o) throws Exception {
                        return (StayEvaluateFragment)o;
                    }
                }).
                subscribe(new Consumer<StayEvaluateFragment>() {
                    @Override
                    public void accept(StayEvaluateFragment stayPayFragment) throws Exception {
                        initDataPage = 1;
                        mLoadingData();
                    }
                });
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
        // Disposing before the view goes away stops bus posts from calling mLoadingData on unbound
        // views. Setting the field to null makes a repeat call do nothing.
        if(busDisposable!=null) {
            busDisposable.dispose();
            busDisposable=null;
        }
        super.onDestroyView();
    }
}
