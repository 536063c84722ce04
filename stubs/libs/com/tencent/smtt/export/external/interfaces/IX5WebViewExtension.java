// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.IX5WebViewExtension (the X5 SDK is not
// served here): the X5 core's extra calls. The stand-in WebView has no X5 core, so it never hands one out.
package com.tencent.smtt.export.external.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
