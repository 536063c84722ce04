/*
 * Shows a paged, pull-to-refresh list of coupons that can be claimed, and sends each page request
 * to the presenter. The presenter answers through getCouponsList for the first page and through
 * getCouponsListToPage for later pages. The datas list is shared with the adapter by reference, so
 * each change to it is followed by notifyDataSetChanged. initDataPage holds the last page asked
 * for. A pull-down refresh, or a claim reported with code 200 through setSaveCoupon, clears the
 * list and resets it to 1 before reloading. The toolbar action opens the user's own coupons when
 * logged in, and the login screen otherwise.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.CouponCenterAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CouponCenterListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.presenter.CouponCenterPresenter;
import com.jalvivio.zyp.mycar.mvp.view.CouponCenterView;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterActivity extends MvpActivity<CouponCenterPresenter> implements CouponCenterView {

    @BindView(R.id.rv_coupon_center)
    RecyclerView rv_coupon_center;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter in initRecyclerView. Results are appended to this same
     * object rather than replacing it, so the adapter keeps pointing at live data.
     */
    List<CouponCenterListBean.LGeneralVolumeListBean> datas = new ArrayList<>();
    private CouponCenterAdapter adapter;
    /**
     * Page number of the most recent request. It starts at 1 and rises by one on each load-more.
     */
    private int initDataPage = 1;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_coupon_center;
    }
    @Override
    public void initView() {
        mTitleWhiteOrBlack("领券中心");
        initRecyclerView();
        initRefresh();
    }
    void initRecyclerView(){
        LinearLayoutManager manager =new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_coupon_center.setLayoutManager(manager);
        rv_coupon_center.addItemDecoration(new SpacesItemDecoration(15));
        adapter = new CouponCenterAdapter(R.layout.coupon_center_item, datas, mvpPresenter);
        // The empty-state layout shows whenever datas has no items, for example right after a
        // refresh clears it.
        adapter.setEmptyView(R.layout.my_coupon_error, rv_coupon_center);

        rv_coupon_center.setAdapter(adapter);
    }
    void initRefresh(){
        //上拉加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request stops rows from the old first page from appearing
                // twice once page 1 arrives again.
                datas.clear();
                adapter.notifyDataSetChanged();
                initDataPage=1;
                mvpPresenter.getDiscountsTicket(initDataPage);
            }

        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request. getCouponsListToPage steps it back when the
                // reply is empty, so the next pull asks for the same page again. Example: pages 1
                // to 3 are loaded, a pull asks for 4, and an empty reply sets the counter back to
                // 3.
                initDataPage++;
                mvpPresenter.getDiscountsTicketToPage(initDataPage);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // autoRefresh fires the refresh listener set in initRefresh, so the first page loads
        // through the same path as a manual pull-down.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.toolbar_title1})
    public void onClicks(View view){
        switch (view.getId()){
            case R.id.toolbar_title1:
                //进入领券中心的优惠券
                if(mvpPresenter.initLogin()){
                    Intent intent=new Intent(mActivity,CouponsActivity.class);
                    // This flag tells CouponsActivity it was opened from here, so its toolbar
                    // action finishes back to this screen instead of opening another coupon
                    // center.
                    intent.putExtra("CenterGoTo",true);
                    baseStartActivity(intent);
                }else {
                    baseStartActivity(LoginActivity.class);
                }

                break;
        }
    }
    @Override
    protected CouponCenterPresenter createPresenter() {
        return new CouponCenterPresenter(this);
    }
    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    public void getCouponsList(CouponCenterListBean bean) {
        // Stops the header animation. The new items are appended after whatever datas already
        // holds.
        refreshLayout.finishRefresh();
        for (CouponCenterListBean.LGeneralVolumeListBean lGeneralVolumeListBean : bean.getLGeneralVolumeList()) {
            datas.add(lGeneralVolumeListBean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getCouponsListToPage(CouponCenterListBean bean) {
        refreshLayout.finishLoadMore();
        // An empty page undoes the increment made in onLoadMore, so paging does not run past the
        // last real page.
        if(bean.getLGeneralVolumeList().size()<=0){
            initDataPage--;
        }else {
            for (CouponCenterListBean.LGeneralVolumeListBean lGeneralVolumeListBean : bean.getLGeneralVolumeList()) {
                datas.add(lGeneralVolumeListBean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSaveCoupon(SaveCouponBean bean) {
        if(!NullUtil.isEmpty(bean.getMsg())){
            ToastUtil.setToast(bean.getMsg());
        }
        // Only code 200 triggers the reload from page 1. Any non-empty message is toasted whatever
        // the code.
        if(bean.getCode()==200){
            datas.clear();
            adapter.notifyDataSetChanged();
            initDataPage=1;
            mvpPresenter.getDiscountsTicket(initDataPage);
        }
    }

    @Override
    public void toUsableShopActivity(int ticketid) {
        // The ticket id is passed under the key "ticketid".
        Intent intent=new Intent(mActivity, UsableShopActivity.class);
        intent.putExtra("ticketid",ticketid);
        baseStartActivity(intent);
    }
}
