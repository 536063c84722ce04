/*
 * Shows a paged list of nearby shops with their combo offers, filtered by category, distance or
 * area and searchable by shop name. Tab clicks, popup picks, refresh, load-more and EventBus
 * events each set the shared query fields (categoryid, categorylevel, distance, mAreafindname,
 * mShopName, initDataPage) and then call mLoadingData. mLoadingData resolves a location, either
 * cached in the presenter or freshly fixed, and asks the presenter for shops. The presenter
 * answers through the Home_FjView callbacks, which rebuild the shared `list` of ShopGroupBean and
 * pass it to ShopListAdapter. initData must run first: it registers for events and builds the
 * views and popups that later callbacks use.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.umeng.analytics.MobclickAgent;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.event.LoginEvent;
import com.jalvivio.zyp.mycar.event.ProgressEvent;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.activity.CarChooseActivity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MyCarManageActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.FjAreaList01Adapter;
import com.jalvivio.zyp.mycar.mvp.adapter.NearbyAreaAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.NearbyAreaDetailsAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.NearbyTypeAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.BaoyangTherebyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.FjAreaDetailsListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.FjAreaListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyTypeAdaterBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopAreaListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_FjPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_FjView;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.view.FixedPopupWindow;
import com.jalvivio.zyp.mycar.view.producer.HeaderViewProducer;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.SampleChildBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopGroupBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopListAdapter;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.LayoutManager.WZMLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Home_FjView so that the presenter created in createPresenter can hand shop, area and
 * error results back to this fragment.
 */
public class Home_FjFragment extends MvpFragment<Home_FjPresenter> implements Home_FjView {


