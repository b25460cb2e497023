// Stand-in for Huawei HMS analytics report policies (host, not served).
package com.huawei.hms.analytics.type;

public enum ReportPolicy {
    ON_SCHEDULED_TIME_POLICY,
    ON_MOVE_BACKGROUND_POLICY;

    public long threshold;

    public void setThreshold(long seconds) {
        threshold = seconds;
    }
}
