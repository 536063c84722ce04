/*
 * Shows a paged, pull-to-refresh list of nearby shops sorted into groups, each with its combo
 * offers, around the user's current location. The adapter's header view is built lazily; building
 * it captures the location label and search box, then starts the first refresh, so refresh and
 * loading run only after the header exists. Loading reads a cached location from the presenter or
 * requests a fresh fix, then asks the presenter for shops. Results come back through the view
 * callbacks, which rebuild the shared `list` of groups and hand it to the adapter. EventBus
 * category events and RxBus car-data events can change the query or force a reload, and both
 * subscriptions are released in `onDestroy`.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.event.ProgressEvent;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopAreaListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_FjPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_FjView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.producer.HeaderViewProducer;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.SampleChildBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopGroupBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopListAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  附近门店列表 fragment
 */
public class Home_Fj_Backup_Fragment extends MvpFragment<Home_FjPresenter> implements Home_FjView {


    //状态栏
    @BindView(R.id.view_status_bar)
    View view_status_bar;

    /**
     * Both `recyclerView` and `refreshLayout` are bound through the generated view binding, so
     * they are non-null only between bind and unbind.
     */
    @BindView(R.id.rv_fjRecyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Assigned only when the header view holder is created, and written by `mLoadingData`, so
     * loading must not start before the header exists.
     */
    private TextView mLocationText;


    private EditText mNear_ShopSearch;

    private EditText near_shop_search;
    private View view_Error;

    ShopListAdapter adapter;
    private ArrayList<View> headerViews = new ArrayList<>();

    /**
     * Starts true and is cleared only by `toNearShopData`, so load-more does nothing until the
     * first nearby-shop result has arrived.
     */
    private boolean isLoading=true;

    /**
     * Search term sent to the presenter. A pull-to-refresh resets it to empty, and only an IME
     * search action sets it.
     */
    private String mShopName="";

    /**
     * Shared group list passed to the adapter and rebuilt in place by the result callbacks, the
     * refresh listener and the bus handler.
     */
    List<ShopGroupBean> list= new ArrayList<>();

    /**
     * One-based page number. Load-more increments it, and an empty page above 1 decrements it
     * again.
     */
    private int initDataPage=1;
    private int distance=0;
    private int categoryid=1;
    private int categorylevel=1;
    /**
     * Last coordinates used for a nearby query. They stay 0 until `mLoadingData` reads a location,
     * and the search action reuses them.
     */
    private double lat=0;
    private double lot=0;

    private boolean isInitView=true;

    private Disposable busDisposable;

    @Override
    public void initData() {


        //会根据当前页面状态设置
        thisStatusViewAttr();

        EventBus.getDefault().register(this);

        // A load type above 1 is used directly as the category id and switches the query to
        // category level 3; otherwise category 1 at level 1 is used.
        if (App.FJ_LOAD_TYPE>1){
            categoryid=App.FJ_LOAD_TYPE;
            categorylevel=3;
        }
        // Refresh listeners are installed before the adapter exists, which holds because no
        // refresh fires until the header view holder calls `autoRefresh`.
        initRefresh();
        initRecyclerView();

        operateBus();

    }


    /**
     * Delivered on the main thread. The category id is taken from the event's total and is used by
     * the next load or search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CategoryIdEvent(ProgressEvent event) {

        isInitView=false;
        categoryid=event.getTotal();

        clearChecked(event.getTotal());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering a subscriber that is not registered. Disposing the RxBus
        // subscription stops bus events from reaching this fragment after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (busDisposable != null) {
            busDisposable.dispose();
        }
    }

    void initRecyclerView() {

        adapter = new ShopListAdapter(mActivity, mActivity, mvpPresenter, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The header is created when the adapter first needs it. Creating it wires the search box
        // and then starts the initial refresh.
        adapter.setHeaderViewProducer(new HeaderViewProducer() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

                View view_topview = LayoutInflater.from(parent.getContext()).inflate(R.layout.near_topview, parent, false);

                mLocationText= view_topview.findViewById(R.id.near_top_location);

                        clearChecked(categoryid);

                mNear_ShopSearch=   view_topview.findViewById(R.id.near_shop_search);

                near_shop_search=   view_topview.findViewById(R.id.near_shop_search);



                // Only the IME search action is handled, and it returns true to consume it. The
                // search restarts at page 1 with the typed, trimmed name and the last known
                // coordinates.
                near_shop_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            hideInput();

                            initDataPage=1;
                            mShopName = near_shop_search.getText().toString().trim();

                            mvpPresenter.findNearbyShopToSeach(refreshLayout,lot,lat,initDataPage,mShopName,categoryid,categorylevel);
                            return true;
                        }
                        return false;
                    }
                });
                List<String> distanceTemp = new ArrayList<>();

                distanceTemp.add("附近");
                distanceTemp.add("1km以内");
                distanceTemp.add("3km以内");
                distanceTemp.add("5km以内");
                distanceTemp.add("10km以内");
                distanceTemp.add("20km以内");


                List<String> typeTemp = new ArrayList<>();

                typeTemp.add("全部");
                typeTemp.add("汽车养护");
                typeTemp.add("洗车服务");
                typeTemp.add("贴膜服务");
                typeTemp.add("美容服务");
                typeTemp.add("钣金喷漆");
                typeTemp.add("道路救援");
                typeTemp.add("年检代办");


                Drawable drawable = getResources().getDrawable(R.mipmap.sousuotubiao);


                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, 50, 50);

                mNear_ShopSearch.setCompoundDrawables(drawable, null, null, null);

                initDataPage=1;

                // Starts the first load. It runs here because the refresh listener clears
                // `near_shop_search` and loading writes `mLocationText`, and both are assigned
                // just above.
                refreshLayout.autoRefresh();

                return new HeaderViewProducer.HeaderViewHolder(view_topview);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {

            }
        },false);

        recyclerView.setAdapter(adapter);

    }


    void initRefresh() {

        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));

        refreshLayout.setPrimaryColorsId(R.color.white, R.color.colorPrimary);
        // A pull-to-refresh clears the shown groups and the search text, then reloads page 1 as an
        // unfiltered nearby query.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {


                list.clear();
                adapter.setGroups(list);
                mShopName="";
                near_shop_search.setText("");
                initDataPage=1;
                mLoadingData();
            }
        });

        // Loads the next page only after a first result has cleared `isLoading`. An empty page
        // rolls the counter back in `toNearShopData`.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                if (!isLoading){
                    initDataPage++;
                    mLoadingData();
                }

            }
        });

    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // `peekDecorView` can return null before the window has a decor view, in which case no
        // keyboard is hidden.
        View v = mActivity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_fj;
    }

    @Override
    public void showLoading(String content) {
        showBaseLoading(content);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    protected Home_FjPresenter createPresenter() {
        return new Home_FjPresenter(this);
    }



    /**
     * Handles a nearby-query page. It clears `isLoading`, hides any error view, and either appends
     * the new groups or handles an empty page.
     */
    @Override
    public void toNearShopData(NearbyShopBean nearbyShopBean) {

        isLoading=false;

        if (view_Error != null) {
            view_Error.setVisibility(View.GONE);
        }

        // An empty first page clears the list so that no stale groups stay on screen.
        if (initDataPage==1&&(nearbyShopBean.getData() == null || nearbyShopBean.getData().size()==0)){
            list.clear();
            adapter.setGroups(list);
        }

        if (nearbyShopBean.getData() == null || nearbyShopBean.getData().size()==0) {//数据为空
            // An empty later page undoes the increment, so the next load-more asks for the same
            // page again; for example, an empty page 3 sets the counter back to 2, and the next
            // load-more asks for 3.
            if (initDataPage>1){
                initDataPage--;
            }

        }else{

            for (int i=0;i<nearbyShopBean.getData().size();i++) {
                NearbyShopBean.DataBean dateBean=nearbyShopBean.getData().get(i);

                List<SampleChildBean> childBeans = new ArrayList<>();
                List<SampleChildBean> comboListBeans = new ArrayList<>();
                //团购
                for (int j = 0; j < nearbyShopBean.getData().get(i).getComboList().size(); j++) {
                    NearbyShopBean.DataBean.ComboListBean bean=nearbyShopBean.getData().get(i).getComboList().get(j);


                    // Combos are split by index: indices 0 and 1 go to `comboListBeans`, index 2
                    // goes to both lists, and later ones go only to `childBeans`. With four
                    // combos, `comboListBeans` holds 0, 1, 2 and `childBeans` holds 2, 3.
                    if (j<2){
                        comboListBeans.add(new SampleChildBean(bean.getCombomoney(),bean.getComboname()
                                ,bean.getId(),bean.getTitle(),bean.getSellnum(),bean.getComboshopmoney(),bean));

                    }else {
                        childBeans.add(new SampleChildBean(bean.getCombomoney(),bean.getComboname()
                                ,bean.getId(),bean.getTitle(),bean.getSellnum(),bean.getComboshopmoney(),bean));
                    }
                    if (j==2){
                        comboListBeans.add(new SampleChildBean(bean.getCombomoney(),bean.getComboname()
                                ,bean.getId(),bean.getTitle(),bean.getSellnum(),bean.getComboshopmoney(),bean));
                    }
                }
                // The last two constructor arguments are both passed as 1 for every group built
                // here.
                list.add(new ShopGroupBean(childBeans,comboListBeans,dateBean.getArea(),dateBean.getEndshoptime()
                        ,dateBean.getAddress(),dateBean.getShopnice(),dateBean.getDistance(),
                        dateBean.getBeginshoptime(),dateBean.getIco(),dateBean.getShopname(),
                        dateBean.getShoptimestatus(),dateBean.getId(),dateBean.getCommentLevel(),
                        dateBean.isLinkageStatus(),1,1));
            }

            adapter.setGroups(list);
        }

    }

    @Override
    public void toFindShopAreaList(ShopAreaListBean shopAreaListBean) {
    }

    /**
     * Search results replace the list when on page 1 or lower and are appended otherwise. Null
     * data is handled by the loop condition, so the adapter is still refreshed with the current
     * list.
     */
    @Override
    public void toNearbyShopToSeach(NearbyShopBean nearbyShopBean) {

        if (initDataPage<=1){
            list.clear();
        }

        for (int i=0;nearbyShopBean.getData() != null && i<nearbyShopBean.getData().size();i++) {
            NearbyShopBean.DataBean dateBean=nearbyShopBean.getData().get(i);

            List<SampleChildBean> childBeans = new ArrayList<>();
            List<SampleChildBean> comboListBeans = new ArrayList<>();
            //团购
            for (int j = 0; j < nearbyShopBean.getData().get(i).getComboList().size(); j++) {
                NearbyShopBean.DataBean.ComboListBean bean=nearbyShopBean.getData().get(i).getComboList().get(j);


                if (j<2){
                    comboListBeans.add(new SampleChildBean(bean.getCombomoney(),bean.getComboname()
                            ,bean.getId(),bean.getTitle(),bean.getSellnum(),bean.getComboshopmoney(),bean));

                }else {
                    childBeans.add(new SampleChildBean(bean.getCombomoney(),bean.getComboname()
                            ,bean.getId(),bean.getTitle(),bean.getSellnum(),bean.getComboshopmoney(),bean));
                }
                if (j==2){
                    comboListBeans.add(new SampleChildBean(bean.getCombomoney(),bean.getComboname()
                            ,bean.getId(),bean.getTitle(),bean.getSellnum(),bean.getComboshopmoney(),bean));
                }
            }
            list.add(new ShopGroupBean(childBeans,comboListBeans,dateBean.getArea(),dateBean.getEndshoptime()
                    ,dateBean.getAddress(),dateBean.getShopnice(),dateBean.getDistance(),
                    dateBean.getBeginshoptime(),dateBean.getIco(),dateBean.getShopname(),
                    dateBean.getShoptimestatus(),dateBean.getId(),dateBean.getCommentLevel(),
                    dateBean.isLinkageStatus(),1,1));


        }

        adapter.setGroups(list);
    }

    /**
     * Builds an error view that the adapter shows as its empty view. Its retry row calls
     * `mLoadingData` again with the current page and filters, and `toNearShopData` hides the view
     * once a result arrives.
     */
    @Override
    public void LoadingError() {
        view_Error = getLoadingErrorView(recyclerView);

        LinearLayout v_ref = view_Error.findViewById(R.id.ll_load_error_ref);
        headerViews.add(0, view_Error);

        if (headerViews.size() > 0) {
            adapter.setEmptyViewProducer(new HeaderViewProducer() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new HeaderViewProducer.HeaderViewHolder(view_Error);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {

                }
            });
        }

        v_ref.setOnClickListener((v) ->mLoadingData());

    }


