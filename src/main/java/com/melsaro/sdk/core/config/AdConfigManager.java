/*
 * Process-wide singleton made when the class loads. It holds a debug flag that starts false and
 * has no setter.
 */
package com.melsaro.sdk.core.config;

/**
 * SDK初始化信息的管理类
 */
public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();
    private boolean isDebug = false;

    public static AdConfigManager getInstance() {
        return instance;
    }

    public boolean getIsDebug() {
        return isDebug;
    }
}
