/*
 * Lists the user's coupons of one of three kinds, chosen with a radio group, with pull-to-refresh
 * and load-more paging through the presenter's getMycoupon(type, page). Results arrive in
 * toGetMycoupon, which appends them to the list shared with the adapter. It then re-enables the
 * radio buttons one second later; until then they stay disabled, so another kind cannot be picked
 * while a load is pending. initType and initPage carry the current kind and page between the
 * listeners. The toolbar action returns to the coupon center or opens it, depending on how this
 * screen was started.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.MyCouponsAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MycouponsBean;
import com.jalvivio.zyp.mycar.mvp.presenter.CouponsPresenter;
import com.jalvivio.zyp.mycar.mvp.view.CouponsView;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends MvpActivity<CouponsPresenter> implements CouponsView {

    @BindView(R.id.rv_coupons)
    RecyclerView rv_coupons;
    @BindView(R.id.rg_oper)
    RadioGroup rg;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Shared by reference with the adapter, and each result page is appended here.
     */
    List<MycouponsBean.GiftbagBean> list=new ArrayList<>();
    private  MyCouponsAdapter adapter;
    private int initPage=1;
    /**
     * Kind of coupon requested. It is 1, 2 or 3 according to the checked radio button, is sent to
     * getMycoupon, and is stamped on each returned item.
     */
    private  int initType=1;
    //从领券中心进入
    private boolean isCenterGoTo=false;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_coupons;
    }

    @Override
    public void initView() {

        mTitleWhiteOrBlack("优惠券");
        // True only when CouponCenterActivity started this screen with the "CenterGoTo" extra. The
        // default is false.
        isCenterGoTo = getIntent().getBooleanExtra("CenterGoTo",false);
        adapter = new MyCouponsAdapter(R.layout.my_coupons_item, list, mvpPresenter);
        rv_coupons.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_coupons.addItemDecoration(new SpacesItemDecoration(15));
        adapter.setEmptyView(R.layout.my_coupon_error, rv_coupons);
        // The buttons start disabled and are first enabled after a result reaches toGetMycoupon.
        disableRadioGroup(rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Disabled again on every switch until the new kind's result arrives. Any checked
                // id not listed below leaves the list cleared with no reload.
                disableRadioGroup(rg);
                //删除数据
                list.clear();
                initPage=1;
                switch (checkedId){
                    case R.id.rd_yizhuce:
                        initType = 1;
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.rd_weizhuce:
                        initType = 2;
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.rd_zongshouru:
                        initType = 3;
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });

        rv_coupons.setAdapter(adapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                initPage=1;
                mvpPresenter.getMycoupon(initType,initPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter only grows here. It goes back to 1 on a refresh or a kind switch.
                initPage++;
                mvpPresenter.getMycoupon(initType,initPage);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 through the refresh listener each time the user returns to this
        // screen, for example from UsableShopActivity.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.toolbar_title1})
    public void onClicks(View view){
        switch (view.getId()){
            case R.id.toolbar_title1:
                // When opened from the coupon center, finishing returns to it instead of stacking
                // another copy.
                if(isCenterGoTo){
                    finish();
                }else {
                    baseStartActivity(CouponCenterActivity.class);
                }

                break;
        }
    }

    @Override
    protected CouponsPresenter createPresenter() {
        return new CouponsPresenter(this);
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
    public void toGetMycoupon(MycouponsBean bean,int type) {
        // Both finish calls run because this one callback serves both refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        for (MycouponsBean.GiftbagBean giftbagBean : bean.getGiftbag()) {
            // The type passed back is stored on each item before it is added to the list.
            giftbagBean.setLoadType(type);
            list.add(giftbagBean);
        }
        adapter.notifyDataSetChanged();
        // new Handler() posts to the calling thread's looper, so this callback must run on a
        // looper thread. The buttons come back after the one-second delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enableRadioGroup(rg);
            }
        },1000);
    }

    @Override
    public void toUsableShopActivity(int ticketid) {
        Intent intent=new Intent(mActivity, UsableShopActivity.class);
        intent.putExtra("ticketid",ticketid);
        baseStartActivity(intent);
    }
    //禁用RadioGroup内部RadioButton
    public  void disableRadioGroup(RadioGroup inRadio) {
        // Only the group's direct children are changed.
        for (int i = 0; i < inRadio.getChildCount(); i++) {
            inRadio.getChildAt(i).setEnabled(false);
        }
    }
    //启用RadioGroup内部RadioButton
    public  void enableRadioGroup(RadioGroup inRadio) {
        for (int i = 0; i < inRadio.getChildCount(); i++) {
            inRadio.getChildAt(i).setEnabled(true);
        }
    }
}