    private void operateBus() {

        // Listens for `MyCarDataBean` posts on the RxBus, casting each one. The disposable is kept
        // so `onDestroy` can end the subscription.
        busDisposable = RxBus.getInstance().observe(MyCarDataBean.class).map(new Function<Object, MyCarDataBean>() {
            @Override
            public MyCarDataBean apply(Object o) {
                return (MyCarDataBean) o;
            }
        }).subscribe(new Consumer<MyCarDataBean>() {
            @Override
            public void accept(MyCarDataBean loginBean) {
                LogUtils.e("loginBean");

                // An empty name shows the error view and clears the backing list without
                // refreshing the adapter. Any other name restarts from page 1 and reloads.
                if (NullUtil.isEmpty(loginBean.getName())) {
                    LoadingError();
                    list.clear();
                } else {
                    list.clear();
                    adapter.setGroups(list);
                    initDataPage=1;
                    mLoadingData();
                }
            }
        });
    }

    void clearChecked(int mTypeList) {
    }

    void mLoadingData(){
        LogUtils.e("mLoadingData");
        // The presenter caches the last location. A missing cache or an empty street triggers a
        // new fix before the query is sent.
        MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();


        if (myLocationInfo == null||NullUtil.isEmpty(myLocationInfo.getStreet())) {//进来时location为空则重新定位获取

            GetLocation  getLocation=  new GetLocation();
            // The callback stores the fix in the fields and in the presenter, so the next call
            // skips a new fix while the cached street stays non-empty.
            getLocation.getLocationInfo(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {

                    lot=bdLocation.getLongitude();
                    lat=bdLocation.getLatitude();
                    mLocationText.setText(bdLocation.getStreet());
                    //定位后自动加载数据

                    MyLocationInfo myLocationInfo1 = new MyLocationInfo();
                    myLocationInfo1.setLatitude(bdLocation.getLatitude());
                    myLocationInfo1.setLongitude(bdLocation.getLongitude());
                    myLocationInfo1.setAddress(bdLocation.getAddrStr());
                    myLocationInfo1.setCountry(bdLocation.getCountry());
                    myLocationInfo1.setProvince(bdLocation.getProvince());
                    myLocationInfo1.setCity(bdLocation.getCity());
                    myLocationInfo1.setDistrict(bdLocation.getDistrict());
                    myLocationInfo1.setStreet(bdLocation.getStreet());
                    mvpPresenter.setMyLocationInfo(myLocationInfo1);

                    // Queries with the page, name, distance and category values current when the
                    // fix arrives, not when the fix was requested.
                    mvpPresenter.findNearbyShop(refreshLayout,myLocationInfo1.getLongitude(),myLocationInfo1.getLatitude(),initDataPage,mShopName,distance,categoryid,categorylevel,"");

                }
            });
        } else {


            lot=myLocationInfo.getLongitude();
            lat=myLocationInfo.getLatitude();
            // Appending an empty string turns a null street into the text "null" instead of
            // passing null to `setText`.
            mLocationText.setText(myLocationInfo.getStreet()+"");
            mvpPresenter.findNearbyShop(refreshLayout, myLocationInfo.getLongitude(), myLocationInfo.getLatitude(),initDataPage,mShopName,distance, categoryid,categorylevel,"");

        }
    }


}
