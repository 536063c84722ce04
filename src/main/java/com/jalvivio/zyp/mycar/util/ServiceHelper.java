/*
 * Declares an empty helper class with no fields or methods.
 */
package com.jalvivio.zyp.mycar.util;

public class ServiceHelper {
}
