package com.solraren.component;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.solraren.component";
  public static final String BUILD_TYPE = "release";
}
