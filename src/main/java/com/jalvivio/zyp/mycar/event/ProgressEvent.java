package com.jalvivio.zyp.mycar.event;

public class ProgressEvent {
    private int total;
    private int position;
    private int progress;

    public ProgressEvent(int current, int duration, int percent) {
        this.total = current;
        this.progress = percent;
        this.position = duration;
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
