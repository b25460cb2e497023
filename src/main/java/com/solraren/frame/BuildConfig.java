package com.solraren.frame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solraren.frame";
  public static final String BUILD_TYPE = "release";
}
