// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebViewClient (the X5 SDK is not served here): the page
// events the stand-in WebView passes on from the framework's web view.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    public void onPageFinished(WebView view, String url) {
    }

    /** Told of errors of the main page only. */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** Told of errors of any request of the page. */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
}
