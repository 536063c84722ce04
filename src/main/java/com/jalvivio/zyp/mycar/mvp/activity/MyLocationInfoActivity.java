/*
 * Lists the user's saved addresses in a RecyclerView with the default entry (addressstatus 1) on
 * top, and keeps the presenter's cached current location in step with that default. initView sets
 * up the list and asks the presenter for addresses. The presenter answers through
 * tofindMyLocation, which reorders mDateList and hands it to the adapter. When no entry is the
 * default, it promotes the first one and asks again. onRestart and toDeleteMyAddress also
 * re-query, so the list follows changes made in the add screen or by a delete.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.MyLocation_ItemAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.presenter.MyLocationInfoPresenter;
import com.jalvivio.zyp.mycar.mvp.view.MyLocationInfoView;
import com.jalvivio.zyp.mycar.util.LinearLayoutManagerUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyLocationInfoActivity extends MvpActivity<MyLocationInfoPresenter> implements MyLocationInfoView {


    @BindView(R.id.rv_myLocation)
    RecyclerView rv_myLocation;
    /**
     * Given to the adapter at construction and refilled in place by tofindMyLocation, which then
     * passes this same list to setData.
     */
    private List<MyLocationDataBean.DataBean> mDateList = new ArrayList<>();
    private MyLocation_ItemAdapter myCarManage_itemAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_location;
    }

    @Override
    public void initView() {
        // The right-hand title action opens AddMyLocationInfoActivity; on returning, onRestart
        // re-queries so a newly added address shows up.
        mTitleWhiteOrBlack("我的地址", "新增地址", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity(AddMyLocationInfoActivity.class);
            }
        });
        rv_myLocation.setLayoutManager(LinearLayoutManagerUtil.LinearLayoutManagerUtil(mActivity));
        rv_myLocation.setHasFixedSize(true);
        rv_myLocation.setNestedScrollingEnabled(false);
        myCarManage_itemAdapter = new MyLocation_ItemAdapter(mDateList, mActivity, mvpPresenter, mActivity);
        rv_myLocation.setAdapter(myCarManage_itemAdapter);
        // First load; the result arrives in tofindMyLocation.
        mvpPresenter.findMyLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mvpPresenter.findMyLocation();
    }

    @Override
    public void tofindMyLocation(MyLocationDataBean myLocationDataBean) {
        // An empty result clears the cached location because no default can be chosen; the rest of
        // the method then leaves the list empty and saves nothing.
        if (myLocationDataBean.getData().size() == 0) {
            mvpPresenter.baseSaveNullMyLocationToData();
        }
        mDateList.clear();
        MyLocationDataBean.DataBean first = null;
        // First pass finds the default entry and writes it to the cached location; if several
        // entries have status 1, the last one is the one kept and shown.
        for (MyLocationDataBean.DataBean myLocationData : myLocationDataBean.getData()) {
            if (myLocationData.getAddressstatus() == 1) {
                first = myLocationData;
                mvpPresenter.baseSaveMyLocationToData(first.getId(), first.getLatitude(), first.getLongitude(), first.getArea(), first.getAddress(), first.getPhone(), first.getSex(), first.getName());
            }
        }
        if (first != null) {
            mDateList.add(0, first);
        }


        // Second pass appends the non-default entries in server order, so [A(0), B(1), C(0)]
        // becomes [B, A, C].
        for (MyLocationDataBean.DataBean myLocationData : myLocationDataBean.getData()) {
            if (myLocationData.getAddressstatus() != 1) {
                mDateList.add(myLocationData);
            }
        }
        // default_id stays 0 when no entry has addressstatus 1, which selects the promotion branch
        // below.
        int default_id = 0;
        for (MyLocationDataBean.DataBean data : mDateList) {
            if (data.getAddressstatus() == 1) {
                default_id = data.getId();
            }
        }
        myCarManage_itemAdapter.setData(mDateList);
        if (default_id == 0) {
            // With no default, the first entry is saved to the server with status 1, cached
            // locally, and the list fetched again. For [A(0), C(0)], A is saved as default; if the
            // server records it, the next response carries A with status 1 and this branch is not
            // taken again.
            if (mDateList.size() > 0) {
                mvpPresenter.saveMyAddress(mDateList.get(0).getId(), mDateList.get(0).getArea(), mDateList.get(0).getAddress(), 1
                        , mDateList.get(0).getAddresstype(), mDateList.get(0).getSex(), mDateList.get(0).getLatitude(), mDateList.get(0).getLongitude(), mDateList.get(0).getPhone(), mDateList.get(0).getName());
                mvpPresenter.baseSaveMyLocationToData(mDateList.get(0).getId(), mDateList.get(0).getLatitude(), mDateList.get(0).getLongitude(), mDateList.get(0).getArea(), mDateList.get(0).getAddress(), mDateList.get(0).getPhone(), mDateList.get(0).getSex(), mDateList.get(0).getName());
                mvpPresenter.findMyLocation();
            }
        }

    }


    @Override
    public void toDeleteMyAddress(Publicbean publicbean) {
        // After a delete the cached location is cleared and the list re-fetched, and that fetch
        // caches the default again if one remains.
        ToastUtil.setToast(publicbean.getMsg());
        mvpPresenter.baseSaveNullMyLocationToData();
        mvpPresenter.findMyLocation();

    }

    @Override
    public void toAddLocationData(Publicbean publicbean) {

    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected MyLocationInfoPresenter createPresenter() {
        return new MyLocationInfoPresenter(this);
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

}
