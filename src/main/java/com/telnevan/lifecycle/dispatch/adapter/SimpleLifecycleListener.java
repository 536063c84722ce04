package com.telnevan.lifecycle.dispatch.adapter;

import com.telnevan.lifecycle.dispatch.listener.LifecycleListener;

/**
 * A listener with empty callbacks, so that a subclass overrides only the events it needs.
 */
public class SimpleLifecycleListener implements LifecycleListener {
    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
