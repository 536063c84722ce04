/*
 * Lists car brands in a RecyclerView with an IndexBar on the side and IndexDecoration group
 * headers, driven by Home_BmPresenter through the Home_BmView callbacks. initData wires up the
 * layout manager, the adapter, the decoration and the index bar. toBrandData then appends each
 * received brand to mDatas and passes that same list to the adapter, the index bar and the
 * decoration before playing a slide-in animation. toTypeData only logs type names.
 */
package com.jalvivio.zyp.mycar.mvp.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.adapter.CityAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarBrandListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CityBean;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_BmPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_BmView;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.view.indexlib.IndexBar.widget.IndexBar;
import com.jalvivio.zyp.mycar.view.indexlib.decoration.IndexDecoration;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceFragment extends MvpFragment<Home_BmPresenter> implements Home_BmView {
    private static final String TAG = "";
    private static final String INDEX_STRING_TOP = "";
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    private CityAdapter mAdapter;
    /**
     * mDatas is the one list shared with the adapter, the index bar and the decoration.
     * toBrandData appends to it rather than replacing it, so a second brand response is added
     * after the first.
     */
    private List<CarBrandListBean.CarBrandBean> mDatas = new ArrayList<>();
    private LinearLayoutManager mManager;
    private IndexDecoration mDecoration;

    @Override
    protected Home_BmPresenter createPresenter() {
        return new Home_BmPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_maintenance;
    }


    @Override
    public void init() {

    }

    @Override
    public void initData() {
        // mManager is kept so the IndexBar is given the same layout manager that the list uses.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
        // The decoration gets mDatas when it is constructed, and toBrandData passes the list to it
        // again through setDatas.
        mRv.addItemDecoration(mDecoration = new IndexDecoration(mActivity, mDatas));

        // mTvSideBarHint is handed to the bar to show while it is pressed.
        mIndexBar.setPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setLayoutManager(mManager);
    }

    private void firstLoadAnimation() {
        // The listener removes itself first, so the animation runs once, on the next pre-draw.
        // Each child laid out at that moment starts 500 px to the right and slides to 0 over 1000
        // ms, delayed 50 ms per index; the fifth child (i = 4) starts after 200 ms. Returning true
        // lets the frame draw.
        mRv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mRv.getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < mRv.getChildCount(); i++) {
                    View view = mRv.getChildAt(i);
                    view.setTranslationX(500);
                    view.animate()
                            .translationX(0)
                            .setDuration(1000)
                            .setStartDelay(i * 50)
                            .start();
                }
                return true;
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        // The msg argument is not used; the dialog always shows the fixed car-list text.
        showProgressDialog("正在加载汽车列表");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    private void initDatas(String[] data) {
        mDatas = new ArrayList<>();
    }

    public void updateDatas(View view) {
    }

    @Override
    public void toBrandData(CarBrandListBean carBrandListBean) {
        // A null brand list skips every update, including the animation.
        if (carBrandListBean.getCarBrand() != null) {
            for (CarBrandListBean.CarBrandBean carBrandBean : carBrandListBean.getCarBrand()) {
                CityBean cityBean = new CityBean();
                cityBean.setCity(carBrandBean.getName());
                mDatas.add(carBrandBean);

            }
            mAdapter.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
            mIndexBar
                    .setSourceDatas(mDatas)
                    .invalidate();
            mDecoration.setDatas(mDatas);
            firstLoadAnimation();
        }
    }

    @Override
    public void toTypeData(CarTypeListBean carTypeListBean) {

        // Each type name is only logged; nothing is shown in the list.
        for (CarTypeListBean.CarBrandBean item:carTypeListBean.getCarBrand()) {
            LogUtils.e(item.getName());
        }
    }
}
