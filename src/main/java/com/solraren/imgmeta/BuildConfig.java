package com.solraren.imgmeta;

/**
 * 用于保存构建配置信息
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.solraren.imgmeta";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "huawei";
    public static final int VERSION_CODE = 178;
    public static final String VERSION_NAME = "1.7.8";
}
