/*
 * Shows a paged list of shops for one service category, with pull-to-refresh, load-more and a
 * distance filter in a popup. initData reads the category from the intent and builds the refresh
 * layout, the RecyclerView with a header, and the popup; creating the header is what starts the
 * first load. Every load goes through mLoadingData, which obtains a location, cached or freshly
 * requested, and calls the presenter's findNearbyShop with page, shop name, distance and category.
 * Results return through toNearShopData or toNearbyShopToSeach, which turn shops and their combos
 * into ShopGroupBean entries in the shared list. LoadingError rolls the page back and shows a
 * retry view.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.LinkTypeDataAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.NearbyTypeAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyTypeAdaterBean;
import com.jalvivio.zyp.mycar.mvp.presenter.LinkTypePresenter;
import com.jalvivio.zyp.mycar.mvp.view.LinkTypeView;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.FixedPopupWindow;
import com.jalvivio.zyp.mycar.view.producer.HeaderViewProducer;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.SampleChildBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopGroupBean;

import java.util.ArrayList;
import java.util.List;

public class LinkTypeActivity extends MvpActivity<LinkTypePresenter> implements LinkTypeView {
    @BindView(R.id.rv_linkType)
    RecyclerView     recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View          view_Error;
    LinkTypeDataAdapter adapter;
    private ArrayList<View> headerViews = new ArrayList<>();
    List<ShopGroupBean> list        = new ArrayList<>();
    /**
     * Starts true, so load-more does nothing until toNearShopData has handled a first result.
     */
    private boolean isLoading          = true;
    private String  mShopName          = "";                         //需要搜索的店铺名称
    /**
     * Page sent with the next request. Refresh and filter picks reset it to 1 and load-more
     * increments it. It is stepped back when a later page comes back empty or fails.
     */
    private int     initDataPage       = 1;                          //默认加载的当前页
    /**
     * Radius passed to findNearbyShop, set from the chosen distance row; the first row gives 0 and
     * row "3km" gives 3000.
     */
    private int     distance           = 0;                          //距离
    private int     categoryid         = 1;                          //项目分类id
    private int     categorylevel      = 1;                          //项目分类级别
    private double  lat                = 0;
    private double  lot                = 0;
    private boolean isInitView         = false;
    private FixedPopupWindow      popMenu;
    private ListView              popListView;
    private NearbyTypeAdapter     nearbyTypeAdapter;
    private NearbyTypeAdapter     nearbyDistanceAdapter;
    private List<NearbyTypeAdaterBean> typeData     = new ArrayList<>();
    private List<NearbyTypeAdaterBean> distanceData = new ArrayList<>();
    /**
     * Tells the popup's item click which list is showing; a distance choice is applied only when
     * this is 1.
     */
    private int menuIndex   = 0;
    private int typeIndex   = 0;
    /**
     * Selected distance row; getDistanceData flags this row as selected when it rebuilds the list.
     */
    private int distanceIndex   = 0;

    private LinearLayout supplier_list_distance;    //距离
    private ImageView    supplier_list_distance_iv;
    private TextView     supplier_list_distance_tv;
    private String currentProduct;
    private String currentSort;
    @BindView(R.id.view_status_bar)
    View view_status_bar;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_linktype;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("热门类别");
    }

    @Override
    public void initData() {
        thisStatusViewAttr();
        // Both extras fall back to 1 when absent, the same as the field defaults.
        categoryid = getIntent().getIntExtra("categoryid", 1);
        categorylevel = getIntent().getIntExtra("categorylevel", 1);
        initRefresh();
        initRecyclerView();
        initPopMenu();
    }

    private void initRecyclerView() {
        adapter = new LinkTypeDataAdapter(mActivity, mActivity, mvpPresenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter.setHeaderViewProducer(new HeaderViewProducer() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                // The header's filter views are kept in fields because the popup's dismiss and
                // item click handlers recolour and relabel them. Those handlers therefore rely on
                // this header having been created.
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.linktype_topview, parent, false);
                supplier_list_distance = headerView.findViewById(R.id.supplier_list_distance);
                supplier_list_distance_tv = headerView.findViewById(R.id.supplier_list_distance_tv);
                supplier_list_distance_iv = headerView.findViewById(R.id.supplier_list_distance_iv);
                // Rebuilds distanceData with the current distanceIndex flagged and puts it in the
                // shared popup list. Setting menuIndex makes the next row pick count as a distance
                // choice.
                supplier_list_distance.setOnClickListener(v -> {
                    supplier_list_distance_tv.setTextColor(Color.parseColor("#2099ff"));
                    supplier_list_distance_iv.setImageResource(R.mipmap.zhankai_xuanzhong);
                    getDistanceData();
                    popListView.setAdapter(nearbyDistanceAdapter);
                    // 显示距离下拉列表
                    popMenu.showAsDropDown(supplier_list_distance, 0, 5);
                    menuIndex = 1;
                });
                // Each call here resets to page 1 and calls autoRefresh, which fires the refresh
                // listener and thus mLoadingData. This is how the screen's first load starts.
                initDataPage = 1;
                refreshLayout.autoRefresh();
                return new HeaderViewProducer.DefaultViewHolder(headerView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
            }
        }, false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化刷新框架
     */
    void initRefresh() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setPrimaryColorsId(R.color.white, R.color.colorPrimary);   //设置color
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and pushed to the adapter before reloading, and the shop
                // name is reset to empty. A refresh thus requests page 1 with no name filter.
                list.clear();
                adapter.setData(list);
                mShopName = "";
                initDataPage = 1;
                mLoadingData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request. If that page returns empty,
                // toNearShopData steps it back; if the request fails, LoadingError steps it back.
                if (!isLoading) {
                    initDataPage++;
                    mLoadingData();
                }
            }
        });
    }

    private void initPopMenu() {

        View popLayout = View.inflate(mActivity, R.layout.popwin_supplier_list, null);
        popMenu = new FixedPopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setOutsideTouchable(true);
        // On older Android versions a background drawable is needed for setOutsideTouchable to
        // dismiss the popup on an outside touch.
        BitmapDrawable drawable = new BitmapDrawable();
        popMenu.setBackgroundDrawable(drawable);
        //让popwindow获得焦点
        popMenu.setFocusable(true);
        // 添加popupWindow的dismiss监听事件
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores the header label colour and arrow whenever the popup closes, including
            // after a row pick, since the item click also calls dismiss.
            @Override
            public void onDismiss() {
                supplier_list_distance_tv.setTextColor(Color.parseColor("#000000"));
                supplier_list_distance_iv.setImageResource(R.mipmap.fenlei_weizhankai);
            }
        });
        popListView = popLayout.findViewById(R.id.popwin_supplier_list_lv);
        popLayout.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMenu.dismiss();
            }
        });
        // Both adapters are built once over typeData and distanceData. Later getDistanceData calls
        // clear and refill that same distanceData list object instead of making a new one.
        nearbyTypeAdapter = new NearbyTypeAdapter(mActivity, getTypeData());
        nearbyDistanceAdapter = new NearbyTypeAdapter(mActivity, getDistanceData());
        // 设置弹窗的点击事件
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row pick empties the shown list and starts again from page 1.
                popMenu.dismiss();
                list.clear();
                adapter.setData(list);
                initDataPage = 1;
                if (menuIndex == 1) {      // 距离排序
                    distanceIndex = position;
                    currentSort = distanceData.get(position).getName();
                    supplier_list_distance_tv.setText(currentSort);

                    // The row index maps to a radius in the order of the labels in
                    // getDistanceData. For example, row 3 ("5km") sets 5000 and row 0 sets 0.
                    if (position == 0) {
                        distance = 0;
                    } else if (position == 1) {
                        distance = 1000;
                    } else if (position == 2) {
                        distance = 3000;
                    } else if (position == 3) {
                        distance = 5000;
                    } else if (position == 4) {
                        distance = 10000;
                    } else if (position == 5) {
                        distance = 20000;
                    }
                }
                // Reload runs for every pick, so a pick while menuIndex is not 1 still reloads
                // page 1 with the filters unchanged.
                mLoadingData();
            }
        });
    }
    /**
     * Refills typeData in place with the row at typeIndex flagged as selected, and stores that
     * row's label in currentProduct. With typeIndex 0, the first label is chosen.
     */
    private List<NearbyTypeAdaterBean> getTypeData() {
        typeData.clear();
        String[] data = new String[]{"全部分类","保养养护", "洗车清洗","汽车贴膜","汽车美容","钣金喷漆","道路救援","年检代办",};
        for (int i = 0, len = data.length; i < len; i++) {
            if (i == typeIndex) {
                typeData.add(new NearbyTypeAdaterBean(data[i], true));
                currentProduct = data[i];
            } else {
                typeData.add(new NearbyTypeAdaterBean(data[i], false));
            }
        }
        return typeData;
    }
    /**
     * Refills distanceData in place, flagging only the row at distanceIndex, so the popup shows
     * the current choice as selected.
     */
    private List<NearbyTypeAdaterBean> getDistanceData() {
        distanceData.clear();
        String[] data = new String[]{"附近（智能范围）", "1km", "3km", "5km", "10km", "20km"};
        for (int i = 0, len = data.length; i < len; i++) {
            if (i == distanceIndex) {
                distanceData.add(new NearbyTypeAdaterBean(data[i], true));
            } else {
                distanceData.add(new NearbyTypeAdaterBean(data[i], false));
            }
        }
        return distanceData;
    }
    @Override
    public void toNearShopData(NearbyShopBean nearShopBean) {
        // A successful response enables load-more and hides an error view shown by an earlier
        // failure.
        isInitView = true;
        isLoading = false;
        if (view_Error!=null) {
            view_Error.setVisibility(View.GONE);
        }
        // An empty first page clears what is shown. An empty later page keeps the list and steps
        // the page back. For example, if page 3 is empty, initDataPage returns to 2 and the next
        // load-more asks for page 3 again.
        if (initDataPage == 1&&(nearShopBean.getData() == null || nearShopBean.getData().size()==0)) {
            list.clear();
            adapter.setData(list);
        }
        if (nearShopBean.getData() == null || nearShopBean.getData().size() == 0) {
            if (initDataPage > 1) {
                initDataPage--;
            }
        } else {
            for (int i = 0; i < nearShopBean.getData().size(); i++) {
                NearbyShopBean.DataBean baseinfo = nearShopBean.getData().get(i);
                List<SampleChildBean> childList          = new ArrayList<>();
                List<SampleChildBean> hotChildList       = new ArrayList<>();   //头部显示的子项目
                // Combos at indices 0 and 1 go to hotChildList, and indices 2 and up go to
                // childList. Index 2 is added to hotChildList as well, so five combos give hot
                // [0,1,2] and child [2,3,4].
                for (int j = 0; j < nearShopBean.getData().get(i).getComboList().size(); j++) {
                    NearbyShopBean.DataBean.ComboListBean bean = nearShopBean.getData().get(i).getComboList().get(j);
                    if (j < 2) {
                        hotChildList.add(new SampleChildBean(bean.getCombomoney(), bean.getComboname(), bean.getId(),bean.getTitle(),
                                bean.getSellnum(), bean.getComboshopmoney(),bean));
                    }else{
                        childList.add(new SampleChildBean(bean.getCombomoney(), bean.getComboname(), bean.getId(),bean.getTitle(),
                                bean.getSellnum(), bean.getComboshopmoney(),bean));
                    }
                    if (j==2) {
                        hotChildList.add(new SampleChildBean(bean.getCombomoney(), bean.getComboname(), bean.getId(),bean.getTitle(),
                                bean.getSellnum(), bean.getComboshopmoney(),bean));
                    }
                }
                list.add(new ShopGroupBean(childList, hotChildList, baseinfo.getArea(), baseinfo.getEndshoptime(),
                        baseinfo.getAddress(), baseinfo.getShopnice(), baseinfo.getDistance(),
                        baseinfo.getBeginshoptime(), baseinfo.getIco(), baseinfo.getShopname(), baseinfo.getShoptimestatus(),
                        baseinfo.getId(),baseinfo.getCommentLevel(),baseinfo.isLinkageStatus(),0,baseinfo.getLevel()));
            }
            // New groups are appended to the existing list, so pages accumulate until a refresh or
            // filter pick clears it.
            adapter.setData(list);
        }
    }

    @Override
    public void toNearbyShopToSeach(NearbyShopBean nearbyShopBean) {
        // Clears only when the page is 1 or below. The loop condition allows a null data list, and
        // the list, possibly emptied, is still pushed to the adapter.
        if (initDataPage <= 1) {
            list.clear();
        }
        for (int i = 0; nearbyShopBean.getData() != null && i < nearbyShopBean.getData().size(); i++) {
            NearbyShopBean.DataBean baseinfo = nearbyShopBean.getData().get(i);
            List<SampleChildBean> childList          = new ArrayList<>();
            List<SampleChildBean> hotChildList       = new ArrayList<>();
            // Splits combos the same way as toNearShopData: indices 0 to 2 go to the header list,
            // and indices from 2 onward go to childList.
            for (int j = 0; j < nearbyShopBean.getData().get(i).getComboList().size(); j++) {
                NearbyShopBean.DataBean.ComboListBean bean = nearbyShopBean.getData().get(i).getComboList().get(j);
                if (j < 2) {
                    hotChildList.add(new SampleChildBean(bean.getCombomoney(), bean.getComboname(), bean.getId(),bean.getTitle(),
                            bean.getSellnum(), bean.getComboshopmoney(),bean));
                }else{
                    childList.add(new SampleChildBean(bean.getCombomoney(), bean.getComboname(), bean.getId(),bean.getTitle(),
                            bean.getSellnum(), bean.getComboshopmoney(),bean));
                }
                if (j==2) {
                    hotChildList.add(new SampleChildBean(bean.getCombomoney(), bean.getComboname(), bean.getId(),bean.getTitle(),
                            bean.getSellnum(), bean.getComboshopmoney(),bean));
                }
            }
            list.add(new ShopGroupBean(childList, hotChildList, baseinfo.getArea(), baseinfo.getEndshoptime(),
                    baseinfo.getAddress(), baseinfo.getShopnice(), baseinfo.getDistance(),
                    baseinfo.getBeginshoptime(), baseinfo.getIco(), baseinfo.getShopname(), baseinfo.getShoptimestatus(),
                    baseinfo.getId(),baseinfo.getCommentLevel(),baseinfo.isLinkageStatus(),0,baseinfo.getLevel()));
        }
        adapter.setData(list);
    }

    @Override
    public void LoadingError() {
        // Stepping the page back makes a retry or the next load-more ask for the failed page
        // again; page 1 stays 1.
        if (initDataPage > 1) {
            initDataPage--;
        }
        // The error view becomes the adapter's empty view, and tapping its retry area reruns
        // mLoadingData with the current page and filters.
        view_Error =getLoadingErrorView(recyclerView);
        LinearLayout llLoadError = view_Error.findViewById(R.id.ll_load_error_ref);
        headerViews.add(0, view_Error);
        if (headerViews.size() > 0) {      // 判断addHeader是否为空
            adapter.setEmptyViewProducer(new HeaderViewProducer() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new HeaderViewProducer.DefaultViewHolder(view_Error);
                }
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {

                }
            });
        }
        llLoadError.setOnClickListener(v -> {
            mLoadingData();
        });
    }

    void mLoadingData() {
        LogUtils.e("mLoadingData");
        // The presenter keeps the last location; a non-empty street is what counts as a usable
        // fix.
        MyLocationInfo info = mvpPresenter.getMyLocationInfo();
        //如果已经获取定位信息,则直接加载到页面中
        if (info != null && !NullUtil.isEmpty(info.getStreet())) {
            lot = info.getLongitude();
            lat = info.getLatitude();
            // refreshLayout is passed along with the query, together with the current page, name,
            // radius and category.
            mvpPresenter.findNearbyShop(refreshLayout,info.getLongitude(), info.getLatitude(), initDataPage, mShopName, distance, categoryid, categorylevel);
        } else {    //如果未获取定位信息,则首先获取定位信息,再加载到页面中
            // With no usable fix, a location is requested first, and the shop request is sent only
            // from the callback. The fix is cached in the presenter beforehand, so later loads
            // take the branch above.
            new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    lot = location.getLongitude();
                    lat = location.getLatitude();
                    MyLocationInfo locationInfo = new MyLocationInfo();
                    locationInfo.setLatitude(location.getLatitude());
                    locationInfo.setLongitude(location.getLongitude());
                    locationInfo.setAddress(location.getAddrStr());
                    locationInfo.setCountry(location.getCountry());
                    locationInfo.setProvince(location.getProvince());
                    locationInfo.setCity(location.getCity());
                    locationInfo.setDistrict(location.getDistrict());
                    locationInfo.setStreet(location.getStreet());
                    mvpPresenter.setMyLocationInfo(locationInfo);
                    mvpPresenter.findNearbyShop(refreshLayout,locationInfo.getLongitude(), locationInfo.getLatitude(), initDataPage, mShopName, distance, categoryid, categorylevel);
                }
            });
        }
    }

    @Override
    protected LinkTypePresenter createPresenter() {
        // The presenter receives this activity as its LinkTypeView, which is how toNearShopData,
        // LoadingError and the loading calls reach the screen.
        return new LinkTypePresenter(this);
    }

    @Override
    public void showLoading(String message) {
        // Delegates to the base activity's loading indicator so the presenter can show it through
        // the view interface.
        showBaseLoading(message);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }
}
