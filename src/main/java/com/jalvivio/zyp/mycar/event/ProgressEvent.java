/*
 * Carries three integers, total, position and progress, set once by the constructor in that
 * argument order and read back through getters.
 */
package com.jalvivio.zyp.mycar.event;

public class ProgressEvent {
    private int total;
    private int position;
    private int progress;

    public ProgressEvent(int total, int position, int progress) {
        this.total = total;
        this.progress = progress;
        this.position = position;
    }

    public int getProgress() {
        return progress;
    }

    public int getPosition() {
        return position;
    }

    public int getTotal() {
        return total;
    }
}
