/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class PushMessageBean {
}
