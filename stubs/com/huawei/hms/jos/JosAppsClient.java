// Stand-in for the Huawei JOS client (host, not served).
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public Task<Void> init(AppParams params) {
        return Task.success(null);
    }
}
