/*
 * Lists, page by page, the shops where a ticket can be used, each shop grouped with its combos;
 * the ticket id comes from the "ticketid" extra, 1 when absent. Pull-to-refresh clears the list
 * and restarts at page 1, while load-more asks for the next page. Both go through mLoadingData,
 * which takes the location cached in the presenter or fetches one first, then calls
 * findUseTicketShop with the page, shop name and ticket id. The answer arrives in
 * tofindUseTicketShopData, which appends to the shared list and hands it to the adapter.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.UsableShopDataAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UsableShopBean;
import com.jalvivio.zyp.mycar.mvp.presenter.UsableShopPresenter;
import com.jalvivio.zyp.mycar.mvp.view.UsableShopView;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.SampleChildBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopGroupBean;

import java.util.ArrayList;
import java.util.List;

public class UsableShopActivity extends MvpActivity<UsableShopPresenter> implements UsableShopView {

    @BindView(R.id.rv_usableShop)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_status_bar)
    View view_status_bar;

    /**
     * Starts true so load-more is ignored until the first response; only tofindUseTicketShopData
     * changes it, to false.
     */
    private boolean isLoading = true;
    private String mShopName = "";
    /**
     * Page to request; raised on load-more and lowered again when that page comes back empty.
     */
    private int initDataPage = 1;
    UsableShopDataAdapter adapter;
    /**
     * Passed to the adapter through setData; refresh clears it and each response appends to it.
     */
    List<ShopGroupBean> list = new ArrayList<>();
    private int ticketid = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_usableshop;
    }
    @Override
    public void initView() {
        mTitleWhiteOrBlack("可用店铺");
        //初始化传递而来的ticketId
        ticketid = getIntent().getIntExtra("ticketid", 1);
        initRefresh();
        initRecyclerView();
    }

    void initRefresh() {

        //配置刷新控件
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The list is cleared before reloading so page 1 is not appended to old shops, and
                // the shop name filter resets to empty.
                list.clear();
                adapter.setData(list);
                mShopName = "";
                initDataPage = 1;
                mLoadingData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (!isLoading) {
                    initDataPage++;
                    mLoadingData();
                }
            }
        });
        // autoRefresh triggers the refresh listener above, which performs the first load.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new UsableShopDataAdapter(mActivity, mActivity, mvpPresenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({})
    public void onClicks(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    /**
     * An empty first page clears the list, while a non-empty page is appended. Example: an empty
     * page 3 lowers initDataPage to 2, so the next load-more asks for page 3 again.
     */
    @Override
    public void tofindUseTicketShopData(UsableShopBean model) {
        isLoading = false;
        if (initDataPage == 1 && (model.getData() == null || model.getData().size() == 0)) {
            list.clear();
            adapter.setData(list);
        }
        if (model.getData() != null && model.getData().size() != 0) {
            for (int i = 0; i < model.getData().size(); i++) {
                UsableShopBean.DataBean mDataBean = model.getData().get(i);
                List<SampleChildBean> childBeans = new ArrayList<>();
                List<SampleChildBean> beans = new ArrayList<>();
                // Combos are split by index: indexes 0 to 2 go into beans and indexes 2 and up
                // into childBeans, so the third combo lands in both. Example: five combos c0..c4
                // give beans [c0,c1,c2] and childBeans [c2,c3,c4]; two combos leave childBeans
                // empty.
                for (int i1 = 0; i1 < model.getData().get(i).getComboList().size(); i1++) {
                    UsableShopBean.DataBean.ComboListBean mBean = model.getData().get(i).getComboList().get(i1);
                    if (i1 < 2) {
                        beans.add(new SampleChildBean(mBean.getCombomoney(), mBean.getComboname(), mBean.getId(), mBean.getTitle(), mBean.getSellnum(), mBean.getComboshopmoney(), mBean));
                    } else {
                        childBeans.add(new SampleChildBean(mBean.getCombomoney(), mBean.getComboname(), mBean.getId(), mBean.getTitle(), mBean.getSellnum(), mBean.getComboshopmoney(), mBean));
                    }
                    if (i1 == 2) {
                        beans.add(new SampleChildBean(mBean.getCombomoney(), mBean.getComboname(), mBean.getId(), mBean.getTitle(), mBean.getSellnum(), mBean.getComboshopmoney(), mBean));
                    }
                }
                list.add(new ShopGroupBean(childBeans, beans, mDataBean.getArea(), mDataBean.getEndshoptime(), mDataBean.getAddress(), mDataBean.getShopnice(), mDataBean.getDistance(), mDataBean.getBeginshoptime(), mDataBean.getIco(), mDataBean.getShopname(), mDataBean.getShoptimestatus(), mDataBean.getId(), mDataBean.getCommentLevel(), mDataBean.isLinkageStatus(), 0, mDataBean.getLevel()));
            }
            adapter.setData(list);
        }else {
            if (initDataPage > 1) {
                initDataPage--;
            }
        }
    }

    @Override
    protected UsableShopPresenter createPresenter() {
        return new UsableShopPresenter(this);
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }


    /**
     * 刷新数据
     */
    void mLoadingData() {
        // A location counts as cached only when it exists with a non-empty street. Otherwise a
        // fresh one is fetched, stored in the presenter for later loads, and the request is sent
        // from the callback, using initDataPage and mShopName as they are at that moment.
        MyLocationInfo mMyLocationInfo = mvpPresenter.getMyLocationInfo();
        if(mMyLocationInfo == null || NullUtil.isEmpty(mMyLocationInfo.getStreet())){
            /**走定位方法*/
            new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    MyLocationInfo myLocationInfo = new MyLocationInfo();
                    myLocationInfo.setLatitude(location.getLatitude());
                    myLocationInfo.setLongitude(location.getLongitude());
                    myLocationInfo.setAddress(location.getAddrStr());
                    myLocationInfo.setCountry(location.getCountry());
                    myLocationInfo.setProvince(location.getProvince());
                    myLocationInfo.setCity(location.getCity());
                    myLocationInfo.setDistrict(location.getDistrict());
                    myLocationInfo.setStreet(location.getStreet());
                    mvpPresenter.setMyLocationInfo(myLocationInfo);
                    mvpPresenter.findUseTicketShop(refreshLayout, myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, mShopName, ticketid);
                }
            });
        }else{
            mvpPresenter.findUseTicketShop(refreshLayout, mMyLocationInfo.getLongitude(), mMyLocationInfo.getLatitude(), initDataPage, mShopName, ticketid);
        }
    }
}
