/*
 * Integer ids for the bindable properties; _all (zero) is the id that signals that every property
 * changed.
 */
package com.britetro.bizcrum;

public class BR {
  public static final int _all = 0;

  public static final int image = 1;

  public static final int title = 2;

  public static final int data = 3;
}
