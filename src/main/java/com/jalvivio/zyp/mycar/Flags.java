/*
 * Holds one global boolean switch, which is set to true when the class loads.
 */
package com.jalvivio.zyp.mycar;

public final class Flags {
  public static final boolean enabled = Boolean.parseBoolean("true");
}
