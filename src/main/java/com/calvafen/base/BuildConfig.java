package com.calvafen.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.calvafen.base";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_DEBUG = false;
  public static final String BASE_URL = "https://www.app-host.example";
  public static final Boolean HAS_AD = true;
  public static final Boolean IS_INTERNAL = false;
  public static final Boolean IS_SINGLE = HAS_AD;
  public static final String ADMOB_SPLASH_CODE_ID = "YOUR_ADMOB_SPLASH_UNIT_ID";
  public static final String ADMOB_BANNER_CODE_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
  public static final String ADMOB_REWARD_VIDEO_CODE_ID = "YOUR_ADMOB_REWARD_VIDEO_UNIT_ID";
  public static final String ADMOB_INTERSTITIAL_CODE_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
}
