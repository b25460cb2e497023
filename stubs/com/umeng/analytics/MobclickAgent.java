// Stand-in for Umeng analytics (host, not served): events and page visits are recorded in memory
// only.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** One entry per event: the event id, then its attributes. */
    public static final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();
    public static final List<String> resumedPages = new ArrayList<>();
    public static boolean catchUncaughtExceptions = true;

    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Map<String, Object> copy = map == null ? new HashMap<>() : new HashMap<>(map);
        events.add(new java.util.AbstractMap.SimpleEntry<>(eventId, copy));
    }

    public static synchronized void onResume(Context context) {
        resumedPages.add(context.getClass().getName());
    }

    /**
     * Records nothing in this stub, while Umeng's onPause ends the page's session timing that
     * onResume began.
     */
    public static void onPause(Context context) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }
}
