// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient (the X5 SDK is not served here): the page
// progress the stand-in WebView passes on from the framework's web view.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    /** newProgress runs from 0 to 100 while the page loads. */
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
