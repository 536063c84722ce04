/*
 * Carries one boolean flag, fixed at construction and read back through getEnabled.
 */
package com.jalvivio.zyp.mycar.event;

public class FlagEvent {
    private boolean enabled = false;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}
