/*
 * Shows a web page in an X5 WebView whose address comes from the TabBean passed to initPage, with
 * a progress dialog while it loads. initData prepares the error view and opens the dialog; the
 * dialog closes when the page finishes, when a load error is reported, or through hideLoading. On
 * a main-page error, the web view is removed and the error layout takes its place. initPage also
 * sets X5 video options and exposes a JavaScript object named "Android" to the page.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.mvpbean.TabBean;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_VrPresenter;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_VrView;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.view.X5Browser.utils.X5WebView;

public class Home_VRFragment extends MvpFragment<Home_VrPresenter> implements Home_VrView {

    @BindView(R.id.web_filechooser)
    X5WebView webView;
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    /**
     * Inflated once by initErrorPage and reused by every showErrorPage call.
     */
    private View mErrorView;
    @BindView(R.id.rl_filechooser)
    RelativeLayout webParentView;

    @Override
    protected Home_VrPresenter createPresenter() {
        return new Home_VrPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_vr;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }


    @Override
    public void initData() {
        super.initData();
        // Must run before any load error can be reported, so showErrorPage has a view to insert.
        initErrorPage();
        showProgressDialog("正在加载直播间，请稍后！");
    }

    private void showErrorPage() {
        // Removing all children also takes out the web view, so after an error only the error
        // layout remains in webParentView.
        webParentView.removeAllViews();
        LinearLayout.LayoutParams mErrorViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webParentView.addView(mErrorView, 0, mErrorViewParams);

    }

    /**
     * 初始化错误页面
     */
    private void initErrorPage() {
        // Inflates only on the first call; with a null parent the view stays detached until
        // showErrorPage adds it.
        if (mErrorView == null) {
            mErrorView = View.inflate(mActivity, R.layout.layout_load_error, null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//全屏的时候

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//非全屏的时候

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enablePageVideoFunc() {
        // The video settings are skipped when getX5WebViewExtension returns null.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏；不设置默认false，

            data.putBoolean("supportLiteWnd", true);// false：关闭小窗；true：开启小窗；不设置默认true，

            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1

            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initPage(TabBean objBean) {
        // Concatenating with "" turns a null description into the text "null" rather than passing
        // null to loadUrl.
        webView.loadUrl(objBean.getObj().getDescription() + "");
        enablePageVideoFunc();
        mActivity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 0 is View.OVER_SCROLL_ALWAYS.
        webView.getView().setOverScrollMode(0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }

            // This overload has no main-frame check, so it shows the error page for any error it
            // receives.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.e("onReceivedError1");
                thisStatusViewAttr(view_status_bar);
                dismissProgressDialog();
                showErrorPage();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.e("onReceivedError2");
                // Failures of sub-resources such as images or scripts are ignored; only a failing
                // main document replaces the page with the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                thisStatusViewAttr(view_status_bar);
                showErrorPage();
                dismissProgressDialog();
            }
        });
        // Exposed to page scripts under the name "Android".
        webView.addJavascriptInterface(new Object() {

            public void onJsFunctionCalled(String tips) {
                LogUtils.e("onJsFunctionCalled>" + tips);
            }

            // Logs both arguments and, when initIsLogin reports no login, shows a toast asking the
            // user to log in.
            @JavascriptInterface
            public void onComments(String ssss, String bcommentid) {
                LogUtils.e("s>" + ssss);
                LogUtils.e("bcommentid>" + bcommentid);
                if (!initIsLogin()) {
                    toastShow("请先登录！");
                }
            }

        }, "Android");
    }

}
