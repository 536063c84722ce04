/*
 * Holds lifecycle callbacks and the last dispatched created, started and resumed flags. It
 * forwards each dispatch call to every listener and replays the current state to listeners added
 * later.
 */
package com.telnevan.lifecycle.dispatch.dispatcher;

import com.telnevan.lifecycle.dispatch.listener.LifecycleCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleDispatchRegistry {

    /**
     * The copy-on-write list lets a listener remove itself during a dispatch loop, as the
     * permission fragment's one-shot listener does, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<LifecycleCallback> listeners = new CopyOnWriteArrayList<>();

    private boolean created;
    private boolean started;
    private boolean resumed;

    public void addListener(LifecycleCallback listener) {
        // A listener that is already present is ignored entirely, including the state replay.
        if (!listeners.contains(listener)) listeners.add(listener);
        else return;
        // Replay the current state to the newly added listener
        if (created) listener.onCreate();
        // Replay always sends either onCreate or onDestroy, and either onStart or onStop; for
        // example, a listener added before any dispatch receives onDestroy, then onStop.
        if (!created) listener.onDestroy();
        if (started) listener.onStart();
        if (!started) listener.onStop();
        if (resumed) listener.onResume();
    }

    public void removeListener(LifecycleCallback listener) {
        if (listeners.size() > 0 && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void clearListeners(){
        if(listeners.size()>0) listeners.clear();
    }

    public void dispatchCreate() {
        created = true;
        for (LifecycleCallback listener : listeners) {
            listener.onCreate();
        }
    }

    public void dispatchStart() {
        started = true;
        for (LifecycleCallback listener : listeners) {
            listener.onStart();
        }
    }

    public void dispatchStop() {
        started = false;
        for (LifecycleCallback listener : listeners) {
            listener.onStop();
        }
    }

    public void dispatchResume() {
        resumed = true;
        for (LifecycleCallback listener : listeners) {
            listener.onResume();
        }
    }

    public void dispatchDestroy() {
        created = false;
        for (LifecycleCallback listener : listeners) {
            listener.onDestroy();
        }
    }

}
