/*
 * Log level choices for the SDK; only DEFAULT exists.
 */
package com.melsaro.sdk.core.config;

/**
 * SDK日志等级
 */
public enum MercuryLogLevel {
    DEFAULT
}
