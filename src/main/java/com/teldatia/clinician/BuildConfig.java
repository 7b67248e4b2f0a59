package com.teldatia.clinician;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.moodlinks.clinician";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "moodLinks";
  public static final int VERSION_CODE = 92542312;
  public static final String VERSION_NAME = "1.2.3";
}
