// Stand-in for the Huawei IAP environment check result (billing host, not served).
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
