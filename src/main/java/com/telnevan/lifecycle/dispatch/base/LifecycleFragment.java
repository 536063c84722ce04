/*
 * Forwards the fragment's create, start, resume, stop and destroy callbacks to its own
 * LifecycleDispatchRegistry, each after the superclass has run. onPause is not overridden, so the
 * registry hears no pause. Callers reach the registry through getDispatchRegistry.
 */
package com.telnevan.lifecycle.dispatch.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telnevan.lifecycle.dispatch.dispatcher.LifecycleDispatchRegistry;

/**
 * A fragment that dispatches its own lifecycle to the listeners of its registry.
 */
public class LifecycleFragment extends Fragment {

    /**
     * Created with the fragment, so it can be fetched before onCreate runs.
     */
    private final LifecycleDispatchRegistry dispatchRegistry = new LifecycleDispatchRegistry();

    public LifecycleDispatchRegistry getDispatchRegistry() {
        return dispatchRegistry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchRegistry.dispatchCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchRegistry.dispatchStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchRegistry.dispatchResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchRegistry.dispatchStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchRegistry.dispatchDestroy();
    }
}
