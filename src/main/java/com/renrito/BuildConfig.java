package com.renrito;

import java.util.Date;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renrito";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wmp";
  public static final int VERSION_CODE = 306;
  public static final String VERSION_NAME = "6.1.1";
  public static final String LAST_GIT_HASH = "66b91211a0";
  public static final String SPILT_GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY_PART";
  public static final boolean BUILD_CONFIG_IS_STORE_VERSION = true;
    public static final Date BUILD_TIME = new Date(1722849049455L);
}
