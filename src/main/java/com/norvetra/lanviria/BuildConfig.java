package com.norvetra.lanviria;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norvetra.lanviria";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 294;
  public static final String VERSION_NAME = "2.9.4";
  public static final boolean LOG_ENABLED = false;
}
