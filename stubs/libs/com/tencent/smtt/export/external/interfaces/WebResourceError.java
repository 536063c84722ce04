// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.WebResourceError (the X5 SDK is not
// served here): the error a web page request ended in.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
