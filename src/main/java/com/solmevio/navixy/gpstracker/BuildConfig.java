package com.solmevio.navixy.gpstracker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmevio.navixy.gpstracker";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 104;
  public static final String VERSION_NAME = "1.0.5";
  public static final String GOOGLE_PLAY_LICENSING_KEY = "GOOGLE_PLAY_LICENSE_KEY missing";
}
