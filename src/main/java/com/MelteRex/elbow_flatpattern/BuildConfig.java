package com.MelteRex.elbow_flatpattern;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.MelteRex.elbow_flatpattern";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.18";
  public static final int VERSION_CODE = 18;
}
