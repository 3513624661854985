package com.lorvanix.ky3h;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvanix.ky3h";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 52;
  public static final String VERSION_NAME = "3.3.7";
  // Fields from build type: release
  public static final String releaseTime = "2021/02/04 09:45:33";
}
