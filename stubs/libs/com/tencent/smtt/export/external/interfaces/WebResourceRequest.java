// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.WebResourceRequest (the X5 SDK is not
// served here): the request that a web page error is about.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {

    boolean isForMainFrame();
}
