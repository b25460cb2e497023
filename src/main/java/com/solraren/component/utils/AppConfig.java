/*
 * Holds two string constants, a market prefix and a package name, plus a singleton instance.
 */
package com.solraren.component.utils;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: App配置
 */
public final class AppConfig {

    @NotNull
    public static final String MARKET_URL_PREFIX = "https://a.app.qq.com/o/simple.jsp?pkgname=";

    @NotNull
    public static final String APP_PACKAGE_NAME = "com.solraren.imgmeta";

    @NotNull
    public static final AppConfig INSTANCE = new AppConfig();
}
