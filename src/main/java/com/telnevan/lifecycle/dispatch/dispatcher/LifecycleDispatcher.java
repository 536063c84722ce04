/*
 * Broadcasts each lifecycle step, including pause, to all registered listeners in registration
 * order, and records created, started and resumed flags as it goes. Unlike the registry, it
 * neither replays state to new listeners nor supports removal.
 */
package com.telnevan.lifecycle.dispatch.dispatcher;

import com.telnevan.lifecycle.dispatch.listener.LifecycleListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleDispatcher {
    /**
     * Copy-on-write, so a dispatch loop that is already running does not see listeners added
     * during it.
     */
    private final CopyOnWriteArrayList<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    private boolean created;
    private boolean started;
    private boolean resumed;

    public void addListener(LifecycleListener listener) {
        // Duplicates are allowed, so a listener added twice receives every event twice.
        listeners.add(listener);
    }

    public void dispatchCreate() {
        created = true;
        for (LifecycleListener listener : listeners) {
            listener.onCreate();
        }
    }

    public void dispatchStart() {
        started = true;
        for (LifecycleListener listener : listeners) {
            listener.onStart();
        }
    }

    public void dispatchResume() {
        resumed = true;
        for (LifecycleListener listener : listeners) {
            listener.onResume();
        }
    }

    public void dispatchPause() {
        resumed = false;
        for (LifecycleListener listener : listeners) {
            listener.onPause();
        }
    }

    public void dispatchStop() {
        started = false;
        for (LifecycleListener listener : listeners) {
            listener.onStop();
        }
    }

    public void dispatchDestroy() {
        created = false;
        for (LifecycleListener listener : listeners) {
            listener.onDestroy();
        }
    }

}
