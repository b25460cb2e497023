// Stand-in for the bytedance applog analytics SDK (host, not served): its view exposure manager,
// named only as a return type.
package com.bytedance.applog.exposure;

public class ViewExposureManager {
}
