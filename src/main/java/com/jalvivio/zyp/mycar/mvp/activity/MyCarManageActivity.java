/*
 * Lists the user's cars with the selected one first and keeps the list in step with changes.
 * initView records the cached car name and gives the adapter the shared mDateList. initData
 * subscribes to RxBus and EventBus for MyCarDataBean events and asks the presenter for the cars,
 * as onRestart also does. Results arrive in tofindMyCar, which reorders the list, caches the
 * selected car and picks a default when none is selected. onDestroy ends both subscriptions, then
 * posts "1" on EventBus when no car is cached, or the cached car when its name differs from the
 * one seen on entry.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.MyCarManage_ItemAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.presenter.MyCarManagePresenter;
import com.jalvivio.zyp.mycar.mvp.view.MyCarManageView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.LinearLayoutManagerUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCarManageActivity extends MvpActivity<MyCarManagePresenter> implements MyCarManageView {

    @BindView(R.id.rv_myCar)
    RecyclerView rv_myCar;
    @BindView(R.id.ll_addCar)
    LinearLayout ll_addCar;
    @BindView(R.id.btn_addCar)
    Button btn_addCar;

    private MyCarManage_ItemAdapter myCarManage_itemAdapter;
    /**
     * The same list object is handed to the adapter and refilled in place by tofindMyCar.
     */
    private List<MyCarBean.DataBean> mDateList = new ArrayList<>();
    /**
     * Car name at screen entry, compared in onDestroy to decide whether to announce a change.
     */
    private String mCarName = "";
    private Disposable mBusDisposable;

    @Override
    protected MyCarManagePresenter createPresenter() {
        return new MyCarManagePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mycar_manage;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("爱车管理");
        MyCarDataBean myCarDataBean = mvpPresenter.getMyCarData();
        if (myCarDataBean != null)
            mCarName = myCarDataBean.getName();

        // RecyclerView的初始化赋值
        rv_myCar.setLayoutManager(LinearLayoutManagerUtil.LinearLayoutManagerUtil(mActivity));
        rv_myCar.setHasFixedSize(true);
        rv_myCar.setNestedScrollingEnabled(false);
        myCarManage_itemAdapter = new MyCarManage_ItemAdapter(mDateList, mActivity, mvpPresenter, this);
        rv_myCar.setAdapter(myCarManage_itemAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the cars when the user returns from another screen, such as CarChooseActivity.
        mvpPresenter.findMyCar();
    }

    @Override
    public void initData() {
        operateBus();

        //注册
        EventBus.getDefault().register(this);

        // EventBus is registered before this request, so it is unregistered in onDestroy only
        // after checking isRegistered.
        mvpPresenter.findMyCar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CategoryIdEvent(MyCarDataBean bean) {
        // The event's content is not used; any MyCarDataBean posted on EventBus clears the list
        // and triggers a reload.
        mDateList.clear();
        mvpPresenter.findMyCar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mBusDisposable != null) {
            mBusDisposable.dispose();
        }

        // Read after the subscriptions end, so it reflects any selection saved while the screen
        // was open.
        MyCarDataBean Check_myCar = mvpPresenter.getMyCarData();
        if (Check_myCar == null || NullUtil.isEmpty(Check_myCar.getName())) {
            // 没有爱车
            EventBus.getDefault().post("1");
        } else {

            // For example, entering with "A" and leaving with "B" posts the bean; leaving with "A"
            // posts nothing.
            if (!Check_myCar.getName().equals(mCarName))
                EventBus.getDefault().post(Check_myCar);
        }


    }

    @Override
    public void tofindMyCar(MyCarBean bean) {
        mDateList.clear();
        MyCarBean.DataBean selectedBean = null;

        // Each car with carstatus 1 is saved through the presenter; if several match, the last one
        // becomes selectedBean. For statuses [0,1,0] the list becomes [second, first, third].
        for (MyCarBean.DataBean dataBean : bean.getData()) {

            if (dataBean.getCarstatus() == 1) {
                selectedBean = dataBean;
                mvpPresenter.baseSaveMyCarToData(dataBean);
            }

        }
        if (selectedBean != null)
            mDateList.add(0, selectedBean);
        for (MyCarBean.DataBean dataBean : bean.getData()) {

            if (dataBean.getCarstatus() != 1) {
                mDateList.add(dataBean);
            }
        }


        int carId = 0;
        // carId ends as the id of the last status-1 car in the list, and stays 0 when none is
        // selected.
        for (MyCarBean.DataBean dataBean : mDateList) {

            if (dataBean.getCarstatus() == 1) {
                carId = dataBean.getId();
            }
        }
        myCarManage_itemAdapter.setData(mDateList);
        // With no selected car but at least one car, the first car in the list is saved as
        // selected with status 1.
        if (carId == 0 && mDateList.size() > 0) {
            //默认选中车
            mvpPresenter.saveMyCar(mDateList.get(0).getId(), mDateList.get(0).getCartypeid(), 1);
        }

        myCarManage_itemAdapter.setData(mDateList);

        // An empty list shows the add-car panel, and its button opens CarChooseActivity.
        if (mDateList.size() == 0) {//添加车
            ll_addCar.setVisibility(View.VISIBLE);
            btn_addCar.setOnClickListener(view -> baseStartActivity(CarChooseActivity.class));

        } else {
            ll_addCar.setVisibility(View.GONE);
        }

        // Scrolling to the top keeps the selected car, placed at index 0, in view.
        rv_myCar.scrollToPosition(0);
    }

    @Override
    public void toAddCarData(AddCarBean bean) {
        ToastUtil.setToast(bean.getMsg());
        // Reloads so the newly added car appears in the list.
        mvpPresenter.findMyCar();//重新获取车辆列表
    }


    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }


    private void operateBus() {
        mBusDisposable = RxBus.getInstance()
                .observe(MyCarDataBean.class)
                .map(new Function<Object, MyCarDataBean>() {
                    @Override
                    public MyCarDataBean apply(Object o) {
                        return (MyCarDataBean) o;
                    }
                })
                .subscribe(new Consumer<MyCarDataBean>() {
                    @Override
                    public void accept(MyCarDataBean bean) {
                        // Only beans with a non-empty name trigger a reload; all others are
                        // ignored.
                        if (bean != null && !NullUtil.isEmpty(bean.getName())) {

                            mvpPresenter.findMyCar();
                        }
                    }
                });
    }
}
