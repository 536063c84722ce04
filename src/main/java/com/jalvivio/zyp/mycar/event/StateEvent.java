/*
 * Carries one active flag, set at construction and read via getActive.
 */
package com.jalvivio.zyp.mycar.event;

public class StateEvent {
    private boolean active;

    public StateEvent(boolean bool) {
        this.active = bool;
    }

    public boolean getActive() {
        return active;
    }
}
