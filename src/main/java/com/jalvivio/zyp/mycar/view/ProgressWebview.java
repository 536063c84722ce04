/*
 * A com.tencent.smtt WebView that turns on JavaScript and DOM storage and adds a horizontal
 * ProgressBar as a child along its top. The bar is created once in the constructor and driven by
 * the chrome client's progress callback.
 */
package com.jalvivio.zyp.mycar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * An X5 web view with a thin progress bar along its top that follows the page load and goes away
 * when the page is in.
 */
public class ProgressWebview extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        // 3 dp in pixels, truncated by the cast: density 2.0 gives 6 and density 1.5 gives 4.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows for progress 0 to 99 and hides at 100. Replacing this
                // WebChromeClient later would stop these updates.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
