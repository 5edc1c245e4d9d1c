/*
 * Constant ids that data binding uses to name bindable variables.
 */
package com.ixvolix;

// Data binding expression IDs.
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int model = 2;

  public static final int onClick = 3;
}
