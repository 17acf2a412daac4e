/*
 * Integer ids for data-binding variables, mirrored by name in DataBinderMapperImpl.
 */
package com.solmevio.navixy.gpstracker;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
