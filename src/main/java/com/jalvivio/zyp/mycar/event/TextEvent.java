/*
 * Holds one text string set at construction and returned by getText.
 */
package com.jalvivio.zyp.mycar.event;

public class TextEvent {
    private String text;
    public String getText() {
        return text;
    }
    public TextEvent(String text) {
        this.text = text;
    }
}
