/*
 * Shows a web page whose address comes from the launching intent's "url" extra, loaded into a
 * ProgressWebview. Download links found in the page are handed to an external app through a
 * browsable VIEW intent. The back key walks the page history before it leaves the screen. An error
 * layout is inflated in advance so showErrorPage1 can swap it in place of the web content.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tencent.smtt.sdk.DownloadListener;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.presenter.NewBrowerPresenter;
import com.jalvivio.zyp.mycar.mvp.ui.NewBrowerView;
import com.jalvivio.zyp.mycar.view.ProgressWebview;

public class HomeBrower_Activity extends MvpActivity<NewBrowerPresenter> implements NewBrowerView {

    /**
     * Starts empty but is overwritten in initData; getStringExtra returns null when the intent has
     * no "url" extra.
     */
    private String mUrl = "";
    @BindView(R.id.wv_loading)
    ProgressWebview mLoadingWebView;
    @BindView(R.id.rl_filechooser)
    RelativeLayout rv_webParentView;

    @Override
    protected NewBrowerPresenter createPresenter() {
        return new NewBrowerPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_brower;
    }

    @Override
    public void init() {

    }



    @Override
    public void initView() {
        thisStatusBarTransparent();
        thisStatusViewAttr();
        // Must run before showErrorPage1, which adds mErrorView and needs it to be inflated.
        initErrorPage();
        //添加这句代码，要不软键盘显示的时候，直接遮挡住输入框了
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);



    }

    private View mErrorView;
    /**
     * Removes every child of the parent layout, including the web view, and puts the error layout
     * in their place at index 0, filling the parent.
     */
    public void showErrorPage1() {
        // 显示自定义错误页面
        rv_webParentView.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rv_webParentView.addView(mErrorView, 0, params);


    }



    public void initErrorPage() {  //通用错误页面的初始化
        // The null check means repeated calls reuse the one inflated error view instead of
        // inflating again.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.layout_load_error, null);

        }

    }



    @Override
    public void initData() {
        initToolBar("详情");
        mUrl = getIntent().getStringExtra("url");

        mLoadingWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // Only the download URL is used. The other arguments are ignored, and another app
                // that can open the link handles the download.
                Intent intent = new  Intent("android.intent.action.VIEW");
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(s);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        mLoadingWebView.loadUrl(mUrl);

    }

    @Override
    public void initListener() {


    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the web view has history; only on the first page
        // does it close the activity.
        if (mLoadingWebView.canGoBack()) {
            mLoadingWebView.goBack();
        } else {
            super.onBackPressed();
        }


    }


}
