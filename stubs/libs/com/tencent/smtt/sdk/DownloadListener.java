// Stand-in for Tencent X5's com.tencent.smtt.sdk.DownloadListener (the X5 SDK is not served here): told when
// the page asks for a file to be downloaded.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
