// Stand-in for the Umeng common SDK (host, not served): remembers the configuration locally and
// sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static String appKey;
    public static String channel;
    public static boolean preInitDone;
    public static boolean initDone;
    public static boolean logEnabled;

    public static void preInit(Context context, String appkey, String channelName) {
        appKey = appkey;
        channel = channelName;
        preInitDone = true;
    }

    /**
     * Ignores deviceType and pushSecret in this stub, unlike Umeng's init, which uses both.
     */
    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        appKey = appkey;
        channel = channelName;
        initDone = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
