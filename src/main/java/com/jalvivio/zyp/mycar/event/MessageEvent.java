/*
 * Holds one message string set at construction, with no accessor.
 */
package com.jalvivio.zyp.mycar.event;

public class MessageEvent {
    private String message;

    public MessageEvent(String message){
        this.message = message;
    }
}
