/*
 * Display modes for the splash ad; only DEFAULT exists.
 */
package com.melsaro.sdk.core.config;

/**
 * 开屏广告展示形式
 */
public enum SplashHolderMode {
    DEFAULT
}
