/*
 * Gives the app's fragments a shared base: it inflates the layout id supplied by the subclass,
 * binds views with ButterKnife and runs the hook methods in lifecycle order. init runs from
 * onCreate, initView from onCreateView, and initData then initListener from onActivityCreated. The
 * host activity is cached in onCreate, and the toast, dialog, status-bar and navigation helpers
 * all use that cached reference, so they depend on onCreate having run. RxJava observers passed to
 * addSubscription are gathered in one CompositeDisposable, which is disposed in onDestroy.
 */
package com.jalvivio.zyp.mycar.mvp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mylhyl.circledialog.CircleDialog;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.util.MyStatusBarUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Created on first use by showBaseLoading and reused after that, so the same dialog instance
     * keeps receiving new messages.
     */
    public LoadingDialog loadingDialog;
    /**
     * Replaced by a new dialog on every showProgressDialog call, so dismissProgressDialog only
     * reaches the most recently shown one.
     */
    public ProgressDialog progressDialog;
    /**
     * Assigned in onCreateView after initView returns, so it is still null inside init and
     * initView.
     */
    public Handler handler;
    /**
     * Created lazily by addSubscription; once disposed, RxJava disposes any observer added to it
     * later straight away.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Cached from getActivity() in onCreate and never cleared.
     */
    public Activity mActivity;

    //提供layout id
    protected abstract int provideContentViewId();

    /**
     * Hook called from onCreate before any view exists, so subclasses must not touch views here.
     */
    public void init() {

    }

    /**
     * Receives the inflated root after ButterKnife binding, so bound fields are already filled in.
     */
    public void initView(View view) {

    }

    /**
     * Called from onActivityCreated, after the view hierarchy exists and the host activity is
     * created.
     */
    public void initData() {

    }

    public void initListener() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the fragment manager add the view to the container
        // itself.
        View view = inflater.inflate(provideContentViewId(), container, false);
        // Binding happens before initView so subclasses can use their annotated view fields there.
        ButterKnife.bind(this, view);
        initView(view);
        handler = new Handler();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached before init runs so that init can already use the helpers that depend on
        // mActivity.
        mActivity = getActivity();
        init();
    }

    /**
     * @param cls 表示目标Activity
     */
    public void baseStartActivity(Class cls) {
        mActivity.startActivity(new Intent(mActivity, cls));
        // Every start through this base slides the new screen in from the right and pushes the old
        // one out to the left.
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void baseStartActivity(Intent intent) {
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data loading runs before listeners are attached, so initial data setup does not trigger
        // listener callbacks.
        initData();
        initListener();
    }

    /**
     * 获取用户登录状态
     */
    public boolean initIsLogin() {
        boolean state = false;
        try {
            // Logged in only when the state flag is non-zero and a login bean exists. Any
            // exception thrown while reading them leaves the result false.
            if (App.getInstance().getLOGIN_STATE() != 0 && App.getInstance().getLoginBean() != null) {
                state = true;
            } else {
                state = false;
            }
        } catch (Exception ignored) {
        }
        return state;
    }

    public String initUsername() {
        String username = "";
        try {
            // If the login bean or its data is null, the resulting exception is swallowed and the
            // empty string is returned.
            username = App.getInstance().getLoginBean().getData().getPhone();
        } catch (Exception ignored) {
        }
        return username;
    }

    public int initUserId() {
        int id = 0;
        try {
            // Returns 0 whenever there is no logged-in user or the chain throws.
            id = App.getInstance().getLoginBean().getData().getId();
        } catch (Exception ignored) {
        }
        return id;
    }

    /**
     * 设置toolbar
     */
    public Toolbar initToolBar(View view, String title) {
        // The passed view must contain a toolbar holding a toolbar_title TextView; otherwise the
        // lookup returns null and setText fails.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
        return toolbar;
    }

    /**
     * toast提示
     *
     * @param resId Resource id for the string
     */
    public void toastShow(int resId) {
        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
    }

    public void toastShow(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void showIosDialog(String message) {
        // When NullUtil reports the message as empty, no dialog is shown.
        if (!NullUtil.isEmpty(message)) {
            new CircleDialog.Builder()
                    .setTitle("温馨提示")
                    .setText(message)
                    .setPositive("确定", null)
                    .show(getActivity().getSupportFragmentManager());
        }
    }

    public void showIosDialog(String message, View.OnClickListener ok, int is) {
        if (!NullUtil.isEmpty(message)) {
            // A value of 0 shows only the confirm button. Any other value also adds a cancel
            // button that has no listener.
            if (is == 0) {
                new CircleDialog.Builder()
                        .setTitle("温馨提示")
                        .setText(message)
                        .setPositive("确定", ok)
                        .show(getActivity().getSupportFragmentManager());
            } else {
                new CircleDialog.Builder()
                        .setTitle("温馨提示")
                        .setText(message)
                        .setPositive("确定", ok)
                        .setNegative("取消", null)
                        .show(getActivity().getSupportFragmentManager());
            }
        }
    }

    public void showIosDialog(String message, View.OnClickListener ok, View.OnClickListener no) {
        if (!NullUtil.isEmpty(message)) {
            new CircleDialog.Builder()
                    .setTitle("温馨提示")
                    .setText(message)
                    .setPositive("确定", ok)
                    .setNegative("取消", no)
                    .show(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * 显示LoadingDialog
     */
    public void showBaseLoading(String byLoading) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        // An empty string falls back to the default loading text. Any other string is shown as
        // given.
        if (byLoading.equals("")) {
            loadingDialog.setMessage("正在加载...").showLoading();
        } else {
            loadingDialog.setMessage(byLoading).showLoading();
        }
    }

    public void dismissBaseLoading() {
        // Does nothing when no loading dialog has been created yet.
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    public void thisStatusViewAttr() {
        MyStatusBarUtil.setStatusViewAttr(mActivity);
    }

    public void ActivityStatusBarTransparent() {
        MyStatusBarUtil.ActivityStatusBarTransparent(mActivity);
    }

    public void setStatusViewAttrTransparent() {
        MyStatusBarUtil.setStatusViewAttrTransparent(mActivity);
    }

    public void thisStatusViewAttr(View bar) {
        MyStatusBarUtil.setStatusViewAttr(mActivity, bar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除订阅
        onUnsubscribe();
    }

    public void onUnsubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public void addSubscription(DisposableObserver observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observer);
    }

    public ProgressDialog showProgressDialog() {
        // Builds a fresh dialog each time, so calling this twice leaves the earlier dialog shown
        // with no reference to it.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("加载中");
        progressDialog.show();
        return progressDialog;
    }

    public ProgressDialog showProgressDialog(CharSequence cs) {
        progressDialog = new ProgressDialog(mActivity);
        // Falls back to the default text whenever NullUtil reports cs as empty.
        if (NullUtil.isEmpty(cs)) {
            progressDialog.setMessage("加载中");
        } else {
            progressDialog.setMessage(cs);
        }
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // Only dismisses when the dialog is currently showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public View getLoadingErrorView(RecyclerView recyclerView) {
        // The RecyclerView is passed only to supply layout parameters; the view is not attached,
        // so the caller can set it as an adapter's empty view.
        return getLayoutInflater().inflate(R.layout.loading_error, recyclerView, false);
    }

    public View getByLoadingErrorView(RecyclerView recyclerView, String msg) {
        View view = getLayoutInflater().inflate(R.layout.by_loading_error, recyclerView, false);
        TextView errorMsg = view.findViewById(R.id.tv_error_msg);
        // An empty message keeps the default text from the layout.
        if (!NullUtil.isEmpty(msg)) {
            errorMsg.setText(msg);
        }
        return view;
    }

    public View getByOrderErrorView(RecyclerView recyclerView, String msg) {
        // Works the same way as getByLoadingErrorView but inflates the order_error layout.
        View view = getLayoutInflater().inflate(R.layout.order_error, recyclerView, false);
        TextView errorMsg = view.findViewById(R.id.tv_error_msg);
        if (!NullUtil.isEmpty(msg)) {
            errorMsg.setText(msg);
        }
        return view;
    }
}
