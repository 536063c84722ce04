package com.jalvivio.zyp.mycar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * A WebView that shows a thin progress bar along its top while a page loads, keeps link clicks
 * inside itself, and tells an ErrorPageListener when the page itself fails to load (or when there
 * is no URL to load), so the screen can put up its error page.
 */
public class LoadingWebView extends WebView {

    /** Told when the main page could not be loaded. */
    public interface ErrorPageListener {
        void showErrorPage();
    }

    private ProgressBar progressBar;
    private ErrorPageListener errorPageListener;

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the progress bar shown while a page loads. Call once, before the first load.
     */
    @SuppressWarnings("deprecation")
    public void addProgressBar() {
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    /**
     * Sets up the page settings and the clients that drive the progress bar and error reports.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                reportError();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself counts, not of one of its images or scripts.
                if (request.isForMainFrame()) {
                    reportError();
                }
            }
        });
    }

    /**
     * Loads url; listener is told if it cannot be shown. An empty url is reported at once.
     */
    public void loadUrl(String url, ErrorPageListener listener) {
        errorPageListener = listener;
        if (url == null || url.trim().isEmpty()) {
            reportError();
            return;
        }
        loadUrl(url);
    }

    private void reportError() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (errorPageListener != null) {
            errorPageListener.showErrorPage();
        }
    }
}
