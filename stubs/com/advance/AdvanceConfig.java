// Stand-in for the com.advance ad aggregator (host SDK): its global options (no effect here).
package com.advance;

import com.advance.model.CacheMode;

public class AdvanceConfig {
    private static final AdvanceConfig instance = new AdvanceConfig();

    public static AdvanceConfig getInstance() {
        return instance;
    }

    public void setSupplierEmptyAsErr(boolean emptyAsErr) {
    }

    public void setDefaultStrategyCacheTime(CacheMode mode) {
    }
}
