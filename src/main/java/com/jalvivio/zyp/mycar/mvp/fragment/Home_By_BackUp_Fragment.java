/*
 * Shows nearby maintenance shops and their combo packages for the user's saved car, fetched by
 * location, page and combo type. initData wires the list, then mLoadingData reads the car and
 * location from the presenter (or requests a location fix) and asks the presenter to query shops.
 * The presenter answers through toBaoyangThereShopData or LoadingError, which rebuild the adapter
 * lists, the footer and the error header. RxBus subscriptions re-run or clear the load when the
 * car or login state changes, and they are cleared in onDestroyView.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.activity.CarChooseActivity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MyCarManageActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.ByFragmentDataRecyclerViewAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.BaoyangTherebyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ThereShopDataListTree;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_ByPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_ByView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.LayoutManager.WZMLinearLayoutManager;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.PullToLoad.PullToLoadRecyclerView;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.PullToRefresh.OnRefreshListener;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.decoration.ColorDividerDecoration;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class Home_By_BackUp_Fragment extends MvpFragment<Home_ByPresenter> implements Home_ByView {

    private Button btn_byType01;
    private Button btn_byType02;
    private Button btn_byType03;

    /**
     * One tree per shop holding every combo after the first two, followed by a trailing null
     * entry; kept index-aligned with comboListBeans so position i in both lists is the same shop.
     */
    private List<ThereShopDataListTree<BaoyangTherebyShopBean.DataBean, BaoyangTherebyShopBean.DataBean.ComboListBean>> mDataListTrees;
    /**
     * One tree per shop holding at most its first two combos; filled in the same loop and order as
     * mDataListTrees.
     */
    private List<ThereShopDataListTree<BaoyangTherebyShopBean.DataBean, BaoyangTherebyShopBean.DataBean.ComboListBean>> comboListBeans;

    PullToLoadRecyclerView mRecyclerView;
    private ByFragmentDataRecyclerViewAdapter adapter = null;
    /**
     * The load-error header view, or null when none is attached; toBaoyangThereShopData and
     * LoadingError both test it to avoid showing or removing it twice.
     */
    private View view;
    /**
     * Header views in display order: the top header is added at index 0 and an error view, when
     * present, is inserted at index 1 beneath it.
     */
    private ArrayList<View> headerViews = new ArrayList<View>();
    /**
     * Page sent to the shop query; reset to 1 on a type change, a pull-to-refresh or an empty
     * later page, and raised by the footer click.
     */
    private int initDataPage = 1;
    private int initLevel = 1;
    /**
     * Combo type sent to the query, set to 1, 2 or 3 by the three type buttons.
     */
    private int initCombotype = 1;
    private int mIsLoadOrRefresh = 0;


    private TextView mLocationText;

    private TextView headerViewTextView;
    private LinearLayout headerViewLinearLayout;
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    private String carBrand;
    private String carType;
    /**
     * Holds both RxBus subscriptions so onDestroyView can release them together.
     */
    private final CompositeDisposable mBusDisposables = new CompositeDisposable();

    /**
     * Order matters: the list, header and adapter must exist before mLoadingData, because the load
     * writes to header text views and its callbacks fill the adapter lists.
     */
    @Override
    public void initData() {
        thisStatusViewAttr(view_status_bar);
        initRecyclerView();
        mLoadingData();
        // 操作事件
        operateBus();
    }

    void initRecyclerView() {
        mDataListTrees = new ArrayList<>();
        comboListBeans = new ArrayList<>();

        // The adapter is given the same list instances that toBaoyangThereShopData later clears
        // and refills, so both lists must be created first.
        adapter = new ByFragmentDataRecyclerViewAdapter(mActivity, mActivity);
        adapter.setData(mDataListTrees,comboListBeans);

        mRecyclerView.setLayoutManager(new WZMLinearLayoutManager(1));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getActivity(), R.color.graylight));
        mRecyclerView.setAdapter(adapter);

        // head
        View header = getLayoutInflater().inflate(R.layout.baoyang_topview, mRecyclerView, false); //添加文件头

        // Each type button picks its combo type and restarts at page 1 before reloading, so
        // results of different types are never paged together.
        btn_byType01.setOnClickListener(view1 -> {
            initCombotype = 1;
            initDataPage = 1;
            mLoadingData();
        });
        btn_byType02.setOnClickListener(view1 -> {
            initCombotype = 2;
            initDataPage = 1;
            mLoadingData();
        });
        btn_byType03.setOnClickListener(view1 -> {
            initCombotype = 3;
            initDataPage = 1;
            mLoadingData();
        });

        mLocationText = header.findViewById(R.id.near_top_location);

        headerViewLinearLayout = header.findViewById(R.id.ll_headerMyCar);
        headerViewTextView = header.findViewById(R.id.tv_headerMyCar);

        // With both car brand and type set, the header opens car choice; otherwise a stored login
        // opens car management and no login opens the login screen.
        headerViewLinearLayout.setOnClickListener(view1 -> {
            if(carBrand != null && carType != null) {
                baseStartActivity(CarChooseActivity.class);
            }else {
                // 先判断是否已经登录过，
                if(mvpPresenter.initLoginBean() != null) {
                    baseStartActivity(MyCarManageActivity.class);
                } else {
                    // 跳转到登录页面
                    baseStartActivity(LoginActivity.class);
                }
            }
        });

        headerViews.add(header);
        mRecyclerView.addHeaderView(header);
        mRecyclerView.setRefreshEnable(true);
        // Loading on scroll is off; further pages are requested only through the footer click in
        // toBaoyangThereShopData.
        mRecyclerView.setLoadEnable(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // A pull-to-refresh always restarts from page 1 with the current combo type.
                initDataPage = 1;
                mLoadingData();
            }

        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_fj;
    }


    @Override
    public void showLoading(String loadingText) {
        showBaseLoading(loadingText);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    protected Home_ByPresenter createPresenter() {
        return new Home_ByPresenter(this);
    }

    @Override
    public void onDestroyView() {
        // clear() disposes both subscriptions but leaves the composite reusable, so a later
        // initData on a recreated view can add new ones, and bus events can no longer reach views
        // being torn down.
        mBusDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Stops the refresh spinner, then on a non-empty result replaces both lists with freshly split
     * data, so each later page replaces the shown shops rather than adding to them. An empty
     * result on a page above 1 starts over from page 1; an empty page 1 leaves the current list as
     * it is.
     */
    @Override
    public void toBaoyangThereShopData(BaoyangTherebyShopBean baoyangTherebyShopBean) {

        mRecyclerView.completeRefresh();
        if( baoyangTherebyShopBean.getData() != null && baoyangTherebyShopBean.getData().size() != 0) {

            mDataListTrees.clear();
            comboListBeans.clear();

            // A successful load removes the error header from the view, from headerViews and from
            // the field, so LoadingError can attach a new one later.
            if( view != null ) {
                view.setVisibility(View.GONE);
                mRecyclerView.removeHeaderView(view);
                headerViews.remove(view);
                view = null ;
            }

            if(initDataPage<=1) {
                mDataListTrees.clear();
                comboListBeans.clear();
            }

            // Splits each shop's combos by position: with 5 combos, entries 0 and 1 go to
            // childBeans and entries 2 to 4 go to childBeans2, which becomes 4 items after the
            // null is appended; a shop with one combo gets one item in childBeans and only the
            // null in childBeans2.
            for(BaoyangTherebyShopBean.DataBean tree: baoyangTherebyShopBean.getData()) {
                List<BaoyangTherebyShopBean.DataBean.ComboListBean> childBeans = new ArrayList<>();
                List<BaoyangTherebyShopBean.DataBean.ComboListBean> childBeans2 = new ArrayList<>();
                int treeUnit = 0;
                for (BaoyangTherebyShopBean.DataBean.ComboListBean child : tree.getComboList()) {
                    if (treeUnit<2){
                        childBeans.add(child);
                    } else {
                        childBeans2.add(child);
                    }
                    treeUnit++;
                }
                // 添加一个为空的项
                childBeans2.add(null);
                comboListBeans.add(new ThereShopDataListTree<BaoyangTherebyShopBean.DataBean, BaoyangTherebyShopBean.DataBean.ComboListBean>(tree, childBeans));
                mDataListTrees.add(new ThereShopDataListTree<BaoyangTherebyShopBean.DataBean, BaoyangTherebyShopBean.DataBean.ComboListBean>(tree, childBeans2));
            }
            // Hands the rebuilt lists back to the adapter, which displays the new contents.
            adapter.setData(mDataListTrees, comboListBeans);

            // The footer is created on the first non-empty result only; on later results its
            // spinning icon, started by the footer click, is stopped.
            if( foodViewImageView != null) {
                // 停止旋转动画
                foodViewImageView.clearAnimation();
            }
            else {
                // This local view is the footer and shadows the error-view field, which this
                // branch does not touch.
                View view = getLayoutInflater().inflate(R.layout.baoyang_bottom_view, mRecyclerView, false);
                foodViewLinearLayout = view.findViewById(R.id.ll_foodview);
                foodViewImageView = view.findViewById(R.id.iv_foodview);

                // A footer click starts the spinner, moves to the next page and reloads; the
                // spinner stops when the next non-empty result arrives.
                foodViewLinearLayout.setOnClickListener(view1 -> {
                    // 开始旋转动画
                    xml();
                    initDataPage++;
                    mLoadingData();
                });
                mRecyclerView.addFooterView(view);
            }

        }
        else if(initDataPage != 1) {
            // 如果没有数据了，从第一页再获取一次
            initDataPage = 1;
            // Resetting to page 1 before reloading means an empty later page makes the footer wrap
            // round to the first page.
            mLoadingData();
        }
    }


    private ImageView foodViewImageView;
    private LinearLayout foodViewLinearLayout;
    private Animation animation;

    /**
     * Stops the refresh spinner and shows a single retry view under the top header; if one is
     * already shown, nothing more is done.
     */
    @Override
    public void LoadingError(String errorString) {

        mRecyclerView.completeRefresh();
        // 加载出错。
        if (view != null) {
            return;
        }
        view = getByLoadingErrorView(mRecyclerView, "");
        LinearLayout errorView_LinearLayout = view.findViewById(R.id.ll_load_error_ref);
        // 将错误view 插入header底部
        headerViews.add(1,view);

        // headerViews starts with the top header at index 0, so its size is 2 only after the first
        // error view is inserted. An error view already shown is kept, so a new one is made and
        // attached only when none is in the list.
        if(headerViews.size()<=2) {
            mRecyclerView.addHeaderView(view);
        }
        // Tapping the error view retries with the current page and combo type.
        errorView_LinearLayout.setOnClickListener(view -> mLoadingData());

    }

    /**
     * Only a car with a name leads to a shop query; without one, the user is sent to car
     * management when logged in, or to car choice when not.
     */
    void mLoadingData() {
        MyCarDataBean myCarDataBean = mvpPresenter.getMyCarData();

        if(myCarDataBean != null  && myCarDataBean.getName() != null) {
            // 拿到我的车型，加载我的位置，没有位置申请定位，之后再加载保养门店数据
            headerViewTextView.setText(myCarDataBean.getBrandname()+"  "+myCarDataBean.getName());
            MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
            // The text reads "locating" until either the stored street or the street from a new
            // location fix replaces it.
            mLocationText.setText("正在定位...");
            if(myLocationInfo != null ) {
                mLocationText.setText(myLocationInfo.getStreet());
                // The stored location is used directly, with level fixed at 1 and the combo type
                // passed in both of the last two arguments.
                mvpPresenter.findTherebyShop(myLocationInfo.getLongitude(), myLocationInfo.getLatitude(),
                        initDataPage, initLevel, initCombotype,initCombotype);
            }
            else {
                // 没有拿到位置信息
                GetLocation getLocation = new GetLocation();
                // Without a stored location a fix is requested; the callback saves it through the
                // presenter so later loads skip this step, then runs the same shop query.
                getLocation.getLocationInfo(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // 将位置信息显示到文本上
                        mLocationText.setText(bdLocation.getStreet());
                        // 创建位置信息
                        MyLocationInfo newMyLocationInfo = new MyLocationInfo();
                        newMyLocationInfo.setLatitude(bdLocation.getLatitude());
                        newMyLocationInfo.setLongitude(bdLocation.getLongitude());
                        newMyLocationInfo.setAddress(bdLocation.getAddrStr());
                        newMyLocationInfo.setCountry(bdLocation.getCountry());
                        newMyLocationInfo.setProvince(bdLocation.getProvince());
                        newMyLocationInfo.setCity(bdLocation.getCity());
                        newMyLocationInfo.setDistrict(bdLocation.getDistrict());
                        newMyLocationInfo.setStreet(bdLocation.getStreet());
                        mvpPresenter.setMyLocationInfo(newMyLocationInfo);
                        // 加载附近保养门店信息
                        mvpPresenter.findTherebyShop(newMyLocationInfo.getLongitude(), newMyLocationInfo.getLatitude(),
                                initDataPage, initLevel, initCombotype,initCombotype);
                    }
                });
            }

        }
        else {
            // Ends any running pull-to-refresh, since no shop query, and so no presenter callback,
            // will follow.
            mRecyclerView.completeRefresh();
            // 没有车型：已登录则跳转到我的车辆管理，否则跳转到车型选择页面
            // 先判断是否已经登录过，
            if(mvpPresenter.initLoginBean() != null) {
                baseStartActivity(MyCarManageActivity.class);
            } else {
                baseStartActivity(CarChooseActivity.class);
            }
        }
    }

    /**
     * Loads the rotate animation and sets a linear interpolator so the footer icon spins at
     * constant speed while the next page loads.
     */
    private void xml() {
        animation = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        foodViewImageView.startAnimation(animation);
    }

    //  Rx bus 操作事件
    private void operateBus() {

        // 车型变化之后刷新页面
        mBusDisposables.add(RxBus.getInstance().observe(MyCarDataBean.class)
                .map(new Function<Object, MyCarDataBean>() {
                    @Override
                    public MyCarDataBean apply(Object o) {
                        // The bus delivers untyped objects; the filter by class in observe makes
                        // this cast match the subscriber's type.
                        return (MyCarDataBean) o;
                    }
                })
                .subscribe(new Consumer<MyCarDataBean>() {
                    @Override
                    public void accept(MyCarDataBean myCarDataBean) {
                        // 接收到事件
                        if(NullUtil.isEmpty(myCarDataBean.getName())) {
                            // A car event with an empty name shows the error view, empties both
                            // lists, pushes them to the adapter and resets the header to the
                            // car-choice prompt; any other car event reloads.
                            LoadingError("");
                            mDataListTrees.clear();
                            comboListBeans.clear();
                            adapter.setData(mDataListTrees, comboListBeans);
                            headerViewTextView.setText("车型选择");
                        }
                        else {
                            mLoadingData();
                        }
                    }
                }));

        // 收到 "1" 时清空数据并显示错误页
        mBusDisposables.add(RxBus.getInstance().observe(String.class)
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(Object o) throws Exception {
                        return (String) o;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String loginSuccess) throws Exception {
                        // Any string other than "1" is ignored; "1" clears the list the same way
                        // as an empty car event.
                        if(loginSuccess.equals("1")) {
                            LoadingError("");
                            mDataListTrees.clear();
                            comboListBeans.clear();
                            adapter.setData(mDataListTrees, comboListBeans);
                            headerViewTextView.setText("车型选择");
                        }
                    }
                }));





    }




}
