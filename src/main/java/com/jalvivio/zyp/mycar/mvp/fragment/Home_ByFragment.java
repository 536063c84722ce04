/*
 * Shows nearby shops and their combos for the user's chosen car, filtered by three CheckBoxes that
 * act as one radio group. initData registers for EventBus and sets up the refresh layout, then the
 * RecyclerView, whose autoRefresh fires onRefresh. onRefresh calls mLoadingData, which reads the
 * car and location from the presenter, fills the header, obtains a location if needed and calls
 * findTherebyShop. The presenter answers through toBaoyangThereShopData or LoadingError.
 * Refreshes, load-mores, CheckBox clicks and events all share list, initDataPage, isFirstLoad and
 * isFootVis, and every restart clears list and resets the page to 1.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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
import com.umeng.analytics.MobclickAgent;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.LoginEvent;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.activity.CarChooseActivity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MyCarManageActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.BySampleAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.mvpbean.BaoyangTherebyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_ByPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_ByView;
import com.jalvivio.zyp.mycar.util.CommonUtil;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.SampleChildBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopGroupBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home_ByFragment extends MvpFragment<Home_ByPresenter> implements Home_ByView {
    /**
     * These view fields are assigned by Home_ByFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.ll_headerMyCar)
    LinearLayout headerViewLinearLayout;
    @BindView(R.id.tv_headerMyCar)
    TextView headerViewTextView;
    @BindView(R.id.tv_youyongliang)
    TextView tv_youyongliang;
    @BindView(R.id.ll_wushujupipei)
    LinearLayout ll_wushujupipei;
    @BindView(R.id.tv_wushujupipei)
    TextView tv_wushujupipei;
    @BindView(R.id.tv_byError)
    TextView tv_byError;
    @BindView(R.id.ll_wuxuanzeaiche)
    LinearLayout ll_wuxuanzeaiche;
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    private BySampleAdapter adapter;
    @BindView(R.id.near_top_location)
    TextView mLocationText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_byRecyclerview)
    RecyclerView rv_byRecyclerview;
    @BindView(R.id.radio1)
    CheckBox radio1;
    @BindView(R.id.radio2)
    CheckBox radio2;
    @BindView(R.id.radio3)
    CheckBox radio3;
    /**
     * Shop groups gathered across pages. The list is cleared on each restart at page 1, and the
     * whole list is passed to adapter.setData after each page is added.
     */
    List<ShopGroupBean> list = new ArrayList<>();
    List<CheckBox> radios = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 on restart, incremented by load-more, and stepped
     * back when a later page fails or comes back empty.
     */
    private int initDataPage = 1;
    /**
     * Sent unchanged with every findTherebyShop call.
     */
    private int initCombotype = 1;
    /**
     * The CheckBox handlers and the isFirstLoad branch of mLoadingData set initCombolevel and
     * oiltype to the same value, 1, 2 or 3.
     */
    private int initCombolevel = 2;
    private int oiltype = 1;
    /**
     * Cleared by the first response, so later loads keep the user's CheckBox choice instead of
     * snapping back to the car's oil type.
     */
    private Boolean isFirstLoad = true;//为true时按爱车的机油类型选中按钮
    /**
     * Set once the end-of-list placeholder group has been added, so repeated empty pages add no
     * second one. onRefresh resets it.
     */
    private boolean isFootVis = false;
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private String fragmengtName = "by_f";
    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy. The @Subscribe methods below receive car,
        // login and String events on the main thread.
        EventBus.getDefault().register(this);
        thisStatusViewAttr();
        //初始化刷新加载
        initRefresh();
        initRecyclerView();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * A new car choice restarts at page 1, and isFirstLoad makes mLoadingData recheck the CheckBox
     * that matches that car's oil type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CategoryIdEvent(MyCarDataBean bean) {
        list.clear();
        initDataPage = 1;
        isFirstLoad = true;
        mLoadingData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginBeanEvent(LoginEvent loginEvent) {
        // Only a login that carries non-null data restarts the load; other login events are
        // ignored.
        if (loginEvent.getLogin().getData() != null) {
            list.clear();
            initDataPage = 1;
            isFirstLoad = true;
            mLoadingData();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String message) {
        // Only the message "1" is handled. LoadingError gets an empty message, so it ends the
        // refresh state and steps the page back but leaves tv_byError's text as it was.
        if (message.equals("1")) {
            LoadingError("");
            list.clear();
            headerViewTextView.setText("车型选择");
            tv_youyongliang.setText("请先选择您的爱车");
            ll_wuxuanzeaiche.setVisibility(View.VISIBLE);
            ll_wushujupipei.setVisibility(View.GONE);

        }

    }
    /**
     * Each CheckBox unchecks all three through CommonUtil.unCheck, checks itself and sets level
     * and oil type to its own number, 1, 2 or 3. It then restarts from page 1 through autoRefresh,
     * which ends in onRefresh.
     */
    void initRecyclerView() {
        adapter = new BySampleAdapter(mActivity, mActivity, this, mvpPresenter);
        rv_byRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_byRecyclerview.addItemDecoration(new SpacesItemDecoration(15));
        radios.add(radio1);
        radios.add(radio2);
        radios.add(radio3);
        radio1.setOnClickListener(view -> {
            CommonUtil.unCheck(radios);
            radio1.setChecked(true);
            initCombolevel = 1;
            oiltype = 1;
            initDataPage = 1;
            list.clear();
            isFootVis = false;
            refreshLayout.autoRefresh();
        });
        radio2.setOnClickListener(view -> {
            CommonUtil.unCheck(radios);
            radio2.setChecked(true);
            initCombolevel = 2;
            oiltype = 2;
            initDataPage = 1;
            list.clear();
            isFootVis = true;
            refreshLayout.autoRefresh();
        });
        radio3.setOnClickListener(view -> {
            CommonUtil.unCheck(radios);
            radio3.setChecked(true);
            initCombolevel = 3;
            oiltype = 3;
            initDataPage = 1;
            list.clear();
            isFootVis = true;
            refreshLayout.autoRefresh();
        });
        headerViewLinearLayout.setOnClickListener(view -> {
            // Tapping the header opens CarChooseActivity when no car is chosen,
            // MyCarManageActivity when a car is chosen and the user is logged in, and
            // LoginActivity when a car is chosen but the user is not logged in.
            if (mvpPresenter.getMyCarData() == null) {
                baseStartActivity(CarChooseActivity.class);
            } else if (mvpPresenter.initLoginBean() != null) {
                baseStartActivity(MyCarManageActivity.class);
            } else {
                baseStartActivity(LoginActivity.class);
            }
        });
        rv_byRecyclerview.setAdapter(adapter);
        // The initial load. autoRefresh relies on the refresh listener, which is why initData
        // calls initRefresh before this method.
        refreshLayout.autoRefresh();
    }
    void initRefresh() {

        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        //设置主题颜色
        refreshLayout.setPrimaryColorsId(R.color.white, R.color.colorPrimary);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh restarts at page 1 and allows one placeholder group again.
                list.clear();
                initDataPage = 1;
                isFootVis = false;
                mLoadingData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableOverScrollBounce(false);
        //设置加载数据监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Asks for the next page. If that page fails or is empty, the response handlers
                // step initDataPage back, so the next pull asks for the same page again.
                initDataPage++;
                mLoadingData();
            }
        });
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_by;
    }
    @Override
    public void showLoading(String message) {
        showBaseLoading(message);
    }
    /**
     * Public entry point that does the same as the load-more listener.
     */
    public void mLoadData() {
        initDataPage++;
        mLoadingData();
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
    public void toBaoyangThereShopData(BaoyangTherebyShopBean bean) {
        // Stops both indicators, then picks the empty-state panel, then adds the page. isFirstLoad
        // is cleared even when bean is null.
        isFirstLoad = false;
        refreshLayout.finishRefresh();//结束刷新数据
        refreshLayout.finishLoadMore();//结束加载更多
        // The no-match panel appears only for an empty first page. Its text compares the car's oil
        // type with the selected oiltype. For example, car type 3 with oiltype 1 or 2 gets the
        // "not recommended" text, and with oiltype 3 the "no matching oil" text. Type 0 always
        // gets "not recommended" and type 1 always gets "no matching oil".
        if (bean != null && bean.getData() != null && bean.getData().size() == 0 && initDataPage == 1) {
            MyCarDataBean myCarBrandBeans = mvpPresenter.getMyCarData();
            if(myCarBrandBeans!=null) {
                if (myCarBrandBeans.getOiltype() == 0) {
                    tv_wushujupipei.setText("爱车原厂不建议使用该类机油");
                }
                if (myCarBrandBeans.getOiltype() == 1) {
                    tv_wushujupipei.setText("暂无匹配油品");
                }
                if (myCarBrandBeans.getOiltype() == 2) {
                    if (oiltype == 1) {
                        tv_wushujupipei.setText("爱车原厂不建议使用该类机油");
                    } else {
                        tv_wushujupipei.setText("暂无匹配油品");
                    }
                }
                if (myCarBrandBeans.getOiltype() == 3) {
                    if (oiltype == 1 || oiltype == 2) {
                        tv_wushujupipei.setText("爱车原厂不建议使用该类机油");
                    } else {
                        tv_wushujupipei.setText("暂无匹配油品");
                    }
                }
            }
            ll_wushujupipei.setVisibility(View.VISIBLE);
            ll_wuxuanzeaiche.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            ll_wushujupipei.setVisibility(View.GONE);
            ll_wuxuanzeaiche.setVisibility(View.GONE);
        }
        //没有数据返回
        if (bean == null) {
            ToastUtil.setToast("网络请求失败，请检查您的网络设置！");
        } else {
            //数据返回
            if (bean.getData() != null && bean.getData().size() != 0) {
                // Each shop becomes one ShopGroupBean. Its second child list holds one
                // SampleChildBean per combo, and the first child list passed in stays empty.
                for (int i = 0; i < bean.getData().size(); i++) {
                    BaoyangTherebyShopBean.DataBean beans = bean.getData().get(i);
                    ArrayList<SampleChildBean> list = new ArrayList<>();
                    List<SampleChildBean> list1 = new ArrayList<>();
                    for (BaoyangTherebyShopBean.DataBean.ComboListBean comboBean : bean.getData().get(i).getComboList()) {
                        list1.add(new SampleChildBean(comboBean.getCombomoney(), comboBean.getComboname(), comboBean.getId(), comboBean.getTitle(), comboBean.getSellnum(), comboBean.getComboshopmoney(), comboBean));
                    }
                    this.list.add(new ShopGroupBean(list, list1, beans.getArea(), beans.getEndshoptime(), beans.getAddress(), beans.getShopnice(), beans.getDistance(), beans.getBeginshoptime(), beans.getIco(), beans.getShopname(), beans.getShoptimestatus(), beans.getId(), beans.getCommentLevel(), beans.isLinkageStatus(), 0, beans.getLevel()));
                }
                // The whole gathered list is handed over on every page, not only the new groups.
                adapter.setData(list);
            } else {
                //上拉加载返回后为空
                if (initDataPage > 1) {
                    // An empty later page steps the counter back, for example from 4 to 3, so the
                    // next pull asks for page 4 again. An empty page 1 adds nothing beyond the
                    // panel.
                    --initDataPage;
                    if (!isFootVis) {
                        isFootVis = true;
                        List<SampleChildBean> list = new ArrayList<>();
                        List<SampleChildBean> list1 = new ArrayList<>();
                        list.add(new SampleChildBean(0, "", 0, "", 0, 0, new BaoyangTherebyShopBean.DataBean.ComboListBean()));
                        list1.add(new SampleChildBean(0, "", 0, "", 0, 0, new BaoyangTherebyShopBean.DataBean.ComboListBean()));
                        // The placeholder group uses the three-argument constructor with blank
                        // child beans, and isFootVis limits it to one per refresh.
                        this.list.add(new ShopGroupBean(list, list1, true));

                        adapter.setData(this.list);
                    }
                }
            }
        }
    }
    @Override
    public void LoadingError(String message) {
        // Failure ends both indicators with false and undoes a load-more's increment. For example,
        // if page 3 fails the counter goes back to 2, while page 1 stays 1.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        if (initDataPage > 1) {
            --initDataPage;
        }
        ll_wuxuanzeaiche.setVisibility(View.VISIBLE);
        ll_wushujupipei.setVisibility(View.GONE);
        // When NullUtil.isEmpty reports the message as empty, tv_byError keeps its previous text.
        if (!NullUtil.isEmpty(message)) {
            tv_byError.setText(message);
        }
        // Tapping the error panel retries the failed page: a failed load-more stepped the page back
        // above, so it steps forward again while earlier pages are listed. isFootVis is set first,
        // so an empty answer will not append the placeholder group.
        ll_wuxuanzeaiche.setOnClickListener(view -> {
            isFootVis = true;
            if (!list.isEmpty()) {
                initDataPage++;
            }
            mLoadingData();
        });

    }

    /**
     * Updates the header from presenter state and then sends findTherebyShop. Without a car it
     * shows the error panel, ends the refresh and opens MyCarManageActivity if the user is logged
     * in, else CarChooseActivity, and sends no request.
     */
    void mLoadingData() {


        MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
        if (myLocationInfo == null) {
            mLocationText.setText("正在定位...");
        } else {
            mLocationText.setText(myLocationInfo.getStreet());
        }


        MyCarDataBean myCarBrandBeans = mvpPresenter.getMyCarData();
        if (myCarBrandBeans != null) {
            // For brand A, series B and year Y the header reads "A-B Y款".
            headerViewTextView.setText(myCarBrandBeans.getBrandname() + "-" + myCarBrandBeans.getSeriesname() + " " + myCarBrandBeans.getYear() + "款");
            String oilSize = "";
            String oilParam = "";
            // When oilsize is empty, oilSize stays "", so the viscosity sentence below is skipped
            // and the no-reference text remains.
            if (NullUtil.isEmpty(myCarBrandBeans.getOilsize())) {
                tv_youyongliang.setText("爱车原厂暂无参考机油用量");
            } else {
                oilSize = myCarBrandBeans.getOilsize();
            }
            // On the first load, or after a car change or login, the CheckBox matching the car's
            // oil type is checked. A type other than 2 or 3 falls back to radio1, and
            // initCombolevel then copies oiltype.
            if (isFirstLoad) {
                if (myCarBrandBeans.getOiltype() == 1) {
                    CommonUtil.unCheck(radios);
                    radio1.setChecked(true);
                    oiltype = 1;
                } else if (myCarBrandBeans.getOiltype() == 2) {
                    CommonUtil.unCheck(radios);
                    radio2.setChecked(true);
                    oiltype = 2;
                } else if (myCarBrandBeans.getOiltype() == 3) {
                    CommonUtil.unCheck(radios);
                    radio3.setChecked(true);
                    oiltype = 3;
                } else {
                    CommonUtil.unCheck(radios);
                    radio1.setChecked(true);
                    oiltype = 1;
                }
                initCombolevel = oiltype;
            }
            // oilParam comes from the getter that matches oiltype and stays "" for any value
            // outside 1–3.
            if (oiltype == 1) {
                oilParam = myCarBrandBeans.getOilparam1();
            } else if (oiltype == 2) {
                oilParam = myCarBrandBeans.getOilparam2();
            } else if (oiltype == 3) {
                oilParam = myCarBrandBeans.getOilparam3();
            }


            if (!NullUtil.isEmpty(oilSize))
                tv_youyongliang.setText("爱车原厂参考机油粘度为" + oilParam + "，用量为" + oilSize + "L。");
            // With no stored location, or one with an empty street, a GetLocation lookup runs and
            // the request is sent from its callback after the result is saved in the presenter.
            // Otherwise the stored coordinates are used at once.
            if (myLocationInfo == null || NullUtil.isEmpty(myLocationInfo.getStreet())) {

                new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {

                        mLocationText.setText(bdLocation.getStreet());


                        MyLocationInfo myLocationInfo = new MyLocationInfo();
                        myLocationInfo.setLatitude(bdLocation.getLatitude());
                        myLocationInfo.setLongitude(bdLocation.getLongitude());
                        myLocationInfo.setAddress(bdLocation.getAddrStr());
                        myLocationInfo.setCountry(bdLocation.getCountry());
                        myLocationInfo.setProvince(bdLocation.getProvince());
                        myLocationInfo.setCity(bdLocation.getCity());
                        myLocationInfo.setDistrict(bdLocation.getDistrict());
                        myLocationInfo.setStreet(bdLocation.getStreet());
                        mvpPresenter.setMyLocationInfo(myLocationInfo);
                        // Reads the page, level and oil type fields as they are when the callback
                        // fires, so a CheckBox change made while locating shapes this request.
                        mvpPresenter.findTherebyShop(myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, initCombotype, initCombolevel, oiltype);

                    }
                });

            } else {
                mLocationText.setText(myLocationInfo.getStreet());
                mvpPresenter.findTherebyShop(myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, initCombotype, initCombolevel, oiltype);

            }
        } else {
            ll_wuxuanzeaiche.setVisibility(View.VISIBLE);
            ll_wushujupipei.setVisibility(View.GONE);
            tv_youyongliang.setText("请先选择您的爱车");
            if (mvpPresenter.initLoginBean() != null) {
                baseStartActivity(MyCarManageActivity.class);
                refreshLayout.finishRefresh();
            } else {
                baseStartActivity(CarChooseActivity.class);
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause bracket this page for MobclickAgent under fragmengtName.
        MobclickAgent.onPageStart(fragmengtName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmengtName);
    }
}
