package com.dalmelor.fluffyslimemaker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.kidscrazygamesNew.android_fluffyslime.mi";
  public static final String BUILD_TYPE = "release";
  // Field from product flavor: XIAOMI
  public static final String FLAVOR = "XIAOMI";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.1";
}
