/*
 * Defers a subclass's network load until its view exists and the page is visible, so a fragment in
 * a pager does not fetch data while off screen. onCreateView calls initView and then initEvent,
 * creates the ApiService, and calls onLazyLoad at once if the page is already visible. Otherwise
 * the first visible setUserVisibleHint triggers it. isFirstLoad makes onLazyLoad run at most once
 * per created view. addSubscription runs requests on the io scheduler, delivers results on the
 * main thread, and tracks observers that onDestroy disposes.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivio.zyp.mycar.retrofit.ApiService;
import com.jalvivio.zyp.mycar.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseLazyLoadFragment extends Fragment {

    //避免重复加载
    private boolean isFirstLoad = false;
    public ApiService apiStores;
    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    public abstract void initEvent();

    public abstract void onLazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container);
        initEvent();
        // Set before the visibility check, so a hint that arrives after view creation can still
        // trigger the single load.
        isFirstLoad = true;
        attachView();
        if (getUserVisibleHint()) {
            /**
             * 该方法里去加载网络请求的数据
             */
            onLazyLoad();
            isFirstLoad = false;
        }
        return view;
    }
    public void attachView() {
        apiStores = RetrofitClient.getInstance().create(ApiService.class);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops setUserVisibleHint from loading into a destroyed view; the next
        // onCreateView sets it again.
        isFirstLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A hint that arrives before onCreateView does nothing, because isFirstLoad is still
        // false.
        if (isFirstLoad && isVisibleToUser) {
            onLazyLoad();
            isFirstLoad = false;
        }
    }

    private CompositeDisposable mCompositeDisposable;
    public void detachView() {
        onUnSubscribe();
    }

    /**
     * RXJava取消注册
     */
    public void onUnSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }

    }


    public void addSubscription( Observable observable, DisposableObserver subscriber) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The observer is added before subscription, so onUnSubscribe can dispose it while the
        // request is still in flight.
        mCompositeDisposable.add(subscriber);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

}
