package com.solraren.component.utils;

import w9.k_2;

/**
 * @Description: App配置
 */
public final class AppConfig {

    /**
     * Joined with a package name such as APP_PACKAGE_NAME to form a store page address.
     */
    @k_2
    public static final String MARKET_URL_PREFIX = "https://a.app.qq.com/o/simple.jsp?pkgname=";

    @k_2
    public static final String APP_PACKAGE_NAME = "com.solraren.imgmeta";

    @k_2
    public static final AppConfig INSTANCE = new AppConfig();
}
