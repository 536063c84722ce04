/*
 * Holds one visibility flag set at construction; no accessor reads it.
 */
package com.jalvivio.zyp.mycar.event;

public class VisibilityEvent {

    private boolean visible = false;

    public VisibilityEvent(boolean visible){
        this.visible = visible;
    }

}
