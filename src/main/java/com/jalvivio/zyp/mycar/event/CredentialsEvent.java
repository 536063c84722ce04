/*
 * Holds an account and password pair, set only by the constructor and exposed through no accessor.
 */
package com.jalvivio.zyp.mycar.event;

public class CredentialsEvent {
    private String account;
    private String password;
    public CredentialsEvent(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
