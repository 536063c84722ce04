package com.telnevan.lifecycle.dispatch.listener;

/**
 * The lifecycle events that LifecycleDispatchRegistry replays and dispatches (it has no pause).
 */
public interface LifecycleCallback {
    void onCreate();

    void onStart();

    void onResume();

    void onStop();

    void onDestroy();
}
