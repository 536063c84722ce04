/*
 * A base activity for presenter-backed screens. onCreate runs a fixed order: createPresenter,
 * super.onCreate, init, setContentView with the subclass's layout id, ButterKnife binding, then
 * initView, initData and initListener, so only the last three see bound views. onDestroy asks the
 * presenter to unsubscribe. The other methods are shared helpers for the toolbar, slide-in
 * navigation, toasts and confirm dialogs, a reused loading dialog, and a progress dialog that is
 * built afresh on each call.
 */
package com.jalvivio.zyp.mycar.mvp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mylhyl.circledialog.CircleDialog;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.util.MyStatusBarUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.LoadingDialog;

/**
 * Activity基类：创建并持有 presenter，加载布局并绑定控件，提供标题栏、加载框、对话框等公共方法
 */
public abstract class MvpActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Null if createPresenter returns null; onDestroy checks for that.
     */
    protected P mvpPresenter;
    public Activity mActivity;
    public LoadingDialog loadingDialog;
    public ProgressDialog progressDialog;

    protected abstract P createPresenter();

    //提供layout id
    protected abstract int provideContentViewId();

    /**
     * Runs before setContentView, so views bound with ButterKnife are still null here.
     */
    public void init() {

    }

    public void initView() {

    }

    public void initData() {

    }

    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter exists before any init step, so each of them may use it.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
        mActivity = this;
        init();
        setContentView(provideContentViewId());
        // Binding looks views up in the content view, so it has to come after setContentView.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Disposes the presenter's requests, as BaseFragment does; the views and the presenter's view
     * stay, since timers and RxBus listeners of a closed screen still reach them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.onUnSubscribe();
        }
    }

    /**
     * 设置toolbar：布局里需有 R.id.toolbar，其中有 R.id.toolbar_title
     */
    public Toolbar initToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called; the
        // built-in title is hidden so only toolbar_title shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The up arrow reports android.R.id.home, which onOptionsItemSelected turns into finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return toolbar;
    }

    /**
     * 白底黑字的标题栏，返回键关闭页面
     */
    public Toolbar mTitleWhiteOrBlack(String title) {
        Toolbar toolbar = initToolBar(title);
        // Replaces the default up icon with the app's own back image.
        toolbar.setNavigationIcon(R.mipmap.fuwuxiangqingfanhui);
        return toolbar;
    }

    /**
     * 标题栏右侧带文字按钮（R.id.toolbar_title1）
     */
    public Toolbar mTitleWhiteOrBlack(String title, String rightText, View.OnClickListener listener) {
        Toolbar toolbar = mTitleWhiteOrBlack(title);
        TextView toolbar_title1 = toolbar.findViewById(R.id.toolbar_title1);
        toolbar_title1.setText(rightText);
        toolbar_title1.setOnClickListener(listener);
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up button enabled in initToolBar; every other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @param cls 表示目标Activity
     */
    public void baseStartActivity(Class cls) {
        startActivity(new Intent(this, cls));
        // overridePendingTransition takes effect only when called right after startActivity,
        // replacing the default transition with the push-left animations.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void baseStartActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showIosDialog(String message) {
        // When NullUtil.isEmpty reports the message empty, no dialog is shown.
        if (!NullUtil.isEmpty(message)) {
            new CircleDialog.Builder()
                    .setTitle("温馨提示")
                    .setText(message)
                    .setPositive("确定", null)
                    .show(getSupportFragmentManager());
        }
    }

    public void showIosDialog(String message, View.OnClickListener ok, int is) {
        if (!NullUtil.isEmpty(message)) {
            // 0 shows only the confirm button; any other value also adds a cancel button.
            if (is == 0) {
                new CircleDialog.Builder()
                        .setTitle("温馨提示")
                        .setText(message)
                        .setPositive("确定", ok)
                        .show(getSupportFragmentManager());
            } else {
                new CircleDialog.Builder()
                        .setTitle("温馨提示")
                        .setText(message)
                        .setPositive("确定", ok)
                        .setNegative("取消", null)
                        .show(getSupportFragmentManager());
            }
        }
    }

    public void showBaseLoading(String byLoading) {
        // The dialog is created once and then reused, so later calls only change its message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // An empty argument falls back to the default "正在加载..." text.
        loadingDialog.setMessage(NullUtil.isEmpty(byLoading) ? "正在加载..." : byLoading).showLoading();
    }

    public void dismissBaseLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    /**
     * Does the same as dismissBaseLoading; JoinWeSubmitActivity overrides it for its view
     * interface.
     */
    public void hideLoading() {
        dismissBaseLoading();
    }

    public ProgressDialog showProgressDialog(CharSequence cs) {
        // Each call builds a new dialog and overwrites the field, so dismissProgressDialog reaches
        // only the latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(NullUtil.isEmpty(cs) ? "加载中" : cs);
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // The checks let this be called when no dialog was ever shown, or when it is already
        // closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public View getLoadingErrorView(ViewGroup parent) {
        // attachToRoot is false, so the caller adds the view itself; parent only supplies the
        // layout params.
        return getLayoutInflater().inflate(R.layout.loading_error, parent, false);
    }

    public void thisStatusBarTransparent() {
        MyStatusBarUtil.setStatusBarTransparent(this);
    }

    public void ActivityStatusBarTransparent() {
        MyStatusBarUtil.ActivityStatusBarTransparent(this);
    }

    public void thisStatusViewAttr() {
        MyStatusBarUtil.setStatusViewAttr(this);
    }

    public void setStatusViewAttrTransparent() {
        MyStatusBarUtil.setStatusViewAttrTransparent(this);
    }
}
