/*
 * Holds integer IDs, _all and v, that data binding uses for bound properties.
 */
package com.alnovia.auto.systemuiplugin;

public class BR {
  public static final int _all = 0;

  public static final int v = 1;
}