    /**
     * Built once in initRecyclerView around `list`. Because `list` can be replaced by a new
     * object, every rebuild passes it in again through setGroups.
     */
    ShopListAdapter adapter;
    private FixedPopupWindow popMenu;
    private ListView popListView;
    private NearbyTypeAdapter nearbyTypeAdapter;
    private LinearLayout supplier_list_type;
    private LinearLayout supplier_list_distance;
    private TextView supplier_list_type_tv;
    private TextView supplier_list_distance_tv;
    private ImageView supplier_list_type_iv;
    private ImageView supplier_list_distance_iv;
    private NearbyTypeAdapter nearbyDistanceAdapter;
    /**
     * Collects error views created by LoadingError, newest first.
     */
    private ArrayList<View> headerViews = new ArrayList<>();
    /**
     * Set by LoadingError and hidden again by toNearShopData once any nearby-shop response
     * arrives.
     */
    private View view_Error;   // 错误视图
    /**
     * Starts true, so load-more is ignored until toNearShopData has handled the first response and
     * sets it to false.
     */
    private boolean isLoading = true;
    /**
     * Shop-name keyword sent with each nearby request. Refresh and most filter changes reset it to
     * empty; the type popup reads it from the search box instead.
     */
    private String mShopName = "";
    private FixedPopupWindow popMenuArea;
    private ListView rv_popwinArea01;
    private RecyclerView rv_popwinArea02;
    private NearbyAreaAdapter nearbyAreaAdapter;
    private NearbyAreaDetailsAdapter nearbyAreaDetailsAdapter;
    /**
     * Label for the type tab. It is kept here when getTypeData runs before the tab TextView has
     * been looked up.
     */
    private String currentProduct;
    /**
     * Label last written to the distance/area tab.
     */
    private String currentSort;
    /**
     * Groups now shown. Response handlers append to it; refresh and filter changes clear or
     * replace it.
     */
    List<ShopGroupBean> list = new ArrayList<>();
    /**
     * 1-based page number. Load-more raises it, and toNearShopData lowers it again when a later
     * page comes back empty.
     */
    private int initDataPage = 1;
    /**
     * Distance filter sent to findNearbyShop. 0 means no distance limit; menu positions 1..5 map
     * to 1000, 3000, 5000, 10000 and 20000, matching the 1km..20km labels.
     */
    private int distance = 0;
    /**
     * Category id and level default to 1 and 1. initData, CategoryIdEvent and the type popup
     * override them.
     */
    private int categoryid = 1;
    private int categorylevel = 1;
    /**
     * Last known latitude and longitude (lot holds the longitude). mLoadingData fills them, and
     * the search box reuses them.
     */
    private double lat = 0.00;
    private double lot = 0.00;
    /**
     * Becomes true after the first nearby response. Before that, CategoryIdEvent only stores the
     * new category and does not reload.
     */
    private boolean isInitView = false;//是否已加载过数据
    private List<NearbyTypeAdaterBean> typeData = new ArrayList<>();
    private List<NearbyTypeAdaterBean> distanceData = new ArrayList<>();
    /**
     * Chooses which branch the shared popMenu item click takes.
     */
    private int menuIndex = 0; // 0代表类型 1代表距离
    /**
     * Index into App.centerImageDataBeanArrayList. getTypeData marks this entry as selected.
     */
    private int typeIndex = 0;  // 默认选中标记   便于手动切换分类回来   能够知道之前选择的是哪个
    private int distanceIndex = 0; // 默认选中
    /**
     * True once an end-of-list footer group has been appended, so repeated empty pages add only
     * one footer. Refresh, filter changes and retry reset it.
     */
    private boolean isFootVis = false;
    private boolean isFirstLoding = true; // 是否是第一次加载 第一次加载 默认为true  加载后改为false
    /**
     * Together with isFirstLoding, makes toNearShopData open the type popup after data arrives.
     * CategoryIdEvent sets it again when the event's total is 1.
     */
    private boolean isHomeToBy = true; // 为true时加载到数据后弹出分类框  弹出后改为false
    @BindView(R.id.near_shop_search)
    EditText near_shop_search;    //搜索按钮
    @BindView(R.id.rv_fjRecyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ll_headerMyCar)
    LinearLayout ll_headerMyCar;
    @BindView(R.id.tv_headerMyCar)
    TextView tv_headerMyCar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.near_top_location)
    TextView mLocationText;
    /**
     * Despite its name, drives the right-hand list (rv_popwinArea02) of the area popup, backed by
     * fjAreaDetailsListBeans.
     */
    FjAreaList01Adapter fjAreaList01Adapter;



    /**
     * Left list of the area popup. Index 0 is always the local "附近" entry, so server area i sits
     * at index i+1. Right list entries are in fjAreaDetailsListBeans.
     */
    List<FjAreaListBean> fjAreaListBeans = new ArrayList<>();
    List<FjAreaDetailsListBean> fjAreaDetailsListBeans = new ArrayList<>();

    /**
     * Both empty means no area filter. mAreafindname is the value sent to findNearbyShop;
     * mAreaSelectName is compared when the popup is rebuilt.
     */
    private String mAreaSelectName = "";//选中的区域
    private String mAreafindname = "";//查询的区域名
    /**
     * Selected indices in the left and right area lists. They survive between popup openings so
     * that toFindShopAreaList can restore the marks.
     */
    private int mArea01SelectIndex = 0;
    private int mArea02SelectIndex = 0;
    private String fragmengtName = "fj_f";// 统计用的页面名


    @Override
    public void initData() {
        // Registers for EventBus before anything else so that category, car and login events reach
        // the subscribers below.
        thisStatusViewAttr();
        EventBus.getDefault().register(this);
        // A value of 1 or less in App.FJ_LOAD_TYPE keeps the default category 1/1 and type index
        // 0.
        if (App.FJ_LOAD_TYPE > 1) {
            categoryid = App.FJ_LOAD_TYPE;
            categorylevel = App.FJ_LOAD_LEVEN;
            typeIndex = App.FJ_LOAD_TYPEINDEX;//这个是popwin菜单默认选中的索引
        }
        // initRefresh must come before initRecyclerView. initRecyclerView calls autoRefresh, which
        // needs the refresh listener to be installed already.
        initRefresh();
        initRecyclerView();
        // initRecyclerView also wires the tab click listeners, but those only use the popups when
        // tapped, after these two calls have built them.
        initPopMenu();
        initPopMenuArea();
    }

    /**
     * 获取选择分类信息  然后重新请求数据
     *
     * @param progressEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CategoryIdEvent(ProgressEvent progressEvent) {
        // The event reuses ProgressEvent fields: total is the category id, position the level and
        // progress the type index. The exact triple (1, 1, 0) is ignored. For example (5, 2, 3)
        // sets categoryid 5, level 2 and marks type entry 3.
        if (progressEvent.getTotal() != 1 || progressEvent.getPosition() != 1 || progressEvent.getProgress() != 0) {
            if (progressEvent.getTotal() == 1) {
                isHomeToBy = true;
            }
            categoryid = progressEvent.getTotal();
            categorylevel = progressEvent.getPosition();
            typeIndex = progressEvent.getProgress();//这个是popwin菜单默认选中的索引
            // Rebuilds typeData with the new typeIndex and updates the type tab label.
            getTypeData();
            // After the first response, clears the list and search text and reloads from page 1.
            // Before that, the stored values are simply used by the first load.
            if (isInitView) {
                list.clear();
                adapter.notifyDataSetChanged();
                mShopName = "";
                near_shop_search.setText(mShopName);
                initDataPage = 1;
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * 收到"1"时重置车型标题并刷新数据
     *
     * @param mess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String mess) {
        // Any other String posted on the bus is ignored. The refresh reloads through mLoadingData,
        // which puts the saved car's name back on the header if one still exists.
        if (mess.equals("1")) {
            tv_headerMyCar.setText("车型选择");
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 获取车型信息 eventbus
     *
     * @param myCarDataBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyCarDataBeanEvent(MyCarDataBean myCarDataBean) {
        LogUtils.e("MyCarDataBeanEventg");
        // Clears the groups before either branch. An empty car name installs the error view as the
        // adapter's empty view instead of loading.
        list.clear();
        if (NullUtil.isEmpty(myCarDataBean.getName())) {
            LoadingError();//当车型为空的时候，切换界面
        } else {
            // Label format is brand-series year plus "款", the same as in mLoadingData.
            tv_headerMyCar.setText(myCarDataBean.getBrandname() + "-" + myCarDataBean.getSeriesname() + " " + myCarDataBean.getYear() + "款");
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 获取登陆信息 eventbus
     *
     * @param loginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginBeanEvent(LoginEvent loginEvent) {
        // Reloads only when login data is present. The search text and filters are kept as they
        // are; the list starts again from page 1, as a refresh does.
        if (loginEvent.getLogin().getData() != null) {
            list.clear();
            adapter.notifyDataSetChanged();
            initDataPage = 1;
            mLoadingData(); // 刷新数据
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens only in initData, so the check covers a fragment destroyed before
        // initData ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds the area popup with two columns: a ListView of areas (its adapter is attached when
     * the tab is tapped) and a RecyclerView of sub-options. It opens from toFindShopAreaList, not
     * here.
     */
    private void initPopMenuArea() {
        View inflate = android.view.View.inflate(mActivity, R.layout.popwin_fj_area_list, null);
        popMenuArea = new FixedPopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenuArea.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a background drawable lets a touch outside dismiss
        // the popup on older Android versions.
        popMenuArea.setBackgroundDrawable(new BitmapDrawable());
        popMenuArea.setFocusable(true);
        //dismiss时恢复字体和图标状态
        popMenuArea.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, resets the distance/area tab to black with the collapsed arrow,
                // undoing the highlight set by the tab click.
                supplier_list_distance_tv.setTextColor(Color.parseColor("#000000"));
                // 改变浮标状态
                supplier_list_distance_iv.setImageResource(R.mipmap.fenlei_weizhankai);
            }
        });
        rv_popwinArea01 = inflate.findViewById(R.id.rv_popwinArea01);
        rv_popwinArea01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read before rv_popwinArea01IsSelectData swaps the beans. The new
                // beans copy the name, so both give the same value.
                String areaName = fjAreaListBeans.get(position).getAreaName();
                rv_popwinArea01IsSelectData(position);
                toAreaList01OnClick(areaName, position);
            }
        });
        rv_popwinArea02 = inflate.findViewById(R.id.rv_popwinArea02);
        // Both adapters hold the shared bean lists themselves. The select helpers clear and refill
        // those same objects, so a notify is enough for the adapters to see changes.
        nearbyAreaAdapter = new NearbyAreaAdapter(mActivity, fjAreaListBeans);
        rv_popwinArea02.setLayoutManager(new WZMLinearLayoutManager(LinearLayout.VERTICAL));
        fjAreaList01Adapter = new FjAreaList01Adapter(R.layout.item_fj_area_list_select, fjAreaDetailsListBeans, new FjAreaList01Adapter.FjAreaInterFace() {
            @Override
            public void ItemOnClickListenters(FjAreaDetailsListBean fjAreaDetailsListBean, int position) {
                rv_popwinArea02IsSelectData(position);
                toAreaList02OnClick(fjAreaDetailsListBean, position);
            }
        });
        rv_popwinArea02.setAdapter(fjAreaList01Adapter);
    }




    /**
     * 区域按钮中 02列表的按钮单击
     *
     * @param fjAreaDetailsListBean
     * @param position
     */
    private void toAreaList02OnClick(FjAreaDetailsListBean fjAreaDetailsListBean, int position) {
        // Redraws the right list, whose marks were just rebuilt by rv_popwinArea02IsSelectData.
        fjAreaList01Adapter.notifyDataSetChanged();
        mArea02SelectIndex = position;
        // With a real area chosen on the left (index above 0), the right entry is a sub-area: its
        // name becomes mAreaSelectName, the find name comes from the left entry, and distance is
        // dropped.
        if (mArea01SelectIndex > 0) {
            mAreaSelectName = fjAreaDetailsListBean.getAreaName();
            mAreafindname = fjAreaListBeans.get(mArea01SelectIndex).getGetAreafindname();
            distance = 0; //默认不按照距离查询
        } else {
            mAreaSelectName = "";
            mAreafindname = "";
            // With "附近" chosen, the position maps to meters: 0 gives 0 (no limit), 1 gives 1000,
            // and so on up to 5 giving 20000. For example, tapping "5km" at position 3 sets
            // distance 5000. Any other position leaves distance unchanged.
            if (position == 0) {
                distance = 0; //默认不按照距离查询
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

        // 设置上方标签状态
        currentSort = fjAreaDetailsListBean.getAreaName();
        supplier_list_distance_tv.setText(currentSort);
        popMenuArea.dismiss();
        // 清空list  同时重置DATA   重置搜索框
        list.clear();
        adapter.notifyDataSetChanged();
        mShopName = "";
        near_shop_search.setText(mShopName);
        initDataPage = 1;
        mLoadingData();
    }

    /**
     * 区域按钮中 01 列表的按钮单击
     *
     * @param areaName
     * @param position
     */
    private void toAreaList01OnClick(String areaName, int position) {
        mArea01SelectIndex = position; // popwin01选中的索引
        nearbyAreaAdapter.notifyDataSetChanged();//改变状态
        fjAreaDetailsListBeans.clear();
        // The "附近" entry does not load anything. It fills the right list with the six distance
        // options and leaves the popup open for a second pick.
        if (areaName.equals("附近")) {
            // If an area was chosen earlier, none of the options is marked. Otherwise the mark is
            // restored from mArea02SelectIndex.
            if (mAreaSelectName.length() > 0) {
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("附近(智能距离)", false));
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("1km", false));
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("3km", false));
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("5km", false));
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("10km", false));
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("20km", false));
            } else {
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("附近(智能距离)", mArea02SelectIndex == 0 ? true : false));
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("1km", mArea02SelectIndex == 1 ? true : false));
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("3km", mArea02SelectIndex == 2 ? true : false));
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("5km", mArea02SelectIndex == 3 ? true : false));
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("10km", mArea02SelectIndex == 4 ? true : false));
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("20km", mArea02SelectIndex == 5 ? true : false));
            }
        } else {
            // A real area applies at once: area filter set, distance cleared, popup closed and
            // page 1 reloaded. The right list stays empty because it was cleared above.
            mAreaSelectName = fjAreaListBeans.get(mArea01SelectIndex).getAreaName();
            mAreafindname = fjAreaListBeans.get(mArea01SelectIndex).getGetAreafindname();
            distance = 0;
            //区域按钮
            currentSort = fjAreaListBeans.get(position).getAreaName();
            supplier_list_distance_tv.setText(currentSort);
            popMenuArea.dismiss();
            // 清空list  同时重置DATA   重置搜索框
            list.clear();
            adapter.notifyDataSetChanged();
            mShopName = "";
            near_shop_search.setText(mShopName);
            initDataPage = 1;
            mLoadingData();
        }
        // Needed in both branches because the right list was cleared and possibly refilled above.
        fjAreaList01Adapter.notifyDataSetChanged();
    }

    /**
     * 网络请求成功后
     *
     * @param shopAreaListBean
     */
    @Override
    public void toFindShopAreaList(ShopAreaListBean shopAreaListBean) {
        // The presenter calls this after the area request made by the distance tab click. The
        // popup is shown first, and its lists are rebuilt and notified below.
        popMenuArea.showAsDropDown(supplier_list_distance, 0, 5);
        fjAreaListBeans.clear();
        fjAreaDetailsListBeans.clear();
        // No area chosen: "附近" is marked, followed by the server areas unmarked, and the right
        // list shows the six distance options with mArea02SelectIndex marked.
        if (mArea01SelectIndex == 0) {  //默认选中ARRAYLIST的条目  默认情况下只操作02列表
            fjAreaListBeans.add(new FjAreaListBean("附近", true));
            for (int i = 0; i < shopAreaListBean.getData().size(); i++) {
                fjAreaListBeans.add(new FjAreaListBean(shopAreaListBean.getData().get(i).getAreaname(), shopAreaListBean.getData().get(i).getAreafindname(), false));
            }
            fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("附近(智能距离)", mArea02SelectIndex == 0 ? true : false));
            fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("1km", mArea02SelectIndex == 1 ? true : false));
            fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("3km", mArea02SelectIndex == 2 ? true : false));
            fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("5km", mArea02SelectIndex == 3 ? true : false));
            fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("10km", mArea02SelectIndex == 4 ? true : false));
            fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("20km", mArea02SelectIndex == 5 ? true : false));
        } else { // 设置popwin01 中选中的区域状态
            fjAreaListBeans.add(new FjAreaListBean("附近", false));
            for (int i = 0; i < shopAreaListBean.getData().size(); i++) {
                // Server item i sits at left index i+1, so it is marked when i equals
                // mArea01SelectIndex - 1. For example, a selected index of 3 marks server item 2.
                fjAreaListBeans.add(new FjAreaListBean(shopAreaListBean.getData().get(i).getAreaname(),
                        shopAreaListBean.getData().get(i).getAreafindname(), (mArea01SelectIndex - 1) == i ? true : false));
            }
            // If the entry at the saved index still has the saved area name, the right list gets
            // mArea01SelectIndex + 1 blank entries with only the last one marked. For example,
            // index 2 gives three entries with the third marked.
            if (mAreaSelectName.equals(fjAreaListBeans.get(mArea01SelectIndex).getAreaName())) {
                for (int i = 0; i <= mArea01SelectIndex; i++) {
                    if (i == mArea01SelectIndex) {
                        fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("", true));
                    } else {
                        fjAreaDetailsListBeans.add(new FjAreaDetailsListBean("", false));
                    }
                }
            }
        }
        nearbyAreaAdapter.notifyDataSetChanged();//改变状态
        fjAreaList01Adapter.notifyDataSetChanged();

    }

    /**
     * 区域按钮中 01 列表的按钮是否选中处理
     *
     * @param position
     */
    private void rv_popwinArea01IsSelectData(int position) {
        // Copies the current beans, then clears and refills the shared list in place with fresh
        // beans in which only `position` is selected. Keeping the same list object keeps
        // nearbyAreaAdapter bound to it. The caller notifies the adapter.
        List<FjAreaListBean> fjAreaList01Beans = new ArrayList<>();
        for (FjAreaListBean fjAreaListBean : fjAreaListBeans) {
            fjAreaList01Beans.add(fjAreaListBean);
        }
        fjAreaListBeans.clear();

        for (int i = 0; i < fjAreaList01Beans.size(); i++) {
            if (i == position) {
                fjAreaListBeans.add(new FjAreaListBean(fjAreaList01Beans.get(i).getAreaName(), fjAreaList01Beans.get(i).getGetAreafindname(), true));
            } else {
                fjAreaListBeans.add(new FjAreaListBean(fjAreaList01Beans.get(i).getAreaName(), fjAreaList01Beans.get(i).getGetAreafindname(), false));
            }
        }
    }

    /**
     * 区域按钮中 02 列表的按钮是否选中处理
     *
     * @param position
     */
    private void rv_popwinArea02IsSelectData(int position) {
        // Same in-place rebuild for the right list: every entry is copied by name, and only
        // `position` is selected.
        List<FjAreaDetailsListBean> fjAreaDetailsListBeanList = new ArrayList<>();
        for (FjAreaDetailsListBean fjAreaListBean : fjAreaDetailsListBeans) {
            fjAreaDetailsListBeanList.add(fjAreaListBean);
        }
        fjAreaDetailsListBeans.clear();
        for (int i = 0; i < fjAreaDetailsListBeanList.size(); i++) {
            if (i == position) {
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean(fjAreaDetailsListBeanList.get(i).getAreaName(), true));
            } else {
                fjAreaDetailsListBeans.add(new FjAreaDetailsListBean(fjAreaDetailsListBeanList.get(i).getAreaName(), false));
            }
        }

    }


    // 类型弹出框
    private void initPopMenu() {
        // One popup is shared by the type list. The tab click swaps popListView's adapter and sets
        // menuIndex before showing it.
        View inflate = android.view.View.inflate(mActivity, R.layout.popwin_supplier_list, null);
        popMenu = new FixedPopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenu.setOutsideTouchable(true);
        popMenu.setBackgroundDrawable(new BitmapDrawable());
        popMenu.setFocusable(true);
        //dismiss时恢复字体和图标状态
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                supplier_list_type_tv.setTextColor(Color.parseColor("#000000"));
                // 改变浮标状态
                supplier_list_type_iv.setImageResource(R.mipmap.fenlei_weizhankai);
                supplier_list_distance_tv.setTextColor(Color.parseColor("#000000"));
                // 改变浮标状态
                supplier_list_distance_iv.setImageResource(R.mipmap.fenlei_weizhankai);
            }
        });
        popListView = inflate.findViewById(R.id.popwin_supplier_list_lv);
        inflate.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMenu.dismiss();
            }
        });
        // Both adapters wrap typeData and distanceData. getTypeData and getDistanceData clear and
        // refill those same lists, so later rebuilds reach the adapters without new instances.
        nearbyTypeAdapter = new NearbyTypeAdapter(mActivity, getTypeData());
        nearbyDistanceAdapter = new NearbyTypeAdapter(mActivity, getDistanceData());
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popMenu.dismiss();
                // Installs a new empty list object. Responses for this query are appended to it,
                // and setGroups hands it to the adapter.
                list = new ArrayList<>();
                adapter.setGroups(list);
                initDataPage = 1;  // 设置页数为1
                // Unlike refresh, a type change keeps whatever keyword is in the search box.
                mShopName = near_shop_search.getText().toString().trim();
                if (menuIndex == 0) { // 类型
                    typeIndex = position; // 设置此时Index
                    currentProduct = typeData.get(position).getName();
                    supplier_list_type_tv.setText(currentProduct);
                    // typeData is built from App.centerImageDataBeanArrayList in the same order,
                    // so the clicked position indexes the matching category there.
                    categoryid = App.centerImageDataBeanArrayList.get(position).getCategoryid(); // 根据位置去查分类Id
                    categorylevel = App.centerImageDataBeanArrayList.get(position).getCategorylevel();
                } else if (menuIndex == 1) {  //距离
                    distanceIndex = position; //设置此时Index
                    currentSort = distanceData.get(position).getName();
                    supplier_list_distance_tv.setText(currentSort);
                    if (position == 0) {
                        distance = 0; //默认不按照距离查询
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
                isFootVis = false;
                mLoadingData();
            }
        });
    }

    /**
     * Builds one entry per item of App.centerImageDataBeanArrayList, using its show name, and
     * marks only typeIndex. An index beyond the list marks nothing, and an empty source gives an
     * empty list.
     */
    private List<NearbyTypeAdaterBean> getTypeData() {

        typeData.clear();
        String[] typename = new String[App.centerImageDataBeanArrayList.size()];
        for (int i = 0; i < App.centerImageDataBeanArrayList.size(); i++) {
            typename[i] = App.centerImageDataBeanArrayList.get(i).getShowname();
        }

        for (int i = 0, length = typename.length; i < length; i++) {
            if (i == typeIndex) {//默认是0
                typeData.add(new NearbyTypeAdaterBean(typename[i], true));
                // Before initRecyclerView has looked up the tab TextView, the label is kept in
                // currentProduct, and initRecyclerView applies it.
                if (supplier_list_type_tv != null) {
                    supplier_list_type_tv.setText(typename[i]);
                } else {
                    currentProduct = typename[i];
                }

            } else {
                typeData.add(new NearbyTypeAdaterBean(typename[i], false));
            }
        }
        return typeData;
    }

    // 距离弹出框 里面默认控件
    private List<NearbyTypeAdaterBean> getDistanceData() {
        distanceData.clear();

        String[] stringArr = new String[]{"附近（智能范围）", "1km", "3km", "5km", "10km", "20km",};
        for (int i = 0, length = stringArr.length; i < length; i++) {
            if (i == distanceIndex) {
                distanceData.add(new NearbyTypeAdaterBean(stringArr[i], true));
            } else {
                distanceData.add(new NearbyTypeAdaterBean(stringArr[i], false));
            }
        }
        return distanceData;
    }

    private void initRecyclerView() {

        // The adapter also receives the presenter, and it renders `list`.
        adapter = new ShopListAdapter(mActivity, mActivity, mvpPresenter, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The tab views are looked up in the host activity's layout, not this fragment's, so that
        // layout must contain these ids.
        supplier_list_type = getActivity().findViewById(R.id.supplier_list_type);
        supplier_list_type_tv = getActivity().findViewById(R.id.supplier_list_type_tv);
        supplier_list_type_tv.setText(currentProduct);
        supplier_list_type_iv = getActivity().findViewById(R.id.supplier_list_type_iv);
        supplier_list_distance = getActivity().findViewById(R.id.supplier_list_distance);
        supplier_list_distance_tv = getActivity().findViewById(R.id.supplier_list_distance_tv);
        supplier_list_distance_iv = getActivity().findViewById(R.id.supplier_list_distance_iv);

        // While there are no groups, the adapter shows the fj_empty layout. LoadingError later
        // replaces this producer with the error view.
        adapter.setEmptyViewProducer(new HeaderViewProducer() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView = getLayoutInflater().inflate(
                        R.layout.fj_empty,
                        recyclerView,
                        false);
                return new HeaderViewProducer.HeaderViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {

            }
        });
        //类型
        supplier_list_type.setOnClickListener(v -> {
            supplier_list_type_tv.setTextColor(Color.parseColor("#2099ff"));
            // 改变浮标状态
            supplier_list_type_iv.setImageResource(R.mipmap.zhankai_xuanzhong);
            getTypeData();
            popListView.setAdapter(nearbyTypeAdapter);
            popMenu.showAsDropDown(supplier_list_type, 0, 5);
            menuIndex = 0; //设置弹出类型
        });
        //附近
        supplier_list_distance.setOnClickListener(v -> {
            supplier_list_distance_tv.setTextColor(Color.parseColor("#2099ff"));
            // 改变浮标状态
            supplier_list_distance_iv.setImageResource(R.mipmap.zhankai_xuanzhong);
            rv_popwinArea01.setAdapter(nearbyAreaAdapter);
            mvpPresenter.findShopAreaList();
        });
        //点击搜索
        near_shop_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search sends only location, keyword and category, with no distance or area,
                // using the lat/lot of the last load. Results arrive in toNearbyShopToSeach.
                // Returning true marks the search action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    hideInput();
                    //搜索功能
                    initDataPage = 1;  // 设置页数为1
                    mShopName = near_shop_search.getText().toString().trim();
                    mvpPresenter.findNearbyShopToSeach(refreshLayout, lot, lat, initDataPage, mShopName, categoryid, categorylevel);
                    return true;
                }
                return false;
            }
        });

        Drawable drawable = getResources().getDrawable(R.mipmap.sousuotubiao);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 50, 50);
        near_shop_search.setCompoundDrawables(drawable, null, null, null);
        // 初始化一次请求数据
        initDataPage = 1;
        // autoRefresh runs the onRefresh listener from initRefresh, which clears state and loads
        // page 1.
        refreshLayout.autoRefresh();
        recyclerView.setAdapter(adapter);



        // 我的车型
        ll_headerMyCar.setOnClickListener(v -> {

            if (mvpPresenter.getMyCarData() == null) {
                baseStartActivity(CarChooseActivity.class);
            } else {
                if (mvpPresenter.initLoginBean() != null) { // 已经登录
                    baseStartActivity(MyCarManageActivity.class);
                } else {
                    baseStartActivity(LoginActivity.class);
                }
            }
        });
    }

    void initRefresh() {

        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // 设置主题颜色    第一个参数背景色  第二个参数 字体颜色
        refreshLayout.setPrimaryColorsId(R.color.white, R.color.colorPrimary);


        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableScrollContentWhenRefreshed(true);
        // Lets load-more fire even when the list is shorter than the screen, for example after a
        // page with only a few shops.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableOverScrollBounce(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets everything the user has typed or paged: list, search text, page
                // and the footer flag. The category, distance and area filters are kept.
                list.clear();
                adapter.notifyDataSetChanged();
                mShopName = "";
                near_shop_search.setText(mShopName);
                initDataPage = 1; // 设置页数为1
                isFootVis = false;
                //  请求
                mLoadingData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Ignored until the first response has set isLoading to false. If the next page
                // comes back empty, toNearShopData lowers initDataPage again.
                if (!isLoading) {
                    initDataPage++;
                    //请求
                    mLoadingData();
                }
            }
        });

    }


    //强行隐藏软键盘
    protected void hideInput() {
        InputMethodManager inputMethodManager =
                (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView gives null if the window has no decor view yet. In that case there is no
        // token to hide the keyboard from, and nothing happens.
        View v = mActivity.getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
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

    @Override
    public void toNearShopData(NearbyShopBean shopBean) {
        isInitView = true;
        isLoading = false;
        if (view_Error != null) {
            view_Error.setVisibility(View.GONE);
        }

        // An empty first page clears the list, so the adapter shows its empty view.
        if (initDataPage == 1) {
            if (shopBean.getData() == null || shopBean.getData().size() == 0) { // 第一页没有查到数据时清空列表
                list.clear();
                adapter.setGroups(list);
            }
        }

        // Each shop becomes one ShopGroupBean. Its combos are split into two child lists, and the
        // current categoryid is stored with the group.
        if (shopBean.getData() != null && shopBean.getData().size() != 0) { // 产生数据 且 数据不为空
            try {
                for (int i = 0; i < shopBean.getData().size(); i++) {

                    NearbyShopBean.DataBean dataBean = shopBean.getData().get(i);
                    List<SampleChildBean> tempSampleChildBeanList = new ArrayList<>();
                    List<SampleChildBean> tempSampleChildBeanMoreList = new ArrayList<>();
                    if (shopBean.getData().size() == 0) {
                        return;
                    }
                    // Combos 0 and 1 go only to the More list; combos from index 2 on go to the
                    // other list, and combo 2 is also added to the More list. For example, five
                    // combos give More = {0, 1, 2} and the other = {2, 3, 4}.
                    for (int ii = 0; ii < shopBean.getData().get(i).getComboList().size(); ii++) {
                        if (ii < 2) {
                            tempSampleChildBeanMoreList.add(new SampleChildBean(shopBean.getData().get(i).getComboList().get(ii).getCombomoney(),
                                    shopBean.getData().get(i).getComboList().get(ii).getComboname(),
                                    shopBean.getData().get(i).getComboList().get(ii).getId(),
                                    shopBean.getData().get(i).getComboList().get(ii).getTitle(),
                                    shopBean.getData().get(i).getComboList().get(ii).getSellnum(),
                                    shopBean.getData().get(i).getComboList().get(ii).getComboshopmoney(),
                                    shopBean.getData().get(i).getComboList().get(ii)));
                        } else {  // 隐藏项目
                            tempSampleChildBeanList.add(new SampleChildBean(shopBean.getData().get(i).getComboList().get(ii).getCombomoney(),
                                    shopBean.getData().get(i).getComboList().get(ii).getComboname(),
                                    shopBean.getData().get(i).getComboList().get(ii).getId(),
                                    shopBean.getData().get(i).getComboList().get(ii).getTitle(),
                                    shopBean.getData().get(i).getComboList().get(ii).getSellnum(),
                                    shopBean.getData().get(i).getComboList().get(ii).getComboshopmoney(),
                                    shopBean.getData().get(i).getComboList().get(ii)));
                        }
                        if (ii == 2) { // 为了展示  额外增添数据
                            tempSampleChildBeanMoreList.add(new SampleChildBean(shopBean.getData().get(i).getComboList().get(ii).getCombomoney(),
                                    shopBean.getData().get(i).getComboList().get(ii).getComboname(),
                                    shopBean.getData().get(i).getComboList().get(ii).getId(),
                                    shopBean.getData().get(i).getComboList().get(ii).getTitle(),
                                    shopBean.getData().get(i).getComboList().get(ii).getSellnum(),
                                    shopBean.getData().get(i).getComboList().get(ii).getComboshopmoney(),
                                    shopBean.getData().get(i).getComboList().get(ii)));
                        }

                    }
                    list.add(new ShopGroupBean(tempSampleChildBeanList, tempSampleChildBeanMoreList, dataBean.getArea(), dataBean.getEndshoptime(), dataBean.getAddress(), dataBean.getShopnice(), dataBean.getDistance(), dataBean.getBeginshoptime(), dataBean.getIco(), dataBean.getShopname(),
                            dataBean.getShoptimestatus(), dataBean.getId(), dataBean.getCommentLevel(), dataBean.isLinkageStatus(), categoryid, dataBean.getLevel()));
                }


                adapter.setGroups(list);

                // Opens the type popup once after the first data, and again after a
                // CategoryIdEvent whose total was 1. Both flags are cleared so that later pages do
                // not reopen it.
                if (isFirstLoding || isHomeToBy) { // 第一次产生数据  则 弹出指定框 但是只弹一次
                    supplier_list_type_tv.setTextColor(Color.parseColor("#2099ff"));
                    // 改变浮标状态
                    supplier_list_type_iv.setImageResource(R.mipmap.zhankai_xuanzhong);
                    getTypeData();
                    popListView.setAdapter(nearbyTypeAdapter);
                    popMenu.showAsDropDown(supplier_list_type, 0, 5);
                    menuIndex = 0; //设置弹出类型
                    isFirstLoding = false; // 把标记修改掉
                    isHomeToBy = false;
                }
            } catch (Exception e) {
                // Any error while building the groups shows a toast, then installs the error view
                // with its retry button.
                e.printStackTrace();
                ToastUtil.setToast("数据错误");
                LoadingError();
            }
        } else {  // 产生数据为空
            // An empty first page was already handled above. For a later empty page, the page
            // number is stepped back so the next load-more asks for the same page again.
            if (initDataPage <= 1) {
            } else {
                initDataPage--;
                // Appends one footer group built from placeholder children. For example, page 3
                // empty sets the page back to 2 and adds the footer; further empty pages add
                // nothing until a refresh or filter change resets isFootVis.
                if (!isFootVis) {  //不可见才进入  有且只搜索一次
                    isFootVis = true;
                    List<SampleChildBean> tempSampleChildBeanList = new ArrayList<>();
                    List<SampleChildBean> tempSampleChildBeanList2 = new ArrayList<>();
                    tempSampleChildBeanList.add(new SampleChildBean(0, "", 0, "", 0, 0, new BaoyangTherebyShopBean.DataBean.ComboListBean()));
                    tempSampleChildBeanList2.add(new SampleChildBean(0, "", 0, "", 0, 0, new BaoyangTherebyShopBean.DataBean.ComboListBean()));
                    list.add(new ShopGroupBean(tempSampleChildBeanList, tempSampleChildBeanList2, true));
                    adapter.setGroups(list);
                }
            }
        }
    }

    // 搜索框
    @Override
    public void toNearbyShopToSeach(NearbyShopBean shopBean) {
        // The search box sets initDataPage to 1 before requesting, so search results replace the
        // list. Null data skips the loop and leaves the list empty.
        if (initDataPage <= 1) {
            list.clear();
        }
        for (int i = 0; shopBean.getData() != null && i < shopBean.getData().size(); i++) {
            NearbyShopBean.DataBean dataBean = shopBean.getData().get(i);
            List<SampleChildBean> tempSampleChildBeanList = new ArrayList<>();
            List<SampleChildBean> tempSampleChildBeanMoreList = new ArrayList<>();

            // Same combo split as in toNearShopData: combos 0..2 go to the More list, and combos 2
            // onward go to the other list.
            for (int ii = 0; ii < shopBean.getData().get(i).getComboList().size(); ii++) {
                if (ii < 2) {
                    tempSampleChildBeanMoreList.add(new SampleChildBean(shopBean.getData().get(i).getComboList().get(ii).getCombomoney(),
                            shopBean.getData().get(i).getComboList().get(ii).getComboname(),
                            shopBean.getData().get(i).getComboList().get(ii).getId(),
                            shopBean.getData().get(i).getComboList().get(ii).getTitle(),
                            shopBean.getData().get(i).getComboList().get(ii).getSellnum(),
                            shopBean.getData().get(i).getComboList().get(ii).getComboshopmoney(),
                            shopBean.getData().get(i).getComboList().get(ii)));
                } else {  // 隐藏项目
                    tempSampleChildBeanList.add(new SampleChildBean(shopBean.getData().get(i).getComboList().get(ii).getCombomoney(),
                            shopBean.getData().get(i).getComboList().get(ii).getComboname(),
                            shopBean.getData().get(i).getComboList().get(ii).getId(),
                            shopBean.getData().get(i).getComboList().get(ii).getTitle(),
                            shopBean.getData().get(i).getComboList().get(ii).getSellnum(),
                            shopBean.getData().get(i).getComboList().get(ii).getComboshopmoney(),
                            shopBean.getData().get(i).getComboList().get(ii)));
                }
                if (ii == 2) { // 为了展示  额外增添数据
                    tempSampleChildBeanMoreList.add(new SampleChildBean(shopBean.getData().get(i).getComboList().get(ii).getCombomoney(),
                            shopBean.getData().get(i).getComboList().get(ii).getComboname(),
                            shopBean.getData().get(i).getComboList().get(ii).getId(),
                            shopBean.getData().get(i).getComboList().get(ii).getTitle(),
                            shopBean.getData().get(i).getComboList().get(ii).getSellnum(),
                            shopBean.getData().get(i).getComboList().get(ii).getComboshopmoney(),
                            shopBean.getData().get(i).getComboList().get(ii)));
                }

            }
            list.add(new ShopGroupBean(tempSampleChildBeanList, tempSampleChildBeanMoreList, dataBean.getArea(), dataBean.getEndshoptime(), dataBean.getAddress(), dataBean.getShopnice(), dataBean.getDistance(), dataBean.getBeginshoptime(), dataBean.getIco(), dataBean.getShopname(),
                    dataBean.getShoptimestatus(), dataBean.getId(), dataBean.getCommentLevel(), dataBean.isLinkageStatus(), categoryid, dataBean.getLevel()));
        }
        adapter.setGroups(list);
    }

    @Override
    public void LoadingError() {
        // Builds the base class's error view for recyclerView and makes it the adapter's empty
        // view, so it shows whenever there are no groups.
        view_Error = getLoadingErrorView(recyclerView);
        LinearLayout ll_load_error_ref = view_Error.findViewById(R.id.ll_load_error_ref);
        headerViews.add(0, view_Error);
        if (headerViews.size() > 0) {
            adapter.setEmptyViewProducer(new HeaderViewProducer() {


                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new HeaderViewHolder(view_Error);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
                }
            });
        }
        // Retry keeps the current page and filters and reloads through mLoadingData, with the
        // footer flag reset.
        ll_load_error_ref.setOnClickListener(v -> { // 刷新
            isFootVis = false;
            mLoadingData();
        });
    }

    /**
     * Single entry point for nearby-shop requests. Callers set the page and filters first, and
     * this method adds the location. The result arrives in toNearShopData.
     */
    void mLoadingData() {
        MyLocationInfo locationInfo = mvpPresenter.getMyLocationInfo();
        MyCarDataBean myCarDataBean = mvpPresenter.getMyCarData();
        if (myCarDataBean != null) {
            tv_headerMyCar.setText(myCarDataBean.getBrandname() + "-" + myCarDataBean.getSeriesname() + " " + myCarDataBean.getYear() + "款");
        }
        // A cached location is used only if it has a non-empty street. Otherwise a fresh fix is
        // requested.
        if (locationInfo != null && !NullUtil.isEmpty(locationInfo.getStreet())) { //查到位置信息
            lot = locationInfo.getLongitude(); // 经纬度
            lat = locationInfo.getLatitude();
            mLocationText.setText(locationInfo.getStreet() + "");

            // Longitude is passed before latitude, in this order in both calls to findNearbyShop.
            mvpPresenter.findNearbyShop(refreshLayout, locationInfo.getLongitude(), locationInfo.getLatitude(), initDataPage, mShopName, distance, categoryid, categorylevel, mAreafindname);
        } else {
            GetLocation getLocation = new GetLocation(); // 使用的是百度地图sdk
            // The fix arrives asynchronously, and initDataPage and the filters are read when the
            // callback runs, not when the request was made. The fix is saved in the presenter so
            // that later loads use the cached branch.
            getLocation.getLocationInfo(new BDAbstractLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation location) {
                    lot = location.getLongitude(); // 经纬度
                    lat = location.getLatitude();
                    mLocationText.setText(location.getStreet());

                    MyLocationInfo myLocationInfo = new MyLocationInfo();
                    myLocationInfo.setLatitude(location.getLatitude());
                    myLocationInfo.setLongitude(location.getLongitude());
                    myLocationInfo.setAddress(location.getAddrStr());
                    myLocationInfo.setCountry(location.getCountry());
                    myLocationInfo.setProvince(location.getProvince());
                    myLocationInfo.setCity(location.getCity());
                    myLocationInfo.setDistrict(location.getDistrict());
                    myLocationInfo.setStreet(location.getStreet());
                    mvpPresenter.setMyLocationInfo(myLocationInfo); // 保存位置信息
                    mvpPresenter.findNearbyShop(refreshLayout, myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, mShopName, distance, categoryid, categorylevel, mAreafindname);
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so each visible period
        // is reported as one page view.
        MobclickAgent.onPageStart(fragmengtName); //统计页面

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmengtName); //统计页面

    }



}
