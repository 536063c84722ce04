// Stand-in for the QQ Connect SDK's com.tencent.tauth.IUiListener (the SDK is not served here): told how a QQ
// call ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
