/*
 * Callback for a load that either finishes or fails with a message.
 */
package com.jalvivio.zyp.mycar.listener;

public interface LoadCallback {
    void onFinished();

    void onFailed(String msg);
}
