package com.renrito.network;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.renrito.network";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wmp";
  public static final boolean IS_SEARCH_QA = false;
  public static final String INIT_API_URL = "https://app.shop.example/";
  public static final String APP_SCHEME = "shopapp";
}
