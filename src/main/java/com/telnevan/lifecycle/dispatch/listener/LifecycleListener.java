package com.telnevan.lifecycle.dispatch.listener;

/**
 * The lifecycle events that LifecycleDispatcher forwards, pause included.
 */
public interface LifecycleListener extends LifecycleCallback {
    void onPause();
}
