/*
 * Pairs a playback command from the nested Action enum with the Song it applies to; both are fixed
 * at construction and read back through the two getters.
 */
package com.jalvivio.zyp.mycar.event;

import com.jalvivio.zyp.mycar.mvp.mvpbean.Song;

public class PlayEvent {

    private Action action;
    private Song song;

    public enum Action{
        PLAY, STOP, RESUME, NEXT, PREVIOES ,SEEK,PAUSE;
    }

    public PlayEvent(Action action, Song song){
        this.action = action;
        this.song = song;
    }

    public Song getSong() {
        return song;
    }

    public Action getAction() {
        return action;
    }

}
