/*
 * Static entry that reports Constants.VERSION and stores the custom data map and the rich-media
 * pre-cache flag straight into the ADSetting singleton.
 */
package com.melsaro.sdk.core.config;

import com.melsaro.sdk.util.Constants;

import java.util.HashMap;

/**
 * SDK的全局入口：版本号与媒体自定义配置，配置保存在ADSetting中
 */
public class MercuryAD {
    public static String getVersion() {
        return Constants.VERSION;
    }

    /**
     * 媒体自定义信息（如渠道），随请求上报
     */
    public static void initCustom(HashMap<String, String> customData) {
        ADSetting.getInstance().customData = customData;
    }

    /**
     * 是否需要为富媒体素材提供预缓存
     */
    public static void needPreLoadMaterial(boolean need) {
        ADSetting.getInstance().isRichNeedPreCache = need;
    }
}
