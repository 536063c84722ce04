/*
 * Holds a message id and title, read-only with no setters.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class JPushMessageBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
