// Stand-in for Huawei HMS analytics (host, not served): events, user profile and report policies
// are kept in memory and sent nowhere.
package com.huawei.hms.analytics;

import android.os.Bundle;

import com.huawei.hms.analytics.type.ReportPolicy;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HiAnalyticsInstance {
    /** One entry per event: the event key, then a copy of its parameters. */
    public final List<Map.Entry<String, Bundle>> events = new ArrayList<>();
    public final Map<String, String> userProfile = new HashMap<>();
    public final Set<ReportPolicy> reportPolicies = new HashSet<>();

    public synchronized void onEvent(String eventId, Bundle params) {
        events.add(new AbstractMap.SimpleEntry<>(eventId, params == null ? new Bundle() : new Bundle(params)));
    }

    public synchronized void setUserProfile(String name, String value) {
        userProfile.put(name, value);
    }

    public synchronized void setReportPolicies(Set<ReportPolicy> policies) {
        reportPolicies.clear();
        reportPolicies.addAll(policies);
    }
}
