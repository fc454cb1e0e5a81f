package com.rentaza.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.rentaza.app";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 103;
  public static final String VERSION_NAME = "1.0.3";
}
